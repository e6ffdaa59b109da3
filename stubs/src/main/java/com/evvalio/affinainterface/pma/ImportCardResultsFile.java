// Stand-in for the platform's JAXB ImportCardResultsFile: the report of an import file's outcome.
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
 * {@code <ImportCardResultsFile>}: FileInformation, ImportCardScope, SuccessfulImports, FailedImports,
 * ImportCardResultsCount.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "fileInformation", "importCardScope", "successfulImports", "failedImports",
        "importCardResultsCount" })
@XmlRootElement(name = "ImportCardResultsFile")
public class ImportCardResultsFile
{
    @XmlElement(name = "FileInformation", required = true)
    protected FileInfoType fileInformation;
    @XmlElement(name = "ImportCardScope")
    protected String importCardScope;
    @XmlElement(name = "SuccessfulImports")
    protected ImportCardResultsFile.SuccessfulImports successfulImports;
    @XmlElement(name = "FailedImports")
    protected ImportCardResultsFile.FailedImports failedImports;
    @XmlElement(name = "ImportCardResultsCount", required = true)
    protected BigInteger importCardResultsCount;

    /** Sets the file information of the report. */
    public void setFileInformation(FileInfoType value)
    {
        fileInformation = value;
    }

    /** Sets the scope the cards were imported into. */
    public void setImportCardScope(String value)
    {
        importCardScope = value;
    }

    /** Sets the successful imports. */
    public void setSuccessfulImports(ImportCardResultsFile.SuccessfulImports value)
    {
        successfulImports = value;
    }

    /** Sets the failed imports. */
    public void setFailedImports(ImportCardResultsFile.FailedImports value)
    {
        failedImports = value;
    }

    /** Sets the number of requests reported. */
    public void setImportCardResultsCount(BigInteger value)
    {
        importCardResultsCount = value;
    }

    /**
     * {@code <SuccessfulImports><TrackingReference/>*</SuccessfulImports>}.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = { "trackingReference" })
    public static class SuccessfulImports
    {
        @XmlElement(name = "TrackingReference")
        protected List<String> trackingReference;

        /** The live list of the imported requests' tracking references. */
        public List<String> getTrackingReference()
        {
            if (trackingReference == null)
            {
                trackingReference = new ArrayList<String>();
            }
            return trackingReference;
        }
    }

    /**
     * A flat sequence, per failure: TrackingReference, RecordRejection.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = { "trackingReferenceAndRecordRejection" })
    public static class FailedImports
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
