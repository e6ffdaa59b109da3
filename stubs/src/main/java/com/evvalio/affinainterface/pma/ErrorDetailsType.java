// Stand-in for the platform's JAXB ErrorDetailsType: the error an ESP response reports.
package com.evvalio.affinainterface.pma;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * {@code <Error><ErrorCode/><Description/></Error>}; the ESP codes are strings such as "2A".
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ErrorDetailsType", propOrder = { "errorCode", "description" })
public class ErrorDetailsType
{
    @XmlElement(name = "ErrorCode", required = true)
    protected String errorCode;
    @XmlElement(name = "Description")
    protected String description;

    /** The ESP error code. */
    public String getErrorCode()
    {
        return errorCode;
    }

    /** The description of the error. */
    public String getDescription()
    {
        return description;
    }
}
