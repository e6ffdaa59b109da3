// Stand-in for the platform's RequestProvider: what a consignment workflow reads its requests through (begin, hasNext/next, skip, end).
package com.evvalio.pma.consignment.provision;

import com.evvalio.pma.request.Request;

public interface RequestProvider
{
    /** Prepares the provider; called once before the first hasNext. */
    void begin() throws ProviderException;

    /** Whether a request, or an error, is ready for next. */
    boolean hasNext() throws ProviderException;

    /** The next request (null when the pass makes none), or the pending error. */
    Request next() throws ProviderException;

    /** Passes over the next requests (those a previous run already made). */
    void skip(int count) throws ProviderException;

    /** Releases the provider; always called, also after an error. */
    void end() throws ProviderException;
}
