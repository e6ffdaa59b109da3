/*
 * Streams an account-deletion XML document through a parser on a background thread and hands the
 * parsed items to the calling thread one at a time. The document comes from a local file, an
 * in-memory string, or a directory plus file name. The parser thread's onEnd callback turns each
 * finished element into file information, deletion information or a deletion request, posts it
 * into a single-slot ProviderLock, and blocks until the consumer has taken it. The consumer calls
 * begin, then hasNext with next or skip, then end. hasNext starts the thread lazily and dispatches
 * each item to one of four abstract handlers, which report back through haveRequest, haveSkipped
 * or fail.
 */
package com.evvalio.stdpma.batch.reader;

import com.evvalio.affinainterface.pma.AccountDeletionRequest;
import com.evvalio.affinainterface.pma.AccountToDelete;
import com.evvalio.pma.consignment.provision.ProviderException;
import com.evvalio.pma.consignment.provision.RequestProvider;
import com.evvalio.pma.consignment.provision.RetryableProviderException;
import com.evvalio.pma.extension.CustomerSpecificReporterFactory;
import com.evvalio.pma.multiissuer.SharedWorkflowContext;
import com.evvalio.pma.multiissuer.WorkflowContext;
import com.evvalio.pma.request.Request;
import com.evvalio.pma.utils.PmaException;
import com.evvalio.standardinfrastructure.utilities.encryption.exception.EncryptionException;
import com.evvalio.stdpma.XMLException;
import com.evvalio.stdpma.XMLHandler;
import com.evvalio.stdpma.XMLReader;
import com.evvalio.stdpma.XMLWriter;
import com.evvalio.stdpma.data.accountdeletion.AccountDeletionInformation;
import com.evvalio.stdpma.data.issuer.FileInformation;
import com.evvalio.stdpma.data.query.UserType;

import java.io.FileNotFoundException;
import java.io.IOException;

import org.apache.log4j.Logger;
import org.dom4j.DocumentException;
import org.dom4j.ElementHandler;
import org.dom4j.ElementPath;
import org.eclipse.persistence.sessions.UnitOfWork;
import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

public abstract class AccountDeletionRequestSource implements RequestProvider, ElementHandler, ErrorHandler {
	
	/* Logger */
	private static final Logger logger = Logger.getLogger(AccountDeletionRequestSource.class);
	
	/* Source designations */
	static private final int IS_FILE = 0;
	static private final int IS_XML = 1;
	static private final int IS_FTP = 2;
	
	/**
	 * Shared instance thrown by next on every call once the lock is marked finished.
	 */
	public static ProviderException readPastEndException =
		ProviderException.createTerminal(-1,
				"Attempt to read past end of file");
	
	public static ProviderException skipPastEndException = 
		ProviderException.createTerminal(-1, 
				"Attempt to skip past end of file");

	/**
	 * Created on the parser thread in run and cleared by stopParsing under this object's monitor.
	 */
	private SAXReader reader = null;
	protected String filename = null;
	private String ftpDirectory = null; 
	private String xml = null;
	/**
	 * Decides which of filename, xml or ftpDirectory the constructor fills and which read method
	 * run calls.
	 */
	private final int xmlSource; // Where the XML is coming from (IS_FILE, IS_XML, IS_FTP)
	private SharedWorkflowContext sharedWorkflowContext = null;
	/**
	 * Sole hand-off point between the two threads; every wait and notify in this class uses this
	 * object's monitor.
	 */
	private ProviderLock lock = new ProviderLock();
	/**
	 * Holds the request or error produced by the latest pass of the hasNext loop; both are cleared
	 * at the start of each pass.
	 */
	private Request request = null;
	private ProviderException exception = null;
	private FileInformation fileInfo;
	private UserType user;
	private int maxOutputCount;
	/**
	 * Stays 0 until a DeletionRequestCount element is read, and is copied into every information
	 * object built afterwards.
	 */
	private int deletionRequestCount;
	private String requestType;
	private AccountDeletionInformation accountDeletionInformation;
	/**
	 * rowcount counts every element end, while count counts only request elements; both feed error
	 * messages.
	 */
	private int rowcount = 0;
	private int count = 0;
	private int skipCount = 0;
	private boolean validateXML = false;
	/**
	 * Volatile because the consumer writes it in begin, the parser thread clears it in
	 * stopParsing, and isParsing reads it on both threads.
	 */
	private volatile ReaderThread readerThread = null;

	protected AccountDeletionRequestSource(String xml, String ftpFileName,
			SharedWorkflowContext sharedWorkflowContext, int xmlSource, boolean validateXML) {
		this.xmlSource = xmlSource;
		// In the IS_FTP case the xml argument carries the directory; any other xmlSource value
		// leaves all three source fields unset.
		switch (xmlSource) {
			case IS_FILE:
				filename = ftpFileName;
				break;
			case IS_XML:
				this.xml = xml;
				break;
			case IS_FTP:
				this.ftpDirectory = xml;
				this.filename = ftpFileName;
				break;
		}
		this.sharedWorkflowContext = sharedWorkflowContext;
		this.validateXML = false;
		resetCount();
		logger.trace("xml: " + xml + "; filename: " + filename +
				"; ftpFileName: " + ftpFileName + 
				"; xmlSource: " + xmlSource +
				"; sharedWorkflowContext: " + sharedWorkflowContext.getClass() +
				"; source: " + xmlSource +
				"; validateXML: " + validateXML);
	}
	
	/**
	 * Parses the source once. Every outcome, including normal completion, ends in stopParsing
	 * through the finally block, which marks the lock finished so that a waiting hasNext can
	 * return.
	 */
	private class ReaderThread extends Thread {
	
		private AccountDeletionRequestSource source;
	
		public ReaderThread(AccountDeletionRequestSource requestSource) {
			source = requestSource;
		}
	
		synchronized public void run() {
			try {				
				// If end() runs before this assignment, stopParsing finds reader null and does
				// nothing.
				reader = new SAXReader(source.validateXML);
				reader.setElementHandler(source);
				switch (xmlSource) {
				case IS_FILE:
					reader.readFile(source.filename);
					break;
				case IS_XML:
					reader.readString(source.xml);
					break;
				case IS_FTP:
					reader.readStream(source.ftpDirectory, source.filename);
					break;
				}
			}
			catch (FileNotFoundException nf) {
				fail(new RetryableProviderException(nf.getMessage()));
			}
			catch (DocumentException dex) {
				fail(new RetryableProviderException(dex.getMessage()));
			}
			catch (IOException x) {
				logger.warn("I/O Exception", x);
				fail(new RetryableProviderException(x.getMessage()));
			}
			catch (EncryptionException e) {
				logger.error("Message: " + e.getMessage());
				fail(ProviderException.createTerminal(0, e.getMessage()));
			}
			finally {
				stopParsing();
			}
		}
	}
	
	/**
	 * Class used to communication between the parsing thread and
	 * the one that requests a next().
	 */
	private class ProviderLock {
		
		private boolean finished = false;
		private Object nodeData = null;
		private ProviderException error = null;
		
		synchronized boolean isFinished() {
			return finished;
		}
		synchronized boolean hasNodeData() {
			
			return nodeData != null;
		}
		
		synchronized boolean hasError() {
			
			return error != null;
		}

		/**
		 * Read under the same monitor the put methods hold, so a result posted before the consumer
		 * reaches its wait is seen, and the consumer skips the wait.
		 */
		synchronized boolean hasResult() {
			
			return isFinished() || hasNodeData() || hasError();
		}
		
		/**
		 * The take methods empty the slot so each item is consumed once. The put methods overwrite
		 * without checking, so the producer must wait after each put, as handleNode and fail do.
		 */
		synchronized Object takeNodeData() {
			
			Object node = nodeData;
			
			nodeData = null;
			
			return node;
		}
		
		synchronized ProviderException takeError() {
			
			ProviderException e = error;
			
			error = null;
			
			return e;
		}
		
		synchronized void putNodeData(Object data) {
			
			nodeData = data;
			
		}
		
		synchronized void putError(ProviderException error) {
			
			this.error = error;
			
		}
		
		synchronized void finish() {
			
			finished = true;
		}
	}
	
	/**
	 * True only on the reader thread, and only while readerThread still refers to it; after
	 * stopParsing clears the field, fail on that thread stores its error directly.
	 */
	private boolean isParsing() {
		
		return Thread.currentThread() == readerThread;
	}
	
	/**
	 * Serialises calls from end() and from the parser's finally block; whichever comes second sees
	 * reader null and returns.
	 */
	private void stopParsing() {

		synchronized (this) {

			if (reader != null) {
				lock.finish(); // don't release the lock here- keep the parsing thread from moving
				reader.stopParsing();
				// Setting finished first means a parser woken here returns from waitOnLock instead
				// of waiting again, and the hasNext loop exits.
				releaseLock(); // now release the lock
				readerThread = null;
				reader = null;
			}
		}
	}

	/**
	 * Runs on the parser thread. Holding the lock across the put and the wait keeps the consumer
	 * from acting between them, and wait releases the monitor so the consumer can take the data.
	 */
	public void handleNode(Object data) {
		
		synchronized (lock) {
			
			lock.putNodeData(data);
			waitOnLock();
		}
	}

	/**
	 * Builds a message from the SAX line, column and text, then posts a terminal invalid-format
	 * error naming the current filename.
	 */
	public void error(SAXParseException arg) throws SAXException {

		String msg =
			"Parse Error Detected reading XML Line : "
				+ arg.getLineNumber()
				+ "Column : "
				+ arg.getColumnNumber()
				+ " Error : "
				+ arg.getMessage();

		fail(
			ProviderException.createTerminal(
				XMLWriter.ERRORCODE_CONSIGNMENT_FILE_INVALID_FORMAT,
				XMLWriter.write_CONSIGNMENT_FILE_INVALID_FORMAT(
					filename,
					msg)));
	}

	public void fatalError(SAXParseException arg) throws SAXException {

		String msg =
			"Parse Fatal Error Detected reading XML Line : "
				+ arg.getLineNumber()
				+ "Column : "
				+ arg.getColumnNumber()
				+ " Error : "
				+ arg.getMessage();

		fail(
			ProviderException.createTerminal(
				XMLWriter.ERRORCODE_CONSIGNMENT_FILE_INVALID_FORMAT,
				XMLWriter.write_CONSIGNMENT_FILE_INVALID_FORMAT(
					filename,
					msg)));
	}

	public void warning(SAXParseException arg) throws SAXException {
		// Do nothing
	}

	public void onStart(ElementPath path) {

	}
	
	/**
	 * Runs on the parser thread once per element end. Each matching branch parses the element's
	 * XML and posts the result. A parse failure posts a terminal error that blocks until the
	 * consumer resumes this thread, after which the remaining checks in this method still run.
	 */
	public void onEnd(ElementPath path) {
		incrementRowCount();
		// check element path
		String msg = null;
		logger.trace("Enter onEnd(): ");
		// rowcount was already incremented, so the reported row is 1-based; the third element end
		// reports row '3'.
		if (!XMLHandler.isValidElementPath(path.getPath())) {
			msg =
				"Invalid XML Element '"
					+ path.getPath()
					+ "' found at row '"
					+ getRowCount()
					+ "'";

			fail(
				ProviderException.createTerminal(
					getReportWriter().errorcode_CONSIGNMENT_FILE_INVALID_FORMAT(),
					getReportWriter().reporterror_CONSIGNMENT_FILE_INVALID_FORMAT(
						filename,
						msg)));

		} else {
			if (XMLHandler.isFileInformationElementPath(path.getPath())) {
				try {
					// fileInfo, user and maxOutputCount persist for the rest of the document; a
					// later element with the same path overwrites them.
					fileInfo =
						XMLReader.readFileInformationElement(
							path.getCurrent().asXML());
					logger.trace("Account Deletion - File Info: (fileInstance: " + fileInfo.instance + "; creationDate: " + fileInfo.creationdate + ")");
				} catch (XMLException xmlEx) {
					msg =
						"XML Element '/FileInformation' is missing from file";
					fail(
						ProviderException.createTerminal(
							getReportWriter().errorcode_CONSIGNMENT_FILE_INVALID_FORMAT(),
							getReportWriter().reporterror_CONSIGNMENT_FILE_INVALID_FORMAT(
								filename,
								msg)));
				}
			}
			if (XMLHandler.isUserElementPath(path.getPath())) {
				try {
					user =
						XMLReader.readUserElement(
							path.getCurrent().asXML());
					logger.trace("Account Deletion - User Info: (scope: " + user.scope + "; id: " + user.id + "; role: " + user.role.get(0) + ")");
				} catch (XMLException xmlEx) {
					msg =
						"XML Element '/IssuingSystem' is missing from file";
					fail(
						ProviderException.createTerminal(
							getReportWriter().errorcode_CONSIGNMENT_FILE_INVALID_FORMAT(),
							getReportWriter().reporterror_CONSIGNMENT_FILE_INVALID_FORMAT(
								filename,
								msg)));
				}
			}
			if (XMLHandler.isAccountDeletionMaxOutputCountElementPath(path.getPath())) {
				try {
					maxOutputCount =
						XMLReader.readAccountDeletionMaxOutputCountElement(
							path.getCurrent().asXML());
					logger.trace("Account Deletion - MaxOutputCount: " + maxOutputCount);
				} catch (XMLException xmlEx) {
					msg =
						"XML Element '/MaxOutputCount' is missing from file";
					fail(
						ProviderException.createTerminal(
							getReportWriter().errorcode_CONSIGNMENT_FILE_INVALID_FORMAT(),
							getReportWriter().reporterror_CONSIGNMENT_FILE_INVALID_FORMAT(
								filename,
								msg)));
				}
			}
			// Once file information, user and a MaxOutputCount of 0 or more have been read, the
			// information object is rebuilt and handed over. This check runs on every later
			// element end, not only the one that completed the set. A missing or zero
			// MaxOutputCount is taken as 0 (25 per results file); a negative one never triggers it.
			if (fileInfo != null && user != null && maxOutputCount >= 0) {
				// A new object each time, carrying the current deletionRequestCount. hasNext
				// routes it to handleAccountDeletionInformation while that count is 0 and to
				// handleDeletionRequestCount once the count is above 0.
				accountDeletionInformation = new AccountDeletionInformation(fileInfo, user, maxOutputCount, deletionRequestCount);
				handleNode(accountDeletionInformation);
			}
			if (XMLHandler.isAccountToDeleteElementPath(path.getPath())) {
				// Incremented before parsing, so the first request element that fails is reported
				// as Account Deletion Request[1].
				incrementCount();
				try {
					AccountToDelete request =
						XMLReader.readAccountDeletionRequestsElement(
							path.getCurrent().asXML());
					logger.trace("Account Deletion - AccountDeletionRequests: (trackingRef: " + request.getTrackingRef() + "; scope: " + request.getDataContext().getScope() + ")");
					path.getCurrent().detach(); // XML should be broken up piece wise
					// Blocks until the consumer has dispatched the request to
					// handleAccountDeletionRequests and asked for more.
					handleNode(request);
				} catch (XMLException xmlEx) {
					msg =
						"Failure Reading XML Element '"
							+ path.getPath()
							+ "' at row '"
							+ getRowCount()
							+ "' Account Deletion Request["
							+ getCount()
							+ "] : "
							+ xmlEx.getMessage();

					fail(
						ProviderException.createTerminal(
							getReportWriter().errorcode_CONSIGNMENT_FILE_INVALID_FORMAT(),
							getReportWriter().reporterror_CONSIGNMENT_FILE_INVALID_FORMAT(
								filename,
								msg)));
				}
			}
			if (XMLHandler.isAccountDeletionRequestCountElementPath(path.getPath())) {
				try {
					deletionRequestCount =
						XMLReader.readAccountDeletionRequestCountElement(
							path.getCurrent().asXML());
					// Updates the object last built above instead of creating one, then posts it
					// again. With a count of 3 the consumer calls handleDeletionRequestCount; with
					// 0 it calls handleAccountDeletionInformation.
					accountDeletionInformation.setDeletionRequestCount(deletionRequestCount);
					handleNode(accountDeletionInformation);
					logger.trace("Account Deletion - DeletionRequestCount: " + deletionRequestCount);
				} catch (XMLException xmlEx) {
					msg =
						"XML Element '/DeletionRequestCount' is missing from file";
					fail(
						ProviderException.createTerminal(
							getReportWriter().errorcode_CONSIGNMENT_FILE_INVALID_FORMAT(),
							getReportWriter().reporterror_CONSIGNMENT_FILE_INVALID_FORMAT(
								filename,
								msg)));
				}
			}
			// Handled like AccountToDelete, but first logs an info-level summary of the
			// chip-status flags and expiry range.
			if (XMLHandler.isAccountDeletionRequestElementPath(path.getPath())) {
				incrementCount();
				try {
					AccountDeletionRequest request =
						XMLReader.readAccountDeletionRequest_Element(
							path.getCurrent().asXML());
					StringBuffer tempMsg = new StringBuffer("");
					tempMsg.append("\n ACCOUNT DELETION (AccountDeletionRequest) CONTENTS");
					tempMsg.append("\n      Tracking reference         : " + request.getTrackingRef());
					tempMsg.append("\n      Chip Status                : ");
					tempMsg.append("\n              Active             : " + request.getToBeDeleted().getDeleteChipStatus().isActive());
					tempMsg.append("\n              Cancelled          : " + request.getToBeDeleted().getDeleteChipStatus().isCancelled());
					tempMsg.append("\n              Expired            : " + request.getToBeDeleted().getDeleteChipStatus().isExpired());
					tempMsg.append("\n              Suspended          : " + request.getToBeDeleted().getDeleteChipStatus().isSuspended());
					tempMsg.append("\n              Pending            : " + request.getToBeDeleted().getDeleteChipStatus().isPending());
					tempMsg.append("\n              NotAvailable       : " + request.getToBeDeleted().getDeleteChipStatus().isNotAvailable());
					tempMsg.append("\n              Blocked            : " + request.getToBeDeleted().getDeleteChipStatus().isBlocked());
					// Both expiry dates must be present to print either; if one is null, both
					// lines print with a blank year and month.
					if ((request.getToBeDeleted().getEarliestExpiry() != null) && (request.getToBeDeleted().getLatestExpiry() != null)){
						tempMsg.append("\n      EarliestExpiry             : Year - " + request.getToBeDeleted().getEarliestExpiry().getYear() + " Month - " + request.getToBeDeleted().getEarliestExpiry().getMonth());
						tempMsg.append("\n      LatestExpiry               : Year - " + request.getToBeDeleted().getLatestExpiry().getYear() + " Month - " + request.getToBeDeleted().getLatestExpiry().getMonth());

					} else {
						tempMsg.append("\n      EarliestExpiry             : Year - " + " Month - " );
						tempMsg.append("\n      LatestExpiry               : Year - " + " Month - " );
					}
					logger.info(tempMsg);
					logger.trace("Account Deletion - AccountDeletionRequest: (trackingRef: " + request.getTrackingRef() + "; scope: " + request.getDataContext().getScope() + ")");
					path.getCurrent().detach(); // XML should be broken up piece wise
					handleNode(request);
				} catch (XMLException xmlEx) {
					msg =
						"Failure Reading XML Element '"
							+ path.getPath()
							+ "' at row '"
							+ getRowCount()
							+ "' Account Deletion Request["
							+ getCount()
							+ "] : "
							+ xmlEx.getMessage();

					fail(
						ProviderException.createTerminal(
							getReportWriter().errorcode_CONSIGNMENT_FILE_INVALID_FORMAT(),
							getReportWriter().reporterror_CONSIGNMENT_FILE_INVALID_FORMAT(
								filename,
								msg)));
				}
			}
		}
	}

	

	/**
	 * Only creates the thread; hasNext starts it. Without begin, hasNext returns false.
	 */
	public void begin() throws ProviderException {
		
		readerThread = new ReaderThread(this);
	}

	/**
	 * Does nothing if the parser thread has not yet created its reader or has already stopped.
	 */
	public void end() throws ProviderException {
		
		
		stopParsing();
	}

	public com.evvalio.pma.extension.CustomerSpecificReporterFactory getReportWriter() {
		return CustomerSpecificReporterFactory.getInstance();
	}
	
	/**
	 * Reads nothing itself and returns what the last hasNext left. Finished takes priority over
	 * pending errors, then an error still in the lock, then one stored by hasNext or a handler. It
	 * returns null when hasNext stopped only because a skip completed.
	 */
	public Request next() throws ProviderException {
		
		// Called by the main thread to get the next record
		
		if (lock.isFinished()) {
			throw readPastEndException;
		}
		
		if (lock.hasError()) {
			throw lock.takeError();
		}
		
		if (exception != null) {
			throw exception;
		}
		
		return request;
	}
	
	public boolean hasNext() throws ProviderException {
		
		// Captured before the loop so the loop can stop as soon as the handlers bring skipCount to
		// 0.
		boolean wasSkipping = this.isSkipping();
		
		ReaderThread thread = readerThread;
		if (thread == null) {
			return false;
		}
		
		if (thread.getState() == Thread.State.NEW) {
			thread.start();
		}

		
		while (!lock.isFinished()) {
			
			// Cleared each pass so the break test below reflects only what this pass's handler
			// produced.
			request = null;
			exception = null;
			
			synchronized (lock) {
				
				// Waits only when the slot is empty; if the parser has already posted and is
				// waiting, waiting here too would leave both threads waiting. The notify wakes the
				// parser so it parses on to the next item.
				if (!lock.hasResult()) {
					lock.notify(); // release parsing thread
					
					try {
						lock.wait();
					}
					catch (InterruptedException x) {
						// ignore, then
					}
				}

				// Handlers run on this thread while the lock is held, so the parser stays blocked
				// meanwhile. A fail inside a handler stores exception directly, because this is
				// not the parsing thread.
				if (lock.hasNodeData()) {
					Object data = lock.takeNodeData();
					if (data instanceof AccountToDelete) {
						AccountToDelete accountDeletionRequestData = (AccountToDelete)data;
						handleAccountDeletionRequests(accountDeletionRequestData);
					} else if ((data instanceof AccountDeletionInformation) && ((AccountDeletionInformation)data).getDeletionRequestCount() > 0) {
						AccountDeletionInformation accountDeletionInfo = (AccountDeletionInformation)data;
						handleDeletionRequestCount(accountDeletionInfo);
					} else if (data instanceof AccountDeletionInformation) {
						AccountDeletionInformation accountDeletionInfo = (AccountDeletionInformation)data;
						handleAccountDeletionInformation(accountDeletionInfo);
					} else if (data instanceof AccountDeletionRequest) {
						AccountDeletionRequest accountDeletionRequestData = (AccountDeletionRequest)data;
						handleAccountDeletionRequest(accountDeletionRequestData);
					}
				} else if (lock.hasError()) {	
					exception = lock.takeError();
				}
			}
			
			// Items that yield no request, such as information objects, keep the loop going. For
			// example, after skip(2) and two haveSkipped calls, skipCount is 0 and the loop
			// breaks.
			if ((wasSkipping && !this.isSkipping())
				|| request != null
				|| exception != null)
				break;
		}
		
		// Returns true even when the pass ended on an error, because the parser is still waiting
		// and not yet finished; next then throws that error.
		return !lock.isFinished();
	}

	/**
	 * Sets skipCount rather than adding to it, and relies on handlers calling haveSkipped once per
	 * item passed over; a count of zero or less does nothing.
	 */
	public void skip(int nToSkip) throws ProviderException {
		
		if (nToSkip > 0) {
			
			skipCount = nToSkip;
		
			if (!hasNext()) // if we hit the end of the file, throw skip past end
				throw skipPastEndException;
			if (exception != null)
				throw exception;
		}
	}
	
	/**
	 * Wakes a single waiter; stopParsing uses it after finish so a parser blocked in handleNode or
	 * fail can return.
	 */
	private void releaseLock() {
		
		synchronized (lock) {
			
			lock.notify(); // free up the other thread
		}
	}
	
	/**
	 * Wakes the other thread, then waits on the lock until it is
	 * ready, unless parsing has already finished.
	 */
	private void waitOnLock() {
		
		synchronized (lock) {

			lock.notify(); // free up other thread
			
				if (!lock.isFinished()) {

					try {
						lock.wait();
					} catch (InterruptedException x) {
						// always check after wait anyway
					}
				}
			}
		
		}
	
	/**
	 * Called by handlers on the consumer thread; a non-null request ends the current hasNext loop.
	 */
	protected void haveRequest(Request newRequest) {
		
		request = newRequest;
	}

	protected void fail(int errorCode, String message) {

		fail(ProviderException.createTerminal(errorCode, message));
	}

	/**
	 * On the parser thread the error goes through the lock and the thread blocks as in handleNode.
	 * On any other thread, including handlers run from hasNext, it is stored for hasNext's break
	 * test and for next.
	 */
	protected void fail(ProviderException exception) {
		
		if (isParsing()) {

			synchronized (lock) {

				lock.putError(exception);
				waitOnLock();
			}
		}
		else {
			this.exception = exception;
		}
	}

	/**
	 * The given exception is not used; a terminal error with code -1 and an empty message is
	 * posted instead.
	 */
	protected void fail(PmaException exception) {
		fail(ProviderException.createTerminal(-1, ""));
	}

	protected WorkflowContext getWorkflowContext() {

		return sharedWorkflowContext.getWorkflowContext();
	}
	
	/**
	 * Throws if reached from parser-thread code; handlers run on the consumer thread and so can
	 * reach it.
	 */
	protected UnitOfWork getUnitOfWork() {
		
		if (isParsing()) {
			
			throw new RuntimeException("Cannot access Unit of Work on Parsing Thread");
		}
		
		return getWorkflowContext().getUnitOfWork();
	}

	/**
	 * Subclasses call this once per skipped item; skipping ends when skipCount reaches 0.
	 */
	protected void haveSkipped() {

		skipCount--;
	}
	
	protected boolean isSkipping() {
		
		return skipCount > 0;
	}

	protected int getCount() {
		return count;
	}
	
	protected int getRowCount() {
		return rowcount;
	}

	protected void incrementCount() {
		count++;
	}
	
	protected void incrementRowCount() {
		rowcount++;
	}
	
	/**
	 * Clears only count; rowcount keeps running for the whole document.
	 */
	protected void resetCount() {
		count = 0;
	}
	
	protected AccountDeletionInformation getAccountDeletionInformation() {
		return accountDeletionInformation;
	}

	protected void setAccountDeletionInformation(AccountDeletionInformation accountDeletionInfo) {
		this.accountDeletionInformation = accountDeletionInfo;
	}

	/**
	 * All four handlers run on the consumer thread inside hasNext while the lock is held. This one
	 * receives each AccountToDelete element; the next receives each AccountDeletionRequest
	 * element.
	 */
	protected abstract void handleAccountDeletionRequests(AccountToDelete accountToDelete) throws ProviderException;

	protected abstract void handleAccountDeletionRequest(AccountDeletionRequest accountDeletionRequest) throws ProviderException;

	/**
	 * Receives information objects whose deletion request count is 0, while
	 * handleDeletionRequestCount receives those whose count is above 0.
	 */
	protected abstract void handleAccountDeletionInformation(AccountDeletionInformation accountDeletionInfo) throws ProviderException;

	protected abstract void handleDeletionRequestCount(AccountDeletionInformation accountDeletionInfo) throws ProviderException;

}
