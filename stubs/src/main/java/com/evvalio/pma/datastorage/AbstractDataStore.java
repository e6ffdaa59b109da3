// Stand-in for what the platform's persistent data stores share: elements kept by name, with the attributes the mappings name.
package com.evvalio.pma.datastorage;

import com.evvalio.standardinfrastructure.datastorage.DataStore;
import com.evvalio.standardinfrastructure.datastorage.DataStoreElement;
import com.evvalio.standardinfrastructure.datastorage.DataStoreElementReferenceable;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.function.BiFunction;
import org.eclipse.persistence.indirection.ValueHolder;
import org.eclipse.persistence.indirection.ValueHolderInterface;

/**
 * The attributes the mappings of the simple, script business, business, fulfilment,
 * personalisation and platform specific data stores name (EclipseLink finds these private fields
 * in this superclass): the key and the elements, held by name.
 */
public abstract class AbstractDataStore implements DataStoreElementReferenceable, DataStore
{
    private BigDecimal primaryKey;
    private ValueHolderInterface elements = new ValueHolder(new HashMap());

    /**
     * Holds, as elements of this store, the names and values of the elements of the store given.
     * @param from the store copied
     * @param make makes an element of this store from a name and a value
     */
    protected void copyElements(DataStore from, BiFunction<String, Object, DataStoreElement> make)
    {
        for (Iterator<? extends DataStoreElement> i = from.getElements(); i.hasNext();)
        {
            DataStoreElement element = i.next();
            addElement(make.apply(element.getName(), element.getValue()));
        }
    }

    /** The elements by name. */
    protected Map<String, DataStoreElement> elementMap()
    {
        return (Map<String, DataStoreElement>) elements.getValue();
    }

    /** {@inheritDoc} */
    public DataStoreElement getElement(String name)
    {
        return elementMap().get(name);
    }

    /** {@inheritDoc} */
    public void addElement(DataStoreElement element)
    {
        elementMap().put(element.getName(), element);
    }

    /** {@inheritDoc} */
    public Iterator<? extends DataStoreElement> getElements()
    {
        return elementMap().values().iterator();
    }
}
