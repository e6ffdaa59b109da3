// Stand-in for the platform's JAXB EMVCardIdType: the card a script update is for, by PAN and sequence number.
package com.evvalio.affinainterface.pma;

import java.io.Serializable;
import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * {@code <Card><PAN/><PANSequence/></Card>}, both integers.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EMVCardIdType", propOrder = { "pan", "panSequence" })
public class EMVCardIdType implements Serializable
{
    @XmlElement(name = "PAN", required = true)
    protected BigInteger pan;
    @XmlElement(name = "PANSequence", required = true)
    protected BigInteger panSequence;

    /** The primary account number. */
    public BigInteger getPAN()
    {
        return pan;
    }

    /** The PAN sequence number. */
    public BigInteger getPANSequence()
    {
        return panSequence;
    }
}
