// Stand-in for the platform's AbstractUploadConsignmentListener: the persistent abstract upload consignment listener, mapped to UPLOAD_CONSIGNMENT_LISTENERS, with the attributes the mappings name.
package com.evvalio.pma.consignment.uploadconsignment.listener;

import java.math.BigDecimal;

public abstract class AbstractUploadConsignmentListener implements UploadConsignmentListener
{
    private BigDecimal primaryKey;
    private UploadConsignmentListener consignmentListener;
}
