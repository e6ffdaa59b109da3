// Stand-in for the platform's WorkflowMessage: the workflow message aggregate, stored in the row of the object that embeds it.
package com.evvalio.standardinfrastructure.distributedworkflow;

import java.math.BigDecimal;

public class WorkflowMessage
{
    private BigDecimal childOID;
    private Boolean childSucceeded;
    private Integer eventNumber;
    private Integer messageType;
    private Integer nodeType;
    private Integer priority;
    private String resource;
    private BigDecimal targetWorkflowOID;
    private Integer timeOutMinutesReduction;
    private Object data;
}
