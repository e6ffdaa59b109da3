// Stand-in for the platform's DataStoreElementReferenceable: the data store element referenceable interface, which the descriptors and mappings name.
package com.evvalio.standardinfrastructure.datastorage;

public interface DataStoreElementReferenceable
{
}
