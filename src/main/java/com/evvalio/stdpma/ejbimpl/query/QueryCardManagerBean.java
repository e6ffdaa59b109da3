/*
 * Serves card queries and card maintenance operations as an EJB session bean: it reads card
 * history, card manifests, staged updates and available options, and it changes chip status,
 * purges cards or data items, deletes delivery packages and clears expired photos. The card
 * operations first take a UnitOfWork from SessionManagerTx, then resolve a Scope and a DataContext
 * from the request's data context, and wrap them in a WorkflowContext that the card and request
 * lookups use. The query methods pass failures to
 * ManagerBeanUtilities.handleSynchronousExceptions. Most update methods instead turn failures into
 * a Rejection on the returned result, built by the private error factories and getRejection, and
 * several of them raise an alarm for it. Staged-update queries call a remote destination query
 * bean whose home is looked up through JNDI and cached per bean instance, and status changes
 * attach a request listener that is loaded once per class from the global properties.
 */
package com.evvalio.stdpma.ejbimpl.query;

import com.evvalio.affinadeploy.AffinaGlobalPropConfigException;
import com.evvalio.affinadeploy.GlobalProps;
import com.evvalio.pma.card.CardStatus;
import com.evvalio.pma.card.SoftCard;
import com.evvalio.pma.card.cardhistory.ReportableRequest;
import com.evvalio.pma.card.exceptions.CardPersonalisationException;
import com.evvalio.pma.card.exceptions.DeliveryPackageAlreadyDeliveredException;
import com.evvalio.pma.card.exceptions.DeliveryPackageForcedException;
import com.evvalio.pma.card.exceptions.DeliveryPackageNotFoundException;
import com.evvalio.pma.card.exceptions.DeliveryPackageNotLastAddedException;
import com.evvalio.pma.card.exceptions.DuplicateCardException;
import com.evvalio.pma.card.exceptions.InvalidCardStatusException;
import com.evvalio.pma.card.exceptions.ProductNotFoundException;
import com.evvalio.pma.card.exceptions.QueryStagedUpdatesException;
import com.evvalio.pma.card.manifestproduct.ManifestProduct;
import com.evvalio.pma.card.manifestproductpart.ManifestProductPart;
import com.evvalio.pma.card.partactions.CardRequest;
import com.evvalio.pma.card.stageddelivery.StagedPartVisitor;
import com.evvalio.pma.cardholder.SoftCardLocator;
import com.evvalio.pma.idl.NV;
import com.evvalio.pma.idl.softcard.AvailableOptionsHolder;
import com.evvalio.pma.idl.softcard.CardManifestHolder;
import com.evvalio.pma.idl.softcard.CurrentProductPartInfo;
import com.evvalio.pma.idl.softcard.FutureProductPartInfo;
import com.evvalio.pma.idl.softcard.ProductPartInfo;
import com.evvalio.pma.multiissuer.DataContext;
import com.evvalio.pma.multiissuer.DataContextNotFoundException;
import com.evvalio.pma.multiissuer.WorkflowContext;
import com.evvalio.pma.request.NonUniqueTrackingNumberException;
import com.evvalio.pma.request.Request;
import com.evvalio.pma.request.RequestCreationException;
import com.evvalio.pma.request.listener.RequestListener;
import com.evvalio.pma.request.operations.DeleteDeliveryPackageRequest;
import com.evvalio.pma.request.operations.PurgeSupersededCardRequest;
import com.evvalio.pma.request.operations.RequestProcessingException;
import com.evvalio.pma.request.operations.SetCardStatusRequest;
import com.evvalio.pma.request.statemachine.CardRequestState;
import com.evvalio.pma.request.statemachine.CardRequestStateTable;
import com.evvalio.pma.request.updaterequest.UpdateCardRequest;
import com.evvalio.sds.idl.destination.CCancelPackageException;
import com.evvalio.standardinfrastructure.database.SessionManagerTx;
import com.evvalio.standardinfrastructure.datastorage.DataStore;
import com.evvalio.standardinfrastructure.datastorage.DataStoreElement;
import com.evvalio.standardinfrastructure.distributedworkflow.WorkflowServices;
import com.evvalio.standardinfrastructure.ejb.utils.HomeFactoryException;
import com.evvalio.standardinfrastructure.multiissuer.Scope;
import com.evvalio.standardinfrastructure.multiissuer.ScopeNotFoundException;
import com.evvalio.standardinfrastructure.systemlogging.Message;
import com.evvalio.stdpma.XMLWriter;
import com.evvalio.stdpma.data.common.Rejection;
import com.evvalio.stdpma.data.common.TrackingReference;
import com.evvalio.stdpma.data.query.DeleteDataItemByPANRequest;
import com.evvalio.stdpma.data.query.DeleteDeliveryPackageRequestData;
import com.evvalio.stdpma.data.query.DeleteExpiredPhotosRequest;
import com.evvalio.stdpma.data.query.DeleteIssuerRequestData;
import com.evvalio.stdpma.data.query.PurgeSupersededCard;
import com.evvalio.stdpma.data.query.QCMException;
import com.evvalio.stdpma.data.query.RequestByCardId;
import com.evvalio.stdpma.data.query.RequestByCardPersoData;
import com.evvalio.stdpma.data.query.RequestByPAN;
import com.evvalio.stdpma.data.query.RequestByTrackRef;
import com.evvalio.stdpma.data.query.SetChipStatus;
import com.evvalio.stdpma.ejb.common.BasicCardInformation;
import com.evvalio.stdpma.ejb.common.NVData;
import com.evvalio.stdpma.ejb.common.Period;
import com.evvalio.stdpma.ejb.common.ProductionStatusType;
import com.evvalio.stdpma.ejb.common.VersionedItem;
import com.evvalio.stdpma.ejb.common.stdpmaPmaException;
import com.evvalio.stdpma.ejb.query.AvailableBusinessGroupInfo;
import com.evvalio.stdpma.ejb.query.AvailableOptions;
import com.evvalio.stdpma.ejb.query.BusinessGroupInfo;
import com.evvalio.stdpma.ejb.query.Card;
import com.evvalio.stdpma.ejb.query.CardHistory;
import com.evvalio.stdpma.ejb.query.CardManifest;
import com.evvalio.stdpma.ejb.query.ChipStatusResult;
import com.evvalio.stdpma.ejb.query.DeleteDeliveryPackageEJB;
import com.evvalio.stdpma.ejb.query.DeleteExpiredPhotosResult;
import com.evvalio.stdpma.ejb.query.DeleteIssuerRequestDataResult;
import com.evvalio.stdpma.ejb.query.DeliveryGroup;
import com.evvalio.stdpma.ejb.query.DeliveryPackage;
import com.evvalio.stdpma.ejb.query.ManifestGroup;
import com.evvalio.stdpma.ejb.query.PurgeSupersededCardResult;
import com.evvalio.stdpma.ejb.query.QueryCardManagerBusiness;
import com.evvalio.stdpma.ejb.query.StagedDelivery;
import com.evvalio.stdpma.ejbimpl.utility.CardStatusUtility;
import com.evvalio.stdpma.ejbimpl.utility.DateUtilities;
import com.evvalio.stdpma.ejbimpl.utility.ManagerBeanUtilities;
import com.evvalio.stdpma.ejbimpl.utility.NVUtilities;
import com.evvalio.stdpma.ejbimpl.utility.VersionedItemUtilities;
import com.evvalio.stdsds.ejb.common.DestinationId;
import com.evvalio.stdsds.ejb.common.StagedPackage;
import com.evvalio.stdsds.ejb.destinationquery.DestinationQueryBusiness;
import com.evvalio.stdsds.ejb.destinationquery.DestinationQueryHome;
import com.evvalio.stdsds.ejb.exception.AccessViolationException;
import com.evvalio.stdsds.ejb.exception.InvalidDestinationException;
import com.evvalio.stdsds.ejb.exception.SdsException;

import java.rmi.RemoteException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

import javax.ejb.CreateException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;

import org.apache.log4j.Logger;
import org.eclipse.persistence.sessions.UnitOfWork;

/**
 * QueryCardManagerBean is an implementation of the QueryCardManagerBusiness
 * session bean.
 */
public class QueryCardManagerBean implements SessionBean, QueryCardManagerBusiness
{
	/**
	 * Static and shared by all bean instances; the static getRequestListener also logs through it.
	 */
	private static final Logger logger = Logger.getLogger(QueryCardManagerBean.class);

    private SessionContext sessionContext = null;
    
    /** Holds the staged package info used by a staged updates query. */       
    private class SPI
    {
      /**
       * Replaced for each qualifying manifest product by the package list that the destination
       * returns; a null list stops the whole staged updates query with
       * QueryStagedUpdatesException.
       */
      StagedPackage[] stagedPackageInfo; 
      /**
       * Set to true at the start of queryStagedUpdates; while it is true, the fetched package list
       * is searched for the package whose id matches the request's tracking ID.
       */
      boolean useStagedPackageInfo;
    }    

    /** The <code>SessionContext</code> instance corresponding to this session bean. **/
    public void setSessionContext(SessionContext context)
    {
        // The container calls this before ejbCreate; the context is only stored here.
        this.sessionContext = context;
    }

    /**
     * Nothing is prepared when the bean is created: the destination query home and the request
     * listener are both obtained lazily, on first use.
     */
    public void ejbCreate() {}

    public void ejbRemove() {}

    public void ejbActivate() {}

    public void ejbPassivate() {}

    /**
    * JNDI name of the home object for the Destination (from the SDS) Query Business Bean 
    */
    public static String DestinationQueryHomeJNDI = "sds/DestinationQuerySERVICE.NAME";

    /**
    * Cached home of the Destination Query Bean
    */
    private DestinationQueryHome destinationqueryhome = null;
    
    
    
    /**
     * Global property key whose value, when present and not empty, names the RequestListener class
     * that getRequestListener loads by reflection.
     */
    public static final String LISTENER_CLASS_PROPERTY_NAME = "QUERY_REQUEST_LISTENER";
    
    /**
     * True once a load of the listener has been attempted, whatever its outcome.
     */
    private static boolean requestListenerInitialised=false;
    /**
     * Static, so one listener instance is shared by every bean instance in the same class loader;
     * it stays null when no class is configured or when the class cannot be instantiated.
     */
    private static RequestListener requestListener=null;
    
    /**
     * Synchronized on the class, so two first calls arriving together still load the listener only
     * once. Configuration errors surface as RuntimeException: unreadable global properties, a
     * class name that cannot be loaded, or a class that does not implement RequestListener.
     * Failures of newInstance are only logged and leave the listener null.
     */
    private static synchronized RequestListener getRequestListener()
    {
        if(!requestListenerInitialised)
        {
            // The flag is set before any work, so an exception thrown further down still counts as
            // the single attempt; later calls skip the load and return whatever requestListener
            // holds, which is null after such a failure.
            requestListenerInitialised=true;
            
            try
            {
                GlobalProps gp=new GlobalProps();
                
                String listenerClassName = gp.getProperty(LISTENER_CLASS_PROPERTY_NAME);
                
                // A missing or empty property means no listener: the method returns null, and
                // setChipStatus then hands a null listener to SetCardStatusRequest.
                if ((listenerClassName!=null) && listenerClassName.length() > 0)
                {
                    try
                    {
                        Class listenerClass = Class.forName(listenerClassName);
                        
                        // Checked before instantiation, so a wrongly configured class fails with a
                        // message naming it instead of a ClassCastException at the cast below.
                        if(!RequestListener.class.isAssignableFrom(listenerClass))
                        {
                            throw new RuntimeException("RequestListener " + listenerClassName + " is not a RequestListener");
                        }
                        
                        try
                        {
                            // Needs an accessible no-argument constructor; without one newInstance
                            // raises one of the two exceptions caught below, which are logged
                            // while the listener stays null.
                            requestListener=(RequestListener) listenerClass.newInstance();
                        }
                        catch (IllegalAccessException e)
                        {
                            logger.error("Cannot instantiate RequestListener " + listenerClass.getName(),e);
                        }
                        catch (InstantiationException e)
                        {
                            logger.error("Cannot instantiate RequestListener " + listenerClass.getName(),e);
                        }
                    }
                    catch (ClassNotFoundException e)
                    {
                        throw new RuntimeException("Cannot load RequestListener " + listenerClassName,e);
                    }
                }
            }
            catch (AffinaGlobalPropConfigException e)
            {
                throw new RuntimeException("Cannot load Global Properties",e);
            }
        }
        return requestListener;
    }
    
    

    /** Queries for a card's history given a card ID. */
    public CardHistory queryCardHistoryByCardId(RequestByCardId req) throws stdpmaPmaException, RemoteException
    {
        // Stays null when any step fails; the failure goes to handleSynchronousExceptions, and if
        // that call returns, null is what the caller receives.
        CardHistory ch= null;

        if ( logger.isTraceEnabled() ) logger.trace("Enter queryCardHistoryByCardId("+req.cardId+")");

        try {
            
          // The unit of work belongs to the current transaction's session and is shared by the
          // scope, data context and card lookups below as well as by the history walk.
          UnitOfWork uow=SessionManagerTx.getUnitOfWork();            

          // Scope.locate resolves the scope name first and DataContext.locate then finds the data
          // context id within that scope; either lookup throws when nothing matches, which ends
          // the query through the catch at the end.
          DataContext datacontext=DataContext.locate(uow,Scope.locate(uow,req.datacontext.scope),req.datacontext.id);
          WorkflowContext workflowContext = new WorkflowContext(datacontext);


          // Get the SoftCard
          SoftCard card = getSoftCardByCardId(workflowContext, req.cardId);
          // The card walks its history inside the same unit of work and reports each entry to the
          // reporter; getFullCardHistory then assembles the CardHistory that is returned.
          CardHistoryReporter reporter= new CardHistoryReporter();
          card.queryCardHistory(uow,reporter);
          ch=reporter.getFullCardHistory();

        }
        catch ( Throwable throwable )
        {
            // Every failure, including the not-in-database error raised by getSoftCardByCardId for
            // an unknown card ID, is handed over here rather than returned inside the result.
            ManagerBeanUtilities.handleSynchronousExceptions(throwable);
        }

        logger.trace("Exit queryCardHistoryByCardId()");

        return ch;
    }

    /**
    * Queries for a card's history given a tracking reference, returns a CardHistory Object.
    * @param  req The RequestByTrackRef instance for the Card Tracking Reference query request.
    * @return CardHistory.
    */
    public CardHistory queryCardHistoryByTrackRef(RequestByTrackRef req) throws stdpmaPmaException, RemoteException
    {
        if ( logger.isTraceEnabled() ) logger.trace("Enter queryCardHistoryByTrackRef("+req.TrackingRef+")");
        
        CardHistory ch = null;

        try {

          UnitOfWork uow=SessionManagerTx.getUnitOfWork();            

          DataContext datacontext=DataContext.locate(uow,Scope.locate(uow,req.datacontext.scope),req.datacontext.id);
          WorkflowContext workflowContext = new WorkflowContext(datacontext);

          // Get the ReportableRequest
          ReportableRequest request = Request.locateReportable(workflowContext, req.TrackingRef);

          // locateReportable returns null for a tracking reference that is unknown in this
          // workflow context. The exception thrown here is caught by this method's own catch block
          // and passed to handleSynchronousExceptions like any other failure.
          if(request == null) {
						throw new stdpmaPmaException 
							(
								XMLWriter.TRACKING_REF_DOES_NOT_EXIST_IN_DATABASE,
								XMLWriter.TRACKING_REF_DOES_NOT_EXIST_IN_DATABASE, 
								XMLWriter.write_TRACKING_REF_DOES_NOT_EXIST_IN_DATABASE(req.datacontext.scope,req.TrackingRef)
							);
		  }

          // A tracking reference can belong to any reportable request, so the request itself
          // reports the card history into the reporter instead of a card being looked up first.
          CardHistoryReporter reporter = new CardHistoryReporter();
          request.report(reporter);
          ch=reporter.getFullCardHistory();
          

        }
        catch ( Throwable throwable )
        {
            ManagerBeanUtilities.handleSynchronousExceptions(throwable);
        }

		logger.trace("Exit queryCardHistoryByTrackRef(..)");

        return ch;
    }


    /**
    * Queries for a card's manifest given a Card ID, returns a CardManifest list
    * @param  req the request object.
    * @return cardManifest
    */
    public CardManifest queryCardManifestByCardId(RequestByCardId req) throws stdpmaPmaException, RemoteException
    {
        CardManifest cm = null;
        if ( logger.isTraceEnabled() ) logger.trace("Enter queryCardManifestByCardId("+ req.cardId + ")");
        try
        {
          
          UnitOfWork uow = SessionManagerTx.getUnitOfWork();            

          DataContext datacontext=DataContext.locate(uow,Scope.locate(uow,req.datacontext.scope),req.datacontext.id);
          WorkflowContext workflowContext = new WorkflowContext(datacontext);

          // A card-ID query always yields an array with exactly one card, read optimistically
          // (true) by createCardManifest, whereas the plastic-number query reads each card
          // pessimistically.
          cm = new CardManifest();
          cm.cards = new Card[1];

          // Get the SoftCard
          cm.cards[0] = createCardManifest(uow, getSoftCardByCardId(workflowContext, req.cardId), true);
        }

        catch (Throwable throwable)
        {
              ManagerBeanUtilities.handleSynchronousExceptions(throwable);
        }
        logger.trace("Exit queryCardManifestByCardId()");
        return cm;
    }


    /**
    * Queries for a card's manifest given a card perso data, returns a CardManifest list
    * @param  req the request object.
    * @return cardManifest
    */
    
    public CardManifest queryCardManifestByCardPersoData(RequestByCardPersoData req) throws stdpmaPmaException, RemoteException
    {
        CardManifest cm = null;
        if ( logger.isTraceEnabled() ) logger.trace("Enter queryCardManifestByCardPersoData("+ req.cardPersonalisationData + ")");
        try
        {
          
          UnitOfWork uow = SessionManagerTx.getUnitOfWork();            

          DataContext datacontext=DataContext.locate(uow,Scope.locate(uow,req.datacontext.scope),req.datacontext.id);
          WorkflowContext workflowContext = new WorkflowContext(datacontext);

          cm = new CardManifest();
          cm.cards = new Card[1];
          
          // Get the SoftCard using CardPersoData
          if (logger.isDebugEnabled())
          {
             logger.debug("getting cardID from CardPersoData");
             // Only the number of perso entries is logged here; a null array is reported as length
             // 0.
             logger.debug(" CardPersoData length:"+ (req.cardPersonalisationData==null ? 0 : req.cardPersonalisationData.length));
          }
          
          // Only the first name-value pair is examined, and only when its name equals DEVICEID in
          // any letter case; its value is then used as the card ID. Any other input leaves
          // cm.cards holding a single null element and the method returns without raising an
          // error.
          if((req.cardPersonalisationData!=null)&&(req.cardPersonalisationData.length>0) && req.cardPersonalisationData[0].name.equalsIgnoreCase("DEVICEID") )
          {
              if (logger.isDebugEnabled()) logger.debug("CardPersonalisation data:-"+req.cardPersonalisationData[0].value);
              String cardID=req.cardPersonalisationData[0].value;
           
              cm.cards[0] = createCardManifest(uow, getSoftCardByCardId(workflowContext,cardID), true);     
           }
                      
        }

        catch (Throwable throwable)
        {
              ManagerBeanUtilities.handleSynchronousExceptions(throwable);
        }
        logger.trace("Exit queryCardManifestByCardId()");
        return cm;
    }
    


    /**
    * Queries for a card's manifest given a plastic number, returns a CardManifest
    * @param  req the request object.
    * @return cardManifest
    */
    public CardManifest queryCardManifestByPlasticNumber(RequestByPAN req) throws stdpmaPmaException, RemoteException
    {
        if ( logger.isTraceEnabled() ) logger.trace("Enter queryCardManifestByPlasticNumber(" + req.textualPlasticNumber + ")");

        CardManifest cm = null;
        try
        {
            UnitOfWork uow = SessionManagerTx.getUnitOfWork();            
            DataContext datacontext = DataContext.locate(uow,Scope.locate(uow,req.datacontext.scope),req.datacontext.id);
            WorkflowContext workflowContext = new WorkflowContext(datacontext);

            // getSoftCardsByPlasticNumber throws noCardError when the plastic number matches no
            // card, so only a non-empty vector reaches the ordering below.
            Vector cards = getSoftCardsByPlasticNumber(workflowContext, req.textualPlasticNumber);
            
            // The order produced by SoftCardLocator decides which cards survive the limit of 100
            // applied below.
            Iterator orderedlist = SoftCardLocator.orderbyLastIssuedCard(cards.iterator());
            cm = new CardManifest();
            //=======================
            // THROW if no cards in array
            //==========================
            if(!orderedlist.hasNext())
            {
                throw noCardError(req.textualPlasticNumber);
            }

            // Take at most 100 of the most recently issued cards that have a card ID
            List<SoftCard> list = new ArrayList<SoftCard>();
            // Cards without a card ID are skipped and do not count toward the limit. For example,
            // 150 matches in which 20 lack an ID leave 130 candidates; the first 100 of them in
            // order are kept and the last 30 are left out.
            while (orderedlist.hasNext() && list.size() < 100) 
            {
                SoftCard sc = (SoftCard) orderedlist.next();
                if ( sc.getCardId()!= null )
                    list.add(sc);
            }
            
            // Reached when every matching card lacks a card ID; the plastic number is passed in
            // the card ID position of noCardInDBError together with the request's scope.
            if (list.isEmpty())
            {
                throw noCardInDBError(req.textualPlasticNumber,req.datacontext.scope);
            }
            
            cm.cards = new Card[list.size()];

            for (int x = 0; x < list.size(); x++)
            {
                SoftCard card = list.get(x);
                // One pessimistic manifest is built per collected card, in the order chosen above,
                // so cm.cards has as many entries as the list.
                cm.cards[x] = createCardManifest(uow, card, false);
            }
            
            
            if (logger.isDebugEnabled())
            {
                // The debug listing sorts the full vector again, so it also shows cards without an
                // ID and any beyond the first 100.
                logger.debug("QueryCardManifestByPlasticNumber("+req.textualPlasticNumber+
                    ") : Cards Found :"+SoftCardLocator.getSortedListofCardsString(SoftCardLocator.orderbyLastIssuedCard(cards.iterator())));
            }
        }
        catch (Throwable throwable)
        {
            ManagerBeanUtilities.handleSynchronousExceptions(throwable);
        }
        return cm;
    }



    /**
    * Queries the staged updates pending for a card.
    *
    * @param  req the request object.
    * @return StagedDelivery information for the card.
    */
    public StagedDelivery queryStagedUpdates(RequestByCardId req) throws stdpmaPmaException, RemoteException
    {
        if ( logger.isDebugEnabled() ) logger.trace("Enter queryStagedUpdates("+req.cardId+")");

        // sd is created up front and returned even when nothing is collected; its URL and package
        // array are set only when at least one staged package matched a request.
        StagedDelivery sd = new StagedDelivery();
        // spi carries the package list fetched for the current product from the destination lookup
        // to the tracking-number match below.
        final SPI spi = new SPI();
        spi.useStagedPackageInfo=true;
        // Becomes true when some update request has no staged package at its destination yet; it
        // is reported even when other products did produce packages.
        boolean requestPending=false;

        // Final because the anonymous StagedPartVisitor below adds to it. It is emptied after each
        // package, so at any time it holds only the groups of the product being visited.
        final Vector<DeliveryGroup> deliveryGroups = new Vector<DeliveryGroup>();
        // One delivery URL per matched package, collected in manifest order; all of them must be
        // equal before the packages are returned.
        Vector<String> urls = new Vector<String>();
        Vector<DeliveryPackage> deliveryPackages = new Vector<DeliveryPackage>();

        try {
      
            UnitOfWork uow=SessionManagerTx.getUnitOfWork();            

            DataContext datacontext=DataContext.locate(uow,Scope.locate(uow,req.datacontext.scope),req.datacontext.id);
            WorkflowContext workflowContext = new WorkflowContext(datacontext);

            // Get the SoftCard
            SoftCard card = getSoftCardByCardId(workflowContext,req.cardId);


            //==============================================
            // Throw exception for SUSPENDED or CANCELLED
            //==============================================
            if ( card.getCardStatus() == CardStatus.SUSPENDED )
            {
                // Thrown inside the try, so the status error reaches handleSynchronousExceptions
                // after the error log at the end of the method instead of going straight to the
                // caller.
                throw new stdpmaPmaException (XMLWriter.CARD_STATUS_IS_SUSPENDED, XMLWriter.CARD_STATUS_IS_SUSPENDED, XMLWriter.write_CARD_STATUS_IS_SUSPENDED(req.cardId));
            }

            if ( card.getCardStatus() == CardStatus.CANCELLED )
            {
                throw new stdpmaPmaException (XMLWriter.CARD_STATUS_IS_CANCELLED, XMLWriter.CARD_STATUS_IS_CANCELLED, XMLWriter.write_CARD_STATUS_IS_CANCELLED(req.cardId));
            }
  
            // Walks the products in the card manifest's view. A product contributes only when it
            // has a staged delivery that is not yet satisfied and its card request is an
            // UpdateCardRequest; all other products are passed over silently.
            Iterator manifestProducts=card.getCardManifest().getProductsFromView();
  
            while(manifestProducts.hasNext())
            {
                logger.trace("QCMB:manifestProducts.hasNext");

                ManifestProduct manifestProduct=(ManifestProduct)manifestProducts.next();
                com.evvalio.pma.card.stageddelivery.StagedDelivery staged=manifestProduct.getStagedDelivery();

                if(staged!=null)
                {
                    logger.trace("Staged != null");

                    if(!staged.isSatisfied())
                    {
                        CardRequest request=manifestProduct.getRequest();

                        if ( request instanceof UpdateCardRequest )
                        {
                            // Each qualifying product triggers its own remote query to the
                            // destination of its request, so a card with three pending update
                            // products makes three calls to the destination query service.
                            spi.stagedPackageInfo = getStagedPackageInfo(workflowContext,request,req.cardId);

                            if (spi.useStagedPackageInfo)
                            {
                                logger.trace("useStagedPackageInfo");

                                // A null answer from the destination stops the whole query; the
                                // message names the card ID, the destination id and the
                                // destination scope.
                                if(spi.stagedPackageInfo==null)
                                {
                                    StringBuffer sb = new StringBuffer("No staged package info found for card id ");
                                    sb.append(req.cardId).append(" at destination ")
                                       .append(request.getCardRequestDetails().getDestinationId())
                                       .append(" with scope ").append(request.getCardRequestDetails().getDestinationScopeName());

                                    logger.info(sb.toString());
                                    throw new QueryStagedUpdatesException(sb.toString());
                                }

                                // Picks the staged package whose package id equals this product's
                                // request tracking ID; null means the destination has not staged
                                // it yet.
                                StagedPackage info = getStagedPacket(spi.stagedPackageInfo, manifestProduct.getRequest().getCardRequestDetails().getTrackingId());
                           
                                if ( info != null )
                                {
                                    logger.trace("info != null");

                                    // The URL is added before the parts are visited, so each
                                    // matched package contributes exactly one URL to the equality
                                    // check at the end.
                                    urls.add(info.deliveryUrl);

                                    // The visitor is called once per staged part and turns each
                                    // part into a DeliveryGroup carrying the part's id, version
                                    // and name and a delivery action derived from the visit
                                    // action.
                                    staged.visitStagedParts(new StagedPartVisitor()
                                    {
                                       // Counts update visits for this visitor only; a new
                                       // visitor, and so a fresh count, is created for every
                                       // matched product.
                                       int count = 0;
                          
                                        public void visitStagedPart(ManifestProductPart part,int action)
                                        {
                                            if ( logger.isTraceEnabled()) logger.trace("visitStagedPart "+action);
                                      
                                            DeliveryGroup dg = new DeliveryGroup();
                                            VersionedItem vi = new VersionedItem();
                                            vi.id = part.getPart().getId();
                                            vi.version = part.getPart().getVersion();
                                            vi.name = part.getPart().getName();
                                            dg.businessGroup = vi;
                                    
                                            // Actions 0, 1 and 3 are copied unchanged. Action 2 is
                                            // rewritten: the first update part of the product gets
                                            // 4 and raises count to 1, and each later update part
                                            // keeps 2, so three update parts come out as 4, 2, 2.
                                            // Any other action value leaves deliveryAction
                                            // unassigned here.
                                            if(action == 0)
                                            {
                                                logger.trace("In DELETE");
                                                dg.deliveryAction = action;
                                            }
                                            else if(action == 1)
                                            {
                                                 logger.trace("In LOAD");
                                                 dg.deliveryAction = action;
                                            }
                                            else if(action == 2)
                                            {
                                                logger.trace("In Update");
                                                if(count == 1)
                                                {
                                                   dg.deliveryAction = 2;
                                                }
                                                else
                                               {
                                                   dg.deliveryAction = 4;
                                                   count++;
                                               }
                                            }
                                            else if(action == 3)
                                            {
                                                logger.trace("In REPERSO");
                                                dg.deliveryAction = action;
                                            }

                                            logger.trace("Adding to the deliveryGroups");
                                            // Added to the shared vector, which is drained into
                                            // the delivery package right after the visit.
                                            deliveryGroups.add(dg);
                                        }
                                    });

                                    // Snapshot first, then clear, so the next product's groups
                                    // start from an empty vector and do not mix with this
                                    // package's groups.
                                    DeliveryGroup[] delGrp = deliveryGroups.toArray(new DeliveryGroup[0]);
                                    deliveryGroups.removeAllElements();

                                    DeliveryPackage dp = new DeliveryPackage();
                                    dp.forced = info.forced;
                                    // Every package built here gets delivery status 1; its scope
                                    // and tracking number come from the SDS package id rather than
                                    // from the card.
                                    dp.deliveryStatus = 1;
                                    dp.cardScope = info.packageId.scope;
                                    dp.trackingNumber = info.packageId.id;
                                    Period period = new Period();
                                    // The validity period spans the staged delivery's creation
                                    // date to its expiry date, and the install time is taken from
                                    // the same staged delivery.
                                    period.dateFrom = staged.getCreationDate();
                                    period.dateTo = staged.getExpiryDate();
                                    dp.validityPeriod = period;
                                    dp.timeToInstall = staged.getTimeToInstall();
                                    dp.businessGroups = new DeliveryGroup[1];
                                    dp.businessGroups = delGrp;
                                    deliveryPackages.addElement(dp);
                                }
                                else
                                {
                                    // no staged package for this request yet
                                    requestPending = true;
                                }
                            }
                        }
                    }
                }
            }
                
            // Every collected delivery URL must equal the first one. A different URL aborts the
            // whole query, and the abort passes through handleSynchronousExceptions. When no URL
            // was collected, sd is returned without a URL or packages, but still with
            // requestPending.
            if(urls.size() != 0)
            {
               sd.URLUpdateCollection = urls.elementAt(0);
             
               for (int x=0; x < urls.size(); x++ )
               {
                   String s = urls.elementAt(x);
                   if(logger.isTraceEnabled()) logger.trace("URL -->" +s);
                   
                   if (!s.equals(sd.URLUpdateCollection))
                   {
                       String msg ="Unequal urls found : "+ s + " : " + sd.URLUpdateCollection;
                       logger.error(msg);
                       throw new Exception(msg);
                   }
               }

               // Copied into an array in collection order, one entry per matched package, so
               // package i pairs with URL i.
               DeliveryPackage[] stagedDPs = new DeliveryPackage[deliveryPackages.size()];
               for (int i = 0; i < deliveryPackages.size(); i++)
               {
                  stagedDPs[i] = deliveryPackages.elementAt(i);
               }

               sd.deliveryPackages = stagedDPs;
           }
           sd.requestPending = requestPending;
        }
        catch (Throwable throwable)
        {
            logger.error("Problem creating Staged Updates Query.");
            ManagerBeanUtilities.handleSynchronousExceptions(throwable);
        }

        logger.trace("Exit queryStagedUpdates(..)");
        return sd;
    }



    /**
    * Sets the card chip status to Valid, Suspended or Cancelled.
    * @param  req Structure that contains details of the Card Chip Status to be set.
    * @return ChipStatusResult for the card.
    */
    public ChipStatusResult setChipStatus(SetChipStatus req) throws stdpmaPmaException
    {
        // Unlike the queries, validation and processing failures do not propagate from here: they
        // become result.rejection, and a single alarm is raised for it at the end.
        logger.trace("Enter ChipStatusResult(..)");

        ChipStatusResult result = null;
        // Empty-string defaults keep null request fields out of the lookups, the tracking
        // reference and the log lines; an empty scope or data context id is then rejected by the
        // checks below.
        String newStatusStr = "";
        String givenDataContextScope = "";
        String givenDataContextId = "";
        String givenCardId = "";
        String givenTrackingRef = "";
        
        // A null chip status becomes UNKNOWN, which matches none of the three names in
        // getIntCardStatus and is therefore rejected as an invalid status.
        String givenChipStatus = "UNKNOWN"; 
           
        String givenReason = "";


        try
        {
        	
            if(req.datacontext.scope!=null)givenDataContextScope=req.datacontext.scope;
            if(req.datacontext.id!=null)givenDataContextId=req.datacontext.id;
            if(req.chipStatus!=null)givenChipStatus=req.chipStatus;
            if(req.cardId!=null)givenCardId=req.cardId;
            if(req.trackingRef!=null)givenTrackingRef=req.trackingRef;
            if(req.reason!=null)givenReason=req.reason;

            UnitOfWork uow=SessionManagerTx.getUnitOfWork();

            //=========================================
            // Validate Scope
            //========================
            if (givenDataContextScope.trim().equals("")) throw invalidScope(givenDataContextScope);

            // The scope is located here only to validate the name; a missing scope is reported
            // with the scope-invalid error instead of letting ScopeNotFoundException reach the
            // generic catch.
            try{Scope.locate(uow,givenDataContextScope);}
            catch (ScopeNotFoundException snfe){throw invalidScope(givenDataContextScope);}

            // Check that given data context is valid.
            if (givenDataContextId.trim().equals("")) throw invalidDataContext(givenDataContextScope, givenDataContextId);

            // The data context is located through a fresh Scope.locate; the surrounding try
            // converts DataContextNotFoundException to the data-context-not-found error.
            DataContext datacontext = null;
            
            try
            {
                datacontext=DataContext.locate(uow,Scope.locate(uow,givenDataContextScope),givenDataContextId);
            }
            catch (DataContextNotFoundException dcnefe){throw invalidDataContext(givenDataContextScope, givenDataContextId);}

            WorkflowContext workflowContext = new WorkflowContext(datacontext);

            // The result and its tracking reference exist before any status check, so every later
            // rejection is returned with the caller's scope and tracking reference.
            result = new ChipStatusResult();
            result.trackingReference = getTrackingRef(givenDataContextScope, givenTrackingRef);

            newStatusStr = givenChipStatus;
            // Only the exact names Valid, Suspended and Cancelled are accepted; case matters, so
            // valid or SUSPENDED gives -1 and a rejection.
            int newStatus = getIntCardStatus(newStatusStr);
            
            // Validate request card status
            if (newStatus == -1) throw requestCardStatusInvalid(givenChipStatus);

            // getSoftCardByCardId already throws the not-in-database error for an unknown card,
            // and DuplicateCardException from it is mapped by the inner catch only when raised
            // during processing.
            SoftCard card = getSoftCardByCardId(workflowContext, givenCardId);
            
            // Check the card exists in Database
            if (card == null) throw noCardInDBError(givenCardId, givenDataContextScope);
            
            // A move to the card's current status is rejected before any request is created, for
            // example Suspended for a card already suspended.
            int currentStatus = card.getCardStatus();
            
            // Reject a request to move to the card's current status
            if(currentStatus == newStatus)
                throw requestCardStatusInvalid(givenChipStatus+ " Cannot move to same Status");
            
            if (!CardStatus.validStatus(newStatus))
            {
                throw requestCardStatusInvalid(givenChipStatus +" Cannot move to same Status");
            }
           
            try
            {
                // The request is created under the caller's tracking reference; a reference that
                // is already used surfaces as NonUniqueTrackingNumberException or
                // RequestCreationException, and both are reported as an existing tracking
                // reference.
                SetCardStatusRequest scr = SetCardStatusRequest.create(workflowContext, givenTrackingRef);
                
                if (logger.isTraceEnabled()) logger.trace("Setting requestListener to " + getRequestListener());
                
                // The listener is loaded by the first status change in the class loader and reused
                // afterwards; it may be null when none is configured.
                scr.setListener(getRequestListener());
                
                // Processing receives the card ID, the numeric target status and the reason; its
                // checked failures are mapped to protocol errors by the catches below.
                scr.process(workflowContext, givenCardId, newStatus,givenReason);
            }
            catch (NonUniqueTrackingNumberException ncte)
            {
                throw trackingRefExistsError(givenTrackingRef,givenDataContextScope);
            }

            catch (RequestCreationException rce)
            {
                throw new stdpmaPmaException (
                    XMLWriter.ERRORCODE_REQUEST_TRACKING_REFERENCE_ALREADY_EXISTS,
                    XMLWriter.ERRORCODE_REQUEST_TRACKING_REFERENCE_ALREADY_EXISTS,
                    XMLWriter.write_ERRORCODE_REQUEST_TRACKING_REFERENCE_ALREADY_EXISTS(givenTrackingRef,givenDataContextScope));
            }
            catch (DuplicateCardException dce)
            {   
                throw noCardInDBError(givenCardId, givenDataContextScope);
            }

            catch (InvalidCardStatusException icse)
            {
                throw new stdpmaPmaException (XMLWriter.CARD_STATUS_INVALID, XMLWriter.CARD_STATUS_INVALID,
                                XMLWriter.write_CARD_STATUS_INVALID(givenCardId));
            }

			catch (  RequestProcessingException rpe )
            {
              // Processing failures keep only their message, with 0 as both the major and the
              // minor code.
              throw new stdpmaPmaException(0,0,rpe.getMessage());
            }

            // Logged only after processing returned normally; the date is written as milliseconds
            // since the epoch.
            StringBuffer sb = new StringBuffer(
                  "Card ID"+req.cardId+" moved to "+CardStatus.getDescription(newStatus)+" State" +
                  " Transaction = "+result.trackingReference.id+" Scope = "+
                  result.trackingReference.scope+" Date = "+Calendar.getInstance().getTime().getTime() );
            
            logger.info(sb.toString());
        }

        catch (stdpmaPmaException stdPmaEx)
        {
            // Errors raised before the result existed still get a result here; the
            // stdpmaPmaException overload of getRejection keeps the exception's major code and
            // reason.
            if (result == null)
            {
                result = new ChipStatusResult();
            }

            if (result.trackingReference == null)
            {
                result.trackingReference = getTrackingRef(givenDataContextScope, givenTrackingRef);
            }
            result.rejection = this.getRejection(stdPmaEx);
            logger.error(
                "Card ID" + req.cardId + " setChipStatus Failed. " + result.rejection +
                " Date = " + Calendar.getInstance().getTime().getTime());
        }
        catch (Exception e)
        {
            // Other exceptions are rejected with error code 0 and the exception message through
            // the Throwable overload of getRejection, and logged with their stack trace.
            if (result == null)
            {
                result = new ChipStatusResult();
            }
            if (result.trackingReference == null)
            {
                result.trackingReference = getTrackingRef(givenDataContextScope, givenTrackingRef);
            }
            result.rejection = this.getRejection(e);
            logger.error("Card ID" + req.cardId + " setChipStatus Failed. " + result.rejection + " Date = " + Calendar.getInstance().getTime().getTime(), e);
        }
        catch (Throwable throwable)
        {
            // Throwables that are not exceptions are recorded as a rejection and then also passed
            // to handleSynchronousExceptions; if that call throws, neither the alarm nor the
            // return below is reached.
            if (result == null)
            {
                result = new ChipStatusResult();
            }


            if (result.trackingReference == null)
            {
                result.trackingReference = getTrackingRef(givenDataContextScope, givenTrackingRef);
            }

            result.rejection = this.getRejection(throwable);
            logger.error(
                "Card ID" + req.cardId + " setChipStatus Failed. " + result.rejection +
                " Date = " + Calendar.getInstance().getTime().getTime());
            ManagerBeanUtilities.handleSynchronousExceptions(throwable);

        }
        // Raised for any rejection, whichever of the catches produced it, with the description,
        // tracking reference and rejection time.
        if (result.rejection!=null)
        {
            Message.alarm(
                           result.rejection.description + " Transaction : " +
                           result.trackingReference.id + " Scope : " +
                           result.trackingReference.scope + " Date : " +
                           result.rejection.datetime);
        }


        logger.trace("Exit ChipStatusResult(..)");


         return result;
    }

    /**
    * Deletes a card data item given a card ID.
    */
    public DeleteIssuerRequestDataResult delete(DeleteIssuerRequestData req) throws stdpmaPmaException, RemoteException
    {
        // Deletes one named data item of a card through a PurgeSupersededCardRequest; failures are
        // returned as result.rejection, built by createDeleteDataItemByCardIdFailedResult, rather
        // than thrown.
        logger.trace("Enter delete(DeleteIssuerRequestData)");
        
        // Created before the lookups so that the failure helper always has a result whose tracking
        // reference it can fill in.
        DeleteIssuerRequestDataResult result = new DeleteIssuerRequestDataResult();
      
        String givenDataContextScope = "";
        String givenDataContextId = "";
        String givenCardId = "";
        String givenTrackingRef = "";
        String givenDataItem = "";
        
        if(req.datacontext.scope!=null)givenDataContextScope=req.datacontext.scope;
        if(req.datacontext.id!=null)givenDataContextId=req.datacontext.id;
        if(req.cardId!=null)givenCardId=req.cardId;
        if(req.trackingRef!=null)givenTrackingRef=req.trackingRef;
        if(req.dataItemName!=null)givenDataItem=req.dataItemName;
        
        try
        {
          
          UnitOfWork uow=SessionManagerTx.getUnitOfWork();

          // Called only to validate the scope; ScopeNotFoundException goes to the catch that
          // rejects with the scope-invalid error.
          Scope.locate(uow,givenDataContextScope);
          
          DataContext datacontext=DataContext.locate(uow,Scope.locate(uow,givenDataContextScope),givenDataContextId);
          WorkflowContext workflowContext = new WorkflowContext(datacontext);

          // Get the SoftCard
          SoftCard card=SoftCard.locateByCardId(workflowContext, givenCardId);

          // Unlike getSoftCardByCardId, SoftCard.locateByCardId returns null for an unknown card,
          // which is answered here with an immediate rejected result.
          if(card==null)
          {
              stdpmaPmaException stdpmex = noCardInDBError(givenCardId, givenDataContextScope);
              
              result = createDeleteDataItemByCardIdFailedResult(result, stdpmex, givenDataContextScope, givenTrackingRef, req.cardId);
              
              return result;
          }

          logger.debug("Change Status");
          
          // The purge request is created under the caller's tracking reference. Processing with 0
          // passes the card ID, while the plastic-number variant passes 1 with the plastic number
          // in the same position.
          PurgeSupersededCardRequest purgeRequest=PurgeSupersededCardRequest.create(workflowContext, givenTrackingRef);
          purgeRequest.process(workflowContext, givenDataItem, 0, givenCardId);

          // A fresh result replaces the initial one and carries only the tracking reference, so a
          // successful delete has no rejection.
          result = new DeleteIssuerRequestDataResult(); 
          result.trackingReference= getTrackingRef(givenDataContextScope, givenTrackingRef);
          
        }
        catch (ScopeNotFoundException snfe)
        {
            stdpmaPmaException stdpmex = invalidScope(givenDataContextScope);
            
            result = createDeleteDataItemByCardIdFailedResult(result, stdpmex, givenDataContextScope, givenTrackingRef, req.cardId);
        }
        catch (DataContextNotFoundException dcnefe)
        {
            stdpmaPmaException stdpmex = invalidDataContext(givenDataContextScope, givenDataContextId);
            
            result = createDeleteDataItemByCardIdFailedResult(result, stdpmex, givenDataContextScope, givenTrackingRef, req.cardId);
        }
        catch (NonUniqueTrackingNumberException ncte)
        {
            result = createDeleteDataItemByCardIdFailedResult(result,
                            new stdpmaPmaException (
                               XMLWriter.ERRORCODE_REQUEST_TRACKING_REFERENCE_ALREADY_EXISTS,
                               XMLWriter.ERRORCODE_REQUEST_TRACKING_REFERENCE_ALREADY_EXISTS,
                               XMLWriter.write_ERRORCODE_REQUEST_TRACKING_REFERENCE_ALREADY_EXISTS(givenTrackingRef,givenDataContextScope)),
                               givenDataContextScope, givenTrackingRef, req.cardId);
        }
        catch (RequestCreationException rce)
        {
            result = createDeleteDataItemByCardIdFailedResult(result,
                            new stdpmaPmaException (
                                XMLWriter.ERRORCODE_REQUEST_TRACKING_REFERENCE_ALREADY_EXISTS,
                                XMLWriter.ERRORCODE_REQUEST_TRACKING_REFERENCE_ALREADY_EXISTS,
                                XMLWriter.write_ERRORCODE_REQUEST_TRACKING_REFERENCE_ALREADY_EXISTS(givenTrackingRef,givenDataContextScope)),
                                givenDataContextScope, givenTrackingRef, req.cardId);
        }
        catch (DuplicateCardException dce)
        {
            stdpmaPmaException stdpmex = noCardInDBError(givenCardId, givenDataContextScope);
            
            result = createDeleteDataItemByCardIdFailedResult(result, stdpmex, givenDataContextScope, givenTrackingRef, req.cardId);
        }
        catch(CardPersonalisationException cpe)
        {
            result = createDeleteDataItemByCardIdFailedResult(result,
                            new stdpmaPmaException
                            (
                                XMLWriter.ERRORCODE_REQUEST_CARD_PERSONALISATION_DATA_NOT_FOUND,XMLWriter.ERRORCODE_REQUEST_CARD_PERSONALISATION_DATA_NOT_FOUND,
                                XMLWriter.write_ERRORCODE_REQUEST_CARD_PERSONALISATION_DATA_NOT_FOUND(givenDataItem, req.cardId)),
                                    givenDataContextScope, givenTrackingRef, req.cardId);
        }
        catch (RequestProcessingException rpe)
        {
            // Processing failures and any runtime exception below are both reported as the card
            // not being in the database for the given scope.
            result = createDeleteDataItemByCardIdFailedResult(result, noCardInDBError(givenCardId, givenDataContextScope),
                                                              givenDataContextScope, givenTrackingRef, req.cardId);
        }
    	catch(RuntimeException re)
    	{
    		result = createDeleteDataItemByCardIdFailedResult(result, noCardInDBError(givenCardId, givenDataContextScope),
                                                              givenDataContextScope, givenTrackingRef, req.cardId);
    	}
        catch(Exception e)
        {
            // Checked exceptions not mapped above are rejected with error code 0 and the exception
            // message, and logged with their stack trace.
            if (result == null)
            {
                result = new DeleteIssuerRequestDataResult();
            }
            if (result.trackingReference == null)
            {
                result.trackingReference = getTrackingRef(givenDataContextScope, givenTrackingRef);
            }
            result.rejection = this.getRejection(e);
            logger.error("Card Id "+req.cardId+" deleteDataItemRequestByCardId Failed. " + result.rejection + " Date = " + Calendar.getInstance().getTime().getTime(), e);
        }

        // Any rejection set by the catches raises an alarm naming the transaction, scope and
        // rejection time.
        if (result.rejection != null)
        {
            Message.alarm(result.rejection.description
                      + " Transaction = "+ result.trackingReference.id
                      + " Scope = " + result.trackingReference.scope
                      + " Date = " + result.rejection.datetime);
        }

        logger.trace("Exit delete(DeleteIssuerRequestData)");
        
        return result;
    }
    
    private DeleteIssuerRequestDataResult createDeleteDataItemByCardIdFailedResult(DeleteIssuerRequestDataResult result,
                            stdpmaPmaException stdPmaEx, String givenDataContextScope, String givenTrackingRef, String givenCardId)
    {
        // Fills in a missing result or tracking reference, replaces any earlier rejection with one
        // built from the given exception, and logs the failure with the current time in
        // milliseconds.
        if (result == null)
        {
            result = new DeleteIssuerRequestDataResult();
        }
        if (result.trackingReference == null)
        {
            result.trackingReference = getTrackingRef(givenDataContextScope, givenTrackingRef);
        }
        result.rejection = this.getRejection(stdPmaEx);
        logger.error("Card ID" + givenCardId + " DeleteDataItemByPAN Failed. " + result.rejection + " Date = " + Calendar.getInstance().getTime().getTime());
        
        return result;
    }
    
    /**
    * Deletes Data Item Request
    * @param  req Delete Issuer Data Item Request
    * @return DeleteIssuerRequestDataResult
    */
    public DeleteIssuerRequestDataResult deleteDataItemRequestByPAN(DeleteDataItemByPANRequest req) throws stdpmaPmaException,RemoteException
    {
        // Same flow as delete, but the card is identified by plastic number and the rejection is
        // only logged as a warning instead of raised as an alarm.
        logger.trace("Enter DeleteIssuerRequestDataResult(..)");
        
        UnitOfWork uow = null;
        WorkflowContext workflowContext = null;
        DataContext datacontext = null;
        
        DeleteIssuerRequestDataResult result = null;
        result = new DeleteIssuerRequestDataResult();                           
                                                                            
	    String givenDataContextScope = "";
        String givenDataContextId = "";
        String givenPlasticNumber = "";
        String givenTrackingRef = "";
        String givenDataItem = "";
        
        // Null request fields become empty strings, so an absent plastic number searches for the
        // empty string and an absent tracking reference creates the request under the empty
        // string.
        if(req.datacontext.scope!=null)givenDataContextScope=req.datacontext.scope;
        if(req.datacontext.id!=null)givenDataContextId=req.datacontext.id;
        if(req.plasticNumber!=null)givenPlasticNumber=req.plasticNumber;
        if(req.trackingRef!=null)givenTrackingRef=req.trackingRef;
        if(req.dataItemName!=null)givenDataItem=req.dataItemName;
	   
        try
        {
          uow=SessionManagerTx.getUnitOfWork();

          Scope.locate(uow,givenDataContextScope);
          
          datacontext=DataContext.locate(uow,Scope.locate(uow,givenDataContextScope),givenDataContextId);
      	  workflowContext = new WorkflowContext(datacontext);
        

        // Get the SoftCard
        Vector cards = SoftCard.locateByPlasticNumber(workflowContext, givenPlasticNumber);
        
        // An empty vector means no card carries the plastic number; the rejected result is
        // returned at once without creating a request.
        if (cards.isEmpty())
        {
            result = createDeleteDataItemByPANFailedResult(result, noCardError(givenPlasticNumber), givenDataContextScope,
                                                           givenTrackingRef, req.plasticNumber);
            return result;                                           
        }
        
        logger.debug("Change Status");
        
        // Created under the caller's tracking reference; processing with 1 passes the plastic
        // number itself, not one of the cards found above, which only prove that a card exists.
        PurgeSupersededCardRequest purgeRequest=PurgeSupersededCardRequest.create(workflowContext, givenTrackingRef);
        
        purgeRequest.process(workflowContext,givenDataItem, 1, givenPlasticNumber);                                          

        result =new DeleteIssuerRequestDataResult(); 
        result.trackingReference= getTrackingRef(givenDataContextScope, givenTrackingRef);

        }
        catch (ScopeNotFoundException snfe)
        {
            result = createDeleteDataItemByPANFailedResult(result, invalidScope(givenDataContextScope), givenDataContextScope,
                                                           givenTrackingRef, req.plasticNumber);
        }
        catch (DataContextNotFoundException dcnefe)
        {
            result = createDeleteDataItemByPANFailedResult(result, invalidDataContext(givenDataContextScope, givenDataContextId),
                                                           givenDataContextScope, givenTrackingRef, req.plasticNumber);
        }
        catch (NonUniqueTrackingNumberException ncte)
        {
            // Both duplicate-reference exceptions map to the same existing-tracking-reference
            // error.
            result = createDeleteDataItemByPANFailedResult(result,
                                        trackingRefExistsError(givenTrackingRef,givenDataContextScope),
                                        givenDataContextScope, givenTrackingRef, req.plasticNumber);
        }
        catch (RequestCreationException rce)
        {
            result = createDeleteDataItemByPANFailedResult(result,
                                        trackingRefExistsError(givenTrackingRef,givenDataContextScope),
                                        givenDataContextScope, givenTrackingRef, req.plasticNumber);
        }
        catch(CardPersonalisationException cpe)
        {
            result = createDeleteDataItemByPANFailedResult(result,
                                    new stdpmaPmaException
                                        (
                        				XMLWriter.ERRORCODE_REQUEST_CARD_PERSONALISATION_DATA_NOT_FOUND,
                        				XMLWriter.ERRORCODE_REQUEST_CARD_PERSONALISATION_DATA_NOT_FOUND, 
                        				XMLWriter.write_ERRORCODE_REQUEST_CARD_PERSONALISATION_DATA_NOT_FOUND(givenDataItem, req.plasticNumber)),
                                    givenDataContextScope,
                                    givenTrackingRef,
                                    req.plasticNumber);
        }
        catch (RequestProcessingException rpe)
        {
            // Processing failures are reported as no card existing with the plastic number.
            result = createDeleteDataItemByPANFailedResult(result, noCardError(givenPlasticNumber), givenDataContextScope,
                                                           givenTrackingRef, req.plasticNumber);
        }
        catch (Exception e)
        {
            if (result == null)
            {
                result = new DeleteIssuerRequestDataResult();
            }
            if (result.trackingReference == null)
            {
                result.trackingReference = getTrackingRef(givenDataContextScope, givenTrackingRef);
            }
            result.rejection = this.getRejection(e);
            logger.error("Plastic Number " + req.plasticNumber + " deleteDataItemRequestByPAN Failed. " + result.rejection + " Date = " + Calendar.getInstance().getTime().getTime(), e);
        }
                
        // Logged as a warning only; the card-ID variant raises Message.alarm for the same
        // condition.
        if (result.rejection!=null)
        {
            logger.warn(result.rejection.description
                      + " Transaction = "+ result.trackingReference.id
                      + " Scope = " + result.trackingReference.scope
                      + " Date = " + result.rejection.datetime);
        }

        logger.trace("Exit DeleteIssuerRequestDataResult(..)");
                      
        return result;
    }
    
   private DeleteIssuerRequestDataResult createDeleteDataItemByPANFailedResult(DeleteIssuerRequestDataResult result,
                                        stdpmaPmaException stdPmaEx, String givenDataContextScope,
                                        String givenTrackingRef, String givenPlasticNumber)
    {                                            
        // Same filling rules as the card-ID helper: a missing result or tracking reference is
        // created, the rejection is replaced, and the plastic number is written into the error
        // log.
        logger.trace("Enter DeleteIssuerRequestDataResult(..)");
                                                
        if (result == null)
        {
            result = new DeleteIssuerRequestDataResult();
        }

        if (result.trackingReference == null)
        {
            result.trackingReference = getTrackingRef(givenDataContextScope, givenTrackingRef);
        }

        result.rejection = this.getRejection(stdPmaEx);
        
        StringBuffer sb = new StringBuffer("Card ID : ").append(givenPlasticNumber).append(": DeleteDataItemByPAN Failed. ");
        sb.append(result.rejection).append(" Date = ").append(Calendar.getInstance().getTime().getTime());
                
        logger.error(sb.toString());
        
        logger.trace("Exit DeleteIssuerRequestDataResult(..)");
        return result;
    }
    

    /**
    * Deletes Delivery Package given Tracking Number
    * @param  req the request holding the tracking number of the delivery package to delete
    */
    public DeleteDeliveryPackageEJB deleteDP(DeleteDeliveryPackageRequestData req) throws stdpmaPmaException, RemoteException
    {
        // Deletes the delivery package named by trfToDelete after checking the scopes, the data
        // context, that a reportable request and a card request exist, and that the card request's
        // state still allows deletion. A delete request under the caller's tracking reference is
        // then processed and the package's workflow stub cancelled. Failures become
        // result.rejection and are logged, without an alarm.
        logger.trace("Enter deleteDP(..)");

        DeleteDeliveryPackageEJB result = null;
        String givenUserScope = "";
        String givenDataContextScope = "";
        String givenDataContextId = "";
        String givenTRNToDelete = "";
        String givenTrackingRef = "";
        try
        {
            // Empty-string defaults as in the other update methods; only the id of the tracking
            // reference to delete is read, not its scope.
            if (req.datacontext.scope != null) givenDataContextScope = req.datacontext.scope;
            if (req.datacontext.id!= null) givenDataContextId = req.datacontext.id;
            if (req.trfToDelete!= null) givenTRNToDelete = req.trfToDelete.id;
            if (req.trackingRef != null) givenTrackingRef = req.trackingRef;
            if (req.user.scope != null) givenUserScope = req.user.scope;

            // Built before any lookup, so every rejection, including scope errors, carries the
            // caller's scope and tracking reference.
            result = new DeleteDeliveryPackageEJB();
            result.trackingReference = getTrackingRef(givenDataContextScope, givenTrackingRef);
            
          UnitOfWork uow=SessionManagerTx.getUnitOfWork();           
        
            // Check Given Scope is Valid
            if (givenDataContextScope.trim().equals("")) throw invalidScope(givenDataContextScope);

            Scope scope;
            try
            {
                // The user scope is located only as a check; a failure of either lookup is
                // reported as an invalid scope naming the data context's scope.
                Scope.locate(uow,givenUserScope);
                scope=Scope.locate(uow,givenDataContextScope);
            }
            catch (ScopeNotFoundException snfe){throw invalidScope(givenDataContextScope);}

            // Check that given data context is valid.
            if (givenDataContextId.trim().equals("")) throw invalidDataContext(givenDataContextScope, givenDataContextId);

            WorkflowContext workflowContext=null;

            try
            {
                DataContext datacontext=DataContext.locate(uow,Scope.locate(uow,givenDataContextScope),givenDataContextId);
                workflowContext = new WorkflowContext(datacontext);
            }
            catch (DataContextNotFoundException dcnefe){throw invalidDataContext(givenDataContextScope, givenDataContextId);}

            // Identify Delivery Package
            if(Request.locateReportable(workflowContext, givenTRNToDelete) == null)
            {
              // Create a dummy dp with the tracking
              logger.error("Delivery Package with Tracking Number "+ givenTRNToDelete +" Not Found - Create a dummy");
              // For an unknown tracking number a delete request is only created, under the
              // tracking number being deleted, and not processed. The caller then receives the
              // result rejected as not in the database.
              createDeleteDPRequest(workflowContext, givenTRNToDelete);
              throw requestDPNotInDb(givenTRNToDelete);
            }
            
            // A reportable request need not be a card request; only a card request has a state
            // that can be checked below.
            CardRequest cardReq = Request.locateCardRequest(workflowContext, givenTRNToDelete);

            // Create a dummy dp with the tracking
            if( cardReq == null)
            {
              logger.error("Delivery Package with Tracking Number " + givenTRNToDelete + "Not Found - Create a dummy");
              // When no card request is found, the delete request is created under the caller's
              // tracking reference and not processed. The caller again receives the result
              // rejected as not in the database.
              createDeleteDPRequest(workflowContext, givenTrackingRef);
              throw requestDPNotInDb(givenTRNToDelete);
            }

            //CheckCardRequest State.
            int cardState = cardReq.getState();
            
            if(cardReq != null)
            {
                // States in the not-pending-transition table, other than sent, stored and awaiting
                // delivery, mean the package can no longer be deleted; the rejection's log text
                // depends on that state.
                if(isRequestNotPendingTransition(cardState))
                {
                      throw requestDPDelivered(givenTRNToDelete,cardState);
                }
            }
            
            
            try
            {
                // The delete request is created under the caller's tracking reference and
                // processed for the package's tracking number.
                DeleteDeliveryPackageRequest delDPReq = createDeleteDPRequest(workflowContext,givenTrackingRef);
                delDPReq.process(workflowContext, givenTRNToDelete);
                
                // Request should be cancelled
                CardRequest request = Request.locateCardRequest(uow, scope,givenTRNToDelete);
                // After a successful delete the package's card request is located again by scope
                // and tracking number, and its workflow stub is cancelled.
                WorkflowServices.cancelStub(request.getWorkflowStubOID());
          		
                logger.debug("DP in PMA. CardRequest stub is cancelled");
            
            }
            catch (NonUniqueTrackingNumberException ncte)
            {
              throw trackingRefExistsError(givenTrackingRef,givenDataContextScope);
            }
            catch (RequestCreationException rce)
            {
              throw trackingRefExistsError(givenTrackingRef,givenDataContextScope);
            }
            catch (DeliveryPackageNotFoundException dpne)
            {
               // Each delete failure is turned into the matching protocol error here; all of them
               // are then caught by the outer catch and returned as the rejection.
               throw requestDPNotInDb(givenTRNToDelete);   
            }
        	catch (DeliveryPackageNotLastAddedException dpnlae) 
        	{
        	    logger.info("Delivery Package: " + givenTRNToDelete + " cannot be deleted as a later package exists!");
				throw new stdpmaPmaException (XMLWriter.ERRORCODE_REQUEST_DELIV_PACKAGE_NOT_LAST_LOADED, XMLWriter.ERRORCODE_REQUEST_DELIV_PACKAGE_NOT_LAST_LOADED,
									 XMLWriter.write_DELIV_PACKAGE_NOT_LAST_LOADED(givenTRNToDelete));
			}
            catch (DeliveryPackageAlreadyDeliveredException dpade)
            {
               throw requestDPDelivered(givenTRNToDelete,cardState);   
            }    
        	catch (ProductNotFoundException pnfe) 
        	{
        	    logger.info("Delivery Package: " + givenTRNToDelete + " cannot be deleted as product unknown!");
				throw new stdpmaPmaException (XMLWriter.ERRORCODE_REQUEST_PRODUCT_DOES_NOT_EXIST,XMLWriter.ERRORCODE_REQUEST_PRODUCT_DOES_NOT_EXIST,
                               XMLWriter.write_REQUEST_PRODUCT_DOES_NOT_EXIST("UNKNOWN", "UNKNOWN"));
			}
        	catch (CCancelPackageException cpe)
        	{
        	    logger.info("Card was not produced as request was cancelled");
				throw new stdpmaPmaException (XMLWriter.ERRORCODE_REQUEST_CARD_FAILED_ISSUE_CANCELLED, XMLWriter.ERRORCODE_REQUEST_CARD_FAILED_ISSUE_CANCELLED,
                               XMLWriter.write_REQUEST_CARD_FAILED_ISSUE_CANCELLED());
			}
            catch (DeliveryPackageForcedException dpfe)
            {
              logger.info("Delivery package " + givenTRNToDelete + " cannot be deleted because it is forced.");
              throw new stdpmaPmaException (XMLWriter.ERRORCODE_REQUEST_DELIV_PACKAGE_FORCED, XMLWriter.ERRORCODE_REQUEST_DELIV_PACKAGE_FORCED,
                           XMLWriter.write_DELIV_PACKAGE_FORCED(givenTRNToDelete));
            }
            
            // Reached only when processing and stub cancellation both completed without an
            // exception.
            logger.info ("Delivery Package with Tracking Reference "+ givenTRNToDelete+" deleted @" + Calendar.getInstance().getTime().getTime());
        }
        catch (stdpmaPmaException stdPmaEx)
        {
          String message = "Delivery Package with Tracking Reference "+ givenTRNToDelete+" cannot be deleted : ";
        
          // The stdpmaPmaException overload keeps the protocol error code; the generic catch below
          // records code 0.
          result.rejection = this.getRejection(stdPmaEx);
          logger.error(message +result.rejection.description);
        }
        catch (Exception e)
        {
          result.rejection = this.getRejection(e);
          logger.error("Delivery Package with Tracking Reference "+ givenTRNToDelete+" cannot be deleted : " + result.rejection.description + e.getMessage(), e);
        }

        logger.trace("Exit deleteDP(..)");
        
        return result;
    }
    
    private DeleteDeliveryPackageRequest createDeleteDPRequest(WorkflowContext workflowContext, String trn)
                throws RequestCreationException
    {
        // Creates, but does not process, a delete-package request under the given tracking number,
        // and returns it so deleteDP can process it.
        if(logger.isTraceEnabled()) logger.trace("Enter createDeleteDPRequest( "+trn+" )");
        
        return DeleteDeliveryPackageRequest.create(workflowContext, trn);
    }
    
    public void createDeleteDPRequest(DeleteDeliveryPackageRequestData req) throws stdpmaPmaException, RemoteException
    {
        // Registers a delete-package request without processing it. Unlike deleteDP, failures are
        // thrown: a missing data context, a missing scope, or a tracking reference with which the
        // request cannot be created.
        if(logger.isTraceEnabled()) logger.trace("Enter createDeleteDPRequest( "+req.trackingRef+" )");
        
        String givenDataContextScope = "";
        String givenDataContextId = "";
        String givenTrackingRef = "";
        
        if(req.datacontext.scope!=null)givenDataContextScope=req.datacontext.scope;
        if(req.datacontext.id!=null)givenDataContextId=req.datacontext.id;
        if(req.trackingRef!=null)givenTrackingRef=req.trackingRef;
        
        // Taken outside the try; the lookups inside convert their not-found exceptions to protocol
        // errors.
        UnitOfWork uow = SessionManagerTx.getUnitOfWork();
	            
        try
       	{
            DataContext datacontext=DataContext.locate(uow,Scope.locate(uow,givenDataContextScope),givenDataContextId);
            WorkflowContext workflowContext = new WorkflowContext(datacontext);
        	createDeleteDPRequest(workflowContext, givenTrackingRef);
        	return;
        }
        catch (DataContextNotFoundException dcnefe){throw invalidDataContext(givenDataContextScope, givenDataContextId);}
       	catch (ScopeNotFoundException e) { throw invalidScope(givenDataContextScope); }
        catch (RequestCreationException e) { throw trackingRefExistsError(givenTrackingRef,givenDataContextScope); }
    }

    private static int getIntCardStatus(String strStatus)
    {
        // Maps the three status names to CardStatus constants by exact, case-sensitive comparison
        // and returns -1 for any other text; a null argument would throw, which setChipStatus
        // avoids by defaulting to UNKNOWN.
        int intStatus = -1;
        String valid = "Valid";
        String suspended = "Suspended";
        String cancelled = "Cancelled";

        if (strStatus.equals(valid)) intStatus =  CardStatus.VALID;
        if (strStatus.equals(suspended)) intStatus = CardStatus.SUSPENDED;
        if (strStatus.equals(cancelled)) intStatus = CardStatus.CANCELLED;

        return intStatus;
    }

    
    private SoftCard getSoftCardByCardId(WorkflowContext workflowContext, String cardId) throws stdpmaPmaException, DuplicateCardException
    {
        // Never returns null: an unknown card raises the not-in-database error naming the workflow
        // context's card and request location scope, and DuplicateCardException passes through to
        // the caller.
        logger.trace("Enter getSoftCardByCardId()");

        SoftCard card = SoftCard.locateByCardId(workflowContext, cardId);
        if (card == null)
        {
          throw noCardInDBError(cardId,workflowContext.getCardAndRequestLocationScope().getName());
        }
        logger.trace("Exit getSoftCardByCardId()");

        return card;
    }

    private Card createCardManifest(UnitOfWork uow,SoftCard softCard, boolean optimistic)
            throws QCMException
    {
        // Builds the Card returned by the manifest queries from three sources: the manifest holder
        // filled by the card, the card itself, and the first card request in its history.
        // optimistic chooses queryManifestOptimistic over queryManifestPessimistic.
        logger.trace("Enter createCardManifest()");
        CardManifestHolder cmh = new CardManifestHolder();
        // A NullPointerException during the query becomes QCMException only when the holder was
        // left empty; when the holder was already filled the exception is dropped and the card is
        // built from what it holds.
        try
        {
			if (optimistic)
            {
                softCard.queryManifestOptimistic(uow, cmh);
            }
	        else
            {
                softCard.queryManifestPessimistic(uow, cmh);
            }
	    }
        catch(NullPointerException npe)
        {
			if(cmh.value==null)
            {
			    throw new QCMException("No card exists", -11000);
            }
        }
        Card card = new Card();
        card.basicCardInformation = new BasicCardInformation();
        // The card scope is the scope of the card's own area; the product scope further down comes
        // from the area of the confirmed installed product.
        card.basicCardInformation.cardScope = softCard.getArea().getScope().getName();
        card.basicCardInformation.cardId = cmh.value.crdId;
        card.basicCardInformation.embossedName = softCard.getTextualName() ;  
        card.basicCardInformation.plasticNumber = cmh.value.plastNumber;
        card.basicCardInformation.PANSequenceNumber = cmh.value.PANSequenceNumber;
        // The embossed period and the chip status are both derived from the manifest's validFrom
        // and validTo; the chip status also uses the manifest status.
        card.basicCardInformation.embossedValidityPeriod = 
        	DateUtilities.createEmbossedPeriodForYear(cmh.value.validFrom, cmh.value.validTo);
        card.basicCardInformation.chipStatus 
        	= CardStatusUtility.toAmexChipStatus(cmh.value.status, cmh.value.validFrom, cmh.value.validTo);
    
        // Production status is set only for cards with a card ID, with the personalisation date
        // taken from the time of issue in milliseconds.
        if (softCard.getCardId() != null)
        {
            card.prodStatType = new ProductionStatusType (); 
            {
                Timestamp ts = softCard.getTimeofIssue();
                card.prodStatType.cardPersoDate = ts.getTime();
            }              
        }

        // Find the first card request in the card history
        CardRequest request = null;
        // History entries of other types are skipped; the loop stops at the first CardRequest,
        // which supplies the issuer ID and the personalisation data.
        Iterator ri = softCard.getCardHistory().getRequests();
        while (request == null && ri.hasNext())
        {
            Object ho = ri.next();
            if (ho instanceof CardRequest)
            {
                request = (CardRequest)ho;
            }
        }
		
        // When the history holds no card request, issuerId and cardPersoData stay unset on the
        // returned card.
        if (request != null)
		{
            logger.trace("firstRequest not null, retrieving Card Perso Data...");
            if (logger.isDebugEnabled())
                logger.debug("firstRequest.trn=" + request.getCardRequestDetails().getTrackingId());

                // Set the issuer ID
                card.issuerId = request.getCardRequestDetails().getSourceId();
            
            // Retrieving Card Perso Data		     	      
	        DataStore dsPersoData = request.getCardPersonalisationData();
        	if (dsPersoData != null)
        	{
                logger.trace("Card Perso Data is not null");
                Iterator it = dsPersoData.getElements();
                LinkedList<NVData> t = new LinkedList<NVData>();

                while (it.hasNext())
                {
                    DataStoreElement dsEle = (DataStoreElement) it.next();
                    // Elements with a null name or value are left out, so the array may be shorter
                    // than the data store; values are stored in their toString form.
                    if ( (dsEle.getName() != null) && (dsEle.getValue() != null) )
                    {
                        if (logger.isDebugEnabled())
                        {
                            logger.debug("PersoData Name=" + dsEle.getName() + ", Value=" +
                        	                                              dsEle.getValue());
                        }
                        t.add(NVUtilities.createNVData(dsEle.getName(),
                                                       dsEle.getValue().toString()));
                    }
                } 
                                
		    	// Sized from the filtered list, so toArray fills the array exactly and returns it.
		    	card.cardPersoData = new NVData[t.size()];
	        	card.cardPersoData = t.toArray(card.cardPersoData);
	        }
        }
		
        // Retrieving Card Platform Data		     	      
	    DataStore dsPlatformData = softCard.getPlatformData();
       	// Platform data follows the same filtering but does not depend on the card request; it
       	// stays unset when the card has none.
       	if (dsPlatformData != null)
 	    {
            logger.trace("Card Platform Data is not null, retrieving platform data");
                Iterator it = dsPlatformData.getElements();
            LinkedList<NVData> t = new LinkedList<NVData>();
            while (it.hasNext())
            {

                DataStoreElement dsEle = (DataStoreElement) it.next();
            	if (    (dsEle.getName() != null)
                    &&  (dsEle.getValue() != null) )
                    {
                        if (logger.isDebugEnabled())
                        {
		            	    logger.debug("PlatformData Name=" + dsEle.getName() + 
                        	                ", Value=" + dsEle.getValue());
                        }
	       		        t.add( NVUtilities.createNVData(dsEle.getName(), dsEle.getValue().toString()));
                    } 
                } 
                            
                card.cardPlatformData =	new NVData[t.size()];
                card.cardPlatformData =	t.toArray(card.cardPlatformData);
        }
		
        card.productScope = softCard.getConfirmedInstalledPMAProduct().getArea().getScope().getName();
        card.product = VersionedItemUtilities.createVersionedItem(cmh.value.prodId, cmh.value.prodVersion, cmh.value.prodName);
        card.platformType = cmh.value.platType;
        card.totalAvailableMemory = cmh.value.availableMemory;
        // One ManifestGroup per current part, in manifest order, with its mandatory flag, validity
        // period and personalisation name-value pairs copied across.
        card.businessGroups = new ManifestGroup[cmh.value.currentPartInfoList.length];
        for (int i = 0; i < cmh.value.currentPartInfoList.length; i++)
        {
            CurrentProductPartInfo cppi = cmh.value.currentPartInfoList[i];
            ManifestGroup mg = card.businessGroups[i] = new ManifestGroup();
            mg.businessGroup = VersionedItemUtilities.createVersionedItem(cppi.part.id, cppi.part.version, cppi.part.name);
            mg.mandatory = cppi.isMandatory;
            mg.validityPeriod = DateUtilities.createPeriod(cppi.validFrom, cppi.validTo);
            mg.personalisationData = new NVData[cppi.personalisationData.length];
            
            for (int j = 0; j < cppi.personalisationData.length; j++)
            {
                NV nv=cppi.personalisationData[j];
                mg.personalisationData[j] = NVUtilities.createNVData(nv.name, nv.value);
            }
        }
        
        if (logger.isDebugEnabled())
        {
            logger.debug("cardScope = " + card.basicCardInformation.cardScope);
            logger.debug("cardId = " + card.basicCardInformation.cardId);
            logger.debug("embossedName = " + card.basicCardInformation.embossedName);
            logger.debug("plasticNumber =" + card.basicCardInformation.plasticNumber);
            logger.debug("PANSequenceNumber = " + card.basicCardInformation.PANSequenceNumber);
            logger.debug("embossedValidityPeriod = " + card.basicCardInformation.embossedValidityPeriod);
            logger.debug("chipStatus = " + card.basicCardInformation.chipStatus );
        }
        
        logger.trace("Exit createCardManifest()");

        return card;
        }

    private Vector getSoftCardsByPlasticNumber(WorkflowContext workflowContext, String plasticNumber) throws stdpmaPmaException
    {
        // Throws noCardError instead of returning an empty vector, so callers can rely on at least
        // one card.
        Vector cards = SoftCard.locateByPlasticNumber(workflowContext, plasticNumber);
        if (cards.isEmpty())
        {
            throw noCardError(plasticNumber);
        }
        return cards;
    }

    /**
    * Returns available options for the card.
    * @param  req request object
    * @return available options
    */
    public AvailableOptions queryAvailableOptions(RequestByCardId req) throws stdpmaPmaException, RemoteException
    {
        // Reports the card's memory, its current business groups and the groups that could be
        // added, as filled into the holder by card.queryAvailableOptions; failures go to
        // handleSynchronousExceptions and leave ao null.
        if ( logger.isTraceEnabled() ) logger.trace("Enter queryAvailableOptions("+ req.cardId + ")");


        AvailableOptions ao = null;

        try
        {
            UnitOfWork uow=SessionManagerTx.getUnitOfWork();
          
        DataContext datacontext=DataContext.locate(uow,Scope.locate(uow,req.datacontext.scope),req.datacontext.id);
          WorkflowContext workflowContext = new WorkflowContext(datacontext);

            SoftCard card = getSoftCardByCardId(workflowContext, req.cardId);
        
            AvailableOptionsHolder aoh = new AvailableOptionsHolder();
                card.queryAvailableOptions(workflowContext,aoh);
            ao = new AvailableOptions();
            ao.totalUsableMemory = aoh.value.cardMemory;
            ao.totalAvailableMemory = aoh.value.availableMemory;

            
                // The product scope comes from the installed product, whereas createCardManifest
                // uses the confirmed installed product.
                ao.productScope = card.getInstalledPMAProduct().getArea().getScope().getName();
                ao.product = VersionedItemUtilities.createVersionedItem(aoh.value.id, aoh.value.version, aoh.value.name);

                ao.current = new BusinessGroupInfo[aoh.value.currentState.length];
                for (int i = 0; i < aoh.value.currentState.length; i++)
                {
                    CurrentProductPartInfo cppi = aoh.value.currentState[i];
                    BusinessGroupInfo bgi = ao.current[i] = createBusinessGroupInfo(cppi.part);
                    // Current groups carry 1 when mandatory and 0 otherwise.
                    bgi.isMandatory = cppi.isMandatory? 1:0;

                    if(logger.isTraceEnabled()) logger.trace("Business Group: " + bgi.businessGroup.id + " : " + bgi.businessGroup.version);
                    if(logger.isTraceEnabled()) logger.trace("Current Part Info: " + cppi.part.id + " : " + cppi.part.version);
                }

                ao.available = new AvailableBusinessGroupInfo[aoh.value.futureState.length];
                for (int j = 0; j < aoh.value.futureState.length; j++)
                {
                    FutureProductPartInfo fppi = aoh.value.futureState[j];
                    AvailableBusinessGroupInfo abgi = ao.available[j] = new AvailableBusinessGroupInfo();
                    abgi.businessGroupInfo = createBusinessGroupInfo(fppi.part);
                    // Future groups start at 0; the single-action rule further down may raise it
                    // to 1 or 2.
                    abgi.businessGroupInfo.isMandatory = 0;
                    abgi.timeToBuild = fppi.tillReady;
                    abgi.timeToInstall = fppi.toInstall;

                    // Sized to the number of allowable actions, and each slot is filled in the
                    // position of its source action.
                    abgi.actions = new int[fppi.allowableActions.length];
                    if(logger.isTraceEnabled())logger.trace("Number of allowable actions in future part: "+fppi.allowableActions.length);
                    for ( int k = 0; k < fppi.allowableActions.length; k++)
                    {
                        if(logger.isTraceEnabled()) logger.trace("Allowable Action: "+  fppi.allowableActions[k]);
                        
                        // Only map allowable actions that are non null
                        if (fppi.allowableActions[k] != null)
                        {
                            // Values 0, 1 and 2 are copied, while 3 and 4 swap: 3 becomes 4 and 4
                            // becomes 3. Any other value leaves the slot at 0, the value the new
                            // int array starts with.
                            switch (fppi.allowableActions[k].value())
                            {
                                case 0:
                                    abgi.actions[k] = 0; 
                                    break;
    
                                case 1:
                                    abgi.actions[k] = 1;
                                    break;
                                                
                                case 2:
                                    abgi.actions[k] = 2;
                                    break;
                                    
                                case 3:
                                    abgi.actions[k] = 4;
                                    break;
    
                                case 4:
                                    abgi.actions[k] = 3;
                                    break;                                    
    
                            }  // end of switch
                        }
                        else
                        {
                            // A null action is mapped to 3
                            if(logger.isTraceEnabled())
                                logger.trace("No allowable actions! ");
    
                            abgi.actions[k] =3;
                        }
                        
                        // Only a group with exactly one allowable action gets a mandatory value: 2
                        // when that action's value is 2, otherwise 1, including a null action.
                        // With two or more actions it stays 0. A single action of value 2 thus
                        // gives actions of 2 and isMandatory of 2.
                        if(fppi.allowableActions.length==1)
                        {
                            if(fppi.allowableActions[0] != null && fppi.allowableActions[0].value() == 2){
                                abgi.businessGroupInfo.isMandatory = 2;
                            }
                            else{
                                abgi.businessGroupInfo.isMandatory = 1;
                            
                            }
                        }
                        
                        if(logger.isTraceEnabled()) logger.trace("Available Business Group: " + abgi.businessGroupInfo.businessGroup.id + " : " + abgi.businessGroupInfo.businessGroup.version);
                        if(logger.isTraceEnabled()) logger.trace("Future Part Info: " + fppi.part.id + " : " + fppi.part.version);
                    }
                }
        }
        catch (Exception e)
        {
            ManagerBeanUtilities.handleSynchronousExceptions(e);
        }
        catch (Throwable throwable)
        {
            ManagerBeanUtilities.handleSynchronousExceptions(throwable);
        }

        logger.trace("Exit queryAvailableOptions(..)");

        return ao;
    }

    private BusinessGroupInfo createBusinessGroupInfo(ProductPartInfo part)
    {
        // Copies the part's id, version, name, type and memory size; isMandatory is left for the
        // caller to set.
        BusinessGroupInfo bgi = new BusinessGroupInfo();
        bgi.businessGroup = VersionedItemUtilities.createVersionedItem(part.id, part.version, part.name);
        bgi.type = part.type;
        bgi.size = part.memory;
        return bgi;
    }


    /*********************************************************************************************
    * Returns the Staged Delivery Packet for a given tracking number.
    * @param stagedPackageInfo
    * @param trackingno
    */
    private StagedPackage getStagedPacket(StagedPackage[] stagedPackageInfo, String trackingno)
    {

         // Linear search returning the first package whose package id equals the tracking number,
         // or null when none does; the array must not be null, which queryStagedUpdates checks
         // before calling.
         if (logger.isTraceEnabled())
                logger.trace("Enter getStagedPacket with -->" + trackingno);

          //Iterate through the array of StagedPackage Objects.       
          for ( int x=0; x< stagedPackageInfo.length; x++)
            {
                    if (logger.isTraceEnabled())
                        logger.trace("stagedPackageInfo[x].packageId.id -->" + stagedPackageInfo[x].packageId.id);
                    
                    if (stagedPackageInfo[x].packageId.id.equals(trackingno))
                            return stagedPackageInfo[x];
                    
            }
           return null;
    }
    

    /****************************************************************************
    * Returns the Staged Delivery Info for a given Card.
    * @param context the workflow context
    * @param request the card request
    * @param cardId the card ID
    * @return StagedPackage[] object.  
    ******************************************************************************/ 
    private StagedPackage[] getStagedPackageInfo(WorkflowContext context,CardRequest request, String cardId) throws Exception
    {
        // Asks the destination query service for the packages staged for this card at the
        // request's destination, on behalf of the workflow context's user.
        if (logger.isTraceEnabled())
            logger.trace("Enter getStagedPackageInfo(..)");
        
        DestinationId destId = null;
           
        try
        {
            // destId is created before any call can fail, so the invalid-destination handler can
            // name its scope and id.
            destId = new DestinationId();
            destId.scope = request.getCardRequestDetails().getDestinationScopeName();
            destId.id = request.getCardRequestDetails().getDestinationId();
                        
            logger.trace("Exit getStagedPackageInfo(..)");
            // A new DestinationQueryBusiness is created from the cached home on every call.
            return getDestinationQueryBusiness().queryStagedPackages(context.getUser(), destId, cardId);
        }
        catch(InvalidDestinationException destex)
        {
            // SDS errors are converted: an invalid destination becomes the invalid data-context
            // error, while access violations and other SDS errors become
            // QueryStagedUpdatesException carrying the SDS message.
            throw new stdpmaPmaException (XMLWriter.INVALID_DATA_CONTEXT,
                            XMLWriter.INVALID_DATA_CONTEXT,
                            XMLWriter.write_INVALID_DATA_CONTEXT(destId.scope,destId.id));
        }
        catch(AccessViolationException accex)
        {
            throw new QueryStagedUpdatesException("AccessViolation exception  : "+accex.getMessage());
        }
        catch(SdsException ex)
        {
            throw new QueryStagedUpdatesException("Sds exception on  : "+ex.getMessage());
        }
    }
    
    /**
     * Looks up and caches the sds Destination Query Home.
     */
       protected DestinationQueryHome getDestinationQueryHome() throws HomeFactoryException
       {
    		// The home is cached in the instance field, so the JNDI lookup runs once per bean
    		// instance until it first succeeds.
    		String name = DestinationQueryHomeJNDI;
    		try
            {
                 if (destinationqueryhome == null)
                 {
                    // getInitialContext returns null when it cannot build the context; the lookup
                    // then throws NullPointerException, which the generic catch logs before the
                    // method ends with HomeFactoryException.
                    Context ctx = getInitialContext();
                    if(logger.isDebugEnabled()) logger.debug("DestinationQueryJNDI=" + name );
                    Object ref = ctx.lookup(name);
                    if (ref == null)
                        throw new HomeFactoryException("Unable to locate DestinationQueryHome: " + name);
                    // narrow is used because the reference may be a remote IIOP stub rather than a
                    // plain Java instance of the home type.
                    destinationqueryhome = (DestinationQueryHome)PortableRemoteObject.narrow(ref , DestinationQueryHome.class);        
             
                 }
                }
            catch (NamingException e)
            {
                // A naming failure is retried once against the destination provider context; any
                // failure of that retry becomes a RuntimeException that leaves this method.
                logger.error("DestinationQueryBeanProxy.getHome(): Cannot find a Destination Query Bean with the JNDI NAME '" + name + "'.  DestinationQueryBean is not deployed correctly or name service isn't running",e);
                try
                {
                    Context ic = getInitialContext("12012");
                    Object ref = ic.lookup(name);
                    destinationqueryhome = (DestinationQueryHome)PortableRemoteObject.narrow(ref , DestinationQueryHome.class); 
                    
                }
                catch(Exception ex)
                {
                    throw new RuntimeException(ex);
                }
                
            }
            catch (Exception e)
            {
               logger.error("DestinationQueryBeanProxy.getHome(): Exception in getInitialContext:",e);
            }
            // Still null only when the generic catch swallowed the failure; callers then get
            // HomeFactoryException naming the JNDI name.
            if (destinationqueryhome == null)
            	throw new HomeFactoryException("Unable to locate DestinationQueryHome: " + name);
    
    		return destinationqueryhome;
    	}

        protected DestinationQueryBusiness getDestinationQueryBusiness() throws HomeFactoryException
    	{
    		try
            {
    			// A RemoteException or CreateException while creating the bean is reported as
    			// HomeFactoryException carrying the original message.
    			return getDestinationQueryHome().create();
    		}
            catch (RemoteException re)
            {
    			throw new HomeFactoryException("Unable to create DestinationQueryHome " + re.getMessage());
    		}
            catch (CreateException ce)
            {
    			throw new HomeFactoryException("Unable to create DestinationQueryHome " + ce.getMessage());
    		}
    	
    	}
    	
        /************************************************************************************		   
         * Get the Initial Context for jndi
         ************************************************************************************/
    private Context getInitialContext() throws NamingException
    {
        // Builds a context with the WebSphere initial context factory and the provider URL from
        // the ibmProviderURL system property, or its local default when unset. Errors are logged
        // and null is returned instead of thrown.
        logger.trace("getInitialContext()");
        try
        {
                Properties p = new Properties();
                
                String initialContextFactory = "com.ibm.websphere.naming.WsnInitialContextFactory";
                String providerURL = System.getProperty("ibmProviderURL","iiop://localhost:12412");
                
                if (logger.isTraceEnabled())
                    logger.trace("Getting Websphere Initial context factory at URL " + providerURL);
                
                p.put("java.naming.factory.initial",initialContextFactory);
                p.put("java.naming.provider.url",providerURL);
                
                return new InitialContext(p);
    	    }
            catch(Exception e)
            {       
                logger.error("Exception: ",e);
                return null;            
            }
    }
    	  /**
     * Get the Initial Context for jndi at the destination provider URL
     */
    private Context getInitialContext(String port) throws NamingException
    {
		// Same as the no-argument variant, but the provider URL comes from the
		// ibmDestinationProviderURL system property with its own local default.
		logger.trace("getInitialContext()");
		try{
							    
			Properties p = new Properties();
			String initialContextFactory = "com.ibm.websphere.naming.WsnInitialContextFactory";
			String providerURL = System.getProperty("ibmDestinationProviderURL","iiop://localhost:12012");
			if (logger.isTraceEnabled())
			logger.trace("Getting Websphere Initial context factory at URL " + providerURL);
			p.put("java.naming.factory.initial",initialContextFactory);
			p.put("java.naming.provider.url",providerURL);
			return new InitialContext(p);
        }
       catch(Exception e)
       {
            logger.error("Exception: ",e);
            return null;            
       }
	}
	
	/**
	 * Returns true if the state is a not-pending-transition state other than 100, 101 or 102.
	 */
	
	 private boolean isRequestNotPendingTransition(int state)
        {
            // Returns true only when the state appears in
            // CardRequestStateTable.notPendingTransition and is none of SENT, STORED and
            // AWAITING_DELIVERY. A state found in the table and equal to STORED is skipped by
            // continue and gives false, so deleteDP proceeds; a state missing from the table also
            // gives false.
            if (logger.isTraceEnabled()) 
                logger.trace("Enter isRequestNotPendingTransition(state: "+ state+ ")");

            boolean result = false;
            int[] notPendingStates = CardRequestStateTable.notPendingTransition();
            for (int i = 0; i < notPendingStates.length; i++)
            {
                if ( notPendingStates[i] == state )
                {
                    if (notPendingStates[i] == CardRequestStateTable.SENT 
                        || notPendingStates[i] == CardRequestStateTable.STORED 
                        || notPendingStates[i] == CardRequestStateTable.AWAITING_DELIVERY) 
                    {
                        continue;
                    }
                    
                    result = true;
                    if (logger.isTraceEnabled())
                        logger.trace("Request is not pending  transition or Completed. State is " + CardRequestState.StatetoString(state) );
                    break;
                }
             }
            if (logger.isTraceEnabled())
                logger.trace("Exit isRequestNotPendingTransition("+result+")");
            return result;
       }

    
     /**
     * Purge Superseded Card
     * @param  req Purge Superseded Card Request
     * @return PurgeSupersededCardResult
     */
     public PurgeSupersededCardResult purgeSupersededCard(PurgeSupersededCard req) throws stdpmaPmaException, RemoteException
     {
		// Purges one card through a PurgeSupersededCardRequest after the same scope, data context
		// and card checks as setChipStatus; failures become result.rejection and raise an alarm.
		if ( logger.isTraceEnabled() )
			logger.debug("Enter purgeSupersededCard("+req.cardId+")");

		 
         PurgeSupersededCardResult result = null;
		  
         String givenDataContextScope = "";
         String givenCardId = "";
         String givenDataContextId = "";
         String givenTrackingRef = "";
         String givenReason = "";

         try
         {
            // Empty-string defaults, so a missing scope or data context id fails the emptiness
            // checks below instead of the lookups.
            if(req.datacontext.scope!=null)givenDataContextScope=req.datacontext.scope;
            if(req.datacontext.id!=null)givenDataContextId=req.datacontext.id;
            if(req.cardId!=null)givenCardId=req.cardId;
            if(req.trackingRef!=null)givenTrackingRef=req.trackingRef;
            if(req.reason!=null)givenReason=req.reason;
           
            UnitOfWork uow=SessionManagerTx.getUnitOfWork();
            
            //=========================================
            // Validate Scope
            //========================
            if(givenDataContextScope.trim().equals("")) throw invalidScope(givenDataContextScope);

            try{Scope.locate(uow,givenDataContextScope);}
            catch (ScopeNotFoundException snfe){throw invalidScope(givenDataContextScope);}

            // Check that given data context is valid.
            if (givenDataContextId.trim().equals(""))throw invalidDataContext(givenDataContextScope, givenDataContextId);

            WorkflowContext workflowContext=null;
            try
            {
                DataContext datacontext=DataContext.locate(uow,Scope.locate(uow,givenDataContextScope),givenDataContextId);
                workflowContext = new WorkflowContext(datacontext);
            }
            catch (DataContextNotFoundException dcnefe){throw invalidDataContext(givenDataContextScope, givenDataContextId);}

            // Created once both contexts are valid, so an unknown card is rejected with the
            // caller's tracking reference already in place.
            result = new PurgeSupersededCardResult();
            result.trackingReference = getTrackingRef(givenDataContextScope, givenTrackingRef);

            // Get the softcard handle
            SoftCard card = SoftCard.locateByCardId(workflowContext, givenCardId);
            if (card == null)
            {
                throw noCardInDBError(givenCardId, givenDataContextScope);
            }
           try
            {
                PurgeSupersededCardRequest purgeRequest=PurgeSupersededCardRequest.create(workflowContext, givenTrackingRef);
                // Processing takes the card ID and the reason; a processing failure is reported
                // with the purge-failed code and the processing message as reason.
                purgeRequest.process(workflowContext, givenCardId, givenReason);

            }
            catch (NonUniqueTrackingNumberException ncte)
            {
                throw trackingRefExistsError(givenTrackingRef,givenDataContextScope);
            }
            catch (RequestCreationException rce)
            {
                throw trackingRefExistsError(givenTrackingRef,givenDataContextScope);
            }
            catch (DuplicateCardException dce)
            {   
                throw noCardInDBError(givenCardId, givenDataContextScope);
            }
            catch (RequestProcessingException rpe)
            {
                logger.error(rpe);
                throw processFailed(givenCardId, rpe.getMessage());
            }


            logger.info (""+"Card ID"+ req.cardId+" purged successfully "+
                   " Transaction = "+ result.trackingReference.id+
                   " Scope = " + result.trackingReference.scope+
                   " Date = " + Calendar.getInstance().getTime().getTime());
            }

            catch (stdpmaPmaException stdPmaEx)
            {
                if (result == null)
                {
                    result = new PurgeSupersededCardResult ();
                }
     
                if (result.trackingReference == null)
                {
                    result.trackingReference = getTrackingRef(givenDataContextScope, givenTrackingRef);
                }
                result.rejection = this.getRejection(stdPmaEx);
                logger.error("Card ID"+req.cardId+" purgesupersededcard Failed. " + result.rejection + " Date = " + Calendar.getInstance().getTime().getTime());
         
             }
            catch (Exception e)
            {
                if (result == null)
                    result = new PurgeSupersededCardResult();
            
                if (result.trackingReference == null)
                    result.trackingReference = getTrackingRef(givenDataContextScope, givenTrackingRef);
            
                result.rejection = this.getRejection(e);
                logger.error("Card ID"+req.cardId+" purgesupersededcard Failed. " + result.rejection + " Date = " + Calendar.getInstance().getTime().getTime(), e);
            }
            catch (Throwable throwable)
            {
                // Throwables that are not exceptions are recorded as a rejection and then also
                // handed to handleSynchronousExceptions.
                if (result == null)
                    result = new PurgeSupersededCardResult();
            
                if (result.trackingReference == null)
                    result.trackingReference = getTrackingRef(givenDataContextScope, givenTrackingRef);

                result.rejection = this.getRejection(throwable);
            
                logger.error("Card ID"+req.cardId+" purgesupersededcard Failed. " + result.rejection + " Date = " + Calendar.getInstance().getTime().getTime());
                ManagerBeanUtilities.handleSynchronousExceptions(throwable);
            }

            if (result.rejection!=null)
            {
                Message.alarm (
                           result.rejection.description
                           + " Transaction = "+ result.trackingReference.id
                           + " Scope = " + result.trackingReference.scope
                           + " Date = " + result.rejection.datetime
                          );
            }
    
            logger.debug("exit purgeSupersededCard()");
    
            return result;
            }

            /* DELETE EXPIRED PHOTOS METHOD */
            public DeleteExpiredPhotosResult deleteExpiredPhotos (DeleteExpiredPhotosRequest req) throws stdpmaPmaException,RemoteException
            {
            // Runs a purge request for expired photos across the data context and returns the card
            // IDs that the request recorded; failures become result.rejection and raise an alarm.
            DeleteExpiredPhotosResult result = new DeleteExpiredPhotosResult();
            String givenDataContextScope = "";
            String givenDataContextId = "";
            String givenTrackingRef = "";
                    
            if(req.datacontext.scope!=null)givenDataContextScope=req.datacontext.scope;
            if(req.datacontext.id!=null)givenDataContextId=req.datacontext.id;
            if(req.trackingRef!=null)givenTrackingRef=req.trackingRef;
                    
            try
            {
            UnitOfWork uow=SessionManagerTx.getUnitOfWork();
            // Located only to validate the scope; a missing scope ends in the scope-invalid
            // rejection.
            Scope.locate(uow,givenDataContextScope);
            DataContext datacontext = DataContext.locate(uow,Scope.locate(uow,givenDataContextScope),givenDataContextId);
        
            WorkflowContext workflowContext = new WorkflowContext(datacontext);
                
            PurgeSupersededCardRequest purgeRequest=PurgeSupersededCardRequest.create(workflowContext, givenTrackingRef);

        
            // Processed with only the workflow context and this fixed name, without naming any
            // card.
            purgeRequest.process(workflowContext, "DeletePhotoDate");

            result = new DeleteExpiredPhotosResult(); 
            result.trackingReference= getTrackingRef(givenDataContextScope, givenTrackingRef);
            // The card IDs are copied from the static list on PurgeSupersededCardRequest after
            // processing; the list belongs to that class rather than to this request, and the
            // result holds whatever it contains while the loop runs.
            result.cardId=new ArrayList<String>();
        
                //return the card ids.
            for(int i=0;i<PurgeSupersededCardRequest.expiredPhotosCardId.size();i++)
            {
            Message.trace("size ="+PurgeSupersededCardRequest.expiredPhotosCardId.size()+"value="+PurgeSupersededCardRequest.expiredPhotosCardId.get(i));
            result.cardId.add((String) PurgeSupersededCardRequest.expiredPhotosCardId.get(i));
            }
            }
            catch (ScopeNotFoundException snfe)
            {
            stdpmaPmaException stdpmex = invalidScope(givenDataContextScope);
            result = createDeleteExpiredPhotosFailedResult(result, stdpmex, givenDataContextScope,givenTrackingRef);
            }
            catch (DataContextNotFoundException dcnefe)
            {
            stdpmaPmaException stdpmex = invalidDataContext(givenDataContextScope, givenDataContextId);
            result = createDeleteExpiredPhotosFailedResult(result, stdpmex, givenDataContextScope,givenTrackingRef);
            }
            catch (NonUniqueTrackingNumberException ncte)
            {
            stdpmaPmaException stdpmex = trackingRefExistsError(givenTrackingRef,givenDataContextScope);
            result = createDeleteExpiredPhotosFailedResult(result, stdpmex, givenDataContextScope,givenTrackingRef);
            }
            catch (RequestCreationException rce)
            {
            stdpmaPmaException stdpmex = trackingRefExistsError(givenTrackingRef,givenDataContextScope);
            result = createDeleteExpiredPhotosFailedResult(result, stdpmex, givenDataContextScope,
                            givenTrackingRef);
            }
            catch(Exception e)
            {
            // Exceptions not listed above are rejected with code 0 and their message, and logged
            // with their stack trace.
            if (result == null)
            {
            result = new DeleteExpiredPhotosResult();
            }
            if (result.trackingReference == null)
            {
            result.trackingReference = getTrackingRef(givenDataContextScope, givenTrackingRef);
            }
                    
            result.rejection = getRejection(e);
            logger.error(" deleteExpiredPhotos Failed. " +
                            result.rejection
                            + " Date = "+ Calendar.getInstance().getTime().getTime(), e);
            }
                    
            if (result.rejection != null)
            {
            Message.alarm (
                            result.rejection.description
                            +" Transaction = "+ result.trackingReference.id
                            + " Scope = " + result.trackingReference.scope
                            + " Date = " + result.rejection.datetime
                            );
            }

        return result;
        }
            
    /**
     * Create A failed response.
     * @param result
     * @param stdPmaEx
     * @param givenDataContextScope
     * @param givenTrackingRef
     * @return the failed result
    */
    private DeleteExpiredPhotosResult createDeleteExpiredPhotosFailedResult(DeleteExpiredPhotosResult result, stdpmaPmaException stdPmaEx,
                                                    String givenDataContextScope, String givenTrackingRef)
    {
        // Builds the missing tracking reference inline in the same way as getTrackingRef, then
        // replaces any earlier rejection with one from the given exception.
        if (result == null)
        {
            result = new DeleteExpiredPhotosResult();
        }
        TrackingReference tr= result.trackingReference;
        
        if (tr==null)
        {
            tr=new TrackingReference();
            tr.scope=givenDataContextScope;
            tr.id=givenTrackingRef;
            result.trackingReference=tr;
        }

        result.rejection = getRejection(stdPmaEx);
        logger.error(" deleteExpiredPhotos Failed." + result.rejection + " Date = " + Calendar.getInstance().getTime().getTime());
        
        return result;
    }
    
    
    /**
     * Each error factory logs and returns, but does not throw, an exception whose major and minor
     * codes are the same XMLWriter code and whose reason is the matching XMLWriter message;
     * callers choose whether to throw it or turn it into a rejection.
     */
    private stdpmaPmaException invalidScope(String givenDataContextScope)throws stdpmaPmaException
    {
        int errorCode = XMLWriter.ERRORCODE_REQUEST_SCOPE_INVALID;
        String errorMsg = XMLWriter.write_ERRORCODE_REQUEST_SCOPE_INVALID(givenDataContextScope);

        logger.error("Invalid Scope : " + errorMsg + " : " +errorCode);

        return new stdpmaPmaException (errorCode, errorCode, errorMsg);
    }
    
    private stdpmaPmaException invalidDataContext(String givenDataContextScope, String givenDataContextId)
    {
        // Used both for an empty data context id and for one that is not found in the given scope.
        int errorCode = XMLWriter.ERRORCODE_REQUEST_DATACONTEXT_NOT_FOUND_IN_SCOPE;
        String errorMsg = XMLWriter.write_ERRORCODE_REQUEST_DATACONTEXT_NOT_FOUND_IN_SCOPE(givenDataContextScope, givenDataContextId);

        logger.error("Invalid Data Context : " + errorMsg + " : " +errorCode);

        return new stdpmaPmaException (errorCode,errorCode, errorMsg);
    }

    
    private stdpmaPmaException noCardError(String textualPlasticNumber)
    {
        // Logged at debug level only, unlike the other factories, which log at info or error.
        if(logger.isDebugEnabled()) logger.debug("No Card(s) found for Plastic Number :" + textualPlasticNumber);
        int errorCode =  XMLWriter.NO_CARD_EXISTS_WITH_PLASTIC_NUMBER;
        String errorMsg = XMLWriter.write_NO_CARD_EXISTS_WITH_PLASTIC_NUMBER(textualPlasticNumber);
        return new stdpmaPmaException (errorCode, errorCode, errorMsg);
    }


    private stdpmaPmaException noCardInDBError(String cardid,String scope)
    {
        // Used for unknown card IDs and also, in the update methods, for duplicate cards and
        // several processing failures.
        logger.info("Card "+cardid+" does not exist in scope "+scope);
        int errorCode = XMLWriter.CARDID_DOES_NOT_EXIST_IN_DATABASE;
        String errorMsg = XMLWriter.write_CARDID_IN_SCOPE_DOES_NOT_EXIST_IN_DATABASE(cardid,scope);
        

        return new stdpmaPmaException (errorCode, errorCode, errorMsg);
    }
    
    private stdpmaPmaException processFailed(String cardid, String exceptionMessage)
    {
        // Keeps the processing message as the reason instead of an XMLWriter message.
        logger.error("Card "+cardid+" purge process failed. Reason:"+exceptionMessage);
        
        int errorCode = XMLWriter.PURGE_CARD_FAIL;
        
        return new stdpmaPmaException(errorCode,errorCode,exceptionMessage);
        
    }
    
    private stdpmaPmaException trackingRefExistsError(String givenTrackingRef, String givenDataContextScope)
    {
        // Used for duplicate or unusable tracking references; a few catches build the same error
        // inline.
        logger.info("Tracking Number for Request: " + givenTrackingRef + " already exists for scope: " + givenDataContextScope);
        int errorCode = XMLWriter.ERRORCODE_REQUEST_TRACKING_REFERENCE_ALREADY_EXISTS;
        String errorMsg = XMLWriter.write_ERRORCODE_REQUEST_TRACKING_REFERENCE_ALREADY_EXISTS(givenTrackingRef, givenDataContextScope);

        return new stdpmaPmaException (errorCode,errorCode, errorMsg);
    }
    
    private stdpmaPmaException requestCardStatusInvalid(String givenChipStatus)
    {
        // The given status text, including any note appended by setChipStatus, is written into the
        // message.
        logger.info("Chip status invalid: " + givenChipStatus);

        int errorCode = XMLWriter.ERRORCODE_REQUEST_CARD_STATUS_INVALID;
        
        String errorMsg = XMLWriter.write_REQUEST_CARD_STATUS_INVALID(givenChipStatus);

        return new stdpmaPmaException (errorCode,errorCode, errorMsg);
    }
    
    private stdpmaPmaException  requestDPNotInDb(String givenTRNToDelete)
    {
        logger.info("Tracking number "+ givenTRNToDelete +" Not in DB");
        int errorCode = XMLWriter.ERRORCODE_REQUEST_DELIV_PACKAGE_NOT_IN_DB;
        String errorMsg = XMLWriter.write_DELIV_PACKAGE_NOT_IN_DB(givenTRNToDelete);
        return new stdpmaPmaException (errorCode,errorCode, errorMsg);
    }

    private stdpmaPmaException  requestDPDelivered(String givenTRNToDelete,int cardState)
    {
        // The state only selects the log text: DELIVERED, ENDED and FAILED get their own wording
        // and any other state the default. The returned error code and message are the same for
        // every state.
        String message = "Partially or Fully Delivered!";
        switch(cardState)
        {
            case CardRequestStateTable.DELIVERED: message = "Fully Delivered";
                      break;
                      
            case CardRequestStateTable.ENDED: message = "Delivery Package deleted already or failed to be delivered.";
                      break;
                      
            case CardRequestStateTable.FAILED: message = "Delivery Package failed to be delivered.";
        }
        
        logger.info("Tracking number "+ givenTRNToDelete +" : " + message);
        int errorCode = XMLWriter.ERRORCODE_REQUEST_DELIV_PACKAGE_PART_OR_FULL_DELIVERED;
        String errorMsg = XMLWriter.write_DELIV_PACKAGE_PART_OR_FULL_DELIVERED (givenTRNToDelete);
        return new stdpmaPmaException (errorCode,errorCode, errorMsg);
    }

    private Rejection getRejection(Throwable e)
    {

        // Used for failures outside the protocol: the error code is 0 and a null message becomes
        // an empty description. Overloads are chosen by static type, so any exception held in a
        // Throwable or Exception variable lands here.
        Rejection rej = new Rejection();
        rej.errorcode=0;
        rej.description = e.getMessage()!=null?e.getMessage():"";
        rej.datetime = Calendar.getInstance().getTime().getTime();
        return rej;
    }
   
    private Rejection getRejection(stdpmaPmaException stdPmaEx)
    {
        // Keeps the protocol exception's major code and reason; the time is the current time in
        // milliseconds.
        Rejection rej = new Rejection();
        rej.errorcode = stdPmaEx.majorCode;
        rej.description = stdPmaEx.reason;
        rej.datetime = Calendar.getInstance().getTime().getTime();
        return rej;
    }
   
    private TrackingReference getTrackingRef(String scope,String trackingRefId)
    {
        // Echoes the given scope and id, which are empty strings when the request supplied none.
        TrackingReference tr=new TrackingReference();
        tr.scope=scope;
        tr.id=trackingRefId;
        return tr;
    }
}
