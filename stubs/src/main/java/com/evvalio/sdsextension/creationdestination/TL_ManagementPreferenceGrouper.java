// Stand-in for the platform's TL_ManagementPreferenceGrouper: the persistent tl management preference grouper, mapped to STOCK_PREFERENCES, with the attributes the mappings name.
package com.evvalio.sdsextension.creationdestination;

import java.math.BigDecimal;

public class TL_ManagementPreferenceGrouper
{
    private BigDecimal primaryKey;
    private String productId;
    private String destinationStockReference;
    private BureauWithManagementPreference tl_BureauWithManagementPreferenceForProductIdMap;

    /** The key under which the owning map holds this object. */
    public String getProductId()
    {
        return productId;
    }

    /** The bureau's stock reference preferred for the product. */
    public String getDestinationStockReference()
    {
        return destinationStockReference;
    }
}
