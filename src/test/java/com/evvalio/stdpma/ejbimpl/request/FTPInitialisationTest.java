/*
 * Runs the FTP initialisation under the local choice and under the FTP choice, and checks which
 * directory and server properties each one publishes.
 */
package com.evvalio.stdpma.ejbimpl.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Properties;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The file settings publish the directories of the chosen way of moving consignment files: the
 * shared network (local) directories, or the FTP server's.
 */
public class FTPInitialisationTest
{
    /**
     * These are the names the tests check. They are cleared before each test so no value from the
     * JVM or an earlier test leaks in.
     */
    private static final String[] PUBLISHED = { "NoConsignmentFTP", "FTPServerName", "FTPUserName",
        "NWInboundDirectory", "LocalInboundDirectory" };

    private Properties saved;

    @Before
    public void clearPublishedProperties()
    {
        saved = (Properties) System.getProperties().clone();
        for (String name : PUBLISHED)
        {
            System.clearProperty(name);
        }
    }

    @After
    public void restoreSystemProperties()
    {
        System.setProperties(saved);
    }

    @Test
    public void localFilesPublishTheSharedNetworkDirectories()
    {
        // NoConsignmentFTP is unset here, and the initialisation falls back to LOCAL. Both inbound
        // directories then get the same path, and no FTP user is published.
        new FTPInitialisation().initialise();

        assertEquals("LOCAL", System.getProperty("NoConsignmentFTP"));
        assertEquals("target/files/inbound", System.getProperty("NWInboundDirectory"));
        assertEquals("target/files/inbound", System.getProperty("LocalInboundDirectory"));
        assertNull(System.getProperty("FTPUserName"));
    }

    @Test
    public void ftpPublishesTheServerSettingsInstead()
    {
        // With FTP chosen and a server named, the server settings are published instead of the
        // network directory.
        System.setProperty("NoConsignmentFTP", "FTP");
        System.setProperty("FTPServerName", "localhost");

        new FTPInitialisation().initialise();

        // The user name is not set by the test and comes back as the literal PropertyNotDefined.
        assertEquals("PropertyNotDefined", System.getProperty("FTPUserName"));
        // Under FTP the network inbound directory is absent, but the local inbound directory is
        // still published.
        assertNull(System.getProperty("NWInboundDirectory"));
        assertEquals("target/files/inbound", System.getProperty("LocalInboundDirectory"));
    }
}
