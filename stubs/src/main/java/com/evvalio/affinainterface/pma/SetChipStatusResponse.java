// Stand-in for the platform's JAXB SetChipStatusResponse: the reply to a set chip status request.
package com.evvalio.affinainterface.pma;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * {@code <SetChipStatusResponse>}: Rejection? (only when refused), TrackingReference.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "rejection", "trackingReference" })
@XmlRootElement(name = "SetChipStatusResponse")
public class SetChipStatusResponse
{
    @XmlElement(name = "Rejection")
    protected RejectionType rejection;
    @XmlElement(name = "TrackingReference")
    protected TrackingReferenceType trackingReference;

    /** Sets the rejection, when the request was refused. */
    public void setRejection(RejectionType value)
    {
        rejection = value;
    }

    /** Sets the request answered. */
    public void setTrackingReference(TrackingReferenceType value)
    {
        trackingReference = value;
    }
}
