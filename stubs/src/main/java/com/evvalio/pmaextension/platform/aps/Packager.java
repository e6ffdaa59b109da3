// Stand-in for the platform's Packager (the APS packager): registered by name at initialisation; the packing is not rebuilt here.
package com.evvalio.pmaextension.platform.aps;

public class Packager implements com.evvalio.pma.platform.Packager
{
}
