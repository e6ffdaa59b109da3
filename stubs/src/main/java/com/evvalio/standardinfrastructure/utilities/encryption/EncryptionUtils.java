// Stand-in for the platform's EncryptionUtils. NO CRYPTOGRAPHY: cryptography is not rebuilt here; data passes through unchanged (clear text, e.g. UTF-8).
package com.evvalio.standardinfrastructure.utilities.encryption;

import com.evvalio.standardinfrastructure.utilities.encryption.exception.EncryptionException;

import java.io.InputStream;

/**
 * The platform encrypts message bodies and files with keys of its secure store. The stand-in
 * host has no keys: "encrypted" data is the clear data itself, so a message or file made here
 * reads as plain text, and a clear one is read as it is.
 */
public class EncryptionUtils
{
    /**
     * The data unchanged (a copy).
     * @throws EncryptionException never here; kept for the callers that handle it
     */
    public static byte[] decrypt(byte[] data) throws EncryptionException
    {
        return data.clone();
    }

    /**
     * The data unchanged (a copy); the key alias and encoding name nothing here.
     * @throws EncryptionException never here; kept for the callers that handle it
     */
    public static byte[] encrypt(byte[] data, String keyAlias, String encoding) throws EncryptionException
    {
        return data.clone();
    }

    /**
     * The stream itself: its bytes are already clear.
     * @throws EncryptionException never here; kept for the callers that handle it
     */
    public static InputStream getClearStream(InputStream in) throws EncryptionException
    {
        return in;
    }
}
