// Stand-in for the platform's JAXB DeletionDetailsType: when a staged script was deleted.
package com.evvalio.affinainterface.pma;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * {@code <DeletionDetails><DeletedDate/></DeletionDetails>}, in the batch's date format.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DeletionDetailsType", propOrder = { "deletedDate" })
public class DeletionDetailsType implements Serializable
{
    @XmlElement(name = "DeletedDate", required = true)
    protected String deletedDate;

    /** When the script was deleted. */
    public String getDeletedDate()
    {
        return deletedDate;
    }
}
