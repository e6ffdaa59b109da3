// Stand-in for the platform's JAXB QCDRequestByAccNo: a query for cardholder details, by card account number.
package com.evvalio.affinainterface.pma;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * {@code <QCDRequestByAccNo>}: User, DataContext, CardAccountNumber.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "user", "dataContext", "cardAccountNumber" })
@XmlRootElement(name = "QCDRequestByAccNo")
public class QCDRequestByAccNo
{
    @XmlElement(name = "User")
    protected UserType user;
    @XmlElement(name = "DataContext")
    protected DataContextType dataContext;
    @XmlElement(name = "CardAccountNumber")
    protected String cardAccountNumber;

    /** The user making the query. */
    public UserType getUser()
    {
        return user;
    }

    /** Sets the user making the query. */
    public void setUser(UserType value)
    {
        user = value;
    }

    /** The data context. */
    public DataContextType getDataContext()
    {
        return dataContext;
    }

    /** Sets the data context. */
    public void setDataContext(DataContextType value)
    {
        dataContext = value;
    }

    /** The card account number. */
    public String getCardAccountNumber()
    {
        return cardAccountNumber;
    }

    /** Sets the card account number. */
    public void setCardAccountNumber(String value)
    {
        cardAccountNumber = value;
    }
}
