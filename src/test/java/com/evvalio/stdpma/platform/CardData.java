package com.evvalio.stdpma.platform;

import com.evvalio.pma.datastorage.SimpleDataStoreElement;
import com.evvalio.standardinfrastructure.datastorage.DataStore;
import com.evvalio.standardinfrastructure.datastorage.DataStoreElement;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Card data for the card broker tests: a data store over a map.
 */
public class CardData implements DataStore
{
    private final Map<String, DataStoreElement> elements = new HashMap<String, DataStoreElement>();

    /** A store holding the names and values given in turn (name, value, name, value...). */
    public static CardData of(Object... namesAndValues)
    {
        CardData data = new CardData();
        for (int i = 0; i < namesAndValues.length; i += 2)
        {
            data.addElement(new SimpleDataStoreElement((String) namesAndValues[i], namesAndValues[i + 1]));
        }
        return data;
    }

    public DataStoreElement getElement(String name)
    {
        return elements.get(name);
    }

    public void addElement(DataStoreElement element)
    {
        elements.put(element.getName(), element);
    }

    public Iterator<DataStoreElement> getElements()
    {
        return elements.values().iterator();
    }

    /** Whether an element is stored under the name. */
    public boolean has(String name)
    {
        return elements.containsKey(name);
    }

    /** The value stored under the name; null when there is none. */
    public Object valueOf(String name)
    {
        DataStoreElement element = elements.get(name);
        return element == null ? null : element.getValue();
    }
}
