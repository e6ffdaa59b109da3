/*
 * Checked exception whose errorcode defaults to 0 and is set only by the two-argument constructor.
 */
package com.evvalio.stdpma.data.query;

public
class
	QCMException
  extends
	Exception
{


  public  int   errorcode;

  public QCMException(
		String	message)
	{
    super(message);
	}

  public QCMException(
		String	message,
		int			error)
	{
    super(message);

    errorcode = error;
	}

}
