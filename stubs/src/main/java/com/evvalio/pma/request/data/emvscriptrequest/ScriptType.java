// Stand-in for the platform's ScriptType: the kind of a script status update and the script request it concerns.
package com.evvalio.pma.request.data.emvscriptrequest;

import java.io.Serializable;

/**
 * The kind of update (0 staged, 1 sent, 2 delivered, 3 deleted) and the script request's numbers.
 */
public class ScriptType implements Serializable
{
    private int scriptType;
    private String requestID;
    private int scriptSequenceNumber;
    private int autoRetryCount;

    /** Sets the kind of update: 0 staged, 1 sent, 2 delivered, 3 deleted. */
    public void setScriptType(int scriptType)
    {
        this.scriptType = scriptType;
    }

    /** Sets the id of the script request. */
    public void setRequestID(String requestID)
    {
        this.requestID = requestID;
    }

    /** Sets the sequence number of the script. */
    public void setScriptSequenceNumber(int scriptSequenceNumber)
    {
        this.scriptSequenceNumber = scriptSequenceNumber;
    }

    /** Sets the number of automatic retries. */
    public void setAutoRetryCount(int autoRetryCount)
    {
        this.autoRetryCount = autoRetryCount;
    }

    /** The kind of update: 0 staged, 1 sent, 2 delivered, 3 deleted. */
    public int getScriptType()
    {
        return scriptType;
    }

    /** The sequence number of the script. */
    public int getScriptSequenceNumber()
    {
        return scriptSequenceNumber;
    }
}
