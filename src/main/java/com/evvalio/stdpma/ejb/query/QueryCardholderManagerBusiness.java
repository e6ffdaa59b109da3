package com.evvalio.stdpma.ejb.query;

import com.evvalio.stdpma.data.query.RequestByAccNo;
import com.evvalio.stdpma.data.query.RequestByCardHolderId;
import com.evvalio.stdpma.data.query.RequestByCardId;
import com.evvalio.stdpma.data.query.RequestByPAN;
import com.evvalio.stdpma.data.query.UpdateCardHolderEmailData;
import com.evvalio.stdpma.ejb.common.stdpmaPmaException;

import java.rmi.RemoteException;

/**
 * Business operations supported by the query cardholder manager EJB.
 * These methods are reflected exactly in the remote interface.
 */
public interface QueryCardholderManagerBusiness
{
   /**
    * Given details identifying a card as present in a delivery package, provide
    * details of the cardholder.
    * <p>
    * 
    * @param requestByCardId details identifying the card for which cardholder
    *            details are sought.
    * 
    * @return cardholder details
    * 
    * @exception stdpmaPmaException if the function fails; in particular,
    *            if the cardId fails to match any existing card or if data in
    *            the cardId is illegal.
    * 
    * <p>
    */
    
   public CardholderDetails readCardholderDetailsByCardId( RequestByCardId requestByCardId )
      throws
         stdpmaPmaException,
         RemoteException;

   /**
    * This method gives the cardholder details associated with a particular
    * plastic number.
    * <p>
    * 
    * @param requestByPAN details identifying the card for which cardholder
    *            details are sought.
    * 
    * @return cardholder detail
    * 
    * @exception stdpmaPmaException if the function fails; in particular,
    *            if the cardId fails to match any existing card or if data in
    *            the cardId is illegal.
    * 
    * <p>
    */
    
   public CardholderDetail readCardholderDetailsByPlasticNumber( RequestByPAN requestByPAN )
      throws
         stdpmaPmaException,
         RemoteException;
  
   /**
    * Given a cardholder id, provide details of the cardholder together with the
    * identities of a list of cards belonging to that cardholder.
    * <p>
    * 
    * @param requestByCardHolderId details identifying the cardholder data
    *            required.
    * 
    * @return cardholder details
    * 
    * @exception stdpmaPmaException if the function fails.
    * 
    * <p>
    */
   public CardholderDetails readCardholderDetailsByCardholderId( RequestByCardHolderId requestByCardHolderId )
      throws
         stdpmaPmaException,
         RemoteException;
   
   /**
    * Given a Bank Account Number , provide details of the cardholder together with the
    * identities of a list of cards belonging to that cardholder.
    * <p>
    * 
    * @param requestByAccNo details identifying the cardholder data
    *            required.
    * 
    * @return cardholder details
    * 
    * @exception stdpmaPmaException if the function fails.
    * 
    * <p>
    */
   public CardholderDetails readCardholderDetailsByAccountNumber( RequestByAccNo requestByAccNo )
      throws
         stdpmaPmaException,
         RemoteException;   
   
   /**
    * Update email details
    * <p>
    * 
    * @param updateData the reference to update the email.
    * 
    * @return updateCardholderEmailEJB class object
    * 
    * @exception stdpmaPmaException if the post-issuace operation failed;
    *            in particular, if the specified reference is invalid.
    * 
    * <p>
    */
    
   public UpdateCardHolderEmailEJB updateCardholderEmail( UpdateCardHolderEmailData updateData )
      throws
         stdpmaPmaException,
         RemoteException;     
   
}
