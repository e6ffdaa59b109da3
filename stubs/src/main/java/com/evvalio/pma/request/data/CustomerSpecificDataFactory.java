// Stand-in for the platform's CustomerSpecificDataFactory: the customer's data factory of the process, set at initialisation.
package com.evvalio.pma.request.data;

/**
 * The customer's data factory extends this class; initialisation installs one instance and the
 * platform asks it through getInstance().
 */
public abstract class CustomerSpecificDataFactory
{
    private static volatile CustomerSpecificDataFactory instance;

    /** Installs the data factory of the process, replacing the one installed before. */
    public static void setInstance(CustomerSpecificDataFactory factory)
    {
        instance = factory;
    }

    /** The data factory installed last, or null before initialisation. */
    public static CustomerSpecificDataFactory getInstance()
    {
        return instance;
    }
}
