package com.evvalio.stdpma.ejb.common;

/**
* This class contains constants to indicate the action to be performed on a given business group.
*
*/
public class BusinessGroupAction
{
	public final static int ADD     = 0;
	public final static int UPDATE  = 1;
	public final static int DELETE  = 2;
	/**
	 * NONE is the default action given to a new BusinessGroupOption.
	 */
	public final static int NONE    = 3;
	public final static int REPERSO = 4;
}
