// Stand-in for the platform's IssuerConsignmentFactory: the plug-in that makes the context and request providers of issuer consignments, one registered per consignment type for the validating pass and one for the providing pass.
package com.evvalio.pma.consignment.issuerconsignment;

import com.evvalio.pma.consignment.provision.ContextProvider;
import com.evvalio.pma.consignment.provision.RequestProvider;
import com.evvalio.pma.multiissuer.SharedWorkflowContext;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * For a file consignment fileName is the local path (consType 0) or the FTP directory (consType 2,
 * the file being fileName_nopath); for a single request it is the request's XML text.
 */
public abstract class IssuerConsignmentFactory
{
    private static final Map<String, IssuerConsignmentFactory> providers = new ConcurrentHashMap<String, IssuerConsignmentFactory>();
    private static final Map<String, IssuerConsignmentFactory> validaters = new ConcurrentHashMap<String, IssuerConsignmentFactory>();

    /** Registers the factory of the providing pass of the consignment type ("create", "renew", "replace"). */
    public static void setProviderInstance(String consignmentType, IssuerConsignmentFactory factory)
    {
        providers.put(consignmentType, factory);
    }

    /** Registers the factory of the validating pass of the consignment type. */
    public static void setValidaterInstance(String consignmentType, IssuerConsignmentFactory factory)
    {
        validaters.put(consignmentType, factory);
    }

    /** The factory of the providing pass of the consignment type, or null. */
    public static IssuerConsignmentFactory getProviderInstance(String consignmentType)
    {
        return providers.get(consignmentType);
    }

    /** The factory of the validating pass of the consignment type, or null. */
    public static IssuerConsignmentFactory getValidaterInstance(String consignmentType)
    {
        return validaters.get(consignmentType);
    }

    /** The requests of a consignment file read from its source (0 local file, 2 FTP). */
    public abstract RequestProvider issuerConsignmentFileRequestSource(String requestSourceId, String fileName, String fileName_nopath,
        int consType, SharedWorkflowContext workflowContext);

    /** The requests of a local consignment file. */
    public abstract RequestProvider issuerConsignmentFileRequestSource(String requestSourceId, String fileName, String fileName_nopath,
        SharedWorkflowContext workflowContext);

    /** The header of a consignment file. */
    public abstract ContextProvider issuerConsignmentFileContextSource(IssuerConsignmentDriver consignment, SharedWorkflowContext workflowContext);

    /** The request of a single request consignment, fileName carrying the XML. */
    public abstract RequestProvider issuerConsignmentXMLRequestSource(String requestSourceId, String fileName, String fileName_nopath,
        SharedWorkflowContext workflowContext);

    /** The header of a single request consignment. */
    public abstract ContextProvider issuerConsignmentXMLContextSource(IssuerConsignmentDriver consignment, SharedWorkflowContext workflowContext);
}
