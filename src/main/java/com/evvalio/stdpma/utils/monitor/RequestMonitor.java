/*
 * Builds console reports of card requests stored in the database and prints them to standard
 * output. Each public method opens a unit of work from SessionManagerNonTx, runs one or more
 * EclipseLink queries through the private helpers, formats every match with printRequest and
 * commits, then releases the session in a finally block. The request type for each row comes from
 * a separate SQL query on the REQUESTS table. The time-period and by-state reports first read
 * their parameters from the console; tracking-id lookup reads a tracking id, and input errors
 * print a message and return before any session is opened.
 */
package com.evvalio.stdpma.utils.monitor;

import com.evvalio.pma.card.SoftCard;
import com.evvalio.pma.card.partactions.CardRequest;
import com.evvalio.pma.card.partactions.RequestPartDetails;
import com.evvalio.pma.product.PMAProduct;
import com.evvalio.pma.request.IssuerCardRequest;
import com.evvalio.pma.request.Request;
import com.evvalio.pma.request.operations.DeleteDeliveryPackageRequest;
import com.evvalio.pma.request.operations.QueryInstalledPartRequest;
import com.evvalio.pma.request.operations.SetCardStatusRequest;
import com.evvalio.pma.request.operations.UpdateCardHolderRequest;
import com.evvalio.pma.request.statemachine.CardRequestState;
import com.evvalio.pma.request.statemachine.CardRequestStateTable;
import com.evvalio.pma.request.updaterequest.UpdateCardRequest;
import com.evvalio.pma.request.uploadrequest.ExternalRequest;
import com.evvalio.pma.request.workflow.BaseRequestWorkflow;
import com.evvalio.pma.request.workflow.RequestStateTransition;
import com.evvalio.pma.request.workflow.Workflow;
import com.evvalio.standardinfrastructure.database.SessionManagerNonTx;
import com.evvalio.standardinfrastructure.distributedworkflow.WorkflowServices;

import java.io.BufferedReader;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.Vector;

import org.eclipse.persistence.expressions.Expression;
import org.eclipse.persistence.expressions.ExpressionBuilder;
import org.eclipse.persistence.queries.DataReadQuery;
import org.eclipse.persistence.sessions.DatabaseRecord;
import org.eclipse.persistence.sessions.UnitOfWork;

/**
 * Has no fields apart from the shared static query, so instances are interchangeable and each
 * report method stands on its own.
 */
public class RequestMonitor {

	/**
	 * Built once when the class loads and reused for every getRequestType call, so every instance
	 * shares the same prepared query object.
	 */
	private static final DataReadQuery requestTypeQuery;
	
	static {
        String requestTypeSql = "select REQUEST_TYPE from REQUESTS where TRACKING_ID = #trackingID";
        requestTypeQuery = new DataReadQuery();
        requestTypeQuery.setSQLString(requestTypeSql);
        // The argument name must match the #trackingID marker in the SQL, because the value passed
        // at execution is bound by this name.
        requestTypeQuery.addArgument("trackingID");
        // Binding makes the tracking id a bound parameter rather than text spliced into the SQL
        // string.
        requestTypeQuery.bindAllParameters();		
    }
    public RequestMonitor() {
    }    
    
    /**
     * List all the outstanding requests in the system.
     */
    @SuppressWarnings("unchecked")
	public void listOutstandingRequests() {
            // Every report is built up in this buffer and printed in one piece, so nothing reaches
            // the console until all requests have been formatted.
            StringBuffer s = new StringBuffer();
            // The unit of work is obtained before the try, so release in the finally runs only
            // when a session was actually handed out.
            UnitOfWork uow = SessionManagerNonTx.getUnitOfWork();
            try
            {
            
            // Issuer and update requests are separate mapped classes, so each is queried on its
            // own and printed in that order: all issuer requests, then all update requests.
            Vector<IssuerCardRequest> issuer_requests = getUnfinshedRequests(uow, IssuerCardRequest.class);
            Vector<UpdateCardRequest> update_requests = getUnfinshedRequests(uow, UpdateCardRequest.class);
            
            if( issuer_requests != null && !issuer_requests.isEmpty() ) {
                for (int x=0;x<issuer_requests.size();x++) {
                    IssuerCardRequest r = issuer_requests.elementAt(x);
                    // Each request costs one extra SQL round trip here to fetch its type text.
                    String type = getRequestType(uow,r.getTrackingId());
                    // Verbose output is used here, so every state transition is listed, not just
                    // the creation date and current state.
                    s.append(printRequest(uow,r,type,true));
                }
            }
            
            if( update_requests != null && !update_requests.isEmpty() ) {
                for (int x=0;x<update_requests.size();x++) {
                    UpdateCardRequest r = update_requests.elementAt(x);
                    String type = getRequestType(uow,r.getTrackingId());
                    s.append(printRequest(uow,r,type,true));
                }                
            }
            
            // With no matches the buffer is empty and only a blank line is printed.
            System.out.println(s.toString());
            // Commit comes after printing, so the report is already on the console if the commit
            // throws.
            uow.commit();
            }
            finally
            {
            // Runs whether the queries succeed or throw, so the session is given back in both
            // cases.
            SessionManagerNonTx.release();
            }
            return;
    }
    
    /**
     * Return the list of request that occured between two times.
     */
    @SuppressWarnings("unchecked")
	public void requestsDuringTimePeriod() {
		
        StringBuffer s = new StringBuffer();
        Timestamp timestamp_from = null;
        Timestamp timestamp_to = null;

        try {
            // SHORT date and time styles in the default locale; the prompt text shows the shape
            // this yields, and input in another shape fails parse and prints the parse error.
            DateFormat dateformat = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT);

            BufferedReader in = Monitor.input();
            System.out.print("Time from (MM/DD/YY HH:MM [AM/PM]) : ");
            String time_from = in.readLine().trim();
            // Timestamp keeps the parsed millisecond value so it can be compared against timestamp
            // columns in the queries below.
            timestamp_from = new Timestamp(dateformat.parse(time_from).getTime());

            System.out.print("Time to (MM/DD/YY HH:MM [AM/PM]) : ");
            String time_to = in.readLine().trim();
            timestamp_to = new Timestamp(dateformat.parse(time_to).getTime());
            
        }
        catch(java.text.ParseException ex) {
            System.out.println("Failed to parse date : "+ex.getMessage());
            return;
        }
        catch(java.io.IOException ex) {
            System.out.println("IO Exception occurred : "+ex.getMessage());
            return;
        }
        catch(java.lang.NumberFormatException | NullPointerException ex) {
            System.out.println("Bad tracking id");
            return;
        }
		
		// Reached only when both timestamps parsed; every catch above returns before a session is
		// opened.
		UnitOfWork uow = SessionManagerNonTx.getUnitOfWork();
		try
		{
		        
		// Selects transitions whose m_tostate is 20 and whose event date lies in the period; the
		// raw type is cast element by element below.
		Vector transitions = getRequestStateTransitions(uow, 
				timestamp_from, timestamp_to);
		
		if( transitions != null ) {
			for (int x=0;x<transitions.size();x++) {
				RequestStateTransition t = (RequestStateTransition)transitions.elementAt(x);

				// The workflow owned by the transition is the link used to find the request it
				// belongs to.
				Workflow w = t.get_tl_workflow();
								
				// Only IssuerCardRequest rows are found this way, matched on their
				// requeststatehistory reference to this workflow.
				Vector requests = getRequestsByWorkflow(uow,w);
				
				if( requests != null ) {
					for (int y=0;y<requests.size();y++) {
						Request r = (Request)requests.elementAt(y);
						
			            String type = getRequestType(uow,r.getTrackingId());
			            s.append(printRequest(uow,r,type,false));						
					}
				}
			}
		}
		
                // The remaining five request classes are selected by the date in their request
                // description instead of by state transitions, one query per class, printed in
                // this fixed order.
                Vector requests = getReportableRequests(uow, SetCardStatusRequest.class, 
                                timestamp_from, timestamp_to);
                if( requests != null ) {
                    for (int x=0;x<requests.size();x++) {
                        SetCardStatusRequest r = (SetCardStatusRequest)requests.elementAt(x);
                        String type = getRequestType(uow,r.getTrackingId());
                        s.append(printRequest(uow,r,type,false));						
                    }
                }
        
                requests = getReportableRequests(uow, UpdateCardHolderRequest.class, 
                                timestamp_from, timestamp_to);
                if( requests != null ) {
                    for (int x=0;x<requests.size();x++) {
                        UpdateCardHolderRequest r = (UpdateCardHolderRequest)requests.elementAt(x);
                        String type = getRequestType(uow,r.getTrackingId());
                        s.append(printRequest(uow,r,type,false));						
                    }                    
                }     

                requests = getReportableRequests(uow, DeleteDeliveryPackageRequest.class, 
                                timestamp_from, timestamp_to);
                if( requests != null ) {
                    for (int x=0;x<requests.size();x++) {
                        DeleteDeliveryPackageRequest r = (DeleteDeliveryPackageRequest)requests.elementAt(x);
                        String type = getRequestType(uow,r.getTrackingId());
                        s.append(printRequest(uow,r,type,false));						
                    }                    
                }     
                
                requests = getReportableRequests(uow, QueryInstalledPartRequest.class, 
                                timestamp_from, timestamp_to);
                if( requests != null ) {
                    for (int x=0;x<requests.size();x++) {
                        QueryInstalledPartRequest r = (QueryInstalledPartRequest)requests.elementAt(x);
                        String type = getRequestType(uow,r.getTrackingId());
                        s.append(printRequest(uow,r,type,false));						
                    }                    
                }     
                
                requests = getReportableRequests(uow, ExternalRequest.class, 
                                timestamp_from, timestamp_to);
                if( requests != null ) {
                    for (int x=0;x<requests.size();x++) {
                        ExternalRequest r = (ExternalRequest)requests.elementAt(x);
                        String type = getRequestType(uow,r.getTrackingId());
                        s.append(printRequest(uow,r,type,false));						
                    }                    
                }                
        
                // Output is non-verbose, so each request shows its creation date and current state
                // but not each transition.
                System.out.println(s.toString());

                uow.commit();
		}
		finally
		{
                SessionManagerNonTx.release();
		}
    }
    
    /**
     * Return a requests with the give tracking id.
     */
    @SuppressWarnings("unchecked")
	public void retrieveRequestByTrackingId() {
        // Stays null only if input failed, and every catch path returns before it is used.
        String trackingId = null;
        StringBuffer s = new StringBuffer();
        
        try {
            BufferedReader in = Monitor.input();
            System.out.print("Tracking Id : ");
            // Surrounding spaces are trimmed so the value compares equal to the stored tracking
            // id.
            trackingId = in.readLine().trim();
        }
        catch(java.io.IOException ex) {
            System.out.println("IO Exception occurred : "+ex.getMessage());
            return;
        }
        catch(java.lang.NumberFormatException | NullPointerException ex) {
            System.out.println("Bad tracking id");
            return;
        }
        
        UnitOfWork uow = SessionManagerNonTx.getUnitOfWork();
        try
        {
        
        // Querying the base Request class lets EclipseLink return matches from any mapped
        // subclass, so one lookup covers every request kind.
        Vector requests = getRequestsByTrackingId(uow,trackingId,Request.class);
        if( requests != null && !requests.isEmpty() ) {
            for (int x=0;x<requests.size();x++) {
                Request r = (Request)requests.elementAt(x);
                String type = getRequestType(uow,r.getTrackingId());
                s.append( printRequest(uow,r,type,true) );
            }
        }
        else {
            // Printed when the query returns null or an empty vector; the id is quoted so a blank
            // entry shows as ''.
            s.append("No requests found for tracking id '"+trackingId+"'");
        }
        
        System.out.println(s.toString());

        uow.commit();
        }
        finally
        {
        SessionManagerNonTx.release();
        }
    }

    /**
     * Return a request with the give tracking id.
     */    
	@SuppressWarnings("unchecked")
	private Vector getRequestsByTrackingId(UnitOfWork uow, String trackingId, Class classname) {
        // trackingid is a mapped attribute name on the queried class, not a column name, so
        // renaming the attribute breaks this query.
        ExpressionBuilder builder = new ExpressionBuilder();
        // Exact equality, so case and embedded spaces must match the stored value.
        Expression expression = builder.get("trackingid").equal(trackingId);
        Vector requests = uow.readAllObjects(classname, expression);        
        return requests;
    }
    
    /**
     * Return the requests whose description date lies between the two times.
     */        
    @SuppressWarnings("unchecked")
	private Vector getReportableRequests(UnitOfWork uow,
                    Class classname, Timestamp from, Timestamp to) {

        ExpressionBuilder builder = new ExpressionBuilder();
        // Navigates from the request to its requestdescription and compares that object's date;
        // BETWEEN includes both end points.
        Expression expression = builder.get("requestdescription").get("date").between(from, to);
        Vector requests = uow.readAllObjects(classname, expression);        
        return requests;
    }
    

    /**
     * Return the request related to the given workflow.
     */    
	@SuppressWarnings("unchecked")
	private Vector getRequestsByWorkflow(UnitOfWork uow,Workflow w) {
		ExpressionBuilder builder = new ExpressionBuilder();
        // Compares the requeststatehistory reference with the given workflow object, which
        // EclipseLink turns into a primary key match.
        Expression expression = builder.get("requeststatehistory").equal(w);
        Vector requests = uow.readAllObjects(IssuerCardRequest.class, expression);
        return requests;
	}
	
    /**
     * Return the request type for the given tracking id.
     */
    private String getRequestType(UnitOfWork uow,String trackingId) {		
                
        // Falls back to "Unknown" both when no row exists and when the row has no values.
        String type;
        Vector arguments = new Vector();
        arguments.add(trackingId);
        // The query runs on the unit of work from WorkflowServices rather than on the uow
        // argument, and returns a Vector of DatabaseRecord rows.
        Vector result = (Vector)WorkflowServices.getUnitOfWork().executeQuery(requestTypeQuery, arguments);
        
        if( result != null && !result.isEmpty() ) {
            // Only the first row is read; tracking ids with several rows still yield a single
            // type.
            DatabaseRecord row = (DatabaseRecord)result.elementAt(0);
            // The select lists only REQUEST_TYPE, so the first value of the row is that column.
            Vector values = row.getValues();
            if( values != null && !values.isEmpty() )
                type = (String)values.elementAt(0);
            else
                type = "Unknown";
        }
        else {
            type = "Unknown";
        }
        
        return type;
    }
    
    /**
     * Return the list of all the requests for the given state.
     */    
	@SuppressWarnings("unchecked")
	private Vector getRequestsByState(UnitOfWork uow,int state,Class classname) {
        // _state holds the raw integer state, so the caller passes the number entered at the
        // console directly.
        ExpressionBuilder builder = new ExpressionBuilder();
        Expression expression = builder.get("_state").equal(state);
        Vector requests = uow.readAllObjects(classname, expression);
        return requests;
    }
    
    /**
     * Return the requests in the given waiting state.
     */    
    @SuppressWarnings("unchecked")
	private Vector getWaitingRequests(UnitOfWork uow,Class classname,int state) {
        // Same _state equality as getRequestsByState, with the class and state arguments in the
        // opposite order.
        ExpressionBuilder builder = new ExpressionBuilder();
        Expression expression = builder.get("_state").equal(state);
        Vector requests = uow.readAllObjects(classname, expression);
        return requests;
    }
    
    /**
     * Return the list of all in progress requests (not finished).
     */    
    @SuppressWarnings("unchecked")
	private Vector getUnfinshedRequests(UnitOfWork uow,Class classname) {
        // A request is unfinished when its state differs from all four terminal or waiting states
        // below.
        ExpressionBuilder builder = new ExpressionBuilder();
        Expression expression1 = builder.get("_state").notEqual(BaseRequestWorkflow.AWAITING_SDS_STATE);
        Expression expression2 = builder.get("_state").notEqual(CardRequestStateTable.DELIVERED);
        Expression expression3 = builder.get("_state").notEqual(CardRequestStateTable.ENDED);
        Expression expression4 = builder.get("_state").notEqual(CardRequestStateTable.FAILED);
        // The nested and chains all four conditions; for example a request whose _state is ENDED
        // fails the third test, so the whole condition is false and it is left out.
        Vector requests = uow.readAllObjects(classname, expression1.and(expression2.and(expression3.and(expression4)))); 
        return requests;
    }    

    /**
     * Return request state transitions.
     */    
	@SuppressWarnings("unchecked")
	private Vector getRequestStateTransitions(UnitOfWork uow,Timestamp from,Timestamp to) {
		ExpressionBuilder builder = new ExpressionBuilder();
        // Only transitions that end in state 20 are picked, and the period bounds are inclusive.
        Expression expression1 = builder.get("m_tostate").equal(20);
        Expression expression2 = builder.get("m_eventdate").between(from,to);
        Vector requests = uow.readAllObjects(RequestStateTransition.class, expression1.and(expression2));
        return requests;
	}

    /**
     * Return the list of all the requests in state 100.
     */    
    @SuppressWarnings("unchecked")
	private Vector getWaitingSDSRequests(UnitOfWork uow,Class classname) {
        // Filters on BaseRequestWorkflow.AWAITING_SDS_STATE, which getUnfinshedRequests excludes,
        // so the two reports never share a request.
        ExpressionBuilder builder = new ExpressionBuilder();
        Expression expression1 = builder.get("_state").equal(BaseRequestWorkflow.AWAITING_SDS_STATE);
        Vector requests = uow.readAllObjects(classname, expression1);        
        return requests;
    }        
    
    /**
     * Extract most common fields from the request.
     */
    @SuppressWarnings("unchecked")
	private StringBuffer printRequest(UnitOfWork uow,Request r,String requestType, boolean verbose) {
        // A fresh buffer per request, appended by the caller, so one request's block can be built
        // and added as a unit.
        StringBuffer s = new StringBuffer();

        s.append("------------------------------------------------------------\n"); 
        s.append("Primary Key               : "+r.getPrimaryKey()+"\n");
        s.append("Tracking Id               : "+r.getTrackingId()+"\n");
        // The area and its scope must be non-null here, or these chained calls throw and the whole
        // report stops.
        s.append("Scope                     : "+r.getArea().getScope().getName()+"\n");   
        s.append("Area                      : "+r.getArea().getName()+"\n");
        s.append("Request Type              : "+requestType+"\n");
        
        if( r instanceof SetCardStatusRequest ) {
            SetCardStatusRequest scsr = (SetCardStatusRequest)r;
            s.append("Description               : "+scsr.getRequestDescription().getDescription()+"\n");
            // This Date line is appended with a trailing newline, so the next field starts on
            // its own line.
            s.append("Date                      : "+new Date(scsr.getRequestDescription().getDate()).toString()+"\n" );
        }
        
        // Casting through Object keeps this check compiling whatever static relation Request and
        // BaseRequestWorkflow have.
        if( (Object)r instanceof BaseRequestWorkflow ) {
            BaseRequestWorkflow scsr = (BaseRequestWorkflow)(Object)r;
            // awaitingEvent is printed as returned, so its text form depends on that method's
            // return type.
            s.append("Waiting                   : "+scsr.awaitingEvent()+"\n");
        }        
    
        if( r instanceof UpdateCardHolderRequest ) {
            UpdateCardHolderRequest scsr = (UpdateCardHolderRequest)r;
            s.append("Description               : "+scsr.getRequestDescription().getDescription()+"\n");
            s.append("Date                      : "+new Date(scsr.getRequestDescription().getDate()).toString()+"\n" );
        }
        
        if( r instanceof DeleteDeliveryPackageRequest ) {
            DeleteDeliveryPackageRequest scsr = (DeleteDeliveryPackageRequest)r;
            s.append("Description               : "+scsr.getRequestDescription().getDescription()+"\n");
            s.append("Date                      : "+new Date(scsr.getRequestDescription().getDate()).toString()+"\n" );
        }
        
        if( r instanceof QueryInstalledPartRequest ) {
            QueryInstalledPartRequest scsr = (QueryInstalledPartRequest)r;
            s.append("Description               : "+scsr.getRequestDescription().getDescription()+"\n");
            s.append("Date                      : "+new Date(scsr.getRequestDescription().getDate()).toString()+"\n" );
        }
        
        if( r instanceof ExternalRequest ) {
            ExternalRequest scsr = (ExternalRequest)r;
            s.append("Description               : "+scsr.getRequestDescription().getDescription()+"\n");
            s.append("Date                      : "+new Date(scsr.getRequestDescription().getDate()).toString()+"\n" );
        }
        
        // Looks up the card request by scope and tracking id; when none is found the card, part
        // and transition sections are all skipped.
        CardRequest cr = Request.locateCardRequest(uow, r.getArea().getScope(), r.getTrackingId());

        if( cr != null ) {
            
            // A card request may exist before a card is linked, which gives the "not yet assigned"
            // line instead of card details.
            SoftCard card = cr.getSoftCard();
            if( card != null ) {
                String cardid = card.getCardId();
                if( cardid != null )
                    s.append("Related softcard id       : "+cardid+"\n");    
                else
                    s.append("Related softcard id       : not yet assigned\n");
                
                // The plastic number line is simply omitted when it is null, unlike the card id,
                // which prints a placeholder.
                String pan = card.getPlasticNumber();
                if( pan != null )    
                    s.append("Related softcard pan      : "+pan+"\n");
                
                // Product details are printed only once a product is installed on the card.
                PMAProduct product = card.getInstalledPMAProduct();
                if( product != null )
                    s.append("Installed product         : "+product.getName()+" (id:"+product.getId()+" ver:"+product.getVersion()+")\n");
            }
            else {
                s.append("Softcard not yet assigned\n");
            }

            // One line per part detail, in the iterator's order, with the numeric action
            // translated to a word.
            Iterator rpd = cr.getProductPartDetails().getRequestPartDetails();
            while(rpd.hasNext()) {
                RequestPartDetails detail = (RequestPartDetails)rpd.next();
                s.append("Request part              : Action["+translatePartAction(detail.getAction())+"] Part["+detail.getProductPartId()+"]\n");
            }
            
            Iterator i = cr.getRequestStateTransitions();
            
            // Marks the first transition from the iterator, whose date is reported as the creation
            // date.
            boolean first = true;
            
            for (;i.hasNext();) {
                RequestStateTransition trans = (RequestStateTransition)i.next();
                
                if( first ) {
                    s.append("Date created              : "+new Date(trans.getDate())+"\n");
                    first = false;
                }
                
                // Non-verbose reports still walk every transition so they can reach the last one
                // for the current state.
                if( verbose ) {
                    s.append("Transition                : "+CardRequestState.StatetoString(trans.getFromState())+" -> "+CardRequestState.StatetoString(trans.getToState())+"\n");
                    s.append("\tDate              : "+new Date(trans.getDate())+"\n");
                    s.append("\tDescription       : "+trans.getDescription()+"\n");
                }
                
                // The last transition's target state is taken as the current state; with
                // transitions A to B, B to C and C to D it prints D, and with none it prints no
                // state line.
                if( !i.hasNext() ) {
                    s.append("Request current state     : "+CardRequestState.StatetoString(trans.getToState())+"\n");
                }
            }
                                    
        }        
        
        // A blank line before the closing rule and two newlines after it separate this block from
        // the next.
        s.append("\n------------------------------------------------------------\n\n");            
        return s;
    }    

    /**
     * Convert part action as integer to string.
     */
    private String translatePartAction(int action) {
        // Maps the numeric part action to a label; for example 2 gives "Delete", and any value
        // outside 0 to 3, such as 7, gives "Unknown".
        switch(action) {
            case 0 : return "Add";
            case 1 : return "Update";
            case 2 : return "Delete";
            case 3 : return "None";
            default : return "Unknown";
        }
    }
    
    /**
     * Return all the requests in the given state.
     */
    public void retrieveRequestByState() {
            // Stays 0 only if input failed, and those paths return before the query runs.
            int state = 0;
            StringBuffer s = new StringBuffer();

            try {
                BufferedReader in = Monitor.input();
                System.out.print("State : ");
                // Parses a decimal integer after trimming, so " 42 " gives 42 while "abc" or an
                // empty line throws NumberFormatException.
                state = new Integer(in.readLine().trim()).intValue();
            }
            catch(java.io.IOException ex) {
                System.out.println("IO Exception occurred : "+ex.getMessage());
                return;
            }
            catch(java.lang.NumberFormatException | NullPointerException ex) {		
                System.out.println("Bad state");
                return;
            }  

            // The session is opened only after a valid state number has been read.
            UnitOfWork uow = SessionManagerNonTx.getUnitOfWork();
            try
            {

            Vector issuer_requests = getRequestsByState(uow,state,IssuerCardRequest.class);
            Vector update_requests = getRequestsByState(uow,state,UpdateCardRequest.class);

            // The "No requests found" message appears only when both lists are null or empty;
            // otherwise each non-empty list is printed in turn.
            if( (issuer_requests != null && !issuer_requests.isEmpty()) || 
                (update_requests != null && !update_requests.isEmpty()) ) {

                if( issuer_requests != null && !issuer_requests.isEmpty() ) {
                    for (int x=0;x<issuer_requests.size();x++) {
                        Request r = (Request)issuer_requests.elementAt(x);
                        String type = getRequestType(uow,r.getTrackingId());
                        s.append( printRequest(uow,r,type,false) );
                    }
                }

                if( update_requests != null && !update_requests.isEmpty() ) {
                    for (int x=0;x<update_requests.size();x++) {
                        Request r = (Request)update_requests.elementAt(x);
                        String type = getRequestType(uow,r.getTrackingId());
                        s.append( printRequest(uow,r,type,false) );
                    }                
                }

            }
            else {
                // Echoes the number as parsed, so input " 007 " is shown as '7'.
                s.append("No requests found in state '"+state+"'");
            }

            System.out.println(s.toString());

            uow.commit();
            }
            finally
            {
            SessionManagerNonTx.release();
            }
    }
    
    /**
     * Return requests that are waiting on the SDS to come on line.
     */    
    @SuppressWarnings("unchecked")
	public void retrieveAwaitingSDSRequests() {
        // Takes no input, so the session can be opened straight away.
        StringBuffer s = new StringBuffer();

        UnitOfWork uow = SessionManagerNonTx.getUnitOfWork();
        try
        {

        // Both classes are queried for the AWAITING_SDS_STATE value and printed issuer first, then
        // update.
        Vector issuer_requests = getWaitingSDSRequests(uow,IssuerCardRequest.class);
        Vector update_requests = getWaitingSDSRequests(uow,UpdateCardRequest.class);

        if( issuer_requests != null && !issuer_requests.isEmpty() ) {
            for (int x=0;x<issuer_requests.size();x++) {
                IssuerCardRequest r = (IssuerCardRequest)issuer_requests.elementAt(x);
                String type = getRequestType(uow,r.getTrackingId());
                // Non-verbose output, so each request shows only its creation date and current
                // state, not every transition.
                s.append( printRequest(uow,r,type,false) );
            }
        }

        if( update_requests != null && !update_requests.isEmpty() )  {
            for (int x=0;x<update_requests.size();x++) {
                UpdateCardRequest r = (UpdateCardRequest)update_requests.elementAt(x);
                String type = getRequestType(uow,r.getTrackingId());
                s.append( printRequest(uow,r,type,false) );
            }    
        }

        // An empty buffer here means no request of either class was waiting, and only a blank line
        // is printed.
        System.out.println(s.toString());

        uow.commit();
        }
        finally
        {
        SessionManagerNonTx.release();
        }
    }
    
    /**
     * Return the requests that are waiting on an event.
     */
    @SuppressWarnings("unchecked")
	public void retrieveWaitingRequests() {
        // Unlike the SDS report, this one lists every transition of each waiting request.
        StringBuffer s = new StringBuffer();

        UnitOfWork uow = SessionManagerNonTx.getUnitOfWork();
        try
        {

        // Both classes are filtered on BaseRequestWorkflow.AWAITING_EVENT_STATE through the shared
        // _state equality helper.
        Vector issuer_requests = getWaitingRequests(uow, IssuerCardRequest.class, BaseRequestWorkflow.AWAITING_EVENT_STATE);
        Vector update_requests = getWaitingRequests(uow, UpdateCardRequest.class, BaseRequestWorkflow.AWAITING_EVENT_STATE);    
        
        if( issuer_requests != null && !issuer_requests.isEmpty() ) {
            for (int x=0;x<issuer_requests.size();x++) {
                IssuerCardRequest icr = (IssuerCardRequest)issuer_requests.elementAt(x);
                String type = getRequestType(uow,icr.getTrackingId());

                // Verbose output adds each transition's states, date and description beneath the
                // request.
                s.append( printRequest(uow,icr,type,true) );
            }
        }
        
        
        if( update_requests != null && !update_requests.isEmpty() )  {
            for (int x=0;x<update_requests.size();x++) {
                UpdateCardRequest icr = (UpdateCardRequest)update_requests.elementAt(x);
                String type = getRequestType(uow,icr.getTrackingId());

                s.append( printRequest(uow,icr,type,true) );
            }    
        }

        System.out.println(s.toString());
        // Commit follows printing, and the release below runs even if a query or the commit
        // throws.
        uow.commit();
        }
        finally
        {
        SessionManagerNonTx.release();
        }
    }
    
}
