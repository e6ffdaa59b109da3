/*
 * Remote EJB view that adds the business method importCardsFileAlert to EJBObject.
 */
package com.evvalio.stdpma.ejb.introducedcard;

import javax.ejb.EJBObject;

public interface IntroducedCardManager extends EJBObject, IntroducedCardManagerBusiness
{
}
