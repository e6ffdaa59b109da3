// Stand-in for the platform's UploadConsignmentContext: the persistent upload consignment context, mapped to UPLOAD_CONSIGNMENT_CONTEXTS, with the attributes the mappings name.
package com.evvalio.pma.consignment.uploadconsignment;

import java.math.BigDecimal;

public class UploadConsignmentContext
{
    private Integer failedRequests;
    private BigDecimal primaryKey;
    private Integer successfulRequests;
}
