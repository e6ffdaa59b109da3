// Stand-in for the platform's CreateCardRequestFinder: the finder the workflow engine uses for CreateCardRequest workflows, registered under that class's name.
package com.evvalio.pma.request.createrequest;

import com.evvalio.standardinfrastructure.workflow.WorkflowEngine;

public class CreateCardRequestFinder
{
    private final WorkflowEngine engine;

    /**
     * @param engine the workflow engine the finder serves
     */
    public CreateCardRequestFinder(WorkflowEngine engine)
    {
        this.engine = engine;
    }
}
