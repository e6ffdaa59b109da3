// Stand-in for the platform's upload consignment workflow: reads an upload (import) file through the registered UploadConsignmentFactory, makes its upload manifest requests, introduces each request's card and tells the consignment's listeners.
package com.evvalio.pma.consignment.uploadconsignment;

import com.evvalio.pma.application.Application;
import com.evvalio.pma.card.SoftCard;
import com.evvalio.pma.card.exceptions.DuplicateCardException;
import com.evvalio.pma.card.manifestproduct.ManifestProduct;
import com.evvalio.pma.card.partactions.RequestPartDetails;
import com.evvalio.pma.card.partactions.RequestParts;
import com.evvalio.pma.cardholder.Account;
import com.evvalio.pma.consignment.ProviderError;
import com.evvalio.pma.consignment.provision.ConsignmentPass;
import com.evvalio.pma.consignment.provision.ContextProvider;
import com.evvalio.pma.consignment.provision.InboundRecovery;
import com.evvalio.pma.consignment.provision.ProviderException;
import com.evvalio.pma.consignment.provision.RequestProvider;
import com.evvalio.pma.consignment.uploadconsignment.listener.FailedUploadConsignmentEvent;
import com.evvalio.pma.consignment.uploadconsignment.listener.ParsingUploadConsignmentEvent;
import com.evvalio.pma.consignment.uploadconsignment.listener.UploadConsignmentEvent;
import com.evvalio.pma.consignment.uploadconsignment.listener.UploadConsignmentListener;
import com.evvalio.pma.datastorage.BusinessDataStore;
import com.evvalio.pma.multiissuer.SharedWorkflowContext;
import com.evvalio.pma.multiissuer.WorkflowContext;
import com.evvalio.pma.product.PMAProduct;
import com.evvalio.pma.product.PMAProductPart;
import com.evvalio.pma.product.PlatformDependentPart;
import com.evvalio.pma.request.data.CardDetails;
import com.evvalio.pma.request.data.ProductDetails;
import com.evvalio.pma.request.emvscriptrequest.ESPCardSetup;
import com.evvalio.pma.request.listener.CardRequestEvent;
import com.evvalio.pma.request.uploadrequest.UploadManifestRequest;
import com.evvalio.pma.request.uploadrequest.UploadManifestRequestDetails;
import com.evvalio.standardinfrastructure.distributedworkflow.DistributedWorkflow;
import com.evvalio.standardinfrastructure.distributedworkflow.WorkflowEngineBean;
import com.evvalio.standardinfrastructure.distributedworkflow.WorkflowRunner;
import com.evvalio.standardinfrastructure.distributedworkflow.WorkflowStub;
import com.evvalio.standardinfrastructure.multiissuer.Area;
import com.evvalio.standardinfrastructure.workflow.WorkflowException;

import java.io.File;
import java.sql.Timestamp;
import java.util.Collections;
import java.util.Iterator;

import static com.evvalio.pma.request.CardRequestCompletion.cardholderAccount;
import static com.evvalio.pma.request.CardRequestCompletion.giveBusinessData;
import static com.evvalio.pma.request.CardRequestCompletion.text;
import static com.evvalio.pma.request.CardRequestCompletion.time;

import org.apache.log4j.Logger;
import org.eclipse.persistence.sessions.UnitOfWork;

/**
 * The run of one upload consignment, as the issuer consignment's:
 * <ol>
 * <li>the context source reads the file's header (extractContext); when it fails, the consignment
 * has a terminal error and, unless the source already reported the file (a parsing event of
 * element type 0), a failed event is sent;</li>
 * <li>the validating pass (begin, hasNext/next, end): a record error is a parsing event of element
 * type 1 and a provider error, any other error a failed event, which ends the run; then the
 * validated event;</li>
 * <li>the providing pass: each upload manifest request made belongs to the consignment, is given a
 * stub of its own and introduces its card (a SoftCard with its accounts, PAN sequence number and
 * business data, its product when it exists with the parts of it the request names, and the
 * request in its history) and records its ESP set-up (ESPCardSetup, with the first application
 * type of those parts); its end (a request event of type 1) goes to the consignment;</li>
 * <li>the consignment's stub is complete and the run's changes are written to the database (so
 * that the results report, which reads the requests' rows by SQL, finds them), then the completed
 * event, the consignment's results file being named &lt;upload file name&gt;_Results.xml.</li>
 * </ol>
 */
public class UploadConsignmentWorkflow implements WorkflowRunner.Handler
{
    private static final Logger logger = Logger.getLogger(UploadConsignmentWorkflow.class);

    /** The error code of a card whose id is already taken. */
    public static final int CARD_EXISTS = -10303;

    /** {@inheritDoc} */
    public void run(WorkflowStub stub, DistributedWorkflow workflow) throws Exception
    {
        new Run(stub, (UploadConsignment)workflow).run();
    }

    /**
     * Introduces the card of the request in its context's unit of work and records the request's
     * result.
     * @return whether the card was introduced
     */
    public static boolean introduce(UploadManifestRequest request)
    {
        WorkflowContext context = request.getWorkflowContext();
        UnitOfWork uow = context.getUnitOfWork();
        UploadManifestRequestDetails details = request.getDetails();
        CardDetails card = details.getCardDetails();
        try
        {
            if (card.getCardId() != null && SoftCard.locateByCardId(context, card.getCardId()) != null)
            {
                request.setResult(false, CARD_EXISTS, "Card " + card.getCardId() + " already exists");
                return false;
            }
        }
        catch (DuplicateCardException e)
        {
            request.setResult(false, CARD_EXISTS, e.getMessage());
            return false;
        }
        ProductDetails productDetails = details.getProductDetails();
        PMAProduct product = productDetails == null ? null
            : PMAProduct.locate(context, productDetails.getProductId(), productDetails.getProductVersion());
        Area area = request.getArea();
        Account account = cardholderAccount(uow, details.getCardHolderDetails(), area, logger);
        BusinessDataStore business = card.getBusinessData();
        SoftCard softCard = new SoftCard(card.getCardId(), card.getPlasticNumber(), time(business, "CARDVALIDFROM"),
            time(business, "CARDVALIDTO"), text(business, "EMBOSSEDNAME"), area, account);
        softCard = (SoftCard)uow.registerObject(softCard);
        uow.assignSequenceNumber(softCard);
        softCard.assignPANSequenceNumber(uow);
        giveBusinessData(uow, softCard, business, details.getCardPersonalisationData());
        if (card.getCardId() == null)
        {
            softCard.setCardId(softCard.getPrimaryKey().toString());
        }
        if (details.getChipStatus() != 0)
        {
            softCard.updateCardStatus(details.getChipStatus());
        }
        Application application = null;
        if (product != null)
        {
            ManifestProduct installed = new ManifestProduct(product.getPrimaryKey(), softCard);
            RequestParts parts = details.getProductPartData();
            for (Iterator i = parts == null ? Collections.emptyIterator() : parts.getRequestPartDetails(); i.hasNext();)
            {
                PMAProductPart part = product.getProductPart(((RequestPartDetails)i.next()).getProductPartId(), softCard.getPlatformType());
                if (part != null)
                {
                    installed.addPart(part.getPrimaryKey());
                    application = application == null ? typedApplication(part) : application;
                }
            }
            softCard.getCardManifest().install(installed);
        }
        ESPCardSetup.create(uow, request.getTrackingId(), softCard.getPlasticNumber(), softCard.getPANSequenceNumber(),
            application == null ? null : application.getApplicationType(), application == null ? null : application.getApplicationVersion());
        softCard.getCardHistory().addRequest(request);
        request.setResult(true, 0, null);
        logger.info("Request " + request.getTrackingId() + " introduced card " + softCard.getCardId() + " (" + card.getPlasticNumber()
            + ")");
        return true;
    }

    /** The first application of the part, on any platform, that names an application type; null when none does. */
    private static Application typedApplication(PMAProductPart part)
    {
        for (Object dependent : part.getPlatformDependentParts())
        {
            for (Object application : ((PlatformDependentPart)dependent).getApplications())
            {
                if (((Application)application).getApplicationType() != null)
                {
                    return (Application)application;
                }
            }
        }
        return null;
    }

    /** One run; the driver the providers see. */
    private static class Run implements UploadConsignmentDriver
    {
        private final WorkflowStub stub;
        private final UploadConsignment consignment;
        private final SharedWorkflowContext shared;
        private boolean fileReported;

        Run(WorkflowStub stub, UploadConsignment consignment)
        {
            this.stub = stub;
            this.consignment = consignment;
            this.shared = new SharedWorkflowContext(consignment.getWorkflowContext());
        }

        void run() throws WorkflowException
        {
            UploadConsignmentData data = new UploadConsignmentData();
            data.setStartTime(now());
            consignment.setUploadConsignmentData(data);
            consignment.setResultsFilename(resultsFilename(consignment.getSourceFilename()));
            UploadConsignmentFactory factory = UploadConsignmentFactory.getInstance();
            if (factory == null)
            {
                failed(ProviderException.createTerminal(-1, "No upload consignment factory registered"));
                return;
            }
            ContextProvider context = factory.uploadConsignmentContextSource(this, shared);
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
                    sendUploadConsignmentEvent(new FailedUploadConsignmentEvent(consignment, e));
                }
                return;
            }
            if (context.getUploadConsignmentData() != null)
            {
                data = context.getUploadConsignmentData();
                data.setStartTime(consignment.getUploadConsignmentData().getStartTime());
                consignment.setUploadConsignmentData(data);
            }

            int validated = pass(factory, true);
            if (validated < 0)
            {
                return;
            }
            consignment.setValidatedRequestsCount(validated);
            consignment.setStages(true, false, false);
            if (consignment.getWorkflowContext().getDataContext() != null)
            {
                consignment.setArea(consignment.getWorkflowContext().getDataContext().getCardAndRequestArea());
            }
            sendUploadConsignmentEvent(new UploadConsignmentEvent(consignment, UploadConsignmentEvent.VALIDATED_UPLOAD_CONSIGNMENT_EVENT));

            int created = pass(factory, false);
            if (created < 0)
            {
                return;
            }
            consignment.setCreatedRequestsCount(created);
            data.setCompletionTime(now());
            consignment.setStages(true, true, true);
            stub.setComplete();
            // The results report reads the requests' rows by SQL: they are written (not yet
            // committed) first; what changes after this is not written.
            consignment.getWorkflowContext().getUnitOfWork().writeChanges();
            sendUploadConsignmentEvent(new UploadConsignmentEvent(consignment, UploadConsignmentEvent.COMPLETED_UPLOAD_CONSIGNMENT_EVENT));
        }

        /**
         * One pass over the consignment's requests.
         * @return the requests read, or -1 when the consignment failed
         */
        private int pass(UploadConsignmentFactory factory, boolean validating) throws WorkflowException
        {
            InboundRecovery inbound = getInboundRecovery();
            RequestProvider requests = validating
                ? factory.uploadConsignmentRequestValidater(consignment.getRequestSourceID(), inbound.getLocalInboundFilename(), shared,
                    inbound.getInboundFilename())
                : factory.uploadConsignmentRequestSource(consignment.getRequestSourceID(), inbound.getLocalInboundFilename(), shared,
                    inbound.getInboundFilename());
            return ConsignmentPass.run(requests, consignment::getSourceFilename, validating, logger, this::rejectRecord,
                request ->
                {
                    if (!validating)
                    {
                        complete((UploadManifestRequest)request);
                    }
                }, this::failed);
        }

        /** Gives the request to the consignment and a stub of its own, introduces its card and tells the consignment of its end. */
        private void complete(UploadManifestRequest request) throws WorkflowException
        {
            request.setConsignmentPrimaryKey(consignment.getPrimaryKey());
            WorkflowStub requestStub = WorkflowEngineBean.createWorkflowStub(request, 0, stub.getCorrelationID());
            WorkflowStub.setInstance(requestStub);
            try
            {
                boolean successful = introduce(request);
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
            sendUploadConsignmentEvent(new ParsingUploadConsignmentEvent(this, 1, e.getId(), e.getType(), e.getType(), e.getMessage()));
        }

        private void failed(ProviderException e) throws WorkflowException
        {
            consignment.setTerminalError(true);
            sendUploadConsignmentEvent(new FailedUploadConsignmentEvent(consignment, e));
        }

        /** {@inheritDoc} */
        public UploadConsignment getConsignment()
        {
            return consignment;
        }

        /** {@inheritDoc} */
        public InboundRecovery getInboundRecovery()
        {
            return consignment.getInboundRecovery();
        }

        /** {@inheritDoc} */
        public void setUploadConsignmentData(UploadConsignmentData uploadConsignmentData)
        {
            consignment.setUploadConsignmentData(uploadConsignmentData);
        }

        /** {@inheritDoc} */
        public void sendUploadConsignmentEvent(UploadConsignmentEvent event) throws WorkflowException
        {
            if (event instanceof ParsingUploadConsignmentEvent && ((ParsingUploadConsignmentEvent)event).getElementType() == 0)
            {
                fileReported = true;
            }
            UploadConsignmentListener listener = consignment.getUploadConsignmentListener();
            if (listener != null)
            {
                listener.haveUploadConsignmentEvent(event, consignment.getWorkflowContext());
            }
        }

        private static String resultsFilename(String sourceFilename)
        {
            String name = new File(sourceFilename).getName();
            int dot = name.lastIndexOf('.');
            return (dot > 0 ? name.substring(0, dot) : name) + "_Results.xml";
        }

        private static Timestamp now()
        {
            return new Timestamp(System.currentTimeMillis());
        }
    }
}
