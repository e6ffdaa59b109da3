// Stand-in for the platform's AccountDeletionConsignmentDriver: what a context or request provider sees of the account deletion consignment it reads.
package com.evvalio.pma.consignment.accountdeletion;

public interface AccountDeletionConsignmentDriver
{
    /** The consignment being read. */
    AccountDeletionConsignment getConsignment();
}
