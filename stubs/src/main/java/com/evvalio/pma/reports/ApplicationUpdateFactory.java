// Stand-in for the platform's ApplicationUpdateFactory: records the business applications a delivered update package changed on a card, one ApplicationUpdate row each.
package com.evvalio.pma.reports;

import com.evvalio.pma.card.SoftCard;

import java.sql.Timestamp;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;

import org.apache.log4j.Logger;
import org.eclipse.persistence.sessions.UnitOfWork;

public class ApplicationUpdateFactory
{
    private static final Logger logger = Logger.getLogger(ApplicationUpdateFactory.class);
    private static final ApplicationUpdateFactory instance = new ApplicationUpdateFactory();

    /** The factory. */
    public static ApplicationUpdateFactory getApplicationUpdateFactory()
    {
        return instance;
    }

    /**
     * Registers, in the unit of work, an ApplicationUpdate for each business application of the
     * map with the card operation applied to it.
     * @param uow the unit of work
     * @param softCard the card updated
     * @param cardId its id
     * @param date when the package was applied
     * @param destinationId the destination that applied it
     * @param operations business application id to card operation
     */
    public void process(UnitOfWork uow, SoftCard softCard, String cardId, Date date, String destinationId, Map operations)
    {
        Timestamp applied = new Timestamp(date == null ? System.currentTimeMillis() : date.getTime());
        for (Iterator it = operations.entrySet().iterator(); it.hasNext();)
        {
            Map.Entry operation = (Map.Entry)it.next();
            uow.registerNewObject(new ApplicationUpdate(cardId, (String)operation.getKey(), (String)operation.getValue(), applied,
                destinationId));
            logger.debug("Card " + cardId + " : application " + operation.getKey() + " " + operation.getValue());
        }
    }
}
