// Stand-in for the platform's DataGatheringNode: the data gathering node interface, which the descriptors and mappings name.
package com.evvalio.pma.datagathering;

public interface DataGatheringNode
{
}
