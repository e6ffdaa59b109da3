// Stand-in for the platform's IssuerConsignmentDriver: the issuer consignment driver interface, which the descriptors and mappings name.
package com.evvalio.pma.consignment.issuerconsignment;

public interface IssuerConsignmentDriver
{
}
