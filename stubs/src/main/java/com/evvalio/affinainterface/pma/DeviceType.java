// Stand-in for the platform's JAXB DeviceType: the terminal a script was sent through.
package com.evvalio.affinainterface.pma;

import java.io.Serializable;
import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * {@code <DeviceDetails><DeviceType/><DeviceCapabilities/></DeviceDetails>}.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DeviceType", propOrder = { "deviceType", "deviceCapabilities" })
public class DeviceType implements Serializable
{
    @XmlElement(name = "DeviceType", required = true)
    protected BigInteger deviceType;
    @XmlElement(name = "DeviceCapabilities")
    protected String deviceCapabilities;

    /** The kind of device. */
    public BigInteger getDeviceType()
    {
        return deviceType;
    }

    /** What the device can do. */
    public String getDeviceCapabilities()
    {
        return deviceCapabilities;
    }
}
