// Stand-in for the platform's Consignment: the consignment interface, which the descriptors and mappings name.
package com.evvalio.pma.consignment;

public interface Consignment
{
}
