// Stand-in for the platform's MChip4Builder (the M/Chip 4 application builder): registered by name at initialisation; the building is not rebuilt here.
package com.evvalio.pmaextension.application.emv;

import com.evvalio.pma.application.BuildEngine;

public class MChip4Builder implements BuildEngine
{
}
