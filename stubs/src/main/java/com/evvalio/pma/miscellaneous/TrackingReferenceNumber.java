// Stand-in for the platform's TrackingReferenceNumber: the persistent tracking reference number, mapped to TRACKING_REFERENCE_NUMBERS, with the attributes the mappings name.
package com.evvalio.pma.miscellaneous;

import java.math.BigDecimal;
import org.eclipse.persistence.indirection.ValueHolder;
import org.eclipse.persistence.indirection.ValueHolderInterface;

public class TrackingReferenceNumber
{
    private BigDecimal primaryKey;
    private String trackingReference;
    private ValueHolderInterface area = new ValueHolder();
}
