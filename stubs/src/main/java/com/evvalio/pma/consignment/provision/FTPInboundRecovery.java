// Stand-in for the platform's FTPInboundRecovery: the inbound file of a consignment that is read from the FTP server (NoConsignmentFTP=FTP), in FTPInboundDirectory.
package com.evvalio.pma.consignment.provision;

public class FTPInboundRecovery extends InboundRecovery
{
    /**
     * @param inboundFilename the consignment file's name on the FTP server, as the alert gives it
     */
    public FTPInboundRecovery(String inboundFilename)
    {
        super(inboundFilename);
    }
}
