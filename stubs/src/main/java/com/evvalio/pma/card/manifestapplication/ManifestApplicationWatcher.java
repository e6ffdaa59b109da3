// Stand-in for the platform's ManifestApplicationWatcher: the manifest application watcher aggregate, stored in the row of the object that embeds it.
package com.evvalio.pma.card.manifestapplication;

import java.util.Vector;
import org.eclipse.persistence.indirection.ValueHolder;
import org.eclipse.persistence.indirection.ValueHolderInterface;

public class ManifestApplicationWatcher
{
    private ValueHolderInterface elements = new ValueHolder(new Vector());
}
