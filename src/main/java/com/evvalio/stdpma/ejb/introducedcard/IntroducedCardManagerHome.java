/*
 * EJB home interface whose create() gives clients an IntroducedCardManager remote reference.
 */
package com.evvalio.stdpma.ejb.introducedcard;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface IntroducedCardManagerHome extends EJBHome
{
  public IntroducedCardManager create() throws RemoteException, CreateException;
}
