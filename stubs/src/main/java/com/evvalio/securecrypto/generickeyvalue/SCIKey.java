// Stand-in for the platform's SCIKey: a key held for the secure crypto engine (encrypted keys and the like); data functions pass it through, and the mappings name it.
package com.evvalio.securecrypto.generickeyvalue;

public interface SCIKey
{
}
