// Stand-in for the platform's JAXB FileInfoType: the instance name and creation time of a batch file.
package com.evvalio.affinainterface.pma;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * {@code <FileInformation FileInstance="..." FileCreationDate="millis"/>}: a leaf element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FileInfoType")
public class FileInfoType
{
    @XmlAttribute(name = "FileInstance", required = true)
    protected String fileInstance;
    @XmlAttribute(name = "FileCreationDate", required = true)
    protected BigInteger fileCreationDate;

    /** The file instance name. */
    public String getFileInstance()
    {
        return fileInstance;
    }

    /** Sets the file instance name. */
    public void setFileInstance(String value)
    {
        fileInstance = value;
    }

    /** The creation time, in milliseconds since the epoch. */
    public BigInteger getFileCreationDate()
    {
        return fileCreationDate;
    }

    /** Sets the creation time, in milliseconds since the epoch. */
    public void setFileCreationDate(BigInteger value)
    {
        fileCreationDate = value;
    }
}
