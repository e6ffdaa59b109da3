// Stand-in for the application server's naming factory: an in-process name space, shared by every context it gives, whatever the provider URL.
package com.ibm.websphere.naming;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Hashtable;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.naming.Context;
import javax.naming.NameNotFoundException;
import javax.naming.OperationNotSupportedException;
import javax.naming.spi.InitialContextFactory;

public class WsnInitialContextFactory implements InitialContextFactory
{
    private static final Map<String, Object> names = new ConcurrentHashMap<String, Object>();

    /** Binds the object under the name, replacing any object bound under it. */
    public static void bind(String name, Object object)
    {
        names.put(name, object);
    }

    /**
     * A context over the name space: lookup, bind, rebind, unbind and close by string name;
     * any other call is not supported.
     */
    public Context getInitialContext(Hashtable<?, ?> environment)
    {
        return (Context)Proxy.newProxyInstance(Context.class.getClassLoader(), new Class<?>[] { Context.class },
            new InvocationHandler()
            {
                public Object invoke(Object proxy, Method method, Object[] args) throws Exception
                {
                    String call = method.getName();
                    if (call.equals("close"))
                    {
                        return null;
                    }
                    if (args == null || args.length == 0 || !(args[0] instanceof String))
                    {
                        throw new OperationNotSupportedException(call);
                    }
                    String name = (String)args[0];
                    if (call.equals("lookup"))
                    {
                        Object object = names.get(name);
                        if (object == null)
                        {
                            throw new NameNotFoundException(name);
                        }
                        return object;
                    }
                    if (call.equals("bind") || call.equals("rebind"))
                    {
                        names.put(name, args[1]);
                        return null;
                    }
                    if (call.equals("unbind"))
                    {
                        names.remove(name);
                        return null;
                    }
                    throw new OperationNotSupportedException(call);
                }
            });
    }
}
