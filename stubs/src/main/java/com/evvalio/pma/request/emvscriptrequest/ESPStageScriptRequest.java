// Stand-in for the platform's ESPStageScriptRequest: a script function to be staged by the ESP for a card; mapped to ESP_STAGE_SCRIPT_REQUESTS with the attributes the mappings name.
package com.evvalio.pma.request.emvscriptrequest;

import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.Timestamp;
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
    private transient Timestamp dateCreated;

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

    /** Sets the plastic number (PAN). */
    public void setPan(String pan)
    {
        this.pan = pan;
    }

    /** Sets the PAN sequence number. */
    public void setPanSequenceNumber(String panSequenceNumber)
    {
        this.panSequenceNumber = panSequenceNumber;
    }

    /** Sets the scope of the customer's request. */
    public void setScope(String scope)
    {
        this.scope = scope;
    }

    /** Sets the data context id. */
    public void setContext(String context)
    {
        this.context = context;
    }

    /** Sets the business application the script is for. */
    public void setApplicationName(String applicationName)
    {
        this.applicationName = applicationName;
    }

    /** Sets the name of the business function. */
    public void setBusinessFunctionName(String businessFunctionName)
    {
        this.businessFunctionName = businessFunctionName;
    }

    /** Sets the customer's tracking reference. */
    public void setCustomerTrackingId(String customerTrackingId)
    {
        this.customerTrackingId = customerTrackingId;
    }

    /** Sets the ESP tracking reference. */
    public void setEspTrackingId(String espTrackingId)
    {
        this.espTrackingId = espTrackingId;
    }

    /** Sets the status: PENDING, then the ESP's answer. */
    public void setStatus(String status)
    {
        this.status = status;
    }

    /** Sets the time the request was made (not stored: the mappings name no column for it). */
    public void setDateCreated(Timestamp dateCreated)
    {
        this.dateCreated = dateCreated;
    }

    /** Sets the function's data items, a Vector of data.emvscriptrequest DataItem. */
    public void setDataItems(Vector dataItems)
    {
        this.dataItems = dataItems;
    }
}
