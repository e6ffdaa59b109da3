// Stand-in for the platform's CipherMode: the block cipher modes the secure crypto engine offers.
package com.evvalio.securecrypto;

public enum CipherMode
{
    ECB, CBC
}
