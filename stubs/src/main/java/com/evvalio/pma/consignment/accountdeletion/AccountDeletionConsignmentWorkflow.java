// Stand-in for the platform's account deletion consignment workflow: reads an account deletion file or single request through the registered factory, deletes and archives the accounts its requests name, and tells the consignment's listeners.
package com.evvalio.pma.consignment.accountdeletion;

import com.evvalio.pma.consignment.accountdeletion.listener.AccountDeletionConsignmentEvent;
import com.evvalio.pma.consignment.accountdeletion.listener.AccountDeletionConsignmentListener;
import com.evvalio.pma.consignment.accountdeletion.listener.ParsingAccountDeletionConsignmentEvent;
import com.evvalio.pma.consignment.provision.ConsignmentPass;
import com.evvalio.pma.consignment.provision.ContextProvider;
import com.evvalio.pma.consignment.provision.FTPInboundRecovery;
import com.evvalio.pma.consignment.provision.InboundRecovery;
import com.evvalio.pma.consignment.provision.ProviderException;
import com.evvalio.pma.consignment.provision.RequestProvider;
import com.evvalio.pma.multiissuer.SharedWorkflowContext;
import com.evvalio.pma.request.accountdeletion.AccountDeletionHelper;
import com.evvalio.standardinfrastructure.distributedworkflow.DistributedWorkflow;
import com.evvalio.standardinfrastructure.distributedworkflow.WorkflowRunner;
import com.evvalio.standardinfrastructure.distributedworkflow.WorkflowStub;
import com.evvalio.standardinfrastructure.workflow.WorkflowException;

import java.sql.Timestamp;

import org.apache.log4j.Logger;

/**
 * The run of one account deletion consignment:
 * <ol>
 * <li>the factory's context source (isFile false for a single request) reads the header; when it
 * fails, the consignment has a terminal error and, unless the source already reported the file
 * (a parsing event of element type 0), a failed event is sent;</li>
 * <li>the validating pass (the factory's validater, last argument true): begin, hasNext/next until
 * the end, end (always); the providers store the requests as they validate them; a record error
 * (one naming a record by its tracking reference) is a parsing event of element type 1, any other
 * error a failed event, which ends the run; then the validated event;</li>
 * <li>for a file, the providing pass (the factory's request source, last argument false), the same
 * way; a single request is read once, since its provider stores the request in every pass;</li>
 * <li>the accounts of the stored requests are deleted and archived
 * (AccountDeletionHelper.deleteAccounts), then the completed event.</li>
 * </ol>
 * Events go to the consignment's first listener (its chain passes them on; the results files and
 * their batch-file events come from the listeners at the completed event). A file is read from
 * its local path (source 0) or from the FTP directory (source 2); a single request from its XML
 * (source 1).
 */
public class AccountDeletionConsignmentWorkflow implements WorkflowRunner.Handler
{
    private static final Logger logger = Logger.getLogger(AccountDeletionConsignmentWorkflow.class);

    /** {@inheritDoc} */
    public void run(WorkflowStub stub, DistributedWorkflow workflow) throws Exception
    {
        new Run((AccountDeletionConsignment)workflow).run();
    }

    /** One run; the driver the providers see. */
    private static class Run implements AccountDeletionConsignmentDriver
    {
        private final AccountDeletionConsignment consignment;
        private final SharedWorkflowContext shared;
        private boolean fileReported;

        Run(AccountDeletionConsignment consignment)
        {
            this.consignment = consignment;
            this.shared = new SharedWorkflowContext(consignment.getWorkflowContext());
            consignment.getWorkflowContext().setWorkflow(consignment);
        }

        void run() throws WorkflowException
        {
            AccountDeletionConsignmentData data = new AccountDeletionConsignmentData();
            data.setStartTime(now());
            consignment.setAccountDeletionConsignmentData(data);
            AccountDeletionConsignmentFactory factory = AccountDeletionConsignmentFactory.getInstance();
            if (factory == null)
            {
                failed(ProviderException.createTerminal(-1, "No account deletion consignment factory registered"));
                return;
            }
            ContextProvider context = factory.accountDeletionConsignmentContextSource(this, shared, !consignment.isSingleRequest());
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
                    sendAccountDeletionConsignmentEvent(new AccountDeletionConsignmentEvent(consignment,
                        AccountDeletionConsignmentEvent.FAILED_ACCOUNT_DELETION_CONSIGNMENT_EVENT, e));
                }
                return;
            }
            if (context.getAccountDeletionConsignmentData() != null)
            {
                data = context.getAccountDeletionConsignmentData();
                data.setStartTime(consignment.getAccountDeletionConsignmentData().getStartTime());
                consignment.setAccountDeletionConsignmentData(data);
            }

            int validated = pass(factory, true);
            if (validated < 0)
            {
                return;
            }
            consignment.setValidatedRequestsCount(validated);
            consignment.setStages(true, false, false);
            sendAccountDeletionConsignmentEvent(new AccountDeletionConsignmentEvent(consignment,
                AccountDeletionConsignmentEvent.VALIDATED_ACCOUNT_DELETION_CONSIGNMENT_EVENT));

            if (!consignment.isSingleRequest() && pass(factory, false) < 0)
            {
                return;
            }
            consignment.setStages(true, true, false);
            int deleted = AccountDeletionHelper.deleteAccounts(consignment);
            int ended = 0;
            for (java.util.Iterator archives = AccountDeletionHelper.locateArchivedAccountDeletionRequests(consignment); archives.hasNext(); archives.next())
            {
                ended++;
            }
            consignment.setSuccessfulRequestsCount(deleted);
            consignment.setFailedRequestsCount(ended - deleted);
            data.setCompletionTime(now());
            consignment.setStages(true, true, true);
            sendAccountDeletionConsignmentEvent(new AccountDeletionConsignmentEvent(consignment,
                AccountDeletionConsignmentEvent.COMPLETED_ACCOUNT_DELETION_CONSIGNMENT_EVENT));
        }

        /**
         * One pass over the consignment's requests.
         * @return the requests read, or -1 when the consignment failed
         */
        private int pass(AccountDeletionConsignmentFactory factory, boolean validating) throws WorkflowException
        {
            return ConsignmentPass.run(requestSource(factory, validating), consignment::getSourceFilename, validating, logger,
                this::rejectRecord, request ->
                {
                }, this::failed);
        }

        /**
         * The provider of the pass, with the arguments in the order the providers read them: XML
         * text or FTP directory, request source id, local file, context, source (0 file, 1 XML,
         * 2 FTP), file name without its path, validating.
         */
        private RequestProvider requestSource(AccountDeletionConsignmentFactory factory, boolean validating)
        {
            String source = consignment.getRequestSourceID();
            InboundRecovery inbound = getInboundRecovery();
            String xml;
            int xmlSource;
            if (consignment.isSingleRequest())
            {
                xml = consignment.getRequestMessage();
                xmlSource = 1;
            }
            else if (inbound instanceof FTPInboundRecovery)
            {
                xml = inbound.getFTPInboundDirectory();
                xmlSource = 2;
            }
            else
            {
                xml = null;
                xmlSource = 0;
            }
            String local = consignment.isSingleRequest() ? null : inbound.getLocalInboundFilename();
            return validating
                ? factory.accountDeletionConsignmentRequestValidater(xml, source, local, shared, xmlSource, inbound.getInboundFilename(), true)
                : factory.accountDeletionConsignmentRequestSource(xml, source, local, shared, xmlSource, inbound.getInboundFilename(), false);
        }

        private void rejectRecord(ProviderException e) throws WorkflowException
        {
            logger.info("Consignment " + consignment.getSourceFilename() + " : record " + e.getId() + " rejected: " + e.getMessage());
            sendAccountDeletionConsignmentEvent(new ParsingAccountDeletionConsignmentEvent(this, 1, e.getId(), e.getType(),
                e.getType(), e.getMessage()));
        }

        private void failed(ProviderException e) throws WorkflowException
        {
            consignment.setTerminalError(true);
            sendAccountDeletionConsignmentEvent(new AccountDeletionConsignmentEvent(consignment,
                AccountDeletionConsignmentEvent.FAILED_ACCOUNT_DELETION_CONSIGNMENT_EVENT, e));
        }

        /** {@inheritDoc} */
        public AccountDeletionConsignment getConsignment()
        {
            return consignment;
        }

        /** {@inheritDoc} */
        public InboundRecovery getInboundRecovery()
        {
            return consignment.getInboundRecovery();
        }

        /** {@inheritDoc} */
        public void setAccountDeletionConsignmentData(AccountDeletionConsignmentData consignmentData)
        {
            consignment.setAccountDeletionConsignmentData(consignmentData);
        }

        /** {@inheritDoc} */
        public void sendAccountDeletionConsignmentEvent(AccountDeletionConsignmentEvent event) throws WorkflowException
        {
            if (event instanceof ParsingAccountDeletionConsignmentEvent && ((ParsingAccountDeletionConsignmentEvent)event).getElementType() == 0)
            {
                fileReported = true;
            }
            AccountDeletionConsignmentListener listener = consignment.getAccountDeletionConsignmentListener();
            if (listener != null)
            {
                listener.haveAccountDeletionConsignmentEvent(event, consignment.getWorkflowContext());
            }
        }

        private static Timestamp now()
        {
            return new Timestamp(System.currentTimeMillis());
        }
    }
}
