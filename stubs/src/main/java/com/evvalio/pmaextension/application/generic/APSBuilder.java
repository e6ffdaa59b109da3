// Stand-in for the platform's APSBuilder (the APS application builder): registered by name at initialisation; the building is not rebuilt here.
package com.evvalio.pmaextension.application.generic;

import com.evvalio.pma.application.BuildEngine;

public class APSBuilder implements BuildEngine
{
}
