// Stand-in for the platform's WorkflowStub: the persistent workflow stub, mapped to WORKFLOW_STUBS, with the attributes the mappings name.
package com.evvalio.standardinfrastructure.distributedworkflow;

import java.math.BigDecimal;
import java.sql.Timestamp;
import org.eclipse.persistence.indirection.ValueHolder;
import org.eclipse.persistence.indirection.ValueHolderInterface;

public class WorkflowStub
{
    private Integer complete;
    private Boolean forked;
    private Integer forkedChildrenCount;
    private Boolean fullyForked;
    private Integer joinedChildrenCount;
    private BigDecimal lastAppliedMessageID;
    private Timestamp lastTransactionTimestamp;
    private Boolean listening;
    private String tokenID;
    private Integer nodeType;
    private Boolean parked;
    private BigDecimal primaryKey;
    private Integer priority;
    private String serviceName;
    private Boolean suspended;
    private Integer timeOutInMinutes;
    private Boolean timingOut;
    private ValueHolderInterface parent = new ValueHolder();
    private String correlationID;
    private ValueHolderInterface workflow = new ValueHolder();
}
