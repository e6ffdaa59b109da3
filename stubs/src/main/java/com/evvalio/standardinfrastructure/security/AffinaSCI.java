// Stand-in for the platform's AffinaSCI: the secure crypto engine's client; no cryptography is rebuilt here.
package com.evvalio.standardinfrastructure.security;

import com.evvalio.securecrypto.CipherMode;
import com.evvalio.securecrypto.EncDec;
import com.evvalio.securecrypto.generickeyvalue.SCIKey;

public class AffinaSCI
{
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
