// Stand-in for the platform's JAXB DeleteDataItemRequestByCardId: a request to delete a named data item of a card, by card id.
package com.evvalio.affinainterface.pma;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * {@code <DeleteDataItemRequestByCardId>}: User, DataContext, CardId, TrackingRef, DataItemName.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "user", "dataContext", "cardId", "trackingRef", "dataItemName" })
@XmlRootElement(name = "DeleteDataItemRequestByCardId")
public class DeleteDataItemRequestByCardId
{
    @XmlElement(name = "User")
    protected UserType user;
    @XmlElement(name = "DataContext")
    protected DataContextType dataContext;
    @XmlElement(name = "CardId")
    protected String cardId;
    @XmlElement(name = "TrackingRef")
    protected String trackingRef;
    @XmlElement(name = "DataItemName")
    protected String dataItemName;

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

    /** The name of the data item. */
    public String getDataItemName()
    {
        return dataItemName;
    }
}
