/*
 * Defines the handler variant for requests of type "RenewRequest". Static factories choose the
 * validating flag and the source number, and then call a private constructor that passes
 * everything to RequestHandler. Renewals do not require the account card holder. They are built
 * with RenewCardRequest, and their data is updated by the superclass helper that replace requests
 * use too.
 */
package com.evvalio.stdpma.batch.request;

import com.evvalio.pma.multiissuer.SharedWorkflowContext;
import com.evvalio.pma.multiissuer.WorkflowContext;
import com.evvalio.pma.request.IssuerCardRequest;
import com.evvalio.pma.request.IssuerRequestDetails;
import com.evvalio.pma.request.RequestCreationException;
import com.evvalio.pma.request.renewrequest.RenewCardRequest;
import com.evvalio.stdpma.data.issuer.CardRequest;

import org.apache.log4j.Logger;

public class RenewRequestHandler extends RequestHandler
{     
    private static final Logger      log = Logger.getLogger(RenewRequestHandler.class);          
       
    /**
     * Private, so each instance is made by one of the four factories, which fix the validating
     * flag and the source number.
     */
    private RenewRequestHandler(String requestSourceID, String filename, String filename_nopath,
            					SharedWorkflowContext sharedWorkflowContext, boolean validating, int source)
    {      
        super(requestSourceID, filename, filename_nopath, sharedWorkflowContext, validating, source);
        log.trace("enter&exit: RenewRequestHandler(...)");
    }
    
    /**
     * Non-validating file handler. Source is the last parameter here, while
     * CreateRequestHandler.createFileProvider takes it before the shared context.
     */
    public static RenewRequestHandler createFileProvider(String requestSourceID, String filename, String filename_nopath,
                                                         SharedWorkflowContext sharedWorkflowContext, int source)
    {
        return new RenewRequestHandler(requestSourceID, filename, filename_nopath, sharedWorkflowContext, false, source);
    }
    
    /**
     * Same as createFileProvider, but passes validating=true.
     */
    public static RenewRequestHandler createFileValidater(String requestSourceID, String filename, String filename_nopath,                                                          														
                                                          SharedWorkflowContext sharedWorkflowContext, int source)
    {
        return new RenewRequestHandler(requestSourceID, filename, filename_nopath, sharedWorkflowContext, true, source);
    }
    
    /**
     * XML handlers always pass source 1, matching the number used for parsing XML source requests.
     */
    public static RenewRequestHandler createXMLProvider(String requestSourceID, String filename, String filename_nopath, 
                                                        SharedWorkflowContext sharedWorkflowContext)
    {
        return new RenewRequestHandler(requestSourceID, filename, filename_nopath, sharedWorkflowContext, false, 1);
    }
    
    public static RenewRequestHandler createXMLValidater(String requestSourceID, String filename, String filename_nopath,                                                          														
                                                         SharedWorkflowContext sharedWorkflowContext)
    {
        return new RenewRequestHandler(requestSourceID, filename, filename_nopath, sharedWorkflowContext, true, 1);
    }
    
    @Override
    protected String expectedRequestType()
    {
        // The request type string for this handler, used in place of the create and replace
        // values.
        return "RenewRequest";
    }
    
    @Override
    protected boolean isAccountCardHolderRqd()
    {
        // Renewals do not require the account card holder, unlike create requests.
        return false;
    }
    
    @Override
    protected IssuerCardRequest createCardRequest(IssuerRequestDetails requestDetails, 
    										  	  WorkflowContext workflowContext) 
    	   throws RequestCreationException
    {
        // The renew path builds its card request with RenewCardRequest.create and no extra steps.
        return RenewCardRequest.create(requestDetails, workflowContext);
    }

    @Override
    protected boolean updateRequestData(WorkflowContext workflowContext, 
                                        CardRequest requestData,
    									String previousTextualPlasticNumber)
    {
    	// Unlike create, which copies the current plastic number everywhere, this passes the
    	// previous plastic number on to the shared renew/replace helper and returns that helper's
    	// result.
    	return updateRenewOrReplaceRequestData(workflowContext, requestData, previousTextualPlasticNumber);
    }

}
