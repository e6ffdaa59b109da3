/*
 * EJB home interface whose create() returns a QueryCardholderManager reference, or throws
 * CreateException if the container fails to create it.
 */
package com.evvalio.stdpma.ejb.query;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * Home interface for query cardholder manager.
 */
public interface QueryCardholderManagerHome
   extends
      EJBHome
{
  public QueryCardholderManager create()
    throws
      RemoteException,
      CreateException;
}
