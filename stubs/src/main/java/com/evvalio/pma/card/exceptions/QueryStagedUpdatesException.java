// Stand-in for the platform's QueryStagedUpdatesException: the staged updates of a card cannot be queried.
package com.evvalio.pma.card.exceptions;

public class QueryStagedUpdatesException extends Exception
{
    public QueryStagedUpdatesException(String message)
    {
        super(message);
    }
}
