/*
 * Defines three encoding constants with codes 0 to 2 and converts between a code and its shared
 * instance. from_int returns the constant for 0, 1 or 2 and throws XMLException otherwise, and
 * toString gives the constant's name. Equality and hashing compare codes, so copies produced by
 * deserialization match the constants.
 */
package com.evvalio.stdpma.data.query;

import com.evvalio.stdpma.XMLException;

import java.io.Serializable;

public
class
	EncodingType
implements
    Serializable
{
  /**
   * The code compared by equals, returned by value and switched on by toString.
   */
  private final int _value;

  public static final int _none       = 0;
  public static final int _hexvalue   = 1;
  public static final int _base64value = 2;

  public static final EncodingType none       = new EncodingType(_none);
  public static final EncodingType hexvalue   = new EncodingType(_hexvalue);
  public static final EncodingType base64value = new EncodingType(_base64value);

  protected EncodingType(int _vis_value)
  {
    _value = _vis_value;
  }

  public int value()
  {
    return(_value);
  }

  /**
   * E.g. 1 returns hexvalue; 3 throws.
   */
  public static EncodingType from_int(int _vis_value)
                                                    throws XMLException
  {
    switch(_vis_value)
    {
      case _none:
      {
        return(none);
      }
      case _hexvalue:
      {
        return(hexvalue);
      }
      case _base64value:
      {
        return(base64value);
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
      case _none:
      {
        return("none");
      }
      case _hexvalue:
      {
        return("hexvalue");
      }
      case _base64value:
      {
        return("base64value");
      }
    }
    // Fallback when the held code matches no case; returns text rather than throwing.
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
	if(_vis_input instanceof EncodingType)
	{
		return(_value == ((EncodingType)_vis_input)._value);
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
