// Stand-in for the platform's ESPStageScriptRequest: a script function to be staged by the ESP for a card.
package com.evvalio.pma.request.emvscriptrequest;

import java.io.Serializable;
import java.util.Vector;

/**
 * The card, the function and its data items of one stage script request, with the customer's and the ESP's
 * tracking references.
 */
public class ESPStageScriptRequest implements Serializable
{
    private String pan;
    private String panSequenceNumber;
    private String scope;
    private String customerTrackingId;
    private String espTrackingId;
    private String businessFunctionName;
    private Vector dataItems;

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
