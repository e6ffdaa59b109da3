// Stand-in for the platform's JAXB ValidityDatesType: a start and end of validity, in milliseconds.
package com.evvalio.affinainterface.pma;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * {@code <X><StartValidity/><EndValidity/></X>}; written only.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ValidityDatesType", propOrder = { "startValidity", "endValidity" })
public class ValidityDatesType
{
    @XmlElement(name = "StartValidity")
    protected BigInteger startValidity;
    @XmlElement(name = "EndValidity")
    protected BigInteger endValidity;

    /** Sets the start of validity. */
    public void setStartValidity(BigInteger value)
    {
        startValidity = value;
    }

    /** Sets the end of validity. */
    public void setEndValidity(BigInteger value)
    {
        endValidity = value;
    }
}
