// Stand-in for the platform's CustomerSpecificReporterFactory: the customer's reporter of the process, set at initialisation.
package com.evvalio.pma.extension;

/**
 * The customer's reporter extends this class; initialisation installs one instance and the
 * platform reports through getInstance().
 */
public abstract class CustomerSpecificReporterFactory
{
    private static volatile CustomerSpecificReporterFactory instance;

    /** Installs the reporter of the process, replacing the one installed before. */
    public static void setInstance(CustomerSpecificReporterFactory reporter)
    {
        instance = reporter;
    }

    /** The reporter installed last, or null before initialisation. */
    public static CustomerSpecificReporterFactory getInstance()
    {
        return instance;
    }
}
