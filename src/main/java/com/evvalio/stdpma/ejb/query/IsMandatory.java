package com.evvalio.stdpma.ejb.query;

/**
 * Class comprising the set of values an enumerated IsMandatory type can
 * take.
 * <p>
 * The IsMandatory describes a group to be either mandatory or not for
 * a request. 
 * NEITHER indicates that neither mandatory or not mandatory is valid
 * TRUE indicates that the group is mandatory for the request
 * FALSE indicates that the group is not mandatory for the request
 */

public class IsMandatory
{
  /**
   * These ints are stored in BusinessGroupInfo.isMandatory, where FALSE is the default.
   * Renumbering them changes that default's meaning.
   */
  public final static int FALSE = 0;
  public final static int TRUE = 1;
  public final static int NEITHER = 2;  
}
