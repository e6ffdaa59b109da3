// Stand-in for the platform's DeliveryServiceAdaptor: the delivery service of one secure delivery system client; the delivery itself is not rebuilt here.
package com.evvalio.pmaextension.adaptors.ejb.delivery;

import com.evvalio.pma.delivery.DeliveryService;

public class DeliveryServiceAdaptor implements DeliveryService
{
    private final int sdsClientId;
    private final boolean traceDeliveryPackage;

    /**
     * @param sdsClientId the client id the delivery system knows this engine by
     * @param traceDeliveryPackage whether the packages sent are traced
     */
    public DeliveryServiceAdaptor(int sdsClientId, boolean traceDeliveryPackage)
    {
        this.sdsClientId = sdsClientId;
        this.traceDeliveryPackage = traceDeliveryPackage;
    }

    /** The client id given at construction. */
    public int getSdsClientId()
    {
        return sdsClientId;
    }

    /** Whether the packages sent are traced. */
    public boolean isTraceDeliveryPackage()
    {
        return traceDeliveryPackage;
    }
}
