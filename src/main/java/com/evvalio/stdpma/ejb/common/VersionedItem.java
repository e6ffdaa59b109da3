/*
 * Serializable triple of string id, name and version that identifies an item.
 */
package com.evvalio.stdpma.ejb.common;

import java.io.Serializable;

public class VersionedItem implements Serializable
{
	public static final long serialVersionUID = -893066808420237373L;
	
	public String id;
	public String name;
	public String version;
}
