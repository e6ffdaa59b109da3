// Stand-in for the platform's AccountDeletionConsignmentData: the account deletion consignment data aggregate (who asked, how many requests, how many per results file, when), stored in the row of the object that embeds it.
package com.evvalio.pma.consignment.accountdeletion;

import java.sql.Timestamp;

public class AccountDeletionConsignmentData
{
    private Timestamp processing_completion_time;
    private Timestamp processing_start_time;
    private String role_id;
    private String role_scope;
    private String user_id;
    private String user_scope;
    private Integer max_output_count;
    private Integer request_count;

    /** Empty data, as read from the database or before the header is read. */
    public AccountDeletionConsignmentData()
    {
    }

    /**
     * The data of a header.
     * @param userScope the user's scope
     * @param userId the user's id
     * @param roleScope the user's role's scope
     * @param roleId the user's role's id
     * @param maxOutputCount most account deletions reported in one results file (0: not given)
     * @param requestCount the number of requests the header declares
     */
    public AccountDeletionConsignmentData(String userScope, String userId, String roleScope, String roleId, int maxOutputCount,
        int requestCount)
    {
        this.user_scope = userScope;
        this.user_id = userId;
        this.role_scope = roleScope;
        this.role_id = roleId;
        this.max_output_count = Integer.valueOf(maxOutputCount);
        this.request_count = Integer.valueOf(requestCount);
    }

    /** Most account deletions reported in one results file; 0 when not given. */
    public int maxOutputCount()
    {
        return max_output_count == null ? 0 : max_output_count.intValue();
    }

    /** Sets when the consignment's processing started. */
    public void setStartTime(Timestamp startTime)
    {
        processing_start_time = startTime;
    }

    /** When the consignment's processing started. */
    public Timestamp getStartTime()
    {
        return processing_start_time;
    }

    /** Sets when the consignment's processing completed. */
    public void setCompletionTime(Timestamp completionTime)
    {
        processing_completion_time = completionTime;
    }
}
