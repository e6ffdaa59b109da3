// Stand-in for the platform's RequestStateTransition: the persistent request state transition, mapped to REQUEST_STATE_TRANSITIONS, with the attributes the mappings name.
package com.evvalio.pma.request.workflow;

import java.math.BigDecimal;
import java.sql.Timestamp;

public class RequestStateTransition
{
    private Timestamp m_eventdate;
    private String m_eventdescription;
    private Integer m_fromstate;
    private Integer m_orderingindex;
    private Integer m_tostate;
    private BigDecimal primaryKey;
    private Workflow tl_Workflow;

    /** The workflow whose history holds the transition. */
    public Workflow get_tl_workflow()
    {
        return tl_Workflow;
    }

    /** When the transition happened, in milliseconds since 1970; 0 when unknown. */
    public long getDate()
    {
        return m_eventdate == null ? 0 : m_eventdate.getTime();
    }

    /** The state left. */
    public int getFromState()
    {
        return m_fromstate == null ? 0 : m_fromstate.intValue();
    }

    /** The state entered. */
    public int getToState()
    {
        return m_tostate == null ? 0 : m_tostate.intValue();
    }

    /** What happened. */
    public String getDescription()
    {
        return m_eventdescription;
    }
}
