// Stand-in for the platform's JAXB ESPCardSetupResponse: the ESP's answer to a card set-up request.
package com.evvalio.affinainterface.pma;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * {@code <CardSetupResponse>}: TrackingRef, Status (SUCCESS or FAIL), Error?.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "trackingRef", "status", "error" })
@XmlRootElement(name = "CardSetupResponse")
public class ESPCardSetupResponse
{
    @XmlElement(name = "TrackingRef", required = true)
    protected String trackingRef;
    @XmlElement(name = "Status", required = true)
    protected ESPCardSetupResponse.Status status;
    @XmlElement(name = "Error")
    protected ErrorDetailsType error;

    /** The ESP tracking reference the answer is for. */
    public String getTrackingRef()
    {
        return trackingRef;
    }

    /** The outcome of the set-up. */
    public ESPCardSetupResponse.Status getStatus()
    {
        return status;
    }

    /** The error, when the set-up failed. */
    public ErrorDetailsType getError()
    {
        return error;
    }

    /**
     * The outcomes; {@link #value()} gives the text as written in the XML.
     */
    @XmlType(name = "CardSetupStatusType")
    @XmlEnum
    public enum Status
    {
        @XmlEnumValue("SUCCESS")
        SUCCESS("SUCCESS"),
        @XmlEnumValue("FAIL")
        FAIL("FAIL");

        private final String value;

        Status(String v)
        {
            value = v;
        }

        /** The value as written in the XML. */
        public String value()
        {
            return value;
        }
    }
}
