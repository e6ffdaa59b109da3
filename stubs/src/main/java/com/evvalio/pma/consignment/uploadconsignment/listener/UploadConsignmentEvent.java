// Stand-in for the platform's UploadConsignmentEvent: an event of an upload consignment (completed, validated, failed, parsing).
package com.evvalio.pma.consignment.uploadconsignment.listener;

import com.evvalio.pma.consignment.uploadconsignment.UploadConsignment;

public class UploadConsignmentEvent
{
    /** All requests of the consignment have been processed. */
    public static final int COMPLETED_UPLOAD_CONSIGNMENT_EVENT = 3;
    /** The consignment file has been read and its requests validated. */
    public static final int VALIDATED_UPLOAD_CONSIGNMENT_EVENT = 4;
    /** The consignment failed; see FailedUploadConsignmentEvent. */
    public static final int FAILED_UPLOAD_CONSIGNMENT_EVENT = 6;
    /** Reading the file or a record failed; see ParsingUploadConsignmentEvent. */
    public static final int PARSING_UPLOAD_CONSIGNMENT_EVENT = 7;

    private final UploadConsignment consignment;
    private final int eventType;

    /**
     * @param consignment the consignment the event is about
     * @param eventType one of the *_UPLOAD_CONSIGNMENT_EVENT values
     */
    public UploadConsignmentEvent(UploadConsignment consignment, int eventType)
    {
        this.consignment = consignment;
        this.eventType = eventType;
    }

    /** The consignment the event is about. */
    public UploadConsignment getConsignment()
    {
        return consignment;
    }

    /** One of the *_UPLOAD_CONSIGNMENT_EVENT values. */
    public int getEventType()
    {
        return eventType;
    }
}
