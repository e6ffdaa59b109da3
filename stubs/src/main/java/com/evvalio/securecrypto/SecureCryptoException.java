// Stand-in for the platform's SecureCryptoException: a secure crypto engine operation failed.
package com.evvalio.securecrypto;

public class SecureCryptoException extends Exception
{
    /** An exception with the reason given. */
    public SecureCryptoException(String message)
    {
        super(message);
    }
}
