// Stand-in for the platform's JAXB ScriptStatusResponse: the reply to an EMV script status update message.
package com.evvalio.affinainterface.pma;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * {@code <ScriptStatusResponse>}: TrackingRef, Status, Error?.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "trackingRef", "status", "error" })
@XmlRootElement(name = "ScriptStatusResponse")
public class ScriptStatusResponse
{
    @XmlElement(name = "TrackingRef")
    protected String trackingRef;
    @XmlElement(name = "Status")
    protected String status;
    @XmlElement(name = "Error")
    protected Error error;

    /** Sets the tracking reference of the update. */
    public void setTrackingRef(String value)
    {
        trackingRef = value;
    }

    /** Sets the outcome. */
    public void setStatus(String value)
    {
        status = value;
    }

    /** Sets the error, when the update failed. */
    public void setError(Error value)
    {
        error = value;
    }
}
