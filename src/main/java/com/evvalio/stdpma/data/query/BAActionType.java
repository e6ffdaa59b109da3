/*
 * Defines five shared action constants, each wrapping an int code from 0 to 4, and converts
 * between a code and its constant. from_int maps a code back to its shared instance and throws
 * XMLException for anything outside 0 to 4. toString yields the constant's lower-case name.
 * Equality compares codes rather than references, so a deserialized copy, which is a distinct
 * object, still equals the matching constant.
 */
package com.evvalio.stdpma.data.query;

import com.evvalio.stdpma.XMLException;

import java.io.Serializable;

public
class
	BAActionType
implements
    Serializable
{

  /**
   * Code read by value, equals, hashCode and both switch statements.
   */
  private final int _value;

  public static final int _add      = 0;
  public static final int _delete   = 1;
  public static final int _update   = 2;
  public static final int _reperso  = 3;
  public static final int _none     = 4;

  public static final BAActionType add      = new BAActionType(_add);
  public static final BAActionType delete   = new BAActionType(_delete);
  public static final BAActionType update   = new BAActionType(_update);
  public static final BAActionType reperso  = new BAActionType(_reperso);
  public static final BAActionType none     = new BAActionType(_none);

  /**
   * Not public, so code in other packages that does not subclass this type gets instances from the
   * constants or from_int; the code is not range-checked here.
   */
  protected BAActionType(int _vis_value)
  {
    _value = _vis_value;
  }

  public int value()
  {
    return(_value);
  }

  /**
   * Returns the shared constant for a code, e.g. 2 gives update; -1 or 5 throws.
   */
  public static BAActionType from_int(int _vis_value)
                                                throws XMLException
  {
    switch(_vis_value)
    {
      case _add:
      {
        return(add);
      }
      case _delete:
      {
        return(delete);
      }
      case _update:
      {
        return(update);
      }
      case _reperso:
      {
        return(reperso);
      }
      case _none:
      {
        return(none);
      }
      default:
      {
        throw new XMLException("BAActionType out of bounds");
      }
    }
  }

  public String toString()
  {
    switch(_value)
    {
      case _add:
      {
        return("add");
      }
      case _delete:
      {
        return("delete");
      }
      case _update:
      {
        return("update");
      }
      case _reperso:
      {
        return("reperso");
      }
      case _none:
      {
        return("none");
      }
    }
    // Reached when the held code matches none of the five cases; unlike from_int, no exception is
    // thrown here.
    return("BAActionType out of bounds");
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
	if(_vis_input instanceof BAActionType)
	{
		return(_value == ((BAActionType)_vis_input)._value);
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
