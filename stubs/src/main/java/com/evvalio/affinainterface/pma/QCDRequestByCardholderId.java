// Stand-in for the platform's JAXB QCDRequestByCardholderId: a query for cardholder details, by cardholder id.
package com.evvalio.affinainterface.pma;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * {@code <QCDRequestByCardholderId>}: User, DataContext, CardholderId.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "user", "dataContext", "cardholderId" })
@XmlRootElement(name = "QCDRequestByCardholderId")
public class QCDRequestByCardholderId
{
    @XmlElement(name = "User")
    protected UserType user;
    @XmlElement(name = "DataContext")
    protected DataContextType dataContext;
    @XmlElement(name = "CardholderId")
    protected String cardholderId;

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

    /** The cardholder id. */
    public String getCardholderId()
    {
        return cardholderId;
    }

    /** Sets the cardholder id. */
    public void setCardholderId(String value)
    {
        cardholderId = value;
    }
}
