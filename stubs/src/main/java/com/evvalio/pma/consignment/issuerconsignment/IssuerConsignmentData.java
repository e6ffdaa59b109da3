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
