/*
 * Builds a card's history from requests that a RequestReporter caller hands over one at a time.
 * Each report method casts the request to its concrete kind and passes its fields, with a numeric
 * type code, to processRequest. processRequest turns them into a CardRequest and appends it to a
 * shared list. The first soft card seen on any request is kept and used for product lookups on
 * that request and on later ones. getFullCardHistory then copies the collected entries, in report
 * order, into a CardHistory along with that soft card's scope name.
 */
package com.evvalio.stdpma.ejbimpl.query;

import com.evvalio.pma.card.SoftCard;
import com.evvalio.pma.card.cardhistory.ReportableRequest;
import com.evvalio.pma.card.cardhistory.RequestReporter;
import com.evvalio.pma.card.manifestproduct.ManifestProduct;
import com.evvalio.pma.card.partactions.RequestPartDetails;
import com.evvalio.pma.product.PMAProduct;
import com.evvalio.pma.product.PMAProductPart;
import com.evvalio.pma.request.IssuerCardRequest;
import com.evvalio.pma.request.createrequest.CreateCardRequest;
import com.evvalio.pma.request.data.CardRequestDetails;
import com.evvalio.pma.request.data.ProductDetails;
import com.evvalio.pma.request.emvscriptrequest.EMVScriptRequest;
import com.evvalio.pma.request.operations.DeleteDeliveryPackageRequest;
import com.evvalio.pma.request.operations.PurgeSupersededCardRequest;
import com.evvalio.pma.request.operations.QueryInstalledPartRequest;
import com.evvalio.pma.request.operations.SetCardStatusRequest;
import com.evvalio.pma.request.renewrequest.RenewCardRequest;
import com.evvalio.pma.request.replacerequest.ReplaceCardRequest;
import com.evvalio.pma.request.updaterequest.UpdateCardRequest;
import com.evvalio.pma.request.uploadrequest.ExternalRequest;
import com.evvalio.pma.request.uploadrequest.UploadManifestRequest;
import com.evvalio.pma.request.workflow.RequestStateTransition;
import com.evvalio.standardinfrastructure.datastorage.DataStore;
import com.evvalio.stdpma.ejb.common.ProductionStatusType;
import com.evvalio.stdpma.ejb.multiissuer.DestinationId;
import com.evvalio.stdpma.ejb.query.BusinessGroupRequest;
import com.evvalio.stdpma.ejb.query.CardEvent;
import com.evvalio.stdpma.ejb.query.CardHistory;
import com.evvalio.stdpma.ejb.query.CardRequest;
import com.evvalio.stdpma.ejb.query.StateTransition;
import com.evvalio.stdpma.ejbimpl.utility.VersionedItemUtilities;

import java.sql.Timestamp;
import java.util.Iterator;
import java.util.Vector;

public class CardHistoryReporter implements RequestReporter 
{
    /**
     * Holds CardRequest objects in the order the report methods are called; only processRequest
     * adds to it.
     */
    private Vector requests = new Vector();
    /**
     * Set from the first request that carries a soft card and never replaced, so a later request
     * on a different card still gets its product, parts and perso date from this one.
     */
    private SoftCard softCard = null;
    
    public CardHistoryReporter( )
    {   super();
    }
    
    /**
     * Copies the list into an array without clearing it, so a second call after more reports also
     * returns the earlier entries. Scope is the empty string when no request carried a soft card,
     * for example when only status or upload events were reported.
     */
    public CardHistory getFullCardHistory( )
    {
        // generate the card history object to be returned
        CardHistory ch = new CardHistory();
        ch.cardRequests = new CardRequest[requests.size()];
        ch.cardScope = (softCard != null ? softCard.getArea().getScope().getName() : ""); 
        for( int i = 0; i < requests.size(); i++ )
        {
            ch.cardRequests[i] = ((CardRequest) requests.elementAt( i ));
        }
        
        return ch;
    }
    
    /**
     * Always returns fixed text; the history is only available as objects through
     * getFullCardHistory.
     */
    public String getReport( )
    {
        return "XML format reports not supported";
    }

    /**
     * Type codes passed to processRequest: 0 create, 1 update, 2 renew, 3 replace, 4 set status, 5
     * query installed part, 6 upload, 7 delete package, 8 external, 9 purge, 10 EMV script. Card
     * kinds (0 to 3 and 10) pass their details with useCardEvent false. Event kinds pass only a
     * tracking id, a date and a description, with true.
     */
    public void reportCreateRequest( ReportableRequest request )
    {   // generate the create card request information
        CreateCardRequest req = (CreateCardRequest) request;
        processRequest( 0, req, req.getDetails().getBusinessData(), req.getCardRequestDetails(), req.getTrackingId(),
                req.getDetails().getProductPartData().getRequestPartDetails(), req.getRequestStateTransitions(), 0, null, false);
    }
    
    
    public void reportUpdateRequest( ReportableRequest request )
    {// generate the update card request information
        UpdateCardRequest req = (UpdateCardRequest) request;
        // Update reads its part details from getProductPartDetails, not from the details' product
        // part data as create, renew and replace do.
        processRequest( 1, req, req.getDetails().getBusinessData(), req.getCardRequestDetails(), req.getTrackingId(),
                req.getProductPartDetails().getRequestPartDetails(), req.getRequestStateTransitions(), 0, null, false);
    }
    
    
    public void reportUploadRequest( ReportableRequest request )
    {// generate the upload manifest request information
        
        // Unlike the other report methods, a failed cast or getter here is printed and swallowed
        // instead of reaching the caller.
        try 
        {
            UploadManifestRequest req = (UploadManifestRequest) request;
            processRequest( 6, null, null, null, req.getTrackingId(), null, null, req.getDate(), req.getDescription(), true);
        }
        catch( Exception e )
        {
            e.printStackTrace();
        }
    }
    
    
    public void reportExternalRequest( ReportableRequest request )
    {// generate the external request information
        
        ExternalRequest req = (ExternalRequest) request;
        processRequest( 8, null, null, null, req.getTrackingId(), null, null, req.getRequestDescription().getDate(), 
                    req.getRequestDescription().getDescription(), true);
    }
    
    
    public void reportRenewRequest( ReportableRequest request )
    {// generate the renew card request information
        RenewCardRequest req = (RenewCardRequest) request;
        processRequest( 2, req, req.getDetails().getBusinessData(), req.getCardRequestDetails(), req.getTrackingId(),
                req.getDetails().getProductPartData().getRequestPartDetails(), req.getRequestStateTransitions(), 0, null, false);
    }
    
    
    public void reportReplaceRequest( ReportableRequest request )
    {// generate the replace card request information
        ReplaceCardRequest req = (ReplaceCardRequest) request;
        processRequest( 3, req, req.getDetails().getBusinessData(), req.getCardRequestDetails(), req.getTrackingId(),
                req.getDetails().getProductPartData().getRequestPartDetails(), req.getRequestStateTransitions(), 0, null, false);
    }
    
    
    public void reportSetCardStatusRequest( ReportableRequest request )
    {// generate the setCardStatus card request information
        SetCardStatusRequest req = (SetCardStatusRequest) request;
        processRequest( 4, null, null, null, req.getTrackingId(), null, null, req.getRequestDescription().getDate(), 
                    req.getRequestDescription().getDescription(), true);        
    }
    
    
    public void reportQueryInstalledPartRequest( ReportableRequest request )
    {// generate the queryInstalledPart card request information
        QueryInstalledPartRequest req = (QueryInstalledPartRequest) request;
        processRequest( 5, null, null, null, req.getTrackingId(), null, null, req.getRequestDescription().getDate(), 
                    req.getRequestDescription().getDescription(), true);        
    }
    
    
    public void reportDeleteDeliveryPackageRequest( ReportableRequest request )
    {// generate the deleteDeliveryPackage card request information
        DeleteDeliveryPackageRequest req = (DeleteDeliveryPackageRequest) request;
        processRequest( 7, null, null, null, req.getTrackingId(), null, null, req.getRequestDescription().getDate(), 
                    req.getRequestDescription().getDescription(), true);        
    }
    
    public void reportEMVScriptRequest( ReportableRequest request )
    {// generate the EMV script request information
        EMVScriptRequest req = (EMVScriptRequest) request;
        // EMV requests supply the script business data and no part details, so their
        // businessGroupRequests array ends up empty.
        processRequest( 10, req, req.getDetails().getScriptBusinessData(), 
                req.getCardRequestDetails(), req.getTrackingId(),
                null/* for EMV script request there is no product part request object*/, 
                req.getRequestStateTransitions(), 0, null, false);
    }
    
    /**
     * Builds one CardRequest and appends it only as the last step. Any exception on the way, such
     * as a null time of issue on a card with an id, is printed and the request is left out of the
     * history rather than added half filled.
     */
    private void processRequest(
        int cardRequestType, com.evvalio.pma.card.partactions.CardRequest softcardRequest, 
        DataStore busData, CardRequestDetails cardRequestDetails, String trackingNumber,
        Iterator requestPartDetailsIterator, Iterator requestStateTransitionIterator, 
        long date, String description, boolean useCardEvent)
    {
        try
        {
            // Event-type calls pass a null request, so only card requests can set the kept soft
            // card.
            if( (softcardRequest != null) && (softcardRequest.getSoftCard() != null ) ){
                if(softCard == null){
                    softCard = softcardRequest.getSoftCard();
                }
            }
            
            CardRequest cr = new CardRequest();
            cr.cardRequestType = cardRequestType;
            cr.trackingNumber = trackingNumber;
            cr.useCardEvent = useCardEvent;
            // Event entries carry only date and description; their destination, product, business
            // groups and transitions stay unset.
            if( cr.useCardEvent )
            {
                CardEvent ce = cr.cardEvent = new CardEvent();
                ce.date = date;
                ce.description = description;
            }
            else
            {
               
                // Reached only with useCardEvent false, where every caller passes card request
                // details; a null here would throw and drop the entry.
                cr.forced = cardRequestDetails.getForced();
                cr.sourceId = cardRequestDetails.getSourceId();
                
                DestinationId dest = cr.destination = new DestinationId();
                dest.scope = cardRequestDetails.getDestinationScopeName();
                dest.destinationName = cardRequestDetails.getDestinationId();
                
                PMAProduct product = null;
                if( softCard!=null )
                {
                    // if the softcard has a card id, record its personalisation date
                    if( softCard.getCardId() != null )
                    {
                        // A perso date is recorded only when the card has an id; Timestamp.getTime
                        // gives milliseconds since the epoch.
                        ProductionStatusType psType = new ProductionStatusType();
                        cr.prodStatType = psType;
                    
                        // set ProductionStatusType cardPersoDate 
                        Timestamp ts = softCard.getTimeofIssue();
                        cr.prodStatType.cardPersoDate = ts.getTime();
                    }
                    
                    // The product comes first from the manifest product tied to this tracking
                    // number, otherwise from the card's installed product. For example, a renew
                    // whose tracking id has no manifest entry reports the product currently
                    // installed.
                    ManifestProduct manifestProduct = softCard.getManifestProductViaRequestTrackingId(trackingNumber);
                    
                    if(manifestProduct != null)
                    {
                        product = manifestProduct.getProduct();                        
                    }
                    else 
                    {
                        product = softCard.getInstalledPMAProduct();
                    }
                }
                
                if( product != null)
                {
                    cr.productScope = product.getArea().getScope().getName();          
                    cr.product = VersionedItemUtilities.createVersionedItem( product.getId(), product.getVersion(), product.getName());
                }   
                else if( softcardRequest instanceof IssuerCardRequest )
                {    
                    // Used when no soft-card product was found. Id, version and name come from the
                    // request's own product details, with scope "Unknown" because there is no
                    // product area to read it from.
                    IssuerCardRequest issuerRequest = ((IssuerCardRequest)softcardRequest);
                    if (issuerRequest.getDetails() != null &&  issuerRequest.getDetails().getProductDetails() != null)
                    {     
                        ProductDetails productDetails = issuerRequest.getDetails().getProductDetails();
                        cr.productScope = "Unknown";  
                        cr.product = VersionedItemUtilities.createVersionedItem( productDetails.getProductId(), 
                                        productDetails.getProductVersion(), productDetails.getProductName() );
                    }
                }
                        
                // Now process the contents of the requestPartDetails object
                Vector bgrv = new Vector();
                if( requestPartDetailsIterator != null ) 
                    while( requestPartDetailsIterator.hasNext() )
                    {   // we have a business group request, so process it
                        RequestPartDetails rpd = (RequestPartDetails) requestPartDetailsIterator.next();
                
                        BusinessGroupRequest bgr = new BusinessGroupRequest();
                        String partId = rpd.getProductPartId();
                        // product is only non-null when softCard is, so the platform-type lookup
                        // below always has a card. Without a product, the entry keeps only its
                        // action and leaves businessGroup and type unset.
                        if (product!=null)
                        {
                            PMAProductPart productPart = product.getProductPart(partId, softCard.getPlatformType());
                            if (productPart!=null)
                            {
                                bgr.businessGroup = VersionedItemUtilities.createVersionedItem(partId, productPart.getVersion(), productPart.getName());
                                bgr.type = productPart.getType();
                            }
                            else
                            {
                              // A part id the product does not know about is still reported, with
                              // empty version, name and type.
                              bgr.businessGroup = VersionedItemUtilities.createVersionedItem(partId,"","");
                              bgr.type = "";
                            }
                            
                        }
                        bgr.action = rpd.getAction();
                        bgrv.add( bgr );
                    }
                
                // Copied in iterator order; a null iterator gives a zero-length array, not null.
                cr.businessGroupRequests = new BusinessGroupRequest[bgrv.size()];
                for( int j = 0; j < bgrv.size(); j++ )
                    cr.businessGroupRequests[j] = (BusinessGroupRequest) bgrv.elementAt( j );
                
                // next, process the contents of the requestStateTransitions object
                Vector stv = new Vector();
                if( requestStateTransitionIterator != null ) 
                    while( requestStateTransitionIterator.hasNext() )
                    {   // we have a state transition, so process it
                        // Each transition is copied field by field, keeping the order in which the
                        // iterator returns them.
                        RequestStateTransition transition = (RequestStateTransition) requestStateTransitionIterator.next();
                        StateTransition st = new StateTransition();
                        st.date = transition.getDate();
                        st.fromState = transition.getFromState();
                        st.toState = transition.getToState();
                        st.description = transition.getDescription();
                        stv.add( st );
                    }
                cr.stateTransitions = new StateTransition[stv.size()];
                for( int k = 0; k < stv.size(); k++ )
                    cr.stateTransitions[k] = (StateTransition) stv.elementAt( k );
            }
            
            requests.add( cr );
        }
        catch( Exception e )
        {
            e.printStackTrace();
        }
    }

    /**
     * Purge is reported as an event of type 9, using its description's date and text.
     */
    public void reportPurgeSupersededCardRequest( ReportableRequest request )
    {// generate the PurgeSupersededCardRequest request information
        PurgeSupersededCardRequest req = (PurgeSupersededCardRequest) request;
        processRequest( 9, null, null, null, req.getTrackingId(), null, null, req.getRequestDescription().getDate(), 
                    req.getRequestDescription().getDescription(), true);        
    }
}
