package com.evvalio.stdpma.utilities;

import com.oroinc.io.Util;
import com.oroinc.net.ftp.FTPClient;
import com.oroinc.net.ftp.FTPConnectionClosedException;
import com.oroinc.net.ftp.FTPFile;
import com.oroinc.net.ftp.FTPReply;
import com.evvalio.standardinfrastructure.systemlogging.Message;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.SocketException;

import org.apache.log4j.Logger;

/**
 * Wraps one FTPClient per instance for a single server and login. While a reconnect or re-login
 * validation is running, callers block in the constructor and in getFTPClient until the validator
 * wakes them.
 */
public class FTPFramework
{	
	private static final Logger log = Logger.getLogger(FTPFramework.class);
	/**
	 * 
	 * Thread (t1) accesses the FTP Framework and the FTP connection fails. "this thread" starts the connectionValidator as all the requests
	 *  across the system will be to the same host machine, the same connectionValidator can be used. "this thread" waits until 
	 *  FTP connection is re-established, connectionValidator wakes up all the threads.  
	 *  <p> On the other-hand if a thread (t2) accesses FTP framework after FTP connection fails and while a connection validation is already 
	 *  in progress (this flag is set), it is added to the waiting threads of the FTPDisconnectedThreadsController.
	 *  
	 *  Threads that wait
	 *  (t1 & t2) are checked against Interrupted Exceptions. When the validator succeeds it wakes up all the threads that are waiting. 
	 *</p>
	 ***/
	private static boolean startedConnectionValidatorThread = false;
	/**
	 * Shared by all instances. A new one with the same settings is started from connect each time a
	 * connection or login fails.
	 */
	private static ConnectionValidator connectionValidator = null;
	private static LoginValidator loginValidator = null;
	
	protected final String serverName;
	protected final String loginName;
	protected final String loginPassword;
	protected final FTPClient ftp;

	protected int remotePort;

	/**
	 * Create an instance which connects to a username, password combination
	 * @param serverName
	 * @param loginName
	 * @param loginPassword
	 */
	public FTPFramework(String serverName, String loginName, String loginPassword)
	{
		synchronized (FTPFramework.class)
			{
			// Only the first instance builds the validators, so they always retry against that
			// instance's server and credentials, even if later instances name another server.
			if (loginValidator == null) {
				connectionValidator = new ConnectionValidator(serverName);
				loginValidator = new LoginValidator(serverName, loginName, loginPassword);
			}
		}
		
		/** (startedConnectionValidatorThread == false) when a connection is established to the FTP server. 
		 *  signifying that a connection is established. 
		 */

		if (startedConnectionValidatorThread)
		{		
			// This wait happens before any field is set, so the instance's FTPClient exists only
			// once the wait ends.
			try
			{
				log.trace(" Thread " + Thread.currentThread() + " is going to wait till FTP reconnects.");

				//Add the current thread to a list of sleepingFTPThreads
				FTPDisconnectedThreadsController ftpDisconnectedThreadsController = new FTPDisconnectedThreadsController();
				ftpDisconnectedThreadsController.addThread(Thread.currentThread());
			}
			catch (InterruptedException e)
			{
				log.trace(" Thread " + Thread.currentThread() + " is resuming request processing. ");
	
				/** check if the current thread was interrupted. If any interruptions were caught clear them  */			
				if( Thread.currentThread().isInterrupted() )
				{
					log.trace(" Thread " + Thread.currentThread() + " is an interrupted thread. ");
					// Clearing the interrupt status here keeps later blocking calls on this thread
					// from failing at once.
					Thread.interrupted();
				}
			}
		}
		
		// -1 makes connect use the one-argument call, i.e. the client's default FTP port.
		remotePort = -1;
		this.serverName = serverName;
		this.loginName = loginName;
		this.loginPassword = loginPassword;
		ftp = new FTPClient();
	}
	/**
	 * Set the remote port to connect to (-1 uses the default port)
	 * @param port
	 */
	public void setRemotePort(int port)
	{
		remotePort = port;
	}
	/**
	 * Internal call to the FTP client - always call this!
	 * @return
	 */
	public FTPClient getFTPClient()
	{
		// Every accessor below goes through here, so a running validation blocks reply, connection
		// and transfer calls alike.
		if (startedConnectionValidatorThread)
		{
			try{
				log.trace(" Thread " + Thread.currentThread() + " is going to wait until FTP reconnects. ");

				//Add the current thread to a list of sleepingFTPThreads
				FTPDisconnectedThreadsController ftpDisconnectedThreadsController = new FTPDisconnectedThreadsController();
				ftpDisconnectedThreadsController.addThread(Thread.currentThread());
			}
			catch (InterruptedException e)
			{
				log.trace(" Thread " + Thread.currentThread() + " is resuming request processing. ");
	
				/** check if the current thread was interrupted. If any interruptions were caught clear them  */			
				if( Thread.currentThread().isInterrupted() )
				{
					log.trace(" Thread " + Thread.currentThread() + " is an interrupted thread. ");
					Thread.interrupted();
				}
			}
		}
		
		return this.ftp;
	}
	/**
	 * Get the last reply code from the last command
	 * @return
	 */
	public int getReplyCode()
	{
		return getFTPClient().getReplyCode();
	}
	/**
	 * Get the last reply string from the last command
	 * @return
	 */
	public String getReplyString()
	{
		return getFTPClient().getReplyString();
	}
	/**
	 * Tell us if we're connected
	 * @return
	 */
	public boolean isConnected()
	{
		return getFTPClient().isConnected();
	}
	/**
	 * Initiate a connection - always call this before doing anything else with the API
	 * @return
	 * @throws IOException
	 */
	public boolean connect() throws IOException
	{
		boolean result = false;
		
		// An existing session is reused and no new login is attempted.
		if (isConnected()) return true;
		
		// SocketException must be caught before IOException, its superclass. In the other order
		// the second catch is unreachable and does not compile.
		try {
			/*
			 * Connect to the FTP server
			 */
			if (this.remotePort != -1)
			{
				ftp.connect(this.serverName, this.remotePort);
			}
			else
			{
				ftp.connect(this.serverName);
			}
			/*
			 * Check the reply code from the FTP server
			 */
			int reply = getReplyCode();
			/*
			 * Not a valid success code for the 'welcome string'
			 */
			if(!FTPReply.isPositiveCompletion(reply))
			{
				// A non-positive welcome reply does not count as an outage: the session is dropped
				// and false is returned without starting a validator.
				ftp.disconnect();
				result = false;
			} else {
				// A refused login starts the LoginValidator and waits for it, then still throws,
				// so the caller must call connect again after waking.
				result = ftp.login(this.loginName, this.loginPassword);
				if (result == false) {
					synchronized (FTPFramework.class) {
						if (startedConnectionValidatorThread == false)			// if the LoginValidator was not started yet.
						{	
							log.trace(" started the validation thread ");
							// Set before start so that threads arriving afterwards wait instead of
							// starting the validator a second time.
							startedConnectionValidatorThread = true;
							loginValidator = new LoginValidator(loginValidator.serverName, loginValidator.loginName, loginValidator.loginPassword);
							loginValidator.start();																	
						}
					}			
			
					try 
					{	
						log.trace(" Thread " + Thread.currentThread() + " is going to wait till FTP reconnects. ");

						//Add the current thread to a list of sleepingFTPThreads
						FTPDisconnectedThreadsController ftpDisconnectedThreadsController = new FTPDisconnectedThreadsController();
						ftpDisconnectedThreadsController.addThread(Thread.currentThread());
					}
					catch (InterruptedException e)
					{
						log.trace(" Thread " + Thread.currentThread() + " is resuming request processing. ");

						/** check if the current thread was interrupted. If any 
						 * interruptions were caught clear them  */
			
						if( Thread.currentThread().isInterrupted() )
						{
							log.trace(" Thread " + Thread.currentThread() + " is an interrupted thread. ");
							Thread.interrupted();
						}
					}
					//throw a connection closed exception to the caller
					throw new FTPConnectionClosedException("FTP login denied. ");
				}
				
			}
			
		} catch (SocketException x) {
			/***	we come here if connection initiation itself failed 
			 * 	1. must wait on a common thread until we can reconnect to FTP!
			 ***/
			log.warn("Problem attempting to connect to FTP site",x);
			
			// Connection failures start the ConnectionValidator rather than the LoginValidator.
			// Either way the caller gets FTPConnectionClosedException after waiting.
			synchronized (FTPFramework.class) {
				if (startedConnectionValidatorThread == false)			// if the ConnectionValidator was not started yet.
				{	
					log.trace(" started the validation thread ");
					startedConnectionValidatorThread = true;
					connectionValidator = new ConnectionValidator(connectionValidator.serverName);
					connectionValidator.start();																	
				}
			}
			
			try
			{
				log.trace(" Thread " + Thread.currentThread() + " is going to wait till FTP reconnects. ");

				//Add the current thread to a list of sleepingFTPThreads
				FTPDisconnectedThreadsController ftpDisconnectedThreadsController = new FTPDisconnectedThreadsController();
				ftpDisconnectedThreadsController.addThread(Thread.currentThread());
			}
			catch (InterruptedException e)
			{
				log.trace(" Thread " + Thread.currentThread() + " is resuming request processing. ");
	
				/** check if the current thread was interrupted. If any interruptions were caught clear them  */
				
				if( Thread.currentThread().isInterrupted() )
				{
					log.trace(" Thread " + Thread.currentThread() + " is an interrupted thread. ");
					Thread.interrupted();
				}
			}
			//throw a connection closed exception to the caller
			 throw new FTPConnectionClosedException(x.getMessage());
		} catch (IOException x) {
			log.warn("Problem attempting to connect to FTP site",x);
			// Other I/O failures drop any half-open session and are rethrown without starting a
			// validator.
			if (ftp.isConnected())
			{	
				try {
					ftp.disconnect();
				}
				catch (IOException ioexception) {
					log.warn("Problem disconnecting FTP session",x);
				}
			}
			throw x;
		}
		return result;
	}
	/**
	 * Logout and disconnect from the FTP server
	 * @return
	 * @throws IOException
	 */
	public boolean disconnect() throws IOException
	{
		boolean result = false;
		// Returns the logout result. Disconnect runs even when logout reports false or throws.
		try {
			result = getFTPClient().logout();
		} finally {
			getFTPClient().disconnect();
		}
		return result;
	}
	/**
	 * Change the working directory on a server
	 * @param newDirectory
	 * @return
	 * @throws IOException
	 */
	public boolean changeDirectory(String newDirectory) throws IOException
	{
		return getFTPClient().changeWorkingDirectory(newDirectory);
	}
	/**
	 * Delete a file, behaviour as per the normal FTP delete
	 * @param fileName
	 * @return
	 * @throws IOException
	 */
	public boolean deleteFile(String fileName) throws IOException
	{
		return getFTPClient().deleteFile(fileName); 
	}
	/**
	 * Tell whether a file of this name exists in the working directory on the server
	 * @param fileName
	 * @return
	 * @throws IOException
	 */
	public boolean remoteFileExists(String fileName) throws IOException
	{
		log.trace("FTP remoteFileExists '" + fileName + "'");
		// The server lists no name for a file that is not there.
		String[] names = getFTPClient().listNames(fileName);
		return (names != null && names.length > 0);
	}
	/**
	 * Get a file and send to the OutputStream, return whether is was ok or not
	 * @param fileName
	 * @param data
	 * @return
	 * @throws IOException
	 */
	public boolean getFile(String directoryName, String fileName, OutputStream data, boolean asciiFile) throws IOException
	{
		log.trace("FTP getFile '" + fileName + "'");
		boolean result;
		FTPClient ftpClient = getFTPClient();
		// The caller's stream is closed on both paths, so it cannot be reused after this call.
		ftpClient.changeWorkingDirectory(directoryName);
		// 0 = ASCII, 2 = binary
		ftpClient.setFileType((asciiFile ? 0 : 2));
		InputStream remoteFile = ftpClient.retrieveFileStream(fileName);
		if (remoteFile == null)
		{
			data.close();
			result = false;
		}
		else
		{
			try {
				Util.copyStream(remoteFile, data);
			} finally {
				try {
					data.close();
				} finally {
					remoteFile.close();
					// The remote stream must be closed before completePendingCommand, which reads the
					// transfer-finished reply. Without it the next command reads a stale reply.
					result = ftp.completePendingCommand();
				}
			}
		}
		return result;
	}
	/**
	 * Send the InputStream to a file in the working directory on the server, return whether it was ok or not
	 * @param fileName
	 * @param data
	 * @param binaryFile
	 * @return
	 * @throws IOException
	 */
	public boolean putFile(String fileName, InputStream data, boolean binaryFile) throws IOException
	{
		log.trace("FTP putFile '" + fileName + "'");
		boolean result;
		FTPClient ftpClient = getFTPClient();
		// 0 = ASCII, 2 = binary
		ftpClient.setFileType((binaryFile ? 2 : 0));
		// The caller's stream is left open: the caller closes it.
		OutputStream remoteFile = ftpClient.storeFileStream(fileName);
		if (remoteFile == null)
		{
			result = false;
		}
		else
		{
			try {
				Util.copyStream(data, remoteFile);
			} finally {
				// As in getFile, the data connection is closed before the transfer-finished reply is read.
				remoteFile.close();
			}
			result = ftpClient.completePendingCommand();
		}
		return result;
	}
	/**
	 * I/O style access to an FTP file handle
	 * @param fileName
	 * @param asciiFile
	 * @return
	 * @throws IOException
	 */
	public InputStream getFileStream(String fileName, boolean asciiFile) throws IOException
	{
		// 0 = ASCII, 2 = binary
		ftp.setFileType((asciiFile ? 0 : 2));
		// Uses ftp directly, so unlike getFile this does not wait on a running validation.
		InputStream result = ftp.retrieveFileStream(fileName);
		if (result == null) throw new IOException(ftp.getReplyString());
		// Closing the returned stream completes the transfer and ends the session.
		return new InputStreamAdapter(this, result); 
	}
	/**
	 * I/O style access to an ASCII file
	 * @param fileName
	 * @return
	 * @throws IOException
	 */
	public InputStream getASCIIFile(String fileName) throws IOException
	{
		return getFileStream(fileName, true);
	}
	/**
	 * I/O style access to a binary file
	 * @param fileName
	 * @return
	 * @throws IOException
	 */
	public InputStream getBinaryFile(String fileName) throws IOException
	{
		return getFileStream(fileName, false);
	}
	/**
	 * Wrap the server call
	 * @return
	 * @throws IOException
	 */
	public boolean completePendingCommand() throws IOException
	{
		// Also bypasses getFTPClient, so it never blocks on a running validation.
		return ftp.completePendingCommand();
	}
	/**
	 * Return @see {@link com.oroinc.net.ftp.FTPFile com.oroinc.net.ftp.FTPFile} specifics about files in this directory 
	 * @param directoryName
	 * @return
	 * @throws IOException
	 */
	public FTPFile[] getFilesFromDirectory(String directoryName) throws IOException
	{
		FTPFile[] files = null;
		try
		{
			/*
				On exception we come out of here, we can reconnect or something but we certainly want the stack trace
			*/
				FTPClient ftpClient = getFTPClient();
				if (!ftpClient.changeWorkingDirectory(directoryName)) return null;
				files = ftpClient.listFiles();
			
		}
		catch (IOException e)
		{
			// I/O failures close the session before rethrowing, so the next use must connect
			// again.
			if (ftp.isConnected())
			{
				ftp.disconnect();
			}
			throw e;
		}
	
		catch (Exception x) // RuntimeException for example 
		{
			// Any other exception is only printed, and null is returned instead of a listing.
			x.printStackTrace();
		}
		return files;
	}
	/**
	 * An InputStream type but this wrapper will provide a complete FTP get command before closing the connection 
	 * @see {@link InputStream InputStream}
	 */
	public class InputStreamAdapter extends InputStream
	{
		
		private final FTPFramework framework;
		private final InputStream remoteFileStream;
		
		InputStreamAdapter(FTPFramework framework, InputStream remoteFileStream)
		{
			super();
			this.framework = framework;
			this.remoteFileStream = remoteFileStream;
		}
		public int read() throws IOException
		{
			return remoteFileStream.read();
		}
		public int read(byte[] b) throws IOException
		{
			return remoteFileStream.read(b);
		}
		public int read(byte[] b, int off, int len) throws IOException
		{
			return remoteFileStream.read(b, off, len);
		}
		public long skip(long n) throws IOException
		{
			return remoteFileStream.skip(n);
		}
		public int available() throws IOException
		{
			return remoteFileStream.available();
		}
		/**
		 * Order matters: the data stream is closed before the completion reply is read, and that
		 * reply is read before logout. After close the framework is disconnected and needs connect
		 * before further use.
		 */
		public void close() throws IOException
		{
			// need to close the stream
			remoteFileStream.close();
			// need to complete the get command on the server
			framework.completePendingCommand();
			// need to disconnect at this point
			framework.disconnect();
		}
		public synchronized void mark(int readlimit)
		{
			remoteFileStream.mark(readlimit);
		}
		public synchronized void reset() throws IOException
		{
			remoteFileStream.reset();
		}
		public boolean markSupported()
		{
			return remoteFileStream.markSupported();
		}
		
		
	}
	
	/**
	 *  handles FTPConnection Exceptions. This thread behaves like a producer thread. 
	 *  If FTP server was down it prevents all the threads from further requests until FTP connection is re-established. It sends out an alarm. 
	 *  Producer thread would sleep for 30 seconds and retry.
	 *
	 */
	private class ConnectionValidator extends Thread
	{
		private final String serverName;
		private final FTPClient ftp;
		/**
		 * 30 * 1000 ms = 30 s. The sleep comes before each attempt, so the first retry is 30 s
		 * after the failure.
		 */
		private final int SLEEP_BEFORE_VALIDATING_CONNECTION = 30 * 1000;
		
		public ConnectionValidator(String serverName)
		{
			this.serverName = serverName;
			ftp = new FTPClient();
		}
		
		public void run()
		{
			Message.alarm("Lost connection to FTP server.");
		
	    	boolean loginSucceeded = false;
	    		
	    	while(!loginSucceeded)
	    	{
	    		try
	        	{    		
	    			/* should continuously try resting the transactions and 
	    			 * should be able to connect to FTP. yet cannot utilize functionality of FTP framework
	    			 *   as this is the FTPFramework to which the connection is lost. 
	    			 */
	    			Message.alarm("Retrying connection to FTP server. ");
	    			Thread.sleep(SLEEP_BEFORE_VALIDATING_CONNECTION);
	    			// Success means only that a connection was accepted. No login is tried and the
	    			// reply code is not checked.
	    			ftp.connect(serverName);
	    			Message.alarm("Re-established connection to FTP server.");
	    			loginSucceeded = true;
	    			ftp.disconnect();
	    		}
	    		catch( Exception x )
	    		{
	    			/*
	    			 * wrapping all the exceptions here to not kill the thread of execution.
	    			 */
	    			log.warn("Error attempting to connect to FTP", x);
	    		}
	    	}
				
	    	log.trace(" waking up all the threads ");
	    	
	    	/** if the thread succeeded in validating FTP connection. It has to set the run() flag to false before exiting the run() 
	    	 *  method and notify all the FTPDisconnected threads that FTP connection is re-established. 
	    	 */    	
	    	startedConnectionValidatorThread = false;
	    	// The flag is cleared before the waiters are woken, so woken threads pass getFTPClient
	    	// instead of waiting again.
	    	FTPDisconnectedThreadsController disconnectedThreadsController = new FTPDisconnectedThreadsController();
			disconnectedThreadsController.notifyAllThreads();
		}
	}

	
	/**
	 *  handles FTP login failures. This thread behaves like a producer thread. 
	 *  If the FTP login was denied it prevents all the threads from further requests until login succeeds again. It sends out an alarm. 
	 *  Producer thread would sleep for 30 seconds and retry.
	 *
	 */
	private class LoginValidator extends Thread
	{
		private final String serverName;
		private final String loginName;
		private final String loginPassword;
		private final FTPClient ftp;
		/**
		 * 30 s before each attempt, including the first.
		 */
		private final int SLEEP_BEFORE_VALIDATING_CONNECTION = 30 * 1000;
		
		public LoginValidator(String serverName, String loginName, String loginPassword)
		{
			this.serverName = serverName;
			this.loginName = loginName;
			this.loginPassword = loginPassword;
			ftp = new FTPClient();
		}
		
		public void run()
		{
			Message.alarm("Unable to Login to FTP server, Access denied .");

			boolean loginSucceeded = false;
			
			while(!loginSucceeded)
			{
				try
				{    		
					/* should continuously try resting the transactions and 
					 * should be able to connect to FTP. yet cannot utilize functionality of FTP framework
					 *   as this is the FTPFramework to which the login is denied. 
					 */
					Message.alarm("Retrying Login to FTP server .");
					Thread.sleep(SLEEP_BEFORE_VALIDATING_CONNECTION);
					if (ftp.isConnected()) ftp.disconnect();
					ftp.connect(serverName);
				
					int reply = ftp.getReplyCode();
				
					if(FTPReply.isPositiveCompletion(reply))
					{
						// Only a positive welcome reply leads to a login attempt. A refused login
						// leaves loginSucceeded false and is retried after the next sleep.
						loginSucceeded = ftp.login(this.loginName, this.loginPassword);
						if (loginSucceeded) {
							Message.alarm("Login successful to FTP server.");
							ftp.disconnect();
						}
					} 
					else
					{
						ftp.disconnect();
						loginSucceeded = false;
					}
				}
				catch( Exception x )
				{
					/*
					 * wrapping all the exceptions here to not kill the thread of execution.
					 */
					log.warn("Error attempting to connect to FTP", x);
				}
			}
		
			log.trace(" waking up all the threads ");
	    	/** if the thread succeeded in validating FTP connection. It has to set the run() flag to false before exiting the run() 
	    	 *  method and notify all the FTPDisconnected threads that FTP connection is re-established. 
	    	 */
			startedConnectionValidatorThread = false;
			// Cleared before waking the waiters, for the same reason as in ConnectionValidator.
			FTPDisconnectedThreadsController disconnectedThreadsController = new FTPDisconnectedThreadsController();
			disconnectedThreadsController.notifyAllThreads();
		}
	}

}
