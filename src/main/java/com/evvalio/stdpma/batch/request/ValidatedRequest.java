package com.evvalio.stdpma.batch.request;

import com.evvalio.pma.card.cardhistory.RequestReporter;
import com.evvalio.pma.multiissuer.WorkflowContext;
import com.evvalio.pma.request.Request;

/**
 * Class to represent the type of the request that has been
 * imported and validated.
 */
public class ValidatedRequest extends Request{

	/**
	 * Constructor
	 */
	public ValidatedRequest(WorkflowContext workflowContext,
									String trackingRefNo){ 
		// The tracking reference number is passed unchanged to Request.
		super(workflowContext, trackingRefNo);
	}

	/**
	 * We do not expect this class to be reported so we throw an
	 * UnsupportedOperationException exception:
	 * 
	 * @param reporter RequestReporter
	 * @exception UnsupportedOperationException
	 */
	public void report(RequestReporter reporter){
		// This always throws, so a ValidatedRequest must never be passed to reporting.
		throw new UnsupportedOperationException("ValidatedRequests cannot be reported.");
	}

}
