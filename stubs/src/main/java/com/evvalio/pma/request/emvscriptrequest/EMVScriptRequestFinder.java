// Stand-in for the platform's EMVScriptRequestFinder: the finder the workflow engine uses for EMVScriptRequest workflows, registered under that class's name.
package com.evvalio.pma.request.emvscriptrequest;

import com.evvalio.standardinfrastructure.workflow.WorkflowEngine;

public class EMVScriptRequestFinder
{
    private final WorkflowEngine engine;

    /**
     * @param engine the workflow engine the finder serves
     */
    public EMVScriptRequestFinder(WorkflowEngine engine)
    {
        this.engine = engine;
    }
}
