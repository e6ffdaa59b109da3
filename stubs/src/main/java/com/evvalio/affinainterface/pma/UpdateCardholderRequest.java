// Stand-in for the platform's JAXB UpdateCardholderRequest: a request to change a cardholder's e-mail address.
package com.evvalio.affinainterface.pma;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * {@code <UpdateCardholderRequest>}: User, DataContext, CardholderId, TrackingRef, Email.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "user", "dataContext", "cardholderId", "trackingRef", "email" })
@XmlRootElement(name = "UpdateCardholderRequest")
public class UpdateCardholderRequest
{
    @XmlElement(name = "User")
    protected UserType user;
    @XmlElement(name = "DataContext")
    protected DataContextType dataContext;
    @XmlElement(name = "CardholderId")
    protected String cardholderId;
    @XmlElement(name = "TrackingRef")
    protected String trackingRef;
    @XmlElement(name = "Email")
    protected String email;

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

    /** The cardholder id. */
    public String getCardholderId()
    {
        return cardholderId;
    }

    /** The request's tracking reference. */
    public String getTrackingRef()
    {
        return trackingRef;
    }

    /** The new e-mail address. */
    public String getEmail()
    {
        return email;
    }
}
