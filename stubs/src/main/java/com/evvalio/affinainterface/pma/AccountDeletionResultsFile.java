// Stand-in for the platform's JAXB AccountDeletionResultsFile: the report of an account deletion file's outcome.
package com.evvalio.affinainterface.pma;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * {@code <AccountDeletionResultsFile>}: FileInformation, SuccessfulAccountDeletion, FailedAccountDeletion,
 * AccountDeletionResultsCount.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "fileInformation", "successfulAccountDeletion", "failedAccountDeletion",
        "accountDeletionResultsCount" })
@XmlRootElement(name = "AccountDeletionResultsFile")
public class AccountDeletionResultsFile
{
    @XmlElement(name = "FileInformation", required = true)
    protected FileInfoType fileInformation;
    @XmlElement(name = "SuccessfulAccountDeletion")
    protected AccountDeletionResultsFile.SuccessfulAccountDeletion successfulAccountDeletion;
    @XmlElement(name = "FailedAccountDeletion")
    protected AccountDeletionResultsFile.FailedAccountDeletion failedAccountDeletion;
    @XmlElement(name = "AccountDeletionResultsCount", required = true)
    protected BigInteger accountDeletionResultsCount;

    /** Sets the file information of the report. */
    public void setFileInformation(FileInfoType value)
    {
        fileInformation = value;
    }

    /** Sets the successful deletions. */
    public void setSuccessfulAccountDeletion(AccountDeletionResultsFile.SuccessfulAccountDeletion value)
    {
        successfulAccountDeletion = value;
    }

    /** Sets the failed deletions. */
    public void setFailedAccountDeletion(AccountDeletionResultsFile.FailedAccountDeletion value)
    {
        failedAccountDeletion = value;
    }

    /** Sets the number of requests reported. */
    public void setAccountDeletionResultsCount(BigInteger value)
    {
        accountDeletionResultsCount = value;
    }

    /**
     * A flat sequence, per deletion: TrackingReference, AccountDeleted, CompleteAccountDeleted, ArchiveData?.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = { "trackingReferenceAndAccountDeletedAndCompleteAccountDeleted" })
    public static class SuccessfulAccountDeletion
    {
        @XmlElements({
            @XmlElement(name = "TrackingReference", type = String.class),
            @XmlElement(name = "AccountDeleted", type = DeletionAccount.class),
            @XmlElement(name = "CompleteAccountDeleted", type = Boolean.class),
            @XmlElement(name = "ArchiveData", type = ArchiveData.class)
        })
        protected List<Object> trackingReferenceAndAccountDeletedAndCompleteAccountDeleted;

        /** The live mixed list; each entry's Java type chooses its element. */
        public List<Object> getTrackingReferenceAndAccountDeletedAndCompleteAccountDeleted()
        {
            if (trackingReferenceAndAccountDeletedAndCompleteAccountDeleted == null)
            {
                trackingReferenceAndAccountDeletedAndCompleteAccountDeleted = new ArrayList<Object>();
            }
            return trackingReferenceAndAccountDeletedAndCompleteAccountDeleted;
        }
    }

    /**
     * A flat sequence, per failure: TrackingReference, RecordRejection.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = { "trackingReferenceAndRecordRejection" })
    public static class FailedAccountDeletion
    {
        @XmlElements({
            @XmlElement(name = "TrackingReference", type = String.class),
            @XmlElement(name = "RecordRejection", type = RejectionType.class)
        })
        protected List<Object> trackingReferenceAndRecordRejection;

        /** The live mixed list; each entry's Java type chooses its element. */
        public List<Object> getTrackingReferenceAndRecordRejection()
        {
            if (trackingReferenceAndRecordRejection == null)
            {
                trackingReferenceAndRecordRejection = new ArrayList<Object>();
            }
            return trackingReferenceAndRecordRejection;
        }
    }
}
