// Stand-in for the platform's JAXB RenewCardsFileAlert: the alert that a batch file of card renewals is ready.
package com.evvalio.affinainterface.pma;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * {@code <RenewCardsFileAlert><FileName/><FileType>Test|Production</FileType></RenewCardsFileAlert>}.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "fileName", "fileType" })
@XmlRootElement(name = "RenewCardsFileAlert")
public class RenewCardsFileAlert
{
    @XmlElement(name = "FileName", required = true)
    protected String fileName;
    @XmlElement(name = "FileType", required = true)
    protected CardCategoryType fileType;

    /** The name of the batch file. */
    public String getFileName()
    {
        return fileName;
    }

    /** Sets the name of the batch file. */
    public void setFileName(String value)
    {
        fileName = value;
    }

    /** Whether the file holds test or production cards. */
    public CardCategoryType getFileType()
    {
        return fileType;
    }

    /** Sets whether the file holds test or production cards. */
    public void setFileType(CardCategoryType value)
    {
        fileType = value;
    }
}
