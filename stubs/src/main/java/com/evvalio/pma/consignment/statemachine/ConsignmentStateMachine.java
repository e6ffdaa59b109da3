// Stand-in for the platform's ConsignmentStateMachine: the persistent consignment state machine, mapped to CONSIGNMENTS, with the attributes the mappings name.
package com.evvalio.pma.consignment.statemachine;

import com.evvalio.pma.consignment.Consignment;
import com.evvalio.pma.multiissuer.WorkflowContext;
import java.math.BigDecimal;
import org.eclipse.persistence.indirection.ValueHolder;
import org.eclipse.persistence.indirection.ValueHolderInterface;

public class ConsignmentStateMachine implements Consignment
{
    private Integer completed;
    private Boolean creationComplete;
    private Integer noOfServers;
    private BigDecimal primaryKey;
    private Boolean processingComplete;
    private Integer serverId;
    private Integer stateNumber;
    private Boolean terminalError;
    private Boolean validationComplete;
    private ValueHolderInterface area = new ValueHolder();
    private WorkflowContext workflowContext;
}
