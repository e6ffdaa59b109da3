// Stand-in for the platform's JAXB SetChipStatusRequest: a request to set the status of a card's chip.
package com.evvalio.affinainterface.pma;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * {@code <SetChipStatusRequest>}: User, DataContext, CardId, TrackingRef, ChipStatus, Reason.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "user", "dataContext", "cardId", "trackingRef", "chipStatus", "reason" })
@XmlRootElement(name = "SetChipStatusRequest")
public class SetChipStatusRequest
{
    @XmlElement(name = "User")
    protected UserType user;
    @XmlElement(name = "DataContext")
    protected DataContextType dataContext;
    @XmlElement(name = "CardId")
    protected String cardId;
    @XmlElement(name = "TrackingRef")
    protected String trackingRef;
    @XmlElement(name = "ChipStatus")
    protected ChipStatusType chipStatus;
    @XmlElement(name = "Reason")
    protected String reason;

    /** The user making the query. */
    public UserType getUser()
    {
        return user;
    }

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

    /** The chip status asked for. */
    public ChipStatusType getChipStatus()
    {
        return chipStatus;
    }

    /** The reason given. */
    public String getReason()
    {
        return reason;
    }
}
