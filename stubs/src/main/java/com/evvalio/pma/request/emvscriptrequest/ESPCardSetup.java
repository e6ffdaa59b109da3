// Stand-in for the platform's ESPCardSetup: a card whose EMV application is to be set up with the ESP; mapped to ESP_CARD_SETUP_DETAILS with the attributes the mappings name.
package com.evvalio.pma.request.emvscriptrequest;

import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.Timestamp;

public class ESPCardSetup implements Serializable
{
    private BigDecimal primaryKey;
    private String pan;
    private String panSequenceNumber;
    private String applicationType;
    private String applicationVersion;
    private String status;
    private String aeTrackingId;
    private String espTrackingId;
    private Timestamp dateCreated;
    private Timestamp dateModified;
    private Timestamp expiryDate;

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
