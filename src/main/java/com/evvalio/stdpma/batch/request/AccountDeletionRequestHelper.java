/*
 * Static factories that build an AccountDeletionRequestHandler. createProvider and createValidater
 * build identical handlers from the same arguments, so only validateXML decides whether batch
 * groups are validated and the request count is checked. Both factories, and the protected
 * constructor, take filename_nopath before validateXML, which is the reverse of the handler
 * constructor's order.
 */
package com.evvalio.stdpma.batch.request;

import com.evvalio.pma.multiissuer.SharedWorkflowContext;

public class AccountDeletionRequestHelper extends AccountDeletionRequestHandler
{
	protected AccountDeletionRequestHelper(String xml, String requestSourceID, String filename, SharedWorkflowContext sharedWorkflowContext, int xmlSource, String filename_nopath, boolean validateXML)
	{
		super(xml, requestSourceID, filename, sharedWorkflowContext, xmlSource, validateXML, filename_nopath);
	}

	/**
	 * The result is a plain handler, not an instance of this class.
	 */
	public static AccountDeletionRequestHandler createProvider( String xml, String requestSourceID, String filename, SharedWorkflowContext sharedWorkflowContext, int xmlSource, String filename_nopath, boolean validateXML )
	{
		return new AccountDeletionRequestHandler( xml, requestSourceID, filename, sharedWorkflowContext ,xmlSource, validateXML,  filename_nopath);
	}

	public static AccountDeletionRequestHandler createValidater( String xml, String requestSourceID, String filename, SharedWorkflowContext sharedWorkflowContext, int xmlSource, String filename_nopath, boolean validateXML )
	{
		return new AccountDeletionRequestHandler( xml, requestSourceID, filename, sharedWorkflowContext ,xmlSource, validateXML,  filename_nopath );
	}
}
