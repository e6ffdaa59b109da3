// Stand-in for the platform's Workflow: the persistent workflow, mapped to WORKFLOWS, with the attributes the mappings name.
package com.evvalio.pma.request.workflow;

import java.math.BigDecimal;
import java.util.Vector;
import org.eclipse.persistence.indirection.ValueHolder;
import org.eclipse.persistence.indirection.ValueHolderInterface;

public class Workflow
{
    private BigDecimal primaryKey;
    private ValueHolderInterface m_history = new ValueHolder(new Vector());

    /** The workflow's state transitions, in their order. */
    public Vector getHistory()
    {
        return (Vector)m_history.getValue();
    }
}
