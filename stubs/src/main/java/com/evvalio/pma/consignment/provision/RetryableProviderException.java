// Stand-in for the platform's RetryableProviderException: a provider failure (a file that cannot be read or parsed) that a later run of the consignment may not meet again.
package com.evvalio.pma.consignment.provision;

public class RetryableProviderException extends ProviderException
{
    /**
     * @param message the error text
     */
    public RetryableProviderException(String message)
    {
        super(0, message, true);
    }
}
