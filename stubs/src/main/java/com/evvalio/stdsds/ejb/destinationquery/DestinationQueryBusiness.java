// Stand-in for the secure delivery system's DestinationQueryBusiness: what a destination holds for a card.
package com.evvalio.stdsds.ejb.destinationquery;

import com.evvalio.stdsds.ejb.common.DestinationId;
import com.evvalio.stdsds.ejb.common.StagedPackage;
import com.evvalio.stdsds.ejb.common.User;
import com.evvalio.stdsds.ejb.exception.AccessViolationException;
import com.evvalio.stdsds.ejb.exception.InvalidDestinationException;
import com.evvalio.stdsds.ejb.exception.SdsException;
import java.rmi.RemoteException;

public interface DestinationQueryBusiness
{
    /**
     * The packages the destination holds for the card, an empty array when it holds none.
     * @throws InvalidDestinationException when no destination has the scope and id
     */
    StagedPackage[] queryStagedPackages(User user, DestinationId destinationId, String cardId)
        throws InvalidDestinationException, AccessViolationException, SdsException, RemoteException;
}
