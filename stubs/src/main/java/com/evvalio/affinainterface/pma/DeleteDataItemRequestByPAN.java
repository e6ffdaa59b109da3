// Stand-in for the platform's JAXB DeleteDataItemRequestByPAN: a request to delete a named data item of a card, by plastic number.
package com.evvalio.affinainterface.pma;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * {@code <DeleteDataItemRequestByPAN>}: User, DataContext, TextualPlasticNumber, TrackingRef, DataItemName.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "user", "dataContext", "textualPlasticNumber", "trackingRef", "dataItemName" })
@XmlRootElement(name = "DeleteDataItemRequestByPAN")
public class DeleteDataItemRequestByPAN
{
    @XmlElement(name = "User")
    protected UserType user;
    @XmlElement(name = "DataContext")
    protected DataContextType dataContext;
    @XmlElement(name = "TextualPlasticNumber")
    protected String textualPlasticNumber;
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

    /** The plastic number. */
    public String getTextualPlasticNumber()
    {
        return textualPlasticNumber;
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
