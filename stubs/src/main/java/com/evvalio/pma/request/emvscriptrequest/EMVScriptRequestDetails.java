// Stand-in for the platform's EMVScriptRequestDetails: the emv script request details aggregate, stored in the row of the object that embeds it.
package com.evvalio.pma.request.emvscriptrequest;

import com.evvalio.pma.datastorage.ScriptBusinessDataStores;
import java.math.BigDecimal;

public class EMVScriptRequestDetails
{
    private BigDecimal primaryKey;
    private ScriptBusinessDataStores scriptBusinessData;

    /** The script's business data. */
    public ScriptBusinessDataStores getScriptBusinessData()
    {
        return scriptBusinessData;
    }
}
