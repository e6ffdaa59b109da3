/*
 * Starts an embedded Apache FTP server before each test and stops it after, so each test gets its
 * own server, port and temporary folder. The user's home directory is the folder root, so the
 * remote path /lists is the local lists folder. That lets a test compare what FTPFramework
 * uploaded with the bytes on disk. Tests obtain their client through connected(), which points it
 * at the bound port and asserts the login.
 */
package com.evvalio.stdpma.utilities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Collections;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.UserManager;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Files go to and come from a real FTP server on localhost, whose home directory is a temporary
 * folder.
 */
public class FTPFrameworkTest
{
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private File lists;
    private FtpServer server;
    private int port;

    @Before
    public void startServer() throws Exception
    {
        lists = folder.newFolder("lists");

        BaseUser user = new BaseUser();
        user.setName("issuer");
        user.setPassword("secret");
        // The home directory is the folder root, so the remote path "/lists" resolves to the
        // folder made above.
        user.setHomeDirectory(folder.getRoot().getAbsolutePath());
        // WritePermission lets the user store files, which putFile in the first test needs.
        user.setAuthorities(Collections.singletonList(new WritePermission()));
        // The user manager is made without a properties file, and the user saved next is the one
        // the tests log in as.
        UserManager users = new PropertiesUserManagerFactory().createUserManager();
        users.save(user);

        ListenerFactory listener = new ListenerFactory();
        listener.setServerAddress("127.0.0.1");
        // Port 0 lets the system choose a free port, so repeated or parallel runs do not clash.
        listener.setPort(0);
        FtpServerFactory factory = new FtpServerFactory();
        factory.addListener("default", listener.createListener());
        factory.setUserManager(users);
        server = factory.createServer();
        server.start();
        // The port is read from the listener after start, once it is bound; before that it would
        // still be the 0 given above.
        port = factory.getListener("default").getPort();
    }

    @After
    public void stopServer()
    {
        server.stop();
    }

    private FTPFramework connected() throws Exception
    {
        FTPFramework ftp = new FTPFramework("127.0.0.1", "issuer", "secret");
        // The server is not on the standard FTP port, so the client must be given the bound port
        // before it connects.
        ftp.setRemotePort(port);
        assertTrue(ftp.connect());
        return ftp;
    }

    @Test
    public void aFilePutIsFoundAndReadBackByteForByte() throws Exception
    {
        // binary content with line ends, which an ASCII transfer would change
        byte[] list = { 0x02, 0x0D, 0x0A, 0x00, (byte) 0xFF, 0x0A, 0x31 };
        FTPFramework ftp = connected();
        // The path is absolute from the user's home, which is the temporary folder root.
        assertTrue(ftp.changeDirectory("/lists"));

        assertTrue(ftp.putFile("hotlist.bin", new ByteArrayInputStream(list), true));
        assertTrue(ftp.remoteFileExists("hotlist.bin"));

        ByteArrayOutputStream read = new ByteArrayOutputStream();
        // The try-with-resources closes the remote stream before the checks below. The isConnected
        // check at the end depends on that close.
        try (InputStream remote = ftp.getBinaryFile("hotlist.bin"))
        {
            remote.transferTo(read);
        }
        assertArrayEquals(list, read.toByteArray());
        // Reading the file on the server's side shows the upload itself kept every byte. A round
        // trip alone could hide matching changes made in both directions.
        assertArrayEquals(list, Files.readAllBytes(new File(lists, "hotlist.bin").toPath()));
        // closing the stream ends the session
        assertFalse(ftp.isConnected());
    }

    @Test
    public void aFileThatIsNotThereIsNeitherFoundNorFetched() throws Exception
    {
        FTPFramework ftp = connected();
        assertTrue(ftp.changeDirectory("/lists"));

        assertFalse(ftp.remoteFileExists("missing.xml"));
        // getFile takes the directory and the name separately. For a missing file it must return
        // false rather than throw.
        assertFalse(ftp.getFile("/lists", "missing.xml", new ByteArrayOutputStream(), false));
        // No stream is closed in this test to end the session, so it is ended here.
        ftp.disconnect();
    }
}
