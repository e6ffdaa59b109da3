// Stand-in for the platform's JAXB QCDRequestByPAN: a query for cardholder details, by plastic number.
package com.evvalio.affinainterface.pma;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * {@code <QCDRequestByPAN>}: User, DataContext, TextualPlasticNumber.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "user", "dataContext", "textualPlasticNumber" })
@XmlRootElement(name = "QCDRequestByPAN")
public class QCDRequestByPAN
{
    @XmlElement(name = "User")
    protected UserType user;
    @XmlElement(name = "DataContext")
    protected DataContextType dataContext;
    @XmlElement(name = "TextualPlasticNumber")
    protected String textualPlasticNumber;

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

    /** The plastic number. */
    public String getTextualPlasticNumber()
    {
        return textualPlasticNumber;
    }

    /** Sets the plastic number. */
    public void setTextualPlasticNumber(String value)
    {
        textualPlasticNumber = value;
    }
}
