// Stand-in for the platform's JAXB StageScriptResponse: the ESP's answer to a stage script request.
package com.evvalio.affinainterface.pma;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * {@code <StageScriptResponse>}: TrackingRef, Status (STATUS_OK or ERROR), Error?.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "trackingRef", "status", "error" })
@XmlRootElement(name = "StageScriptResponse")
public class StageScriptResponse
{
    @XmlElement(name = "TrackingRef", required = true)
    protected String trackingRef;
    @XmlElement(name = "Status", required = true)
    protected StageScriptResponse.Status status;
    @XmlElement(name = "Error")
    protected ErrorDetailsType error;

    /** The ESP tracking reference the answer is for. */
    public String getTrackingRef()
    {
        return trackingRef;
    }

    /** The outcome of the staging. */
    public StageScriptResponse.Status getStatus()
    {
        return status;
    }

    /** The error, when the staging failed. */
    public ErrorDetailsType getError()
    {
        return error;
    }

    /**
     * The outcomes; {@link #value()} gives the text as written in the XML.
     */
    @XmlType(name = "StageScriptStatusType")
    @XmlEnum
    public enum Status
    {
        @XmlEnumValue("STATUS_OK")
        STATUS_OK("STATUS_OK"),
        @XmlEnumValue("ERROR")
        ERROR("ERROR");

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
