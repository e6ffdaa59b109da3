// Stand-in for the platform's ESPStageScriptResponse: the ESP's answer to a stage script request, as read from its message.
package com.evvalio.pma.request.emvscriptrequest;

import java.io.Serializable;

/**
 * Tracking reference, status and error of the answer.
 */
public class ESPStageScriptResponse implements Serializable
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

    /** The staging status. */
    public String getStatus()
    {
        return status;
    }

    /** Sets the staging status. */
    public void setStatus(String status)
    {
        this.status = status;
    }

    /** The ESP error code. */
    public String getErrorCode()
    {
        return errorCode;
    }

    /** Sets the ESP error code. */
    public void setErrorCode(String errorCode)
    {
        this.errorCode = errorCode;
    }

    /** The error description. */
    public String getErrorDesc()
    {
        return errorDesc;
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
}
