// Stand-in for the platform's WorkflowResourceDelegate: a workflow resource that a set number of workflows may hold at once.
package com.evvalio.standardinfrastructure.workflow;

public class WorkflowResourceDelegate implements WorkflowResource
{
    private final String resourceName;
    private final int capacity;
    private volatile boolean available;

    /**
     * @param resourceName the name the resource is registered under
     * @param capacity how many workflows may hold the resource at once
     */
    public WorkflowResourceDelegate(String resourceName, int capacity)
    {
        this.resourceName = resourceName;
        this.capacity = capacity;
    }

    /** {@inheritDoc} */
    public String getResourceName()
    {
        return resourceName;
    }

    /** How many workflows may hold the resource at once. */
    public int getCapacity()
    {
        return capacity;
    }

    /** Makes the resource available to workflows, or withdraws it. */
    public void setAvailability(boolean available)
    {
        this.available = available;
    }

    /** Whether workflows may take the resource. */
    public boolean isAvailable()
    {
        return available;
    }
}
