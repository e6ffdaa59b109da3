/*
 * Int chip status codes from 1 to 5; no constant uses 0, which is the default for an unset int.
 */
package com.evvalio.stdpma.ejb.common;

/**
 * Chip status values.
 *
 */
public class ChipStatus
{
	public final static int SUSPENDED   = 1; 
	public final static int CANCELLED   = 2;
	public final static int ACTIVE      = 3;
	public final static int EXPIRED     = 4;
	public final static int PENDING     = 5;
}
