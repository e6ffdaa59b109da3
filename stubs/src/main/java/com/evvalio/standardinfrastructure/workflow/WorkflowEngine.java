// Stand-in for the platform's WorkflowEngine: the process's workflow engine, with its id and the finders and resources registered with it.
package com.evvalio.standardinfrastructure.workflow;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Holds what the initialisation beans register: the engine id, one finder per kind of stored
 * workflow (keyed by the workflow's class name) and the resources workflows take, each with the
 * delegate that decides when it may be taken.
 */
public class WorkflowEngine
{
    private static final WorkflowEngine engine = new WorkflowEngine();

    private volatile int engineId;
    private final Map<String, Object> finders = new ConcurrentHashMap<String, Object>();
    private final Map<String, WorkflowResource> resources = new ConcurrentHashMap<String, WorkflowResource>();
    private final Map<String, WorkflowResource> delegates = new ConcurrentHashMap<String, WorkflowResource>();

    /** The one engine of the process. */
    public static WorkflowEngine instance()
    {
        return engine;
    }

    /** Sets the id that tells this engine's workflows from other engines'. */
    public void setEngineId(int engineId)
    {
        this.engineId = engineId;
    }

    /** The id set at initialisation (0 before). */
    public int getEngineId()
    {
        return engineId;
    }

    /** Registers the finder of the stored workflows of the class named, replacing any before. */
    public void registerFinder(String workflowClassName, Object finder)
    {
        finders.put(workflowClassName, finder);
    }

    /** The finder registered for the workflow class named, or null. */
    public Object getFinder(String workflowClassName)
    {
        return finders.get(workflowClassName);
    }

    /** Registers the resource under its name with the delegate that hands it out. */
    public void registerResource(WorkflowResource resource, WorkflowResource delegate)
    {
        resources.put(resource.getResourceName(), resource);
        delegates.put(resource.getResourceName(), delegate);
    }

    /** The resource registered under the name, or null. */
    public WorkflowResource getResource(String resourceName)
    {
        return resources.get(resourceName);
    }

    /** The delegate registered with the resource of that name, or null. */
    public WorkflowResource getResourceDelegate(String resourceName)
    {
        return delegates.get(resourceName);
    }
}
