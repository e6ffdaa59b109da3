/*
 * Serializable request carrying user, DataContext and an array of NameValuePair entries in
 * cardPersonalisationData; the array reference starts null.
 */
package com.evvalio.stdpma.data.query;

import com.evvalio.stdpma.data.issuer.DataContext;
import com.evvalio.stdpma.data.issuer.NameValuePair;

import java.io.Serializable;

public
class
	RequestByCardPersoData
implements
	Serializable
{

  public  UserType        user;

  public  DataContext     datacontext;

  public  NameValuePair   cardPersonalisationData[];

}
