package com.evvalio.stdpma.data.common;

import java.io.Serializable;

/**
 * Identifies an item by a unique id.
 * 
 *
 */
public class VersionType implements Serializable {
	/**
	 * The id of the item.
	 */
	public String id;
	/**
	 * version of the item. Optional.
	 */
	public String version;
}
