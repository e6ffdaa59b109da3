// Stand-in for the platform's DeliveryPackageNotLastAddedException: a later delivery package exists for the card.
package com.evvalio.pma.card.exceptions;

public class DeliveryPackageNotLastAddedException extends Exception
{
    public DeliveryPackageNotLastAddedException(String message)
    {
        super(message);
    }
}
