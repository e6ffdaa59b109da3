// Stand-in for the platform's JAXB ImportCardFileAlert: the alert that a file of cards to import is ready.
package com.evvalio.affinainterface.pma;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * {@code <ImportCardFileAlert><FileName/></ImportCardFileAlert>}.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "fileName" })
@XmlRootElement(name = "ImportCardFileAlert")
public class ImportCardFileAlert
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
