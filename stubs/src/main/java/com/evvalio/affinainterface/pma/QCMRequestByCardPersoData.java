// Stand-in for the platform's JAXB QCMRequestByCardPersoData: a query for card manifests, by card personalisation data.
package com.evvalio.affinainterface.pma;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * {@code <QCMRequestByCardPersoData>}: User, DataContext, CardPersonalisationData*.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "user", "dataContext", "cardPersonalisationData" })
@XmlRootElement(name = "QCMRequestByCardPersoData")
public class QCMRequestByCardPersoData
{
    @XmlElement(name = "User")
    protected UserType user;
    @XmlElement(name = "DataContext")
    protected DataContextType dataContext;
    @XmlElement(name = "CardPersonalisationData")
    protected List<NVPType> cardPersonalisationData;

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

    /** The live list of personalisation data to match. */
    public List<NVPType> getCardPersonalisationData()
    {
        if (cardPersonalisationData == null)
        {
            cardPersonalisationData = new ArrayList<NVPType>();
        }
        return cardPersonalisationData;
    }
}
