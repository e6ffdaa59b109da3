// Stand-in for the platform's ESPStageScriptRequest: a script function to be staged by the ESP for a card; mapped to ESP_STAGE_SCRIPT_REQUESTS with the attributes the mappings name.
package com.evvalio.pma.request.emvscriptrequest;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Vector;

public class ESPStageScriptRequest implements Serializable
{
    private BigDecimal primaryKey;
    private String pan;
    private String panSequenceNumber;
    private String scope;
    private String context;
    private String applicationName;
    private String businessFunctionName;
    private String customerTrackingId;
    private String espTrackingId;
    private String status;
    private Vector dataItems = new Vector();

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

    /** The scope of the customer's request. */
    public String getScope()
    {
        return scope;
    }

    /** The customer's tracking reference. */
    public String getCustomerTrackingId()
    {
        return customerTrackingId;
    }

    /** The ESP tracking reference. */
    public String getEspTrackingId()
    {
        return espTrackingId;
    }

    /** The name of the business function. */
    public String getBusinessFunctionName()
    {
        return businessFunctionName;
    }

    /** The function's data items, a Vector of data.emvscriptrequest DataItem. */
    public Vector getDataItems()
    {
        return dataItems;
    }
}
