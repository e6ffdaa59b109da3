// Stand-in for the platform's ESPCardSetup: the persistent esp card setup, mapped to ESP_CARD_SETUP_DETAILS, with the attributes the mappings name.
package com.evvalio.pma.request.emvscriptrequest;

import java.math.BigDecimal;
import java.sql.Timestamp;

public class ESPCardSetup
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
}
