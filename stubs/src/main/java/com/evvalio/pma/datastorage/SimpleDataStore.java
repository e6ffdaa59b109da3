// Stand-in for the platform's SimpleDataStore: the persistent simple data store, mapped to SIMPLE_DATA_STORES, with the attributes the mappings name.
package com.evvalio.pma.datastorage;

public class SimpleDataStore extends AbstractDataStore
{
}
