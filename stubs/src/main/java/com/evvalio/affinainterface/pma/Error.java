// Stand-in for the platform's JAXB Error: the error part of a script status response.
package com.evvalio.affinainterface.pma;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * {@code <Error><ErrorCode/><Description/><Data/>?</Error>}; written only. Inside this package the name hides
 * java.lang.Error.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Error", propOrder = { "errorCode", "description", "data" })
public class Error
{
    @XmlElement(name = "ErrorCode", required = true)
    protected String errorCode;
    @XmlElement(name = "Description")
    protected String description;
    @XmlElement(name = "Data")
    protected String data;

    /** Sets the error code. */
    public void setErrorCode(String value)
    {
        errorCode = value;
    }

    /** Sets the description. */
    public void setDescription(String value)
    {
        description = value;
    }

    /** Sets the data the error concerns. */
    public void setData(String value)
    {
        data = value;
    }
}
