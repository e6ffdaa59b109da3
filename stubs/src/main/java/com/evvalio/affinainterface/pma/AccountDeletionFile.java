// Stand-in for the platform's AccountDeletionFile: names the account deletion file document; the readers use it to find their XSDs.
package com.evvalio.affinainterface.pma;

/**
 * The document {@code <AccountDeletionFile>} (FileInformation, User, MaxOutputCount, AccountToDelete*,
 * DeletionRequestCount) is read piece by piece, never bound whole, so this class carries no data.
 */
public class AccountDeletionFile
{
}
