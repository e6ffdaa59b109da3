/*
 * Defines the handler variant for requests of type "ReplaceRequest". Static factories set the
 * validating flag and the source number, and then call a private constructor that passes
 * everything to RequestHandler. Replacements do not require the account card holder. They are
 * built with ReplaceCardRequest, and their data update uses the same superclass helper as
 * renewals.
 */
package com.evvalio.stdpma.batch.request;

import com.evvalio.pma.multiissuer.SharedWorkflowContext;
import com.evvalio.pma.multiissuer.WorkflowContext;
import com.evvalio.pma.request.IssuerCardRequest;
import com.evvalio.pma.request.IssuerRequestDetails;
import com.evvalio.pma.request.RequestCreationException;
import com.evvalio.pma.request.replacerequest.ReplaceCardRequest;
import com.evvalio.stdpma.data.issuer.CardRequest;

import org.apache.log4j.Logger;

public class ReplaceRequestHandler extends RequestHandler
{     
    private static final Logger      log = Logger.getLogger(ReplaceRequestHandler.class);    
    
    /**
     * Private, so each instance is made by one of the factories below, which decide validation and
     * the source number.
     */
    private ReplaceRequestHandler(String requestSourceID, String filename, String filename_nopath,
    							  SharedWorkflowContext sharedWorkflowContext, boolean validating, int source)
    {      
        super(requestSourceID, filename, filename_nopath, sharedWorkflowContext, validating, source);
        log.trace("enter&exit: ReplaceRequestHandler(...)");
    }
    
    /**
     * Non-validating file handler; the source number is taken from the caller and passed on.
     */
    public static ReplaceRequestHandler createFileProvider(String requestSourceID, String filename, String filename_nopath,
    		SharedWorkflowContext sharedWorkflowContext, int source)
    {
        return new ReplaceRequestHandler(requestSourceID, filename, filename_nopath, sharedWorkflowContext, false, source);
    }
    
    /**
     * Same as createFileProvider, but passes validating=true.
     */
    public static ReplaceRequestHandler createFileValidater(String requestSourceID, String filename ,String filename_nopath,
			SharedWorkflowContext sharedWorkflowContext, int source )
    {
        return new ReplaceRequestHandler(requestSourceID, filename, filename_nopath,
        		sharedWorkflowContext, true, source);
    }
    
    /**
     * XML handlers always use source 1, whether or not they validate.
     */
    public static ReplaceRequestHandler createXMLProvider(String requestSourceID, String filename, String filename_nopath,
    												      SharedWorkflowContext sharedWorkflowContext)
    {
        return new ReplaceRequestHandler(requestSourceID, filename, filename_nopath,
        		sharedWorkflowContext, false, 1);
    }
    
    public static ReplaceRequestHandler createXMLValidater(String requestSourceID, String filename, String filename_nopath,
    		SharedWorkflowContext sharedWorkflowContext)
    {
        return new ReplaceRequestHandler(requestSourceID, filename, filename_nopath,
        		sharedWorkflowContext, true, 1);
    }

    
    @Override
    protected String expectedRequestType()
    {
        // The request type string for this handler.
        return "ReplaceRequest";
    }
    
    @Override
    protected boolean isAccountCardHolderRqd()
    {
        // Replacements do not require the account card holder, as with renewals and unlike create
        // requests.
        return false;
    }
    
    @Override
    protected IssuerCardRequest createCardRequest(IssuerRequestDetails requestDetails,
    											  WorkflowContext workflowContext)
    	   throws RequestCreationException
    {
        // The replace path builds its card request with ReplaceCardRequest.create and no extra
        // steps.
        return ReplaceCardRequest.create(requestDetails, workflowContext);
    }

    @Override
    protected boolean updateRequestData(WorkflowContext workflowContext,
                                        CardRequest requestData,
    		                            String previousTextualPlasticNumber)
    {
    	// Shares updateRenewOrReplaceRequestData with the renew handler, so both update their data
    	// the same way, based on the previous plastic number.
    	return updateRenewOrReplaceRequestData(workflowContext, requestData, previousTextualPlasticNumber);
    }
}
