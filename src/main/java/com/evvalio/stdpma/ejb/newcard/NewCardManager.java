package com.evvalio.stdpma.ejb.newcard;

import javax.ejb.EJBObject;

/**
 * Public interface to new card manager.
 */
public interface NewCardManager
   extends
      EJBObject,
      NewCardManagerBusiness
{
}
