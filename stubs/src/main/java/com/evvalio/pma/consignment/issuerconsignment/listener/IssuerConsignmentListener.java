// Stand-in for the platform's IssuerConsignmentListener: the issuer consignment listener interface, which the descriptors and mappings name.
package com.evvalio.pma.consignment.issuerconsignment.listener;

public interface IssuerConsignmentListener
{
}
