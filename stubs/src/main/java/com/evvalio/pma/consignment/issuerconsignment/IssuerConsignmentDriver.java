// Stand-in for the platform's IssuerConsignmentDriver: what a context or request provider sees of the issuer consignment it reads.
package com.evvalio.pma.consignment.issuerconsignment;

public interface IssuerConsignmentDriver
{
    /** The consignment being read. */
    IssuerConsignment getConsignment();
}
