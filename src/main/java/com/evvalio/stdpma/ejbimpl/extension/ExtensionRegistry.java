/*
 * Registers plug-in implementations with the platform's registries for data sources, builders,
 * packagers and card brokers. Each is given as a logical name and a fully qualified class name.
 * Callers share one instance obtained through getInstance. Each add method loads the class by name
 * and checks that it implements the expected interface. It then hands the matching registry a new
 * instance (data sources) or the Class object itself (the other three kinds), and logs an event on
 * success. Every failure the add methods handle, from null arguments to load errors and type
 * mismatches, surfaces as an ExtensionException whose message names the implementation.
 */
package com.evvalio.stdpma.ejbimpl.extension;

import com.evvalio.pma.application.AppBuilderFactory;
import com.evvalio.pma.application.BuildEngine;
import com.evvalio.pma.datasource.DataSource;
import com.evvalio.pma.datasource.GlobalDataSourceRegistry;
import com.evvalio.pma.extension.ExtensionException;
import com.evvalio.pma.platform.CardBroker;
import com.evvalio.pma.platform.CardBrokerFactory;
import com.evvalio.pma.platform.Packager;
import com.evvalio.pma.platform.PackagerFactory;
import com.evvalio.standardinfrastructure.systemlogging.Message;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

/*
 *  A Facade to enable extension of the WorkEngine functionality without needing
 *  to modify implementation classes (which may be mutually dependent)
 */
public class ExtensionRegistry
{
    /**
     *  Singleton Instance
     */
    private static ExtensionRegistry instance = null;
    /**
     * Monitor guarding creation of the shared instance, so concurrent first calls to getInstance
     * cannot build two registries.
     */
    private static Object _classLock = new Object();

    /**
     * Private Constructor
     */
    private ExtensionRegistry()
    {}

    /**
     * Creates the instance on first call. The lock is taken on every call, so the null check and
     * the assignment happen under the same monitor and later callers see the created object.
     */
    public static ExtensionRegistry getInstance()
    {
        synchronized(_classLock)
        {
            if(instance == null)
                instance = new ExtensionRegistry();
        }
        return instance;
    }

    /**
     * Unlike the other add methods, this builds the object here and registers the instance rather
     * than its class. It passes the logical name to a public constructor taking one String. A
     * class without such a constructor fails with NoSuchMethodException, and an exception thrown
     * inside that constructor arrives wrapped in InvocationTargetException; both become
     * ExtensionException.
     */
    public void addDataSource(String name,String implementation)
        throws ExtensionException
    {
        try
        {
            GlobalDataSourceRegistry datasourceRegistry = GlobalDataSourceRegistry.instance();

            // Both values are required; a null in either rejects the entry with the generic
            // invalid-entry message rather than one naming the class.
            if(name != null 
            && implementation != null)
            {
                // Class.forName loads and initialises the class, so its static initialisers run
                // here even when the type check below rejects it.
                Class<?> dataSource = Class.forName(implementation);
                // isAssignableFrom accepts DataSource itself or any implementor or subclass, which
                // is why the cast applied to the newInstance result cannot fail.
                if(DataSource.class.isAssignableFrom(dataSource))
                {
                    // Instantiate by invoking the classes single argument string constructor 
                    Object[] args = new Object[1];
                    args[0] = name;
                    Class[] argTypes = new Class[1];
                    argTypes[0] = String.class;
                    Constructor<?> dsConstructor = dataSource.getConstructor(argTypes);
                    
                    datasourceRegistry.addDataSource((DataSource)dsConstructor.newInstance(args));
                    
                    Message.event("Registered Data Source Name "
                        + name 
                        + " implementation " 
                        + implementation);
                }
                else
                    throw new ExtensionException("Implementation "
                        + implementation
                        + " is not a DataSource");
            }
            else
                throw new ExtensionException("Invalid Extension Registry Entry");
        }
        catch (ClassNotFoundException e)
        {
            // Each reflective failure becomes an ExtensionException carrying the implementation
            // name and the original exception's text. The ExtensionExceptions thrown inside the
            // try are not among the caught types, so they leave the method unchanged.
            throw new ExtensionException("Implementation class "
                + implementation 
                + " not found:"
                + e);
        } catch (IllegalAccessException e)
        {
            throw new ExtensionException("Error instantiating Implementation class "
                + implementation 
                + " : "
                + e);
        } catch (InstantiationException e)
        {
            throw new ExtensionException("Error instantiating Implementation class "
                + implementation 
                + " : "
                + e);
        } catch (NoSuchMethodException e)
        {
            throw new ExtensionException("Error instantiating Implementation class "
                + implementation 
                + " : "
                + e);
        } catch (InvocationTargetException e)
        {
            // Only this branch prints a stack trace, which for InvocationTargetException includes
            // the cause raised inside the data source's constructor.
            e.printStackTrace();
            throw new ExtensionException("Error instantiating Implementation class "
                + implementation 
                + " : "
                + e);
        }
    }
    
    /**
     * Registers the builder's Class object under the name. No instance is created and no
     * constructor is looked up, so registration does not prove the class can be instantiated.
     */
    public void addBuilder(String name,String implementation)
        throws ExtensionException
    {
        AppBuilderFactory builderRegistry = AppBuilderFactory.getInstance();

        if(name != null 
        && implementation != null)
        {
            try
            {
                Class<?> builder = Class.forName(implementation);
                // The ExtensionException for a type mismatch is thrown inside the try, but only
                // ClassNotFoundException is caught, so it propagates as is.
                if(BuildEngine.class.isAssignableFrom(builder))
                {
                    // This method makes no duplicate-name check; what a repeated name does is up
                    // to AppBuilderFactory.
                    builderRegistry.registerBuilder(name,builder);
                    Message.event("Registered Builder Name "
                        + name 
                        + " implementation " 
                        + implementation);
                }
                else
                    throw new ExtensionException("Implementation "
                        + implementation
                        + " is not a Builder");
            }
            catch (ClassNotFoundException e)
            {
                throw new ExtensionException("Implementation class "
                    + implementation 
                    + " not found:"
                    + e);
            }
        }
        else
            throw new ExtensionException("Invalid Extension Registry Entry");
    }
    
    /**
     * Same flow as addBuilder: loads the class, checks it against Packager, and registers the
     * class with PackagerFactory.
     */
    public void addPackager(String name,String implementation)
        throws ExtensionException
    {
        PackagerFactory packagerRegistry = PackagerFactory.getInstance();

        if(name != null 
        && implementation != null)
        {
            try
            {
                Class<?> packager = Class.forName(implementation);
                if(Packager.class.isAssignableFrom(packager))
                {
                    packagerRegistry.registerPackager(name,packager);
                    Message.event("Registered Data Packager "
                        + name 
                        + " implementation " 
                        + implementation);
                }
                else
                    throw new ExtensionException("Implementation "
                        + implementation
                        + " is not a Packager");
            }
            catch (ClassNotFoundException e)
            {
                throw new ExtensionException("Implementation class "
                    + implementation 
                    + " not found:"
                    + e);
            }
        }
        else
            throw new ExtensionException("Invalid Extension Registry Entry");
    }

    /**
     * Same flow as addBuilder: loads the class, checks it against CardBroker, and registers the
     * class with CardBrokerFactory.
     */
    public void addCardBroker(String name,String implementation)
        throws ExtensionException
    {
        CardBrokerFactory cardBrokerRegistry = CardBrokerFactory.getInstance();

        if(name != null 
        && implementation != null)
        {
            try
            {
                Class<?> cardBroker = Class.forName(implementation);
                if(CardBroker.class.isAssignableFrom(cardBroker))
                {
                    cardBrokerRegistry.registerCardBroker(name,cardBroker);
                    Message.event("Registered Data Card Broker "
                        + name 
                        + " implementation " 
                        + implementation);
                }
                else
                    throw new ExtensionException("Implementation "
                        + implementation
                        + " is not a CardBroker");
            }
            catch (ClassNotFoundException e)
            {
                throw new ExtensionException("Implementation class "
                    + implementation 
                    + " not found:"
                    + e);
            }
        }
        else
            throw new ExtensionException("Invalid Extension Registry Entry");
    }
}
