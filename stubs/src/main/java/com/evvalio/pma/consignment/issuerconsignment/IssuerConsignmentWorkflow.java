// Stand-in for the platform's issuer consignment workflow: reads a create, renew or replace consignment (file or single request) through the factories registered for its type, makes its card requests, completes them and tells the consignment's listeners.
package com.evvalio.pma.consignment.issuerconsignment;

import com.evvalio.pma.consignment.ProviderError;
import com.evvalio.pma.consignment.issuerconsignment.listener.FailedIssuerConsignmentEvent;
import com.evvalio.pma.consignment.issuerconsignment.listener.IssuerConsignmentEvent;
import com.evvalio.pma.consignment.issuerconsignment.listener.IssuerConsignmentListener;
import com.evvalio.pma.consignment.issuerconsignment.listener.ParsingIssuerConsignmentEvent;
import com.evvalio.pma.consignment.provision.ConsignmentPass;
import com.evvalio.pma.consignment.provision.ContextProvider;
import com.evvalio.pma.consignment.provision.FTPInboundRecovery;
import com.evvalio.pma.consignment.provision.InboundRecovery;
import com.evvalio.pma.consignment.provision.ProviderException;
import com.evvalio.pma.consignment.provision.RequestProvider;
import com.evvalio.pma.multiissuer.SharedWorkflowContext;
import com.evvalio.pma.multiissuer.WorkflowContext;
import com.evvalio.pma.request.CardRequestCompletion;
import com.evvalio.pma.request.IssuerCardRequest;
import com.evvalio.pma.request.listener.CardRequestEvent;
import com.evvalio.standardinfrastructure.distributedworkflow.DistributedWorkflow;
import com.evvalio.standardinfrastructure.distributedworkflow.WorkflowEngineBean;
import com.evvalio.standardinfrastructure.distributedworkflow.WorkflowRunner;
import com.evvalio.standardinfrastructure.distributedworkflow.WorkflowStub;
import com.evvalio.standardinfrastructure.workflow.WorkflowException;

import java.sql.Timestamp;

import org.apache.log4j.Logger;

/**
 * The run of one issuer consignment, in the order the providers' contracts imply:
 * <ol>
 * <li>the context source of the validating factory reads the header (extractContext); when it
 * fails, the consignment has a terminal error and, unless the source already reported the file
 * (a parsing event of element type 0), a failed event (6) is sent;</li>
 * <li>the consignment takes the header's data, and the area (cards and requests) of the data
 * context, which its context takes;</li>
 * <li>the validating pass: begin, hasNext/next until the end, end (always); a record error (an
 * error naming a record by its tracking reference) is a parsing event (7, element type 1) and a
 * provider error, any other error a failed event, which ends the run; then the validated event (4);</li>
 * <li>the providing pass, the same way; each request made is given a stub of its own and
 * completed (CardRequestCompletion), and its end (a request event of type 1, successful or not)
 * goes to the consignment, which counts it and passes it to its request listener;</li>
 * <li>the delivery packages ready event (5), then the completed event (3).</li>
 * </ol>
 * Events go to the consignment's first listener (its chain passes them on). A file is read from
 * its local path (source 0), or from the FTP directory (source 2); a single request from its XML.
 */
public class IssuerConsignmentWorkflow implements WorkflowRunner.Handler
{
    private static final Logger logger = Logger.getLogger(IssuerConsignmentWorkflow.class);

    /** {@inheritDoc} */
    public void run(WorkflowStub stub, DistributedWorkflow workflow) throws Exception
    {
        new Run(stub, (IssuerConsignment)workflow).run();
    }

    /** One run; the driver the providers see. */
    private static class Run implements IssuerConsignmentDriver
    {
        private final WorkflowStub stub;
        private final IssuerConsignment consignment;
        private final SharedWorkflowContext shared;
        private boolean fileReported;

        Run(WorkflowStub stub, IssuerConsignment consignment)
        {
            this.stub = stub;
            this.consignment = consignment;
            this.shared = new SharedWorkflowContext(consignment.getWorkflowContext());
        }

        void run() throws WorkflowException
        {
            String type = consignment.getConsignmentType();
            IssuerConsignmentFactory validater = IssuerConsignmentFactory.getValidaterInstance(type);
            IssuerConsignmentFactory provider = IssuerConsignmentFactory.getProviderInstance(type);
            IssuerConsignmentData data = new IssuerConsignmentData();
            data.setStartTime(now());
            consignment.setConsignmentData(data);
            if (validater == null || provider == null)
            {
                failed(ProviderException.createTerminal(-1, "No provider registered for consignment type " + type));
                return;
            }
            ContextProvider context = consignment.isSingleRequest()
                ? validater.issuerConsignmentXMLContextSource(this, shared)
                : validater.issuerConsignmentFileContextSource(this, shared);
            try
            {
                context.extractContext();
            }
            catch (ProviderException e)
            {
                logger.warn("Consignment " + consignment.getSourceFilename() + " : header not read: " + e.getMessage());
                consignment.setTerminalError(true);
                if (!fileReported)
                {
                    sendIssuerConsignmentEvent(new FailedIssuerConsignmentEvent(consignment, e));
                }
                return;
            }
            if (context.getConsignmentData() != null)
            {
                data = context.getConsignmentData();
                data.setStartTime(consignment.getConsignmentData().getStartTime());
                consignment.setConsignmentData(data);
            }
            consignment.getWorkflowContext().setDataContext(context.getDataContext());
            if (context.getDataContext() != null)
            {
                consignment.setArea(context.getDataContext().getCardAndRequestArea());
            }

            int validated = pass(validater, true);
            if (validated < 0)
            {
                return;
            }
            consignment.setValidatedRequestsCount(validated);
            consignment.setStages(true, false, false);
            sendIssuerConsignmentEvent(new IssuerConsignmentEvent(consignment, 4));

            int created = pass(provider, false);
            if (created < 0)
            {
                return;
            }
            consignment.setCreatedRequestsCount(created);
            data.setDeliveryTime(now());
            sendIssuerConsignmentEvent(new IssuerConsignmentEvent(consignment, 5));
            data.setCompletionTime(now());
            consignment.setStages(true, true, true);
            sendIssuerConsignmentEvent(new IssuerConsignmentEvent(consignment, 3));
        }

        /**
         * One pass over the consignment's requests.
         * @return the requests read, or -1 when the consignment failed
         */
        private int pass(IssuerConsignmentFactory factory, boolean validating) throws WorkflowException
        {
            return ConsignmentPass.run(requestSource(factory), consignment::getSourceFilename, validating, logger, this::rejectRecord,
                request ->
                {
                    if (!validating)
                    {
                        complete((IssuerCardRequest)request);
                    }
                }, this::failed);
        }

        private RequestProvider requestSource(IssuerConsignmentFactory factory)
        {
            String source = consignment.getRequestSourceID();
            if (consignment.isSingleRequest())
            {
                return factory.issuerConsignmentXMLRequestSource(source, consignment.getSourceRequest(), consignment.getSourceFilename(),
                    shared);
            }
            InboundRecovery inbound = getInboundRecovery();
            if (inbound instanceof FTPInboundRecovery)
            {
                return factory.issuerConsignmentFileRequestSource(source, inbound.getFTPInboundDirectory(), inbound.getInboundFilename(), 2,
                    shared);
            }
            return factory.issuerConsignmentFileRequestSource(source, inbound.getLocalInboundFilename(), inbound.getInboundFilename(), 0,
                shared);
        }

        /** Gives the request a stub of its own, completes it and tells the consignment of its end. */
        private void complete(IssuerCardRequest request) throws WorkflowException
        {
            WorkflowStub requestStub = WorkflowEngineBean.createWorkflowStub(request, 0, stub.getCorrelationID());
            WorkflowStub.setInstance(requestStub);
            try
            {
                boolean successful = CardRequestCompletion.complete(request);
                consignment.haveRequestEvent(new CardRequestEvent(request, 1, successful), request.getWorkflowContext());
                requestStub.setComplete();
            }
            finally
            {
                WorkflowStub.setInstance(stub);
            }
        }

        private void rejectRecord(ProviderException e) throws WorkflowException
        {
            logger.info("Consignment " + consignment.getSourceFilename() + " : record " + e.getId() + " rejected: " + e.getMessage());
            WorkflowContext context = consignment.getWorkflowContext();
            context.getUnitOfWork().registerObject(new ProviderError(consignment.getPrimaryKey(), String.valueOf(e.getType()), e.getMessage()));
            sendIssuerConsignmentEvent(new ParsingIssuerConsignmentEvent(this, 1, e.getId(), e.getType(), e.getType(), e.getMessage()));
        }

        private void failed(ProviderException e) throws WorkflowException
        {
            consignment.setTerminalError(true);
            sendIssuerConsignmentEvent(new FailedIssuerConsignmentEvent(consignment, e));
        }

        /** {@inheritDoc} */
        public IssuerConsignment getConsignment()
        {
            return consignment;
        }

        /** {@inheritDoc} */
        public InboundRecovery getInboundRecovery()
        {
            return consignment.getInboundRecovery();
        }

        /** {@inheritDoc} */
        public String getConsignmentType()
        {
            return consignment.getConsignmentType();
        }

        /** {@inheritDoc} */
        public void sendIssuerConsignmentEvent(IssuerConsignmentEvent event) throws WorkflowException
        {
            if (event instanceof ParsingIssuerConsignmentEvent && ((ParsingIssuerConsignmentEvent)event).getElementType() == 0)
            {
                fileReported = true;
            }
            IssuerConsignmentListener listener = consignment.getIssuerConsignmentListener();
            if (listener != null)
            {
                listener.haveIssuerConsignmentEvent(event, consignment.getWorkflowContext());
            }
        }

        /** {@inheritDoc} */
        public void setConsignmentData(IssuerConsignmentData consignmentData)
        {
            consignment.setConsignmentData(consignmentData);
        }

        private static Timestamp now()
        {
            return new Timestamp(System.currentTimeMillis());
        }
    }
}
