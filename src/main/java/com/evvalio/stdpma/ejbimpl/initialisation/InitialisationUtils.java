package com.evvalio.stdpma.ejbimpl.initialisation;

import com.evvalio.standardinfrastructure.ejb.utils.BeanProperty;

import javax.ejb.CreateException;

/**
 * Static wrappers over BeanProperty. getStringOption casts the result, so a non-String value under
 * the name raises ClassCastException. Only the integer and boolean readers declare
 * CreateException.
 */
public class InitialisationUtils 
	{
	/**
	 * Get string property value with optional default value
	 * @param name - property name
	 * @param default_value - default property value
	 * @return the property value
	 */
	public static String getStringOption(String name, String default_value)
		{ return (String) BeanProperty.getObject(name, default_value); 			}
	
	/**
	 * Get int property value with optional default value
	 * @param name
	 * @param default_value
	 * @return the property value
	 * @throws CreateException
	 */
	public static Integer getIntOption(String name, Integer default_value) throws CreateException
		{ return BeanProperty.getInteger(name, default_value); }

	
	/**
	 * Get boolean optional property
	 * @param name
	 * @param default_value
	 * @return the property value
	 * @throws CreateException
	 */
	public static Boolean getBooleanOption(String name, Boolean default_value) throws CreateException
		{ return BeanProperty.getBoolean(name, default_value); }
	}
