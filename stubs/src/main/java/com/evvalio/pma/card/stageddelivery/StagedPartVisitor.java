// Stand-in for the platform's StagedPartVisitor: visits each part of a staged delivery with what the delivery does to it.
package com.evvalio.pma.card.stageddelivery;

import com.evvalio.pma.card.manifestproductpart.ManifestProductPart;

public interface StagedPartVisitor
{
    /**
     * @param part the part of the card's manifest
     * @param action 0 delete, 1 load
     */
    void visitStagedPart(ManifestProductPart part, int action);
}
