// Stand-in for the platform's StagedPart: the persistent staged part, mapped to STAGED_DELIVERY_PARTS, with the attributes the mappings name.
package com.evvalio.pma.card.stageddelivery;

import com.evvalio.pma.card.manifestproductpart.ManifestProductPart;
import com.evvalio.pma.card.partactions.CardRequest;
import com.evvalio.pma.card.partactions.RequestPartDetails;
import java.math.BigDecimal;
import java.util.Collections;
import java.util.Iterator;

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

    /**
     * What the delivery does to the part: 0 delete; else as the update request that staged it acts
     * on the part: 2 update, 3 re-personalise, 1 load (add).
     */
    public int getAction()
    {
        if (!isAdd())
        {
            return 0;
        }
        CardRequest request = part.getManifestProduct().getRequest();
        for (Iterator i = request == null ? Collections.emptyIterator() : request.getProductPartDetails().getRequestPartDetails(); i.hasNext();)
        {
            RequestPartDetails details = (RequestPartDetails)i.next();
            if (details.getProductPartId().equals(part.getPart().getId()))
            {
                return details.getAction() == 1 ? 2 : details.getAction() == 4 ? 3 : 1;
            }
        }
        return 1;
    }
}
