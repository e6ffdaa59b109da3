/*
 * Defines eight request-kind constants with codes 0 to 7, each a shared instance. from_int turns
 * an int code back into its constant and throws XMLException for codes outside 0 to 7. toString
 * returns the constant's lower-case name. Equality and hashing use only the code, so two instances
 * with the same code, such as a constant and its deserialized copy, work interchangeably in
 * comparisons and as map keys.
 */
package com.evvalio.stdpma.data.query;

import com.evvalio.stdpma.XMLException;

import java.io.Serializable;

public
class
	RequestType
implements
    Serializable
{
  /**
   * Code that every method here reads; set once in the constructor.
   */
  private final int _value;

  public static final int _create         = 0;
  public static final int _update         = 1;
  public static final int _renew          = 2;
  public static final int _replace        = 3;
  public static final int _setchipstatus  = 4;
  public static final int _importcard     = 5;
  public static final int _deletestagedupdate = 6;
  public static final int _other          = 7;

  public static final RequestType create        = new RequestType(_create);
  public static final RequestType update        = new RequestType(_update);
  public static final RequestType renew         = new RequestType(_renew);
  public static final RequestType replace       = new RequestType(_replace);
  public static final RequestType setchipstatus = new RequestType(_setchipstatus);
  public static final RequestType importcard    = new RequestType(_importcard);
  public static final RequestType deletestagedupdate  = new RequestType(_deletestagedupdate);
  public static final RequestType other         = new RequestType(_other);

  /**
   * Not public and does no range check; codes arriving from outside are checked by from_int, not
   * here.
   */
  protected RequestType(int _vis_value)
  {
    _value = _vis_value;
  }

  public int value()
  {
    return(_value);
  }

  /**
   * E.g. 4 returns setchipstatus and 7 returns other; 8 or -1 throws.
   */
  public static RequestType from_int(int _vis_value)
                                                    throws XMLException
  {
    switch(_vis_value)
    {
      case _create:
      {
        return(create);
      }
      case _update:
      {
        return(update);
      }
      case _renew:
      {
        return(renew);
      }
      case _replace:
      {
        return(replace);
      }
      case _setchipstatus:
      {
        return(setchipstatus);
      }
      case _importcard:
      {
        return(importcard);
      }
      case _deletestagedupdate:
      {
        return(deletestagedupdate);
      }
      case _other:
      {
        return(other);
      }
      default:
      {
        throw new XMLException("RequestType out of bounds");
      }
    }
  }

  public String toString()
  {
    switch(_value)
    {
      case _create:
      {
        return("create");
      }
      case _update:
      {
        return("update");
      }
      case _renew:
      {
        return("renew");
      }
      case _replace:
      {
        return("replace");
      }
      case _setchipstatus:
      {
        return("setchipstatus");
      }
      case _importcard:
      {
        return("importcard");
      }
      case _deletestagedupdate:
      {
        return("deletestagedupdate");
      }
      case _other:
      {
        return("other");
      }
    }
    // Reached when the held code matches none of the eight cases; unlike from_int, it returns text
    // instead of throwing.
    return("RequestType out of bounds");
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
	if(_vis_input instanceof RequestType)
	{
		return(_value == ((RequestType)_vis_input)._value);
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
