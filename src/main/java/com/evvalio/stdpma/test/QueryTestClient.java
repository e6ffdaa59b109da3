/*
 * Runs an interactive console client that reads query parameters, packs them into request objects,
 * turns each into an XML string with XMLWriter, and passes it to the inherited sendTextMessage
 * along with a type name and the shared correlation id. main loops, reading a command and
 * dispatching it by case-insensitive match to one of ten request methods. Any other input goes to
 * the inherited doTask with the help table, and its boolean result decides whether the loop ends.
 * Each request method reads a key value, then datacontext id and scope, then user id and scope, in
 * that fixed order, so input must be typed in that order.
 */
package com.evvalio.stdpma.test;

import com.evvalio.standardinfrastructure.jms.TestClient;
import com.evvalio.stdpma.XMLWriter;
import com.evvalio.stdpma.data.issuer.DataContext;
import com.evvalio.stdpma.data.query.RequestByAccNo;
import com.evvalio.stdpma.data.query.RequestByCardHolderId;
import com.evvalio.stdpma.data.query.RequestByCardId;
import com.evvalio.stdpma.data.query.RequestByPAN;
import com.evvalio.stdpma.data.query.RequestByTrackRef;
import com.evvalio.stdpma.data.query.UserType;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;

/**
 * Extends TestClient, from which it uses getData, sendTextMessage and doTask; main is static and
 * calls getData without an instance, so getData is static.
 */
public class QueryTestClient extends TestClient {
	private static final String QAOREQUEST_CMD = "QAORequest";
	private static final String QCHREQUESTBYCARDID_CMD = "QCHRequestByCardId";
	private static final String QCHREQUESTBYTRACKREF_CMD = "QCHRequestByTrackRef";
	private static final String QCMREQUESTBYCARDID_CMD = "QCMRequestByCardId";
	private static final String QCMREQUESTBYPAN_CMD = "QCMRequestByPAN";
	private static final String QSUREQUEST_CMD = "QSURequest";
	private static final String QCDREQUESTBYACCNO_CMD = "QCDRequestByAccNo";
	private static final String QCDREQUESTBYCARDHOLDERID_CMD = "QCDRequestByCardHolderId";
	private static final String QCDREQUESTBYCARDID_CMD = "QCDRequestByCardId";
	private static final String QCDREQUESTBYPAN_CMD = "QCDRequestByPAN";
	/**
	 * Help lines handed to doTask, one per command; each pairs the name with its upper-case form,
	 * for example "QAORequest [for QAOREQUEST]", and main accepts either because it matches
	 * ignoring case. Adding a command means adding a constant, an entry here and a branch in main.
	 */
	private static final String[] cmdHelp = {
		QAOREQUEST_CMD + " [for " + QAOREQUEST_CMD.toUpperCase() + "]"
		,QCHREQUESTBYCARDID_CMD + " [for " + QCHREQUESTBYCARDID_CMD.toUpperCase() + "]"
		,QCHREQUESTBYTRACKREF_CMD + " [for " + QCHREQUESTBYTRACKREF_CMD.toUpperCase() + "]"
		,QCMREQUESTBYCARDID_CMD + " [for " + QCMREQUESTBYCARDID_CMD.toUpperCase() + "]"
		,QCMREQUESTBYPAN_CMD + " [for " + QCMREQUESTBYPAN_CMD.toUpperCase() + "]"
		,QSUREQUEST_CMD + " [for " + QSUREQUEST_CMD.toUpperCase() + "]"
		,QCDREQUESTBYACCNO_CMD + " [for " + QCDREQUESTBYACCNO_CMD.toUpperCase() + "]"
		,QCDREQUESTBYCARDHOLDERID_CMD + " [for " + QCDREQUESTBYCARDHOLDERID_CMD.toUpperCase() + "]"
		,QCDREQUESTBYCARDID_CMD + " [for " + QCDREQUESTBYCARDID_CMD.toUpperCase() + "]"
		,QCDREQUESTBYPAN_CMD + " [for " + QCDREQUESTBYPAN_CMD.toUpperCase() + "]"
	};
	
	/**
	 * Correlation id passed as the third argument of every sendTextMessage call in this class;
	 * nothing here changes it, so every request carries "TEST".
	 */
	String corrid = "TEST";

	/**
	 * Builds a RequestByCardId, the same request class used by the QCH, QCM, QSU and QCD card-id
	 * methods; only the XMLWriter method and the type name passed to sendTextMessage tell them
	 * apart. This method does no checks on the values read, so an empty answer goes into the
	 * request unchanged.
	 */
	public void QAORequest(PrintStream out, BufferedReader in)throws Exception {
		String cardids, datacontextids, datacontextss, userids, userss;
		out.println("QAORequest");
		RequestByCardId request = new RequestByCardId ();
		cardids=getData("card id", out, in);
		datacontextids=getData("datacontext id", out, in);
		datacontextss=getData("datacontext scope", out, in);
		userids=getData("user id", out, in);
		userss=getData("user scope", out, in);
		DataContext dc = new DataContext ();
		dc.id=datacontextids;
		dc.scope=datacontextss;
		UserType u = new UserType();
		u.id=userids;
		u.scope=userss;
		request.cardId=cardids;
		request.datacontext=dc;
		request.user=u;
		// The XML is built only after all five values are read, so an exception while reading
		// leaves the method before anything is sent.
		String QAORequest_xmlmessage=XMLWriter.writeQAORequestMessage(request);
		out.println("Calling ...");
		// The second argument names the request type. The method returns right after sending and
		// reads no reply itself; the "wait for callback" text only tells the user to expect one.
		sendTextMessage(QAORequest_xmlmessage, "QAORequest", corrid);
		out.println("... Done ... wait for callback ...");
	}

	/**
	 * Same prompt sequence and request class as QAORequest, but serialized through
	 * writeQCHRequestByCardIdMessage and sent under the type name "QCHRequestByCardId".
	 */
	public void QCHRequestByCardId (PrintStream out, BufferedReader in)throws Exception {
		String cardids, datacontextids, datacontextss, userids, userss;
		out.println("QCHRequestByCardId");
		RequestByCardId request= new RequestByCardId ();
		cardids=getData("card id", out, in);
		datacontextids=getData("datacontext id", out, in);
		datacontextss=getData("datacontext scope", out, in);
		userids=getData("user id", out, in);
		userss=getData("user scope", out, in);
		DataContext dc = new DataContext ();
		dc.id=datacontextids;
		dc.scope=datacontextss;
		UserType u= new UserType();
		u.id=userids;
		u.scope=userss;
		request.cardId=cardids;
		request.datacontext=dc;
		request.user=u;
		String QCHRequestByCardId_xmlmessage=XMLWriter.writeQCHRequestByCardIdMessage(request);
		out.println("Calling ...");
		sendTextMessage(QCHRequestByCardId_xmlmessage, "QCHRequestByCardId", corrid);
		out.println("... Done ... wait for callback ...");
	}
	
	/**
	 * Uses RequestByTrackRef, whose key field is TrackingRef rather than cardId; the label passed
	 * to getData for the key is the command name itself.
	 */
	public void QCHRequestByTrackRef (PrintStream out, BufferedReader in)throws Exception {
		String trackingRef, datacontextids, datacontextss, userids, userss;
		out.println("QCHRequestByTrackRef");
		RequestByTrackRef request= new RequestByTrackRef ();
		trackingRef=getData("QCHRequestByTrackRef", out, in);
		datacontextids=getData("datacontext id", out, in);
		datacontextss=getData("datacontext scope", out, in);
		userids=getData("user id", out, in);
		userss=getData("user scope", out, in);
		DataContext dc = new DataContext ();
		dc.id=datacontextids;
		dc.scope=datacontextss;
		UserType u= new UserType();
		u.id=userids;
		u.scope=userss;
		request.TrackingRef=trackingRef;
		request.datacontext=dc;
		request.user=u;	
		String QCHRequestByTrackRef_xmlmessage=XMLWriter.writeQCHRequestByTrackRefMessage(request);
		out.println("Calling ...");
		sendTextMessage(QCHRequestByTrackRef_xmlmessage, "QCHRequestByTrackRef", corrid);
		out.println("... Done ... wait for callback ...");
	}
	
	/**
	 * Mirrors QCHRequestByCardId, differing only in the XMLWriter method and the type name passed
	 * to sendTextMessage.
	 */
	public void QCMRequestByCardId (PrintStream out, BufferedReader in)throws Exception {
		String cardids, datacontextids, datacontextss, userids, userss;
		out.println("QCMRequestByCardId");
		RequestByCardId request = new RequestByCardId ();
		cardids=getData("card id", out, in);
		datacontextids=getData("datacontext id", out, in);
		datacontextss=getData("datacontext scope", out, in);
		userids=getData("user id", out, in);
		userss=getData("user scope", out, in);
		DataContext dc = new DataContext ();
		dc.id=datacontextids;
		dc.scope=datacontextss;
		UserType u= new UserType();
		u.id=userids;
		u.scope=userss;
		request.cardId=cardids;
		request.datacontext=dc;
		request.user=u;
		String QCMRequestByCardId_xmlmessage=XMLWriter.writeQCMRequestByCardIdMessage(request);
		out.println("Calling ...");
		sendTextMessage(QCMRequestByCardId_xmlmessage, "QCMRequestByCardId", corrid);
		out.println("... Done ... wait for callback ...");
	}

	/**
	 * The value read here goes into textualPlasticNumber of a RequestByPAN; QCDRequestByPAN fills
	 * the same field under a different label.
	 */
	public void QCMRequestByPAN (PrintStream out, BufferedReader in)throws Exception {
		String pan, datacontextids, datacontextss, userids, userss;
		out.println("QCMRequestByPAN");
		RequestByPAN request = new RequestByPAN ();
		pan=getData("pan", out, in);
		datacontextids=getData("datacontext id", out, in);
		datacontextss=getData("datacontext scope", out, in);
		userids=getData("user id", out, in);
		userss=getData("user scope", out, in);
		DataContext dc = new DataContext ();
		dc.id=datacontextids;
		dc.scope=datacontextss;
		UserType u= new UserType();
		u.id=userids;
		u.scope=userss;
		request.textualPlasticNumber=pan;
		request.datacontext=dc;
		request.user=u;
		String QCMRequestByPAN_xmlmessage=XMLWriter.writeQCMRequestByPANMessage(request);
		out.println("Calling ...");
		sendTextMessage(QCMRequestByPAN_xmlmessage, "QCMRequestByPAN", corrid);
		out.println("... Done ... wait for callback ...");
	}
	
	/**
	 * Builds the request's datacontext and user, then fills them from the prompts.
	 */
	public void QSURequest(PrintStream out, BufferedReader in)throws Exception {
		out.println("QSURequest");
		RequestByCardId request = new RequestByCardId ();
		// These two assignments must come before the reads below, which write through
		// request.datacontext and request.user; the result has the same shape the other methods
		// build with a local dc and u.
		request.datacontext = new DataContext();
		request.user = new UserType();
		request.cardId=getData("card id", out, in);
		request.datacontext.id=getData("datacontext id", out, in);
		request.datacontext.scope=getData("datacontext scope", out, in);
		request.user.id=getData("user id", out, in);
		request.user.scope=getData("user scope", out, in);
		String QSURequest_xmlmessage=XMLWriter.writeQSURequestMessage(request);
		out.println("Calling ...");
		sendTextMessage(QSURequest_xmlmessage, "QSURequest", corrid);
		out.println("... Done ... wait for callback ...");
	}

	/**
	 * Keyed by account number, stored in cardAccountNumber of a RequestByAccNo; the datacontext
	 * and user parts follow the shared pattern.
	 */
	public void QCDRequestByAccNo (PrintStream out, BufferedReader in)throws Exception {
		String accno, datacontextids, datacontextss, userids, userss;
		out.println("QCDRequestByAccNo");
		RequestByAccNo request =new RequestByAccNo ();
		accno=getData("Account Number", out, in);
		datacontextids=getData("datacontext id", out, in);
		datacontextss=getData("datacontext scope", out, in);
		userids=getData("user id", out, in);
		userss=getData("user scope", out, in);
		DataContext dc = new DataContext ();
		dc.id=datacontextids;
		dc.scope=datacontextss;
		UserType u =new UserType();
		u.id=userids;
		u.scope=userss;
		request.cardAccountNumber=accno;
		request.datacontext=dc;
		request.user=u;
		String QCDRequestByAccNo_xmlmessage=XMLWriter.writeQCDRequestByAccNoMessage(request);
		out.println("Calling ...");
		sendTextMessage(QCDRequestByAccNo_xmlmessage, "QCDRequestByAccNo", corrid);
		out.println("... Done ... wait for callback ...");
	}

	/**
	 * Keyed by cardholder id, stored in cardHolderId of a RequestByCardHolderId; the datacontext
	 * and user parts follow the shared pattern.
	 */
	public void QCDRequestByCardHolderId (PrintStream out, BufferedReader in)throws Exception {
		String cardholderids, datacontextids, datacontextss, userids, userss;
		out.println("QCDRequestByCardHolderId");
		RequestByCardHolderId request= new RequestByCardHolderId ();
		cardholderids=getData("cardholder id", out, in);
		datacontextids=getData("datacontext id", out, in);
		datacontextss=getData("datacontext scope", out, in);
		userids=getData("user id", out, in);
		userss=getData("user scope", out, in);
		DataContext dc = new DataContext ();
		dc.id=datacontextids;
		dc.scope=datacontextss;
		UserType u= new UserType();
		u.id=userids;
		u.scope=userss;
		request.cardHolderId=cardholderids;
		request.datacontext=dc;
		request.user=u;
		String QCDRequestByCardholderId_xmlmessage=XMLWriter.writeQCDRequestByCardholderIdMessage(request);
		out.println("Calling ...");
		// The type name passed here is "QCDRequestByCardholderId" with a lower-case h, matching
		// the XMLWriter method name, so anything keyed on this string must use that spelling.
		sendTextMessage(QCDRequestByCardholderId_xmlmessage, "QCDRequestByCardholderId", corrid);
		out.println("... Done ... wait for callback ...");
	}

	/**
	 * Same RequestByCardId as the QAO, QCH and QCM card-id methods, serialized through
	 * writeQCDRequestByCardIdMessage.
	 */
	public void QCDRequestByCardId (PrintStream out, BufferedReader in)throws Exception {
		String cardids, datacontextids, datacontextss, userids, userss;
		out.println("QCDRequestByCardId");
		RequestByCardId request = new RequestByCardId ();
		cardids=getData("card id", out, in);
		datacontextids=getData("datacontext id", out, in);
		datacontextss=getData("datacontext scope", out, in);
		userids=getData("user id", out, in);
		userss=getData("user scope", out, in);
		DataContext dc = new DataContext ();
		dc.id=datacontextids;
		dc.scope=datacontextss;
		UserType u = new UserType ();
		u.id=userids;
		u.scope=userss;
		request.cardId=cardids;
		request.datacontext=dc;
		request.user=u;
		String QCDRequestByCardId_xmlmessage=XMLWriter.writeQCDRequestByCardIdMessage(request);
		out.println("Calling ...");
		sendTextMessage(QCDRequestByCardId_xmlmessage, "QCDRequestByCardId", corrid);
		out.println("... Done ... wait for callback ...");
	}

	/**
	 * Same RequestByPAN as QCMRequestByPAN, with the label "plastic number" instead of "pan" for
	 * the key value.
	 */
	public void QCDRequestByPAN(PrintStream out, BufferedReader in)throws Exception {
		String pan, datacontextids, datacontextss, userids, userss;
		out.println("QCDRequestByPAN");
		RequestByPAN request = new RequestByPAN();
		pan=getData("plastic number", out, in);
		datacontextids=getData("datacontext id", out, in);
		datacontextss=getData("datacontext scope", out, in);
		userids=getData("user id", out, in);
		userss=getData("user scope", out, in);
		DataContext dc = new DataContext ();
		dc.id=datacontextids;
		dc.scope=datacontextss;
		UserType u= new UserType();
		u.id=userids;
		u.scope=userss;
		request.textualPlasticNumber=pan;
		request.datacontext=dc;
		request.user=u;
		String QCDRequestByPAN_xmlmessage=XMLWriter.writeQCDRequestByPANMessage(request);
		out.println("Calling ...");
		sendTextMessage(QCDRequestByPAN_xmlmessage, "QCDRequestByPAN", corrid);
		out.println("... Done ... wait for callback ...");
	}

	/**
	 * One client instance serves every command for the whole session, so each send goes through
	 * the same inherited sendTextMessage on the same object.
	 */
	public static void main(String[] args) throws Exception {
		QueryTestClient test = new QueryTestClient();
		PrintStream stdout= System.out;
		try {
			BufferedReader stdin= new BufferedReader(new InputStreamReader(System.in));
			boolean done=false;
			// The loop ends only when doTask returns true or an exception escapes to the catch
			// below.
			while(!done){
				stdout.println("Ready...Enter command or 'help'");
				// The command is compared with equalsIgnoreCase, so "qsurequest" and "QSUREQUEST"
				// both run QSURequest; the order of the branches does not matter because no two
				// names are equal ignoring case.
				String task = getData("Command", stdout, stdin);
				// Matching is on the whole string after case folding, with no trimming in this
				// method, so text with extra characters falls through to doTask.
				if(task.equalsIgnoreCase(QAOREQUEST_CMD))
					test.QAORequest(stdout, stdin);
				else if(task.equalsIgnoreCase(QCHREQUESTBYCARDID_CMD))
					test.QCHRequestByCardId(stdout, stdin);
				else if(task.equalsIgnoreCase(QCHREQUESTBYTRACKREF_CMD))
					test.QCHRequestByTrackRef(stdout, stdin);
				else if(task.equalsIgnoreCase(QCMREQUESTBYPAN_CMD))
					test.QCMRequestByPAN(stdout, stdin);
				else if(task.equalsIgnoreCase(QCMREQUESTBYCARDID_CMD))
					test.QCMRequestByCardId(stdout, stdin);
				else if(task.equalsIgnoreCase(QSUREQUEST_CMD))
					test.QSURequest(stdout, stdin);
				else if(task.equalsIgnoreCase(QCDREQUESTBYACCNO_CMD))
					test.QCDRequestByAccNo(stdout, stdin);
				else if(task.equalsIgnoreCase(QCDREQUESTBYCARDHOLDERID_CMD))
					test.QCDRequestByCardHolderId(stdout, stdin);
				else if(task.equalsIgnoreCase(QCDREQUESTBYCARDID_CMD))
					test.QCDRequestByCardId(stdout, stdin);
				else if(task.equalsIgnoreCase(QCDREQUESTBYPAN_CMD))
					test.QCDRequestByPAN(stdout, stdin);
				else
					done=test.doTask(task, cmdHelp);
			}
		} catch (Exception ex) {
			// The try encloses the whole loop, so any exception from a command, including a failed
			// send, prints its stack trace to the console stream and ends main instead of
			// returning to the prompt.
			ex.printStackTrace(stdout);
		}

	}

}
