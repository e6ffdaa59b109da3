/*
 * Serializable user record of scope, id and an untyped role list that starts null.
 */
package com.evvalio.stdpma.data.query;

import java.io.Serializable;
import java.util.List;

public
class
	UserType
implements
	Serializable
{


  public  String  scope;


  public  String  id;


  public  List  role = null;

}
