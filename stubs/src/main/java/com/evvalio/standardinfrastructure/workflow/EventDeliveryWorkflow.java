// Stand-in for the platform's EventDeliveryWorkflow: the persistent event delivery workflow, mapped to WORKFLOW_EVENTS, with the attributes the mappings name.
package com.evvalio.standardinfrastructure.workflow;

import java.math.BigDecimal;

public class EventDeliveryWorkflow implements Workflow
{
    private String _className;
    private Integer _eventId;
    private BigDecimal _key;
    private Integer _state;
    private BigDecimal primaryKey;
}
