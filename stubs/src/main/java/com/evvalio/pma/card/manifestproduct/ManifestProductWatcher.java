// Stand-in for the platform's ManifestProductWatcher: the manifest product watcher aggregate, stored in the row of the object that embeds it.
package com.evvalio.pma.card.manifestproduct;

import java.util.Vector;
import org.eclipse.persistence.indirection.ValueHolder;
import org.eclipse.persistence.indirection.ValueHolderInterface;

public class ManifestProductWatcher
{
    private ValueHolderInterface elements = new ValueHolder(new Vector());
}
