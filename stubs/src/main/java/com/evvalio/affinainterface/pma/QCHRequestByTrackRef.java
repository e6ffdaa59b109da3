// Stand-in for the platform's JAXB QCHRequestByTrackRef: a query for a card's history, by request tracking reference.
package com.evvalio.affinainterface.pma;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * {@code <QCHRequestByTrackRef>}: User, DataContext, TrackingRef.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "user", "dataContext", "trackingRef" })
@XmlRootElement(name = "QCHRequestByTrackRef")
public class QCHRequestByTrackRef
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

    /** Sets the user making the query. */
    public void setUser(UserType value)
    {
        user = value;
    }

    /** The data context. */
    public DataContextType getDataContext()
    {
        return dataContext;
    }

    /** Sets the data context. */
    public void setDataContext(DataContextType value)
    {
        dataContext = value;
    }

    /** The tracking reference. */
    public String getTrackingRef()
    {
        return trackingRef;
    }

    /** Sets the tracking reference. */
    public void setTrackingRef(String value)
    {
        trackingRef = value;
    }
}
