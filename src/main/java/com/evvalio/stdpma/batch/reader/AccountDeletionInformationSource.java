/*
 * Parses an account deletion request XML document and keeps the AccountDeletionInformation built
 * from it. The document can come from a file, an XML string, or a stream read from a directory and
 * filename. extract runs the inner XMLSource, which drives a SAXReader and handles each closing
 * element in onEnd. onEnd routes elements by path and builds the information either directly from
 * the request element or from file information, user, maximum output count and request count
 * elements collected along the way. Parse and read failures are stored on the outer object through
 * haveProblem, and checkStop halts the reader as soon as a problem or data exists. Afterwards
 * extract throws the stored ProviderException, or a terminal invalid-format one when no data was
 * produced.
 */
package com.evvalio.stdpma.batch.reader;

import com.evvalio.pma.consignment.provision.ProviderException;
import com.evvalio.pma.extension.CustomerSpecificReporterFactory;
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
import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * Reads an XML Account Delete Request file and holds the
 * account deletion information found in it.
 */


public class AccountDeletionInformationSource
{
	/**
	 * Data counts as present once either data-producing branch of onEnd has set
	 * accountDeletionInformation; hasFinished and extract both rely on this.
	 */
	public boolean hasData()
	{
		return accountDeletionInformation != null;
	}
//	---------------- Fields --------------


	private static final Logger logger = Logger.getLogger( AccountDeletionInformationSource.class );


	private XMLSource source = null;
	/**
	 * Written from inside XMLSource while parsing; stays null until a request element or a request
	 * count element has been read.
	 */
	private AccountDeletionInformation accountDeletionInformation ;

	/**
	 * Holds the last problem passed to haveProblem; once it is set, hasFinished is true and
	 * extract throws it.
	 */
	private ProviderException providerException = null;

	private Object lock = "UploadSource::Lock";

	/**
	 * Assigned by XMLSource.startProvidingImpl; startProviding uses a null value here to decide
	 * whether to run the parse itself.
	 */
	private SAXReader reader = null;

	private boolean parsingDone = false;




	/*
	 * ----------------- Constructor -----------------
	 */
	public AccountDeletionInformationSource( final String filename )
	{
		// A plain filename is parsed as a local file, with no directory.
		source = new XMLSource( filename, this, XMLSource.IS_FILE, "");
	}

	/**
	 * sourceType takes XMLSource's IS_FILE, IS_XML or IS_FTP values (0, 1, 2); any other value
	 * leaves nothing to read, so extract ends with the missing-header failure.
	 */
	public AccountDeletionInformationSource( final String filename, final int sourceType, final String ftpDirectory)
	{
		source = new XMLSource( filename, this, sourceType, ftpDirectory );
	}

	/*
	 * --------------- Methods -------------------
	 */
	/*
	 * Returns true if a problem was reported or data was found
	 */
	boolean hasFinished()
	{
		/*
		 * There has been a failure
		 */
		if ( providerException != null )
		{
			return ( true );
		}
		/*
		 * The data has been retrieved from the xml file
		 */
		if ( hasData() )
		{
			return ( true );
		}

		return ( false );
	}

	/**
	 * Reached through XMLSource.fail; a later call replaces an earlier exception.
	 */
	void haveProblem( ProviderException pe )
	{
		providerException = pe;
	}


	/*
	 * Parses the source; throws if a problem occurred or no data was found
	 */
	 public void extract()
		throws ProviderException
	{
		// Parsing reports back only through providerException and accountDeletionInformation,
		// which are checked after this returns.
		source.startProviding();

		/*
		 * If a problem was reported, then fail the parsing
		 */
		if ( providerException != null )
		{
			// A recorded problem takes priority over any data already read, because it is checked
			// first.
			providerException.printStackTrace();
			throw ( providerException );
		}

		/*
		 * If there was no header, then fail the parsing
		 */
		if ( !hasData() )
		{
			// Reached when parsing recorded no problem but produced no data, for example when the
			// source type matched none of the three cases and nothing was read.
			throw ( ProviderException.createTerminal (
				XMLWriter.ERRORCODE_CONSIGNMENT_FILE_INVALID_FORMAT,
				XMLWriter.write_CONSIGNMENT_FILE_INVALID_FORMAT
				(
					this.source.filename, "A header element is missing from the file"
				)));
		}
	}


	public AccountDeletionInformation getAccountDeletionInformation(){
		return accountDeletionInformation;
	}


	/*
	 * An object of this type is responsible for reading
	 * the tokens from the xml document using the
	 * ElementHandler class from dom4j.
	 *
	 * It converts the elements it reads into data objects.
	 */
	private class XMLSource
		implements ElementHandler, ErrorHandler
	{
		/*
		 * ---------------- Fields -----------------
		 */
		AccountDeletionInformationSource client = null;
		/**
		 * The outer class reads this as source.filename for error messages; it is left null when
		 * the source is an XML string.
		 */
		String filename = null;

		private String xml = null;
		private int xmlSource;
		private String ftpDirectory = null;
		private FileInformation  fileInfo;
		private UserType user;
		private int maxOutputCount;
		private int requestCount;

		/**
		 * Counts element ends, not text lines, and is used only to place errors in messages.
		 */
		private int rowCount = 0;

		private static final int   IS_FILE = 0;
		private static final int   IS_XML  = 1;
		private static final int   IS_FTP  = 2;


		/*
		 * ------------ Constructor -----------------
		 */
		XMLSource( final String filename_or_xml, AccountDeletionInformationSource client, final int xmlSource, final String ftpDir )
		{
			// The value is stored as given; an unknown type matches no case, so neither filename
			// nor xml is set.
			this.xmlSource = xmlSource;
			logger.trace ( "filename_or_xml: " + filename_or_xml );
			switch ( xmlSource )
			{
				case IS_FILE:
					filename = filename_or_xml;
					break;

				case IS_XML:
					xml = filename_or_xml;
					break;
				case IS_FTP:
					filename = filename_or_xml;
					ftpDirectory = ftpDir;
					break;
			}

			this.client = client;
		}

		/*
		 * -------------------- Methods -----------------------
		 */

		/*
		 * Reports a failed DTD validation.
		 */
		public int error( String name, int line, int column, Object value, String detail )
		{
			// Unlike the SAX error callbacks, this records a problem only when nothing has
			// finished yet, so an earlier problem or data already read is kept; it always returns
			// 0.
			if ( !hasFinished() )
			{
				final String msg = "AccountDeletionInformation XMLSource: failed DTD validation: " + name
					+ " Line:" + line + " Col:" + column + " " + value + " " + detail;
				fail( ProviderException.createTerminal
				(
					getReportWriter().errorcode_CONSIGNMENT_FILE_INVALID_FORMAT(),
					getReportWriter().reporterror_CONSIGNMENT_FILE_INVALID_FORMAT( source.filename, msg )
				));
			}
			return ( 0 );
		}


		/*
		 * Will parse the input file.
		 */
		private void startProvidingImpl()
		{
			try
			{
				// The reader is stored in the outer field before any read starts, so that
				// stopProviding, reached from onEnd through checkStop, can find it.
				reader = new SAXReader( this, false );
				reader.setElementHandler ( this );

				switch ( xmlSource )
				{
					case IS_FILE:
						reader.readFile( filename );
						break;

					case IS_XML:
						reader.readString( xml );
						break;
					case IS_FTP:
						reader.readStream( ftpDirectory, filename );
				}
			}

			catch ( FileNotFoundException fnfe )
			{
				// This catch must come before the IOException one, because FileNotFoundException
				// is a subclass and a later catch for it would not compile.
				fail( ProviderException.createTerminal
				(
					getReportWriter().errorcode_CONSIGNMENT_FILE_NOT_FOUND(),
					getReportWriter().reporterror_CONSIGNMENT_FILE_NOT_FOUND( filename )
				));
			}

			catch (IOException e)
			{
				logger.error( "Message: " + e.getMessage() );
				// Failures with no reporter-specific code are recorded with error code 0 and the
				// exception's own message.
				fail( ProviderException.createTerminal( 0, e.getMessage()));
			}

			catch ( DocumentException e )
			{
				logger.error( "Message: " + e.getMessage() );
				fail( ProviderException.createTerminal( 0, e.getMessage() ));
			}


			catch ( EncryptionException e )
			{
				logger.error( "Message: " + e.getMessage() );
				fail( ProviderException.createTerminal( 0, e.getMessage()));
			}

			catch ( Throwable t ) // for unexpected errors.
			{
				// Catches everything else, runtime exceptions and Errors included, so a failure
				// here is stored in providerException instead of escaping extract.
				fail( ProviderException.createTerminal( 0, t.getMessage()));
			}
		}




		/*
		 * Starts parsing. The first parse is done while holding the
		 * SAXReader init lock; if no reader was created, parsing is started again.
		 */
		void startProviding()
		{
			/*
			 * The start of the parsing of the consignment file needs to be synchronized.
			 */

			synchronized ( SAXReader.initMutex )
			{
				// Only the first parse in the process, across all instances, runs inside the lock;
				// initialised is then set, so later parses skip this block.
				if ( !SAXReader.initialised )
				{
					startProvidingImpl();
					// Set whether or not that first parse succeeded.
					SAXReader.initialised = true;
				}
			}

			// reader is still null when this instance skipped the locked block, and also when
			// creating the SAXReader threw, in which case startProvidingImpl runs a second time.
			if ( reader == null )
			{
				startProvidingImpl();
			}
		}


		void stopProviding()
		{
			// Does nothing when no reader has been created.
			if ( reader != null )
			{
				reader.stopParsing();
			}
		}


		private void incrementRowCount()
		{
			rowCount++;
		}

		private int getRowCount()
		{
			return rowCount;
		}




		/*
		 * @see org.xml.sax.ErrorHandler#error(org.xml.sax.SAXParseException)
		 */
		public void error( SAXParseException arg )
			throws SAXException
		{
			// A recoverable parse error is recorded as a terminal invalid-format problem, the same
			// as a fatal one, and without checking whether parsing has already finished.
			final String msg = "Parse Error Detected reading XML "
				+ "Line : " + arg.getLineNumber()
				+ " Column : " + arg.getColumnNumber()
				+ " Error : " + arg.getMessage();


			fail( ProviderException.createTerminal
			(
				getReportWriter().errorcode_CONSIGNMENT_FILE_INVALID_FORMAT(),
				getReportWriter().reporterror_CONSIGNMENT_FILE_INVALID_FORMAT(
					source.filename,
					msg
				)
			));
		}



		/*
		 * @see org.xml.sax.ErrorHandler#fatalError(org.xml.sax.SAXParseException)
		 */
		public void fatalError( SAXParseException arg )
			throws SAXException
		{
			final String msg = "Parse Fatal Error Detected reading XML "
				+ "Line : " + arg.getLineNumber()
				+ " Column : " + arg.getColumnNumber()
				+ " Error : " + arg.getMessage();


			fail( ProviderException.createTerminal
			(
				getReportWriter().errorcode_CONSIGNMENT_FILE_INVALID_FORMAT(),
				getReportWriter().reporterror_CONSIGNMENT_FILE_INVALID_FORMAT(
					source.filename,
					msg
				)
			));
		}





		/*
		 * @see org.xml.sax.ErrorHandler#warning(org.xml.sax.SAXParseException)
		 */
		public void warning( SAXParseException arg )
			throws SAXException
		{
		}

		private CustomerSpecificReporterFactory getReportWriter()
		{
			return ( CustomerSpecificReporterFactory.getInstance() );
		}

		/*
		 * @see org.dom4j.ElementHandler#onStart(org.dom4j.ElementPath)
		 */
		public void onStart( ElementPath path )
		{
		}


		/*
		 * ------------------------------------------------------------
		 * On the end of each element, do something:
		 * ------------------------------------------------------------
		 */
		public void onEnd( ElementPath path )
		{
			String msg = null;

			/*
			 * Increment the parent element row count.
			 */
			incrementRowCount();

			// The row count was increased before the path check, so messages show the position of
			// the element that just ended; for <a><b/></a>, b ends at row 1 and a at row 2.
			try
			{
				/*
				 * Is this valid XML?
				 */
				if ( !XMLHandler.isValidElementPath( path.getPath() ))
				{
					// An invalid path records a failure but does not throw; the checkStop after
					// the else-if chain then stops the reader.
					msg = "Invalid XML Element '" + path.getPath() + "' "
						+ "found at row '" + getRowCount() + "'";

					fail( ProviderException.createTerminal
					(
						getReportWriter().errorcode_CONSIGNMENT_FILE_INVALID_FORMAT(),
						msg
					));
				}

				/*
				 * Account Delete Request Element.
				 */

				else if ( XMLHandler.isAccountDeletionRequestElementPath( path.getPath()))
				{
					/*
					 * Finished parsing:
					 * Read each attribute from the Account Delete Element
					 */
				 	accountDeletionInformation = XMLReader.readAccountDeletionRequestElementAsAccountDeletionInformation( path.getCurrent().asXML());
					
					logger.trace( "accountDeletionInformation trackingRef: " +  accountDeletionInformation.getTrackingReference());
	
					// Data is now set, so this stops the reader; the checkStop at the end of the
					// chain runs as well.
					checkStop();
				}


				/*
				 * File Information Element.
				 */
				else if ( XMLHandler.isFileInformationElementPath( path.getPath()))
				{
					// Kept on XMLSource until the request count element combines it with the other
					// header values.
					fileInfo = XMLReader.readFileInformationElement( path.getCurrent().asXML());
					logger.trace( "fileInfo: " + fileInfo );
				}

				
				/*
				 * User Element.
				 */
				else if ( XMLHandler.isUserElementPath( path.getPath()))
				{
					user = XMLReader.readUserElement( path.getCurrent().asXML());
					logger.trace( "user: " + user.id );
				}
				
				/*
				 * maxOutputCount Element.
				 */
				else if ( XMLHandler.isAccountDeletionMaxOutputCountElementPath( path.getPath()))
				{
					maxOutputCount = XMLReader.readAccountDeletionMaxOutputCountElement( path.getCurrent().asXML());
					logger.trace( "maxOutputCount: " + maxOutputCount );
				}
				
				/*
				 * requestCount Element.
				 */
				else if ( XMLHandler.isAccountDeletionRequestCountElementPath( path.getPath()))
				{
					requestCount = XMLReader.readAccountDeletionRequestCountElement( path.getCurrent().asXML());
					logger.trace( "requestCount: " + requestCount );
					// Uses whatever file information, user and maximum output count were read
					// before; since onEnd fires on closing tags, those elements must close before
					// the request count, and any not yet seen are still null or 0.
					accountDeletionInformation = new AccountDeletionInformation(fileInfo, user, maxOutputCount, requestCount);
				}
				
				// Stop parsing once finished.
				checkStop();
			}

			catch ( XMLException xmlEx )
			{
				// A read failure records a problem without stopping the reader here; a later
				// element end that reaches checkStop stops it.
				msg = "Failure Reading XML Element '" + path.getPath() + "' "
					+ "at row '" + getRowCount() + "' "
					+ ": " + xmlEx.getMessage();

				fail( ProviderException.createTerminal
				(
					getReportWriter().errorcode_CONSIGNMENT_FILE_INVALID_FORMAT(),
					msg
				));
			}
		}


		void fail( final ProviderException pe )
		{
			// Problems are stored on the outer object rather than thrown, so the element handlers
			// return normally and checkStop decides when to stop.
			client.haveProblem( pe );
		}

		void checkStop()
		{
			// Stops as soon as either a problem or the account deletion information exists.
			if( client.hasFinished())
			{
				// source is the outer object's XMLSource, which is this same instance, since the
				// outer constructor creates it with itself as the client.
				source.stopProviding();
			}
		}


	}

}
