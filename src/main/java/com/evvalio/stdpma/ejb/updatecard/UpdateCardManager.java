/*
 * Remote EJB view joining the container's EJBObject contract with the card-update business method.
 */
package com.evvalio.stdpma.ejb.updatecard;

import javax.ejb.EJBObject;

public interface UpdateCardManager extends EJBObject, UpdateCardManagerBusiness 
{
}
