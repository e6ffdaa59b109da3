// Stand-in for the platform's AccountDeletionConsignmentDriver: the account deletion consignment driver interface, which the descriptors and mappings name.
package com.evvalio.pma.consignment.accountdeletion;

public interface AccountDeletionConsignmentDriver
{
}
