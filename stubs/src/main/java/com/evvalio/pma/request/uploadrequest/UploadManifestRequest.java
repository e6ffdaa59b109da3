// Stand-in for the platform's UploadManifestRequest: the persistent upload manifest request, mapped to REQUESTS and UPLOAD_MANIFEST_REQUESTS, with the attributes the mappings name.
package com.evvalio.pma.request.uploadrequest;

import com.evvalio.pma.card.SoftCard;
import com.evvalio.pma.request.data.RequestDescription;
import com.evvalio.pma.request.workflow.BaseRequestWorkflow;
import com.evvalio.standardinfrastructure.distributedworkflow.DistributedWorkflow;
import com.evvalio.standardinfrastructure.distributedworkflow.WorkflowServices;
import java.math.BigDecimal;
import java.util.Vector;
import org.eclipse.persistence.expressions.ExpressionBuilder;
import org.eclipse.persistence.indirection.ValueHolder;
import org.eclipse.persistence.indirection.ValueHolderInterface;

public class UploadManifestRequest extends BaseRequestWorkflow implements DistributedWorkflow
{
    private Integer _priority;
    private Integer _state;
    private BigDecimal consignmentPrimaryKey;
    private RequestDescription requestdescription;
    private UploadManifestRequestDetails m_uploadmanifestrequestdetails;
    private ValueHolderInterface cardEvents = new ValueHolder(new Vector());

    /** The card whose history holds this request, or null. */
    public SoftCard getSoftCard()
    {
        ExpressionBuilder card = new ExpressionBuilder();
        return (SoftCard)WorkflowServices.getUnitOfWork().readObject(SoftCard.class,
            card.get("history").anyOf("requests").get("request").equal(this));
    }

    /** When the manifest was uploaded, in milliseconds since 1970; 0 when unknown. */
    public long getDate()
    {
        return requestdescription == null ? 0 : requestdescription.getDate();
    }

    /** What the upload did. */
    public String getDescription()
    {
        return requestdescription == null ? null : requestdescription.getDescription();
    }
}
