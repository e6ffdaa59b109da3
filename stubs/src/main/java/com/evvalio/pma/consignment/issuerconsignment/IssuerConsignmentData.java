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
}
