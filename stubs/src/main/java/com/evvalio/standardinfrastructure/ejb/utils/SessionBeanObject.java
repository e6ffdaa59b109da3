// Stand-in for the application server's EJB object of a session bean: runs each call of the remote interface on the bean inside the container's transaction.
package com.evvalio.standardinfrastructure.ejb.utils;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.UndeclaredThrowableException;
import java.rmi.NoSuchObjectException;
import java.rmi.RemoteException;

import javax.ejb.EJBException;
import javax.ejb.EJBObject;
import javax.ejb.SessionBean;
import javax.ejb.SessionSynchronization;

import org.apache.log4j.Logger;

/**
 * The invocation handler behind a remote proxy made by a SessionBeanHome. Each business call
 * runs, one at a time per bean, as: transaction begin, afterBegin, the bean's method of the same
 * name and parameters, beforeCompletion, commit, afterCompletion(true). When the method throws,
 * or the bean called setRollbackOnly, it is rollback and afterCompletion(false) instead. The
 * afterBegin/beforeCompletion/afterCompletion calls are made only for a SessionSynchronization
 * bean; when the call joined a transaction of its caller (a message-driven bean's), the container
 * transaction calls afterCompletion when that transaction ends. A failure reaches the caller as
 * the remote method declares it; an undeclared one as a RemoteException when the method
 * declares that, as the container does for remote clients.
 */
class SessionBeanObject implements InvocationHandler
{
    private static final Logger logger = Logger.getLogger(SessionBeanObject.class);

    private final String name;
    private final Object bean;
    private final PlainSessionContext context;
    private final EJBHomeFactory factory;
    private boolean removed;

    SessionBeanObject(String name, Object bean, PlainSessionContext context, EJBHomeFactory factory)
    {
        this.name = name;
        this.bean = bean;
        this.context = context;
        this.factory = factory;
    }

    /** {@inheritDoc} */
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable
    {
        if (method.getDeclaringClass() == Object.class)
        {
            return objectMethod(proxy, method, args, name + " bean " + bean.getClass().getName());
        }
        synchronized (bean)
        {
            if (removed)
            {
                throw forCaller(new NoSuchObjectException("The bean behind " + name + " was removed"), method);
            }
            if (method.getDeclaringClass() == EJBObject.class)
            {
                return ejbObjectMethod(proxy, method, args);
            }
            return businessCall(method, args);
        }
    }

    private Object ejbObjectMethod(Object proxy, Method method, Object[] args) throws Throwable
    {
        String methodName = method.getName();
        if (methodName.equals("getEJBHome"))
        {
            return context.getEJBHome();
        }
        if (methodName.equals("isIdentical"))
        {
            return Boolean.valueOf(args[0] == proxy);
        }
        if (methodName.equals("remove"))
        {
            removed = true;
            if (bean instanceof SessionBean)
            {
                ((SessionBean) bean).ejbRemove();
            }
            return null;
        }
        // getPrimaryKey and getHandle: a session object has no key, and handles are not kept.
        throw new RemoteException(methodName + " is not offered for session beans: " + name);
    }

    private Object businessCall(Method method, Object[] args) throws Throwable
    {
        Method target;
        try
        {
            target = bean.getClass().getMethod(method.getName(), method.getParameterTypes());
        }
        catch (NoSuchMethodException e)
        {
            throw forCaller(new RemoteException("Bean " + bean.getClass().getName() + " has no method " + method.getName()), method);
        }
        logger.trace(name + " : " + method.getName() + " - enter");
        ContainerTransaction transaction = factory.getContainerTransaction();
        SessionSynchronization synchronization = bean instanceof SessionSynchronization ? (SessionSynchronization) bean : null;
        Object result = null;
        Throwable failure = null;
        boolean committed = false;
        context.beginCall();
        try
        {
            transaction.begin();
            if (synchronization != null)
            {
                synchronization.afterBegin();
            }
            try
            {
                result = target.invoke(bean, args);
            }
            catch (InvocationTargetException e)
            {
                throw e.getCause();
            }
            if (!context.getRollbackOnly() && synchronization != null)
            {
                synchronization.beforeCompletion();
            }
            if (!context.getRollbackOnly())
            {
                transaction.commit();
                committed = true;
            }
        }
        catch (Throwable t)
        {
            failure = t;
        }
        if (!committed)
        {
            transaction.rollback();
        }
        try
        {
            if (synchronization != null)
            {
                transaction.afterCompletion(committed, outcome -> afterCompletion(synchronization, outcome.booleanValue()));
            }
        }
        catch (Throwable t)
        {
            if (failure == null)
            {
                failure = t;
            }
        }
        finally
        {
            context.endCall();
        }
        logger.trace(name + " : " + method.getName() + " - exit, " + (committed ? "committed" : "rolled back"));
        if (failure != null)
        {
            throw forCaller(failure, method);
        }
        return result;
    }

    /** The bean's afterCompletion; a RemoteException is thrown on as an EJBException. */
    private static void afterCompletion(SessionSynchronization synchronization, boolean committed)
    {
        try
        {
            synchronization.afterCompletion(committed);
        }
        catch (RemoteException e)
        {
            throw new EJBException(e);
        }
    }

    /**
     * The failure as the caller of the method sees it: as it is when the method declares it (or
     * it is unchecked and RemoteException is not declared), else wrapped in a RemoteException
     * when the method declares that, else in an UndeclaredThrowableException.
     */
    static Throwable forCaller(Throwable failure, Method method)
    {
        boolean remote = false;
        for (Class<?> declared : method.getExceptionTypes())
        {
            if (declared.isInstance(failure))
            {
                return failure;
            }
            remote |= declared.isAssignableFrom(RemoteException.class);
        }
        if (remote)
        {
            return new RemoteException(failure.toString(), failure);
        }
        if (failure instanceof RuntimeException || failure instanceof Error)
        {
            return failure;
        }
        return new UndeclaredThrowableException(failure);
    }

    /** toString, hashCode and equals of a proxy: by identity. */
    static Object objectMethod(Object proxy, Method method, Object[] args, String description)
    {
        if (method.getName().equals("equals"))
        {
            return Boolean.valueOf(proxy == args[0]);
        }
        if (method.getName().equals("hashCode"))
        {
            return Integer.valueOf(System.identityHashCode(proxy));
        }
        return description;
    }
}
