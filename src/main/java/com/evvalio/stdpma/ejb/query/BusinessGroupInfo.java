package com.evvalio.stdpma.ejb.query;

import com.evvalio.stdpma.ejb.common.VersionedItem;

import java.io.Serializable;

/**
 * Class comprising details of a business group which is required to be
 * considered during a request
 * <p>
 * Such a business group may be in the manifest of the card type
 * selected or may be one which is not in the manifest which the user
 * can retrieve from the card manager data base
 * 
 * Card Manager allows users to select business groups which are currently
 * in the manifest of the card product selected or add business group to
 * a card request.
 */
public class BusinessGroupInfo implements Serializable
{
  /**
   * Keep this value stable for serialization. isMandatory is an int holding the IsMandatory
   * constants, not a boolean. It defaults to FALSE (0), and NEITHER (2) means either choice is
   * valid. size is in bytes.
   */
  public static final long serialVersionUID = -4760341403848806358L;
     
  /*
   * Business group to be delivered.
   */
   
  public VersionedItem businessGroup;
  
  /*
   * Type of the business (platform, card manager, etc.)
   */
   
  public String type;

  /*
   * size of the business (number of bytes)
   */
   
  public long size;
      
  /**
   * Some business groups may be used to perform more than one type of action
   * according to the business rules attached to them. Other business groups
   * may only provide one type of action.
   * 
   * The default is for a business group NOT to be mandatory for the request 
   * In effect this allows a suser to change the default for mandatory
   * business group provided by the user interface
   * <p>
   */
   
  public int isMandatory = IsMandatory.FALSE;
}
