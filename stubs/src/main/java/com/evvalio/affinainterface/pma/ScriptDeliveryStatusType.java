// Stand-in for the platform's JAXB ScriptDeliveryStatusType: the delivery status the ESP reports for a script.
package com.evvalio.affinainterface.pma;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * {@code <ScriptDeliveryStatus><DeliveryStatus/></ScriptDeliveryStatus>}.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ScriptDeliveryStatusType", propOrder = { "deliveryStatus" })
public class ScriptDeliveryStatusType implements Serializable
{
    @XmlElement(name = "DeliveryStatus", required = true)
    protected String deliveryStatus;

    /** The delivery status. */
    public String getDeliveryStatus()
    {
        return deliveryStatus;
    }
}
