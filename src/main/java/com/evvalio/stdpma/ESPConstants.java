/*
 * Holds the string constants for ESP message handling: result and error texts, card-setup status
 * values, message type names, and error codes paired with their descriptions. ERROR_CODE_MESSAGES
 * is filled once in the static initializer so that a code can be turned into its description.
 */
package com.evvalio.stdpma;

import java.util.HashMap;
import java.util.Map;

public class ESPConstants 
{
	public static final String ESP_JAXB_ERROR = "Given script has xml errors";
	public static final String ESP_SCRIPT_NULL_VALUE = " Script contains a variable with null value";
	/**
	 * SUCCESS_MESSAGE and FAIL_MESSAGE are status values; ESPXmlWriter compares a response status
	 * to FAIL_MESSAGE ignoring case.
	 */
	public static final String SUCCESS_MESSAGE = "STATUS_OK";
	public static final String FAIL_MESSAGE = "ERROR";
	public static final String ERROR_MESSAGE_GENERIC = "Failed to process the request";
	/**
	 * Kept as a decimal string because ESPXmlWriter parses it into a BigInteger error code.
	 */
	public static final String ERROR_CODE_GENERIC = "400";
	public static final String ESP_CARD_NOT_FOUND = "Card not found for script provided";
	
	public static final String ESP_CARD_SETUP_INITIAL_STATUS = "INITIAL";
	public static final String ESP_CARD_SETUP_PENDING_STATUS =  "PENDING";
	public static final String ESP_CARD_SETUP_SUCCESS_STATUS = "SUCCESS";
	public static final String ESP_CARD_SETUP_FAIL_STATUS = "FAIL";
	

	public static final String EMV_SCRIPTUPDATES_BATCH_REQUEST = "EMVScriptUpdates";
	public static final String EMV_SCRIPTUPDATE_REQUEST = "EMVScriptUpdateRequest";
	public static final String EMV_SCRIPT_REJECT = "EMVScriptReject";
	public static final String EMV_SCRIPT_SUCCESS = "EMVScriptSuccess";
	public static final String CARD_SETUP_ALERT = "CardSetupAlert";
	public static final String STAGE_SCRIPT_ALERT = "StageScriptAlert";
	public static final String ESP_CARD_SETUP = "CardSetupRequest";
	public static final String ESP_CARD_SETUP_RESPONSE="CardSetupResponse";
	public static final String ESP_CUSTOMER_SERVICES_STAGE_SCRIPT_REQUEST = "SendScriptRequest";
	/**
	 * This constant and ESP_SEND_SCRIPT_REPONSE hold the same value, so the two cannot be told
	 * apart by content.
	 */
	public static final String ESP_CUSTOMER_SERVICES_STAGE_SCRIPT_REPONSE="SendScriptResponse";
	public static final String ESP_STAGE_SCRIPT_REQUEST = "StageScriptRequest";
	public static final String ESP_STAGE_SCRIPT_REPONSE="StageScriptResponse";
	public static final String ESP_SEND_SCRIPT_REPONSE = "SendScriptResponse";
	/**
	 * Codes are strings, and code 001 is not decimal, so ESPXmlWriter reports it as 400 rather
	 * than as itself.
	 */
	public static final String ESP_ERROR_CODE_001="2A";
	public static final String ESP_ERROR_CODE_002="70";
	public static final String ESP_ERROR_CODE_003="71";
	public static final String ESP_ERROR_CODE_004="72";
	public static final String ESP_ERROR_CODE_100="100";
	
	public static final String ESP_ERROR_MESSAGE_001="Invalid or badly formed XML";
	public static final String ESP_ERROR_MESSAGE_002="AE does not recognise the PAN/PSN combination";
	public static final String ESP_ERROR_MESSAGE_003="AE has more than one card with the same PAN/PSN combination";
	public static final String ESP_ERROR_MESSAGE_004="Tracking reference already present in AE database";
	public static final String ESP_ERROR_MESSAGE_100="Error in Script";
	
	
	/**
	 * A raw HashMap from code string to message string; get returns null for any code not put
	 * below, such as code 100.
	 */
	public static final Map ERROR_CODE_MESSAGES = new HashMap();
	
	
	static {
		
		
		ERROR_CODE_MESSAGES.put(ESP_ERROR_CODE_001, ESP_ERROR_MESSAGE_001 );
		ERROR_CODE_MESSAGES.put(ESP_ERROR_CODE_002, ESP_ERROR_MESSAGE_002 );
		ERROR_CODE_MESSAGES.put(ESP_ERROR_CODE_003, ESP_ERROR_MESSAGE_003 );
		ERROR_CODE_MESSAGES.put(ESP_ERROR_CODE_004, ESP_ERROR_MESSAGE_004 );
		
	}
	
}
