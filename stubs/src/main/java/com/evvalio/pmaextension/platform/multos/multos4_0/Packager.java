// Stand-in for the platform's Packager (the MULTOS 4.0 packager): registered by name at initialisation; the packing is not rebuilt here.
package com.evvalio.pmaextension.platform.multos.multos4_0;

public class Packager implements com.evvalio.pma.platform.Packager
{
}
