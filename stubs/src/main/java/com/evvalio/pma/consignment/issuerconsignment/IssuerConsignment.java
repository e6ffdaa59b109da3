// Stand-in for the platform's IssuerConsignment: the persistent issuer consignment, mapped to ISSUER_CONSIGNMENTS and CONSIGNMENTS, with the attributes the mappings name, its counters and its inbound file.
package com.evvalio.pma.consignment.issuerconsignment;

import com.evvalio.pma.consignment.ProviderError;
import com.evvalio.pma.consignment.issuerconsignment.listener.IssuerConsignmentListener;
import com.evvalio.pma.consignment.provision.FTPInboundRecovery;
import com.evvalio.pma.consignment.provision.InboundRecovery;
import com.evvalio.pma.consignment.statemachine.ConsignmentStateMachine;
import com.evvalio.pma.multiissuer.WorkflowContext;
import com.evvalio.pma.request.IssuerCardRequest;
import com.evvalio.pma.request.listener.CardRequestEvent;
import com.evvalio.pma.request.listener.CardRequestListener;
import com.evvalio.standardinfrastructure.distributedworkflow.DistributedWorkflow;
import com.evvalio.standardinfrastructure.workflow.Workflow;
import com.evvalio.standardinfrastructure.workflow.WorkflowException;

import java.util.Iterator;
import java.util.Vector;

import org.eclipse.persistence.expressions.Expression;
import org.eclipse.persistence.expressions.ExpressionBuilder;
import org.eclipse.persistence.queries.ReadAllQuery;
import org.eclipse.persistence.sessions.UnitOfWork;

/**
 * The consignment is the listener of its requests' events: it counts each request that ends in its
 * context (a failure only when it failed before delivery; failures in delivery to the card are
 * added by totalFailedRequest at completion) and passes the event on to its request listener.
 * Failed reads are its provider errors; delivery packages are the requests of its workflow context
 * that have a staged delivery result.
 */
public class IssuerConsignment extends ConsignmentStateMachine implements CardRequestListener, DistributedWorkflow, Workflow
{
    private String consignmentType;
    private Integer createdRequestsCount;
    private String requestMessage;
    private Integer providedRequestsCount;
    private String requestSourceID;
    private String resultsFilename;
    private String sourceFilename;
    private Integer transactionSize;
    private Integer validatedRequestsCount;
    private IssuerConsignmentData consignmentdata;
    private IssuerConsignmentListener consignmentListener;
    private IssuerConsignmentContext context;
    private CardRequestListener requestListener;

    /**
     * A consignment of the file named, to be read by the workflow its stub runs.
     * @param workflowContext the context the consignment's workflow runs in
     * @param consignmentType "create", "renew" or "replace": the factories that read it
     * @param requestSourceID where the alert came from
     * @param fileName the consignment file, as the alert names it
     * @param transactionSize the number of requests made per transaction
     * @param serverId which of the servers sharing consignments runs it
     * @param noOfServers how many servers share consignments
     */
    public static IssuerConsignment create(WorkflowContext workflowContext, String consignmentType, String requestSourceID,
        String fileName, int transactionSize, int serverId, int noOfServers)
    {
        IssuerConsignment consignment = new IssuerConsignment();
        consignment.setWorkflowContext(workflowContext);
        consignment.setServer(serverId, noOfServers);
        consignment.consignmentType = consignmentType;
        consignment.requestSourceID = requestSourceID;
        consignment.sourceFilename = fileName;
        consignment.transactionSize = Integer.valueOf(transactionSize);
        consignment.context = new IssuerConsignmentContext();
        return consignment;
    }

    /**
     * A consignment of one request carried in a message, as create, with the message's XML.
     */
    public static IssuerConsignment createSingleConsignment(WorkflowContext workflowContext, String consignmentType,
        String requestSourceID, String fileName, int transactionSize, int serverId, int noOfServers, String requestMessage)
    {
        IssuerConsignment consignment = create(workflowContext, consignmentType, requestSourceID, fileName, transactionSize,
            serverId, noOfServers);
        consignment.requestMessage = requestMessage;
        return consignment;
    }

    /** The consignment whose source file has the name given, or null. */
    public static IssuerConsignment locateByFileName(UnitOfWork uow, String fileName)
    {
        return (IssuerConsignment)uow.readObject(IssuerConsignment.class, new ExpressionBuilder().get("sourceFilename").equal(fileName));
    }

    /**
     * Counts a request that has ended (event type 1) as successful, or as failed when it failed
     * before delivery, in the consignment's context, then passes the event to the request listener, when there is one.
     */
    public void haveRequestEvent(CardRequestEvent event, WorkflowContext workflowContext) throws WorkflowException
    {
        if (event.getEventType() == 1)
        {
            if (context == null)
            {
                context = new IssuerConsignmentContext();
            }
            context.countRequest(event.isSuccessful(), event.getRequest() instanceof IssuerCardRequest
                && ((IssuerCardRequest)event.getRequest()).getStagedDeliveryResult() != null);
        }
        if (requestListener != null)
        {
            requestListener.haveRequestEvent(event, workflowContext);
        }
    }

    /** Sets the first listener of the consignment's events. */
    public void setIssuerConsignmentListener(IssuerConsignmentListener listener)
    {
        consignmentListener = listener;
    }

    /** The first listener of the consignment's events, or null. */
    public IssuerConsignmentListener getIssuerConsignmentListener()
    {
        return consignmentListener;
    }

    /** Sets the listener the consignment passes its requests' events to (replacing any before). */
    public void setRequestListener(CardRequestListener listener)
    {
        requestListener = listener;
    }

    /** The listener the consignment passes its requests' events to, or null. */
    public CardRequestListener getRequestListener()
    {
        return requestListener;
    }

    /** The consignment's type: "create", "renew" or "replace". */
    public String getConsignmentType()
    {
        return consignmentType;
    }

    /** Whether the consignment is a single request carried in a message (not a file). */
    public boolean isSingleRequest()
    {
        return requestMessage != null;
    }

    /** The XML of a single request consignment, or null for a file. */
    public String getSourceRequest()
    {
        return requestMessage;
    }

    /** Sets the header data of the consignment. */
    public void setConsignmentData(IssuerConsignmentData consignmentData)
    {
        consignmentdata = consignmentData;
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

    /** The source of the consignment's requests (file or single request). */
    public String getRequestSourceID()
    {
        return requestSourceID;
    }

    /** The consignment's file name, as the alert gives it. */
    public String getSourceFilename()
    {
        return sourceFilename;
    }

    /** The consignment's inbound file: read by FTP when NoConsignmentFTP is FTP, else a local file. */
    public InboundRecovery getInboundRecovery()
    {
        if (requestMessage == null && "FTP".equalsIgnoreCase(System.getProperty("NoConsignmentFTP")))
        {
            return new FTPInboundRecovery(sourceFilename);
        }
        return new InboundRecovery(sourceFilename);
    }

    /** The header data of the consignment file. */
    public IssuerConsignmentData getConsignmentData()
    {
        return consignmentdata;
    }

    /** The counters of the consignment's ended requests. */
    public IssuerConsignmentContext getIssuerConsignmentContext()
    {
        return context;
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

    /** Records that could not be read: the consignment's provider errors. */
    public int getFailedReadRequestsCount()
    {
        if (getPrimaryKey() == null)
        {
            return 0;
        }
        return select(ProviderError.class, new ExpressionBuilder().get("consignmentPrimaryKey").equal(getPrimaryKey())).size();
    }

    /** Requests that ended in failure. */
    public int getFailedRequestsCount()
    {
        return context == null ? 0 : context.getFailedRequests();
    }

    /** Requests that ended successfully. */
    public int getSuccessfulRequestsCount()
    {
        return context == null ? 0 : context.getSuccessfulRequests();
    }

    /** Requests of the consignment's workflow context whose delivery package was delivered. */
    public int getDeliveryPackagesCount()
    {
        return deliveredRequests().size();
    }

    /** Requests of the consignment's workflow context whose delivery to the card failed. */
    public int getFailedDeliverytoCardRequestsCount()
    {
        int failed = 0;
        for (Iterator requests = deliveredRequests().iterator(); requests.hasNext();)
        {
            if (!((IssuerCardRequest)requests.next()).getStagedDeliveryResult().isSuccessful())
            {
                failed++;
            }
        }
        return failed;
    }

    /** The requests of the consignment's workflow context that have a staged delivery result. */
    private Vector deliveredRequests()
    {
        if (getWorkflowContext() == null)
        {
            return new Vector();
        }
        ExpressionBuilder request = new ExpressionBuilder();
        return select(IssuerCardRequest.class, request.get("workflowContext").equal(getWorkflowContext())
            .and(request.get("stagedDeliveryResult").notNull()));
    }

    private Vector select(Class referenceClass, Expression expression)
    {
        ReadAllQuery query = new ReadAllQuery(referenceClass, expression);
        query.conformResultsInUnitOfWork();
        return (Vector)getWorkflowContext().getUnitOfWork().executeQuery(query);
    }

    /** Requests in the consignment's file. */
    public int getProvidedRequestsCount()
    {
        return count(providedRequestsCount);
    }
}
