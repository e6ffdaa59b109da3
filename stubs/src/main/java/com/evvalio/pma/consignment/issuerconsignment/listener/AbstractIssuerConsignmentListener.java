// Stand-in for the platform's AbstractIssuerConsignmentListener: the persistent abstract issuer consignment listener, mapped to ISSUER_CONSIGNMENT_LISTENERS, with the attributes the mappings name.
package com.evvalio.pma.consignment.issuerconsignment.listener;

import java.math.BigDecimal;

public abstract class AbstractIssuerConsignmentListener implements IssuerConsignmentListener
{
    private BigDecimal primaryKey;
    private IssuerConsignmentListener consignmentListener;
}
