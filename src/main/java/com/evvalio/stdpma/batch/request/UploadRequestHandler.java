/*
 * Creates request handlers for upload manifest files by specialising ImportRequestHandler. The
 * constructor is protected, so callers use one of two factories that pass the same arguments and
 * differ only in the validating flag: false for provisioning and true for validation. The subclass
 * requires account and card holder details on every request. Each imported record becomes an
 * UploadManifestRequest built from its details, its card events and the workflow context.
 */
package com.evvalio.stdpma.batch.request;

import com.evvalio.pma.multiissuer.SharedWorkflowContext;
import com.evvalio.pma.multiissuer.WorkflowContext;
import com.evvalio.pma.request.RequestCreationException;
import com.evvalio.pma.request.uploadrequest.UploadManifestRequest;
import com.evvalio.pma.request.uploadrequest.UploadManifestRequestDetails;

import java.util.Iterator;

/**
 * Request handler for upload manifest requests.
 *
 */
public class UploadRequestHandler extends ImportRequestHandler {


    /**
    * Constructor for the UploadRequestHandler object
    *
    */
    protected UploadRequestHandler(String requestSourceID, String filename, SharedWorkflowContext sharedWorkflowContext, boolean validating,
        String filename_nopath) {
        // All arguments pass through unchanged; the base class holds the handler's state.
        super(requestSourceID, filename, sharedWorkflowContext, validating,
            filename_nopath);
    }

    /**
    * Gets the UploadRequestHandler for PROVISION
    *
    * @return                  The UploadRequestHandler
    */
    public static UploadRequestHandler createProvider(String requestSourceID,
        String filename, SharedWorkflowContext sharedWorkflowContext, 
                String filename_nopath) {
        // validating is false, so this handler provisions requests.
        return new UploadRequestHandler(requestSourceID, filename,
            sharedWorkflowContext, false, filename_nopath);
    }

    /**
    * Gets the UploadRequestHandler for VALIDATION
    *
    * @return                  The UploadRequestHandler
    */
    public static UploadRequestHandler createValidater(String requestSourceID,
        String filename, SharedWorkflowContext sharedWorkflowContext,
                String filename_nopath) {
        // validating is true, so this handler only validates requests.
        return new UploadRequestHandler(requestSourceID, filename,
            sharedWorkflowContext, true, filename_nopath);
    }

	/**
	* Checks if details of accountholder/cardholder is required for Request
	*/
	protected boolean isAccountCardHolderRqd() {
		// Always true, so every upload request must carry account and card holder details.
		return true;
	}

	/**
	* Imports an UploadManifestRequest
	*/
	protected UploadManifestRequest importCardRequest(UploadManifestRequestDetails requestDetails,
														WorkflowContext workflowContext,
														Iterator cardEvents) throws RequestCreationException {
		// Any RequestCreationException from the factory method reaches the caller unchanged.
		return UploadManifestRequest.create(requestDetails, cardEvents, workflowContext);
	}
}
