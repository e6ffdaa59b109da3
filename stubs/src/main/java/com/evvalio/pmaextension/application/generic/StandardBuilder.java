// Stand-in for the platform's StandardBuilder (the GlobalPlatform standard application builder): registered by name at initialisation; the building is not rebuilt here.
package com.evvalio.pmaextension.application.generic;

import com.evvalio.pma.application.BuildEngine;

public class StandardBuilder implements BuildEngine
{
}
