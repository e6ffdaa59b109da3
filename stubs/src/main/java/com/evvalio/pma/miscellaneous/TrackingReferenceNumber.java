// Stand-in for the platform's TrackingReferenceNumber: the persistent tracking reference number, mapped to TRACKING_REFERENCE_NUMBERS, with the attributes the mappings name; a tracking reference may be used once.
package com.evvalio.pma.miscellaneous;

import com.evvalio.pma.multiissuer.DataContext;
import com.evvalio.pma.multiissuer.WorkflowContext;
import java.math.BigDecimal;
import java.util.Vector;
import org.eclipse.persistence.expressions.ExpressionBuilder;
import org.eclipse.persistence.indirection.ValueHolder;
import org.eclipse.persistence.indirection.ValueHolderInterface;
import org.eclipse.persistence.queries.ReadAllQuery;

public class TrackingReferenceNumber
{
    private BigDecimal primaryKey;
    private String trackingReference;
    private ValueHolderInterface area = new ValueHolder();

    /**
     * Reserves the tracking reference, in the area of the context's data context, in the context's
     * unit of work.
     * @throws DuplicateTrnException when it is already reserved
     */
    public static TrackingReferenceNumber create(String trackingReference, WorkflowContext workflowContext) throws DuplicateTrnException
    {
        if (locate(trackingReference, workflowContext) != null)
        {
            throw new DuplicateTrnException("Tracking reference " + trackingReference + " already exists");
        }
        TrackingReferenceNumber trn = new TrackingReferenceNumber();
        trn.trackingReference = trackingReference;
        DataContext dataContext = workflowContext.getDataContext();
        if (dataContext != null)
        {
            trn.area.setValue(dataContext.getCardAndRequestArea());
        }
        return (TrackingReferenceNumber)workflowContext.getUnitOfWork().registerObject(trn);
    }

    /** The reserved tracking reference, as the context's unit of work sees it, or null. */
    public static TrackingReferenceNumber locate(String trackingReference, WorkflowContext workflowContext)
    {
        ReadAllQuery query = new ReadAllQuery(TrackingReferenceNumber.class,
            new ExpressionBuilder().get("trackingReference").equal(trackingReference));
        query.conformResultsInUnitOfWork();
        Vector found = (Vector)workflowContext.getUnitOfWork().executeQuery(query);
        return found.isEmpty() ? null : (TrackingReferenceNumber)found.firstElement();
    }
}
