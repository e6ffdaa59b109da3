/*
 * Remote component interface exposing the initialise, start and stop operations.
 */
package com.evvalio.stdpma.ejbinternal.request;

import javax.ejb.EJBObject;

public interface RequestInitialise extends EJBObject, RequestInitialiseBusiness
{
}
