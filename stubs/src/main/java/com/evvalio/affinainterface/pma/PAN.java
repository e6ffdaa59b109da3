// Stand-in for the platform's JAXB PAN: a card's primary account number and sequence number, as sent to the ESP.
package com.evvalio.affinainterface.pma;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * {@code <PAN><PAN/><PANSequence/></PAN>}; written only.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PAN", propOrder = { "pan", "panSequence" })
public class PAN
{
    @XmlElement(name = "PAN", required = true)
    protected String pan;
    @XmlElement(name = "PANSequence", required = true)
    protected String panSequence;

    /** Sets the primary account number. */
    public void setPAN(String value)
    {
        pan = value;
    }

    /** Sets the PAN sequence number. */
    public void setPANSequence(String value)
    {
        panSequence = value;
    }
}
