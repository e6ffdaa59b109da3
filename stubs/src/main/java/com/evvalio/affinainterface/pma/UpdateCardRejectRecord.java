// Stand-in for the platform's JAXB UpdateCardRejectRecord: the notice that a card update request was refused.
package com.evvalio.affinainterface.pma;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * {@code <UpdateCardRejectRecord><TrackingReference .../><Email/><Rejection>...</Rejection></UpdateCardRejectRecord>}.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "trackingReference", "email", "rejection" })
@XmlRootElement(name = "UpdateCardRejectRecord")
public class UpdateCardRejectRecord
{
    @XmlElement(name = "TrackingReference", required = true)
    protected TrackingReferenceType trackingReference;
    @XmlElement(name = "Email")
    protected String email;
    @XmlElement(name = "Rejection", required = true)
    protected RejectionType rejection;

    /** Sets the refused request. */
    public void setTrackingReference(TrackingReferenceType value)
    {
        trackingReference = value;
    }

    /** Sets the e-mail address the request gave. */
    public void setEmail(String value)
    {
        email = value;
    }

    /** Sets why the request was refused. */
    public void setRejection(RejectionType value)
    {
        rejection = value;
    }
}
