// Stand-in for the platform's TLVPackager (the TLV packager): registered by name at initialisation; the packing is not rebuilt here.
package com.evvalio.pmaextension.platform.TLV;

import com.evvalio.pma.platform.Packager;

public class TLVPackager implements Packager
{
}
