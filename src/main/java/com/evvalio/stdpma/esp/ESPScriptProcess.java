/*
 * Applies a batch of ESP script updates to stored soft cards within one EclipseLink unit of work.
 * Each update finds its card by PAN and PAN sequence number and rejects a tracking reference that
 * is already recorded. It then merges every data item of every script command into the card's ESP
 * parameter list; a command with an empty data item list instead merges a single entry keyed by
 * its business function ID. Merges are newest-wins: a later published date replaces an entry, an
 * equal date defers to the higher script sequence number, and an older date is ignored. Each
 * processed update is also recorded as an external request in the card history, and failures
 * surface as ESPErrorException carrying an ESPConstants error code.
 */
package com.evvalio.stdpma.esp;

import com.evvalio.pma.card.SoftCard;
import com.evvalio.pma.card.exceptions.DuplicateCardException;
import com.evvalio.pma.request.Request;
import com.evvalio.pma.request.data.emvscriptrequest.Card;
import com.evvalio.pma.request.data.emvscriptrequest.DataItem;
import com.evvalio.pma.request.data.emvscriptrequest.EMVScriptUpdate;
import com.evvalio.pma.request.data.emvscriptrequest.Script;
import com.evvalio.pma.request.data.emvscriptrequest.ScriptCommand;
import com.evvalio.pma.request.data.emvscriptrequest.ScriptType;
import com.evvalio.pma.request.data.emvscriptrequest.ScriptUpdate;
import com.evvalio.pma.request.emvscriptrequest.ESPParameter;
import com.evvalio.pma.request.uploadrequest.ExternalRequest;
import com.evvalio.standardinfrastructure.database.SessionManagerTx;
import com.evvalio.stdpma.ESPConstants;
import com.evvalio.stdpma.ESPErrorException;

import java.sql.Timestamp;
import java.util.Iterator;
import java.util.Vector;

import org.apache.log4j.Logger;
import org.eclipse.persistence.sessions.UnitOfWork;

public class ESPScriptProcess {
	private static Logger log = Logger.getLogger(ESPScriptProcess.class);
	/**
	 * Prefix for the per-update error log, which also reports the script sequence number of the
	 * update that failed.
	 */
	private final static String TRACE_PATTERN="EMVSCRIPT REQUEST MANAGER";
	/**
	 * Created eagerly when the class loads, and the constructor is private, so every caller shares
	 * this one instance. Its synchronized methods therefore serialize all requests on one lock;
	 * the private helpers re-enter that lock freely.
	 */
	private static final ESPScriptProcess espScriptProcess = new ESPScriptProcess();
	
	private ESPScriptProcess() {
		
	}
	public static ESPScriptProcess getInstance() {
		return espScriptProcess;
	}
	
	/**
	 * Updates are processed in array order, and the first failure stops the loop. Cards and
	 * requests from earlier updates stay registered in the unit of work; this method never commits
	 * it. A null updates array only logs and returns.
	 */
	public synchronized void processESPScriptRequests(EMVScriptUpdate espScriptUpdates) throws ESPErrorException {
		log.info(" -> Process ESPScript Request begin ");
        String panNumber = null;
        String panSequenceNumber = null;
		try {
		    UnitOfWork uow = SessionManagerTx.getUnitOfWork();
    		//ScriptUpdates are here
    		ScriptUpdate[] updates = espScriptUpdates.getScriptUpdates();				
    					
    		ScriptUpdate scriptUpdate = null;
			SoftCard softCard = null;

    		if(updates != null) {
        		for(int i = 0; i<updates.length; i++) {
        			scriptUpdate = updates[i];
        			Card cardInScript = scriptUpdate.getCard();
        		
        			// Both numbers are turned into decimal strings with no leading zeros. That is
        			// the form handed to the card lookup.
        			panNumber = Long.toString(cardInScript.getPAN());
        			panSequenceNumber = Long.toString(cardInScript.getPANSequenceNumber());
        			
        			// Read before the inner try so the generic catch below can name the failing
        			// update in its log.
        			int scriptSeqNum = scriptUpdate.getScriptType().getScriptSequenceNumber();
        			String trackingRefNum = scriptUpdate.getTrackingReference();
        			try {
        				log.debug("Tracking reference :" +scriptUpdate.getTrackingReference());
        				log.debug("PAN and PAN_Sequence in the Script status update request " +
        						"  is " + panNumber + "," + panSequenceNumber);
        				
        				// Zero matches gives error 002. More than one match surfaces as
        				// DuplicateCardException and is mapped to error 003 below; otherwise the
        				// first element is used.
        				Vector existingCard = SoftCard.locateByPlasticNumber(uow, panNumber, panSequenceNumber);
        				if(existingCard != null && existingCard.size() > 0) {
        					softCard = (SoftCard)existingCard.elementAt(0);
        				} else {
        					throw new ESPErrorException(ESPConstants.ESP_ERROR_CODE_002);
        				}
					
						// Runs before any change to the card, so an update whose tracking
						// reference is already stored leaves the card untouched and aborts with
						// error 004.
						checkTrackingReferenceExists(uow, trackingRefNum);  //throws exception if reference already exists
					
	        			if(softCard != null) {
	        				// The parameter edits below must go to the working copy that the unit
	        				// of work returns. That is why the reference is replaced before
	        				// updateSoftCardEspParameters is called.
	        				softCard = (SoftCard)uow.registerExistingObject(softCard);
	            			softCard = updateSoftCardEspParameters(scriptUpdate, softCard);
	            			
	            			log.debug(" creating external Request");
	            			String businessFunctionName = scriptUpdate.getScript().getBusinessFunctionID();
	            			// An unknown script type gives an empty state name, so the request
	            			// name then ends with a bare comma.
	            			String stateName = getScriptStateName(scriptUpdate.getScriptType().getScriptType());

	            			// The request name joins business function and state with a comma. For
	            			// example, function F1 with script type 1 gives "F1,SENT_SCRIPT". The
	            			// published timestamp is passed as epoch milliseconds along with the
	            			// tracking reference.
	            			ExternalRequest scriptRequest = new ExternalRequest(businessFunctionName+","+stateName, 
	            														scriptUpdate.getDatePublished().getTime(), 
	            														trackingRefNum);
	            			
	            			// Registered as a new object so the unit of work inserts it when
	            			// committed. It is then linked to the card history.
	            			scriptRequest = (ExternalRequest)uow.registerNewObject(scriptRequest);	
	            			softCard.getCardHistory().addRequest(scriptRequest); 
	        			}
        			} catch (DuplicateCardException dce) {
    					dce.printStackTrace();
    					log.error(" More than one card found for esp script , duplicate records exist");
    					throw new ESPErrorException(ESPConstants.ESP_ERROR_CODE_003);
        			} catch (ESPErrorException ee) {
        				// Keeps the error code from being logged again with the sequence-number
        				// trace below. The outer catch passes it on unchanged.
        				throw ee;
        			} catch (Exception e) {
        				e.printStackTrace();
        				log.error(TRACE_PATTERN + " : Error occurred while processing esp script with sequence number :"+scriptSeqNum+" Reason :"+e.getMessage());
        				// Any other failure, including the plain Exception rethrown by the
        				// helpers, is reported as the generic code 100.
        				throw new ESPErrorException(ESPConstants.ESP_ERROR_CODE_100);
        			}
    			}
    		} else { //updates array is null
    			log.info("No scripts are available in request file");
    		}
			
		} catch (Exception e) {
			e.printStackTrace();
			log.error(" Error occurred while processing esp script  - " + e.getMessage());
			// An ESPErrorException from the loop keeps its code. Anything else thrown outside the
			// loop, such as a failure getting the unit of work, becomes code 100.
			throw e instanceof ESPErrorException ? (ESPErrorException)e : new ESPErrorException(ESPConstants.ESP_ERROR_CODE_100);
		}
	}
	

	/**
	 * A null command array, or a command whose data item array is null, is skipped without change.
	 * An empty data item array marks a non-parameter script, handled by business function ID. Any
	 * failure is rethrown as a plain Exception with only the message, so the caller maps it to
	 * code 100.
	 */
	private synchronized SoftCard updateSoftCardEspParameters(ScriptUpdate scriptUpdate, SoftCard softCard)
		throws Exception{
		try {
			Script script = scriptUpdate.getScript();
			Timestamp publishedDate = scriptUpdate.getDatePublished();
			ScriptType scriptType = scriptUpdate.getScriptType();
			int scriptStateNumber = scriptType.getScriptType();
			boolean espParameterExists = false;
			String businessFunctionId = script.getBusinessFunctionID();
		
			ScriptCommand scriptCommand = null;
    		ScriptCommand[] commands = script.getScriptCommands();
		
			if(commands != null) {
    			for(int i = 0; i < commands.length; i++) {
    				scriptCommand = commands[i];
    			
    				DataItem[] dataItems = scriptCommand.getDataItems();
    			
    				if(dataItems != null) { //data items array is not null 
	    				if(dataItems.length > 0) { //some dataitems exist within dataItems array 
	                        for(int j = 0; j < dataItems.length; j++) {
	                        	DataItem dataItem = dataItems[j];
	                        
	                        	// Existence is decided by name alone, so a data item named like an
	                        	// existing entry always goes through the date and sequence checks
	                        	// in updateEspParameter.
	                        	espParameterExists = checkEspScriptValueExists(softCard, dataItem);
					
	                        	if(espParameterExists) { //update esp parameter value
    	                    		log.debug(" parameter exists - so update parameter values in softcard");
                    				updateEspParameter(softCard, scriptUpdate, dataItem);
	                    		} else { //create esp parameter
        	                		log.debug(" parameter not exists - so add parameter to softcard");
                					createEspParameter(softCard, scriptUpdate, dataItem);
                    			}
    		                } //end for loop -- data items array
        	    		} else { //data items array size is 0 - esp has a non parameter function
            				log.info(" dataItems array is empty..so it is a non parameter esp script");
                			// Non-parameter entries use the business function ID as their name.
                			// The lookup is the same name match that data items use.
                			boolean espNonParameterExists = checkEspNonParameterExists(softCard, scriptUpdate);
						
                			if(espNonParameterExists) { //update esp parameter value
	    	                    	log.debug("Non parameter script exists. So change state only");
	                    			updateEspNonParameter(softCard, scriptUpdate);
                			} else { //create esp parameter
	        	                log.debug("Non parameter script does not exist. So create a new one");
                                createEspNonParameter(softCard,scriptUpdate);
                			}
            			}
	    			}
			    } //end for loop -- scriptCommand 
    		}
	    	return softCard;
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception(e.getMessage());
		}
	}
	
	/**
	 * Linear scan of the card's ESP parameters; true on the first entry whose name equals the
	 * business function ID. A null or empty list gives false.
	 */
	private synchronized boolean checkEspNonParameterExists(SoftCard softCard, ScriptUpdate scriptUpdate) {
		Vector espParams = softCard.getEspParameters();
		boolean nonParameterExists = false;
    	String businessFunctionId = scriptUpdate.getScript().getBusinessFunctionID();
    	ESPParameter espParameter = null;
    	  	
		if(espParams != null && espParams.size() > 0) {
    		Iterator espParamsIterator = espParams.iterator();
			
    		while(espParamsIterator.hasNext()) { //iterate through esp array to find whether a parameter with script parameter name exists
    			espParameter = (ESPParameter)espParamsIterator.next();
    				
    			if(espParameter.getName().equals(businessFunctionId)) {
    				nonParameterExists = true;
    				break;
    			}
    		}
		}
		return nonParameterExists;
	}

	
	/**
	 * Flag 1 marks the entry as a non-parameter script, as against 0 for data item entries. No
	 * value, tag or per-state column is set, only the business function, date, sequence number and
	 * valid state.
	 */
	private synchronized void createEspNonParameter(SoftCard softCard, ScriptUpdate scriptUpdate) throws Exception {
		ESPParameter espParameter = null;  
		try {
			Script script = scriptUpdate.getScript();
			ScriptType scriptType = scriptUpdate.getScriptType();
			String businessFunctionId = script.getBusinessFunctionID();
			String scriptState = getScriptStateName(scriptType.getScriptType());
		
			String applicationType = scriptUpdate.getApplication().getApplicationType();
			String applicationVersion = scriptUpdate.getApplication().getApplicationVersion();
		
			espParameter = new ESPParameter();
			espParameter.setName(businessFunctionId);
			espParameter.setBusinessFunctionId(businessFunctionId);
			espParameter.setParameterFlag(1L);
			espParameter.setPublishedDate(scriptUpdate.getDatePublished());
			espParameter.setScriptSequenceNumber(scriptType.getScriptSequenceNumber());
			espParameter.setValidState(scriptState);

			softCard.addEspParameter(espParameter);
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception(e.getMessage());
		}
	}
	
	/**
	 * Same precedence rule as updateEspParameter, applied to the entry named by the business
	 * function ID. It returns after the first overwrite. A skipped match lets the scan go on to
	 * any later entry with the same name.
	 */
	private synchronized void updateEspNonParameter(SoftCard softCard, ScriptUpdate scriptUpdate) throws Exception {
		ScriptType scriptType = scriptUpdate.getScriptType();
		Script script = scriptUpdate.getScript();
		
		int scriptSequenceNumber = scriptType.getScriptSequenceNumber();
		Timestamp scriptFilePublishedDate = scriptUpdate.getDatePublished();
		String businessFunctionId = script.getBusinessFunctionID();
		
		Vector espParams = softCard.getEspParameters();
		ESPParameter espParameter = null;
	    	  	
		try {
			if(espParams != null && espParams.size() > 0) {
    			Iterator espParamsIterator = espParams.iterator();
			
    			while(espParamsIterator.hasNext()) { //iterate through esp array to find whether a parameter with script parameter name exists
    				espParameter = (ESPParameter)espParamsIterator.next();
    				
    				if(espParameter.getName().equals(businessFunctionId)) {
						int checkPublishedDate = comparePublishedDate(scriptFilePublishedDate, espParameter.getPublishedDate());
	    				if(checkPublishedDate > 0) {//latest parameter in script file
	    					log.debug(" non parameter in script file is latest, so replace existing values with new one");
    						updateEspNonParameterInSoftCard(softCard, scriptUpdate, espParameter);
	    					//this parameter is the latest - it has not been updated previously - force update
	    					return;
    					} else if(checkPublishedDate < 0){
							log.debug(" parameter in script file is old, so dont have to process this script..skip it");
    					} else {
    						log.debug(" non parameter in script file is coming from same file , so process it based on scritp sequence number");
							
    						// Strictly greater only: existing sequence 5 with incoming 7
    						// overwrites, but incoming 5 again is skipped.
    						if(scriptSequenceNumber > espParameter.getScriptSequenceNumber()) {
								log.debug(" replace the exisiting parameter with new one");
								updateEspNonParameterInSoftCard(softCard, scriptUpdate, espParameter);
								return;
							} else {
								log.debug(" no need to process this script as existing parameter is the latest..so skip it");
							}
    					}
				    }
				}
			}				
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception(e.getMessage());
		}
	}

	/**
	 * Overwrites the matched entry in place. The unit of work sees it as a change to the
	 * registered card.
	 */
	private synchronized void updateEspNonParameterInSoftCard(SoftCard softCard, ScriptUpdate scriptUpdate, ESPParameter espParameter) {
		Script script = scriptUpdate.getScript();
		ScriptType scriptType = scriptUpdate.getScriptType();

		String businessFunctionId = script.getBusinessFunctionID();
		String scriptState = getScriptStateName(scriptType.getScriptType());
		
		espParameter.setName(script.getBusinessFunctionID());
		espParameter.setBusinessFunctionId(businessFunctionId);
		espParameter.setParameterFlag(1L);
		espParameter.setPublishedDate(scriptUpdate.getDatePublished());
		espParameter.setScriptSequenceNumber(scriptType.getScriptSequenceNumber());
		espParameter.setValidState(scriptState);		
	}
	
	
	
	/**
	 * Matches on the data item name. A null or empty parameter list means the caller creates a new
	 * entry.
	 */
	private synchronized boolean checkEspScriptValueExists(SoftCard softCard, DataItem dataItem) {
		Vector espParams = softCard.getEspParameters();
		boolean espParameterExists = false;
		ESPParameter espParameter = null;
	    	  	
		if(espParams != null && espParams.size() > 0) {
    		Iterator espParamsIterator = espParams.iterator();
			
    		while(espParamsIterator.hasNext()) { //iterate through esp array to find whether a parameter with script parameter name exists
    			espParameter = (ESPParameter)espParamsIterator.next();
    				
    			if(espParameter.getName().equals(dataItem.getName())) {
    				espParameterExists = true;
    				break;
    			}
    		}
		}
		return espParameterExists;
	}
	
	/**
	 * Flag 0 marks a data item entry. The value is stored with any "0x" prefix removed. Only the
	 * state column for the script type is filled: codes 0 to 3 map to staged, sent, delivered and
	 * delete. Any other code fills none and stores an empty valid state.
	 */
	private synchronized void createEspParameter(SoftCard softCard, ScriptUpdate scriptUpdate,DataItem dataItem) throws Exception {
		ESPParameter espParameter = null;  
		try {
			Script script = scriptUpdate.getScript();
			ScriptType scriptType = scriptUpdate.getScriptType();
			String businessFunctionId = script.getBusinessFunctionID();
			String scriptState = getScriptStateName(scriptType.getScriptType());
		
	    	String applicationType = scriptUpdate.getApplication().getApplicationType();
			String applicationVersion = scriptUpdate.getApplication().getApplicationVersion();

			espParameter = new ESPParameter();
			espParameter.setTrackingReference(scriptUpdate.getTrackingReference());
		
			espParameter.setName(dataItem.getName());
			espParameter.setTag(dataItem.getTag());
			espParameter.setValue(truncateHex(dataItem.getValue()));
		
			espParameter.setBusinessFunctionId(businessFunctionId);
			espParameter.setParameterFlag(0L);
			espParameter.setPublishedDate(scriptUpdate.getDatePublished());
			espParameter.setScriptSequenceNumber(scriptType.getScriptSequenceNumber());
		
	    	espParameter.setApplicationType(applicationType);
			espParameter.setApplicationVersion(applicationVersion);
		
			espParameter.setValidState(scriptState);
		
			// Compares the raw script type code. getScriptStateName above maps the same code to
			// the valid state text.
			if(scriptType.getScriptType() == 0) { //staged
				espParameter.setStagedState(truncateHex(dataItem.getValue()));
			} else if(scriptType.getScriptType() == 1) { //sent
				espParameter.setSentState(truncateHex(dataItem.getValue()));
			} else if(scriptType.getScriptType() == 2) { //delivered
				espParameter.setDeliveredState(truncateHex(dataItem.getValue()));
			} else if(scriptType.getScriptType() == 3) { //delete
				espParameter.setDeleteState(truncateHex(dataItem.getValue()));
			}
		
			softCard.addEspParameter(espParameter);
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception(e.getMessage());
		}
	}    


	/**
	 * Only the first entry that passes the date or sequence check is overwritten. For example, a
	 * stored date T with sequence 5: incoming date T+1 overwrites, date T with sequence 7
	 * overwrites, and date T-1 is ignored.
	 */
	private synchronized void updateEspParameter(SoftCard softCard, ScriptUpdate scriptUpdate,DataItem dataItem) throws Exception {
		ScriptType scriptType = scriptUpdate.getScriptType();
		int scriptSequenceNumber = scriptType.getScriptSequenceNumber();
		Timestamp scriptFilePublishedDate = scriptUpdate.getDatePublished();

		Vector espParams = softCard.getEspParameters();
		ESPParameter espParameter = null;
	    	  	
		try {
			if(espParams != null && espParams.size() > 0) {
    			Iterator espParamsIterator = espParams.iterator();
			
    			while(espParamsIterator.hasNext()) { //iterate through esp array to find whether a parameter with script parameter name exists
    				espParameter = (ESPParameter)espParamsIterator.next();
    				
    				if(espParameter.getName().equals(dataItem.getName())) {
    					// The result is positive when the incoming file is newer, negative when
    					// older and zero when the dates are equal.
    					int checkPublishedDate = comparePublishedDate(scriptFilePublishedDate, espParameter.getPublishedDate());
						
    					log.debug("scriptfile pdate "+scriptFilePublishedDate+"parameter pdate"+espParameter.getPublishedDate());
						
						if(checkPublishedDate > 0) {//latest parameter in script file
							log.debug(" parameter in script file is latest, so replace existing values with new one");
							updateEspParameterInSoftCard(softCard, scriptUpdate, dataItem, espParameter);
							return;
						} else if(checkPublishedDate < 0){
							log.debug(" parameter in script file is old, so dont have to process this script..skip it");
						} else {
							log.debug(" parameter in script file is coming from same file , so process it based on scritp sequence number");
							
							if(scriptSequenceNumber > espParameter.getScriptSequenceNumber()) {
								log.debug(" replace the exisiting parameter with new one");
								updateEspParameterInSoftCard(softCard, scriptUpdate, dataItem, espParameter);
								return;
							} else {
								log.debug(" no need to process this script as existing parameter is the latest..so skip it");
							}
						}					
    				}
    			}
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception(e.getMessage());
		}
	}
	
	/**
	 * Sets the shared fields first, then the state-specific columns. For a script type outside 0
	 * to 3 only the shared fields change; the valid state and value keep their old contents.
	 */
	private synchronized void updateEspParameterInSoftCard(SoftCard softCard, ScriptUpdate scriptUpdate,DataItem dataItem, ESPParameter espParameter) throws Exception {
		try {
			Script script = scriptUpdate.getScript();
			ScriptType scriptType = scriptUpdate.getScriptType();

			String businessFunctionId = script.getBusinessFunctionID();
			String scriptState = getScriptStateName(scriptType.getScriptType());

			String applicationType = scriptUpdate.getApplication().getApplicationType();
			String applicationVersion = scriptUpdate.getApplication().getApplicationVersion();
		
			espParameter.setName(dataItem.getName());
			espParameter.setTag(dataItem.getTag());
		
			espParameter.setBusinessFunctionId(businessFunctionId);
			espParameter.setParameterFlag(0L);
			espParameter.setPublishedDate(scriptUpdate.getDatePublished());
			espParameter.setScriptSequenceNumber(scriptType.getScriptSequenceNumber());

			espParameter.setApplicationType(applicationType);
			espParameter.setApplicationVersion(applicationVersion);
			espParameter.setTrackingReference(scriptUpdate.getTrackingReference());
		
			int scriptStateNumber = scriptType.getScriptType();
		
			if(scriptStateNumber == 0) { //staged
				espParameter.setStagedState(truncateHex(dataItem.getValue()));
				espParameter.setValidState(scriptState);
				espParameter.setValue(truncateHex(dataItem.getValue()));
			} else if(scriptStateNumber == 1) { //sent
				espParameter.setSentState(truncateHex(dataItem.getValue()));
				espParameter.setValidState(scriptState);
				espParameter.setValue(truncateHex(dataItem.getValue()));
			} else if(scriptStateNumber == 2) { //delivered
				espParameter.setStagedState(null);
				espParameter.setSentState(null);
				espParameter.setDeleteState(null);
				espParameter.setDeliveredState(truncateHex(dataItem.getValue()));
				espParameter.setValidState(scriptState);
				espParameter.setValue(truncateHex(dataItem.getValue()));
			} else if(scriptStateNumber == 3) { //delete
				espParameter.setStagedState(null);
				espParameter.setSentState(null);
				espParameter.setDeleteState(truncateHex(dataItem.getValue()));
				espParameter.setValidState(scriptState);
				espParameter.setValue(truncateHex(espParameter.getDeliveredState()));
			}		
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception(e.getMessage());
		}
		
	}

	
	
	/**
	 * Maps script type codes 0 to 3 to state names. Any other code yields an empty string rather
	 * than an error.
	 */
	private synchronized String getScriptStateName(int scriptStateCode) {
		String state = "";
		
		if(scriptStateCode == 0) {
			state = "STAGED_SCRIPT";
		} else if(scriptStateCode == 1) {
			state = "SENT_SCRIPT";
		} else if(scriptStateCode == 3) {
			state = "DELETE_SCRIPT";
		} else if(scriptStateCode == 2) {
			state = "DELIVERY_SCRIPT";
		}
		return state;
	}
		
	/**
	 * Compares at millisecond precision through getTime. Returns 1, -1 or 0 as the first timestamp
	 * is later, earlier or equal.
	 */
	private synchronized int comparePublishedDate(Timestamp scriptFilePublishedDate, Timestamp parameterPublishedDate) {
		int i =0;
		long fileDate = scriptFilePublishedDate.getTime();
		long parameterDate = parameterPublishedDate.getTime();
		
		if(fileDate > parameterDate ) { //greater than parameter date
			return 1;
		} else if( fileDate < parameterDate ) { //less than parameter date
			return -1;
		} else { //equal to parameter date
			return 0;
		}
	}
	
	/**
	 * Looks the reference up through the unit of work. A hit raises error 004 before the caller
	 * changes anything.
	 */
	private void checkTrackingReferenceExists(UnitOfWork uow, String trackingRef) throws ESPErrorException {
		boolean exists = Request.checkTrackingReferenceExists(uow, trackingRef);
		if(exists) throw new ESPErrorException(ESPConstants.ESP_ERROR_CODE_004);
			
	}
	
	/**
	 * Only a lowercase "0x" prefix is removed, so "0x1A2B" becomes "1A2B" while "0X1A" and null
	 * are returned unchanged.
	 */
	private String truncateHex(String value) {
		//removes 0x prefix in hexadecimal numbers that comes with esp request
		if(value != null && value.startsWith("0x")) {
			return value.substring(2);
		}
		
		return value;
	}
	
	
}
