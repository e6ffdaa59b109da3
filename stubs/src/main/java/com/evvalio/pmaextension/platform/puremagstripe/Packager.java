// Stand-in for the platform's Packager (the pure magnetic stripe packager): registered by name at initialisation; the packing is not rebuilt here.
package com.evvalio.pmaextension.platform.puremagstripe;

public class Packager implements com.evvalio.pma.platform.Packager
{
}
