// Stand-in for the platform's JAXB BAActionType: what is done to a business application on a card.
package com.evvalio.affinainterface.pma;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * The values as they appear in the XML; {@link #value()} and {@link #fromValue(String)} convert.
 */
@XmlType(name = "BAActionType")
@XmlEnum
public enum BAActionType
{
    @XmlEnumValue("Add")
    ADD("Add"),
    @XmlEnumValue("Update")
    UPDATE("Update"),
    @XmlEnumValue("Delete")
    DELETE("Delete"),
    @XmlEnumValue("None")
    NONE("None"),
    @XmlEnumValue("Reperso")
    REPERSO("Reperso");

    private final String value;

    BAActionType(String v)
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
    public static BAActionType fromValue(String v)
    {
        for (BAActionType c : values())
        {
            if (c.value.equals(v))
            {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
}
