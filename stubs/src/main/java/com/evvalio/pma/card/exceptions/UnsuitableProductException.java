// Stand-in for the platform's UnsuitableProductException: the product cannot serve the request.
package com.evvalio.pma.card.exceptions;

public class UnsuitableProductException extends Exception
{
    public UnsuitableProductException(String message)
    {
        super(message);
    }
}
