// Stand-in for the platform's MultosEMVBuilder (the MULTOS EMV application builder): registered by name at initialisation; the building is not rebuilt here.
package com.evvalio.pmaextension.application.emv;

import com.evvalio.pma.application.BuildEngine;

public class MultosEMVBuilder implements BuildEngine
{
}
