// Stand-in for the platform's ManifestProductPartVisitable: the manifest product part visitable interface, which the descriptors and mappings name.
package com.evvalio.pma.card.manifestproductpart;

public interface ManifestProductPartVisitable
{
}
