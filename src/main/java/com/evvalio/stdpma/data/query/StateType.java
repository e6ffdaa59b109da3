/*
 * Defines thirteen state constants with codes 0 to 12, each a shared instance, and converts
 * between a code and its constant. from_int maps a code back to its shared constant and throws
 * XMLException for anything outside 0 to 12. toString returns the constant's lower-case name.
 * Equality and hashing compare only the code, so a deserialized copy equals and hashes like the
 * constant it came from. Nothing here orders or compares states beyond equality, so this type does
 * not check which state may follow which.
 */
package com.evvalio.stdpma.data.query;

import com.evvalio.stdpma.XMLException;

import java.io.Serializable;

public
class
	StateType
implements
    Serializable
{


  /**
   * Code set once in the constructor and read by value, equals, hashCode and both switch
   * statements.
   */
  private final int _value;

    /**
     * Codes run without gaps from 0 to 12; any code added here also needs a case in both from_int
     * and toString.
     */
    public static final int _initial    = 0;
    public static final int _created    = 1;
    public static final int _validated  = 2;
    public static final int _ready      = 3;
    public static final int _gatheringdata  = 4;
    public static final int _datagathered   = 5;
    public static final int _addedtodeliverypackage = 6;
    public static final int _havedeliverypackage  = 7;
    public static final int _sentdeliverypackage  = 8;
    public static final int _deliveredtocard  = 9;
    public static final int _processed        = 10;
    public static final int _failedandrecovered = 11;
    public static final int _failedandnotrecovered = 12;

    /**
     * One shared instance per code. from_int returns these same objects, so reference comparison
     * works for values obtained through it, while equals also covers other instances with the same
     * code.
     */
    public static final StateType initial     = new StateType(_initial);
    public static final StateType created     = new StateType(_created);
    public static final StateType validated   = new StateType(_validated);
    public static final StateType ready       = new StateType(_ready);
    public static final StateType gatheringdata = new StateType(_gatheringdata);
    public static final StateType datagathered  = new StateType(_datagathered);
    public static final StateType addedtodeliverypackage  = new StateType(_addedtodeliverypackage);
    public static final StateType havedeliverypackage     = new StateType(_havedeliverypackage);
    public static final StateType sentdeliverypackage     = new StateType(_sentdeliverypackage);
    public static final StateType deliveredtocard         = new StateType(_deliveredtocard);
    public static final StateType processed               = new StateType(_processed);
    public static final StateType failedandrecovered      = new StateType(_failedandrecovered);
    public static final StateType failedandnotrecovered   = new StateType(_failedandnotrecovered);

  /**
   * Not public and does no range check; codes read from outside are validated by from_int.
   */
  protected StateType(int _vis_value)
  {
    _value = _vis_value;
  }

  public int value()
  {
    return(_value);
  }

  /**
   * E.g. 0 returns initial, 9 returns deliveredtocard and 12 returns failedandnotrecovered; 13 or
   * -1 throws.
   */
  public static StateType from_int(int _vis_value)
                                                    throws XMLException
  {
    switch(_vis_value)
    {
      case _initial:
      {
        return(initial);
      }
      case _created:
      {
        return(created);
      }
      case _validated:
      {
        return(validated);
      }
      case _ready:
      {
        return(ready);
      }
      case _gatheringdata:
      {
        return(gatheringdata);
      }
      case _datagathered:
      {
        return(datagathered);
      }
      case _addedtodeliverypackage:
      {
        return(addedtodeliverypackage);
      }
      case _havedeliverypackage:
      {
        return(havedeliverypackage);
      }
      case _sentdeliverypackage:
      {
        return(sentdeliverypackage);
      }
      case _deliveredtocard:
      {
        return(deliveredtocard);
      }
      case _processed:
      {
        return(processed);
      }
      case _failedandrecovered:
      {
        return(failedandrecovered);
      }
      case _failedandnotrecovered:
      {
        return(failedandnotrecovered);
      }
      default:
      {
        throw new XMLException("BALoadStateType out of bounds");
      }
    }
  }

  /**
   * The returned name matches the constant's field name, e.g. code 6 gives addedtodeliverypackage.
   */
  public String toString()
  {
    switch(_value)
    {
      case _initial:
      {
        return("initial");
      }
      case _created:
      {
        return("created");
      }
      case _validated:
      {
        return("validated");
      }
      case _ready:
      {
        return("ready");
      }
      case _gatheringdata:
      {
        return("gatheringdata");
      }
      case _datagathered:
      {
        return("datagathered");
      }
      case _addedtodeliverypackage:
      {
        return("addedtodeliverypackage");
      }
      case _havedeliverypackage:
      {
        return("havedeliverypackage");
      }
      case _sentdeliverypackage:
      {
        return("sentdeliverypackage");
      }
      case _deliveredtocard:
      {
        return("deliveredtocard");
      }
      case _processed:
      {
        return("processed");
      }
      case _failedandrecovered:
      {
        return("failedandrecovered");
      }
      case _failedandnotrecovered:
      {
        return("failedandnotrecovered");
      }
    }
    // Fallback when the held code matches none of the thirteen cases; returns text instead of
    // throwing.
    return("BALoadStateType out of bounds");
  }

public
	boolean
equals(
	Object _vis_input)
{
	if(this == _vis_input)
	{
    return(true);
	}
	if(_vis_input == null)
	{
    return(false);
	}
	// The instanceof test also accepts a subclass instance, which compares equal when its code
	// matches.
	if(_vis_input instanceof StateType)
	{
		return(_value == ((StateType)_vis_input)._value);
	}
	else
	{
		return(false);
	}
}

/**
 * Hashes the code that equals compares, so a deserialized copy hashes as its constant does.
 */
public
	int
hashCode()
{
	return(_value);
}
}
