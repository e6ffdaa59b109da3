// Stand-in for the platform's ReplaceCardRequestFinder: the finder the workflow engine uses for ReplaceCardRequest workflows, registered under that class's name.
package com.evvalio.pma.request.replacerequest;

import com.evvalio.standardinfrastructure.workflow.WorkflowEngine;

public class ReplaceCardRequestFinder
{
    private final WorkflowEngine engine;

    /**
     * @param engine the workflow engine the finder serves
     */
    public ReplaceCardRequestFinder(WorkflowEngine engine)
    {
        this.engine = engine;
    }
}
