// Stand-in for the platform's AccountDeletionConsignmentData: the account deletion consignment data aggregate, stored in the row of the object that embeds it.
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

    /** Most account deletions reported in one results file; 0 when not given. */
    public int maxOutputCount()
    {
        return max_output_count == null ? 0 : max_output_count.intValue();
    }
}
