// Stand-in for the platform's ParsingUploadConsignmentEvent: reading an upload consignment's file (element type 0) or one of its records (element type 1) failed.
package com.evvalio.pma.consignment.uploadconsignment.listener;

import com.evvalio.pma.consignment.ParsingConsignmentEvent;
import com.evvalio.pma.consignment.uploadconsignment.UploadConsignmentDriver;

public class ParsingUploadConsignmentEvent extends UploadConsignmentEvent implements ParsingConsignmentEvent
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
    public ParsingUploadConsignmentEvent(UploadConsignmentDriver driver, int elementType, String elementId, int majorCode,
        int minorCode, String errorMessage)
    {
        super(driver.getConsignment(), PARSING_UPLOAD_CONSIGNMENT_EVENT);
        failure = new Failure(elementType, elementId, majorCode, minorCode, errorMessage);
    }

    /** {@inheritDoc} */
    public Failure getFailure()
    {
        return failure;
    }
}
