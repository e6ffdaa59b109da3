// Stand-in for the platform's AccountDeletionConsignmentListener: the account deletion consignment listener interface, which the descriptors and mappings name.
package com.evvalio.pma.consignment.accountdeletion.listener;

public interface AccountDeletionConsignmentListener
{
}
