// Stand-in for the platform's DestinationComponentSpecification: the persistent destination component specification, mapped to DESTINATION_COMPONENT_SPECS, with the attributes the mappings name.
package com.evvalio.sdsextension.creationdestination;

import java.math.BigDecimal;

public class DestinationComponentSpecification
{
    private String PMAStockReference;
    private String destinationStockReference;
    private BigDecimal primaryKey;
    private BureauWithManagementPreference tl_BureauWithManagementPreferenceForDestinationStockReferenceMap;

    /** The key under which the owning map holds this object. */
    public String getDestinationStockReference()
    {
        return destinationStockReference;
    }

    /** The PMA stock reference the bureau's stock reference stands for. */
    public String getPMAStockReference()
    {
        return PMAStockReference;
    }
}
