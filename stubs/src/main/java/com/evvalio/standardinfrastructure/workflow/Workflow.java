// Stand-in for the platform's Workflow: the workflow interface, which the descriptors and mappings name.
package com.evvalio.standardinfrastructure.workflow;

public interface Workflow
{
}
