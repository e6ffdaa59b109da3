// Stand-in for the platform's JAXB ImportCardResultsFileAlert: the alert that the results file of an import is ready.
package com.evvalio.affinainterface.pma;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * {@code <ImportCardResultsFileAlert><FileName/></ImportCardResultsFileAlert>}.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "fileName" })
@XmlRootElement(name = "ImportCardResultsFileAlert")
public class ImportCardResultsFileAlert
{
    @XmlElement(name = "FileName", required = true)
    protected String fileName;

    /** Sets the name of the file. */
    public void setFileName(String value)
    {
        fileName = value;
    }
}
