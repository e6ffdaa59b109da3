// Stand-in for the platform's SCIKey: the sci key interface, which the descriptors and mappings name.
package com.evvalio.securecrypto.generickeyvalue;

public interface SCIKey
{
}
