// Stand-in for the platform's UploadManifestRequest: the persistent upload manifest request, mapped to REQUESTS and UPLOAD_MANIFEST_REQUESTS, with the attributes the mappings name.
package com.evvalio.pma.request.uploadrequest;

import com.evvalio.pma.card.SoftCard;
import com.evvalio.pma.request.data.RequestDescription;
import com.evvalio.pma.request.workflow.BaseRequestWorkflow;
import com.evvalio.standardinfrastructure.distributedworkflow.DistributedWorkflow;
import com.evvalio.standardinfrastructure.distributedworkflow.WorkflowServices;
import com.evvalio.pma.datastorage.BusinessDataStore;
import com.evvalio.pma.multiissuer.WorkflowContext;
import com.evvalio.pma.request.Request;
import com.evvalio.pma.request.RequestCreationException;
import java.math.BigDecimal;
import java.util.Iterator;
import org.eclipse.persistence.queries.ReadAllQuery;
import org.eclipse.persistence.sessions.UnitOfWork;
import java.util.Vector;
import org.eclipse.persistence.expressions.ExpressionBuilder;
import org.eclipse.persistence.indirection.ValueHolder;
import org.eclipse.persistence.indirection.ValueHolderInterface;

public class UploadManifestRequest extends BaseRequestWorkflow implements DistributedWorkflow
{
    private Integer _priority;
    private Integer _state;
    private BigDecimal consignmentPrimaryKey;
    private RequestDescription requestdescription;
    private UploadManifestRequestDetails m_uploadmanifestrequestdetails;
    private ValueHolderInterface cardEvents = new ValueHolder(new Vector());

    /** The request's state once introduced. */
    public static final int COMPLETED = 100;
    /** The request's state when it could not be introduced. */
    public static final int FAILED = 200;

    /**
     * A new request to introduce the card the details describe, with its card events, registered
     * (with its context) in the context's unit of work, in the area of the context's data context.
     * @throws RequestCreationException when a request of the same tracking reference exists
     */
    public static UploadManifestRequest create(UploadManifestRequestDetails details, Iterator events, WorkflowContext workflowContext)
        throws RequestCreationException
    {
        String trackingId = details.getTrackingReference();
        UnitOfWork uow = workflowContext.getUnitOfWork();
        ReadAllQuery query = new ReadAllQuery(Request.class, new ExpressionBuilder().get("trackingid").equal(trackingId));
        query.conformResultsInUnitOfWork();
        if (!((Vector)uow.executeQuery(query)).isEmpty())
        {
            throw new RequestCreationException(-10302, "Tracking Id Already Exists: " + trackingId);
        }
        UploadManifestRequest request = new UploadManifestRequest();
        request.setTrackingId(trackingId);
        request.m_uploadmanifestrequestdetails = details;
        request.requestdescription = new RequestDescription(System.currentTimeMillis(), "Card introduced by upload");
        request._priority = Integer.valueOf(0);
        request._state = Integer.valueOf(0);
        WorkflowContext context = (WorkflowContext)uow.registerObject(workflowContext);
        uow.assignSequenceNumber(context);
        request.setWorkflowContext(context);
        if (workflowContext.getDataContext() != null)
        {
            request.setArea(workflowContext.getDataContext().getCardAndRequestArea());
        }
        Vector held = (Vector)request.cardEvents.getValue();
        while (events != null && events.hasNext())
        {
            CardEvent event = (CardEvent)events.next();
            event.setUploadManifestRequest(request);
            held.add(event);
        }
        UploadManifestRequest registered = (UploadManifestRequest)uow.registerObject(request);
        uow.assignSequenceNumber(registered);
        return registered;
    }

    /** The details of the card introduced. */
    public UploadManifestRequestDetails getDetails()
    {
        return m_uploadmanifestrequestdetails;
    }

    /** Names the upload consignment the request came from. */
    public void setConsignmentPrimaryKey(BigDecimal consignmentPrimaryKey)
    {
        this.consignmentPrimaryKey = consignmentPrimaryKey;
    }

    /** The request's state (COMPLETED, FAILED, or 0 before its end). */
    public int getState()
    {
        return _state == null ? 0 : _state.intValue();
    }

    /**
     * Ends the request: its state, and its processing state in its business data (PROCESSINGSTATE
     * SUCCEEDED, or FAILED with FAILED_CODE and FAILED_REASON), which the consignment's results
     * report reads.
     */
    public void setResult(boolean succeeded, int failedCode, String failedReason)
    {
        _state = Integer.valueOf(succeeded ? COMPLETED : FAILED);
        BusinessDataStore business = m_uploadmanifestrequestdetails.getBusinessData();
        business.setValue("PROCESSINGSTATE", succeeded ? "SUCCEEDED" : "FAILED");
        if (!succeeded)
        {
            business.setValue("FAILED_CODE", String.valueOf(failedCode));
            business.setValue("FAILED_REASON", failedReason);
        }
    }

    /** The card whose history holds this request, or null. */
    public SoftCard getSoftCard()
    {
        ExpressionBuilder card = new ExpressionBuilder();
        return (SoftCard)WorkflowServices.getUnitOfWork().readObject(SoftCard.class,
            card.get("history").anyOf("requests").get("request").equal(this));
    }

    /** When the manifest was uploaded, in milliseconds since 1970; 0 when unknown. */
    public long getDate()
    {
        return requestdescription == null ? 0 : requestdescription.getDate();
    }

    /** What the upload did. */
    public String getDescription()
    {
        return requestdescription == null ? null : requestdescription.getDescription();
    }
}
