// Stand-in for the platform's WorkflowContainerExtension: a container extension with hooks before and after the workflow engine starts.
package com.evvalio.standardinfrastructure.distributedworkflow;

import com.evvalio.cxf.ContainerExtension;
import com.evvalio.cxf.ContainerExtensionException;

/**
 * The workflow container runs beforeEngineStart while it initialises, before its engine takes
 * work, and afterEngineStart once it has started. The engine here is in process and ready as
 * soon as it is initialised.
 */
public abstract class WorkflowContainerExtension implements ContainerExtension
{
    /** Runs before the workflow engine starts; nothing by default. */
    public void beforeEngineStart() throws ContainerExtensionException
    {
    }

    /** Runs after the workflow engine has started; nothing by default. */
    public void afterEngineStart() throws ContainerExtensionException
    {
    }

    /** Runs beforeEngineStart. */
    public void initialise() throws ContainerExtensionException
    {
        beforeEngineStart();
    }

    /** Runs afterEngineStart. */
    public void containerStarted() throws ContainerExtensionException
    {
        afterEngineStart();
    }

    /** Nothing to do. */
    public void shutDown() throws ContainerExtensionException
    {
    }
}
