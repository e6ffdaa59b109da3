// Stand-in for the platform's CreationDestination: the creation destination interface, which the descriptors and mappings name.
package com.evvalio.sdsextension.creationdestination;

import org.omg.CORBA.StringHolder;
public interface CreationDestination
{

    /**
     * Chooses, among the PMA stock references available for the product, the one the destination
     * prefers, and gives it with the destination's own stock reference for it.
     * @throws NoPreferedStockReferenceAvailableException when none of them suits the destination
     */
    void getPreferedStockReferenceForCreation(String[] availablePMAStockReferences, String productId,
        StringHolder preferedPMAStockReference, StringHolder preferedDestinationStockReference)
        throws NoPreferedStockReferenceAvailableException;
}
