// Stand-in for the platform's ReplacerOutputStream: the stream the batch file writer marshals through; here it passes every byte on unchanged.
package com.evvalio.standardinfrastructure.utilities;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes through to the wrapped stream. Closing it is left to the owner of the wrapped stream.
 */
public class ReplacerOutputStream extends FilterOutputStream
{
    /**
     * Wraps out.
     */
    public ReplacerOutputStream(OutputStream out)
    {
        super(out);
    }

    @Override
    public void write(byte[] b, int off, int len) throws IOException
    {
        out.write(b, off, len);
    }
}
