// Stand-in for the platform's UpdateCardRequestFinder: the finder the workflow engine uses for UpdateCardRequest workflows, registered under that class's name.
package com.evvalio.pma.request.updaterequest;

import com.evvalio.standardinfrastructure.workflow.WorkflowEngine;

public class UpdateCardRequestFinder
{
    private final WorkflowEngine engine;

    /**
     * @param engine the workflow engine the finder serves
     */
    public UpdateCardRequestFinder(WorkflowEngine engine)
    {
        this.engine = engine;
    }
}
