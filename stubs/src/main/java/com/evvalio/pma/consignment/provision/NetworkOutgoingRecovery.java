// Stand-in for the platform's NetworkOutgoingRecovery: writes a card record or reject file to its shared network directory, with a copy in the copy directory.
package com.evvalio.pma.consignment.provision;

import com.evvalio.standardinfrastructure.workflow.WorkflowException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.sql.Timestamp;

/**
 * A card record goes to NWCardRecordFileDirectory as CardRecord_&lt;id&gt;_&lt;time&gt;.xml, with a copy in
 * CopyNWCardRecordFileDirectory; a reject goes to NWRejectFileDirectory as
 * Reject_&lt;id&gt;_&lt;time&gt;&lt;extension of the id, or .xml&gt;, with a copy in CopyNWRejectFileDirectory.
 * The text is written in the encoding EncodingType names (UTF-8 when unset).
 */
public class NetworkOutgoingRecovery
{
    /** The kind of a card record. */
    public static final int CARD_RECORD = 1;

    private final String id;
    private final String record;
    private final int kind;

    /**
     * @param id the tracking reference or file name the record is about
     * @param record the record's text
     * @param kind 1 for a card record, any other value for a reject
     */
    public NetworkOutgoingRecovery(String id, String record, int kind)
    {
        this.id = id;
        this.record = record;
        this.kind = kind;
    }

    /** Writes the card record. */
    public void sendCardRecord() throws WorkflowException
    {
        send();
    }

    /** Writes the reject. */
    public void sendReject() throws WorkflowException
    {
        send();
    }

    private void send() throws WorkflowException
    {
        boolean cardRecord = kind == CARD_RECORD;
        String time = new Timestamp(System.currentTimeMillis()).toString().replace(' ', '_').replace(':', '.');
        String name;
        if (cardRecord)
        {
            name = "CardRecord_" + id + "_" + time + ".xml";
        }
        else
        {
            int dot = id.indexOf('.');
            name = dot > 0 ? "Reject_" + id.substring(0, dot) + "_" + time + id.substring(dot) : "Reject_" + id + "_" + time + ".xml";
        }
        File file = RecoveryFiles.inDirectory(cardRecord ? "NWCardRecordFileDirectory" : "NWRejectFileDirectory", name);
        try
        {
            if (file.getParentFile() != null)
            {
                file.getParentFile().mkdirs();
            }
            OutputStream out = new FileOutputStream(file);
            try
            {
                out.write(record.getBytes(System.getProperty("EncodingType", "UTF-8")));
            }
            finally
            {
                out.close();
            }
            RecoveryFiles.copy(file, cardRecord ? "CopyNWCardRecordFileDirectory" : "CopyNWRejectFileDirectory");
        }
        catch (IOException e)
        {
            throw new WorkflowException("Cannot write " + file + ": " + e.getMessage());
        }
    }
}
