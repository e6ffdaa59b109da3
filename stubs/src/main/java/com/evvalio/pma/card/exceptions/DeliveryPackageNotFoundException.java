// Stand-in for the platform's DeliveryPackageNotFoundException: the delivery package named by a request does not exist.
package com.evvalio.pma.card.exceptions;

public class DeliveryPackageNotFoundException extends Exception
{
    public DeliveryPackageNotFoundException(String message)
    {
        super(message);
    }
}
