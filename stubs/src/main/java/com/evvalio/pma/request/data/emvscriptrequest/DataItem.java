// Stand-in for the platform's DataItem: one data item of a script command or of a stage script request; mapped to ESP_SCRIPT_DATA_ITEMS with the attributes the mappings name.
package com.evvalio.pma.request.data.emvscriptrequest;

import java.io.Serializable;
import com.evvalio.pma.request.emvscriptrequest.ESPStageScriptRequest;
import java.math.BigDecimal;

public class DataItem implements Serializable
{
    private BigDecimal primaryKey;
    private String name;
    private String value;
    private String tag;
    private ESPStageScriptRequest stageScriptRequest;

    /** The item name. */
    public String getName()
    {
        return name;
    }

    /** Sets the item name. */
    public void setName(String name)
    {
        this.name = name;
    }

    /** The item value. */
    public String getValue()
    {
        return value;
    }

    /** Sets the item value. */
    public void setValue(String value)
    {
        this.value = value;
    }

    /** The EMV tag. */
    public String getTag()
    {
        return tag;
    }

    /** Sets the EMV tag. */
    public void setTag(String tag)
    {
        this.tag = tag;
    }

    /** Sets the stage script request the item belongs to. */
    public void setStageScriptRequest(ESPStageScriptRequest stageScriptRequest)
    {
        this.stageScriptRequest = stageScriptRequest;
    }
}
