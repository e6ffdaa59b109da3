package com.evvalio.stdpma.ejb.query;

import javax.ejb.EJBObject;

/**
 * Public interface to query cardholder manager.
 */
public interface QueryCardholderManager
   extends
      EJBObject,
      QueryCardholderManagerBusiness
{
}
