// Stand-in for the platform's JAXB TransactionType: the card transaction a script was sent in.
package com.evvalio.affinainterface.pma;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * {@code <TransactionDetails><TransactionDate/><Atc/><ScriptBytes/></TransactionDetails>}; the date is in the
 * batch's date format.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TransactionType", propOrder = { "transactionDate", "atc", "scriptBytes" })
public class TransactionType implements Serializable
{
    @XmlElement(name = "TransactionDate", required = true)
    protected String transactionDate;
    @XmlElement(name = "Atc")
    protected String atc;
    @XmlElement(name = "ScriptBytes")
    protected String scriptBytes;

    /** When the transaction took place. */
    public String getTransactionDate()
    {
        return transactionDate;
    }

    /** The application transaction counter. */
    public String getAtc()
    {
        return atc;
    }

    /** The script bytes sent. */
    public String getScriptBytes()
    {
        return scriptBytes;
    }
}
