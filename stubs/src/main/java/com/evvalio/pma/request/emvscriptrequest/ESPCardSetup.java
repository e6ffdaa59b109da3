// Stand-in for the platform's ESPCardSetup: a card whose EMV application is to be set up with the ESP.
package com.evvalio.pma.request.emvscriptrequest;

import java.io.Serializable;

/**
 * The card and application of one set-up.
 */
public class ESPCardSetup implements Serializable
{
    private String pan;
    private String panSequenceNumber;
    private String applicationType;
    private String applicationVersion;
    private String espTrackingId;

    /** The plastic number (PAN). */
    public String getPan()
    {
        return pan;
    }

    /** The PAN sequence number. */
    public String getPanSequenceNumber()
    {
        return panSequenceNumber;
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

    /** The ESP tracking reference. */
    public String getEspTrackingId()
    {
        return espTrackingId;
    }
}
