// Stand-in for the platform's FTPRecordFileDirectoryRecovery: a card record or reject file written in its local directory and then uploaded to its directory on the FTP server.
package com.evvalio.pma.consignment.provision;

import com.evvalio.standardinfrastructure.workflow.WorkflowException;

import java.io.File;
import java.io.IOException;

/**
 * Card records are written under LocalCardRecordFileDirectory and uploaded to
 * FTPCardRecordFileDirectory; rejects are written under LocalRejectRecordFileDirectory and
 * uploaded to FTPRejectRecordFileDirectory. The local file is removed once it is uploaded.
 */
public class FTPRecordFileDirectoryRecovery
{
    private String fileName;
    private boolean reject;

    /** The remote directory of card records. */
    public static String getRemoteCardRecordDirectory()
    {
        return RecoveryFiles.property("FTPCardRecordFileDirectory");
    }

    /** The remote directory of rejects. */
    public static String getRemoteRejectFileDirectory()
    {
        return RecoveryFiles.property("FTPRejectRecordFileDirectory");
    }

    /**
     * Names the file to send and whether it is a reject, and makes its local directory.
     */
    public void setFileName(String fileName, boolean reject) throws WorkflowException
    {
        this.fileName = fileName;
        this.reject = reject;
        File directory = new File(reject ? getLocalRejectRecordFilename() : getLocalCardRecordFilename()).getAbsoluteFile().getParentFile();
        if (!directory.isDirectory() && !directory.mkdirs())
        {
            throw new WorkflowException("Cannot make local directory " + directory);
        }
    }

    /** The local path of the card record file named. */
    public String getLocalCardRecordFilename()
    {
        return RecoveryFiles.inDirectory("LocalCardRecordFileDirectory", fileName).getPath();
    }

    /** The local path of the reject file named. */
    public String getLocalRejectRecordFilename()
    {
        return RecoveryFiles.inDirectory("LocalRejectRecordFileDirectory", fileName).getPath();
    }

    /** Uploads the local file to its remote directory, then removes the local file. */
    public void sendRecord() throws WorkflowException
    {
        File file = new File(reject ? getLocalRejectRecordFilename() : getLocalCardRecordFilename());
        try
        {
            RecoveryFiles.put(file, reject ? getRemoteRejectFileDirectory() : getRemoteCardRecordDirectory());
        }
        catch (IOException e)
        {
            throw new WorkflowException("Cannot send " + file.getName() + ": " + e.getMessage());
        }
        file.delete();
    }
}
