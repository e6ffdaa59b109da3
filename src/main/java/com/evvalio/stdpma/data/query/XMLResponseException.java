/*
 * Checked exception carrying only a message, with no error code.
 */
package com.evvalio.stdpma.data.query;

public
class
	XMLResponseException
  extends
	Exception
{
  public XMLResponseException(
		String message)
	{
    super(message);
	}

}
