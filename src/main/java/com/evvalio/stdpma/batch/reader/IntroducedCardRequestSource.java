/*
 * Turns an XML card-import file into a pull-style sequence of requests by running the parser on
 * its own thread and passing one parsed node at a time across a shared lock. begin creates the
 * parser thread and the first hasNext starts it. Each hasNext wakes the parser and waits for a
 * node, an error or the end, then passes nodes to the subclass hooks for cards, import information
 * and batch counts. The parser blocks after each posted node until it is taken, so the two threads
 * take turns. Subclasses report results through haveRequest, haveSkipped and fail, and next then
 * returns the request or throws the pending error.
 */
package com.evvalio.stdpma.batch.reader;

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
import com.evvalio.stdpma.data.introduced.ImportCard;
import com.evvalio.stdpma.data.introduced.ImportInformation;
import com.evvalio.stdpma.data.issuer.BatchFile;
import com.evvalio.stdpma.data.issuer.FileInformation;
import com.evvalio.stdpma.data.query.UserType;

import java.io.FileNotFoundException;

import org.dom4j.DocumentException;
import org.dom4j.ElementHandler;
import org.dom4j.ElementPath;
import org.eclipse.persistence.sessions.UnitOfWork;
import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

public abstract class IntroducedCardRequestSource implements RequestProvider, ElementHandler, ErrorHandler {

    /**
     * Shared terminal exceptions: next throws the first once the parser has finished, and skip
     * throws the second when hasNext reports no more data.
     */
    public static ProviderException readPastEndException = ProviderException.createTerminal(-1, "Attempt to read past end of file");
    public static ProviderException skipPastEndException = ProviderException.createTerminal(-1, "Attempt to skip past end of file");

    private SAXReader reader = null; 
    protected String filename = null;
    private SharedWorkflowContext sharedWorkflowContext = null;
    /**
     * Hand-off point between the parser thread and the consumer; its monitor is used for wait and
     * notify, and it holds at most one pending node and one pending error.
     */
    private ProviderLock lock = new ProviderLock();
    /**
     * Request and error found during the current hasNext call; hasNext clears both at the start of
     * each loop pass and next reads them afterwards.
     */
    private Request request = null;
    private ProviderException exception = null;
	private FileInformation fileinfo;
	private UserType user;
	private String requesttype;
	private ImportInformation importinformation;
	/**
	 * rowcount counts every element end seen by the parser and count only ImportCard elements;
	 * both are used to place error messages.
	 */
	private int rowcount = 0;
	private int count = 0;
    /**
     * Number of records still to pass over; set by skip and lowered by subclasses through
     * haveSkipped.
     */
    private int skipCount = 0;
    private boolean validateXML = false;
	    
    /**
     * Volatile because begin and stopParsing change it on different threads while hasNext and
     * isParsing read it.
     */
    private volatile ReaderThread readerThread = null;

    private class ReaderThread extends Thread {

    	private IntroducedCardRequestSource source;

        public ReaderThread(IntroducedCardRequestSource source) {
     	   this.source = source;
        }

        /**
         * Builds a fresh parser with this source as element handler and reads the whole file. A
         * missing file or a document error becomes a retryable failure and an encryption error a
         * terminal one with code 0. The finally block always marks the source finished, so the
         * consumer's wait ends.
         */
        public synchronized void run() {
            try {
           	   reader = new SAXReader(source.validateXML);
           	   reader.setElementHandler(source);
               reader.readFile(source.filename);
            }
            catch (FileNotFoundException nf) {
                fail(new RetryableProviderException(nf.getMessage()));
            }
            catch (DocumentException dex) {
                fail(new RetryableProviderException(dex.getMessage()));
            } catch (EncryptionException e) {
                fail(ProviderException.createTerminal(0, e.getMessage()));
            }
            finally {
                stopParsing();
            }
        }
    }

    /**
     * Monitor-guarded state shared by both threads. A node or error stays pending until taken, and
     * finished is never reset once set, so every later hasNext returns false.
     */
    private class ProviderLock {

        private boolean finished = false;
        private Object nodedata = null;
        private ProviderException error = null;

        synchronized boolean isFinished() {
            return finished;
        }

        synchronized boolean hasNodeData() {
            return nodedata != null;
        }

        synchronized boolean hasError() {
            return error != null;
        }

        /**
         * True when the consumer has something to act on: the end, a node or an error.
         */
        synchronized boolean hasResult() {
            return isFinished() || hasNodeData() || hasError();
        }

        synchronized Object takeNodeData() {
            Object n = nodedata;
            nodedata = null;
            return n;
        }

        synchronized ProviderException takeError() {
            ProviderException e = error;
            error = null;
            return e;
        }

        synchronized void putNodeData(Object n) {
            nodedata = n;
        }

        synchronized void putError(ProviderException e) {
            error = e;
        }

        synchronized void finish() {
            finished = true;
        }
    }

    protected IntroducedCardRequestSource(String filename, SharedWorkflowContext sharedWorkflowContext, boolean validateXML) {
        this.filename = filename;
        this.sharedWorkflowContext = sharedWorkflowContext;
        this.validateXML = false;
        resetCount();
    }
    
    /*
     * SAX Reader handlers
     */
    private boolean isParsing() {
        // True only on the parser thread started by hasNext; fail and getUnitOfWork use it to
        // choose their behaviour.
        return Thread.currentThread() == readerThread;
    }

    /**
     * Synchronised on this so the parser thread's finally block and end cannot both tear down; the
     * reader null check makes a second call do nothing. Setting finished before releaseLock
     * ensures the woken consumer sees the end instead of waiting again.
     */
    private void stopParsing() {
        synchronized (this) {
            if (reader != null) {
                lock.finish();
                reader.stopParsing();
                releaseLock();
                readerThread = null;
                reader = null;
            }
        }
    }

    /**
     * Called on the parser thread: posts one node, then blocks until the consumer has taken it or
     * the source is finished, which pauses parsing between nodes.
     */
    public void handleNode(Object d) {
        synchronized (lock) {
            lock.putNodeData(d);
            waitOnLock();
        }
    }

	/**
	 * Syntax errors become terminal invalid-format failures carrying the file name, line and
	 * column; warnings are ignored.
	 */
	public void error(SAXParseException arg) throws SAXException {
		String msg = "Parse Error Detected reading XML Line : "+arg.getLineNumber()+"Column : "+arg.getColumnNumber()+" Error : "+arg.getMessage(); 
		fail(ProviderException.createTerminal(XMLWriter.ERRORCODE_CONSIGNMENT_FILE_INVALID_FORMAT, 
    			XMLWriter.write_CONSIGNMENT_FILE_INVALID_FORMAT(this.filename,msg)));
	}

	public void fatalError(SAXParseException arg) throws SAXException {
		String msg = "Parse Fatal Error Detected reading XML Line : "+arg.getLineNumber()+"Column : "+arg.getColumnNumber()+" Error : "+arg.getMessage(); 
		fail(ProviderException.createTerminal(XMLWriter.ERRORCODE_CONSIGNMENT_FILE_INVALID_FORMAT, 
    			XMLWriter.write_CONSIGNMENT_FILE_INVALID_FORMAT(this.filename,msg)));
	}

	public void warning(SAXParseException arg) throws SAXException {
	}

	public void onStart(ElementPath path) {
	}

	/**
	 * Runs on the parser thread after each element closes. Unknown paths fail at once.
	 * FileInformation is only remembered, and the User element posts ImportInformation built from
	 * it, so FileInformation must close before User.
	 */
	public void onEnd(ElementPath path) {
		// Counts every closed element, so the row in messages is the element's position in closing
		// order, not a text line.
		incrementRowCount();
		String msg = null;
		if (XMLHandler.isValidElementPath(path.getPath())==false) {
			msg = "Invalid XML Element '"+path.getPath()+"' found at row '"+getRowCount()+"'";
			fail(ProviderException.createTerminal(getReportWriter().errorcode_CONSIGNMENT_FILE_INVALID_FORMAT(), 
					getReportWriter().reporterror_CONSIGNMENT_FILE_INVALID_FORMAT(filename,msg)));
		}
		else {
			try {
				if( XMLHandler.isFileInformationElementPath(path.getPath())) {
					fileinfo = XMLReader.readFileInformationElement(path.getCurrent().asXML());
				}
				if(XMLHandler.isUserElementPath(path.getPath())) {
					user = XMLReader.readUserElement(path.getCurrent().asXML());
					// A failure here does not stop the parse: fail blocks until the consumer takes
					// the error, then onEnd returns and the parser moves on.
					if (fileinfo==null) {
						msg = "XML Element '/FileInformation' is missing from file";
						fail(ProviderException.createTerminal(getReportWriter().errorcode_CONSIGNMENT_FILE_INVALID_FORMAT(), 
								getReportWriter().reporterror_CONSIGNMENT_FILE_INVALID_FORMAT(filename,msg)));
					}
					else if (user==null) {
						msg = "XML Element '/IssuingSystem' is missing from file";
						fail(ProviderException.createTerminal(getReportWriter().errorcode_CONSIGNMENT_FILE_INVALID_FORMAT(), 
								getReportWriter().reporterror_CONSIGNMENT_FILE_INVALID_FORMAT(filename,msg)));
					}
					else {
						ImportInformation importinfo = new ImportInformation(fileinfo, user);
						handleNode(importinfo);
					}
				}
			}
			catch(XMLException xmlex) {
				msg = "Failure Reading XML Element '"+path.getPath()+"' at row '"+getRowCount()+"' : "+xmlex.getMessage();
				fail(ProviderException.createTerminal(getReportWriter().errorcode_CONSIGNMENT_FILE_INVALID_FORMAT(), 
						getReportWriter().reporterror_CONSIGNMENT_FILE_INVALID_FORMAT(filename,msg)));
			}
			if(XMLHandler.isImportCardElementPath(path.getPath())) {
				// The counter is raised before reading, so a card that fails to read still gets
				// its own number in CardRequest[n]; the first card is 1.
				incrementCount();
				try {
					ImportCard request = XMLReader.readImportCardElement(path.getCurrent().asXML());
					// Removes the card from the document tree the parser is building, so cards
					// already handed on do not pile up in it.
					path.getCurrent().detach();
					handleNode(request);
				}
				catch(XMLException xmlex) {
					msg = "Failure Reading XML Element '"+path.getPath()+"' at row '"+getRowCount()+"' CardRequest["+getCount()+"] : "+xmlex.getMessage();
					fail(ProviderException.createTerminal(getReportWriter().errorcode_CONSIGNMENT_FILE_INVALID_FORMAT(), 
							getReportWriter().reporterror_CONSIGNMENT_FILE_INVALID_FORMAT(filename,msg)));
				}
			}
			else if (XMLHandler.isImportCardCountElementPath(path.getPath())) {
				try {
					// This local count shadows the card counter field; it is the value read from
					// the element and goes into BatchFile.
					int count = XMLReader.readImportCardCountElement(path.getCurrent().asXML());
					handleNode(new BatchFile(count));
				}
				catch(XMLException xmlex) {
					msg = "Failure Reading XML Element '"+path.getPath()+"' at row '"+getRowCount()+"' : "+xmlex.getMessage();
					fail(ProviderException.createTerminal(getReportWriter().errorcode_CONSIGNMENT_FILE_INVALID_FORMAT(), 
							getReportWriter().reporterror_CONSIGNMENT_FILE_INVALID_FORMAT(filename,msg)));
				}
			}
		}
	}

	/**
	 * Only creates the parser thread; the first hasNext starts it, so parsing does not begin until
	 * data is asked for.
	 */
	public void begin() throws ProviderException {
        readerThread = new ReaderThread(this);
	}

	/**
	 * Marks the source finished and clears the thread if parsing had begun; if hasNext was never
	 * called, reader is still null and nothing changes.
	 */
	public void end() throws ProviderException {
        stopParsing();
	}
	
    public CustomerSpecificReporterFactory getReportWriter() {
    	return CustomerSpecificReporterFactory.getInstance();
    }

    /**
     * Does not advance; it reports the outcome of the last hasNext or skip. The end wins over an
     * error still in the lock, which wins over an error kept by hasNext. Otherwise the last
     * request is returned, which may be null, for example after a skip.
     */
    public Request next() throws ProviderException {
        
        if (lock.isFinished()) {
            throw readPastEndException;
        }
        else if (lock.hasError()) {

            throw lock.takeError();
        }
        else if (exception != null) {

            throw exception;
        }
        else {

            return request;
        }
    }

    public boolean hasNext() throws ProviderException {
        
        // Taken before the loop so that a skip finishing during this call ends it even when no
        // request was produced.
        boolean wasSkipping = isSkipping();

        ReaderThread thread = readerThread;
        if (thread == null) {
            
        	return false;
        }

        // The first call starts the parser; later calls find it already running and parked in
        // waitOnLock.
        if (thread.getState() == Thread.State.NEW) {
            thread.start();
        }

        while (!lock.isFinished()) {
            
            // Cleared on every pass so only what the current node produced can end the loop.
            request = null;
            exception = null;

            synchronized (lock) {
                
                // Wakes the parser parked after its previous node. That node was taken on the last
                // pass without a notify, so the parser stays paused between passes and between
                // calls until this line.
                lock.notify();
                
                try {
                    while (!lock.hasResult()) {
                        lock.wait();
                    }
                }
                catch (InterruptedException ie) {
                }
                
                // The hooks run here, on the caller's thread, while it holds the lock, so the
                // parser cannot post another node until they return. A node of any other type is
                // dropped and the loop goes on.
                if (lock.hasNodeData()) {
                    Object data = lock.takeNodeData();
                    if (data instanceof ImportCard) {
                        ImportCard importcarddata = (ImportCard)data;
                        handleImportCard(importcarddata);
                    }
                    else if (data instanceof ImportInformation) {
                        ImportInformation importinfo = (ImportInformation)data;
                        handleImportInformation(importinfo);
                    }
                    else if (data instanceof BatchFile) {
                        BatchFile batchfileinfo = (BatchFile)data;
                        handleBatchFile(batchfileinfo);
                    }
                }
                else if (lock.hasError()) {
                    exception = lock.takeError();
                }
            }

            // Example: skip(2) sets skipCount to 2; after the hooks call haveSkipped twice,
            // skipCount is 0 while wasSkipping is true, so the loop stops. Without skipping, it
            // stops on the first request or error.
            if (wasSkipping && !isSkipping() || request != null || exception != null) {
                break;
            }
        }

        // False once the parser has finished, which also makes next throw readPastEndException.
        return !lock.isFinished();
    }

    /**
     * Counts of zero or less do nothing. Running out of data throws skipPastEndException;
     * otherwise an error kept by hasNext is thrown.
     */
    public void skip(int nToSkip) throws ProviderException {
        if (nToSkip > 0) {
            skipCount = nToSkip;
            if (!hasNext()) {
             throw skipPastEndException;
            }
            if (exception != null) {
                throw exception;
            }
        }
    }

    private void releaseLock() {
        synchronized (lock) {
            lock.notify();
        }
    }

    /**
     * Parser side of the hand-off: after waking the consumer it waits while its posted node or
     * error is still pending. The loop recheck covers wake-ups that come before the consumer has
     * taken it.
     */
    private void waitOnLock() {
        synchronized (lock) {
            lock.notify();
            if (!lock.isFinished()) {
                try {
                    while (!lock.isFinished() && (lock.hasNodeData() || lock.hasError())) {
                        lock.wait();
                    }
                }
                catch (InterruptedException ie) {
                }
            }
        }
    }

    protected void haveRequest(Request r) {
        request = r;
    }

    protected void fail(int errorCode, String message) {
        fail(ProviderException.createTerminal(errorCode, message));
    }

    /**
     * On the parser thread the error is posted and the thread waits until hasNext takes it. On any
     * other thread, such as inside a hook, it is stored directly and the current hasNext pass ends
     * with it.
     */
    protected void fail(ProviderException e) {
        if (isParsing()) {
            synchronized (lock) {
                lock.putError(e);
                waitOnLock();
            }
        }
        else {
            exception = e;
        }
    }

    protected void fail(PmaException e) {
        fail(ProviderException.createTerminal(-1, e.getMessage()));
    }

    protected WorkflowContext getWorkflowContext() {
        return sharedWorkflowContext.getWorkflowContext();
    }

    /**
     * Only the consumer thread may use the unit of work; the hooks run there, while onEnd runs on
     * the parser thread and would get a RuntimeException here.
     */
    protected UnitOfWork getUnitOfWork() {
        if (isParsing()) {
            throw new RuntimeException("Cannot access Unit of Work on Parsing Thread");
        } else {
            return getWorkflowContext().getUnitOfWork();
        }
    }

    /**
     * Subclass hooks call this once per record passed over while skipping.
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

    protected void resetCount() {
        count = 0;
    }

    protected ImportInformation getImportInformation() {
        return importinformation;
    }

    protected void setImportInformation(ImportInformation importinfo) {
        importinformation = importinfo;
    }

    /**
     * Run by hasNext on the caller's thread; hasNext keeps reading until a hook calls haveRequest,
     * calls haveSkipped to finish a skip, or calls fail.
     */
    protected abstract void handleImportCard(ImportCard importCard) throws ProviderException;

    protected abstract void handleImportInformation(ImportInformation importInformation) throws ProviderException ;

    protected abstract void handleBatchFile(BatchFile batchFile) throws ProviderException;

}
