// Stand-in for the platform's ScriptCommand: one command (APDU) of an EMV script.
package com.evvalio.pma.request.data.emvscriptrequest;

import java.io.Serializable;

/**
 * One APDU: class, instruction, parameters and data items.
 */
public class ScriptCommand implements Serializable
{
    private String cla;
    private String ins;
    private String p1;
    private String p2;
    private DataItem[] dataItems;

    /** Sets the class byte. */
    public void setCLA(String value)
    {
        cla = value;
    }

    /** Sets the instruction byte. */
    public void setINS(String value)
    {
        ins = value;
    }

    /** Sets the first parameter byte. */
    public void setP1(String p1)
    {
        this.p1 = p1;
    }

    /** Sets the second parameter byte. */
    public void setP2(String p2)
    {
        this.p2 = p2;
    }

    /** Sets the data items, in order. */
    public void setDataItems(DataItem[] dataItems)
    {
        this.dataItems = dataItems;
    }

    /** The data items, in order. */
    public DataItem[] getDataItems()
    {
        return dataItems;
    }
}
