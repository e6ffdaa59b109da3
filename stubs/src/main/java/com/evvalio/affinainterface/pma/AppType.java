// Stand-in for the platform's JAXB AppType: an EMV application's type and version.
package com.evvalio.affinainterface.pma;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * {@code <X><ApplicationType/><ApplicationVersion/></X>}. Serializable, as part of the script status updates.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AppType", propOrder = { "applicationType", "applicationVersion" })
public class AppType implements Serializable
{
    @XmlElement(name = "ApplicationType", required = true)
    protected String applicationType;
    @XmlElement(name = "ApplicationVersion", required = true)
    protected String applicationVersion;

    /** The application type. */
    public String getApplicationType()
    {
        return applicationType;
    }

    /** Sets the application type. */
    public void setApplicationType(String value)
    {
        applicationType = value;
    }

    /** The application version. */
    public String getApplicationVersion()
    {
        return applicationVersion;
    }

    /** Sets the application version. */
    public void setApplicationVersion(String value)
    {
        applicationVersion = value;
    }
}
