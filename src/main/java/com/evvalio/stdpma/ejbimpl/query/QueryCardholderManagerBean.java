/*
 * Answers cardholder queries by card id, plastic number, cardholder id or account number, and
 * updates a cardholder's email. Each read method opens a unit of work from SessionManagerTx and
 * resolves Scope, then DataContext, then WorkflowContext inside it. It then locates the cards and
 * passes them to createCardholderDetails, which builds one BasicCardInformation per card. Any
 * throwable raised in these methods goes to ManagerBeanUtilities.handleSynchronousExceptions.
 * updateCardholderEmail takes the same lookup path, then calls updateCardholder, and records
 * failures raised in its try block as a Rejection on the returned response. The bean keeps no
 * per-call state; only the static logger is shared.
 */
package com.evvalio.stdpma.ejbimpl.query;

import com.evvalio.pma.card.SoftCard;
import com.evvalio.pma.cardholder.Account;
import com.evvalio.pma.cardholder.SoftCardLocator;
import com.evvalio.pma.multiissuer.DataContext;
import com.evvalio.pma.multiissuer.WorkflowContext;
import com.evvalio.pma.request.NonUniqueTrackingNumberException;
import com.evvalio.pma.request.operations.UpdateCardHolderRequest;
import com.evvalio.standardinfrastructure.database.SessionManagerTx;
import com.evvalio.standardinfrastructure.ejb.utils.ObjectToString;
import com.evvalio.standardinfrastructure.multiissuer.Scope;
import com.evvalio.standardinfrastructure.multiissuer.ScopeNotFoundException;
import com.evvalio.stdpma.XMLWriter;
import com.evvalio.stdpma.data.common.Rejection;
import com.evvalio.stdpma.data.common.TrackingReference;
import com.evvalio.stdpma.data.query.RequestByAccNo;
import com.evvalio.stdpma.data.query.RequestByCardHolderId;
import com.evvalio.stdpma.data.query.RequestByCardId;
import com.evvalio.stdpma.data.query.RequestByPAN;
import com.evvalio.stdpma.data.query.UpdateCardHolderEmailData;
import com.evvalio.stdpma.ejb.common.BasicCardInformation;
import com.evvalio.stdpma.ejb.common.ProductionStatusType;
import com.evvalio.stdpma.ejb.common.stdpmaPmaException;
import com.evvalio.stdpma.ejb.multiissuer.User;
import com.evvalio.stdpma.ejb.query.CardholderDetail;
import com.evvalio.stdpma.ejb.query.CardholderDetails;
import com.evvalio.stdpma.ejb.query.QueryCardholderManagerBusiness;
import com.evvalio.stdpma.ejb.query.UpdateCardHolderEmailEJB;
import com.evvalio.stdpma.ejbimpl.utility.CardStatusUtility;
import com.evvalio.stdpma.ejbimpl.utility.DateUtilities;
import com.evvalio.stdpma.ejbimpl.utility.ManagerBeanUtilities;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

import org.apache.log4j.Logger;
import org.eclipse.persistence.sessions.UnitOfWork;

/**
 * The Query slices Cardholder manager manages business logic related to 
 * cardholders.
 * 
 */

public class QueryCardholderManagerBean implements SessionBean, QueryCardholderManagerBusiness
{
	private static final long	serialVersionUID	= 5584907886666879426L;
	//  Instantiate the logger
    private static final Logger logger = Logger.getLogger(QueryCardholderManagerBean.class);
    
	/**
	 * The context is discarded; nothing in the bean reads it.
	 */
	public void setSessionContext(SessionContext sessionContext)
	{
	}

	public QueryCardholderManagerBean()
	{
	}


	/**
	 * These lifecycle callbacks do nothing because the bean has no instance state to set up, save
	 * or release.
	 */
	public void ejbCreate()
	{
	}

	public void ejbRemove()
	{
	}

	public void ejbActivate()
	{
	}

	public void ejbPassivate()
	{
	}

	/**
	 * Creates an UpdateCardHolderRequest under the tracking number and has it apply the email to
	 * the cards in cardList; cardholderId is only logged. A NonUniqueTrackingNumberException is
	 * logged and rethrown unchanged so updateCardholderEmail can map it to its own error code,
	 * while every other throwable goes to handleSynchronousExceptions.
	 */
	public	void    updateCardholder(WorkflowContext     workflowContext,
									 List<SoftCard>		cardList,
									 String        		email,
								 	 String        		trackingNumber,
								 	 String        		cardholderId)
									 throws NonUniqueTrackingNumberException, stdpmaPmaException
									
	{
		logger.trace("Enter updateCardholder(..)");
		try
		{
			logger.info("Tracking Number: " + trackingNumber + ", cardholderId: " + cardholderId + ", email: " + email + ")");
			UpdateCardHolderRequest updatecardholder = UpdateCardHolderRequest.create(workflowContext, trackingNumber);
			updatecardholder.process(workflowContext, cardList, email);
		}
		catch (NonUniqueTrackingNumberException nute)
		{
			logger.error(nute.getMessage());
			throw nute;
		}
		catch (Throwable throwable)
		{
			ManagerBeanUtilities.handleSynchronousExceptions(throwable);
		}
	}
	
	/**
	 * Looks up a single card by id and wraps it in a CardholderDetails whose scope and holder come
	 * from that card, not from the request. A missing card raises
	 * CARDID_DOES_NOT_EXIST_IN_DATABASE, which is handed to the exception handler like any other
	 * throwable; null is returned only if that handler returns without throwing.
	 */
	public CardholderDetails readCardholderDetailsByCardId(RequestByCardId req) throws stdpmaPmaException
	{
		logger.trace("Enter readCardholderDetailsByCardId");
		CardholderDetails	chd = null;
		try {
			logger.debug("CardId: " + req.cardId);
			UnitOfWork uow              = SessionManagerTx.getUnitOfWork();
			// DataContext.locate needs the Scope object, so the scope name is resolved first
			// within the same unit of work.
			DataContext datacontext  = DataContext.locate(uow, Scope.locate(uow, req.datacontext.scope), req.datacontext.id);
			WorkflowContext workflowContext = new WorkflowContext(datacontext);
			SoftCard card = SoftCard.locateByCardId(workflowContext, req.cardId);
			if (card == null) {
				logger.info("ReadCardholderDetailsByCardId(" + req.cardId + ") : Card(s) Found for CardId : None");
				throw new stdpmaPmaException(XMLWriter.CARDID_DOES_NOT_EXIST_IN_DATABASE,
				                           XMLWriter.CARDID_DOES_NOT_EXIST_IN_DATABASE,
										   XMLWriter.write_CARDID_DOES_NOT_EXIST_IN_DATABASE(req.datacontext.scope, req.cardId));
			}
			logger.debug("readCardholderDetailsByCardId(): softCard: " + card.getCardId() + " ; cardHolder: "+ 
					card.get_t1Account().getHolderID());
			chd = createCardholderDetail(uow, card);
		}
		catch (Throwable throwable) {
			ManagerBeanUtilities.handleSynchronousExceptions(throwable);
		}
		return chd;
	}

	/**
	 * Finds every card carrying the plastic number, orders them first-issued first, and returns
	 * one CardholderDetail holding a separate single-card CardholderDetails per card. Each entry
	 * is built from its own card's scope and account holder, so cards of different holders sharing
	 * a number give separate entries.
	 */
	public CardholderDetail readCardholderDetailsByPlasticNumber(RequestByPAN req) throws stdpmaPmaException
	{
		logger.trace("Enter readCardholderDetailsByPlasticNumber(..)");
		CardholderDetail chds = null;
		String plasticNumber = req.textualPlasticNumber; 
		try {
			// Unless trace logging is on, the copy used in logs and in the not-found message has
			// its last four characters replaced by asterisks. For example, a 16-character number
			// keeps its first 12 characters followed by ****, and numbers of four characters or
			// fewer stay as they are. The lookup below still uses the unmasked request value.
			if (!logger.isTraceEnabled()) {
				if (plasticNumber != null && plasticNumber.length() > 4)
					plasticNumber = plasticNumber.substring(0, plasticNumber.length()-4) + "****" ;
			}
			logger.debug("In QueryCardHolderManagerBean.readCardholderDetailsByPlasticNumber(" + plasticNumber  + ")");
			UnitOfWork uow              = SessionManagerTx.getUnitOfWork();
			DataContext datacontext  = DataContext.locate(uow, Scope.locate(uow, req.datacontext.scope), req.datacontext.id);
			WorkflowContext workflowContext = new WorkflowContext(datacontext);
			Vector<SoftCard> softcards = SoftCard.locateByPlasticNumber(workflowContext, req.textualPlasticNumber);
			if(softcards.size() == 0)
				throw new stdpmaPmaException(XMLWriter.PLASTIC_NUMBER_DOES_NOT_EXIST_IN_DATABASE,
				                           XMLWriter.PLASTIC_NUMBER_DOES_NOT_EXIST_IN_DATABASE,
										   XMLWriter.write_PLASTIC_NUMBER_DOES_NOT_EXIST_IN_DATABASE(
												   req.datacontext.scope, plasticNumber));
	
			Iterator<SoftCard> orderedlist = SoftCardLocator.orderbyFirstIssuedCard(softcards.iterator());
			
			// A null ordering result raises code -11001 with the plastic-number message, while an
			// empty ordering raises NO_CARD_EXISTS_WITH_PLASTIC_NUMBER.
			if (orderedlist == null) {
				throw new stdpmaPmaException(-11001,
				                           -11001,
										   XMLWriter.write_PLASTIC_NUMBER_DOES_NOT_EXIST_IN_DATABASE(
												   req.datacontext.scope, plasticNumber));
	
			}
			if (orderedlist.hasNext() == false) {
				logger.debug("QueryCardholderDetailsByPlasticNumber(" + plasticNumber +  ") : Card(s) Found for Plastic Number : None");
				throw new stdpmaPmaException(XMLWriter.NO_CARD_EXISTS_WITH_PLASTIC_NUMBER,
				                           XMLWriter.NO_CARD_EXISTS_WITH_PLASTIC_NUMBER,
										   XMLWriter.write_NO_CARD_EXISTS_WITH_PLASTIC_NUMBER(
												   req.textualPlasticNumber));
			}
			
			// Each card becomes its own CardholderDetails, and the first-issued order is kept in
			// the list.
			List<CardholderDetails> list = new ArrayList<CardholderDetails>();
			while(orderedlist.hasNext()) {
				SoftCard card = orderedlist.next();
				CardholderDetails chd = createCardholderDetail(uow, card);
				list.add(chd);
			}
			
			// The list is copied into an array sized to its length, so i runs from 0 to size-1;
			// for example, three cards fill slots 0, 1 and 2.
			Iterator ilist = list.iterator();
			int i = 0;
			chds = new CardholderDetail();
			chds.cardholderDetails = new CardholderDetails[ list.size() ];
			while(ilist.hasNext()) {
				chds.cardholderDetails[i] = (CardholderDetails) ilist.next();
				i++;
	
			}
		}
		catch (Throwable throwable) {
			ManagerBeanUtilities.handleSynchronousExceptions(throwable);
		}
		return chds;
	}
	
	/**
	 * Returns one CardholderDetails for the holder within the request's scope, with one entry per
	 * card in the order Account.locateSoftCards gives them.
	 */
	public CardholderDetails readCardholderDetailsByCardholderId(RequestByCardHolderId req) throws stdpmaPmaException
	{
		logger.trace("Enter readCardholderDetailsByCardholderId(..)");
		CardholderDetails	chd = null;
		try {
			String holderID = req.cardHolderId;
			logger.debug("CardholderId: " + req.cardHolderId);
			UnitOfWork uow              = SessionManagerTx.getUnitOfWork();
			Scope    holderscope        = Scope.locate(uow,req.datacontext.scope);
			DataContext datacontext     = DataContext.locate(uow,holderscope,req.datacontext.id);
			WorkflowContext workflowContext = new WorkflowContext(datacontext);
			List<SoftCard>	cardList = Account.locateSoftCards(workflowContext, holderID);
			// The unknown-cardholder case is detected by identity with Collections.EMPTY_LIST, so
			// it fires only when locateSoftCards returns that shared instance. Any other empty
			// list passes through and yields details with an empty card array.
			if (cardList == Collections.EMPTY_LIST)
				throw new stdpmaPmaException(XMLWriter.CARDHOLDER_IN_SCOPE_DOES_NOT_EXIST_IN_DATABASE,
				                           XMLWriter.CARDHOLDER_IN_SCOPE_DOES_NOT_EXIST_IN_DATABASE,
										   XMLWriter.write_CARDHOLDER_IN_SCOPE_DOES_NOT_EXIST_IN_DATABASE(holderID,req.datacontext.scope));
			// This test is the negation of the check above, so it holds whenever that check did
			// not throw.
			if(cardList != Collections.EMPTY_LIST)
			{
				logger.debug(req.cardHolderId +  ": Card(s) Found for CardHolder :" + SoftCardLocator.getSortedListofCardsString(cardList.iterator()));
				// The scope name comes from the located Scope, and the holder id from the request.
				chd = createCardholderDetails(uow, holderscope.getName(), holderID, cardList.iterator());
			}
	
		}
		catch (Throwable throwable) {
			ManagerBeanUtilities.handleSynchronousExceptions(throwable);
		}
		return chd;
	}
	
	/**
	 * Converts the account's associated cards into an array for timeSortIssuedCards; uow is passed
	 * through to the account lookup.
	 */
	private SoftCard[]	getAllCardsForCardHolderByAccountNumber(UnitOfWork uow, Account  account)
	{
		return (SoftCard[])(Account.getAssociatedSoftcardsVector(uow,account).toArray(new SoftCard[0]));
	}
	
	/**
	 * Locates the account by number, orders all its cards last-issued first, and returns them as
	 * one CardholderDetails for the account's holder. An unknown account raises
	 * CARD_ACCOUNT_DOES_NOT_EXIST_IN_DATABASE. An account without cards raises
	 * CARDID_DOES_NOT_EXIST_IN_DATABASE, with the account number placed where the card id goes in
	 * its message.
	 */
	public CardholderDetails readCardholderDetailsByAccountNumber(RequestByAccNo req) throws stdpmaPmaException
	{
		logger.trace("Enter - readCardholderDetailsByAccountNumber: ");
		CardholderDetails chd = null;
		try {
			// The account number is written at debug level, but only when trace is enabled.
			if (logger.isTraceEnabled()) 
				logger.debug("Account Number: " + req.cardAccountNumber);
			UnitOfWork uow              = SessionManagerTx.getUnitOfWork();
			Scope    holderscope        = Scope.locate(uow,req.datacontext.scope);
			DataContext datacontext     = DataContext.locate(uow,holderscope,req.datacontext.id);
			WorkflowContext workflowContext = new WorkflowContext(datacontext);
			Account  account = Account.locate(workflowContext,req.cardAccountNumber);
			if(account == null)
				throw new stdpmaPmaException(XMLWriter.CARD_ACCOUNT_DOES_NOT_EXIST_IN_DATABASE,
				                           XMLWriter.CARD_ACCOUNT_DOES_NOT_EXIST_IN_DATABASE,
										   XMLWriter.write_CARD_ACCOUNT_DOES_NOT_EXIST_IN_DATABASE(req.datacontext.scope,req.cardAccountNumber));
			SoftCard[] cards = getAllCardsForCardHolderByAccountNumber(uow, account);
			Iterator timeordered_issuedcards = timeSortIssuedCards(cards);
			if (timeordered_issuedcards.hasNext() == false) {
				logger.debug("ReadCardholderDetailsByAccountNumber(" + req.cardAccountNumber +  ") : Card(s) Found for Account : None");
				throw new stdpmaPmaException(XMLWriter.CARDID_DOES_NOT_EXIST_IN_DATABASE,
				                 		   XMLWriter.CARDID_DOES_NOT_EXIST_IN_DATABASE,
										   XMLWriter.write_CARDID_DOES_NOT_EXIST_IN_DATABASE(req.datacontext.scope, req.cardAccountNumber));
			}
			// The cards are sorted a second time for this log line so that the first sorted
			// iterator stays unconsumed for createCardholderDetails.
			logger.debug("ReadCardholderDetailsByAccountNumber(" + req.cardAccountNumber +  ") : Card(s) Found for Account :" + SoftCardLocator.getSortedListofCardsString(timeSortIssuedCards(cards)));
			chd = createCardholderDetails(uow, holderscope.getName(), account.getHolderID(), timeordered_issuedcards);
		}
		catch (Throwable throwable){
			ManagerBeanUtilities.handleSynchronousExceptions(throwable);
		}
		logger.trace("Exit - readCardholderDetailsByAccountNumber: ");
		return chd;
	}

	/**
	 * Validates the scope, finds the cardholder's cards and sets their email through
	 * updateCardholder, returning a response that carries the tracking reference built from the
	 * request scope and tracking ref. A stdpmaPmaException inside the try becomes a Rejection with
	 * its majorCode and reason. Any other Exception becomes a Rejection with code 0 and its
	 * message.
	 */
	public UpdateCardHolderEmailEJB updateCardholderEmail(UpdateCardHolderEmailData req) throws stdpmaPmaException
	{
		com.evvalio.stdpma.data.common.TrackingReference tc = null;
		com.evvalio.stdpma.data.common.Rejection rej = null; 
		UpdateCardHolderEmailEJB response = null;

		// Null request fields are replaced with empty strings before use, except the email, which
		// defaults to UNKNOWN and is then passed to updateCardholder as that literal.
		// req.datacontext and req.user are dereferenced outside the try, so a null there reaches
		// the caller.
		String givenUserId 				  = "";
		String givenDataContextScope      = "";
		String givenDataContextId 		  = "";
		String givenEmail 				  = "UNKNOWN";
		String givenCardHolderID 		  = "";
		String givenTrackingRef 		  = "";

		if (req.datacontext.scope != null)		{givenDataContextScope  = req.datacontext.scope;}
		if (req.datacontext.id != null)		    {givenDataContextId 	= req.datacontext.id;}
		if (req.eMail != null)                  {givenEmail 			= req.eMail;}
		if (req.cardHolderId != null)           {givenCardHolderID 		= req.cardHolderId;}
		if (req.trackingRef != null)            {givenTrackingRef 		= req.trackingRef;}
		if (req.user.id != null)             	{givenUserId 			= req.user.id;}

		try {
			User user = new User();
			user.userName = givenUserId;	//TODO: Does anything need to be done with this ?

			tc = new TrackingReference();
			tc.scope = givenDataContextScope;
			tc.id = givenTrackingRef;

			com.evvalio.stdpma.ejb.multiissuer.DataContext datacontextEJB = new com.evvalio.stdpma.ejb.multiissuer.DataContext();
			datacontextEJB.scope = givenDataContextScope;
			datacontextEJB.dataContextName = givenDataContextId;

	    	// The response exists before the first validation can throw, so the catch blocks below
	    	// can attach a rejection to it.
	    	response = new UpdateCardHolderEmailEJB();
	    	response.trackingReference = tc;

			UnitOfWork uow = SessionManagerTx.getUnitOfWork();

			// A blank or whitespace-only scope is rejected without a lookup. Otherwise a
			// ScopeNotFoundException from Scope.locate is turned into the same
			// ERRORCODE_REQUEST_SCOPE_INVALID error.
			if (givenDataContextScope.trim().equals(""))
			{
				throw new stdpmaPmaException(XMLWriter.ERRORCODE_REQUEST_SCOPE_INVALID,
                       				         XMLWriter.ERRORCODE_REQUEST_SCOPE_INVALID,
						 				     XMLWriter.write_ERRORCODE_REQUEST_SCOPE_INVALID(givenDataContextScope));
			}
			else
			{
				try
				{
					Scope.locate(uow, givenDataContextScope);
				}
				catch (ScopeNotFoundException snfe)
				{
					throw new stdpmaPmaException(XMLWriter.ERRORCODE_REQUEST_SCOPE_INVALID,
                		                         XMLWriter.ERRORCODE_REQUEST_SCOPE_INVALID,
												 XMLWriter.write_ERRORCODE_REQUEST_SCOPE_INVALID(givenDataContextScope));
				}

			}
			// Scope.locate runs again here to obtain the Scope object; the earlier call only
			// checked that the name resolves.
			DataContext datacontext  = DataContext.locate(uow,
												     		  Scope.locate(uow, givenDataContextScope),
												     		  givenDataContextId);

			WorkflowContext workflowContext = new WorkflowContext(datacontext);

			List<SoftCard> cardList = Account.locateSoftCards(workflowContext, givenCardHolderID);
			// As in readCardholderDetailsByCardholderId, only the shared EMPTY_LIST instance
			// counts as an unknown cardholder.
			if (cardList == Collections.EMPTY_LIST)
				throw new stdpmaPmaException(XMLWriter.CARDHOLDER_IN_SCOPE_DOES_NOT_EXIST_IN_DATABASE,
				                           XMLWriter.CARDHOLDER_IN_SCOPE_DOES_NOT_EXIST_IN_DATABASE,
										   XMLWriter.write_CARDHOLDER_IN_SCOPE_DOES_NOT_EXIST_IN_DATABASE(givenCardHolderID,givenDataContextScope));

			try
			{
				// updateCardholder rethrows a duplicate tracking number unchanged, and it is
				// mapped here to ERRORCODE_REQUEST_TRACKING_REFERENCE_ALREADY_EXISTS for this
				// scope.
				updateCardholder(workflowContext, cardList, givenEmail, givenTrackingRef, givenCardHolderID);
			}
			catch (NonUniqueTrackingNumberException ncte)
			{
				throw new stdpmaPmaException (XMLWriter.ERRORCODE_REQUEST_TRACKING_REFERENCE_ALREADY_EXISTS,
									   	      XMLWriter.ERRORCODE_REQUEST_TRACKING_REFERENCE_ALREADY_EXISTS,
									   	      XMLWriter.write_ERRORCODE_REQUEST_TRACKING_REFERENCE_ALREADY_EXISTS(givenTrackingRef,
														   												      	   givenDataContextScope));
			}
			logger.info("Cardholder " + givenCardHolderID + " successfully " +
				    "EMail updated to " + givenEmail);
		}
		catch (stdpmaPmaException stdPmaEx)
		{
			rej = new Rejection();
			rej.errorcode = stdPmaEx.majorCode;
			rej.description = stdPmaEx.reason;
			// Calendar.getInstance().getTime().getTime() gives the current time as epoch
			// milliseconds.
			rej.datetime = Calendar.getInstance().getTime().getTime();
			response.rejection = rej;
		}
		catch (Exception e)
		{
			rej = new Rejection();
			rej.errorcode = 0;  // errorcode = 0 : means this is unforeseen problem and not stdpma exception
			rej.description = e.getMessage();
			rej.datetime = Calendar.getInstance().getTime().getTime();
			response.rejection = rej;
		}

		// rej is set only when one of the catch blocks ran, so only rejected requests are logged
		// here.
		if (rej != null)
		{
			logger.warn(rej.description + " Transaction = " + tc.id + " Scope = " + tc.scope + " Reason = " + rej.description + " Date = " + rej.datetime);
		}

		return response;
	}

	/**
	 * Wraps one card in a single-element list and builds its details, taking the scope name from
	 * the card's area and the holder id from the card's account.
	 */
	private CardholderDetails createCardholderDetail(UnitOfWork uow, SoftCard softCard){
		List<SoftCard> cards = new ArrayList<SoftCard>(1);
		String scope = softCard.getArea().getScope().getName();
		String holderID = softCard.get_t1Account().getHolderID();
		cards.add(softCard);
		Iterator<SoftCard> cardsIterator = cards.iterator();
		return createCardholderDetails(uow, scope, holderID, cardsIterator);
	}

	/**
	 * Consumes the iterator in its given order and stores one BasicCardInformation per card in
	 * nonExpiredCards; no card is skipped here on account of its dates. Each entry holds scope,
	 * id, account number, embossed name, email, plastic number, an embossed validity period and a
	 * chip status.
	 */
	private CardholderDetails createCardholderDetails(UnitOfWork uow, String scopeName, String holderID, Iterator<SoftCard> cardholders_cards){
		CardholderDetails chd = new CardholderDetails();
		chd.cardholderScope = scopeName;
		chd.cardholderId = holderID;
		List<BasicCardInformation> cardinfolist = new ArrayList<BasicCardInformation>();
		// With no cards, the array is set empty here, the loop does not run, and the array is set
		// empty again after it.
		if (cardholders_cards == null || cardholders_cards.hasNext() == false){
			chd.nonExpiredCards = cardinfolist.toArray(new BasicCardInformation[cardinfolist.size()]);
		}
		while(cardholders_cards.hasNext())
		{
			SoftCard softCard = cardholders_cards.next();
			// The validity dates are taken as epoch milliseconds and reused for both the embossed
			// period and the chip status.
			long validFrom = softCard.getValidFrom().getTime();
			long validTo = softCard.getValidTo().getTime();
			int cardStatus = softCard.getCardStatus();

			BasicCardInformation nonExpiredCard = new BasicCardInformation();
			nonExpiredCard.cardScope = softCard.getArea().getScope().getName();
			nonExpiredCard.cardId = softCard.getCardId();
			nonExpiredCard.cardAccountId = softCard.get_t1Account().getAccountNumber();

			// isCardProduced only tests the cardId set just above. Production details are added
			// only when it is non-null and the card has a non-null time of issue.
			if (isCardProduced(nonExpiredCard) && softCard.getTimeofIssue() != null){
				enterProductionDetails(softCard, nonExpiredCard);
			}
			nonExpiredCard.embossedName = softCard.getTextualName();
			nonExpiredCard.email = softCard.getEmail();
			nonExpiredCard.plasticNumber = softCard.getPlasticNumber();
			nonExpiredCard.embossedValidityPeriod = DateUtilities.createEmbossedPeriodForYear(validFrom, validTo);
			nonExpiredCard.chipStatus = CardStatusUtility.toAmexChipStatus(cardStatus, validFrom, validTo);
			cardinfolist.add(nonExpiredCard);
		}
		chd.nonExpiredCards = cardinfolist.toArray(new BasicCardInformation[cardinfolist.size()]);
		logger.trace("Returning cardholder details:\n" + new ObjectToString(chd, null,"  ", "  ").toString());
		return chd;
	}

	/**
	 * A card counts as produced whenever its card id is non-null; no other card data is consulted.
	 */
	private boolean isCardProduced(BasicCardInformation nonExpiredCard){
		return (nonExpiredCard.cardId != null);
	}

	/**
	 * Attaches a new ProductionStatusType whose cardPersoDate is the card's time of issue in epoch
	 * milliseconds; the caller has already checked that this time is non-null.
	 */
	private void enterProductionDetails(SoftCard softCard, BasicCardInformation nonExpiredCard){
		Timestamp ts = softCard.getTimeofIssue();
	    ProductionStatusType psType = new ProductionStatusType();
		nonExpiredCard.prodStatType = psType;
		nonExpiredCard.prodStatType.cardPersoDate = ts.getTime();
    }

	/**
	 * Copies the array into a Vector so SoftCardLocator can order it last-issued first. Each call
	 * returns a fresh iterator, which readCardholderDetailsByAccountNumber relies on when it sorts
	 * twice.
	 */
	private Iterator<SoftCard> timeSortIssuedCards(SoftCard[] cards){
		Vector<SoftCard> unsortedcards = new Vector<SoftCard>(cards.length);
		if(cards != null){
			for (int i = 0; i < cards.length; i++)
			{
				unsortedcards.add(cards[i]);
			}
		}
		return SoftCardLocator.orderbyLastIssuedCard(unsortedcards.iterator());
	}	
}
