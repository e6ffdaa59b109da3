// Stand-in for the platform's BusinessProductConfigurationException: a business product is not configured with a product.
package com.evvalio.pma.product;

public class BusinessProductConfigurationException extends Exception
{
    /**
     * @param message what went wrong
     */
    public BusinessProductConfigurationException(String message)
    {
        super(message);
    }
}
