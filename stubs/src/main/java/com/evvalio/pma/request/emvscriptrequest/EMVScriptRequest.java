// Stand-in for the platform's EMVScriptRequest: the persistent emv script request, mapped to EMVSCRIPT_REQUESTS and REQUESTS, with the attributes the mappings name.
package com.evvalio.pma.request.emvscriptrequest;

import java.math.BigDecimal;
import com.evvalio.standardinfrastructure.datastorage.DataStore;
import com.evvalio.pma.request.workflow.Workflow;
import java.util.Iterator;
import java.util.Collections;
import com.evvalio.pma.card.partactions.RequestParts;
import com.evvalio.pma.card.SoftCard;
import com.evvalio.pma.card.partactions.CardRequest;
import com.evvalio.pma.request.data.CardRequestDetails;
import com.evvalio.pma.request.workflow.BaseRequestWorkflow;
import com.evvalio.standardinfrastructure.distributedworkflow.DistributedWorkflow;
import java.sql.Timestamp;
import org.eclipse.persistence.indirection.ValueHolder;
import org.eclipse.persistence.indirection.ValueHolderInterface;

public class EMVScriptRequest extends BaseRequestWorkflow implements CardRequest, DistributedWorkflow
{
    private Integer _priority;
    private Integer _state;
    private String deliveryStatus;
    private String pan;
    private String panSequence;
    private Timestamp scriptSequence_1_Date;
    private Timestamp scriptSequence_2_Date;
    private Timestamp scriptSequence_3_Date;
    private Timestamp scriptSequence_4_Date;
    private Integer scriptSequence_1_State;
    private Integer scriptSequence_2_State;
    private Integer scriptSequence_3_State;
    private Integer scriptSequence_4_State;
    private String sourceFilename;
    private String applicationType;
    private String applicationVersion;
    private String businessFunctionGroup;
    private String scriptType;
    private String validDevices;
    private Integer priority;
    private Integer autoRestageLimit;
    private Timestamp validFrom;
    private Timestamp validTo;
    private CardRequestDetails cardrequestdetails;
    private EMVScriptRequestDetails m_emvscriptrequestdetails;
    private ValueHolderInterface result = new ValueHolder();
    private ValueHolderInterface requeststatehistory = new ValueHolder();
    private SoftCard softcard;

    /** {@inheritDoc} */
    public CardRequestDetails getCardRequestDetails()
    {
        return cardrequestdetails;
    }

    /** {@inheritDoc} */
    public SoftCard getSoftCard()
    {
        return softcard;
    }

    /** {@inheritDoc} */
    public void setErrorReport(int minorCode, String message)
    {
        storeResult(result, minorCode, message);
    }

    /** The request's state transitions, in their order. */
    public Iterator getRequestStateTransitions()
    {
        Workflow history = (Workflow)requeststatehistory.getValue();
        return history == null ? Collections.EMPTY_LIST.iterator() : history.getTransitions();
    }

    /** {@inheritDoc} */
    public int getState()
    {
        return _state == null ? 0 : _state.intValue();
    }

    /** {@inheritDoc} */
    public long getPriority()
    {
        return _priority == null ? 0 : _priority.intValue();
    }

    /** A script request acts on no parts. */
    public RequestParts getProductPartDetails()
    {
        return new RequestParts();
    }

    /** {@inheritDoc} */
    public void setState(int state)
    {
        _state = Integer.valueOf(state);
    }

    /** The key of the workflow stub that runs the request, from its workflow context. */
    public BigDecimal getWorkflowStubOID()
    {
        return getWorkflowContext() == null ? null : getWorkflowContext().getStubOID();
    }

    /** A script request gives the card no personalisation data: null. */
    public DataStore getCardPersonalisationData()
    {
        return null;
    }

    /** The script request's details. */
    public EMVScriptRequestDetails getDetails()
    {
        return m_emvscriptrequestdetails;
    }
}
