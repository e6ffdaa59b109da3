/*
 * Copies FTP, shared-network and local directory settings from the initialisation options into JVM
 * system properties and logs what was applied. The NoConsignmentFTP option picks the transport:
 * any value other than "FTP" selects the shared network directory set, and "FTP" selects the FTP
 * server settings, but only when a server name is configured. After either branch (or neither) the
 * local, record-file and DTD path properties are always set. All log text is gathered in one
 * buffer and written as a single info entry at the end.
 */
package com.evvalio.stdpma.ejbimpl.request;

import com.evvalio.stdpma.ejbimpl.initialisation.InitialisationUtils;

import org.apache.log4j.Logger;

public class FTPInitialisation {
    private static final Logger log = Logger.getLogger( FTPInitialisation.class );

    private static final String DTD_PATH_PROPERTY_NAME = "DTDPath";

    /**
     * Only the exact, case-sensitive value "FTP" in NoConsignmentFTP selects the FTP branch; "ftp"
     * or any other value falls into the shared network branch.
     */
    private static final String FTP_RECOVERY_TYPE = "FTP";

    /**
     * Marker passed as the default to every option read except DTDPath; later checks compare
     * against it to tell configured values from unset ones.
     */
    private static final String UNDEFINED = "PropertyNotDefined";

    public void initialise() {
        log.trace("enter: initialise()");

        // Every branch appends to this one buffer, so the whole configuration shows up as one log
        // entry rather than many scattered lines.
        StringBuffer logBuff = new StringBuffer();

        logBuff.append("\nPROCESSING FTP PROPERTIES");

        // Every value is read up front, whichever branch is taken later, so the branches below
        // only choose which of these get published.
        String noFTPProperty = InitialisationUtils.getStringOption("NoConsignmentFTP", UNDEFINED);
        String ftpServerName = InitialisationUtils.getStringOption("FTPServerName", UNDEFINED);
        String ftpUserName = InitialisationUtils.getStringOption("FTPUserName", UNDEFINED);
        String ftpUserPassword = InitialisationUtils.getStringOption("FTPUserPassword", UNDEFINED);
        String ftpInboundDirectory = InitialisationUtils.getStringOption("FTPInboundDirectory", UNDEFINED);
        String ftpOutgoingDirectory = InitialisationUtils.getStringOption("FTPOutgoingDirectory", UNDEFINED);
        String copyInboundDirectory = InitialisationUtils.getStringOption("CopyInboundDirectory", UNDEFINED);
        String copyOutgoingDirectory = InitialisationUtils.getStringOption("CopyOutgoingDirectory", UNDEFINED);

        String localInboundDirectory = InitialisationUtils.getStringOption("LocalInboundDirectory", UNDEFINED);
        String localOutgoingDirectory = InitialisationUtils.getStringOption("LocalOutgoingDirectory", UNDEFINED);

        String localCardRecordFileDirectory = InitialisationUtils.getStringOption("LocalCardRecordFileDirectory", UNDEFINED);
        String localRejectionRecordFileDirectory = InitialisationUtils.getStringOption("LocalRejectRecordFileDirectory", UNDEFINED);

        String ftpCardRecordFileDirectory = InitialisationUtils.getStringOption("FTPCardRecordFileDirectory", UNDEFINED);
        String ftpRejectRecordFileDirectory = InitialisationUtils.getStringOption("FTPRejectRecordFileDirectory", UNDEFINED);

        // Shared network properties
        String nwInboundDirectory = InitialisationUtils.getStringOption("NWInboundDirectory", UNDEFINED);
        String nwOutgoingDirectory = InitialisationUtils.getStringOption("NWOutgoingDirectory", UNDEFINED);
        String copyNWInboundDirectory = InitialisationUtils.getStringOption("CopyNWInboundDirectory", UNDEFINED);
        String copyNWOutgoingDirectory = InitialisationUtils.getStringOption("CopyNWOutgoingDirectory", UNDEFINED);
        String nwCardRecordFileDirectory = InitialisationUtils.getStringOption("NWCardRecordFileDirectory", UNDEFINED);
        String copyCardRecordFileDirectory = InitialisationUtils.getStringOption("CopyNWCardRecordFileDirectory", UNDEFINED);
        String nwRejectRecordFileDirectory = InitialisationUtils.getStringOption("NWRejectFileDirectory", UNDEFINED);
        String copyRejectRecordFileDirectory = InitialisationUtils.getStringOption("CopyNWRejectFileDirectory", UNDEFINED);


        // Worked example: NoConsignmentFTP read back as "PropertyNotDefined" is not "FTP", so this
        // shared network branch runs. Only "FTP" goes on to the FTP server check.
        if (!(noFTPProperty.equals(FTP_RECOVERY_TYPE))) {
            // All eight shared network properties are set even when they still hold the UNDEFINED
            // marker; only the log lines below are filtered.
            System.setProperty("NoConsignmentFTP", noFTPProperty);
            System.setProperty("NWInboundDirectory", nwInboundDirectory);
            System.setProperty("CopyNWInboundDirectory", copyNWInboundDirectory);
            System.setProperty("NWOutgoingDirectory", nwOutgoingDirectory);
            System.setProperty("CopyNWOutgoingDirectory", copyNWOutgoingDirectory);

            System.setProperty("LocalOutgoingDirectory", localOutgoingDirectory);

            System.setProperty("NWCardRecordFileDirectory", nwCardRecordFileDirectory);
            System.setProperty("CopyNWCardRecordFileDirectory", copyCardRecordFileDirectory);
            System.setProperty("NWRejectFileDirectory", nwRejectRecordFileDirectory);
            System.setProperty("CopyNWRejectFileDirectory", copyRejectRecordFileDirectory);

            logBuff.append("\nConsignments not using FTP");
            // These checks ignore case, unlike the case-sensitive branch tests, so a value spelled
            // "propertynotdefined" in any case is also left out of the log.
            if (!nwInboundDirectory.equalsIgnoreCase(UNDEFINED)) {
                logBuff.append("\nShared Network Inbound Directory         : ").append(nwInboundDirectory);
            }
            if (!copyNWInboundDirectory.equalsIgnoreCase(UNDEFINED)) {
                logBuff.append("\nShared Network Copy Inbound Directory    : ").append(copyNWInboundDirectory);
            }
            if (!nwOutgoingDirectory.equalsIgnoreCase(UNDEFINED)) {
                logBuff.append("\nShared Network Outgoing Directory        : ").append(nwOutgoingDirectory);
            }
            if (!copyNWOutgoingDirectory.equalsIgnoreCase(UNDEFINED)) {
                logBuff.append("\nShared Network Copy Outgoing Directory   : ").append(copyNWOutgoingDirectory);
            }
            if (!nwCardRecordFileDirectory.equalsIgnoreCase(UNDEFINED)) {
                logBuff.append("\nShared Network Card record Directory     : ").append(nwCardRecordFileDirectory);
            }
            if (!copyCardRecordFileDirectory.equalsIgnoreCase(UNDEFINED)) {
                logBuff.append("\nShared Network Copy Card record Directory: ").append(copyCardRecordFileDirectory);
            }
            if (!nwRejectRecordFileDirectory.equalsIgnoreCase(UNDEFINED)) {
                logBuff.append("\nShared Network Rejection Directory       : ").append(nwRejectRecordFileDirectory);
            }
            if (!copyRejectRecordFileDirectory.equalsIgnoreCase(UNDEFINED)) {
                logBuff.append("\nShared Network Copy Rejection Directory  : ").append(copyRejectRecordFileDirectory);
            }

        } else if (!ftpServerName.equals(UNDEFINED)) {
            // Reached only when NoConsignmentFTP is exactly "FTP" and FTPServerName is set. If the
            // server name is missing, neither branch runs and only the local settings below are
            // applied.
            System.setProperty("NoConsignmentFTP", noFTPProperty);

            System.setProperty("FTPServerName", ftpServerName);
            System.setProperty("FTPUserName", ftpUserName);
            System.setProperty("FTPUserPassword", ftpUserPassword);
            System.setProperty("FTPInboundDirectory", ftpInboundDirectory);
            System.setProperty("FTPOutgoingDirectory", ftpOutgoingDirectory);
            System.setProperty("CopyInboundDirectory", copyInboundDirectory);
            System.setProperty("CopyOutgoingDirectory", copyOutgoingDirectory);

            logBuff.append("\nFTP Server Name          : ").append(ftpServerName);
            logBuff.append("\nFTP User Name            : ").append(ftpUserName);
            // The password is put into a system property but written to the log only as "<set>" or
            // "<not set>".
            logBuff.append("\nFTP User Password        : ").append(ftpUserPassword.equals(UNDEFINED)? "<not set>" : "<set>");
            logBuff.append("\nFTP Inbound Directory    : ").append(ftpInboundDirectory);
            logBuff.append("\nFTP Outgoing Directory   : ").append(ftpOutgoingDirectory);
            logBuff.append("\nCopy Inbound Directory   : ").append(copyInboundDirectory);
            logBuff.append("\nCopy Outgoing Directory  : ").append(copyOutgoingDirectory);
        }

        // Runs after both branches and when neither ran, so the local directories are always
        // published, whatever their value.
        System.setProperty("LocalInboundDirectory", localInboundDirectory);
        System.setProperty("LocalOutgoingDirectory", localOutgoingDirectory);

        System.setProperty("LocalCardRecordFileDirectory", localCardRecordFileDirectory);
        System.setProperty("LocalRejectRecordFileDirectory", localRejectionRecordFileDirectory);

        System.setProperty("LocalInboundDirectory", localInboundDirectory);
        System.setProperty("LocalCardRecordFileDirectory", localCardRecordFileDirectory);
        // The record-file directories are logged even when they hold the UNDEFINED marker, unlike
        // the inbound and outgoing directories below, which are logged only when set.
        logBuff.append("\nLocal Card Record File Directory  : ").append(localCardRecordFileDirectory);

        System.setProperty("LocalRejectRecordFileDirectory", localRejectionRecordFileDirectory);
        logBuff.append("\nLocal Reject Record File Directory: ").append(localRejectionRecordFileDirectory);

        System.setProperty("FTPCardRecordFileDirectory", ftpCardRecordFileDirectory);
        logBuff.append("\nFTP Card Record File Directory    : ").append(ftpCardRecordFileDirectory);
        System.setProperty("FTPRejectRecordFileDirectory", ftpRejectRecordFileDirectory);
        logBuff.append("\nFTP Reject Record File Directory  : ").append(ftpRejectRecordFileDirectory);

        if (!localInboundDirectory.equalsIgnoreCase(UNDEFINED)) {
            logBuff.append("\nLocal Inbound Directory       : ").append(localInboundDirectory);
        }

        if (!localOutgoingDirectory.equalsIgnoreCase(UNDEFINED)) {
            logBuff.append("\nLocal Outgoing Directory      : ").append(localOutgoingDirectory);
        }

        // DTDPath is the one option with a real default, a Windows drive root, rather than the
        // UNDEFINED marker, so the property is never left holding the marker.
        String dtdpath = InitialisationUtils.getStringOption(DTD_PATH_PROPERTY_NAME, "D:\\");
        System.setProperty( DTD_PATH_PROPERTY_NAME, dtdpath);

        logBuff.append("\n XML DTD Path                     : ").append(dtdpath);

        logBuff.append("\n");

        log.info( logBuff.toString() );

        log.trace("exit: initialise()");
    }
}
