// Stand-in for the platform's JAXB ReplaceCardsFileAlert: the alert that a batch file of card replacements is ready.
package com.evvalio.affinainterface.pma;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * {@code <ReplaceCardsFileAlert><FileName/><FileType>Test|Production</FileType></ReplaceCardsFileAlert>}.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "fileName", "fileType" })
@XmlRootElement(name = "ReplaceCardsFileAlert")
public class ReplaceCardsFileAlert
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
