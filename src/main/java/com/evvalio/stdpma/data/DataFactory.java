/*
 * Adds issuer-specific data to the delivery package for create, replace and renew card requests.
 * Each public method casts the request to IssuerCardRequest, reads its PRODUCTIONSTATUS field as
 * an Integer, and sets a process type code with it: 0 for create, 2 for replace, 1 for renew. All
 * three then call a shared helper. The helper stores the issuer id, business product and stock
 * reference as named destination data elements and sets the package's originator, business
 * product, stock reference and group id.
 */
package com.evvalio.stdpma.data;

import com.evvalio.pma.datastorage.SimpleDataStoreElement;
import com.evvalio.pma.delivery.DeliveryPackageHolder;
import com.evvalio.pma.request.IssuerCardRequest;
import com.evvalio.pma.request.Request;
import com.evvalio.pma.request.data.CustomerSpecificDataFactory;
import com.evvalio.standardinfrastructure.datastorage.DataStoreElement;

import org.apache.log4j.Logger;

public class DataFactory  
			extends CustomerSpecificDataFactory
{

    /**
     * Names of the destination data elements; the issuer, business product and stock reference
     * names are written by addIssuerRequestCustomerData.
     */
    public static final String ISSUER_ID_SDS_PROPERTY_NAME = "IssuingSystem";
    public static final String BUSINESS_PRODUCT_SDS_PROPERTY_NAME = "BusinessProduct";
    public static final String STOCK_REFERENCE_SDS_PROPERTY_NAME = "StockReference";
    public static final String MESSAGE_STATUS_SDS_PROPERTY_NAME = "MessageStatus";
    public static final String REQUEST_TYPE_SDS_PROPERTY_NAME = "RequestType";
  
    private static Logger logger = Logger.getLogger(DataFactory.class);
    
  
    /**
	 * Adds the customer data for a create request to the delivery package
	 */
	public  void addCreateRequestCustomerData(Request request,
													DeliveryPackageHolder deliverypackage){
		
		IssuerCardRequest issuerrequest = (IssuerCardRequest)request;
		// The cast throws ClassCastException if the field holds a non-Integer; a null field passes
		// through as null.
		Integer prodStat = 
			(Integer)issuerrequest.getField("PRODUCTIONSTATUS");
		// Process type 0 marks a create request.
		deliverypackage.setProcessType(
			0,
			prodStat);

		addIssuerRequestCustomerData((IssuerCardRequest)request,
										 deliverypackage);
	}

	
    /**
	 * Adds the customer data for a replace request to the delivery package
	 */
	public  void addReplaceRequestCustomerData(Request request,
													DeliveryPackageHolder deliverypackage) {
		
		IssuerCardRequest issuerrequest = (IssuerCardRequest)request;
		Integer prodStat = 
			(Integer)issuerrequest.getField("PRODUCTIONSTATUS");

		// Process type 2 marks a replace request.
		deliverypackage.setProcessType(
			2,
			prodStat);

		addIssuerRequestCustomerData((IssuerCardRequest)request,
										 deliverypackage);	
	}


    /**
	 * Adds the customer data for a renew request to the delivery package
	 */
	public  void addRenewRequestCustomerData(Request request,
												 DeliveryPackageHolder deliverypackage) {
		
		IssuerCardRequest issuerrequest = (IssuerCardRequest)request;
		Integer prodStat = 
			(Integer)issuerrequest.getField("PRODUCTIONSTATUS");

		// Process type 1 marks a renew request.
		deliverypackage.setProcessType(
			1,
			prodStat);

		addIssuerRequestCustomerData((IssuerCardRequest)request,
									 deliverypackage);		
	}
	
	/* 
	* 	adds issuer, business product, stock reference and group data
	*	to the delivery package
	*/
	private void addIssuerRequestCustomerData(IssuerCardRequest request,
													 DeliveryPackageHolder deliverypackage){
												
	    logger.trace("start addIssuerRequestCustomerData");					

		// The issuer id is used twice: as a destination element and as the package's originator
		// id.
		String issuerid = (String)request.getField("ISSUER_ID");
		deliverypackage.addDestinationDataElement(
						new SimpleDataStoreElement(DataFactory.ISSUER_ID_SDS_PROPERTY_NAME,
                                issuerid));
		deliverypackage.setOriginatorId(issuerid);

		String businessproduct = 
			(String)request.getField("BUSINESS_PRODUCT_ID");			
		// A null business product is replaced by fixed text, so both the setter and the element
		// always receive a non-null value.
		if (businessproduct == null) 
		{
			businessproduct = "Business Product Not Specificed ";
		}	
		deliverypackage.setBusinessProduct(businessproduct);
		deliverypackage.addDestinationDataElement(
						new SimpleDataStoreElement(DataFactory.BUSINESS_PRODUCT_SDS_PROPERTY_NAME,
                                businessproduct));
		// Only logged; the stored stock reference comes from the lookup below.
		String bureau_stockrefvalue =
			request.getDetails().getCardDetails().getStockReference(); 	
		logger.trace("bureau_stockrefvalue:" + bureau_stockrefvalue);							
		// the issuer sends bureau specific data in the carddetails.personalisationdata 
		String destinationStockRef = "DestinationStockReference";
		// The personalisation data element is checked first, and the
		// DESTINATION_STOCK_REFERENCE_ID custom field is read only when no such element exists.
		DataStoreElement dataStoreElement = 
			request.getDetails().
			getCardPersonalisationData().
			getElement(destinationStockRef);
		String bureau_stockreference = null;
		if(dataStoreElement != null)
		{
			bureau_stockreference = (String)dataStoreElement.getValue();	
		}
		else
		{					  
			// try look on custom fields as a fallback
			bureau_stockreference = 
				(String) request.getField("DESTINATION_STOCK_REFERENCE_ID");			
		}
		
		logger.trace("bureau_stockreference:" + bureau_stockreference);

		// The stored value can be null when neither source provides a reference.
		deliverypackage.addDestinationDataElement(
						new SimpleDataStoreElement(DataFactory.STOCK_REFERENCE_SDS_PROPERTY_NAME,
                                bureau_stockreference));
		// The numeric stock reference is always -1; the actual reference travels as the string
		// element above.
		deliverypackage.setStockReference(-1);			

		// Every package gets this fixed group id.
		String group_id = "Not Known";
		deliverypackage.setGroupId(group_id);
  		logger.trace("end addIssuerRequestCustomerData");
	}


}
