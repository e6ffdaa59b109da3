/*
 * Plain int constants for card request kinds, with each code from 0 to 10 used once; because they
 * are not an enum, nothing stops other int values being passed where one is expected.
 */
package com.evvalio.stdpma.ejb.common;

/**
 * Card Request Types.
 *
 */
public class CardRequestType
{
	public final static int CREATE                  = 0; 
	public final static int UPDATE                  = 1; 
	public final static int RENEW                   = 2;
	public final static int REPLACE                 = 3;
	public final static int SET_CHIP_STATUS         = 4;
	public final static int RETRIEVE_UNBLOCK_PIN    = 5;
	public final static int UPLOAD_CARD_MANIFEST    = 6;
	public final static int DELETE_STAGED_UPDATE    = 7;
	
	public final static int OTHER                   = 8; 

	public final static int PURGE_SUPERSEDED_CARD   = 9;
	
	public final static int EMVSCRIPT_REQUEST       = 10;

}
