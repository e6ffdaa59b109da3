// Stand-in for the platform's delivery service: the client through which delivery packages go to the secure delivery system.
package com.evvalio.pma.delivery;

public interface DeliveryService
{
}
