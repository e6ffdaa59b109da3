// Stand-in for the platform's UploadConsignment: the persistent upload consignment, mapped to UPLOAD_CONSIGNMENTS and CONSIGNMENTS, with the attributes the mappings name, its counters and its inbound and results files.
package com.evvalio.pma.consignment.uploadconsignment;

import com.evvalio.pma.consignment.provision.InboundRecovery;
import com.evvalio.pma.consignment.provision.OutgoingRecovery;
import com.evvalio.pma.consignment.statemachine.ConsignmentStateMachine;
import com.evvalio.pma.consignment.uploadconsignment.listener.UploadConsignmentListener;
import com.evvalio.pma.multiissuer.WorkflowContext;
import com.evvalio.pma.request.listener.CardRequestEvent;
import com.evvalio.pma.request.listener.CardRequestListener;
import com.evvalio.standardinfrastructure.workflow.WorkflowException;
import com.evvalio.standardinfrastructure.distributedworkflow.DistributedWorkflow;
import com.evvalio.standardinfrastructure.workflow.Workflow;

public class UploadConsignment extends ConsignmentStateMachine implements DistributedWorkflow, Workflow
{
    private Integer createdRequestsCount;
    private Integer providedRequestsCount;
    private String requestSourceID;
    private String resultsFilename;
    private String sourceFilename;
    private Integer transactionSize;
    private Integer validatedRequestsCount;
    private UploadConsignmentData consignmentdata;
    private UploadConsignmentListener consignmentListener;
    private UploadConsignmentContext context;
    /** Not mapped: the listener of the consignment's requests while the bean that made it runs. */
    private transient CardRequestListener requestListener;

    /**
     * A consignment of the upload file named, to be read by the workflow its stub runs.
     * @param workflowContext the context the consignment's workflow runs in
     * @param consignmentType the kind of upload ("import")
     * @param fileName the upload file, as the alert names it
     * @param requestSourceID where the alert came from
     * @param transactionSize the number of requests made per transaction
     * @param serverId which of the servers sharing consignments runs it
     * @param noOfServers how many servers share consignments
     */
    public static UploadConsignment create(WorkflowContext workflowContext, String consignmentType, String fileName,
        String requestSourceID, int transactionSize, int serverId, int noOfServers)
    {
        UploadConsignment consignment = new UploadConsignment();
        consignment.setWorkflowContext(workflowContext);
        consignment.setServer(serverId, noOfServers);
        consignment.requestSourceID = requestSourceID;
        consignment.sourceFilename = fileName;
        consignment.transactionSize = Integer.valueOf(transactionSize);
        consignment.context = new UploadConsignmentContext();
        return consignment;
    }

    /** Sets the first listener of the consignment's events. */
    public void setUploadConsignmentListener(UploadConsignmentListener listener)
    {
        consignmentListener = listener;
    }

    /** The first listener of the consignment's events, or null. */
    public UploadConsignmentListener getUploadConsignmentListener()
    {
        return consignmentListener;
    }

    /** Sets the listener the consignment passes its requests' events to. */
    public void setRequestListener(CardRequestListener listener)
    {
        requestListener = listener;
    }

    /**
     * Counts a request that has ended (event type 1) as successful or failed, then passes the
     * event to the request listener, when there is one.
     */
    public void haveRequestEvent(CardRequestEvent event, WorkflowContext workflowContext) throws WorkflowException
    {
        if (event.getEventType() == 1)
        {
            if (context == null)
            {
                context = new UploadConsignmentContext();
            }
            context.countRequest(event.isSuccessful());
        }
        if (requestListener != null)
        {
            requestListener.haveRequestEvent(event, workflowContext);
        }
    }

    /** The source of the consignment's alert. */
    public String getRequestSourceID()
    {
        return requestSourceID;
    }

    /** The upload file's name, as the alert gives it. */
    public String getSourceFilename()
    {
        return sourceFilename;
    }

    /** Sets the header data of the consignment. */
    public void setUploadConsignmentData(UploadConsignmentData consignmentData)
    {
        consignmentdata = consignmentData;
    }

    /** Sets the name of the consignment's results file. */
    public void setResultsFilename(String resultsFilename)
    {
        this.resultsFilename = resultsFilename;
    }

    /** Sets the number of requests validated. */
    public void setValidatedRequestsCount(int count)
    {
        validatedRequestsCount = Integer.valueOf(count);
    }

    /** Sets the number of requests created (and provided). */
    public void setCreatedRequestsCount(int count)
    {
        createdRequestsCount = Integer.valueOf(count);
        providedRequestsCount = Integer.valueOf(count);
    }

    /** The consignment's inbound file. */
    public InboundRecovery getInboundRecovery()
    {
        return new InboundRecovery(sourceFilename);
    }

    /** The consignment's results file. */
    public OutgoingRecovery getOutgoingRecovery()
    {
        return new OutgoingRecovery(resultsFilename);
    }

    /** The name of the consignment's results file. */
    public String getResultsFilename()
    {
        return resultsFilename;
    }

    /** The header data of the consignment file. */
    public UploadConsignmentData getUploadConsignmentData()
    {
        return consignmentdata;
    }

    /** Requests created. */
    public int getCreatedRequestsCount()
    {
        return count(createdRequestsCount);
    }

    /** Requests validated. */
    public int getValidatedRequestsCount()
    {
        return count(validatedRequestsCount);
    }

    /** Requests that ended successfully. */
    public int getSuccessfulRequestsCount()
    {
        return context == null ? 0 : context.getSuccessfulRequests();
    }

    /** Requests that ended in failure. */
    public int getFailedRequestsCount()
    {
        return context == null ? 0 : context.getFailedRequests();
    }

    /** Requests in the consignment's file. */
    public int getProvidedRequestsCount()
    {
        return count(providedRequestsCount);
    }

}
