// Stand-in for the platform's DeliveryPackageAlreadyDeliveredException: the delivery package has already been delivered to the card.
package com.evvalio.pma.card.exceptions;

public class DeliveryPackageAlreadyDeliveredException extends Exception
{
    public DeliveryPackageAlreadyDeliveredException(String message)
    {
        super(message);
    }
}
