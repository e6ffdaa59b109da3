// Stand-in for the secure delivery system's OperationResult: the outcome of one operation (on one business application) of a delivery package.
package com.evvalio.stdsds.ejb.destinationdelivery;

import java.io.Serializable;

public class OperationResult implements Serializable
{
    /** The operation's id within its package. */
    public int operationId;
    /** The business application the operation acts on. */
    public String businessApp;
    /** The card operation done (ADD, UPDATE, DELETE...). */
    public String cardOpr;
    /** Whether the operation succeeded. */
    public boolean successful;
    /** The operation's result code. */
    public int resultCode;
    /** The operation's result message, or null. */
    public String resultMessage;
}
