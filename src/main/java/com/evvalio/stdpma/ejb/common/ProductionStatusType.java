/*
 * Serializable wrapper around a single long, cardPersoDate, referenced from BasicCardInformation.
 */
package com.evvalio.stdpma.ejb.common;

import java.io.Serializable;

public class ProductionStatusType implements Serializable
{
	public static final long serialVersionUID = -2857261475282965361L;
	
	public long cardPersoDate;
}
