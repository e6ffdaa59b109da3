// Stand-in for the old FTP library's closed-connection error: an IOException, as commons-net's.
package com.oroinc.net.ftp;

public class FTPConnectionClosedException extends org.apache.commons.net.ftp.FTPConnectionClosedException
{
    private static final long serialVersionUID = 1L;

    public FTPConnectionClosedException(String message)
    {
        super(message);
    }
}
