// Stand-in for the platform's DataStoreElement: one named value of a data store.
package com.evvalio.standardinfrastructure.datastorage;

public interface DataStoreElement
{
    /** The name the element is stored under. */
    String getName();

    /** The element's value, which may be null. */
    Object getValue();
}
