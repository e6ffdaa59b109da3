/*
 * Defines the handler variant for requests of type "CreateRequest". Four static factories pick the
 * validating flag and the source number, and then call a private constructor that passes
 * everything to RequestHandler. The overrides give the request type string, require the account
 * card holder, and build the card request with CreateCardRequest. updateRequestData copies the
 * request's own plastic number into every field that adjustRequestData sets.
 */
package com.evvalio.stdpma.batch.request;

import com.evvalio.pma.multiissuer.SharedWorkflowContext;
import com.evvalio.pma.multiissuer.WorkflowContext;
import com.evvalio.pma.request.IssuerCardRequest;
import com.evvalio.pma.request.IssuerRequestDetails;
import com.evvalio.pma.request.RequestCreationException;
import com.evvalio.pma.request.createrequest.CreateCardRequest;
import com.evvalio.stdpma.data.issuer.CardRequest;

import org.apache.log4j.Logger;

public class CreateRequestHandler extends RequestHandler
{     
    private static final Logger      log = Logger.getLogger(CreateRequestHandler.class);          
       
    /**
     * Private, so every instance comes from a factory below, which fixes the validating flag and
     * the source number.
     */
    private CreateRequestHandler(String requestSourceID, String filename, String filename_nopath,
            SharedWorkflowContext sharedWorkflowContext, boolean validating, int source)
    {      
        super(requestSourceID, filename, filename_nopath, sharedWorkflowContext, validating, source);
        log.trace("enter&exit: CreateRequestHandler(...)");
    }
    
    /**
     * Non-validating handler for file input with the caller's source number. Here source comes
     * before the shared context, while createFileValidater takes it last.
     */
    public static CreateRequestHandler createFileProvider(String requestSourceID, String filename, String filename_nopath, int source,
                                                          SharedWorkflowContext sharedWorkflowContext)
    {
        return new CreateRequestHandler(requestSourceID, filename, filename_nopath, sharedWorkflowContext, false, source);
    }
    
    /**
     * Same as createFileProvider, but passes validating=true.
     */
    public static CreateRequestHandler createFileValidater(String requestSourceID, String filename, String filename_nopath, 
    		                                               SharedWorkflowContext sharedWorkflowContext, int source)
    {
        return new CreateRequestHandler(requestSourceID, filename, filename_nopath  , sharedWorkflowContext, true, source);
    }
    
    /**
     * XML input always uses source 1, the same number IssuerRequestContextSource uses when it
     * parses the source request XML.
     */
    public static CreateRequestHandler createXMLProvider(String requestSourceID, String filename, String filename_nopath,
                                                         SharedWorkflowContext sharedWorkflowContext)
    {
        return new CreateRequestHandler(requestSourceID, filename, filename_nopath  , sharedWorkflowContext, false, 1);
    }
    
    public static CreateRequestHandler createXMLValidater(String requestSourceID, String filename, String filename_nopath  ,
                                                          SharedWorkflowContext sharedWorkflowContext)
    {
        return new CreateRequestHandler(requestSourceID, filename, filename_nopath, sharedWorkflowContext, true, 1 );
    }
    
    @Override
    protected String expectedRequestType()
    {
        // The request type string for this handler. The renew and replace handlers return their
        // own values.
        return "CreateRequest";
    }
    
    @Override
    protected boolean isAccountCardHolderRqd()
    {
        // Create requests require the account card holder; the renew and replace handlers return
        // false.
        return true;
    }
    
    @Override
    protected IssuerCardRequest createCardRequest(IssuerRequestDetails requestDetails, 
           								          WorkflowContext workflowContext)
    	   throws RequestCreationException
    {
        return CreateCardRequest.create(requestDetails, workflowContext);
    }
    
    /**
     * Static form of the same CreateCardRequest.create call, which can be used without a handler
     * instance.
     */
    protected static IssuerCardRequest makeCreateCardRequest(IssuerRequestDetails requestDetails, 
													         WorkflowContext workflowContext) 
           throws RequestCreationException
	{
		return CreateCardRequest.create(requestDetails, workflowContext);
	}

    @Override
    protected boolean updateRequestData(WorkflowContext workflowContext,
                                        CardRequest requestData,
    		                            String previousTextualPlasticNumber)
    {
    	log.trace("Processing as normal with cardAccount & primaryAccount = textualPlasticNumber");
    	// Both workflowContext and previousTextualPlasticNumber are ignored here, and only the
    	// request's current plastic number is used.
    	String textualPlasticNumber = requestData.plasticnumber;

 		// Passes the same value for all four arguments, so the card account and primary account
 		// both equal the plastic number, as the trace message says.
 		adjustRequestData(requestData, textualPlasticNumber, 
 						  textualPlasticNumber, textualPlasticNumber, textualPlasticNumber);
    	// Always false here, while the renew and replace handlers return the result of
    	// updateRenewOrReplaceRequestData.
    	return false;
    }
}
