// Stand-in for the platform's StagedPart: the persistent staged part, mapped to STAGED_DELIVERY_PARTS, with the attributes the mappings name.
package com.evvalio.pma.card.stageddelivery;

import com.evvalio.pma.card.manifestproductpart.ManifestProductPart;
import java.math.BigDecimal;

public class StagedPart
{
    private Boolean isAdd;
    private BigDecimal primaryKey;
    private ManifestProductPart part;
    private StagedDelivery staged;

    /** An empty staged part, as the persistence builds it before reading a row. */
    public StagedPart()
    {
    }

    /** The manifest part, loaded (else deleted) by the delivery given. */
    StagedPart(ManifestProductPart part, boolean add, StagedDelivery staged)
    {
        this.part = part;
        this.isAdd = Boolean.valueOf(add);
        this.staged = staged;
    }

    /** The manifest part the staged part delivers. */
    public ManifestProductPart getPart()
    {
        return part;
    }

    /** Whether the delivery loads the part (else it deletes it). */
    public boolean isAdd()
    {
        return Boolean.TRUE.equals(isAdd);
    }
}
