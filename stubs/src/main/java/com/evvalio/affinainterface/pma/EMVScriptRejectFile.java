// Stand-in for the platform's JAXB EMVScriptRejectFile: the notice that a whole EMV script update file was refused.
package com.evvalio.affinainterface.pma;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * {@code <EMVScriptRejectFile><FileName/><FileRejection>...</FileRejection></EMVScriptRejectFile>}.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "fileName", "fileRejection" })
@XmlRootElement(name = "EMVScriptRejectFile")
public class EMVScriptRejectFile
{
    @XmlElement(name = "FileName", required = true)
    protected String fileName;
    @XmlElement(name = "FileRejection", required = true)
    protected RejectionType fileRejection;

    /** Sets the name of the rejected file. */
    public void setFileName(String value)
    {
        fileName = value;
    }

    /** Sets why the file was rejected. */
    public void setFileRejection(RejectionType value)
    {
        fileRejection = value;
    }
}
