// Stand-in for the platform's Packager (the GlobalPlatform 2.1 standard packager): registered by name at initialisation; the packing is not rebuilt here.
package com.evvalio.pmaextension.platform.javaos.Standard;

public class Packager implements com.evvalio.pma.platform.Packager
{
}
