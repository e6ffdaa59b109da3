// Stand-in for the platform's UploadConsignmentData: the upload consignment data aggregate, stored in the row of the object that embeds it.
package com.evvalio.pma.consignment.uploadconsignment;

import java.sql.Timestamp;

public class UploadConsignmentData
{
    private String user_id;
    private String user_scope;
    private String role_id;
    private String role_scope;
    private Timestamp processing_start_time;
    private Timestamp processing_completion_time;

    /** Data with no user yet, as set when the file cannot be read. */
    public UploadConsignmentData()
    {
    }

    /**
     * The header data of an upload file: its user and the user's role.
     */
    public UploadConsignmentData(String userScope, String userId, String roleScope, String roleId)
    {
        this.user_scope = userScope;
        this.user_id = userId;
        this.role_scope = roleScope;
        this.role_id = roleId;
    }

    /** Sets when the consignment's processing started. */
    public void setStartTime(Timestamp startTime)
    {
        processing_start_time = startTime;
    }

    /** When the consignment's processing started, or null. */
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
