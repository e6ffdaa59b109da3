// Stand-in for the platform's JAXB StateType: the states a card request is reported in.
package com.evvalio.affinainterface.pma;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * The values as they appear in the XML; {@link #value()} and {@link #fromValue(String)} convert.
 */
@XmlType(name = "StateType")
@XmlEnum
public enum StateType
{
    @XmlEnumValue("Initial")
    INITIAL("Initial"),
    @XmlEnumValue("Created")
    CREATED("Created"),
    @XmlEnumValue("Validated")
    VALIDATED("Validated"),
    @XmlEnumValue("Ready")
    READY("Ready"),
    @XmlEnumValue("GatheringData")
    GATHERING_DATA("GatheringData"),
    @XmlEnumValue("DataGathered")
    DATA_GATHERED("DataGathered"),
    @XmlEnumValue("HaveDeliveryPackage")
    HAVE_DELIVERY_PACKAGE("HaveDeliveryPackage"),
    @XmlEnumValue("SentDeliveryPackage")
    SENT_DELIVERY_PACKAGE("SentDeliveryPackage"),
    @XmlEnumValue("DeliveredToCard")
    DELIVERED_TO_CARD("DeliveredToCard"),
    @XmlEnumValue("DeliveryPackageEmpty")
    DELIVERY_PACKAGE_EMPTY("DeliveryPackageEmpty"),
    @XmlEnumValue("Processed")
    PROCESSED("Processed"),
    @XmlEnumValue("FailedAndRecovered")
    FAILED_AND_RECOVERED("FailedAndRecovered"),
    @XmlEnumValue("FailedAndNotRecovered")
    FAILED_AND_NOT_RECOVERED("FailedAndNotRecovered");

    private final String value;

    StateType(String v)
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
    public static StateType fromValue(String v)
    {
        for (StateType c : values())
        {
            if (c.value.equals(v))
            {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
}
