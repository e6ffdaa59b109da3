// Stand-in for the platform's JAXB ChipStatusType: the status of a card's chip.
package com.evvalio.affinainterface.pma;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * The values as they appear in the XML; {@link #value()} and {@link #fromValue(String)} convert.
 */
@XmlType(name = "ChipStatusType")
@XmlEnum
public enum ChipStatusType
{
    @XmlEnumValue("Valid")
    VALID("Valid"),
    @XmlEnumValue("Active")
    ACTIVE("Active"),
    @XmlEnumValue("Suspended")
    SUSPENDED("Suspended"),
    @XmlEnumValue("Cancelled")
    CANCELLED("Cancelled"),
    @XmlEnumValue("Expired")
    EXPIRED("Expired"),
    @XmlEnumValue("Pending")
    PENDING("Pending");

    private final String value;

    ChipStatusType(String v)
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
    public static ChipStatusType fromValue(String v)
    {
        for (ChipStatusType c : values())
        {
            if (c.value.equals(v))
            {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
}
