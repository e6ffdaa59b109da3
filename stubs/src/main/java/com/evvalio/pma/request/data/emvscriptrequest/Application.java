// Stand-in for the platform's Application: the EMV application a script update is for.
package com.evvalio.pma.request.data.emvscriptrequest;

import java.io.Serializable;

/**
 * The application, by type and version.
 */
public class Application implements Serializable
{
    private String applicationType;
    private String applicationVersion;

    /** Sets the application type. */
    public void setApplicationType(String applicationType)
    {
        this.applicationType = applicationType;
    }

    /** Sets the application version. */
    public void setApplicationVersion(String applicationVersion)
    {
        this.applicationVersion = applicationVersion;
    }

    /** The application type. */
    public String getApplicationType()
    {
        return applicationType;
    }

    /** The application version. */
    public String getApplicationVersion()
    {
        return applicationVersion;
    }
}
