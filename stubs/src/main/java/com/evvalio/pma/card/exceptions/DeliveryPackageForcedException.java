// Stand-in for the platform's DeliveryPackageForcedException: the delivery package is forced and cannot be deleted.
package com.evvalio.pma.card.exceptions;

public class DeliveryPackageForcedException extends Exception
{
    public DeliveryPackageForcedException(String message)
    {
        super(message);
    }
}
