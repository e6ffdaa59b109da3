// Stand-in for the platform's AffinaSCI: the secure crypto engine's client; no cryptography is rebuilt here.
package com.evvalio.standardinfrastructure.security;

import com.evvalio.securecrypto.PadMode;
import com.evvalio.securecrypto.SecureCryptoException;
import com.evvalio.securecrypto.generickeyvalue.SCIHashParams;
import com.evvalio.securecrypto.generickeyvalue.SCIKey;
import com.evvalio.standardinfrastructure.utilities.ParkWorkflowException;
import com.evvalio.securecrypto.CipherMode;
import com.evvalio.securecrypto.EncDec;

public class AffinaSCI
{
    /**
     * Signs the message with the key held by the secure crypto engine. No engine is present in
     * process, so the key cannot be used.
     * @throws SecureCryptoException always: there is no engine holding the key
     */
    public byte[] signMessage(byte[] message, SCIHashParams hash, PadMode padMode, SCIKey key)
        throws SecureCryptoException, ParkWorkflowException
    {
        throw new SecureCryptoException("No secure crypto engine holds the key to sign with (" + hash + ", " + padMode + ")");
    }

    /**
     * Enciphers or deciphers the data under the key. No cryptography is rebuilt here, so this always
     * fails; the caller's callers treat it as an engine failure.
     * @throws SCIException always
     */
    public byte[] cipherImage(byte[] data, EncDec direction, SCIKey key, CipherMode mode, byte[] iv) throws SCIException
    {
        throw new SCIException("The secure crypto engine is not available: " + direction + " " + mode + " not done");
    }
}
