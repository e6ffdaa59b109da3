// Stand-in for the platform's JAXB PurgeSupersededCardRequest: a request to purge a card that has been superseded.
package com.evvalio.affinainterface.pma;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * {@code <PurgeSupersededCardRequest>}: DataContext, CardId, TrackingRef, Reason (nothing reads a user from it).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "dataContext", "cardId", "trackingRef", "reason" })
@XmlRootElement(name = "PurgeSupersededCardRequest")
public class PurgeSupersededCardRequest
{
    @XmlElement(name = "DataContext")
    protected DataContextType dataContext;
    @XmlElement(name = "CardId")
    protected String cardId;
    @XmlElement(name = "TrackingRef")
    protected String trackingRef;
    @XmlElement(name = "Reason")
    protected String reason;

    /** The data context. */
    public DataContextType getDataContext()
    {
        return dataContext;
    }

    /** The card id. */
    public String getCardId()
    {
        return cardId;
    }

    /** The request's tracking reference. */
    public String getTrackingRef()
    {
        return trackingRef;
    }

    /** The reason given. */
    public String getReason()
    {
        return reason;
    }
}
