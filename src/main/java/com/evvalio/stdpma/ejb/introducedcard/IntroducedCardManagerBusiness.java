/*
 * Declares the one business method that the remote interface exposes.
 */
package com.evvalio.stdpma.ejb.introducedcard;

import java.rmi.RemoteException;

public interface IntroducedCardManagerBusiness
{
  /**
   * Declares RemoteException, as EJB rules require for methods of a remote interface.
   */
  public void importCardsFileAlert( String scope, String organisationId,
                                    String operatingUnitId, int fileType,
                                    String fileRef )
    throws RemoteException;
}
