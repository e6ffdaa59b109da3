// Stand-in for what the platform's Parsing*ConsignmentEvent classes share: reading a consignment's file (element type 0) or one of its records (element type 1) failed.
package com.evvalio.pma.consignment;

/**
 * The failure a parsing event of a consignment carries. The issuer, upload and account deletion
 * parsing events each extend their own consignment event and keep one Failure; its getters are
 * given here once.
 */
public interface ParsingConsignmentEvent
{
    /**
     * What failed, and why.
     * @param elementType 0 for the file, 1 for a record
     * @param elementId the file name, or the record's tracking reference
     * @param majorCode the error's major code
     * @param minorCode the error's minor code
     * @param errorMessage the error text
     */
    record Failure(int elementType, String elementId, int majorCode, int minorCode, String errorMessage)
    {
    }

    /** The failure the event carries. */
    Failure getFailure();

    /** 0 for the file, 1 for a record. */
    default int getElementType()
    {
        return getFailure().elementType();
    }

    /** The file name, or the record's tracking reference. */
    default String getElementId()
    {
        return getFailure().elementId();
    }

    /** The error's major code. */
    default int getMajorCode()
    {
        return getFailure().majorCode();
    }

    /** The error's minor code. */
    default int getMinorCode()
    {
        return getFailure().minorCode();
    }

    /** The error text. */
    default String getErrorMessage()
    {
        return getFailure().errorMessage();
    }
}
