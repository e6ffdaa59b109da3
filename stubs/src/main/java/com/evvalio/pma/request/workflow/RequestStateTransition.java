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
}
