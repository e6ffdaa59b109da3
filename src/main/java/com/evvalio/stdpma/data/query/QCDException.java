/*
 * Checked exception with a public int errorcode, left at 0 unless the two-argument constructor
 * sets it.
 */
package com.evvalio.stdpma.data.query;

public
class
	QCDException
  extends
	Exception
{


  public  int   errorcode;

  public QCDException( 
		String	message)
	{
    super(message);
	}

  public QCDException( 
		String	message,
		int			error)
	{
    super(message);

    errorcode = error;
	}

}
