// Stand-in for the platform's JAXB NewCardRejectRecord: the notice that one card request was refused.
package com.evvalio.affinainterface.pma;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * {@code <NewCardRejectRecord><TrackingReference .../><RecordRejection>...</RecordRejection></NewCardRejectRecord>}.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "trackingReference", "recordRejection" })
@XmlRootElement(name = "NewCardRejectRecord")
public class NewCardRejectRecord
{
    @XmlElement(name = "TrackingReference", required = true)
    protected TrackingReferenceType trackingReference;
    @XmlElement(name = "RecordRejection", required = true)
    protected RejectionType recordRejection;

    /** The refused request. */
    public TrackingReferenceType getTrackingReference()
    {
        return trackingReference;
    }

    /** Sets the refused request. */
    public void setTrackingReference(TrackingReferenceType value)
    {
        trackingReference = value;
    }

    /** Why the request was refused. */
    public RejectionType getRecordRejection()
    {
        return recordRejection;
    }

    /** Sets why the request was refused. */
    public void setRecordRejection(RejectionType value)
    {
        recordRejection = value;
    }
}
