// Stand-in for the platform's JAXB RejectionType: why a file, record or request was refused, and when.
package com.evvalio.affinainterface.pma;

import java.math.BigInteger;
import java.util.Calendar;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * {@code <X><ErrorCode/><Description/><DateAndTime/></X>}: an integer code, a text and an xs:dateTime.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RejectionType", propOrder = { "errorCode", "description", "dateAndTime" })
public class RejectionType
{
    @XmlElement(name = "ErrorCode", required = true)
    protected BigInteger errorCode;
    @XmlElement(name = "Description", required = true)
    protected String description;
    @XmlElement(name = "DateAndTime")
    @XmlSchemaType(name = "dateTime")
    protected Calendar dateAndTime;

    /** The error code. */
    public BigInteger getErrorCode()
    {
        return errorCode;
    }

    /** Sets the error code. */
    public void setErrorCode(BigInteger value)
    {
        errorCode = value;
    }

    /** The description of the error. */
    public String getDescription()
    {
        return description;
    }

    /** Sets the description of the error. */
    public void setDescription(String value)
    {
        description = value;
    }

    /** When the rejection was made. */
    public Calendar getDateAndTime()
    {
        return dateAndTime;
    }

    /** Sets when the rejection was made. */
    public void setDateAndTime(Calendar value)
    {
        dateAndTime = value;
    }
}
