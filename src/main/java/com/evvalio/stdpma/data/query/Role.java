/*
 * Serializable pair of Scope and Id strings, both null until set.
 */
package com.evvalio.stdpma.data.query;

import java.io.Serializable;


public
class
	Role
implements
	Serializable
{


  public  String  Scope;


  public  String  Id;

}
