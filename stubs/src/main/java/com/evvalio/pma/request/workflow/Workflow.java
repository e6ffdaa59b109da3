// Stand-in for the platform's Workflow: the persistent workflow, mapped to WORKFLOWS, with the attributes the mappings name.
package com.evvalio.pma.request.workflow;

import java.util.Iterator;
import java.util.ArrayList;
import java.math.BigDecimal;
import java.util.Vector;
import org.eclipse.persistence.indirection.ValueHolder;
import org.eclipse.persistence.indirection.ValueHolderInterface;

public class Workflow
{
    private BigDecimal primaryKey;
    private ValueHolderInterface m_history = new ValueHolder(new Vector());

    /** The state transitions recorded for the workflow, in their order. */
    public Iterator getTransitions()
    {
        return new ArrayList((Vector)m_history.getValue()).iterator();
    }
}
