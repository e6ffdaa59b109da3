// Stand-in for the platform's ParsingIssuerConsignmentEvent: reading an issuer consignment's file (element type 0) or one of its records (element type 1) failed (event type 7).
package com.evvalio.pma.consignment.issuerconsignment.listener;

import com.evvalio.pma.consignment.ParsingConsignmentEvent;
import com.evvalio.pma.consignment.issuerconsignment.IssuerConsignmentDriver;

public class ParsingIssuerConsignmentEvent extends IssuerConsignmentEvent implements ParsingConsignmentEvent
{
    private final Failure failure;

    /**
     * @param driver the driver of the consignment being read
     * @param elementType 0 for the file, 1 for a record
     * @param elementId the file name, or the record's tracking reference
     * @param majorCode the error's major code
     * @param minorCode the error's minor code
     * @param errorMessage the error text
     */
    public ParsingIssuerConsignmentEvent(IssuerConsignmentDriver driver, int elementType, String elementId, int majorCode,
        int minorCode, String errorMessage)
    {
        super(driver.getConsignment(), 7);
        failure = new Failure(elementType, elementId, majorCode, minorCode, errorMessage);
    }

    /** {@inheritDoc} */
    public Failure getFailure()
    {
        return failure;
    }
}
