// Stand-in for the platform's Packager (the VOP 2.1 packager): registered by name at initialisation; the packing is not rebuilt here.
package com.evvalio.pmaextension.platform.javaos.VOP_2_1;

public class Packager implements com.evvalio.pma.platform.Packager
{
}
