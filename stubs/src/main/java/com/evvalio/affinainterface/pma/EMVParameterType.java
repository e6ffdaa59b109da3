// Stand-in for the platform's JAXB EMVParameterType: a named parameter of a requested script function.
package com.evvalio.affinainterface.pma;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * {@code <EMVParameter><ParamName/><ParamValue/></EMVParameter>}.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EMVParameterType", propOrder = { "paramName", "paramValue" })
public class EMVParameterType
{
    @XmlElement(name = "ParamName", required = true)
    protected String paramName;
    @XmlElement(name = "ParamValue")
    protected String paramValue;

    /** The parameter name. */
    public String getParamName()
    {
        return paramName;
    }

    /** The parameter value. */
    public String getParamValue()
    {
        return paramValue;
    }
}
