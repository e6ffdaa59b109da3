// Stand-in for the platform's ParsingAccountDeletionConsignmentEvent: reading an account deletion consignment's file (element type 0) or one of its records (element type 1) failed.
package com.evvalio.pma.consignment.accountdeletion.listener;

import com.evvalio.pma.consignment.ParsingConsignmentEvent;
import com.evvalio.pma.consignment.accountdeletion.AccountDeletionConsignmentDriver;

public class ParsingAccountDeletionConsignmentEvent extends AccountDeletionConsignmentEvent implements ParsingConsignmentEvent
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
    public ParsingAccountDeletionConsignmentEvent(AccountDeletionConsignmentDriver driver, int elementType, String elementId,
        int majorCode, int minorCode, String errorMessage)
    {
        super(driver.getConsignment(), PARSING_ACCOUNT_DELETION_CONSIGNMENT_EVENT);
        failure = new Failure(elementType, elementId, majorCode, minorCode, errorMessage);
    }

    /** {@inheritDoc} */
    public Failure getFailure()
    {
        return failure;
    }
}
