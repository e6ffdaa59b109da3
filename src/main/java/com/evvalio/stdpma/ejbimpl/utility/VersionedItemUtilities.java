package com.evvalio.stdpma.ejbimpl.utility;

import com.evvalio.stdpma.ejb.common.VersionedItem;

public class VersionedItemUtilities 
{
	/**
	 * Method createVersionedItem.
	 * Utility method to build a Versioned Item
	 * @param id 
	 * @param version 
	 * @param name 
	 * @return VersionedItem
	 */
	public static VersionedItem createVersionedItem(String id, String version, String name) 
	{
		// Arguments are stored as given, with no null or format checks.
		VersionedItem vi = new VersionedItem();	
		vi.id      = id;
		vi.version = version;
		vi.name    = name;
		return vi;
	}
}
