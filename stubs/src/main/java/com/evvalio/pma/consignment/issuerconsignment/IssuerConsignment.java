// Stand-in for the platform's IssuerConsignment: the persistent issuer consignment, mapped to ISSUER_CONSIGNMENTS and CONSIGNMENTS, with the attributes the mappings name, its counters and its inbound file.
package com.evvalio.pma.consignment.issuerconsignment;

import com.evvalio.pma.consignment.ProviderError;
import com.evvalio.pma.consignment.issuerconsignment.listener.IssuerConsignmentListener;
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

    /** The consignment's inbound file. */
    public InboundRecovery getInboundRecovery()
    {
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
