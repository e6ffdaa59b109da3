/*
 * Serializable pair of scope and id strings, both null until assigned.
 */
package com.evvalio.stdpma.data.query;

import java.io.Serializable;

public
class
	BureauType
implements
    Serializable
{


    public  String  scope;


    public  String  id;

}
