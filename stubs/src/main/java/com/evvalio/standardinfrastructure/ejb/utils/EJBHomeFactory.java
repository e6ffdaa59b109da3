// Stand-in for the platform's EJBHomeFactory: the EJB homes of the process by reference name, bound by the start in place of the deployment descriptors.
package com.evvalio.standardinfrastructure.ejb.utils;

import java.lang.reflect.Proxy;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.ejb.EJBHome;

import org.apache.log4j.Logger;

/**
 * Looks up homes by name. A home is bound either as it is (bind) or built here for a session
 * bean class (bindSessionBean): that home's create methods make a new bean and return a proxy
 * of the remote interface that drives the bean's EJB 2.x life cycle.
 */
public class EJBHomeFactory
{
    private static final Logger logger = Logger.getLogger(EJBHomeFactory.class);

    private static final EJBHomeFactory factory = new EJBHomeFactory();

    private final Map<String, EJBHome> homes = new ConcurrentHashMap<String, EJBHome>();

    private volatile ContainerTransaction containerTransaction = new ContainerTransaction()
    {
        public void begin()
        {
        }

        public void commit()
        {
        }

        public void rollback()
        {
        }
    };

    /** The one factory of the process. */
    public static EJBHomeFactory getFactory()
    {
        return factory;
    }

    /**
     * The home bound under the name.
     * @param homeClass the home interface the caller expects
     * @param name the reference name, e.g. "ejb/RequestInitialise"
     * @throws HomeFactoryException when nothing is bound under the name, or a home of another kind
     */
    public EJBHome lookUpHome(Class<?> homeClass, String name) throws HomeFactoryException
    {
        EJBHome home = homes.get(name);
        if (home == null)
        {
            throw new HomeFactoryException("No home bound as " + name);
        }
        if (!homeClass.isInstance(home))
        {
            throw new HomeFactoryException("The home bound as " + name + " is not a " + homeClass.getName());
        }
        return home;
    }

    /** Binds the home under the name, replacing any home bound under it. */
    public void bind(String name, EJBHome home)
    {
        homes.put(name, home);
        logger.info("Bound " + name);
    }

    /**
     * Builds a home of the interface for the session bean class and binds it under the name.
     * Each create call on the home makes a new bean with the class's public no-argument
     * constructor, gives it a session context and calls its matching ejbCreate.
     * @param name the reference name, e.g. "ejb/RequestInitialise"
     * @param homeInterface the home interface; its create methods return the remote interface
     * @param beanClass the bean class, which has the remote interface's methods
     * @return the home bound
     */
    public <H extends EJBHome> H bindSessionBean(String name, Class<H> homeInterface, Class<?> beanClass)
    {
        SessionBeanHome handler = new SessionBeanHome(name, homeInterface, beanClass, this);
        H home = homeInterface.cast(Proxy.newProxyInstance(homeInterface.getClassLoader(),
                new Class<?>[] { homeInterface }, handler));
        handler.setHome(home);
        bind(name, home);
        return home;
    }

    /**
     * The name the home is bound under, or null when it is not bound. A bean finds its own
     * reference name this way (SessionContext.getEJBHome), e.g. to read options kept by name.
     */
    public String nameOf(EJBHome home)
    {
        for (Map.Entry<String, EJBHome> binding : homes.entrySet())
        {
            if (binding.getValue() == home)
            {
                return binding.getKey();
            }
        }
        return null;
    }

    /** Removes the binding of the name, if any. */
    public void unbind(String name)
    {
        homes.remove(name);
    }

    /** Installs what is done to the resources around each session bean call. */
    public void setContainerTransaction(ContainerTransaction containerTransaction)
    {
        this.containerTransaction = containerTransaction;
    }

    /** What is done to the resources around each session bean call. */
    public ContainerTransaction getContainerTransaction()
    {
        return containerTransaction;
    }
}
