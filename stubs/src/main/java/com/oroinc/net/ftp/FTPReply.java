// Stand-in for the old FTP library's reply codes: the reply classes, handed on to commons-net.
package com.oroinc.net.ftp;

public final class FTPReply
{
    private FTPReply()
    {
    }

    /** True for a 2xx reply: the command completed. */
    public static boolean isPositiveCompletion(int reply)
    {
        return org.apache.commons.net.ftp.FTPReply.isPositiveCompletion(reply);
    }
}
