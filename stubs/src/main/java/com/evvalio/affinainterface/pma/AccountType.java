// Stand-in for the platform's JAXB AccountType: an account number and the id of its holder.
package com.evvalio.affinainterface.pma;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * {@code <PrimaryAccount Id="..." HolderId="..."/>} (also CardAccount): a leaf element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AccountType")
public class AccountType
{
    @XmlAttribute(name = "Id", required = true)
    protected String id;
    @XmlAttribute(name = "HolderId")
    protected String holderId;

    /** The account id. */
    public String getId()
    {
        return id;
    }

    /** Sets the account id. */
    public void setId(String value)
    {
        id = value;
    }

    /** The id of the account holder. */
    public String getHolderId()
    {
        return holderId;
    }

    /** Sets the id of the account holder. */
    public void setHolderId(String value)
    {
        holderId = value;
    }
}
