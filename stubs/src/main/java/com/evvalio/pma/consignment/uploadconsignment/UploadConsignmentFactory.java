// Stand-in for the platform's UploadConsignmentFactory: the plug-in that makes the context source and the validating and providing request sources of upload consignments; one is registered.
package com.evvalio.pma.consignment.uploadconsignment;

import com.evvalio.pma.consignment.provision.ContextProvider;
import com.evvalio.pma.consignment.provision.RequestProvider;
import com.evvalio.pma.multiissuer.SharedWorkflowContext;

/**
 * The request sources take (request source id, local path of the file, shared context, file
 * name as the alert gives it).
 */
public abstract class UploadConsignmentFactory
{
    private static volatile UploadConsignmentFactory instance;

    /** Registers the factory (replacing any before). */
    public static void setInstance(UploadConsignmentFactory factory)
    {
        instance = factory;
    }

    /** The registered factory, or null. */
    public static UploadConsignmentFactory getInstance()
    {
        return instance;
    }

    /** The requests of the providing pass. */
    public abstract RequestProvider uploadConsignmentRequestSource(String requestSourceId, String fileName,
        SharedWorkflowContext workflowContext, String fileName_nopath);

    /** The requests of the validating pass. */
    public abstract RequestProvider uploadConsignmentRequestValidater(String requestSourceId, String fileName,
        SharedWorkflowContext workflowContext, String fileName_nopath);

    /** The header of the consignment file. */
    public abstract ContextProvider uploadConsignmentContextSource(UploadConsignmentDriver consignment,
        SharedWorkflowContext workflowContext);
}
