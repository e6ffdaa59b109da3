package com.evvalio.stdpma.ejb.query;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * Home interface for query card manager.
 */
public interface QueryCardManagerHome extends EJBHome
{
  /**
   * CreateException reports that the container could not create the bean.
   */
  public QueryCardManager create() throws RemoteException, CreateException;
}
