// Stand-in for the platform's RequestWorkflowFinder: the selection criteria of stored request workflows.
package com.evvalio.pma.request.workflow;

import java.util.Vector;

import org.eclipse.persistence.expressions.Expression;
import org.eclipse.persistence.expressions.ExpressionBuilder;

public class RequestWorkflowFinder
{
    /**
     * Selects the request workflows that have not ended: their state is not set or is none of
     * BaseRequestWorkflow.END_STATES.
     */
    public static Expression findAllNotComplete()
    {
        Vector endStates = new Vector();
        for (int i = 0; i < BaseRequestWorkflow.END_STATES.length; i++)
        {
            endStates.add(Integer.valueOf(BaseRequestWorkflow.END_STATES[i]));
        }
        ExpressionBuilder workflow = new ExpressionBuilder();
        return workflow.get("_state").isNull().or(workflow.get("_state").notIn(endStates));
    }
}
