// Stand-in for the platform's JAXB ESPCardSetupRequest: asks the ESP to set up a card's EMV application for scripts.
package com.evvalio.affinainterface.pma;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * {@code <CardSetupRequest>} (the message's name): TrackingRef, PAN, AppType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "trackingRef", "pan", "appType" })
@XmlRootElement(name = "CardSetupRequest")
public class ESPCardSetupRequest
{
    @XmlElement(name = "TrackingRef", required = true)
    protected String trackingRef;
    @XmlElement(name = "PAN", required = true)
    protected PAN pan;
    @XmlElement(name = "AppType", required = true)
    protected AppType appType;

    /** Sets the ESP tracking reference of the set-up. */
    public void setTrackingRef(String value)
    {
        trackingRef = value;
    }

    /** Sets the card. */
    public void setPAN(PAN value)
    {
        pan = value;
    }

    /** Sets the application to set up. */
    public void setAppType(AppType value)
    {
        appType = value;
    }
}
