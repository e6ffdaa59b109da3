// Stand-in for the platform's IssuanceRecorder: a persistent card request listener (CARD_REQUEST_LISTENERS) of issuer consignments, one per id; here it records nothing and passes each event on.
package com.evvalio.pma.reports;

import com.evvalio.pma.multiissuer.WorkflowContext;
import com.evvalio.pma.request.listener.AbstractCardRequestListener;
import com.evvalio.pma.request.listener.CardRequestEvent;
import com.evvalio.standardinfrastructure.workflow.WorkflowException;

import java.util.Vector;

import org.eclipse.persistence.expressions.ExpressionBuilder;
import org.eclipse.persistence.queries.ReadAllQuery;
import org.eclipse.persistence.sessions.UnitOfWork;

public class IssuanceRecorder extends AbstractCardRequestListener
{
    private String listenerid;

    /**
     * The recorder stored with the id, or a new one registered in the unit of work.
     */
    public static IssuanceRecorder create(UnitOfWork uow, String listenerid)
    {
        ReadAllQuery query = new ReadAllQuery(IssuanceRecorder.class, new ExpressionBuilder().get("listenerid").equal(listenerid));
        query.conformResultsInUnitOfWork();
        Vector found = (Vector)uow.executeQuery(query);
        if (!found.isEmpty())
        {
            return (IssuanceRecorder)found.firstElement();
        }
        IssuanceRecorder recorder = new IssuanceRecorder();
        recorder.listenerid = listenerid;
        return (IssuanceRecorder)uow.registerObject(recorder);
    }

    /** Records nothing here; passes the event to the next listener of the chain. */
    public void haveRequestEvent(CardRequestEvent event, WorkflowContext workflowContext) throws WorkflowException
    {
        sendRequestEvent(event, workflowContext);
    }
}
