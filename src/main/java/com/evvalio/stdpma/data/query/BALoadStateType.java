/*
 * Defines three load-state constants with codes 0 to 2 and converts between a code and its shared
 * instance. The class is final, so no subclass can add values, but the protected constructor still
 * lets same-package code build more instances. from_int throws XMLException for any code other
 * than 0, 1 or 2, and toString returns the constant's name. Equality and hashing use the code, so
 * deserialized copies stay equal to the constants.
 */
package com.evvalio.stdpma.data.query;

import com.evvalio.stdpma.XMLException;

import java.io.Serializable;

public
final
class
	BALoadStateType
implements
    Serializable
{

  private final int _value;

  public static final int _mandatory    = 0;
  public static final int _optional     = 1;
  public static final int _neither      = 2;

  public static final BALoadStateType mandatory  = new BALoadStateType(_mandatory);
  public static final BALoadStateType optional   = new BALoadStateType(_optional);
  public static final BALoadStateType neither    = new BALoadStateType(_neither);

  protected BALoadStateType(int _vis_value)
  {
    _value = _vis_value;
  }

  public int value()
  {
    return(_value);
  }

  /**
   * E.g. 1 returns optional; 3 throws.
   */
  public static BALoadStateType from_int(int _vis_value)
                                                    throws XMLException
  {
    switch(_vis_value)
    {
      case _mandatory:
      {
        return(mandatory);
      }
      case _optional:
      {
        return(optional);
      }
      case _neither:
      {
        return(neither);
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
      case _mandatory:
      {
        return("mandatory");
      }
      case _optional:
      {
        return("optional");
      }
      case _neither:
      {
        return("neither");
      }
    }
    // Reached when the held code matches no case; returns text instead of throwing.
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
	if(_vis_input instanceof BALoadStateType)
	{
		return(_value == ((BALoadStateType)_vis_input)._value);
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
