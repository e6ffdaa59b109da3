// Stand-in for the platform's JAXB CardRequestType: the kind of a card request (create, renew, replace, update).
package com.evvalio.affinainterface.pma;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * The values as they appear in the XML; {@link #value()} and {@link #fromValue(String)} convert.
 */
@XmlType(name = "CardRequestType")
@XmlEnum
public enum CardRequestType
{
    @XmlEnumValue("CreateRequest")
    CREATE_REQUEST("CreateRequest"),
    @XmlEnumValue("RenewRequest")
    RENEW_REQUEST("RenewRequest"),
    @XmlEnumValue("ReplaceRequest")
    REPLACE_REQUEST("ReplaceRequest"),
    @XmlEnumValue("UpdateRequest")
    UPDATE_REQUEST("UpdateRequest");

    private final String value;

    CardRequestType(String v)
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
    public static CardRequestType fromValue(String v)
    {
        for (CardRequestType c : values())
        {
            if (c.value.equals(v))
            {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
}
