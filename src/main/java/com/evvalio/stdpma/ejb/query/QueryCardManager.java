package com.evvalio.stdpma.ejb.query;

import javax.ejb.EJBObject;

/**
 * Public interface to query card manager.
 */
public interface QueryCardManager extends EJBObject, QueryCardManagerBusiness
{
}
