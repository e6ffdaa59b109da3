/*
 * Builds and prints a text report of card request workflows matched by
 * RequestWorkflowFinder.findAllNotComplete(), covering create, renew, replace and update requests
 * in that order. listPendingWorkflows opens a non-transactional unit of work and fetches each
 * request type through getPendingWorkflows, a cursored read-all query. It appends one block per
 * request, formatted by printRequest through a thin per-type adapter. The whole report goes to
 * standard output in one write after all four queries, and the session is released in a finally
 * block.
 */
package com.evvalio.stdpma.utils.monitor;

import com.evvalio.pma.card.SoftCard;
import com.evvalio.pma.request.createrequest.CreateCardRequest;
import com.evvalio.pma.request.renewrequest.RenewCardRequest;
import com.evvalio.pma.request.replacerequest.ReplaceCardRequest;
import com.evvalio.pma.request.statemachine.CardRequestState;
import com.evvalio.pma.request.updaterequest.UpdateCardRequest;
import com.evvalio.pma.request.workflow.RequestWorkflowFinder;
import com.evvalio.standardinfrastructure.database.CursoredStreamIterator;
import com.evvalio.standardinfrastructure.database.SessionManagerNonTx;
import com.evvalio.standardinfrastructure.multiissuer.Area;
import com.evvalio.standardinfrastructure.workflow.Workflow;

import java.math.BigDecimal;
import java.util.Vector;

import org.eclipse.persistence.expressions.Expression;
import org.eclipse.persistence.queries.CursoredStream;
import org.eclipse.persistence.queries.ReadAllQuery;
import org.eclipse.persistence.sessions.UnitOfWork;

public class WorkflowMonitor
{

	/**
	 * Any exception from a query or formatter skips both the print and the commit, so a partial
	 * report is never shown; the finally block still releases the session.
	 */
	public void listPendingWorkflows()
	{
		StringBuffer s = new StringBuffer();
		UnitOfWork uow = SessionManagerNonTx.getUnitOfWork();
		try
		{
		// Casting each element to the request class is valid because getPendingWorkflows sets that
		// same class as the query's reference class.
		Vector workflows = getPendingWorkflows(uow, CreateCardRequest.class, RequestWorkflowFinder.findAllNotComplete());
		for (int x = 0; x < workflows.size(); x++)
		{
			CreateCardRequest c = (CreateCardRequest)workflows.elementAt(x);
			s.append(printCreateWorkflow(c));
		}
		workflows = getPendingWorkflows(uow, RenewCardRequest.class, RequestWorkflowFinder.findAllNotComplete());
		for (int x = 0; x < workflows.size(); x++)
		{
			RenewCardRequest r = (RenewCardRequest)workflows.elementAt(x);
			s.append(printRenewWorkflow(r));
		}
		workflows = getPendingWorkflows(uow, ReplaceCardRequest.class, RequestWorkflowFinder.findAllNotComplete());
		for (int x = 0; x < workflows.size(); x++)
		{
			ReplaceCardRequest r = (ReplaceCardRequest)workflows.elementAt(x);
			s.append(printReplaceWorkflow(r));
		}
		workflows = getPendingWorkflows(uow, UpdateCardRequest.class, RequestWorkflowFinder.findAllNotComplete());
		for (int x = 0; x < workflows.size(); x++)
		{
			UpdateCardRequest r= (UpdateCardRequest)workflows.elementAt(x);
			s.append(printUpdateWorkflow(r));
		}
		// Printing once here, rather than inside each loop, keeps a report with many requests as a
		// single write to standard output.
		System.out.println(s.toString());
		uow.commit();
		}
		finally
		{
		// This runs on success and on failure, so the session obtained above is given back even
		// when a query throws.
		SessionManagerNonTx.release();
		}
	}

	/**
	 * Each adapter pulls the same twelve values from its request type; only the label passed as
	 * kind differs.
	 */
	private StringBuffer printUpdateWorkflow(UpdateCardRequest r) 
	{
		return printRequest("an update",r.getArea(),r.getPrimaryKey(),r.getPriority(),r.getState(),
							r.getTrackingId(),r.isPersistent(),r.isSuccessful(),r.getSoftCard(),
							r.isComplete(),r.awaitingEvent(),r.getRequiredResources());
	}

	private StringBuffer printReplaceWorkflow(ReplaceCardRequest r) 
	{
		return printRequest("a replace",r.getArea(),r.getPrimaryKey(),r.getPriority(),r.getState(),
			r.getTrackingId(),r.isPersistent(),r.isSuccessful(),r.getSoftCard(),
			r.isComplete(),r.awaitingEvent(),r.getRequiredResources());
	}

	private StringBuffer printRenewWorkflow(RenewCardRequest r) 
	{
		return printRequest("a renew",r.getArea(),r.getPrimaryKey(),r.getPriority(),r.getState(),
			r.getTrackingId(),r.isPersistent(),r.isSuccessful(),r.getSoftCard(),
			r.isComplete(),r.awaitingEvent(),r.getRequiredResources());
	}

	private StringBuffer printCreateWorkflow(CreateCardRequest c) 
	{
		return printRequest("a create",c.getArea(),c.getPrimaryKey(),c.getPriority(),c.getState(),
			c.getTrackingId(),c.isPersistent(),c.isSuccessful(),c.getSoftCard(),
			c.isComplete(),c.awaitingEvent(),c.getRequiredResources());
	}
	
	/**
	 * The area must be non-null and have a scope, or the first two detail lines throw
	 * NullPointerException. A null card omits the card section entirely, while a null or empty
	 * resources array omits the resources section.
	 */
	private StringBuffer printRequest(String kind, Area area, BigDecimal primarykey, long priority, int state, 
		String trackingid, boolean persistant, boolean successful, SoftCard card, boolean complete, boolean waiting,
		String[] resources)
	{
		StringBuffer s = new StringBuffer();
		s.append("------------------------------------------------------------\n");
		s.append("Workflow is " + kind + " card request\n");
		s.append("Request scope           : " + area.getScope().getName() + "\n");
		s.append("Request area            : " + area.getName() + "\n");
		s.append("Primary key             : " + primarykey + "\n");
		s.append("Priority                : " + priority + "\n");
		s.append("State                   : " + CardRequestState.StatetoString(state) + "\n");
		s.append("Tracking id             : " + trackingid + "\n");
		s.append("Persistant              : " + persistant + "\n");
		s.append("Successful              : " + successful + "\n");
		
		if (card != null)
		{
			String cardid = card.getCardId();
			// A card whose id is null or "" prints "not yet assigned" rather than a blank value;
			// the PAN below follows the same rule.
			if (cardid != null && cardid.length() > 0)	s.append("Card Id                 : " + cardid + "\n");
			else s.append("Card Id                 : not yet assigned\n");
			
			String pan = card.getPlasticNumber();
			if (pan != null && pan.length() > 0) s.append("PAN                     : " + pan + "\n");
			else s.append("PAN                     : not yet assigned\n");
		}
		if (complete) s.append("Workflow is complete\n");
		else s.append("Workflow is not complete\n");
		if (waiting) s.append("Workflow is awaiting event\n");
		else s.append("Workflow is not awaiting event\n");
		// With resources {"A","B"} this appends the header line followed by "\tA" and "\tB", each
		// on its own line.
		if (resources != null && resources.length > 0)
		{
			s.append("Required resources          : \n");
			for (int x = 0; x < resources.length; x++)
			{
				s.append("\t" + resources[x] + "\n");
			}
		}
		s.append("------------------------------------------------------------\n");
		return s;
	}

	/**
	 * Reads through the unit of work's parent session, not the unit of work itself. The cursored
	 * stream is drained completely, so the whole result set for this class is held in the returned
	 * Vector.
	 */
	private Vector getPendingWorkflows(UnitOfWork uow, Class classToFind, Expression expr)
	{
		CursoredStream stream = null;

		ReadAllQuery query = new ReadAllQuery();
		query.setReferenceClass(classToFind);
		query.useCursoredStream();
		query.setSelectionCriteria(expr);

		// The cast holds because useCursoredStream makes executeQuery return a CursoredStream
		// instead of a plain collection.
		stream = (CursoredStream) uow.getParent().executeQuery(query);
		Vector workflows = new Vector();
		CursoredStreamIterator iter = new CursoredStreamIterator(stream);
		while (iter.hasNext()) 
		{
			// A result that is not a Workflow fails here with ClassCastException.
			workflows.add((Workflow)iter.next());
		}
		return workflows;
	}
}
