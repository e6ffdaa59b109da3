// Stand-in for the platform's WorkflowResource: a named resource that workflows take before some steps (a concurrency limiter, say).
package com.evvalio.standardinfrastructure.workflow;

public interface WorkflowResource
{
    /** The name the resource is registered under. */
    String getResourceName();
}
