// Stand-in for the platform's JAXB DeleteDeliveryPackageRequest: a request to delete a staged delivery package.
package com.evvalio.affinainterface.pma;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * {@code <DeleteDeliveryPackageRequest>}: User, DataContext, TrackingRef, TrackingReferenceToBeDeleted.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "user", "dataContext", "trackingRef", "trackingReferenceToBeDeleted" })
@XmlRootElement(name = "DeleteDeliveryPackageRequest")
public class DeleteDeliveryPackageRequest
{
    @XmlElement(name = "User")
    protected UserType user;
    @XmlElement(name = "DataContext")
    protected DataContextType dataContext;
    @XmlElement(name = "TrackingRef")
    protected String trackingRef;
    @XmlElement(name = "TrackingReferenceToBeDeleted")
    protected TrackingReferenceType trackingReferenceToBeDeleted;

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

    /** The request whose delivery package is deleted. */
    public TrackingReferenceType getTrackingReferenceToBeDeleted()
    {
        return trackingReferenceToBeDeleted;
    }
}
