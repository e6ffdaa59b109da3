/*
 * Defines six chip-status constants with codes 0 to 5, each a shared instance that converts to and
 * from its int code. from_int looks up the shared constant and throws XMLException for any code
 * outside 0 to 5. toString returns the constant's name. Equality and hashing rest on the code, so
 * a deserialized copy equals and hashes like the constant it was written from.
 */
package com.evvalio.stdpma.data.query;

import com.evvalio.stdpma.XMLException;

import java.io.Serializable;

public
class
	ChipStatusType
implements
    Serializable
{
  /**
   * Code read by value, equals, hashCode and both switch statements; set once in the constructor.
   */
  private final int _value;

  public static final int _suspended  = 0;
  public static final int _cancelled  = 1;
  public static final int _active     = 2;
  public static final int _expired    = 3;
  public static final int _pending    = 4;
  public static final int _notavailable = 5;

  public static final ChipStatusType suspended = new ChipStatusType(_suspended);
  public static final ChipStatusType cancelled = new ChipStatusType(_cancelled);
  public static final ChipStatusType active   = new ChipStatusType(_active);
  public static final ChipStatusType expired  = new ChipStatusType(_expired);
  public static final ChipStatusType pending  = new ChipStatusType(_pending);
  public static final ChipStatusType notavailable = new ChipStatusType(_notavailable);

  /**
   * Not public, and it stores the code without a range check; codes arriving from outside are
   * validated by from_int, not here.
   */
  protected ChipStatusType(int _vis_value)
  {
    _value = _vis_value;
  }

  public int value()
  {
    return(_value);
  }

  /**
   * E.g. 2 returns active and 5 returns notavailable; 6 or any negative code throws.
   */
  public static ChipStatusType from_int(int _vis_value)
                                                    throws XMLException
  {
    switch(_vis_value)
    {
      case _suspended:
      {
        return(suspended);
      }
      case _cancelled:
      {
        return(cancelled);
      }
      case _active:
      {
        return(active);
      }
      case _expired:
      {
        return(expired);
      }
      case _pending:
      {
        return(pending);
      }
      case _notavailable:
      {
        return(notavailable);
      }
      default:
      {
        throw new XMLException("BALoadStateType out of bounds");
      }
    }
  }

  public String toString()
  {
    switch(_value)
    {
      case _suspended:
      {
        return("suspended");
      }
      case _cancelled:
      {
        return("cancelled");
      }
      case _active:
      {
        return("active");
      }
      case _expired:
      {
        return("expired");
      }
      case _pending:
      {
        return("pending");
      }
      case _notavailable:
      {
        return("notavailable");
      }
    }
    // Fallback when the held code matches none of the six cases; returns text instead of throwing.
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
	if(_vis_input instanceof ChipStatusType)
	{
		return(_value == ((ChipStatusType)_vis_input)._value);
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
