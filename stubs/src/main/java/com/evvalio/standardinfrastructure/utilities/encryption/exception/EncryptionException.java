// Stand-in for the platform's EncryptionException: data could not be encrypted or decrypted (the stand-in's plain EncryptionUtils never fails).
package com.evvalio.standardinfrastructure.utilities.encryption.exception;

public class EncryptionException extends Exception
{
    public EncryptionException(String message)
    {
        super(message);
    }
}
