// Stand-in for the platform's JAXB ProductionStatusType: when a card was personalised.
package com.evvalio.affinainterface.pma;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * {@code <ProductionStatus><CardPersonalisationDate/></ProductionStatus>}; written only.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ProductionStatusType", propOrder = { "cardPersonalisationDate" })
public class ProductionStatusType
{
    @XmlElement(name = "CardPersonalisationDate")
    protected BigInteger cardPersonalisationDate;

    /** Sets the personalisation time, in milliseconds. */
    public void setCardPersonalisationDate(BigInteger value)
    {
        cardPersonalisationDate = value;
    }
}
