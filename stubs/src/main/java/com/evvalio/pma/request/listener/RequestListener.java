// Stand-in for the platform's RequestListener: told when an operation request (such as a card status change) has been processed.
package com.evvalio.pma.request.listener;

import com.evvalio.pma.request.Request;

public interface RequestListener
{
    /** The request has been processed in the current unit of work. */
    void requestProcessed(Request request);
}
