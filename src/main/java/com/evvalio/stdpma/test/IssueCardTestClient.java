/*
 * Runs an interactive console test client that reads commands from standard input, prompts for
 * field values, builds a data object and marshals it to XML through XMLWriter. The XML goes to the
 * inherited sendTextMessage under a type string. It can also receive a message and print its
 * fields through XMLReader, write a batch request file of card requests derived from one master
 * record, and stream-parse such a file with dom4j's SAXReader. While parsing, this instance is the
 * element handler, and batch header values wait in instance fields between onEnd callbacks until a
 * bureau or card profile element completes the header. main loops until the inherited doTask
 * returns true.
 */
package com.evvalio.stdpma.test;

import com.evvalio.standardinfrastructure.jms.TestClient;
import com.evvalio.stdpma.XMLException;
import com.evvalio.stdpma.XMLHandler;
import com.evvalio.stdpma.XMLReader;
import com.evvalio.stdpma.XMLWriter;
import com.evvalio.stdpma.data.common.FileReference;
import com.evvalio.stdpma.data.common.FileRejection;
import com.evvalio.stdpma.data.common.PlasticNumber;
import com.evvalio.stdpma.data.common.ProcessType;
import com.evvalio.stdpma.data.common.RecordRejection;
import com.evvalio.stdpma.data.common.Rejection;
import com.evvalio.stdpma.data.common.TrackingReference;
import com.evvalio.stdpma.data.common.VersionType;
import com.evvalio.stdpma.data.issuer.Account;
import com.evvalio.stdpma.data.issuer.BatchInformation;
import com.evvalio.stdpma.data.issuer.Bureau;
import com.evvalio.stdpma.data.issuer.BusinessApplication;
import com.evvalio.stdpma.data.issuer.CardRecord;
import com.evvalio.stdpma.data.issuer.CardRequest;
import com.evvalio.stdpma.data.issuer.DataContext;
import com.evvalio.stdpma.data.issuer.FileInformation;
import com.evvalio.stdpma.data.issuer.MonthYear;
import com.evvalio.stdpma.data.issuer.NameValuePair;
import com.evvalio.stdpma.data.issuer.TextualValidityPeriod;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.Date;

import javax.jms.Message;
import javax.jms.TextMessage;

import org.dom4j.ElementHandler;
import org.dom4j.ElementPath;
import org.dom4j.io.SAXReader;
import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * Implements both SAX callback interfaces so one instance serves as element handler and error
 * handler in readBatchRequestFile; the parse state lives in instance fields, so one parse at a
 * time per instance.
 */
public class IssueCardTestClient
    extends TestClient implements ElementHandler, ErrorHandler
{

	// Client Commands ....
	private static final String CREATE_CARDS_CMD = "create";
	/**
	 * main compares input against these command strings with equalsIgnoreCase, so "Renew" or
	 * "RENEW" also match; input matching none of them is passed to the inherited doTask together
	 * with cmdHelp.
	 */
	private static final String RENEW_CARDS_CMD = "renew";
	private static final String REPLACE_CARDS_CMD = "replace";
	private static final String READ_MESSAGE_CMD = "readmessage";
	private static final String REJECT_FILE_CMD = "rejectfile";
	private static final String REJECT_RECORD_CMD = "rejectrecord";
	private static final String WRITE_BATCH_REQUEST_FILE_CMD = "writebatchrequestfile";
	private static final String READ_BATCH_REQUEST_FILE_CMD = "readbatchrequestfile";
	
	// SAXReader Stuff -Initially Setup To Read The Generic Product Batch Request File Type 

	FileInformation fileinfo = null;
	/**
	 * These header fields, together with fileinfo above, are filled one at a time by onEnd as each
	 * header element closes. They persist across callbacks until a bureau or card profile element
	 * completes the header, after which resetBatchInformation sets them all back to null.
	 */
	String issuingsystem = null;
	DataContext datacontext = null;
	Bureau bureau = null;
	VersionType product = null;
	VersionType cardprofile = null;
	String businessproduct = null;
	String requesttype = null;

	/**
	 * Holds the header only briefly: onEnd builds it, prints it and then clears it;
	 * writeBatchRequestFile declares a local of the same name that hides this field.
	 */
	BatchInformation batchinformation = null;

	/**
	 * Counts every element end event, not only matched ones, and is reset to zero before each
	 * parse; the "row" shown in onEnd's error message is this count, not a line number of the
	 * file.
	 */
	int elementpathcount = 0;

	// Command Help Array ...
	private static final String[] cmdHelp =
	{
		CREATE_CARDS_CMD + " [for createCards(fileName)]",
		RENEW_CARDS_CMD + " [for renewCards(fileName)]",
		REPLACE_CARDS_CMD + " [for replaceCards(fileName)]",
		WRITE_BATCH_REQUEST_FILE_CMD + "[for writing a batch request file]",
		READ_BATCH_REQUEST_FILE_CMD + "[for reading a batch request file(filename)]"
	};

	/**
	 * Prompts for a file name and type, wraps them in a FileReference and sends the XML alert
	 * under type "CreateCardsFileAlert". Nothing is received here; readMessage is the separate
	 * path that receives and decodes messages.
	 */
	public void createCards( PrintStream out,  BufferedReader in )
		throws Exception
	{
		out.println("CreateCards(fileName)");
		// Get Test Input From StdIn
		FileReference filereference = new FileReference();
		filereference.filename = getData("FileName", out, in);
		filereference.filetype = getData("FileType ( Production/Test )", out, in);
		// Write File Reference Data To XML
		String createcards_xmlmessage = XMLWriter.writeCreateCardsFileAlert( filereference );
		// SendMessage
		out.println("Calling ...");
		// This type string matches one of the branches in readMessage, which compares types
		// case-insensitively.
		sendTextMessage(createcards_xmlmessage, "CreateCardsFileAlert");
		out.println("... Done ... wait for callback ...");
	}

	/**
	 * Same flow as createCards, but marshalled as a replace-cards alert and sent under type
	 * "ReplaceCardsFileAlert".
	 */
	public void replaceCards( PrintStream out ,  BufferedReader in )
		throws Exception
	{
		out.println("ReplaceCards(fileName)");
		// Get Test Input From StdIn
		FileReference filereference = new FileReference();
		filereference.filename = getData("FileName", out, in);
		filereference.filetype = getData("FileType ( Production/Test )", out, in);
		// Write File Reference Data To XML
		String replacecards_xmlmessage = XMLWriter.writeReplaceCardsFileAlert( filereference );
		// Send Message
		out.println("Calling ...");
		sendTextMessage(replacecards_xmlmessage, "ReplaceCardsFileAlert");
		out.println("... Done ... wait for callback ...");
	}

	/**
	 * Same flow as createCards, but marshalled as a renew-cards alert and sent under type
	 * "RenewCardsFileAlert".
	 */
	public void renewCards( PrintStream out,  BufferedReader in )
		throws Exception
	{
		out.println("RenewCards(fileName)");
		// Get Test Input From StdIn
		FileReference filereference = new FileReference();
		filereference.filename = getData("FileName", out, in);
		filereference.filetype = getData("FileType ( Production/Test )", out, in);
		// Write File Reference Data To XML
		String renewcards_xmlmessage = XMLWriter.writeRenewCardsFileAlert( filereference );
		// Send Message
		out.println("Calling ...");
		sendTextMessage(renewcards_xmlmessage, "RenewCardsFileAlert");
		out.println("... Done ... wait for callback ...");
	}
	
	/**
	 * Collects the batch header, opens the output file, then asks for a request count and a master
	 * record and derives each request from the master by appending its index. The header, the
	 * count and the master are all prompted for before anything is written. Test or production
	 * output is chosen from the header.
	 */
	public void writeBatchRequestFile( PrintStream out,  BufferedReader in )
		throws Exception
	{
		out.println("WriteBatchRequestFile");
		out.println("WriteBatchRequestFile : Preparing Test Data ....");
		BatchInformation batchinformation = getBatchInformation( out, in );
		// The path is the FileInformation instance value entered at the first prompt;
		// FileOutputStream creates or truncates the file here, before the remaining prompts, so a
		// later input failure can leave an empty file.
		File brf = new File( batchinformation.getFileInformation().instance );
		FileOutputStream fos = new FileOutputStream( brf );
		try
		{
		
		// Get Required Number Of Card Requests
		int numberrequests = new Integer( getData("Number of card requests in batch", out, in) ).intValue();
		
		// Create CardRequest Master Record
		CardRequest requestmaster = getCardRequestMaster( out, in );

		// Marshallise The Data Array To File
		out.println("WriteTestBatchRequestFile : Marshalling Data to File ....");
		// The count comes from new Integer, so non-numeric input throws NumberFormatException and
		// a negative count throws NegativeArraySizeException; zero yields an empty array that is
		// still passed to the writer.
		CardRequest[] requests = new CardRequest[ numberrequests ];
		for( int i=0; i<numberrequests; i++ )
		{
			CardRequest requestrecord = new CardRequest();
			// Concatenates the prefix, eight zeros and the index, so prefix "AB" with i = 3 gives
			// "AB000000003", and i = 10 gives "AB0000000010", one character longer.
			requestrecord.trackingreference = requestmaster.trackingreference+"00000000"+i;
			// String concatenation, not arithmetic: master number "12341111000023" with i = 3
			// becomes "123411110000233", and i = 12 adds two digits.
			requestrecord.plasticnumber = requestmaster.plasticnumber+i;
			requestrecord.primaryaccount = new Account();
			// Each derived id is the master value plus the index, e.g. "ABPRIMARY_ACC" becomes
			// "ABPRIMARY_ACC3" for i = 3.
			requestrecord.primaryaccount.holderid = requestmaster.primaryaccount.holderid+i;
			requestrecord.primaryaccount.id = requestmaster.primaryaccount.id+i;
			requestrecord.cardaccount = new Account();
			requestrecord.cardaccount.holderid = requestmaster.cardaccount.holderid+i;
			requestrecord.cardaccount.id = requestmaster.cardaccount.id+i;
			requestrecord.cardholdername = requestmaster.cardholdername+i;
			// The same validity-period object is assigned to every record, so all requests share
			// one instance rather than each holding its own copy.
			requestrecord.cardvalidityperiod = requestmaster.cardvalidityperiod;
			// Each helper builds new arrays on every call, so the records do not share
			// personalisation, application or fulfilment arrays.
			requestrecord.cardpersonalisationdata = getGenericProductCardPersonalisationData();
			requestrecord.businessapplications = getGenericProductBusinessApplicationData();
			requestrecord.fulfilmentdata = getGenericProductFulfillmentData();
			requests[i] = requestrecord;
		}
		// getBatchInformation built the header with either the card-profile and product
		// constructor or the business-product constructor, and isTestBatch selects the writer
		// method to match.
		if( batchinformation.isTestBatch() )
		XMLWriter.writeTestBatchRequestFile( batchinformation, requests, fos );
		else
		XMLWriter.writeBatchRequestFile( batchinformation, requests, fos );
		}
		finally
		{
		// Closing in finally releases the stream even when a prompt, a number parse or the writer
		// throws, although any partly written file stays on disk.
		fos.close();
		}
		out.println("WriteTestBatchRequestFile : Data marshalled to File !");
	}

	/**
	 * Prompts for a path and stream-parses that file. onEnd handles each element as it closes and
	 * prints its results, and the Document returned by read is not kept.
	 */
	public void readBatchRequestFile( PrintStream out,  BufferedReader in )
		throws Exception
	{
		out.println("ReadBatchRequestFile");
		String filename = getData("Enter name of file to read", out, in);
		// Unmarshallise XML Data From File 
		out.println("ReadBatchRequestFile : Reading File / UnMarshalling XML Data .....");
		File file = new File( filename );
		SAXReader reader = new SAXReader();
		// Do Not Resolve External Entities
		reader.setFeature( "http://xml.org/sax/features/external-general-entities", false );
		reader.setFeature( "http://xml.org/sax/features/external-parameter-entities", false );
		// As default handler, this instance receives onEnd for every element path, and onEnd
		// filters paths itself through the XMLHandler predicates.
		reader.setDefaultHandler( this );
		reader.setErrorHandler( this );
		// Reset before each read so the counts reported in error messages start from this file's
		// first element.
		elementpathcount=0;
		reader.read( file );
		out.println("ReadBatchRequestFile : XML Data unmarshalled from File!");
	}

	/**
	 * Prompts for a file name, an error code and a message, then sends a FileRejection under type
	 * "NewCardRejectFile".
	 */
	public void rejectFile( PrintStream out,  BufferedReader in )
		throws Exception
	{
		out.println("RejectFile");
		FileRejection filerejection = new FileRejection();
		Rejection rejectionreason = new Rejection();
		// Read In Data
		String filename = getData("File Name", out, in);
		String errorcode = getData("Error Code", out, in);
		String errormessage = getData("Error Message", out, in);
		// Setup Rejection data
		filerejection.filename = filename;
		rejectionreason.description = errormessage;
		// new Integer throws NumberFormatException on non-numeric input, which happens before any
		// message is sent.
		rejectionreason.errorcode = new Integer( errorcode );
		// Milliseconds since the epoch; readMessage turns this value back into a Date for display.
		rejectionreason.datetime = System.currentTimeMillis();
		filerejection.rejection = rejectionreason;
		// Marshallise To XML
		String rejectfile_xmlmessage = XMLWriter.writeNewCardRejectFile( filerejection );
		// Send Message 
		out.println("Calling ...");
		sendTextMessage(rejectfile_xmlmessage, "NewCardRejectFile");
		out.println("... Done ... wait for callback ...");
	}

	/**
	 * Like rejectFile, but the rejection identifies a record by tracking id and scope instead of a
	 * file name, and is sent under type "NewCardRejectRecord".
	 */
	public void rejectRecord( PrintStream out,  BufferedReader in )
		throws Exception
	{
		out.println("RejectRecord");
		RecordRejection recordrejection = new RecordRejection();
		TrackingReference trackingreference = new TrackingReference();
		Rejection rejectionreason = new Rejection();
		// Read In Data
		String trackingid = getData("Tracking Id", out, in);
		String trackingscope = getData("Tracking Scope", out, in);
		String errorcode = getData("Error Code", out, in);
		String errormessage = getData("Error Message", out, in);
		// Setup Rejection Data
		trackingreference.id = trackingid;
		trackingreference.scope = trackingscope;
		rejectionreason.errorcode = new Integer( errorcode );
		rejectionreason.datetime = System.currentTimeMillis();
		rejectionreason.description = errormessage;
		recordrejection.rejection = rejectionreason;
		recordrejection.trackingreference = trackingreference;
		// Marshallise To XML
		String rejectfile_xmlmessage = XMLWriter.writeNewCardRejectRecord( recordrejection );
		// Send Message 
		out.println("Calling ...");
		sendTextMessage(rejectfile_xmlmessage, "NewCardRejectRecord");;
		out.println("... Done ... wait for callback ...");
}

/**
 * Builds a CardRecord from prompted values and sends it under type "CardRecord". readMessage has
 * no branch for that type, so receiving one prints only the type and the closing line.
 */
public void writeCardRecord( PrintStream out,  BufferedReader in )
    throws Exception
{
    out.println("writeCardRecord");
    CardRecord cardrecord = new CardRecord();
	// Read In Data
	cardrecord.trackingreference = new TrackingReference();
	cardrecord.trackingreference.id = getData("Tracking Reference Id", out, in);
	cardrecord.trackingreference.scope = getData("Tracking Reference Scope", out, in);
	cardrecord.plasticnumber = new PlasticNumber();
	cardrecord.plasticnumber.id = getData("Plastic Number Id", out, in);
	cardrecord.plasticnumber.scope = getData("Plastic Number Scope", out, in);
	String requesttype = getData("Request Type(CreateRequest/RenewRequest/ReplaceRequest/UpdateRequest)", out, in);
	String categorytype = getData("Card Category(Test/Production)", out, in);
	// The two strings go to ProcessType unchecked, so input outside the listed choices is not
	// rejected at this point.
	cardrecord.processtype = new ProcessType( requesttype, categorytype);
	cardrecord.validityperiod = new TextualValidityPeriod();
	cardrecord.validityperiod.from = new MonthYear();
	// Month and year are parsed with new Integer without any range check here, so "13" is accepted
	// as a month by this code.
	cardrecord.validityperiod.from.month = new Integer( getData("Card Valid From Month(MM)", out, in) );
	cardrecord.validityperiod.from.year = new Integer( getData("Card Valid From Year(YYYY)", out, in) );
	cardrecord.validityperiod.to = new MonthYear();
	cardrecord.validityperiod.to.month = new Integer( getData("Card Valid To Month(MM)", out, in) );
	cardrecord.validityperiod.to.year = new Integer( getData("Card Valid To Year(YYYY)", out, in) );
	// Marshallise To XML
	String cardrecord_xmlmessage = XMLWriter.writeCardRecord( cardrecord );
	// Send Message 
	out.println("Calling ...");
	sendTextMessage(cardrecord_xmlmessage, "CardRecord");;
	out.println("... Done ... wait for callback ...");
}

	/**
	 * Receives one message through the inherited receiveMessage, reads its JMS type and decodes
	 * the text with the XMLReader method matching that type, compared case-insensitively. An
	 * unrecognised type falls through every branch and only the found type and the closing line
	 * are printed.
	 */
	public void readMessage( PrintStream out )
		throws Exception
	{
		out.println("Checking Outbound Message  ..");
		Message jmsmessage = receiveMessage();
		// Get Message Type
		String message_type = jmsmessage.getJMSType();
		out.println("Found JMS Message Type : "+message_type);
		// Read Message
		TextMessage textmessage = (TextMessage)jmsmessage;
		String filename=null;
		if( message_type.equalsIgnoreCase("CreateCardsFileAlert") )
		{
			FileReference filereference = XMLReader.readCreateCardsFileAlert( textmessage.getText() );
			out.println("Unmarshalled Outbound Message to CreateCardsFileAlert XML. ");
			out.println(" FileName : "+filereference.filename);
			out.println(" FileType : "+filereference.filetype);
		}
		else if( message_type.equalsIgnoreCase("RenewCardsFileAlert") )
		{
			FileReference filereference = XMLReader.readRenewCardsFileAlert( textmessage.getText() );
			out.println("Unmarshalled Outbound Message to RenewCardsFileAlert XML. ");
			out.println(" FileName : "+filereference.filename);
			out.println(" FileType : "+filereference.filetype);
			}
		else if( message_type.equalsIgnoreCase("ReplaceCardsFileAlert") )
		{
			FileReference filereference = XMLReader.readReplaceCardsFileAlert( textmessage.getText() );
			out.println("Unmarshalled Outbound Message to ReplaceCardsFileAlert XML.");
			out.println(" FileName : "+filereference.filename);
			out.println(" FileType : "+filereference.filetype);
		}
		else if ( message_type.equalsIgnoreCase("NewCardRejectFile") )
		{
			FileRejection filerejection = XMLReader.readNewCardRejectFile( textmessage.getText() );
			out.println("Unmarshalled Outbound Message to NewCardRejectFile XML.");
			out.println(" Filename : "+ filerejection.filename );
			out.println(" Rejection Error Code : "+ filerejection.rejection.errorcode );
			out.println(" Rejection Error Msg  : "+ filerejection.rejection.description );
			// datetime holds epoch milliseconds, so new Date(...).toString() prints it in the
			// JVM's default time zone.
			out.println(" Rejection DateTime   : "+ new Date( filerejection.rejection.datetime).toString() );
		}
		else if ( message_type.equalsIgnoreCase("NewCardRejectRecord") )
		{
			RecordRejection recordrejection = XMLReader.readNewCardRejectRecord( textmessage.getText() );
			out.println("Unmarshalled Outbound Message to NewCardRejectRecord XML.");
			out.println(" Tracking Id\t\t   : "+ recordrejection.trackingreference.id );
			out.println(" Tracking Scope\t   : "+ recordrejection.trackingreference.scope );
			out.println(" Rejection Error Code : "+ recordrejection.rejection.errorcode );
			out.println(" Rejection Error Msg  : "+ recordrejection.rejection.description );
			out.println(" Rejection DateTime   : "+ new Date( recordrejection.rejection.datetime).toString() );
		}
		out.println("Outbound Message Checked OK !");
	}

	//-----------------------------------------------------------------
	// Utility Routine For Test Client
	private void displayBatchInformation( BatchInformation batchdata, PrintStream out )
	{
		// Prints the header built in onEnd; isTestBatch selects whether the business product or
		// the card profile and product are shown. creationdate is epoch milliseconds converted
		// through Date.
		out.println("---------Batch Information File Data--------------");
		out.println("File Name             :"+batchdata.getFileInformation().instance);
		out.println("File Creation Date    :"+(new Date(batchdata.getFileInformation().creationdate)).toString());
		out.println("Request Type\t  \t   :"+batchdata.getRequestType());		
		out.println("Issuing System Name   :"+batchdata.getIssuingSystem());
		out.println("Data Context Scope    :"+batchdata.getDataContext().scope);
		out.println("Data Context Id       :"+batchdata.getDataContext().id);
		if( !batchdata.isTestBatch() )
		out.println("Business Product      :"+batchdata.getBusinessProduct());
		else
		{ 
			out.println("Card Profile Id\t   :"+batchdata.getCardProfile().id);		
			out.println("Card Profile Version  :"+batchdata.getCardProfile().version);
			out.println("Product Id\t \t\t   :"+batchdata.getProduct().id);		
			out.println("Product Version  \t   :"+batchdata.getProduct().version);		
		}	
		out.println("Burueau Scope\t       :"+batchdata.getBureau().scope);
		out.println("Burueau Id    \t\t   :"+batchdata.getBureau().id);
		out.println("----------------------------------------------");
	}
	/**
	 * Clears every header field so a later header in the same file cannot pick up values from the
	 * previous one; elementpathcount is left untouched.
	 */
	private void resetBatchInformation(  )
	{
		fileinfo = null;
		issuingsystem = null;
		datacontext = null;
		bureau = null;
		product = null;
		cardprofile = null;
		businessproduct = null;
		requesttype = null;
		batchinformation = null;
	}
	private void displayCardRequestCount( int count, PrintStream out)
	{
		out.println("---------Card Request Count--------------");
		out.println("Count            \t   :"+count);
		out.println("----------------------------------------------");
	}
	/**
	 * The account and validity fields are dereferenced directly, so a request lacking any of them
	 * throws, and onEnd's Throwable catch prints that exception.
	 */
	private void displayCardRequest( CardRequest cardrequestdata, PrintStream out )
	{
		out.println("-----------Card Request Data------------------");  
		out.println("Tracking Id           :"+cardrequestdata.trackingreference);
		out.println("Plastic Number        :"+cardrequestdata.plasticnumber);
		out.println("Prim Acc Id           :"+cardrequestdata.primaryaccount.id);
		out.println("Prim Acc Holder Id    :"+cardrequestdata.primaryaccount.holderid);
		out.println("Card Acc Id \t\t   :"+cardrequestdata.cardaccount.id);
		out.println("Card Acc Holder Id    :"+cardrequestdata.cardaccount.holderid);
		out.println("Card Holder Name      :"+cardrequestdata.cardholdername);
		out.println("Card Valid From(MM/YY):"+cardrequestdata.cardvalidityperiod.from.month + "/" + cardrequestdata.cardvalidityperiod.from.year );
		out.println("Card Valid To(MM/YY)  :"+cardrequestdata.cardvalidityperiod.to.month + "/" + cardrequestdata.cardvalidityperiod.to.year);
		// The three array counts are printed only when the array is non-null; a zero-length array
		// still prints a count of 0.
		if( cardrequestdata.cardpersonalisationdata!=null )
		out.println("No of CardPersonalisation Items :" + cardrequestdata.cardpersonalisationdata.length );
		if( cardrequestdata.businessapplications!=null )
		out.println("No of BusinessApplication Items :" + cardrequestdata.businessapplications.length );
		if( cardrequestdata.fulfilmentdata!=null )
		out.println("No of Fulfillment Data Items\t :" + cardrequestdata.fulfilmentdata.length );
		out.println("----------------------------------------------");
	}	

	/**
	 * Test Client Entry Point
	 */
	public static void main(String[] args)
		throws Exception
	{
		// One instance serves the whole session, so the parse state fields persist between
		// commands.
		IssueCardTestClient test = new IssueCardTestClient();
		PrintStream stdout = System.out;
		try
		{
			BufferedReader stdin = new BufferedReader( new InputStreamReader(System.in) );
			boolean done = false;
			while (!done)
			{
				stdout.println("Ready...Enter command or 'help'");
				// getData is called from static main, so the inherited prompt helper is static.
				String task = getData("Command", stdout, stdin);
				//
				if (task.equalsIgnoreCase(CREATE_CARDS_CMD))
				{
					test.createCards( stdout, stdin);
				}
				else if (task.equalsIgnoreCase(RENEW_CARDS_CMD))
				{
					test.renewCards( stdout, stdin);
				}
				else if (task.equalsIgnoreCase(REPLACE_CARDS_CMD))
				{
					test.replaceCards( stdout, stdin);
				}
				else if (task.equalsIgnoreCase( READ_MESSAGE_CMD))
				{
					test.readMessage( stdout);
				}
				else if (task.equalsIgnoreCase( REJECT_FILE_CMD))
				{
					test.rejectFile( stdout, stdin);
				}
				else if (task.equalsIgnoreCase( REJECT_RECORD_CMD))
				{
					test.rejectRecord( stdout, stdin);
				}
				else if (task.equalsIgnoreCase( WRITE_BATCH_REQUEST_FILE_CMD))
				{
					test.writeBatchRequestFile( stdout, stdin);
				}
				else if (task.equalsIgnoreCase( READ_BATCH_REQUEST_FILE_CMD))
				{
					test.readBatchRequestFile( stdout, stdin);
				}
				else
				{ 
					// Unknown input, including help, goes to doTask with cmdHelp, and the loop
					// stops when it returns true.
					done = test.doTask(task, cmdHelp);
				}
			}
		} 
		catch (Exception ex)
		{
			// The catch sits outside the loop, so any exception thrown by a command prints its
			// stack trace and ends the program.
			ex.printStackTrace(stdout);
		}
	}

	// ElementHandler Methods
	// These Are Used By SAXReader For 'Stream' Parsing Of XML
	public void onStart(ElementPath path) { }
	/**
	 * Runs as each element closes, so children are handled before their parent. The path is tested
	 * against every predicate in turn, not as an else-if chain, and each matched element is
	 * serialised with asXML and parsed by XMLReader. Header values only reach the batch header if
	 * their elements close before the bureau element (production) or the card profile element
	 * (test); anything not yet seen is passed as null.
	 */
	public void onEnd(ElementPath path) 
	{
		// Incremented before matching, so the count reported for a failing element includes that
		// element.
		elementpathcount++;
		try
		{
			if( XMLHandler.isFileInformationElementPath( path.getPath() ) )
			{
				fileinfo = XMLReader.readFileInformationElement( path.getCurrent().asXML() );
			}
			if( XMLHandler.isIssuingSystemElementPath( path.getPath() ) )
			{
				 issuingsystem = XMLReader.readIssuingSystemElement( path.getCurrent().asXML() );
			}
			if( XMLHandler.isDataContextElementPath( path.getPath() ) )
			{
				 datacontext = XMLReader.readDataContextElement( path.getCurrent().asXML() );
			}
			if( XMLHandler.isBusinessProductElementPath( path.getPath() ) )
			{
				 businessproduct = XMLReader.readBusinessProductElement( path.getCurrent().asXML() );
			}
			if( XMLHandler.isBureauElementPath( path.getPath() ) )
			{
				 bureau = XMLReader.readBureauElement( path.getCurrent().asXML() );
				 // A non-null business product marks a production header, which is built as soon
				 // as the bureau element closes. In a test header the bureau value is kept until
				 // the card profile element closes and completes the header.
				 if( businessproduct!=null )
				 {
					// Request type is read from the whole document reached through the parent, not
					// from the bureau element's own XML.
					requesttype = XMLReader.readBatchRequestType( path.getCurrent().getParent().getDocument() );
					batchinformation = new BatchInformation( fileinfo, requesttype, issuingsystem, datacontext, businessproduct, bureau );
					displayBatchInformation( batchinformation, System.out );
					resetBatchInformation();
				 }
			}
			if( XMLHandler.isProductElementPath( path.getPath() ) )
			{
				 product = XMLReader.readProductElement( path.getCurrent().asXML() );
			}			
			if( XMLHandler.isCardProfileElementPath( path.getPath() ) )
			{
				 cardprofile = XMLReader.readCardProfileElement( path.getCurrent().asXML() );
				 requesttype = XMLReader.readBatchRequestType( path.getCurrent().getParent().getDocument() );
				 // Builds the test header from whatever product, bureau and other fields have been
				 // collected so far, then prints and clears them exactly as the production branch
				 // does.
				 batchinformation = new BatchInformation( fileinfo, requesttype, issuingsystem, datacontext, cardprofile, product, bureau );
				 displayBatchInformation( batchinformation, System.out );
				 resetBatchInformation();
			}
			if( XMLHandler.isCardRequestElementPath( path.getPath() ) )
			{
				CardRequest request = XMLReader.readCardRequestElement( path.getCurrent().asXML() );
				displayCardRequest( request, System.out );
				// Detached only after asXML has been read, since the element must still be
				// attached to serialise it; later lookups on the document no longer see this
				// request.
				path.getCurrent().detach(); // Blow The CardRequest Node From DOM To Save Memory.	
			}
			if( XMLHandler.isCardRequestCountElementPath( path.getPath() ) )
			{
				int count = XMLReader.readCardRequestCountElement( path.getCurrent().asXML() );
				displayCardRequestCount( count, System.out );
			}
		}
		catch( XMLException xmlex )
		{
			// The exception is caught inside onEnd, so a failing element is reported and parsing
			// continues with the next element.
			System.out.println("Failure Reading XML Element '"+path.getPath()+"' at row '"+elementpathcount+"' : "+xmlex.getMessage() );
		}	
		catch( Throwable ex )
		{
			// Any other failure, such as a null field in displayCardRequest, is printed and
			// parsing likewise continues.
			ex.printStackTrace();	
		}
	 }	
	// ErrorHandler Methods
	public void warning(SAXParseException exception) throws SAXException { exception.printStackTrace(); }
	/**
	 * None of these methods rethrows, so warnings and recoverable errors only print a stack trace
	 * and the read goes on.
	 */
	public void error(SAXParseException exception) throws SAXException { exception.printStackTrace(); }
	public void fatalError(SAXParseException exception) throws SAXException { exception.printStackTrace(); }

	// Utility methods For Data Creating/Retrieval

	private BatchInformation getBatchInformation( PrintStream out,  BufferedReader in)
		throws Exception
	{
		// These locals hide the instance fields of the same names, so building a header here never
		// touches the parse state used by onEnd. Prompts come in a fixed order, and the creation
		// date is the current time in epoch milliseconds.
		FileInformation fileinfo = new FileInformation();
		Bureau bureau = new Bureau();
		DataContext datacontext = new DataContext();

		fileinfo.instance = getData("FileName", out, in);
		fileinfo.creationdate = System.currentTimeMillis();
		
		String batchtype = getData("Batch Type (Test/Production)", out, in);		
		String requesttype = getData("Batch Request Type (CreateRequest/RenewRequest/ReplaceRequest)", out, in);
		String issuingsystem = getData("Issuing System", out, in);
		datacontext.scope = getData("Data Context Scope", out, in);
		datacontext.id = getData("Data Context Id", out, in);			
		bureau.scope = getData("Bureau Scope", out, in);
		bureau.id = getData("Bureau Id", out, in);
		// Batch type is matched case-insensitively; input other than Test or Production throws
		// only after all the shared prompts have been answered.
		if( batchtype.equalsIgnoreCase("Test" ) )
		{
			VersionType cardprofile = new VersionType();
			cardprofile.id = getData("Card Profile Id", out, in);
			cardprofile.version = getData("Card Profile Version", out, in);
			VersionType product = new VersionType();
			product.id = getData("Card Product Id", out, in);
			product.version = getData("Card Product Version", out, in);

			return new BatchInformation( fileinfo, requesttype, issuingsystem, datacontext, cardprofile, product, bureau );	 
		}
		else if( batchtype.equalsIgnoreCase("Production" ) )
		{
			String businessproduct = getData("Business Product", out, in);
			// Create Production BatchInformation Object
			return new BatchInformation( fileinfo, requesttype, issuingsystem, datacontext, businessproduct, bureau );	 	
		}
		else throw new Exception("Batch Type '"+batchtype+"' is not valid. Use (Test/Production)");
	}
	/**
	 * Builds the template that writeBatchRequestFile copies, with each copy getting its index
	 * appended. Account ids come from the tracking prefix plus fixed suffixes, so prefix "AB"
	 * gives primary holder id "ABPRIMARY_ACC" and card account id "ABCARD_ACC_ID". The length and
	 * digit limits in the prompts are not enforced.
	 */
	private CardRequest getCardRequestMaster( PrintStream out,  BufferedReader in)
		throws Exception
	{
		CardRequest request = new CardRequest();	
		request.trackingreference = getData("Enter (unique) Tracking Number Prefix for this batch (2 characters) ", out, in);
		String panprefix = getData("Enter (unique) Plastic Number Prefix (4 digits) ", out, in);
		/******************* Fixed Data Generation Should Change !!!!************/
		request.plasticnumber = panprefix+"1111000023"; // Plastic Number Prefix + Fixed Ten Digit Body
		request.primaryaccount = new Account();
		request.primaryaccount.holderid = request.trackingreference+"PRIMARY_ACC"; 	
		request.primaryaccount.id = request.trackingreference+"PRIM_ACC_ID"; 
		request.cardaccount = new Account();
		request.cardaccount.holderid = request.trackingreference+"CARD_ACC"; 	
		request.cardaccount.id = request.trackingreference+"CARD_ACC_ID"; 
		request.cardholdername = getData("CardHolder Name ", out, in);
		request.cardvalidityperiod = new TextualValidityPeriod();
		request.cardvalidityperiod.from = new MonthYear();
		// A non-numeric entry throws NumberFormatException out of writeBatchRequestFile after the
		// output file is already open; its finally block still closes the stream.
		request.cardvalidityperiod.from.month = new Integer( getData("Card Valid From Month(MM)", out, in) );
		request.cardvalidityperiod.from.year = new Integer( getData("Card Valid From Year(YYYY)", out, in) );
		request.cardvalidityperiod.to = new MonthYear();
		request.cardvalidityperiod.to.month = new Integer( getData("Card Valid To Month(MM)", out, in) );
		request.cardvalidityperiod.to.year = new Integer( getData("Card Valid To Year(YYYY)", out, in) );

		return request;
	}
	/**
	 * Returns a zero-length array rather than null, so each record carries an empty
	 * personalisation list.
	 */
	private NameValuePair[] getGenericProductCardPersonalisationData()
	{
		NameValuePair[] persodata = new NameValuePair[0];
		return persodata;
	}
	private NameValuePair[] getGenericProductFulfillmentData()
	{
		// Twenty fixed pairs, each with "None" as the third argument, so every generated request
		// carries identical fulfilment values.
		NameValuePair[] fulfillmentdata = new NameValuePair[20];
		fulfillmentdata[0] = new NameValuePair("Fulfilment.VisualLine1",  "2473 001059 32005", "None");
		fulfillmentdata[1] = new NameValuePair("Fulfilment.VisualLine3",  "01.03", "None");
		fulfillmentdata[2] = new NameValuePair("Fulfilment.VisualLine5",  "JOHN SAMPLE", "None");
		fulfillmentdata[3] = new NameValuePair("Fulfilment.VisualLine6",  "        2743 001059 32005", "None");	
		fulfillmentdata[4] = new NameValuePair("Fulfilment.CarrierCode",  "V174A-UF27", "None");
		fulfillmentdata[5] = new NameValuePair("Fulfilment.DestinationMailingAddressLine1", "1 Example Street", "None");
		fulfillmentdata[6] = new NameValuePair("Fulfilment.DestinationMailingAddressLine2", "Sample District", "None");
		fulfillmentdata[7] = new NameValuePair("Fulfilment.DestinationMailingAddressLine3", "Testtown", "None");
		fulfillmentdata[8] = new NameValuePair("Fulfilment.DestinationPost-Code", "ZZ1 1ZZ", "None");
		fulfillmentdata[9] = new NameValuePair("Fulfilment.EnvelopeCode",  "E5A", "None");
		fulfillmentdata[10] = new NameValuePair("Fulfilment.ActivationFlag",  "YES", "None");
		fulfillmentdata[11] = new NameValuePair("Fulfilment.MailingFlag",  "18", "None");
		fulfillmentdata[12] = new NameValuePair("Fulfilment.CustomerName",  "JOHN SAMPLE", "None");
		fulfillmentdata[13] = new NameValuePair("Fulfilment.CustomerAddressLine1",  "2 Sample Road", "None");
		fulfillmentdata[14] = new NameValuePair("Fulfilment.CustomerAddressLine2",  "Example Quarter", "None");
		fulfillmentdata[15] = new NameValuePair("Fulfilment.CustomerAddressLine3",  "Testtown", "None");
		fulfillmentdata[16] = new NameValuePair("Fulfilment.CustomerAddressLine4",  "ZZ9 9ZZ", "None");	
		fulfillmentdata[17] = new NameValuePair("Fulfilment.FulfilmentCode",  "50V2PG", "None");
		fulfillmentdata[18] = new NameValuePair("Fulfilment.Track1Info",  "%B247312341001000^TEST/B                    ^03041010104     ?", "None");	
		fulfillmentdata[19] = new NameValuePair("Fulfilment.Track2Info",  ";247312341001000=03041010104     00000?", "None");	
		return fulfillmentdata;
	}
	private BusinessApplication[] getGenericProductBusinessApplicationData()
	{
		// A single application with id "6" and one personalisation pair, built fresh on each call.
		BusinessApplication[] businessapps = new BusinessApplication[1];
		businessapps[0] = new BusinessApplication();
		businessapps[0].id = "6";
		businessapps[0].personalisationdata = new NameValuePair[1];
		businessapps[0].personalisationdata[0] = new NameValuePair("Node ID", "000102030405060708090A0B", "None");
		return businessapps;
	}

}
