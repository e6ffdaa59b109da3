// Stand-in for the platform's VSDCBuilderWith08Padding (the VSDC application builder with 08 padding): registered by name at initialisation; the building is not rebuilt here.
package com.evvalio.pmaextension.application.emv;

import com.evvalio.pma.application.BuildEngine;

public class VSDCBuilderWith08Padding implements BuildEngine
{
}
