/*
 * Checked exception pairing a message with an int errorcode, which stays 0 for the one-argument
 * form.
 */
package com.evvalio.stdpma.data.query;

public
class
	QSUException
  extends
	Exception
{


  public  int   errorcode;

  public QSUException(
		String	message)
	{
    super(message);
	}

  public QSUException(
		String	message,
		int			error)
	{
    super(message);

    errorcode = error;
	}

}
