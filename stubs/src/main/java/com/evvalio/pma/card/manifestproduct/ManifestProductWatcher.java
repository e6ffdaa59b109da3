// Stand-in for the platform's ManifestProductWatcher: the manifest product watcher aggregate, stored in the row of the object that embeds it.
package com.evvalio.pma.card.manifestproduct;

import java.util.Iterator;
import java.util.ArrayList;
import java.util.Vector;
import org.eclipse.persistence.indirection.ValueHolder;
import org.eclipse.persistence.indirection.ValueHolderInterface;

public class ManifestProductWatcher
{
    private ValueHolderInterface elements = new ValueHolder(new Vector());

    /** The last manifest product, in the order of its ordering index, or null when there is none. */
    public ManifestProduct getLastElement()
    {
        Vector products = (Vector)elements.getValue();
        return products.isEmpty() ? null : (ManifestProduct)products.lastElement();
    }

    /** The products, oldest first. */
    public Iterator getElements()
    {
        return new ArrayList((Vector)elements.getValue()).iterator();
    }

    /** Removes the product. */
    public void removeElement(ManifestProduct product)
    {
        ((Vector)elements.getValue()).remove(product);
    }

    /** Adds a manifest product after the others. */
    public void add(ManifestProduct product)
    {
        ((Vector)elements.getValue()).add(product);
    }
}
