/*
 * Checked exception carrying a message and an int errorcode; errorcode stays 0 when the
 * one-argument constructor is used.
 */
package com.evvalio.stdpma.data.query;

public
class
	CardDetailsException
  extends
	Exception
{


  public  int   errorcode;

  public CardDetailsException(
    String message)
  {
    super(message);
  }

  public CardDetailsException(
    String message,
    int error)
  {
    super(message);

    errorcode = error;
  }

}
