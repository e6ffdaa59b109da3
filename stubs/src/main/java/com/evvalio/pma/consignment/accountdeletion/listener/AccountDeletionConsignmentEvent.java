// Stand-in for the platform's AccountDeletionConsignmentEvent: an event of an account deletion consignment (completed, validated, failed with a provider's error, parsing).
package com.evvalio.pma.consignment.accountdeletion.listener;

import com.evvalio.pma.consignment.accountdeletion.AccountDeletionConsignment;
import com.evvalio.pma.consignment.provision.ProviderException;

public class AccountDeletionConsignmentEvent
{
    /** All requests of the consignment have been processed. */
    public static final int COMPLETED_ACCOUNT_DELETION_CONSIGNMENT_EVENT = 3;
    /** The consignment file has been read and its requests validated. */
    public static final int VALIDATED_ACCOUNT_DELETION_CONSIGNMENT_EVENT = 4;
    /** The consignment failed with the event's provider exception. */
    public static final int FAILED_ACCOUNT_DELETION_CONSIGNMENT_EVENT = 6;
    /** Reading the file or a record failed; see ParsingAccountDeletionConsignmentEvent. */
    public static final int PARSING_ACCOUNT_DELETION_CONSIGNMENT_EVENT = 7;

    private final AccountDeletionConsignment consignment;
    private final int eventType;
    private final ProviderException providerException;

    /**
     * @param consignment the consignment the event is about
     * @param eventType one of the *_ACCOUNT_DELETION_CONSIGNMENT_EVENT values
     */
    public AccountDeletionConsignmentEvent(AccountDeletionConsignment consignment, int eventType)
    {
        this(consignment, eventType, null);
    }

    /**
     * @param consignment the consignment the event is about
     * @param eventType one of the *_ACCOUNT_DELETION_CONSIGNMENT_EVENT values
     * @param providerException the error of a failed consignment, or null
     */
    public AccountDeletionConsignmentEvent(AccountDeletionConsignment consignment, int eventType, ProviderException providerException)
    {
        this.consignment = consignment;
        this.eventType = eventType;
        this.providerException = providerException;
    }

    /** The consignment the event is about. */
    public AccountDeletionConsignment getConsignment()
    {
        return consignment;
    }

    /** One of the *_ACCOUNT_DELETION_CONSIGNMENT_EVENT values. */
    public int getEventType()
    {
        return eventType;
    }

    /** The error of a failed consignment, or null. */
    public ProviderException getProviderException()
    {
        return providerException;
    }
}
