// Stand-in for the platform's InboundRecovery: the inbound file of a consignment, as named in its alert and as held in the local inbound directory.
package com.evvalio.pma.consignment.provision;

import java.io.File;

/**
 * The consignment file named in the alert; its local copy is in the directory LocalInboundDirectory
 * names.
 */
public class InboundRecovery
{
    private final String inboundFilename;

    /**
     * @param inboundFilename the consignment file's name, as the alert gives it
     */
    public InboundRecovery(String inboundFilename)
    {
        this.inboundFilename = inboundFilename;
    }

    /** The consignment file's name, as the alert gives it. */
    public String getInboundFilename()
    {
        return inboundFilename;
    }

    /**
     * The path of the local copy of the consignment file: a name with a directory part is the file
     * itself, a bare name is looked for in LocalInboundDirectory.
     */
    public String getLocalInboundFilename()
    {
        if (new File(inboundFilename).getParent() != null)
        {
            return inboundFilename;
        }
        return RecoveryFiles.inDirectory("LocalInboundDirectory", inboundFilename).getPath();
    }

    /** The directory on the FTP server the consignment file is read from (FTPInboundDirectory). */
    public String getFTPInboundDirectory()
    {
        return RecoveryFiles.property("FTPInboundDirectory");
    }

    /** Deletes the local copy of the consignment file, when there is one. */
    public void deleteFiles()
    {
        if (inboundFilename != null)
        {
            new File(getLocalInboundFilename()).delete();
        }
    }
}
