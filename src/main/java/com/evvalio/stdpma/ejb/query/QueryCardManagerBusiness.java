package com.evvalio.stdpma.ejb.query;

import com.evvalio.stdpma.data.query.DeleteDataItemByPANRequest;
import com.evvalio.stdpma.data.query.DeleteDeliveryPackageRequestData;
import com.evvalio.stdpma.data.query.DeleteExpiredPhotosRequest;
import com.evvalio.stdpma.data.query.DeleteIssuerRequestData;
import com.evvalio.stdpma.data.query.PurgeSupersededCard;
import com.evvalio.stdpma.data.query.RequestByCardId;
import com.evvalio.stdpma.data.query.RequestByCardPersoData;
import com.evvalio.stdpma.data.query.RequestByPAN;
import com.evvalio.stdpma.data.query.RequestByTrackRef;
import com.evvalio.stdpma.data.query.SetChipStatus;
import com.evvalio.stdpma.ejb.common.stdpmaPmaException;

import java.rmi.RemoteException;

/**
 * Business operations supported by the query card manager EJB.
 * These methods are reflected exactly in the remote interface.
 */
public interface QueryCardManagerBusiness
{
   /**
    * Given details identifying a card as present in a delivery request, provide
    * the current state of the card as well as the sequence of delivery requests
    * which have been applied to it.
    * <p>
    * 
    * @param requestByCardId details identifying the delivery package to refer
    *            to.
    * 
    * @return card history
    * 
    * @exception stdpmaPmaException if the function fails.
    * 
    * <p>
    */
    
   public CardHistory queryCardHistoryByCardId( RequestByCardId requestByCardId )
      throws
         stdpmaPmaException,
         RemoteException;

   /**
    * Given details identifying a card as present in a delivery request, provide
    * the current state of the card as well as the sequence of delivery requests
    * which have been applied to it.
    * <p>
    * 
    * @param requestByTrackRef details identifying the delivery package to
    *            refer to.
    * 
    * @return card history
    * 
    * @exception stdpmaPmaException if the function fails.
    * 
    * <p>
    */
    
   public CardHistory queryCardHistoryByTrackRef( RequestByTrackRef requestByTrackRef )
      throws
         stdpmaPmaException,
         RemoteException;
            
   /**
    * Given details identifying a card as present in a delivery request, provide
    * the current state of the card as well as the sequence of delivery requests
    * which have been applied to it.
    * <p>
    * 
    * @param requestByCardId details identifying the card to refer to.
    * 
    * @return card manifest
    * 
    * @exception stdpmaPmaException if the function fails.
    * 
    * <p>
    */
    
   public CardManifest queryCardManifestByCardId( RequestByCardId requestByCardId )
      throws
         stdpmaPmaException,
         RemoteException;
  
   /**
    * Given details identifying a card as present in a delivery request, provide
    * the current state of the card as well as the sequence of delivery requests
    * which have been applied to it.
    * <p>
    * 
    * @param requestByPAN details identifying the card to refer to.
    * 
    * @return card manifest
    * 
    * @exception stdpmaPmaException if the function fails.
    * 
    * <p>
    */
    
   public CardManifest queryCardManifestByPlasticNumber( RequestByPAN requestByPAN )
      throws
         stdpmaPmaException,
         RemoteException;

   /**
    * Given delivery request details, provide the current state of the card -
    * and any requests which have been supplied but not yet processed - plus
    * the the information needed to process the requests suppl.ed.
    * <p>
    * 
    * @param requestByCardId details identifying the delivery package to refer
    *            to.
    * 
    * @return staged delivery
    * 
    * @exception stdpmaPmaException if the function fails.
    * 
    * <p>
    */
    
   public StagedDelivery queryStagedUpdates( RequestByCardId requestByCardId )
      throws
         stdpmaPmaException,
         RemoteException;
        
   /**
    * Given delivery request details, provide the current state of the card -
    * and any requests which have been supplied but not yet processed - plus
    * the the information needed to process the requests suppl.ed.
    * <p>
    * 
    * @param requestByCardPersoData a sequence of name value pairs which identify card
    *            perso data uniquely; these pairs must be specified separated
    *            by Delimters.CARD_PERSO_DATA_SEPARATOR; for example,
    * 
    * cardholder
    * =John:product=High-Street-Check-Card-V1.0:plasticRange=REGION
    * -1:plasticType=Chip-Primary:establishment=94587:cardExpiryDate=030131D:
    * cardIssueNo=08:plasticNo=2123456789123474
    * <p>
    * This method endeavours to ensure that a card is identified uniquely by
    * the arguments so specified. However, the correct arguments to use to
    * achieve such unique identification depend on the card technology.
    * <p>
    * The perso data identified must include sufficient to uniquely identify
    * the card uniquely. This may entail including values for product and the
    * last 3 digits of the plastic number.
    * 
    * @return card manifest
    * 
    * @exception stdpmaPmaException if the function fails.
    * 
    * <p>
    */
    
   public CardManifest queryCardManifestByCardPersoData( RequestByCardPersoData requestByCardPersoData )
      throws
         stdpmaPmaException,
         RemoteException;

   /**
    * Set the chip status of a card according to the operation, and
    * return a groupTrackingNumber result object.
    * <p>
    * 
    * @param setChipStatus the reference to set the data status of a card
    * 
    * @return setChipStatusResult
    * 
    * @exception stdpmaPmaException if the post-issuace operation failed;
    *            in particular, if the specified reference is invalid.
    * 
    * <p>
    */
   public ChipStatusResult setChipStatus( SetChipStatus setChipStatus )
      throws
         stdpmaPmaException,
         RemoteException;
      
  
   /**
    * Delete issuer request data Card Manager
    * <p>
    * 
    * @param deleteIssuerRequestData the issuer request data to be deleted.
    * 
    * @return deleteIssuerRequestDataResult 
    * 
    * @exception stdpmaPmaException if the post-issuace operation failed;
    *            in particular, if the specified reference is invalid.
    * 
    * <p>
    */
    
   public DeleteIssuerRequestDataResult delete( DeleteIssuerRequestData deleteIssuerRequestData )
      throws
         stdpmaPmaException,
         RemoteException;
      
   /**
    * Delete data item request data Card Manager
    * <p>
    * 
    * @param deleteDataItemRequestByPAN the delete data item request data to be deleted.
    * 
    * @return deleteIssuerRequestDataResult 
    * 
    * @exception stdpmaPmaException if the post-issuace operation failed;
    *            in particular, if the specified reference is invalid.
    * 
    * <p>
    */
    
   public DeleteIssuerRequestDataResult deleteDataItemRequestByPAN( DeleteDataItemByPANRequest deleteDataItemRequestByPAN )
   
      throws
         stdpmaPmaException,
         RemoteException;      

   /**
    * Delete expired photos destination
    * <p>
    * 
    * @param deleteExpiredPhotos the request identifying the photos to delete
    * 
    * @return deleteExpiredPhotosResult the result of the deletion
    * 
    * @exception stdpmaPmaException if the post-issuace operation failed;
    *            in particular, if the specified reference is invalid.
    * 
    * <p>
    */
    
   public DeleteExpiredPhotosResult deleteExpiredPhotos( DeleteExpiredPhotosRequest deleteExpiredPhotos)
      throws
         stdpmaPmaException,
         RemoteException;      
   
   /**
    * Delete Delivery Package Request
    * <p>
    * @param deleteDPRequest the delivery package request to delete
    * @return the result of the deletion
    * @exception stdpmaPmaException
    * <p>
    */
   public DeleteDeliveryPackageEJB deleteDP(DeleteDeliveryPackageRequestData deleteDPRequest)
	      throws stdpmaPmaException, RemoteException;   
   
   /**
    * PurgeSupersededCard
    * <p>
    * @param purgeSupersededCard provided by purge superseded card EJB
    * @return PurgeSupersededCardResult 
    * 
    * @exception stdpmaPmaException
    * <p>
    */
   public PurgeSupersededCardResult purgeSupersededCard(PurgeSupersededCard purgeSupersededCard)
	      throws stdpmaPmaException, RemoteException;
   
   /**
    * delete delivery package request from the database schedule job
    * <p>
    * @param deleteDPRequest the delivery package request to delete
    * @exception stdpmaPmaException
    * <p>
    */
   public void createDeleteDPRequest(DeleteDeliveryPackageRequestData deleteDPRequest)
	      throws stdpmaPmaException, RemoteException;

   /**
    * Query Available Options for business groups which are not currently
    * in the manifest of the card.
    * <p>
    * 
    * @param requestByCardId the details of the card for which available options
    * are to be queried.
    * 
    * @return available options
    * 
    * @exception stdpmaPmaException if the operation failed.
    * 
    * <p>
    */
   
   public AvailableOptions queryAvailableOptions( RequestByCardId requestByCardId )
      throws
         stdpmaPmaException,
         RemoteException;
}
