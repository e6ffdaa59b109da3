// Stand-in for the platform's ESPCardSetupResponse: the ESP's answer to a card set-up request, as read from its message.
package com.evvalio.pma.request.emvscriptrequest;

import java.io.Serializable;

/**
 * Tracking reference, status and error of the answer.
 */
public class ESPCardSetupResponse implements Serializable
{
    private String trackingRef;
    private String status;
    private String errorCode;
    private String errorDesc;

    /** Sets the ESP tracking reference. */
    public void setTrackingRef(String trackingRef)
    {
        this.trackingRef = trackingRef;
    }

    /** Sets the set-up status. */
    public void setStatus(String status)
    {
        this.status = status;
    }

    /** Sets the ESP error code. */
    public void setErrorCode(String errorCode)
    {
        this.errorCode = errorCode;
    }

    /** Sets the error description. */
    public void setErrorDesc(String errorDesc)
    {
        this.errorDesc = errorDesc;
    }

    /** The ESP tracking reference. */
    public String getTrackingRef()
    {
        return trackingRef;
    }

    /** The set-up status. */
    public String getStatus()
    {
        return status;
    }
}
