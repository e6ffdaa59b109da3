// Stand-in for the old FTP library's stream utilities: copying a stream, handed on to commons-net.
package com.oroinc.io;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class Util
{
    private Util()
    {
    }

    /**
     * Copy the whole source stream to the destination; neither stream is closed.
     * @return the number of bytes copied
     */
    public static long copyStream(InputStream source, OutputStream dest) throws IOException
    {
        return org.apache.commons.net.io.Util.copyStream(source, dest);
    }
}
