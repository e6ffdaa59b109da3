// Stand-in for the platform's JAXB ImportCardRejectFile: the notice that a whole import file was refused.
package com.evvalio.affinainterface.pma;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * {@code <ImportCardRejectFile><FileName/><FileRejection>...</FileRejection></ImportCardRejectFile>}.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "fileName", "fileRejection" })
@XmlRootElement(name = "ImportCardRejectFile")
public class ImportCardRejectFile
{
    @XmlElement(name = "FileName", required = true)
    protected String fileName;
    @XmlElement(name = "FileRejection", required = true)
    protected RejectionType fileRejection;

    /** The name of the rejected file. */
    public String getFileName()
    {
        return fileName;
    }

    /** Sets the name of the rejected file. */
    public void setFileName(String value)
    {
        fileName = value;
    }

    /** Why the file was rejected. */
    public RejectionType getFileRejection()
    {
        return fileRejection;
    }

    /** Sets why the file was rejected. */
    public void setFileRejection(RejectionType value)
    {
        fileRejection = value;
    }
}
