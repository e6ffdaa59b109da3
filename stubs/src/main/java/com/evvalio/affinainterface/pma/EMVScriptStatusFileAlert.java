// Stand-in for the platform's JAXB EMVScriptStatusFileAlert: the alert that a file of EMV script status updates is ready.
package com.evvalio.affinainterface.pma;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * {@code <EMVScriptStatusFileAlert><FileName/></EMVScriptStatusFileAlert>}.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "fileName" })
@XmlRootElement(name = "EMVScriptStatusFileAlert")
public class EMVScriptStatusFileAlert
{
    @XmlElement(name = "FileName", required = true)
    protected String fileName;

    /** The name of the file. */
    public String getFileName()
    {
        return fileName;
    }

    /** Sets the name of the file. */
    public void setFileName(String value)
    {
        fileName = value;
    }
}
