// Stand-in for the platform's Request: the persistent request, mapped to REQUESTS, with the attributes the mappings name.
package com.evvalio.pma.request;

import com.evvalio.pma.multiissuer.WorkflowContext;
import com.evvalio.pma.card.cardhistory.ReportableRequest;
import com.evvalio.pma.card.cardhistory.RequestReporter;
import com.evvalio.pma.card.partactions.CardRequest;
import com.evvalio.pma.request.createrequest.CreateCardRequest;
import com.evvalio.pma.request.emvscriptrequest.EMVScriptRequest;
import com.evvalio.pma.request.operations.DeleteDeliveryPackageRequest;
import com.evvalio.pma.request.operations.PurgeSupersededCardRequest;
import com.evvalio.pma.request.operations.QueryInstalledPartRequest;
import com.evvalio.pma.request.operations.SetCardStatusRequest;
import com.evvalio.pma.request.renewrequest.RenewCardRequest;
import com.evvalio.pma.request.replacerequest.ReplaceCardRequest;
import com.evvalio.pma.request.updaterequest.UpdateCardRequest;
import com.evvalio.pma.request.uploadrequest.ExternalRequest;
import com.evvalio.pma.request.uploadrequest.UploadManifestRequest;
import com.evvalio.standardinfrastructure.multiissuer.Scope;
import com.evvalio.standardinfrastructure.multiissuer.Area;
import com.evvalio.standardinfrastructure.database.QueryUtils;
import java.math.BigDecimal;
import org.eclipse.persistence.expressions.ExpressionBuilder;
import org.eclipse.persistence.indirection.ValueHolder;
import org.eclipse.persistence.indirection.ValueHolderInterface;
import org.eclipse.persistence.queries.ReadObjectQuery;
import org.eclipse.persistence.sessions.UnitOfWork;

public class Request implements ReportableRequest
{
    private BigDecimal primaryKey;
    private String trackingid;
    private ValueHolderInterface area = new ValueHolder();

    /** An empty request, as the persistence builds it before reading a row. */
    public Request()
    {
    }

    /** A request of the tracking reference. */
    protected Request(String trackingId)
    {
        this.trackingid = trackingId;
    }

    /**
     * A request of the tracking reference given, in the workflow context (which the persistent
     * requests keep in their workflow).
     */
    public Request(WorkflowContext workflowContext, String trackingId)
    {
        this.trackingid = trackingId;
    }

    /**
     * Whether a request (of any kind) of the tracking reference exists, in the database or
     * registered in the unit of work.
     */
    public static boolean checkTrackingReferenceExists(UnitOfWork uow, String trackingId)
    {
        return !QueryUtils.readAllObjects(uow, Request.class, new ExpressionBuilder().get("trackingid").equal(trackingId))
                .isEmpty();
    }

    /** Sets the request's tracking reference. */
    protected void setTrackingId(String trackingId)
    {
        this.trackingid = trackingId;
    }

    /** Sets the area the request belongs to. */
    public void setArea(Area area)
    {
        this.area.setValue(area);
    }

    /** The request's key. */
    public BigDecimal getPrimaryKey()
    {
        return primaryKey;
    }

    /** The request's tracking reference. */
    public String getTrackingId()
    {
        return trackingid;
    }

    /** The area the request belongs to. */
    public Area getArea()
    {
        return (Area)area.getValue();
    }

    /**
     * The request of the tracking reference in the scope the context keeps its cards and requests
     * in, or null.
     */
    public static ReportableRequest locateReportable(WorkflowContext workflowContext, String trackingId)
    {
        return locateReportable(workflowContext.getUnitOfWork(), workflowContext.getCardAndRequestLocationScope(), trackingId);
    }

    /** The request of the tracking reference in the scope (any scope when null), read in the unit of work, or null. */
    public static ReportableRequest locateReportable(UnitOfWork uow, Scope scope, String trackingId)
    {
        ExpressionBuilder request = new ExpressionBuilder();
        ReadObjectQuery query = new ReadObjectQuery(Request.class, scope == null
            ? request.get("trackingid").equal(trackingId)
            : request.get("trackingid").equal(trackingId).and(request.get("area").get("scope").equal(scope)));
        query.conformResultsInUnitOfWork();
        return (ReportableRequest)uow.executeQuery(query);
    }

    /** The card request of the tracking reference in the context's card and request scope, or null (also when that request is no card request). */
    public static CardRequest locateCardRequest(WorkflowContext workflowContext, String trackingId)
    {
        return locateCardRequest(workflowContext.getUnitOfWork(), workflowContext.getCardAndRequestLocationScope(), trackingId);
    }

    /** The card request of the tracking reference in the scope, or null (also when that request is no card request). */
    public static CardRequest locateCardRequest(UnitOfWork uow, Scope scope, String trackingId)
    {
        ReportableRequest request = locateReportable(uow, scope, trackingId);
        return request instanceof CardRequest ? (CardRequest)request : null;
    }

    /**
     * Gives a new request its tracking reference and the context's card and request area, and
     * registers it in the context's unit of work.
     * @throws NonUniqueTrackingNumberException when the scope has a request of the tracking reference
     */
    protected static <T extends Request> T register(WorkflowContext workflowContext, String trackingId, T request)
        throws NonUniqueTrackingNumberException
    {
        if (locateReportable(workflowContext, trackingId) != null)
        {
            throw new NonUniqueTrackingNumberException("Tracking reference " + trackingId + " already in use");
        }
        Request base = request;
        base.trackingid = trackingId;
        base.area.setValue(workflowContext.getDataContext() == null ? null : workflowContext.getDataContext().getCardAndRequestArea());
        return (T)workflowContext.getUnitOfWork().registerNewObject(request);
    }

    /** {@inheritDoc} */
    public void report(RequestReporter reporter)
    {
        if (this instanceof CreateCardRequest) reporter.reportCreateRequest(this);
        else if (this instanceof RenewCardRequest) reporter.reportRenewRequest(this);
        else if (this instanceof ReplaceCardRequest) reporter.reportReplaceRequest(this);
        else if (this instanceof UpdateCardRequest) reporter.reportUpdateRequest(this);
        else if (this instanceof UploadManifestRequest) reporter.reportUploadRequest(this);
        else if (this instanceof ExternalRequest) reporter.reportExternalRequest(this);
        else if (this instanceof SetCardStatusRequest) reporter.reportSetCardStatusRequest(this);
        else if (this instanceof QueryInstalledPartRequest) reporter.reportQueryInstalledPartRequest(this);
        else if (this instanceof DeleteDeliveryPackageRequest) reporter.reportDeleteDeliveryPackageRequest(this);
        else if (this instanceof EMVScriptRequest) reporter.reportEMVScriptRequest(this);
        else if (this instanceof PurgeSupersededCardRequest) reporter.reportPurgeSupersededCardRequest(this);
        else throw new IllegalStateException("No report for a " + getClass().getName());
    }
}
