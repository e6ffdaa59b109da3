// Stand-in for the platform's ProductNotFoundException: the product of the request is unknown.
package com.evvalio.pma.card.exceptions;

public class ProductNotFoundException extends Exception
{
    public ProductNotFoundException(String message)
    {
        super(message);
    }
}
