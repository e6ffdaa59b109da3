// Stand-in for the platform's DeletionDetails: when a staged script was deleted.
package com.evvalio.pma.request.data.emvscriptrequest;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * The time of deletion.
 */
public class DeletionDetails implements Serializable
{
    private Timestamp deletedDate;

    /** Sets the time the script was deleted. */
    public void setDeletedDate(Timestamp deletedDate)
    {
        this.deletedDate = deletedDate;
    }
}
