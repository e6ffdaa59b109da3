// Stand-in for the platform's update card request workflow (data preparation and delivery to the card are not rebuilt): the update is applied to the card's manifest at once and the request's listener is told of its end.
package com.evvalio.pma.request.updaterequest;

import com.evvalio.pma.card.SoftCard;
import com.evvalio.pma.card.exceptions.DuplicateCardException;
import com.evvalio.pma.card.manifestproduct.ManifestProduct;
import com.evvalio.pma.card.partactions.RequestPartDetails;
import com.evvalio.pma.card.partactions.RequestParts;
import com.evvalio.pma.extension.CustomerSpecificReporterFactory;
import com.evvalio.pma.multiissuer.WorkflowContext;
import com.evvalio.pma.product.PMAProduct;
import com.evvalio.pma.product.PMAProductPart;
import com.evvalio.standardinfrastructure.datastorage.DataStore;
import com.evvalio.standardinfrastructure.datastorage.DataStoreElement;
import com.evvalio.standardinfrastructure.distributedworkflow.DistributedWorkflow;
import com.evvalio.standardinfrastructure.distributedworkflow.WorkflowRunner;
import com.evvalio.standardinfrastructure.distributedworkflow.WorkflowStub;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Runs an UpdateCardRequest to its end: the card of the request's card id (in the context's card
 * scope), the product installed on it (or, when the request names another version, that version
 * of the product) and the request's part actions (0 add, 2 delete; 1 update, 3 none and 4
 * re-personalise keep the part) give a new manifest product of the card, put there by the
 * request; the card holder's e-mail of the request becomes the card's; the request goes into the
 * card's history and ends in state 100. An unknown card, product version or part, or an unknown
 * action, fails the request (state 200) with the error the customer's reporter records. Either
 * way the request's listener gets the end event (type 1) with its success.
 */
public class UpdateCardRequestWorkflow implements WorkflowRunner.Handler
{
    private static final Logger logger = Logger.getLogger(UpdateCardRequestWorkflow.class);

    /** {@inheritDoc} */
    public void run(WorkflowStub stub, DistributedWorkflow workflow) throws Exception
    {
        UpdateCardRequest request = (UpdateCardRequest)workflow;
        boolean successful = update(request);
        request.setState(successful ? UpdateCardRequest.COMPLETED : UpdateCardRequest.FAILED);
        logger.info("Update request " + request.getTrackingId() + (successful ? " completed" : " failed: " + request.getResultMessage()));
        request.fireRequestEvent(1, successful);
    }

    private static boolean update(UpdateCardRequest request) throws DuplicateCardException
    {
        CustomerSpecificReporterFactory reporter = CustomerSpecificReporterFactory.getInstance();
        WorkflowContext context = request.getWorkflowContext();
        UpdateRequestDetails details = request.getDetails();
        String cardId = details.getCardDetails().getCardId();
        SoftCard card = SoftCard.locateByCardId(context, cardId);
        if (card == null || card.getManifestProduct() == null)
        {
            reporter.reporterror_REQUEST_CARD_ID_DOES_NOT_EXIST(request, cardId);
            return false;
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
                return false;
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
                return false;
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
                    return false;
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
        return true;
    }

    private static String text(DataStore store, String name)
    {
        DataStoreElement element = store == null ? null : store.getElement(name);
        return element == null || element.getValue() == null ? null : element.getValue().toString();
    }
}
