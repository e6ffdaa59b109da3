// Stand-in for the platform's EMVScriptUpdate: the script status updates of one ESP message, in message order.
package com.evvalio.pma.request.data.emvscriptrequest;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Collects the updates read from one script status updates document.
 */
public class EMVScriptUpdate implements Serializable
{
    private List<ScriptUpdate> scriptUpdates = new ArrayList<ScriptUpdate>();

    /** Appends an update. */
    public void addScriptUpdate(ScriptUpdate update)
    {
        scriptUpdates.add(update);
    }

    /** The updates, in message order. */
    public ScriptUpdate[] getScriptUpdates()
    {
        return scriptUpdates.toArray(new ScriptUpdate[scriptUpdates.size()]);
    }
}
