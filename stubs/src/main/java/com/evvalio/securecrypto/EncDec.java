// Stand-in for the platform's EncDec: whether the secure crypto engine encrypts or decrypts.
package com.evvalio.securecrypto;

public enum EncDec
{
    encrypt, decrypt
}
