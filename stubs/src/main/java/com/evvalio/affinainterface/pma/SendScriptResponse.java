// Stand-in for the platform's JAXB SendScriptResponse: the reply to customer services for a send script request.
package com.evvalio.affinainterface.pma;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * {@code <SendScriptResponse>}: TrackingReference, Rejection? (only when refused).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "trackingReference", "rejection" })
@XmlRootElement(name = "SendScriptResponse")
public class SendScriptResponse
{
    @XmlElement(name = "TrackingReference")
    protected TrackingReferenceType trackingReference;
    @XmlElement(name = "Rejection")
    protected RejectionType rejection;

    /** Sets the request answered. */
    public void setTrackingReference(TrackingReferenceType value)
    {
        trackingReference = value;
    }

    /** Sets the rejection, when the request was refused. */
    public void setRejection(RejectionType value)
    {
        rejection = value;
    }
}
