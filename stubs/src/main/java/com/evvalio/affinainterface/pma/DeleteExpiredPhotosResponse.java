// Stand-in for the platform's JAXB DeleteExpiredPhotosResponse: the reply to a delete expired photos request.
package com.evvalio.affinainterface.pma;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * {@code <DeleteExpiredPhotosResponse>}: Rejection? (only when refused), TrackingReference, SuccessfulDeletion.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "rejection", "trackingReference", "successfulDeletion" })
@XmlRootElement(name = "DeleteExpiredPhotosResponse")
public class DeleteExpiredPhotosResponse
{
    @XmlElement(name = "Rejection")
    protected RejectionType rejection;
    @XmlElement(name = "TrackingReference")
    protected TrackingReferenceType trackingReference;
    @XmlElement(name = "SuccessfulDeletion")
    protected DeleteExpiredPhotosResponse.SuccessfulDeletion successfulDeletion;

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

    /** Sets the cards whose photos were deleted. */
    public void setSuccessfulDeletion(DeleteExpiredPhotosResponse.SuccessfulDeletion value)
    {
        successfulDeletion = value;
    }

    /**
     * {@code <SuccessfulDeletion><CardIdentifier/>*</SuccessfulDeletion>}.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = { "cardIdentifier" })
    public static class SuccessfulDeletion
    {
        @XmlElement(name = "CardIdentifier")
        protected List<String> cardIdentifier;

        /** The live list of the card ids. */
        public List<String> getCardIdentifier()
        {
            if (cardIdentifier == null)
            {
                cardIdentifier = new ArrayList<String>();
            }
            return cardIdentifier;
        }
    }
}
