// Stand-in for the platform's JAXB DeleteExpiredPhotosRequest: a request to delete the photos of expired cards.
package com.evvalio.affinainterface.pma;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * {@code <DeleteExpiredPhotosRequest>}: User, DataContext, TrackingRef.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "user", "dataContext", "trackingRef" })
@XmlRootElement(name = "DeleteExpiredPhotosRequest")
public class DeleteExpiredPhotosRequest
{
    @XmlElement(name = "User")
    protected UserType user;
    @XmlElement(name = "DataContext")
    protected DataContextType dataContext;
    @XmlElement(name = "TrackingRef")
    protected String trackingRef;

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

    /** The request's tracking reference. */
    public String getTrackingRef()
    {
        return trackingRef;
    }
}
