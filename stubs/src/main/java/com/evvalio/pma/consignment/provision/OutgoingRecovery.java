// Stand-in for the platform's OutgoingRecovery: the results file of a consignment, written in the local outgoing directory and then delivered.
package com.evvalio.pma.consignment.provision;

import com.evvalio.standardinfrastructure.workflow.WorkflowException;

import java.io.File;
import java.io.IOException;

/**
 * The results file is written under LocalOutgoingDirectory. It is delivered to FTPOutgoingDirectory
 * on the FTP server when NoConsignmentFTP is "FTP", and otherwise to NWOutgoingDirectory; a copy
 * goes to CopyOutgoingDirectory (FTP) or CopyNWOutgoingDirectory when that is set.
 */
public class OutgoingRecovery
{
    private final String outgoingFilename;

    /**
     * @param outgoingFilename the results file's name
     */
    public OutgoingRecovery(String outgoingFilename)
    {
        this.outgoingFilename = outgoingFilename;
    }

    /** The results file's name. */
    public String getOutgoingFilename()
    {
        return outgoingFilename;
    }

    /** The path the results file is written to (its directory is made when absent). */
    public String getLocalOutgoingFilename()
    {
        File file = RecoveryFiles.inDirectory("LocalOutgoingDirectory", outgoingFilename);
        if (file.getAbsoluteFile().getParentFile() != null)
        {
            file.getAbsoluteFile().getParentFile().mkdirs();
        }
        return file.getPath();
    }

    /** Whether the results file is to be delivered: a destination directory is configured. */
    public boolean useRecovery()
    {
        return RecoveryFiles.property(isFTP() ? "FTPOutgoingDirectory" : "NWOutgoingDirectory") != null;
    }

    /** Copies the results file to the copy directory, when one is configured. */
    public void copyOutgoing() throws WorkflowException
    {
        try
        {
            RecoveryFiles.copy(new File(getLocalOutgoingFilename()), isFTP() ? "CopyOutgoingDirectory" : "CopyNWOutgoingDirectory");
        }
        catch (IOException e)
        {
            throw new WorkflowException("Cannot copy results file " + outgoingFilename + ": " + e.getMessage());
        }
    }

    /** Delivers the results file to the destination directory. */
    public void sendOutgoing() throws WorkflowException
    {
        File file = new File(getLocalOutgoingFilename());
        try
        {
            if (isFTP())
            {
                RecoveryFiles.put(file, RecoveryFiles.property("FTPOutgoingDirectory"));
            }
            else
            {
                File target = RecoveryFiles.inDirectory("NWOutgoingDirectory", file.getName());
                if (!target.getAbsoluteFile().equals(file.getAbsoluteFile()))
                {
                    RecoveryFiles.copy(file, "NWOutgoingDirectory");
                }
            }
        }
        catch (IOException e)
        {
            throw new WorkflowException("Cannot send results file " + outgoingFilename + ": " + e.getMessage());
        }
    }

    private static boolean isFTP()
    {
        return "FTP".equalsIgnoreCase(System.getProperty("NoConsignmentFTP"));
    }
}
