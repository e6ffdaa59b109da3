// Stand-in for the platform's ScriptBusinessDataStores: the persistent script business data stores, mapped to SCRIPT_BUSINESS_DATA_STORES, with the attributes the mappings name.
package com.evvalio.pma.datastorage;

public class ScriptBusinessDataStores extends AbstractDataStore
{
    private String businessFunctionId;
}
