// Stand-in for the platform's DeviceDetails: the device a script was sent through.
package com.evvalio.pma.request.data.emvscriptrequest;

import java.io.Serializable;

/**
 * The kind of device and what it can do.
 */
public class DeviceDetails implements Serializable
{
    private long deviceType;
    private String deviceCapabilities;

    /** Sets the kind of device. */
    public void setDeviceType(long deviceType)
    {
        this.deviceType = deviceType;
    }

    /** Sets the capabilities of the device. */
    public void setDeviceCapabilities(String deviceCapabilities)
    {
        this.deviceCapabilities = deviceCapabilities;
    }
}
