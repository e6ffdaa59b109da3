// Stand-in for the platform's FulfilmentData: the persistent fulfilment data, mapped to FULFILMENT_DATA, with the attributes the mappings name.
package com.evvalio.pma.miscellaneous;

import com.evvalio.pma.datastorage.SimpleDataStore;
import com.evvalio.standardinfrastructure.versioning.VersionMark;
import com.evvalio.standardinfrastructure.versioning.Versionable;
import java.math.BigDecimal;

public class FulfilmentData implements Versionable
{
    private BigDecimal primaryKey;
    private VersionMark mark;
    private SimpleDataStore store;
}
