// Stand-in for the platform's AccountDeletionConsignmentFactory: the registered maker of the context and request providers that read account deletion consignments.
package com.evvalio.pma.consignment.accountdeletion;

import com.evvalio.pma.consignment.provision.ContextProvider;
import com.evvalio.pma.consignment.provision.RequestProvider;
import com.evvalio.pma.multiissuer.SharedWorkflowContext;

/**
 * One factory serves both passes of the workflow: the request source and validater take the
 * same arguments, in the order and with the meaning the customer's providers read them: the XML
 * text (or FTP directory), the request source id, the local file, the shared context, where the
 * XML comes from (0 file, 1 XML text, 2 FTP), the file name without its path, and whether the
 * pass validates (and stores) the requests.
 */
public abstract class AccountDeletionConsignmentFactory
{
    private static AccountDeletionConsignmentFactory instance;

    /** The provider of the providing pass. */
    public abstract RequestProvider accountDeletionConsignmentRequestSource(String xml, String requestSourceId, String filename,
        SharedWorkflowContext workflowContext, int xmlSource, String filenameNoPath, boolean validating);

    /** The provider of the validating pass. */
    public abstract RequestProvider accountDeletionConsignmentRequestValidater(String xml, String requestSourceId, String filename,
        SharedWorkflowContext workflowContext, int xmlSource, String filenameNoPath, boolean validating);

    /** The reader of the consignment's header; isFile is false for a single request. */
    public abstract ContextProvider accountDeletionConsignmentContextSource(AccountDeletionConsignmentDriver consignment,
        SharedWorkflowContext workflowContext, boolean isFile);

    /** Registers the factory the workflow uses. */
    public static void setInstance(AccountDeletionConsignmentFactory factory)
    {
        instance = factory;
    }

    /** The registered factory, or null. */
    public static AccountDeletionConsignmentFactory getInstance()
    {
        return instance;
    }
}
