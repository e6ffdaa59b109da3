// Stand-in for the application server's home of a session bean: each create makes a new bean and returns a proxy of its remote interface.
package com.evvalio.standardinfrastructure.ejb.utils;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;
import javax.ejb.EJBObject;
import javax.ejb.RemoveException;
import javax.ejb.SessionBean;

import org.apache.log4j.Logger;

/**
 * The invocation handler behind a home proxy built by EJBHomeFactory.bindSessionBean. A call of
 * createXxx(args) makes the bean with its no-argument constructor, hands it a
 * PlainSessionContext (setSessionContext), calls its ejbCreateXxx(args) and returns a proxy of
 * createXxx's return type whose calls go through a SessionBeanObject.
 */
class SessionBeanHome implements InvocationHandler
{
    private static final Logger logger = Logger.getLogger(SessionBeanHome.class);

    private final String name;
    private final Class<?> homeInterface;
    private final Class<?> beanClass;
    private final EJBHomeFactory factory;
    private EJBHome home;

    SessionBeanHome(String name, Class<?> homeInterface, Class<?> beanClass, EJBHomeFactory factory)
    {
        this.name = name;
        this.homeInterface = homeInterface;
        this.beanClass = beanClass;
        this.factory = factory;
    }

    /** The proxy this handler serves. */
    void setHome(EJBHome home)
    {
        this.home = home;
    }

    /** {@inheritDoc} */
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable
    {
        if (method.getDeclaringClass() == Object.class)
        {
            return SessionBeanObject.objectMethod(proxy, method, args, "home " + name);
        }
        if (method.getDeclaringClass() == EJBHome.class)
        {
            if (method.getName().equals("remove"))
            {
                throw new RemoveException("A session bean home removes nothing by key or handle: " + name);
            }
            throw new RemoteException(method.getName() + " is not offered by the stand-in container: " + name);
        }
        if (method.getName().startsWith("create") && method.getReturnType().isInterface()
                && EJBObject.class.isAssignableFrom(method.getReturnType()))
        {
            return create(method, args);
        }
        throw new RemoteException("Home " + homeInterface.getName() + " has no method " + method.getName());
    }

    private Object create(Method create, Object[] args) throws Throwable
    {
        logger.trace("Creating a " + beanClass.getName() + " for " + name);
        Object bean;
        Method ejbCreate;
        try
        {
            bean = beanClass.getConstructor().newInstance();
            ejbCreate = beanClass.getMethod("ejbC" + create.getName().substring(1), create.getParameterTypes());
        }
        catch (ReflectiveOperationException e)
        {
            throw new CreateException("Cannot create " + beanClass.getName() + " for " + name + " : " + e);
        }
        PlainSessionContext context = new PlainSessionContext(home);
        Class<?> remoteInterface = create.getReturnType();
        SessionBeanObject handler = new SessionBeanObject(name, bean, context, factory);
        EJBObject remote = (EJBObject) Proxy.newProxyInstance(remoteInterface.getClassLoader(),
                new Class<?>[] { remoteInterface }, handler);
        context.setEJBObject(remote);
        try
        {
            if (bean instanceof SessionBean)
            {
                ((SessionBean) bean).setSessionContext(context);
            }
            ejbCreate.invoke(bean, args);
        }
        catch (InvocationTargetException e)
        {
            throw SessionBeanObject.forCaller(e.getCause(), create);
        }
        return remote;
    }
}
