/*
 * Checked exception adding an int errorcode that only the two-argument constructor assigns.
 */
package com.evvalio.stdpma.data.query;

public
class
	QCHException
  extends
	Exception
{


  public  int   errorcode;

  public QCHException(
		String	message)
	{
    super(message);
	}

  public QCHException(
		String	message,
		int			error)
	{
    super(message);

    errorcode = error;
	}

}
