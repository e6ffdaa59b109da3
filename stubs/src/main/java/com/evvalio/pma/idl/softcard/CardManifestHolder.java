// Stand-in for the platform's IDL holder of a card manifest structure (out parameter of the manifest queries).
package com.evvalio.pma.idl.softcard;

public final class CardManifestHolder
{
    public SoftCardManifest value;
}
