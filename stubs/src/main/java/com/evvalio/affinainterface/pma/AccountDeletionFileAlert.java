// Stand-in for the platform's JAXB AccountDeletionFileAlert: the alert that a file of accounts to delete is ready.
package com.evvalio.affinainterface.pma;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * {@code <AccountDeletionFileAlert><FileName/></AccountDeletionFileAlert>}.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "fileName" })
@XmlRootElement(name = "AccountDeletionFileAlert")
public class AccountDeletionFileAlert
{
    @XmlElement(name = "FileName", required = true)
    protected String fileName;

    /** The name of the file. */
    public String getFileName()
    {
        return fileName;
    }
}
