/*
 * EJB home whose create() returns a NewCardManager remote reference, or throws CreateException if
 * the container cannot create one.
 */
package com.evvalio.stdpma.ejb.newcard;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * Home interface for new card manager.
 */
public interface NewCardManagerHome
   extends
      EJBHome
{
  public NewCardManager create()
    throws
      RemoteException,
      CreateException;
}
