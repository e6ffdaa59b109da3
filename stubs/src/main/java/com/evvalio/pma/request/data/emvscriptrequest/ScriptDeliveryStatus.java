// Stand-in for the platform's ScriptDeliveryStatus: the delivery status the ESP reports for a script.
package com.evvalio.pma.request.data.emvscriptrequest;

import java.io.Serializable;

/**
 * The reported status.
 */
public class ScriptDeliveryStatus implements Serializable
{
    private String deliveryStatus;

    /** Sets the delivery status. */
    public void setDeliveryStatus(String deliveryStatus)
    {
        this.deliveryStatus = deliveryStatus;
    }
}
