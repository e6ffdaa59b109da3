// Stand-in for the platform's DistributedWorkflow: the distributed workflow interface, which the descriptors and mappings name.
package com.evvalio.standardinfrastructure.distributedworkflow;

public interface DistributedWorkflow
{
}
