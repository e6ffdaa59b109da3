// Stand-in for the platform's PurgeSupersededCardRequest: the persistent purge superseded card request, mapped to REQUESTS, with the attributes the mappings name; purges the personal data of superseded cards, single data items of cards, and expired photos.
package com.evvalio.pma.request.operations;

import com.evvalio.pma.card.SoftCard;
import com.evvalio.pma.card.exceptions.CardPersonalisationException;
import com.evvalio.pma.card.exceptions.DuplicateCardException;
import com.evvalio.pma.datastorage.BusinessDataStore;
import com.evvalio.pma.multiissuer.WorkflowContext;
import com.evvalio.pma.request.NonUniqueTrackingNumberException;
import com.evvalio.pma.request.Request;
import com.evvalio.pma.request.RequestCreationException;
import com.evvalio.pma.request.data.RequestDescription;
import com.evvalio.standardinfrastructure.datastorage.DataStore;
import com.evvalio.standardinfrastructure.datastorage.DataStoreElement;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;
import org.eclipse.persistence.expressions.ExpressionBuilder;

public class PurgeSupersededCardRequest extends Request
{
    /** The data item that holds the card holder's photo. */
    public static final String PHOTO_ITEM = "Photo";
    /** The format of a photo's expiry date (the data item named by the expired photos purge). */
    public static final String PHOTO_DATE_FORMAT = "yyyy-MM-dd";

    /** The ids of the cards whose photos the last expired photos purge deleted. */
    public static List expiredPhotosCardId = new ArrayList();

    private RequestDescription requestdescription;

    /**
     * A new request of the tracking reference, registered in the context's unit of work.
     * @throws NonUniqueTrackingNumberException when the scope has a request of the tracking reference
     */
    public static PurgeSupersededCardRequest create(WorkflowContext workflowContext, String trackingId)
        throws NonUniqueTrackingNumberException, RequestCreationException
    {
        PurgeSupersededCardRequest request = new PurgeSupersededCardRequest();
        request.requestdescription = new RequestDescription(new Timestamp(System.currentTimeMillis()), "Purge requested");
        return register(workflowContext, trackingId, request);
    }

    /**
     * Purges the personal (business) data of the card, which a later card must have superseded,
     * and records the request in the card's history.
     * @throws RequestProcessingException when no card has the id, or it is not superseded
     */
    public void process(WorkflowContext workflowContext, String cardId, String reason)
        throws DuplicateCardException, RequestProcessingException
    {
        SoftCard card = SoftCard.locateByCardId(workflowContext, cardId);
        if (card == null)
        {
            throw new RequestProcessingException("No card " + cardId);
        }
        if (!card.isReissued())
        {
            throw new RequestProcessingException("Card " + cardId + " has not been superseded");
        }
        card.purgeBusinessData();
        describe("Superseded card purged" + (reason == null || reason.length() == 0 ? "" : ": " + reason));
        if (card.getCardHistory() != null)
        {
            card.getCardHistory().addRequest(this);
        }
    }

    /**
     * Deletes the data item from the business data of the card of the id (mode 0) or of every card
     * of the plastic number (mode 1).
     * @throws RequestProcessingException when no card is found
     * @throws CardPersonalisationException when no card found has the data item
     */
    public void process(WorkflowContext workflowContext, String dataItemName, int mode, String id)
        throws DuplicateCardException, CardPersonalisationException, RequestProcessingException
    {
        Vector cards = new Vector();
        if (mode == 0)
        {
            SoftCard card = SoftCard.locateByCardId(workflowContext, id);
            if (card != null)
            {
                cards.add(card);
            }
        }
        else
        {
            cards = SoftCard.locateByPlasticNumber(workflowContext, id);
        }
        if (cards.isEmpty())
        {
            throw new RequestProcessingException("No card " + id);
        }
        boolean deleted = false;
        for (Iterator i = cards.iterator(); i.hasNext();)
        {
            deleted |= removeItem((SoftCard)i.next(), dataItemName);
        }
        if (!deleted)
        {
            throw new CardPersonalisationException("No data item " + dataItemName + " on " + id);
        }
        describe("Data item " + dataItemName + " deleted");
    }

    /**
     * Deletes the photo of every card in the context's card scope whose photo expiry date (the
     * business data item of the name given, "yyyy-MM-dd") has passed, with the date item; the ids
     * of those cards are left in expiredPhotosCardId.
     */
    public void process(WorkflowContext workflowContext, String photoDateItem)
    {
        List purged = new ArrayList();
        Date today = new Date();
        Vector cards = SoftCard.locate(workflowContext, new ExpressionBuilder().get("cardId").notNull());
        for (Iterator i = cards.iterator(); i.hasNext();)
        {
            SoftCard card = (SoftCard)i.next();
            DataStore data = card.getBusinessData();
            DataStoreElement date = data == null ? null : data.getElement(photoDateItem);
            if (date != null && date.getValue() != null && expired(date.getValue().toString(), today))
            {
                removeItem(card, PHOTO_ITEM);
                removeItem(card, photoDateItem);
                purged.add(card.getCardId());
            }
        }
        expiredPhotosCardId = purged;
        describe("Expired photos deleted: " + purged.size());
    }

    /** What the request did, and when. */
    public RequestDescription getRequestDescription()
    {
        return requestdescription;
    }

    private void describe(String description)
    {
        requestdescription = new RequestDescription(new Timestamp(System.currentTimeMillis()), description);
    }

    private static boolean expired(String date, Date today)
    {
        try
        {
            return new SimpleDateFormat(PHOTO_DATE_FORMAT).parse(date).before(today);
        }
        catch (ParseException e)
        {
            return false;
        }
    }

    private static boolean removeItem(SoftCard card, String name)
    {
        DataStore data = card.getBusinessData();
        return data instanceof BusinessDataStore && ((BusinessDataStore)data).removeElement(name);
    }
}
