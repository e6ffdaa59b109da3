// Stand-in for the platform's CustomerServicesStageScriptServiceImpl: checks a Customer Services stage script request against the cards and ESP business functions in the database.
package net.aconite.affina.esp;

import com.evvalio.pma.application.Application;
import com.evvalio.pma.card.SoftCard;
import com.evvalio.pma.request.emvscriptrequest.CustomerServicesStageScriptRequest;
import com.evvalio.pma.request.emvscriptrequest.ESPBusinessFunction;
import com.evvalio.standardinfrastructure.database.QueryUtils;
import com.evvalio.standardinfrastructure.database.SessionManagerTx;

import java.sql.Timestamp;
import java.util.Iterator;
import java.util.Vector;

import org.eclipse.persistence.expressions.ExpressionBuilder;

/**
 * Reads in the unit of work of the caller's transaction (SessionManagerTx).
 */
public class CustomerServicesStageScriptServiceImpl implements CustomerServicesStageScriptService
{
    /** {@inheritDoc} */
    public boolean isCardIdExists(CustomerServicesStageScriptRequest request) throws AEException
    {
        return getSoftCardByCardId(request) != null;
    }

    /** {@inheritDoc} A bound that is not set does not limit the period. */
    public boolean isCardValid(CustomerServicesStageScriptRequest request) throws AEException
    {
        SoftCard card = getSoftCardByCardId(request);
        if (card == null)
        {
            return false;
        }
        Timestamp now = new Timestamp(System.currentTimeMillis());
        return (card.getValidFrom() == null || !card.getValidFrom().after(now))
                && (card.getValidTo() == null || card.getValidTo().after(now));
    }

    /**
     * {@inheritDoc} An ESP business function of the name asked for must exist; when it belongs
     * to an application, that application's id must be the request's application name.
     */
    public boolean validateApplicationDetails(CustomerServicesStageScriptRequest request) throws AEException
    {
        if (request.getBusFunction() == null || request.getBusFunction().getName() == null)
        {
            return false;
        }
        Vector functions = QueryUtils.readAllObjects(SessionManagerTx.getUnitOfWork(), ESPBusinessFunction.class,
                new ExpressionBuilder().get("name").equal(request.getBusFunction().getName()));
        for (Iterator i = functions.iterator(); i.hasNext();)
        {
            Application application = ((ESPBusinessFunction)i.next()).getApplication();
            if (application == null || application.getId().equals(request.getApplicationName()))
            {
                return true;
            }
        }
        return false;
    }

    /** {@inheritDoc} */
    public SoftCard getSoftCardByCardId(CustomerServicesStageScriptRequest request) throws AEException
    {
        if (request.getCardId() == null)
        {
            return null;
        }
        Vector cards = QueryUtils.readAllObjects(SessionManagerTx.getUnitOfWork(), SoftCard.class,
                new ExpressionBuilder().get("cardId").equal(request.getCardId()));
        if (cards.size() > 1)
        {
            throw new AEException(cards.size() + " cards have the card id " + request.getCardId());
        }
        return cards.isEmpty() ? null : (SoftCard)cards.get(0);
    }
}
