// Stand-in for the platform's CursoredStreamIterator: iterates over a cursored stream, reading rows as it goes, and closes the stream at its end.
package com.evvalio.standardinfrastructure.database;

import java.util.Iterator;
import java.util.NoSuchElementException;

import org.eclipse.persistence.queries.CursoredStream;

public class CursoredStreamIterator implements Iterator
{
    private final CursoredStream stream;
    private boolean finished;

    /** An iterator over the stream's objects. */
    public CursoredStreamIterator(CursoredStream stream)
    {
        this.stream = stream;
    }

    /** Whether the stream has another object; the stream is closed when it has none. */
    public boolean hasNext()
    {
        if (finished)
        {
            return false;
        }
        // The stream may hold rows it has read already after its result set is closed, so its
        // end is asked of atEnd, not of isClosed.
        if (stream.atEnd())
        {
            stream.close();
            finished = true;
            return false;
        }
        return true;
    }

    /** The stream's next object. */
    public Object next()
    {
        if (!hasNext())
        {
            throw new NoSuchElementException();
        }
        return stream.read();
    }

    /** Not supported: the stream is read-only. */
    public void remove()
    {
        throw new UnsupportedOperationException();
    }
}
