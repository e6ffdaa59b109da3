// Stand-in for the platform's update card request workflow (data preparation is not rebuilt): the update is put on the card's manifest and handed to the delivery system as a delivery package, and the request waits for its delivery.
package com.evvalio.pma.request.updaterequest;

import com.evvalio.affinainterface.pma.BAActionType;
import com.evvalio.pma.card.SoftCard;
import com.evvalio.pma.card.exceptions.DuplicateCardException;
import com.evvalio.pma.card.manifestproduct.ManifestProduct;
import com.evvalio.pma.card.manifestproductpart.ManifestProductPart;
import com.evvalio.pma.card.partactions.RequestPartDetails;
import com.evvalio.pma.card.partactions.RequestParts;
import com.evvalio.pma.card.stageddelivery.StagedDelivery;
import com.evvalio.pma.extension.CustomerSpecificReporterFactory;
import com.evvalio.pma.multiissuer.WorkflowContext;
import com.evvalio.pma.product.PMAProduct;
import com.evvalio.pma.product.PMAProductPart;
import com.evvalio.pma.request.data.CardRequestDetails;
import com.evvalio.standardinfrastructure.datastorage.DataStore;
import com.evvalio.standardinfrastructure.datastorage.DataStoreElement;
import com.evvalio.standardinfrastructure.distributedworkflow.DistributedWorkflow;
import com.evvalio.standardinfrastructure.distributedworkflow.WorkflowRunner;
import com.evvalio.standardinfrastructure.distributedworkflow.WorkflowServices;
import com.evvalio.standardinfrastructure.distributedworkflow.WorkflowStub;
import com.evvalio.stdsds.ejb.common.DestinationId;
import com.evvalio.stdsds.ejb.common.PackageId;
import com.evvalio.stdsds.ejb.common.StagedPackage;
import com.evvalio.stdsds.ejb.destinationdelivery.OperationResult;
import com.evvalio.stdsds.ejb.destinationsubmit.DestinationSubmitBean;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;
import org.eclipse.persistence.sessions.SessionEvent;
import org.eclipse.persistence.sessions.SessionEventAdapter;
import org.eclipse.persistence.sessions.UnitOfWork;

/**
 * Runs an UpdateCardRequest up to its delivery: the card of the request's card id (in the
 * context's card scope), the product installed on it (or, when the request names another version,
 * that version of the product) and the request's part actions (0 add, 2 delete; 1 update, 3 none
 * and 4 re-personalise keep the part) give a new manifest product of the card, put there by the
 * request; the request's product details become those of that product; the card holder's e-mail
 * of the request becomes the card's; the request goes into the card's history. The delivery of
 * the parts the request adds, updates, re-personalises or deletes is staged on the new manifest
 * product, and once the run has committed the update goes to the delivery system
 * (DestinationSubmitBean) as a delivery package of the request (its scope and tracking reference)
 * for the card at the request's destination, carrying one operation per staged part (the part's
 * id as business application, the action's name as card operation). The request then waits (its
 * stub listens) for the delivery system's events (DeliveryEventHandler), which end it and tell its
 * listener. An unknown card, product version or part, or an unknown action, fails the request
 * (state 200) with the error the customer's reporter records, and its listener gets the end event
 * (type 1) unsuccessful.
 */
public class UpdateCardRequestWorkflow implements WorkflowRunner.Handler
{
    private static final Logger logger = Logger.getLogger(UpdateCardRequestWorkflow.class);

    /** {@inheritDoc} */
    public void run(WorkflowStub stub, DistributedWorkflow workflow) throws Exception
    {
        UpdateCardRequest request = (UpdateCardRequest)workflow;
        OperationResult[] operations = update(request);
        if (operations == null)
        {
            request.setState(UpdateCardRequest.FAILED);
            logger.info("Update request " + request.getTrackingId() + " failed: " + request.getResultMessage());
            request.fireRequestEvent(1, false);
            return;
        }
        handOver(request, operations);
        stub.listen();
        logger.info("Update request " + request.getTrackingId() + " waits for the delivery of its package");
    }

    /** Gives the operations of the update's delivery package, or null when the request failed. */
    private static OperationResult[] update(UpdateCardRequest request) throws DuplicateCardException
    {
        CustomerSpecificReporterFactory reporter = CustomerSpecificReporterFactory.getInstance();
        WorkflowContext context = request.getWorkflowContext();
        UpdateRequestDetails details = request.getDetails();
        String cardId = details.getCardDetails().getCardId();
        SoftCard card = SoftCard.locateByCardId(context, cardId);
        if (card == null || card.getManifestProduct() == null)
        {
            reporter.reporterror_REQUEST_CARD_ID_DOES_NOT_EXIST(request, cardId);
            return null;
        }
        request.setSoftCard(card);
        ManifestProduct installed = card.getManifestProduct();
        PMAProduct product = installed.getProduct();
        String version = details.getProductDetails() == null ? null : details.getProductDetails().getProductVersion();
        if (version != null && version.length() > 0 && !version.equals(product.getVersion()))
        {
            PMAProduct other = PMAProduct.locate(context, product.getId(), version);
            if (other == null)
            {
                reporter.reporterror_REQUEST_PRODUCT_DOES_NOT_EXIST(request, product.getId(), version);
                return null;
            }
            product = other;
        }

        // The parts the card keeps: those of the installed product the new product also has.
        List<BigDecimal> parts = new ArrayList<BigDecimal>();
        for (Iterator i = installed.getParts(); i.hasNext();)
        {
            PMAProductPart part = ((com.evvalio.pma.card.manifestproductpart.ManifestProductPart)i.next()).getPart();
            if (part != null && product.getProductPart(part.getId(), card.getPlatformType()) != null)
            {
                parts.add(product.getProductPart(part.getId(), card.getPlatformType()).getPrimaryKey());
            }
        }
        RequestParts actions = details.getProductPartData();
        for (Iterator i = actions == null ? new ArrayList().iterator() : actions.getRequestPartDetails(); i.hasNext();)
        {
            RequestPartDetails action = (RequestPartDetails)i.next();
            PMAProductPart part = product.getProductPart(action.getProductPartId(), card.getPlatformType());
            if (part == null)
            {
                reporter.reporterror_REQUEST_PRODUCT_PART_ERROR(request, "Part " + action.getProductPartId() + " is not a part of product "
                    + product.getFullIdentifier());
                return null;
            }
            switch (action.getAction())
            {
                case 0:
                    if (!parts.contains(part.getPrimaryKey()))
                    {
                        parts.add(part.getPrimaryKey());
                    }
                    break;
                case 2:
                    parts.remove(part.getPrimaryKey());
                    break;
                case 1:
                case 3:
                case 4:
                    break;
                default:
                    reporter.reporterror_REQUEST_PRODUCT_PART_ERROR(request, "Unknown action " + action.getAction() + " for part "
                        + action.getProductPartId());
                    return null;
            }
        }

        int position = 0;
        for (Iterator i = card.getCardManifest().getProductsFromView(); i.hasNext(); i.next())
        {
            position++;
        }
        ManifestProduct updated = new ManifestProduct(product.getPrimaryKey(), card, request, position);
        for (BigDecimal part : parts)
        {
            updated.addPart(part);
        }
        card.getCardManifest().install(updated);
        String email = text(details.getCardHolderDetails(), "CARDHOLDEREMAIL");
        if (email != null && email.length() > 0)
        {
            card.updateEmail(email);
        }
        card.getCardHistory().addRequest(request);
        details.getProductDetails().setProduct(product.getId(), product.getVersion(), product.getName(), product.getProductionStatus());
        return stage(request, installed, updated);
    }

    /**
     * Stages the delivery of the updated product: the parts the request adds, updates or
     * re-personalises are loaded, those it deletes deleted; gives the package's operations, one
     * per staged part.
     */
    private static OperationResult[] stage(UpdateCardRequest request, ManifestProduct installed, ManifestProduct updated)
    {
        StagedDelivery staged = new StagedDelivery();
        List<OperationResult> operations = new ArrayList<OperationResult>();
        for (Iterator i = request.getProductPartDetails().getRequestPartDetails(); i.hasNext();)
        {
            RequestPartDetails action = (RequestPartDetails)i.next();
            ManifestProductPart part = partOf(action.getAction() == 2 ? installed : updated, action.getProductPartId());
            if (action.getAction() != 3 && part != null)
            {
                staged.addPart(part, action.getAction() != 2);
                OperationResult operation = new OperationResult();
                operation.operationId = operations.size();
                operation.businessApp = action.getProductPartId();
                // The actions are numbered in the order the business application actions are
                // listed: Add, Update, Delete, None, Reperso.
                operation.cardOpr = BAActionType.values()[action.getAction()].value();
                operations.add(operation);
            }
        }
        updated.setStagedDelivery(staged);
        return operations.toArray(new OperationResult[operations.size()]);
    }

    /** The manifest part of the product's part of the id, or null. */
    private static ManifestProductPart partOf(ManifestProduct product, String partId)
    {
        for (Iterator i = product.getParts(); i.hasNext();)
        {
            ManifestProductPart part = (ManifestProductPart)i.next();
            if (part.getPart() != null && part.getPart().getId().equals(partId))
            {
                return part;
            }
        }
        return null;
    }

    /**
     * Hands the update to the delivery system once the run's unit of work has committed (nothing
     * when it is rolled back).
     */
    private static void handOver(UpdateCardRequest request, final OperationResult[] operations)
    {
        CardRequestDetails details = request.getCardRequestDetails();
        final DestinationId destination = new DestinationId();
        destination.scope = details.getDestinationScopeName();
        destination.id = details.getDestinationId();
        final String cardId = request.getSoftCard().getCardId();
        final StagedPackage update = new StagedPackage();
        update.forced = details.getForced();
        update.packageId = new PackageId();
        update.packageId.scope = request.getArea().getScope().getName();
        update.packageId.id = request.getTrackingId();
        final UnitOfWork uow = WorkflowServices.getUnitOfWork();
        uow.getEventManager().addListener(new SessionEventAdapter()
        {
            public void postCommitUnitOfWork(SessionEvent event)
            {
                uow.getEventManager().removeListener(this);
                DestinationSubmitBean.submit(destination, cardId, update, operations);
            }
        });
    }

    private static String text(DataStore store, String name)
    {
        DataStoreElement element = store == null ? null : store.getElement(name);
        return element == null || element.getValue() == null ? null : element.getValue().toString();
    }
}
