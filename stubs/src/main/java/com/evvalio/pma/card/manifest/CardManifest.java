// Stand-in for the platform's CardManifest: the card manifest aggregate, stored in the row of the object that embeds it.
package com.evvalio.pma.card.manifest;

import java.util.Iterator;
import java.util.Collections;
import com.evvalio.pma.card.manifestapplication.ManifestApplicationWatcher;
import com.evvalio.pma.card.manifestproduct.ManifestProduct;
import com.evvalio.pma.card.manifestproduct.ManifestProductWatcher;

public class CardManifest
{
    private ManifestApplicationWatcher applicationView;
    private ManifestProductWatcher productView;

    /** An empty manifest: no products or applications yet. */
    public CardManifest()
    {
        productView = new ManifestProductWatcher();
        applicationView = new ManifestApplicationWatcher();
    }

    /** The product installed on the card: the last of the card's manifest products, or null. */
    public ManifestProduct getInstalledManifestProduct()
    {
        return productView == null ? null : productView.getLastElement();
    }

    /** The products of the card, oldest first. */
    public Iterator getProductsFromView()
    {
        return productView == null ? Collections.EMPTY_LIST.iterator() : productView.getElements();
    }

    /** Removes the product from the card. */
    public void removeProduct(ManifestProduct product)
    {
        if (productView != null)
        {
            productView.removeElement(product);
        }
    }

    /** Installs the manifest product on the card, after those installed before. */
    public void install(ManifestProduct product)
    {
        if (productView == null)
        {
            productView = new ManifestProductWatcher();
        }
        if (applicationView == null)
        {
            applicationView = new ManifestApplicationWatcher();
        }
        productView.add(product);
    }
}
