// Stand-in for the platform's file handling behind the recovery classes: directories from the settings, copies, and uploads to the FTP server.
package com.evvalio.pma.consignment.provision;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;

/**
 * The directories come from system properties, as initialisation publishes them; a property that
 * is unset or carries initialisation's "PropertyNotDefined" counts as not configured.
 */
class RecoveryFiles
{
    private static final String UNDEFINED = "PropertyNotDefined";

    private RecoveryFiles()
    {
    }

    /** The system property, or null when it is unset, empty or "PropertyNotDefined". */
    static String property(String name)
    {
        String value = System.getProperty(name);
        if (value == null || value.length() == 0 || UNDEFINED.equals(value))
        {
            return null;
        }
        return value;
    }

    /** The file of that name in the directory the property names (the name alone without one). */
    static File inDirectory(String directoryProperty, String name)
    {
        String directory = property(directoryProperty);
        return directory == null ? new File(name) : new File(directory, name);
    }

    /** Copies the file into the directory the property names, when it names one. */
    static void copy(File file, String directoryProperty) throws IOException
    {
        String directory = property(directoryProperty);
        if (directory != null)
        {
            File target = new File(directory, file.getName());
            target.getParentFile().mkdirs();
            Files.copy(file.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }

    /**
     * Uploads the file, in binary, into the remote directory on the server FTPServerName, logged in
     * as FTPUserName with FTPUserPassword.
     */
    static void put(File file, String remoteDirectory) throws IOException
    {
        FTPClient ftp = new FTPClient();
        ftp.connect(property("FTPServerName"));
        try
        {
            if (!ftp.login(System.getProperty("FTPUserName"), System.getProperty("FTPUserPassword")))
            {
                throw new IOException("FTP login refused: " + ftp.getReplyString());
            }
            ftp.setFileType(FTP.BINARY_FILE_TYPE);
            ftp.enterLocalPassiveMode();
            if (remoteDirectory != null && !ftp.changeWorkingDirectory(remoteDirectory))
            {
                throw new IOException("Cannot change to remote directory " + remoteDirectory + ": " + ftp.getReplyString());
            }
            InputStream in = new FileInputStream(file);
            try
            {
                if (!ftp.storeFile(file.getName(), in))
                {
                    throw new IOException("Cannot store " + file.getName() + ": " + ftp.getReplyString());
                }
            }
            finally
            {
                in.close();
            }
            ftp.logout();
        }
        finally
        {
            ftp.disconnect();
        }
    }
}
