package com.evvalio.stdpma.ejbimpl.utility;

import com.evvalio.pma.idl.NV;
import com.evvalio.stdpma.ejb.common.NVData;

import java.util.HashMap;

/*
 * The purpose of this class is to provide manipulation functions for NV names and values pairs
 */
public class NVUtilities 
{
	public NVUtilities() {
		super();
	}
	
	/**
	 * NVUtilities of the API object is to create
	 * a dicionary of the NV name/values passed in so
	 * that they can be retrieved by text-key
	 * Thus avoiding the need to itterate through the array of NVs 
	 * every time we need to access a particular attribute
	 * 
	 * @param nvs 
	 * @return java.util.HashMap
	 */
	public static HashMap NVtoHashMap( 
		NV[] nvs)  
	{
		// A later NV with the same name overwrites the earlier value; a null array throws
		// NullPointerException, and an empty one gives an empty map.
		HashMap map = new HashMap();
		for (int i=0;i < nvs.length; i++) {
			NV nv = nvs[i];
			map.put(nv.name,nv.value);
		}
		return map;
		
	}
	
	/**
	 * Method createNVData.  Convenience method to build NVData objects from name and value strings
	 * 
	 * @param name 
	 * @param value 
	 * @return NVData
	 */
	public static NVData createNVData(String name, String value) 
	{
		NVData data = new NVData();	
		data.name  = name;
		data.value = value;
		return data;

	}	

}
