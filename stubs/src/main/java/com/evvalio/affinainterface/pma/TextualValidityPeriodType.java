// Stand-in for the platform's JAXB TextualValidityPeriodType: the validity period embossed on a card.
package com.evvalio.affinainterface.pma;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * {@code <TextualValidityPeriod><From .../><To .../></TextualValidityPeriod>}.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TextualValidityPeriodType", propOrder = { "from", "to" })
public class TextualValidityPeriodType
{
    @XmlElement(name = "From", required = true)
    protected MonthYearType from;
    @XmlElement(name = "To", required = true)
    protected MonthYearType to;

    /** The first month of validity. */
    public MonthYearType getFrom()
    {
        return from;
    }

    /** Sets the first month of validity. */
    public void setFrom(MonthYearType value)
    {
        from = value;
    }

    /** The last month of validity. */
    public MonthYearType getTo()
    {
        return to;
    }

    /** Sets the last month of validity. */
    public void setTo(MonthYearType value)
    {
        to = value;
    }
}
