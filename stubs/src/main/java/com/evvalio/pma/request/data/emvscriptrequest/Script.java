// Stand-in for the platform's Script: an EMV script with its commands, as reported in a script update.
package com.evvalio.pma.request.data.emvscriptrequest;

import java.io.Serializable;

/**
 * The script and its commands.
 */
public class Script implements Serializable
{
    private String businessFunctionID;
    private int businessFunctionGroup;
    private String scriptType;
    private int validDevices;
    private int priority;
    private int autoRestageLimit;
    private ScriptCommand[] scriptCommands;
    private ScriptValidPeriod validPeriod;

    /** Sets the id of the business function. */
    public void setBusinessFunctionID(String businessFunctionID)
    {
        this.businessFunctionID = businessFunctionID;
    }

    /** Sets the group of the business function. */
    public void setBusinessFunctionGroup(int businessFunctionGroup)
    {
        this.businessFunctionGroup = businessFunctionGroup;
    }

    /** Sets the kind of script. */
    public void setScriptType(String scriptType)
    {
        this.scriptType = scriptType;
    }

    /** Sets the devices the script may be sent through. */
    public void setValidDevices(int validDevices)
    {
        this.validDevices = validDevices;
    }

    /** Sets the priority. */
    public void setPriority(int priority)
    {
        this.priority = priority;
    }

    /** Sets the number of times the script may be staged again. */
    public void setAutoRestageLimit(int autoRestageLimit)
    {
        this.autoRestageLimit = autoRestageLimit;
    }

    /** Sets the commands, in order. */
    public void setScriptCommands(ScriptCommand[] scriptCommands)
    {
        this.scriptCommands = scriptCommands;
    }

    /** Sets the period the script may be sent in. */
    public void setValidPeriod(ScriptValidPeriod validPeriod)
    {
        this.validPeriod = validPeriod;
    }

    /** The id of the business function. */
    public String getBusinessFunctionID()
    {
        return businessFunctionID;
    }

    /** The commands, in order. */
    public ScriptCommand[] getScriptCommands()
    {
        return scriptCommands;
    }
}
