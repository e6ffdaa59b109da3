package com.evvalio.stdpma.ejb.newcard;

import java.rmi.RemoteException;

/**
 * Business operations supported by the new card manager EJB.
 * These methods are reflected exactly in the remote interface.
 */
public interface NewCardManagerBusiness
{

   /**
    * Function invoked at end of create cards open file process.
    * 
    * @param scope scope or domain of user.
    * @param organisationId organisation to which user belongs.
    * @param operatingUnitId operating unit to which user belongs.
    * @param fileType the file type.
    * @param fileName the file name.
    */
    
   public void createCardsFileAlert( String scope,
                                     String organisationId,  
                                     String operatingUnitId,
                                     int fileType,
                                     String fileName )
      throws
         RemoteException;
  
   /**
    * Function invoked at end of renew cards open file process.
    * 
    * @param scope scope or domain of user.
    * @param organisationId organisation to which user belongs.
    * @param operatingUnitId operating unit to which user belongs.
    * @param fileType the file type.
    * @param fileName the file name.
    */
    
   public void renewCardsFileAlert( String scope,
                                    String organisationId,  
                                    String operatingUnitId,
                                    int fileType,
                                    String fileName )
      throws
         RemoteException;

   /**
    * Function invoked at end of replace cards open file process.
    * 
    * @param scope scope or domain of user.
    * @param organisationId organisation to which user belongs.
    * @param operatingUnitId operating unit to which user belongs.
    * @param fileType the file type.
    * @param fileName the file name.
    */
    
   public void replaceCardsFileAlert( String scope,
                                      String organisationId,  
                                      String operatingUnitId,
                                      int fileType,
                                      String fileName )
      throws
         RemoteException;
  
      /**
    * Processes a single processing request.
    * 
    * @param scope the source scope.
    * @param organisationId the source organisation id.
    * @param operatingUnitId the source operating unit id.
    * @param facilityId the source facility id.
    * @param requestType the type of the request.
    * @param requestData the data for the request.
    * 
    */
    
   public void processSingleRequest( String scope,
                                     String organisationId,  
                                     String operatingUnitId,
                             		   String facilityId,
                                     int requestType,
                                     String requestData )
      throws
         RemoteException;
  
  
}
