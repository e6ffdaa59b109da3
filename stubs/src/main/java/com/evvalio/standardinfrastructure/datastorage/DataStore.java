// Stand-in for the platform's DataStore: named elements of card data (personalisation, fulfilment, platform data...).
package com.evvalio.standardinfrastructure.datastorage;

import java.util.Iterator;

public interface DataStore
{
    /** The element stored under the name, or null when there is none. */
    DataStoreElement getElement(String name);

    /** Stores the element under its name, replacing any element already stored under it. */
    void addElement(DataStoreElement element);

    /** The store's elements. */
    Iterator<? extends DataStoreElement> getElements();
}
