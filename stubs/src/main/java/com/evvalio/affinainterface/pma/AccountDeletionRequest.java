// Stand-in for the platform's JAXB AccountDeletionRequest: one request to delete the accounts of a product.
package com.evvalio.affinainterface.pma;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * {@code <AccountDeletionRequest>}: User, DataContext, MaxOutputCount, Archive, TrackingRef, ToBeDeleted
 * (the schema also lets an optional FileInformation lead, which nothing reads).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "user", "dataContext", "maxOutputCount", "archive", "trackingRef", "toBeDeleted" })
@XmlRootElement(name = "AccountDeletionRequest")
public class AccountDeletionRequest
{
    @XmlElement(name = "User", required = true)
    protected UserType user;
    @XmlElement(name = "DataContext", required = true)
    protected DataContextType dataContext;
    @XmlElement(name = "MaxOutputCount", required = true)
    protected BigInteger maxOutputCount;
    @XmlElement(name = "Archive")
    protected boolean archive;
    @XmlElement(name = "TrackingRef", required = true)
    protected String trackingRef;
    @XmlElement(name = "ToBeDeleted", required = true)
    protected ToBeDeletedType toBeDeleted;

    /** The user making the request. */
    public UserType getUser()
    {
        return user;
    }

    /** The data context of the accounts. */
    public DataContextType getDataContext()
    {
        return dataContext;
    }

    /** The most accounts one results file may report. */
    public BigInteger getMaxOutputCount()
    {
        return maxOutputCount;
    }

    /** Whether the deleted data is archived. */
    public boolean isArchive()
    {
        return archive;
    }

    /** The request's tracking reference. */
    public String getTrackingRef()
    {
        return trackingRef;
    }

    /** Which accounts to delete. */
    public ToBeDeletedType getToBeDeleted()
    {
        return toBeDeleted;
    }
}
