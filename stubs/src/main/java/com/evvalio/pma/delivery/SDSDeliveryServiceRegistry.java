// Stand-in for the platform's SDSDeliveryServiceRegistry: holds the default delivery service of the process.
package com.evvalio.pma.delivery;

public class SDSDeliveryServiceRegistry
{
    private static final SDSDeliveryServiceRegistry instance = new SDSDeliveryServiceRegistry();

    private volatile DeliveryService defaultDeliveryService;

    /** The one registry of the process. */
    public static SDSDeliveryServiceRegistry getInstance()
    {
        return instance;
    }

    /** Makes the service the default, replacing the one set before. */
    public void setDefaultDeliveryService(DeliveryService deliveryService)
    {
        defaultDeliveryService = deliveryService;
    }

    /** The default delivery service, or null before one is set. */
    public DeliveryService getDefaultDeliveryService()
    {
        return defaultDeliveryService;
    }
}
