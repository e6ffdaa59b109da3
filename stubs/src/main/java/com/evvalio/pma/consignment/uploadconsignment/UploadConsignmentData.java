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
}
