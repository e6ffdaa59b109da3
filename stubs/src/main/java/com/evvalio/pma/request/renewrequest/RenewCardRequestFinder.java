// Stand-in for the platform's RenewCardRequestFinder: the finder the workflow engine uses for RenewCardRequest workflows, registered under that class's name.
package com.evvalio.pma.request.renewrequest;

import com.evvalio.standardinfrastructure.workflow.WorkflowEngine;

public class RenewCardRequestFinder
{
    private final WorkflowEngine engine;

    /**
     * @param engine the workflow engine the finder serves
     */
    public RenewCardRequestFinder(WorkflowEngine engine)
    {
        this.engine = engine;
    }
}
