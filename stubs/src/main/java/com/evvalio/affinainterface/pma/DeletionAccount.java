// Stand-in for the platform's JAXB DeletionAccount: an account reported as deleted, by account type and id.
package com.evvalio.affinainterface.pma;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * {@code <AccountDeleted AccountType="..." Id="..."/>}, and {@code <AccountForDeletion .../>} of an account deletion file.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DeletionAccount")
public class DeletionAccount
{
    @XmlAttribute(name = "AccountType")
    protected String accountType;
    @XmlAttribute(name = "Id")
    protected String id;

    /** Sets the kind of account. */
    public void setAccountType(String value)
    {
        accountType = value;
    }

    /** Sets the account id. */
    public void setId(String value)
    {
        id = value;
    }

    /** The kind of account. */
    public String getAccountType()
    {
        return accountType;
    }

    /** The account id. */
    public String getId()
    {
        return id;
    }
}
