// Stand-in for the old FTP library's client: each call is handed on to a commons-net FTPClient.
package com.oroinc.net.ftp;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FTPClient
{
    private final org.apache.commons.net.ftp.FTPClient client = new org.apache.commons.net.ftp.FTPClient();

    /** Connect to the default FTP port; an unreachable host throws a SocketException. */
    public void connect(String hostname) throws IOException
    {
        client.connect(hostname);
    }

    /** Connect to the given port; an unreachable host throws a SocketException. */
    public void connect(String hostname, int port) throws IOException
    {
        client.connect(hostname, port);
    }

    /** The code of the last reply. */
    public int getReplyCode()
    {
        return client.getReplyCode();
    }

    /** The text of the last reply. */
    public String getReplyString()
    {
        return client.getReplyString();
    }

    public boolean isConnected()
    {
        return client.isConnected();
    }

    /** False when the server refuses the login. */
    public boolean login(String username, String password) throws IOException
    {
        return client.login(username, password);
    }

    public boolean logout() throws IOException
    {
        return client.logout();
    }

    public void disconnect() throws IOException
    {
        client.disconnect();
    }

    public boolean changeWorkingDirectory(String pathname) throws IOException
    {
        return client.changeWorkingDirectory(pathname);
    }

    public boolean deleteFile(String pathname) throws IOException
    {
        return client.deleteFile(pathname);
    }

    /** 0 = ASCII, 2 = binary. */
    public boolean setFileType(int fileType) throws IOException
    {
        return client.setFileType(fileType);
    }

    /** The remote file's data, or null when the server refuses; close it before completePendingCommand. */
    public InputStream retrieveFileStream(String remote) throws IOException
    {
        return client.retrieveFileStream(remote);
    }

    /** A stream into the remote file, or null when the server refuses; close it before completePendingCommand. */
    public OutputStream storeFileStream(String remote) throws IOException
    {
        return client.storeFileStream(remote);
    }

    /** Reads the reply that ends a transfer; true when it completed. */
    public boolean completePendingCommand() throws IOException
    {
        return client.completePendingCommand();
    }

    /** The entries of the working directory. */
    public FTPFile[] listFiles() throws IOException
    {
        org.apache.commons.net.ftp.FTPFile[] entries = client.listFiles();
        FTPFile[] files = new FTPFile[entries.length];
        for (int i = 0; i < entries.length; i++)
        {
            files[i] = new FTPFile(entries[i]);
        }
        return files;
    }

    /** The names the server lists for the path, or null when it lists none (e.g. no such file). */
    public String[] listNames(String pathname) throws IOException
    {
        return client.listNames(pathname);
    }
}
