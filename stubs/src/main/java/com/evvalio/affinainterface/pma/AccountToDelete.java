// Stand-in for the platform's JAXB AccountToDelete: one account entry of an account deletion file.
package com.evvalio.affinainterface.pma;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The content of {@code <AccountToDelete>} (global element declared in {@link ObjectFactory}, so it is read as a
 * JAXBElement): TrackingRef and DataContext, then AccountForDeletion (the account, by its AccountType and Id
 * attributes), Archive and ForceDeletion, which the platform's account deletion reads.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AccountToDelete", propOrder = { "trackingRef", "dataContext", "accountForDeletion", "archive", "forceDeletion" })
public class AccountToDelete
{
    @XmlElement(name = "TrackingRef", required = true)
    protected String trackingRef;
    @XmlElement(name = "DataContext", required = true)
    protected DataContextType dataContext;
    @XmlElement(name = "AccountForDeletion", required = true)
    protected DeletionAccount accountForDeletion;
    @XmlElement(name = "Archive")
    protected Boolean archive;
    @XmlElement(name = "ForceDeletion")
    protected Boolean forceDeletion;

    /** The entry's tracking reference. */
    public String getTrackingRef()
    {
        return trackingRef;
    }

    /** The data context of the account. */
    public DataContextType getDataContext()
    {
        return dataContext;
    }

    /** The account to delete. */
    public DeletionAccount getAccountForDeletion()
    {
        return accountForDeletion;
    }

    /** Whether the account's data is archived with the outcome (false when not given). */
    public boolean isArchive()
    {
        return Boolean.TRUE.equals(archive);
    }

    /** Whether the account is deleted even while it has valid cards (false when not given). */
    public boolean isForceDeletion()
    {
        return Boolean.TRUE.equals(forceDeletion);
    }
}
