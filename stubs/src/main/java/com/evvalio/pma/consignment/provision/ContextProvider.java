// Stand-in for the platform's ContextProvider: reads a consignment's header (source, data context, consignment data) before its requests are read.
package com.evvalio.pma.consignment.provision;

import com.evvalio.pma.consignment.accountdeletion.AccountDeletionConsignmentData;
import com.evvalio.pma.consignment.issuerconsignment.IssuerConsignmentData;
import com.evvalio.pma.consignment.uploadconsignment.UploadConsignmentData;
import com.evvalio.pma.multiissuer.DataContext;

public interface ContextProvider
{
    /** Reads the consignment's header. */
    void extractContext() throws ProviderException;

    /** The system the consignment comes from. */
    String getSource();

    /** The data context the consignment's requests work in. */
    DataContext getDataContext();

    /** The header data of an issuer consignment, or null. */
    IssuerConsignmentData getConsignmentData();

    /** The header data of an upload consignment, or null. */
    UploadConsignmentData getUploadConsignmentData();

    /** The header data of an account deletion consignment, or null. */
    AccountDeletionConsignmentData getAccountDeletionConsignmentData();
}
