/*
 * Turns an XML card-request document, read from a local file, an in-memory string or an FTP
 * location, into a stream of requests that callers pull one at a time through the RequestProvider
 * methods. begin creates a parsing thread, and hasNext starts it on its first call. For each
 * completed element the parser calls onEnd, which builds a BatchInformation, CardRequest or
 * BatchFile object and posts it, or an error, through the one-slot ProviderLock, then blocks until
 * the consumer asks for more. hasNext, on the caller's thread, takes each posted object and passes
 * it to the abstract handlers, which set the current request through haveRequest; next then
 * returns that request or throws the pending error. The two threads take turns, handing over the
 * cached header fields, counters and skip count between them.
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
import com.evvalio.stdpma.data.common.VersionType;
import com.evvalio.stdpma.data.issuer.BatchFile;
import com.evvalio.stdpma.data.issuer.BatchInformation;
import com.evvalio.stdpma.data.issuer.Bureau;
import com.evvalio.stdpma.data.issuer.CardRequest;
import com.evvalio.stdpma.data.issuer.DataContext;
import com.evvalio.stdpma.data.issuer.FileInformation;

import java.io.FileNotFoundException;
import java.io.IOException;

import org.apache.log4j.Logger;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.ElementHandler;
import org.dom4j.ElementPath;
import org.eclipse.persistence.sessions.UnitOfWork;
import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * Implements ElementHandler so the parser reports each completed element to onEnd, and
 * ErrorHandler so SAX parse errors become terminal provider failures; subclasses decide what each
 * parsed object means through the three abstract handle methods.
 */
public abstract class CardRequestSource implements RequestProvider, ElementHandler, ErrorHandler {
	private static final Logger logger = Logger.getLogger(CardRequestSource.class);
    /**
     * Values for xmlSource, which choose how the constructor stores its first argument and which
     * read call the parsing thread makes; any other value leaves filename, xml and ftpDirectory
     * null, and the parsing thread then reads nothing and just finishes.
     */
    private static final int IS_FILE = 0;
    private static final int IS_XML = 1;
    private static final int IS_FTP = 2;
    /**
     * Created by the parsing thread when it starts; stopParsing treats a non-null reader as the
     * sign that parsing is still active and clears it, so its shutdown steps run once per parse.
     */
    private SAXReader reader = null;
    private String filename = null;
    private String ftpDirectory = null;
    private String xml = null;
    private final int xmlSource;
    private final SharedWorkflowContext sharedWorkflowContext;
    /**
     * One-slot mailbox and monitor shared by the parsing thread and the consumer thread; every
     * wait and notify in this class uses it.
     */
    private final ProviderLock lock = new ProviderLock();
    /**
     * Current request, cleared at the start of each hasNext pass and set only by haveRequest from
     * a handler; next returns it.
     */
    private Request request = null;
    /**
     * Error raised on the consumer thread, either by a handler or taken from the lock in hasNext,
     * which next or skip throws later.
     */
    private ProviderException exception = null;
    /**
     * Header values are cached as their elements end, so that a later Bureau or CardProfile
     * element can be combined with them into a BatchInformation; a required header that is still
     * null at that moment is reported as a terminal failure.
     */
    private FileInformation fileinfo;
    private String issuingsystem;
    private DataContext datacontext;
    private Bureau bureau;
    private VersionType product; 
    private String businessproduct;
    /**
     * Set and read only through the protected accessors; nothing else in this class assigns it.
     */
    private BatchInformation batchinformation;
    /**
     * rowcount counts every element that ends inside a BatchRequestFile or SingleRequest path and
     * is never reset; count counts CardRequest elements and is reset by resetCount; skipCount is
     * how many items are still to be skipped.
     */
    private int rowcount = 0;
    private int count = 0;
    private int skipCount = 0;
    /**
     * volatile because begin, hasNext and stopParsing read and write it from different threads;
     * isParsing compares the current thread with it.
     */
    private volatile ReaderThread readerThread = null;

    protected CardRequestSource(
        String xml, 
        String ftpFileName, 
        SharedWorkflowContext sharedWorkflowContext,
        int xmlSource) {
        // The first argument is a file path, the XML text itself or an FTP directory, depending on
        // xmlSource; ftpFileName is used only for IS_FTP.
        this.xmlSource = xmlSource;
        switch(xmlSource)
        {
        case IS_FILE:
        	this.filename = xml;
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
        resetCount();
   		// Guarded so that the possibly large XML string is concatenated only when trace logging is
   		// on.
   		if (logger.isTraceEnabled()) {
   			logger.trace("xml: " + xml);
   			logger.trace("ftpFileName: " + ftpFileName);
   			logger.trace("sharedWorkflowContext: " + sharedWorkflowContext.getClass());
   			logger.trace("source: " + xmlSource);
   		}
    }

    /**
     * Runs the parse off the caller's thread, so onEnd can block between elements while the
     * consumer processes each posted object.
     */
    private class ReaderThread extends Thread {
        private CardRequestSource source;
        public ReaderThread(CardRequestSource source) {
            this.source = source;
        }
        /**
         * Once the document has been read, or a read exception has been caught, stopParsing in the
         * finally block marks the lock finished and wakes a waiting thread, so hasNext does not
         * keep waiting after the end of input or a read failure.
         */
        public synchronized void run() {
            try {
            	// The element handler is this source, so onEnd runs on this thread for every
            	// completed element.
            	reader = new SAXReader(false);
            	reader.setElementHandler(source);
            	switch(xmlSource)
            	{
            	case IS_FILE:
            		reader.readFile(source.filename);
            		break;
            	case IS_XML:
            		reader.readString(source.xml);
            		break;
            	case IS_FTP:
            		reader.readStream(source.ftpDirectory,source.filename);
            		break;
            	}
            }
            catch (FileNotFoundException x) {
            	logger.warn("File not found: " + source.filename, x);
            	CardRequestSource.this.fail(new RetryableProviderException(x.getMessage()));
            }
            catch (DocumentException x) {
            	logger.warn("Document Exception", x);
                CardRequestSource.this.fail(new RetryableProviderException(x.getMessage()));
            }
            catch (IOException x) {
            	logger.warn("I/O Exception", x);
                CardRequestSource.this.fail(new RetryableProviderException(x.getMessage()));
            }
            catch (EncryptionException e) {
            	logger.error("Message: " + e.getMessage());
            	CardRequestSource.this.fail(ProviderException.createTerminal(0, e.getMessage()));
            }
            finally {
                stopParsing();
            }
            return;
        }
    }

    /**
     * Holds at most one pending node and one pending error, each replaced by a later put; the take
     * methods clear their slot so each item is delivered once, and finished is set once and never
     * cleared.
     */
    private class ProviderLock {
        private boolean finished = false;
        private Object nodedata = null;
        private ProviderException error = null;
        synchronized boolean isFinished()   { 
        	return finished;
        }
        synchronized boolean hasNodeData()  { return nodedata != null; }
        synchronized boolean hasError()     { return error != null; }
        /**
         * True when the consumer has something to act on, so it should not wait for the parser.
         */
        synchronized boolean hasResult()    { return isFinished() || hasNodeData() || hasError(); }
        synchronized Object takeNodeData()  {
        	Object node = nodedata;
        	nodedata = null;
        	return node;
        }
        synchronized ProviderException takeError()    {
        	ProviderException e = error;
        	error = null;
        	return e;
        }
        synchronized void putNodeData(Object data)    {
        	nodedata = data;
        }
        synchronized void putError(ProviderException error)    {
        	this.error = error;
        }
        synchronized void finish()    {
        	finished = true;
        }
    }
    /**
     * True only on the registered parsing thread; once stopParsing clears readerThread it is false
     * on every thread.
     */
    private boolean isParsing() {
        return Thread.currentThread() == readerThread;
    }
    /**
     * Synchronized on this source, so end() on the consumer thread and the parsing thread's
     * finally block cannot both run the shutdown; whichever arrives first finds reader set and
     * does the work.
     */
    private void stopParsing() {
        synchronized(this) {
            if (reader != null) {
                // Marked finished before the notify, so a woken thread sees the flag and neither
                // waitOnLock nor the hasNext loop waits again.
                lock.finish();
                reader.stopParsing();
                // Wakes one thread waiting on the lock: either the consumer in hasNext or the
                // parser in waitOnLock.
                releaseLock();
                readerThread = null;
                reader = null;
            }
        }
    }

    /**
     * Runs on the parsing thread: it posts the object, wakes the consumer and blocks until the
     * consumer's next hasNext pass notifies, so the parser never gets more than one object ahead.
     */
    public void handleNode(Object data) {
        synchronized(lock) {
            lock.putNodeData(data);
            waitOnLock();
        }
    }
    
    /**
     * Recoverable SAX errors end the provider just as fatal ones do, with the invalid-format code;
     * the message quotes filename, which is null for the IS_XML source.
     */
    @Override
	public void error(SAXParseException parseException) throws SAXException {
        String msg = "Parse Error Detected reading XML Line : " + parseException.getLineNumber() +
        		"Column : " + parseException.getColumnNumber() +
        		" Error : " + parseException.getMessage();
        logger.error(msg);
		fail(ProviderException.createTerminal(XMLWriter.ERRORCODE_CONSIGNMENT_FILE_INVALID_FORMAT, 
			XMLWriter.write_CONSIGNMENT_FILE_INVALID_FORMAT(
					filename,
					msg)));
	}
    
    @Override
	public void fatalError(SAXParseException parseException) throws SAXException {
        String msg = "Parse Fatal Error Detected reading XML Line : " + parseException.getLineNumber() +
        		"Column : " + parseException.getColumnNumber() +
        		" Error : " + parseException.getMessage();
        logger.error(msg);
		fail(ProviderException.createTerminal(XMLWriter.ERRORCODE_CONSIGNMENT_FILE_INVALID_FORMAT, 
			XMLWriter.write_CONSIGNMENT_FILE_INVALID_FORMAT(
					filename,
					msg)));
	}
	
    /**
     * Warnings are only logged, and parsing continues.
     */
    @Override
	public void warning(SAXParseException parseException) throws SAXException {
    	logger.warn("Ignore warning: " + parseException.getMessage());
	}

	/**
	 * Nothing happens when an element starts; all the work happens in onEnd once the element's
	 * content is complete.
	 */
	public void onStart(ElementPath path) { 
    }

	/**
	 * Called on the parsing thread each time an element closes, so child elements such as the
	 * headers are seen before the element that contains them.
	 */
	public void onEnd(ElementPath path) {
    	String elementPath = path.getPath();
    	Element currentElement = path.getCurrent();
    	// Each element is handed to XMLReader as serialized text rather than as the live element.
    	String asXML = currentElement.asXML();
    	
    	// This is a substring match on the whole path, so every element below a BatchRequestFile
    	// takes this branch and any other path falls through to the SingleRequest check.
    	if(elementPath.indexOf("BatchRequestFile") > -1)
    	{
    		// *** Start Handling a BatchRequestFile
    		logger.trace("Inside BatchRequestFile");
			// The row number counts every closed element, valid or not, and this class uses it
			// only in error messages.
			incrementRowCount();
			String msg = null;
			// An unrecognised path ends the provider with a terminal invalid-format failure, and
			// nothing else is done with it.
			if(!XMLHandler.isValidElementPath(elementPath))
			{
				msg = "Invalid XML Element '" + elementPath + "' found at row '" + getRowCount() + "'";
				logger.warn(msg);
				fail(ProviderException.createTerminal(
					getReportWriter().errorcode_CONSIGNMENT_FILE_INVALID_FORMAT(),
					getReportWriter().reporterror_CONSIGNMENT_FILE_INVALID_FORMAT(filename,msg)));
			}
			else {
				logger.trace("Extract and Handle a BatchRequestFile RootElement information");
		    	try {
					// *** Handle a BatchRequestFile RootElement information
					
					//FileInformation Element
					if(XMLHandler.isFileInformationElementPath(elementPath)) {
						logger.trace("File Information Element");
						fileinfo = XMLReader.readFileInformationElement(asXML);
					}	
					//IssuingSystem Element
					else if(XMLHandler.isIssuingSystemElementPath(elementPath)) {
						logger.trace("Issuing System Element");
						issuingsystem = XMLReader.readIssuingSystemElement(asXML);
					}
		
					//DataContext Element
					else if(XMLHandler.isDataContextElementPath(elementPath)) {
						logger.trace("Data Context Element");
						datacontext = XMLReader.readDataContextElement(asXML);
					}
					//BusinessProduct Element
					else if(XMLHandler.isBusinessProductElementPath(elementPath)) {
						logger.trace("Business Product Element");
						businessproduct = XMLReader.readBusinessProductElement(asXML);
					}
					//Bureau Element
					if(XMLHandler.isBureauElementPath(elementPath))
					{
						logger.trace("Bureau Element");
						bureau = XMLReader.readBureauElement(asXML);
						// A Bureau posts a BatchInformation only when a BusinessProduct has
						// already ended; otherwise the bureau is just cached for a later
						// CardProfile.
						if(businessproduct != null)
						{
							// The request type is read from the document that holds the element,
							// not from the element itself.
							String requesttype = XMLReader.readBatchRequestType(currentElement.getParent().getDocument());
							// Each chain of checks reports only the first missing header, and fail
							// blocks this thread until the consumer has taken the error.
							if(fileinfo == null) {
								msg = "XML Element '/FileInformation' is missing from file";
								logger.error(msg);
								fail(ProviderException.createTerminal(
									getReportWriter().errorcode_CONSIGNMENT_FILE_INVALID_FORMAT(),
									getReportWriter().reporterror_CONSIGNMENT_FILE_INVALID_FORMAT(filename, msg)));
							}
							else if(issuingsystem == null) {
								msg = "XML Element '/IssuingSystem' is missing from file";
								logger.error(msg);
								fail(ProviderException.createTerminal(
									getReportWriter().errorcode_CONSIGNMENT_FILE_INVALID_FORMAT(),
									getReportWriter().reporterror_CONSIGNMENT_FILE_INVALID_FORMAT(filename, msg)));
							}
							else if(datacontext == null) {
								msg = "XML Element '/DataContext' is missing from file";
								logger.error(msg);
								fail(ProviderException.createTerminal(
									getReportWriter().errorcode_CONSIGNMENT_FILE_INVALID_FORMAT(),
									getReportWriter().reporterror_CONSIGNMENT_FILE_INVALID_FORMAT(filename, msg)));
							}
							else if(bureau == null) {
								msg = "XML Element '/Bureau' is missing from file";
								logger.error(msg);
								fail(ProviderException.createTerminal(
									getReportWriter().errorcode_CONSIGNMENT_FILE_INVALID_FORMAT(),
									getReportWriter().reporterror_CONSIGNMENT_FILE_INVALID_FORMAT(filename, msg)));
							}
							// This form carries the business product; the CardProfile form below
							// carries the card profile and the product instead.
							BatchInformation batchinfo = new BatchInformation(
								fileinfo,
								requesttype,
								issuingsystem,
								datacontext,
								businessproduct,
								bureau);
							handleNode(batchinfo);
						}
					}
					
					//Product Element
					if(XMLHandler.isProductElementPath(elementPath)) {
						logger.trace("Product Element");
						product = XMLReader.readProductElement(asXML);
					}
	
					//CardProfile Element
					if(XMLHandler.isCardProfileElementPath(elementPath))
					{
						logger.trace("Card Profile Element");
						VersionType cardprofile = XMLReader.readCardProfileElement(asXML);
						String requesttype = XMLReader.readBatchRequestType(currentElement.getParent().getDocument());
						if(fileinfo == null) {
							msg = "XML Element '/FileInformation' is missing from file";
							logger.error(msg);
							fail(ProviderException.createTerminal(
								getReportWriter().errorcode_CONSIGNMENT_FILE_INVALID_FORMAT(),
								getReportWriter().reporterror_CONSIGNMENT_FILE_INVALID_FORMAT(filename, msg)));
						}
						else if(issuingsystem == null) {
							msg = "XML Element '/IssuingSystem' is missing from file";
							logger.error(msg);
							fail(ProviderException.createTerminal(
								getReportWriter().errorcode_CONSIGNMENT_FILE_INVALID_FORMAT(),
								getReportWriter().reporterror_CONSIGNMENT_FILE_INVALID_FORMAT(filename, msg)));
						}
						else if(datacontext == null) {
							msg = "XML Element '/DataContext' is missing from file";
							logger.error(msg);
							fail(ProviderException.createTerminal(
								getReportWriter().errorcode_CONSIGNMENT_FILE_INVALID_FORMAT(),
								getReportWriter().reporterror_CONSIGNMENT_FILE_INVALID_FORMAT(filename, msg)));
						}
						else if(bureau == null) {
							msg = "XML Element '/Bureau' is missing from file";
							logger.error(msg);
							fail(ProviderException.createTerminal(
								getReportWriter().errorcode_CONSIGNMENT_FILE_INVALID_FORMAT(),
								getReportWriter().reporterror_CONSIGNMENT_FILE_INVALID_FORMAT(filename, msg)));
						}
						else if(product == null) {
							msg = "XML Element '/Product' is missing from file";
							logger.error(msg);
							fail(ProviderException.createTerminal(
								getReportWriter().errorcode_CONSIGNMENT_FILE_INVALID_FORMAT(),
								getReportWriter().reporterror_CONSIGNMENT_FILE_INVALID_FORMAT(filename, msg)));
						}
						else if(cardprofile == null) {
							msg = "XML Element '/CardProfile' is missing from file";
							logger.error(msg);
							fail(ProviderException.createTerminal(
								getReportWriter().errorcode_CONSIGNMENT_FILE_INVALID_FORMAT(),
								getReportWriter().reporterror_CONSIGNMENT_FILE_INVALID_FORMAT(filename, msg)));
						}
						BatchInformation batchinfo = new BatchInformation(
							fileinfo,
							requesttype,
							issuingsystem,
							datacontext,
							cardprofile,
							product,
							bureau);
						handleNode(batchinfo);
					}
				} catch (XMLException x) {
					msg = "Failure Reading XML Element '" + elementPath + "' at row '" + getRowCount() + "' : " + x.getMessage();
					logger.error(msg, x);
					fail(ProviderException.createTerminal(
							getReportWriter().errorcode_CONSIGNMENT_FILE_INVALID_FORMAT(),
							getReportWriter().reporterror_CONSIGNMENT_FILE_INVALID_FORMAT(filename, msg)));
				}
				
				//CardRequest Elements
				if(XMLHandler.isCardRequestElementPath(elementPath))
				{
					logger.trace("Card Request Element");
					incrementCount();
					try {
						CardRequest request = XMLReader.readCardRequestElement(asXML);
						// Let the Batch Agent find out what to do
						currentElement.detach();  // release the processed element from the document
						handleNode(request);
					} catch (XMLException x) {
						// When a tracking reference is present it identifies the bad request in
						// the message; otherwise the row and request numbers do.
						String trackingid = XMLReader.readTrackingRef(currentElement);
						if(trackingid != null) {
							msg = "Failure Reading XML Element '" + elementPath + "' See CardRequest[" + getCount() + "] Tracking Reference [" + trackingid + "] : " + x.getMessage();
							logger.error(msg, x);
							fail(ProviderException.createTerminal(
									getReportWriter().errorcode_CONSIGNMENT_FILE_INVALID_FORMAT(),
									getReportWriter().reporterror_CONSIGNMENT_FILE_INVALID_FORMAT(filename, msg)));
						}
						else {
							msg = "Failure Reading XML Element '" + elementPath + "' at row '" + getRowCount() + "' CardRequest[" + getCount() + "] : " + x.getMessage();
							logger.error(msg, x);
							fail(ProviderException.createTerminal(
									getReportWriter().errorcode_CONSIGNMENT_FILE_INVALID_FORMAT(),
									getReportWriter().reporterror_CONSIGNMENT_FILE_INVALID_FORMAT(filename, msg)));
						}
					}
				}
				//CardRequestCount Element
				else if(XMLHandler.isCardRequestCountElementPath(elementPath))
				{
					logger.trace("Card Request Count Element");
					try {
						// This local count is the number read from the CardRequestCount element
						// and hides the count field; it is passed on in a BatchFile and not
						// compared here.
						int count = XMLReader.readCardRequestCountElement(asXML);
						// Let the Batch Agent find out what to do
						handleNode(new BatchFile(count));
					} catch (XMLException x) {
						msg = "Failed to extract CardRequestCount element";
						logger.warn(msg, x);
						fail(ProviderException.createTerminal(
								getReportWriter().errorcode_CONSIGNMENT_FILE_INVALID_FORMAT(),
								getReportWriter().reporterror_CONSIGNMENT_FILE_INVALID_FORMAT(filename, msg)));
					}
				}
    		}
    	}
    	
    	else if(elementPath.indexOf("SingleRequest") > -1)
    	{
    		// *** Start Handling a SingleRequest
    		logger.trace("Inside SingleRequest");
			incrementRowCount();
			if(!XMLHandler.isValidElementPath(elementPath))
			{
				String msg = "Invalid XML Element '" + elementPath + "' found at row '" + getRowCount() + "'";
				logger.warn(msg);
				fail(ProviderException.createTerminal(
					getReportWriter().errorcode_CONSIGNMENT_FILE_INVALID_FORMAT(),
					getReportWriter().reporterror_CONSIGNMENT_FILE_INVALID_FORMAT(filename,msg)));
			}
			else {
		    	// The SingleRequest branch has no FileInformation element: the BatchInformation it
		    	// posts carries an empty FileInformation, and no Product or CardProfile is read.
		    	try {
					//IssuingSystem Element
					if(XMLHandler.isIssuingSystemElementPath(elementPath))
					{
						issuingsystem = XMLReader.readIssuingSystemElement(asXML);
						logger.trace("issuingsystem " + issuingsystem);
					}
					
					//DataContext Element
					else if(XMLHandler.isDataContextElementPath(elementPath))
					{
						datacontext = XMLReader.readDataContextElement(asXML);
						logger.trace("datacontext " + datacontext);
					}
					//BusinessProduct Element
					else if(XMLHandler.isBusinessProductElementPath(elementPath))
					{
						businessproduct = XMLReader.readBusinessProductElement(asXML);
						logger.trace("datacontext " + businessproduct);
					}
					
					//Bureau Element
					else if(XMLHandler.isBureauElementPath(elementPath))
					{
						logger.trace("Bureau Element");
						bureau = XMLReader.readBureauElement(asXML);
						logger.trace("bureau " + bureau);
						// As in the batch branch, a Bureau that follows a BusinessProduct posts
						// the header, but here FileInformation is not required.
						if(businessproduct != null)
						{
							String requesttype = XMLReader.readBatchRequestType(currentElement.getParent().getDocument());
							logger.trace("requesttype " + requesttype);
							
							if(issuingsystem == null) {
								String msg = "XML Element '/IssuingSystem' is missing from file";
								logger.error(msg);
								fail(ProviderException.createTerminal(
									getReportWriter().errorcode_CONSIGNMENT_FILE_INVALID_FORMAT(),
									getReportWriter().reporterror_CONSIGNMENT_FILE_INVALID_FORMAT(filename, msg)));
							}
							else if(datacontext == null) {
								String msg = "XML Element '/DataContext' is missing from file";
								logger.error(msg);
								fail(ProviderException.createTerminal(
									getReportWriter().errorcode_CONSIGNMENT_FILE_INVALID_FORMAT(),
									getReportWriter().reporterror_CONSIGNMENT_FILE_INVALID_FORMAT(filename, msg)));
							}
							else if(bureau == null) {
								String msg = "XML Element '/Bureau' is missing from file";
								logger.error(msg);
								fail(ProviderException.createTerminal(
									getReportWriter().errorcode_CONSIGNMENT_FILE_INVALID_FORMAT(),
									getReportWriter().reporterror_CONSIGNMENT_FILE_INVALID_FORMAT(filename, msg)));
							}
							//FileInformation Element dummy
							BatchInformation batchinfo = new BatchInformation(
									new FileInformation(),
									requesttype,
									issuingsystem,
									datacontext,
									businessproduct,
									bureau);
							// Let the Batch Agent find out what to do
							handleNode(batchinfo);
						}
					}
		
					//SingleRequest Element
					else if(XMLHandler.isSingleRequestElementPath(elementPath))
					{
						// The SingleRequest element closes after its children, so its card request
						// is read from the element's whole serialized text; count is not
						// incremented on this path.
						logger.trace("Inside isSingleRequestElementPath");
						// A failure reading the request is handled here, so the outer catch does
						// not report it again.
						try {
							//CardRequest Element
							CardRequest request = XMLReader.readSingleCardRequestElement(asXML);
							handleNode(request);
						} catch (XMLException x) {
							String msg = "Failure Reading XML Element '" + elementPath + "' at row '" + getRowCount() + "' CardRequest[" + getCount() + "] : " + x.getMessage();
							logger.warn(msg, x);
							fail(ProviderException.createTerminal(
									getReportWriter().errorcode_CONSIGNMENT_FILE_INVALID_FORMAT(),
									getReportWriter().reporterror_CONSIGNMENT_FILE_INVALID_FORMAT(filename, msg)));
						}
					}
					
				} catch (XMLException x) {
					String msg = "Failure Reading XML Element '" + elementPath + "' at row '" + getRowCount() + "' : " + x.getMessage();
					logger.warn(msg, x);
					fail(ProviderException.createTerminal(
							getReportWriter().errorcode_CONSIGNMENT_FILE_INVALID_FORMAT(),
							getReportWriter().reporterror_CONSIGNMENT_FILE_INVALID_FORMAT(filename, msg)));
				}
			}
    	}
    }
		
    // RequestProvider
    public void begin() throws ProviderException {
    	// Only creates the thread; hasNext starts it on its first call, so no parsing happens
    	// before the consumer asks for an item.
    	readerThread = new ReaderThread(this);
    }

    public void end() throws ProviderException {
        // Does nothing if parsing has already stopped, because stopParsing acts only while reader
        // is set.
        stopParsing();
    }

    public CustomerSpecificReporterFactory getReportWriter() {
    	// Returns the shared factory instance that builds the error codes and messages used
    	// throughout this class.
    	return CustomerSpecificReporterFactory.getInstance();
    }

    /**
     * The checks run in a fixed order: past the end of input this always throws a terminal error
     * with code -1, even if an error is pending; next comes a pending lock error, then one
     * recorded on this thread, and otherwise the request set during the last hasNext.
     */
    public Request next() throws ProviderException {
        if(lock.isFinished()) {
            throw ProviderException.createTerminal(-1, "Attempt to read past end of file");
        }
        if (lock.hasError()) {
            throw lock.takeError();
        }
        if (exception != null) {
            // Can occur if ProviderException was handled during hasNext() 
            throw exception;
        }
        // May be null if the last hasNext pass ended by leaving skip mode without a handler
        // calling haveRequest.
        return request;
    }

    /**
     * Runs on the consumer thread and drives the parser: each pass resets request and exception,
     * obtains one posted object or error, and dispatches the object to the matching handler, where
     * the subclass processing happens.
     */
    public boolean hasNext() throws ProviderException {
logger.trace("Enter hasNext()");
        final boolean wasSkipping = isSkipping();
        ReaderThread thread = readerThread;
        // No thread, either before begin or after stopParsing, means there is nothing more to
        // read.
        if (thread == null) {
            return false;
        }
        // Started lazily and only once; a thread that has already run is not restarted.
        if (thread.getState() == Thread.State.NEW) {
            thread.start();
        }
        // Each pass with nothing pending wakes the parsing thread, then waits for it to post one
        // item, post an error, or finish. An item already posted is taken without waiting, and the
        // lock is held from notify to wait, so no posted item is overwritten.
        while (!lock.isFinished()) {
            request = null;
            exception = null;
            synchronized(lock) {
                if (!lock.hasResult()) {
                    lock.notify();
                    try {
                        // An interrupt is only logged; the pass then continues with whatever the
                        // lock holds.
                        lock.wait();
                    } catch(InterruptedException x) {
                    	logger.error("Wait interrupted", x);
                    }
                }
                if (lock.hasNodeData()) {
                    Object data = lock.takeNodeData();
                    // Objects of any other type are ignored, and the loop waits for the next one.
                    if(data instanceof CardRequest)
                    {
logger.trace("CardRequest");
                    	CardRequest cardrequestdata = (CardRequest)data;
                    	// Handlers run here on the consumer thread while the lock is held, so they
                    	// can use getUnitOfWork, and the parser stays blocked until they return.
                    	handleCardRequest(cardrequestdata);
                    }
                    else if(data instanceof BatchInformation)
                    {
logger.trace("BatchInformation");
                    	BatchInformation batchinfo = (BatchInformation)data;
                    	handleBatchInformation(batchinfo);
                    }
                    else if(data instanceof BatchFile)
                    {
logger.trace("BatchFile");
                    	BatchFile batchfileinfo = (BatchFile)data;
                    	handleBatchFile(batchfileinfo);
                    }
                }
                else if (lock.hasError()) {
logger.error("lock.hasError()");
                    exception = lock.takeError();
                }
            }
            // In skip mode the loop keeps consuming items until the skip count drops to zero; for
            // example, after skip(3) it returns once handlers have called haveSkipped three times,
            // even if no request was produced.
            if (wasSkipping && !isSkipping()) {
logger.trace("Was or is skipping!");
            	break;
            }
            if (request != null) {
logger.trace("Got request");
            	break;
            }
            if (exception != null) {
logger.trace("Have exception");
            	break;
            }
        }
        // true means next can be called and will return the current request or throw the pending
        // error; false means the parser has finished.
        final boolean result = !lock.isFinished();
logger.trace("Exit hasNext()");
        return result;
    }

    /**
     * Zero or negative counts do nothing. Otherwise the count is stored and hasNext consumes items
     * until haveSkipped brings it to zero, the input ends or an error arrives; running out of
     * input this way is a terminal error with code -1.
     */
    public void skip(int nToSkip) throws ProviderException {
        if(nToSkip > 0) {
            skipCount = nToSkip;
            if(!hasNext()) {
                throw ProviderException.createTerminal(-1, "Attempt to skip past end of file");
            }
            if (exception != null) {
                throw exception;
            }
        }
    }

    /**
     * Wakes one waiter, so a thread blocked on the lock can see the finished flag.
     */
    private void releaseLock() {
        synchronized (lock) {
            lock.notify();
        }
    }

    /**
     * handleNode and fail call this while already holding the lock, so putting the item and
     * waiting happen under one continuous hold; a finished lock is not waited on, so the parser
     * runs on to the end once parsing is stopped.
     */
    private void waitOnLock() {
        synchronized (lock) {
            lock.notify();
            if (!lock.isFinished()) {
                try {
                    lock.wait();
                } catch(InterruptedException x) {
                	logger.error("Wait interrupted", x);
                }
            }
        }
    }
    
    /**
     * Called by handlers during hasNext to set the request that next returns; a non-null request
     * also ends the hasNext loop.
     */
    protected void haveRequest(Request newRequest) {
        request = newRequest;
    }
    protected void fail(int errorCode, String message) {
        fail(ProviderException.createTerminal(errorCode, message));
    }
    /**
     * On the parsing thread the error is posted and the thread blocks until the consumer takes it;
     * on any other thread, such as inside a handler, it is stored for next or skip to throw, and
     * it ends the current hasNext pass.
     */
    protected void fail(ProviderException exception) {
        if(isParsing()) {
            synchronized(lock) {
                lock.putError(exception);
                waitOnLock();
            }
        }
        else {
            this.exception = exception;
        }
    }

    protected void fail(NullPointerException exception) {
    	fail(ProviderException.createTerminal(-1,exception.toString()));
    }
    /**
     * Only the log receives the error text; the ProviderException has code -1 and an empty
     * message.
     */
    protected void fail(PmaException exception) {
    	logger.error(exception.getErrorMessage());
    	fail(ProviderException.createTerminal(-1,""));
    }
    
    protected WorkflowContext getWorkflowContext() {
        return sharedWorkflowContext.getWorkflowContext();
    }
    /**
     * Refused on the parsing thread; only consumer-side code, such as the handlers called from
     * hasNext, can reach the unit of work.
     */
    protected UnitOfWork getUnitOfWork() {
    	if (isParsing()) {
    		throw new RuntimeException("Cannot access Unit of Work on Parsing Thread");
    	}
        return getWorkflowContext().getUnitOfWork();
    }

    /**
     * Each call counts one skipped item; isSkipping stays true while the count is above zero, and
     * hasNext watches it to end skip mode.
     */
    protected void haveSkipped() {
        skipCount--;
    }
    protected boolean isSkipping() {
        return skipCount > 0;
    }
    
    // getCount is used for CardRquest record numbering
    // getRowCount is used for row numbering within a file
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
     * Only count is reset; rowcount keeps its value.
     */
    protected void resetCount() {
    	count = 0;
    }

    protected BatchInformation getBatchInformation()
    {
    	return batchinformation;
    }
    protected void setBatchInformation(BatchInformation batchinfo)
    {
    	this.batchinformation = batchinfo;
    }
    
    
    /**
     * Called from hasNext on the consumer thread, with the lock held, for each posted object of
     * the matching type; a handler produces a request through haveRequest, counts a skip through
     * haveSkipped or reports an error through fail, and a thrown ProviderException propagates out
     * of hasNext.
     */
    protected abstract void handleCardRequest(CardRequest cardrequest) throws ProviderException;
    protected abstract void handleBatchInformation(BatchInformation batchinfo) throws ProviderException;
    protected abstract void handleBatchFile(BatchFile batchinfo) throws ProviderException;
}
