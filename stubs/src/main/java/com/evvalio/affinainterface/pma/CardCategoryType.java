// Stand-in for the platform's JAXB CardCategoryType: whether cards are test or production cards.
package com.evvalio.affinainterface.pma;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * The values as they appear in the XML; {@link #value()} and {@link #fromValue(String)} convert.
 */
@XmlType(name = "CardCategoryType")
@XmlEnum
public enum CardCategoryType
{
    @XmlEnumValue("Test")
    TEST("Test"),
    @XmlEnumValue("Production")
    PRODUCTION("Production");

    private final String value;

    CardCategoryType(String v)
    {
        value = v;
    }

    /** The value as written in the XML. */
    public String value()
    {
        return value;
    }

    /**
     * The constant whose XML value is v.
     *
     * @throws IllegalArgumentException if no constant has that value
     */
    public static CardCategoryType fromValue(String v)
    {
        for (CardCategoryType c : values())
        {
            if (c.value.equals(v))
            {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
}
