// Stand-in for the platform's JAXB BALoadStateType: whether a business application must, may or may not be loaded.
package com.evvalio.affinainterface.pma;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * The values as they appear in the XML; {@link #value()} and {@link #fromValue(String)} convert.
 */
@XmlType(name = "BALoadStateType")
@XmlEnum
public enum BALoadStateType
{
    @XmlEnumValue("Mandatory")
    MANDATORY("Mandatory"),
    @XmlEnumValue("Optional")
    OPTIONAL("Optional"),
    @XmlEnumValue("Neither")
    NEITHER("Neither");

    private final String value;

    BALoadStateType(String v)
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
    public static BALoadStateType fromValue(String v)
    {
        for (BALoadStateType c : values())
        {
            if (c.value.equals(v))
            {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
}
