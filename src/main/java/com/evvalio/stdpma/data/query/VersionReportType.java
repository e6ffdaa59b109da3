/*
 * Serializable record of scope, id, name and version strings, all null by default.
 */
package com.evvalio.stdpma.data.query;

import java.io.Serializable;

public
class
	VersionReportType
implements
	Serializable
{


  public  String  scope;


  public  String  id;


  public  String  name;


  public  String  version;

}
