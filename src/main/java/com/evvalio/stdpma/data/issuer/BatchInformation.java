package com.evvalio.stdpma.data.issuer;

import com.evvalio.stdpma.data.common.VersionType;

import java.io.Serializable;

/**
 * Information specific to an batch of card creation requests
 * 
 * 
 *
 */
public class BatchInformation implements Serializable {

	/**
	 * These constants are the expected request types. The constructors store requestType without
	 * checking it against them.
	 */
	public static final String CREATE_REQUEST = "CreateRequest";

	public static final String RENEW_REQUEST = "RenewRequest";

	public static final String REPLACE_REQUEST = "ReplaceRequest";

	/** Information contained in the filename **/
	private FileInformation fileinformation;

	/** CreateRequest, RenewRequest, ReplaceRequest **/
	private String requesttype;

	/** The Issuing system identified by the request **/
	private String issuingsystem;

	/** Scope of the data supplied **/
	private DataContext datacontext;

	/** Test batch only **/
	private VersionType cardprofile;

	/** Test batch only **/
	private VersionType product;

	/** Live batch only **/
	private String businessproduct;

	/** The bureau defined in the request container **/
	private Bureau bureau;
	
	/** Test batch vs live batch **/
	private boolean testbatch;

	/**
	 * Initialise a 'Test' batch information
	 * @param fileinformation
	 * @param requestType
	 * @param issuingsystem
	 * @param datacontext
	 * @param cardprofile
	 * @param product
	 * @param bureau
	 */
	public BatchInformation(FileInformation fileinformation,
			String requestType,      
			String issuingsystem,    
			DataContext datacontext,
			VersionType cardprofile,
			VersionType product,
			Bureau bureau) {
		// Test batch: businessproduct stays null and testbatch is set to true.
		this.fileinformation= fileinformation;
		this.requesttype = requestType;
		this.issuingsystem = issuingsystem;
		this.datacontext = datacontext;
		this.cardprofile = cardprofile;
		this.product = product;
		this.bureau = bureau;
		testbatch=true;
	}

	/**
	 * Initialise a 'Live' batch information
	 * @param fileinformation
	 * @param requestType
	 * @param issuingsystem
	 * @param datacontext
	 * @param businessproduct
	 * @param bureau
	 */
	public BatchInformation(FileInformation fileinformation,
		 	String requestType,      
			String issuingsystem,    
			DataContext datacontext,
			String businessproduct,
			Bureau bureau) {
		// Live batch: cardprofile and product stay null and testbatch is set to false.
		this.fileinformation= fileinformation;
		this.requesttype = requestType;
		this.issuingsystem = issuingsystem;
		this.datacontext = datacontext;
		this.businessproduct = businessproduct;
		this.bureau = bureau;
		testbatch=false;
	}

	/**
	 * @return the fileinformation
	 */
	public FileInformation getFileInformation() {
		return fileinformation;
	}

	/**
	 * @return the requesttype
	 */
	public String getRequestType() {
		return requesttype;
	}

	/**
	 * @return the issuingsystem
	 */
	public String getIssuingSystem() {
		return issuingsystem;
	}

	/**
	 * @return the datacontext
	 */
	public DataContext getDataContext() {
		return datacontext;
	}

	/**
	 * @return the cardprofile
	 */
	public VersionType getCardProfile() {
		// For a live batch this throws IllegalStateException instead of returning null. Callers
		// should check isTestBatch() first.
		if(! isTestBatch() )
			throw new IllegalStateException("CardProfile not available");
		return cardprofile;
	}

	/**
	 * @return the product
	 */
	public VersionType getProduct() {
		// Same rule as getCardProfile(): only a test batch has a product.
		if(! isTestBatch() )
			throw new IllegalStateException("Product not available");
		return product;
	}

	/**
	 * @return the bureau
	 */
	public Bureau getBureau() {
		return bureau;
	}

	/**
	 * @return the businessproduct
	 */
	public String getBusinessProduct() {
		// The opposite rule: only a live batch has a business product, and a test batch throws
		// here.
		if(  isTestBatch() )
			throw new IllegalStateException("Business Product not available");
		return businessproduct;
	}

	/**
	 * @return the testbatch
	 */
	public boolean isTestBatch() {
		return testbatch;
	}
	
}
