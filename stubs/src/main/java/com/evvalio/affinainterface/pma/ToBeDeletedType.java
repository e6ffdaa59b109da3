// Stand-in for the platform's JAXB ToBeDeletedType: which cards' accounts an account deletion request selects.
package com.evvalio.affinainterface.pma;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * {@code <ToBeDeleted><Product .../><DeleteChipStatus Active=".." .../><EarliestExpiry .../>?<LatestExpiry .../>?
 * </ToBeDeleted>}: the product, the chip statuses to delete, and optional expiry bounds.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ToBeDeletedType", propOrder = { "product", "deleteChipStatus", "earliestExpiry", "latestExpiry" })
public class ToBeDeletedType
{
    @XmlElement(name = "Product", required = true)
    protected VersionType product;
    @XmlElement(name = "DeleteChipStatus", required = true)
    protected ToBeDeletedType.DeleteChipStatus deleteChipStatus;
    @XmlElement(name = "EarliestExpiry")
    protected MonthYearType earliestExpiry;
    @XmlElement(name = "LatestExpiry")
    protected MonthYearType latestExpiry;

    /** The product of the cards. */
    public VersionType getProduct()
    {
        return product;
    }

    /** The chip statuses whose cards are deleted. */
    public ToBeDeletedType.DeleteChipStatus getDeleteChipStatus()
    {
        return deleteChipStatus;
    }

    /** The earliest expiry month selected, or null. */
    public MonthYearType getEarliestExpiry()
    {
        return earliestExpiry;
    }

    /** The latest expiry month selected, or null. */
    public MonthYearType getLatestExpiry()
    {
        return latestExpiry;
    }

    /**
     * {@code <DeleteChipStatus Active="true" Blocked="false" .../>}: one flag per chip status; absent means false.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class DeleteChipStatus
    {
        @XmlAttribute(name = "Active")
        protected boolean active;
        @XmlAttribute(name = "Blocked")
        protected boolean blocked;
        @XmlAttribute(name = "Cancelled")
        protected boolean cancelled;
        @XmlAttribute(name = "Expired")
        protected boolean expired;
        @XmlAttribute(name = "NotAvailable")
        protected boolean notAvailable;
        @XmlAttribute(name = "Pending")
        protected boolean pending;
        @XmlAttribute(name = "Suspended")
        protected boolean suspended;

        /** Whether active cards are deleted. */
        public boolean isActive()
        {
            return active;
        }

        /** Whether blocked cards are deleted. */
        public boolean isBlocked()
        {
            return blocked;
        }

        /** Whether cancelled cards are deleted. */
        public boolean isCancelled()
        {
            return cancelled;
        }

        /** Whether expired cards are deleted. */
        public boolean isExpired()
        {
            return expired;
        }

        /** Whether cards whose status is not available are deleted. */
        public boolean isNotAvailable()
        {
            return notAvailable;
        }

        /** Whether pending cards are deleted. */
        public boolean isPending()
        {
            return pending;
        }

        /** Whether suspended cards are deleted. */
        public boolean isSuspended()
        {
            return suspended;
        }
    }
}
