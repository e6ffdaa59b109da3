// Stand-in for the platform's IssuerConsignmentData: the issuer consignment data aggregate, stored in the row of the object that embeds it.
package com.evvalio.pma.consignment.issuerconsignment;

import java.sql.Timestamp;

public class IssuerConsignmentData
{
    private String request_type;
    private String issuer_name;
    private String data_context_id;
    private String data_context_scope;
    private String business_product;
    private String card_profile_id;
    private String card_profile_version;
    private String bureau_id;
    private String bureau_scope;
    private Timestamp processing_start_time;
    private Timestamp processing_completion_time;
    private Timestamp packages_delivered_time;

    public IssuerConsignmentData()
    {
    }

    /**
     * The header of a live batch file.
     */
    public IssuerConsignmentData(String requestType, String issuer, String dataContextId, String dataContextScope,
        String businessProduct, String bureauId, String bureauScope)
    {
        this(requestType, issuer, dataContextId, dataContextScope, null, null, bureauId, bureauScope);
        this.business_product = businessProduct;
    }

    /**
     * The header of a test batch file.
     */
    public IssuerConsignmentData(String requestType, String issuer, String dataContextId, String dataContextScope,
        String cardProfileId, String cardProfileVersion, String bureauId, String bureauScope)
    {
        this.request_type = requestType;
        this.issuer_name = issuer;
        this.data_context_id = dataContextId;
        this.data_context_scope = dataContextScope;
        this.card_profile_id = cardProfileId;
        this.card_profile_version = cardProfileVersion;
        this.bureau_id = bureauId;
        this.bureau_scope = bureauScope;
    }

    /** Sets when processing started. */
    public void setStartTime(Timestamp startTime)
    {
        processing_start_time = startTime;
    }

    /** Sets when the delivery packages were delivered. */
    public void setDeliveryTime(Timestamp deliveryTime)
    {
        packages_delivered_time = deliveryTime;
    }

    /** Sets when processing completed. */
    public void setCompletionTime(Timestamp completionTime)
    {
        processing_completion_time = completionTime;
    }

    /** The consignment's request type. */
    public String getType()
    {
        return request_type;
    }

    /** The issuing system. */
    public String getIssuer()
    {
        return issuer_name;
    }

    /** The data context's id. */
    public String getDataContextId()
    {
        return data_context_id;
    }

    /** The data context's scope. */
    public String getDataContextScope()
    {
        return data_context_scope;
    }

    /** The business product, or null for a test batch. */
    public String getBusinessProduct()
    {
        return business_product;
    }

    /** The card profile's id. */
    public String getCardProfileId()
    {
        return card_profile_id;
    }

    /** The card profile's version. */
    public String getCardProfileVersion()
    {
        return card_profile_version;
    }

    /** The bureau's id. */
    public String getBureauId()
    {
        return bureau_id;
    }

    /** The bureau's scope. */
    public String getBureauScope()
    {
        return bureau_scope;
    }

    /** When processing started. */
    public Timestamp getStartTime()
    {
        return processing_start_time;
    }

    /** When the delivery packages were delivered. */
    public Timestamp getDeliveryTime()
    {
        return packages_delivered_time;
    }

    /** When processing completed. */
    public Timestamp getCompletionTime()
    {
        return processing_completion_time;
    }
}
