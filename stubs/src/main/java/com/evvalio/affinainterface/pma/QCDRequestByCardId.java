// Stand-in for the platform's JAXB QCDRequestByCardId: a query for cardholder details, by card id.
package com.evvalio.affinainterface.pma;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * {@code <QCDRequestByCardId>}: User, DataContext, CardId.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "user", "dataContext", "cardId" })
@XmlRootElement(name = "QCDRequestByCardId")
public class QCDRequestByCardId
{
    @XmlElement(name = "User")
    protected UserType user;
    @XmlElement(name = "DataContext")
    protected DataContextType dataContext;
    @XmlElement(name = "CardId")
    protected String cardId;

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

    /** The card id. */
    public String getCardId()
    {
        return cardId;
    }

    /** Sets the card id. */
    public void setCardId(String value)
    {
        cardId = value;
    }
}
