/*
 * Converts exceptions raised in bean code into outcomes for callers. handleSynchronousExceptions
 * logs the throwable, rethrows it to itself and maps each recognised type to a stdpmaPmaException
 * carrying an error code and the type PmaErrorCode gives for a code; anything unrecognised becomes
 * -52000 plus an alarm. handleAsynchronousExceptions logs and raises an alarm without throwing.
 * The SourceId builder fills the organisation, operating unit and facility parts, turning nulls
 * into empty strings.
 */
package com.evvalio.stdpma.ejbimpl.utility;

import com.evvalio.pma.card.exceptions.DeliveryPackageNotFoundException;
import com.evvalio.pma.card.exceptions.UnsuitableProductException;
import com.evvalio.pma.multiissuer.DataContextNotFoundException;
import com.evvalio.pma.utils.PmaErrorCode;
import com.evvalio.pma.utils.PmaException;
import com.evvalio.standardinfrastructure.multiissuer.ScopeNotFoundException;
import com.evvalio.standardinfrastructure.systemlogging.Message;
import com.evvalio.standardinfrastructure.utilities.RetryableException;
import com.evvalio.standardinfrastructure.workflow.WorkflowException;
import com.evvalio.stdpma.XMLWriter;
import com.evvalio.stdpma.ejb.common.stdpmaPmaException;
import com.evvalio.stdpma.ejb.multiissuer.SourceId;

import org.apache.log4j.Logger;

public class ManagerBeanUtilities {

	// logger
	private static final Logger logger = Logger.getLogger(ManagerBeanUtilities.class);
	
	/**
	 * Method handleSynchronousExceptions.
	 * 
	 * @param throwable exception to be converted into a stdpmaPmaException
	 */
	public static void handleSynchronousExceptions(Throwable throwable)
			throws stdpmaPmaException {
		try 
    	{
    		logger.error("Exception caught:", throwable);
            // Rethrowing dispatches on type, and the first matching catch clause wins.
            // stdpmaPmaException is caught before PmaException, so it passes through unchanged
            // instead of being wrapped again. A null argument becomes a NullPointerException and
            // ends in the -52000 fallback.
            throw throwable;
        }
        catch (stdpmaPmaException usoe)
        {
            throw usoe;
        }
        catch (PmaException ope)
        {
            throw new stdpmaPmaException(PmaErrorCode.getType(ope.getErrorCode()), ope.getErrorCode(), ope.getErrorMessage());
        }
        catch (ScopeNotFoundException scopeExc)
        {
        	int error = -20010;
            throw new stdpmaPmaException(PmaErrorCode.getType(error), error, scopeExc.getMessage());        	
        }    
        catch (DataContextNotFoundException ctxExc)
        {
        	int error = XMLWriter.INVALID_DATA_CONTEXT;
            throw new stdpmaPmaException(PmaErrorCode.getType(error), error, ctxExc.getMessage());
        }
        catch (DeliveryPackageNotFoundException dpExc)
        {
        	int error = XMLWriter.ERRORCODE_REQUEST_DELIV_PACKAGE_NOT_IN_DB;
            throw new stdpmaPmaException(PmaErrorCode.getType(error), error, dpExc.getMessage());
        }
  		catch (RetryableException rex) 
        {
        	// Retryable failures are sent as -22000, with the type looked up for -2, and a
        	// try-again text in front of the cause's message.
        	throw new stdpmaPmaException(PmaErrorCode.getType(-2), -22000, 
        			"A system error has occurred, Affina cannot process this request. Please try again later : \n\t\t" + rex.getMessage());        	
        }
        catch(UnsuitableProductException upe)
        {
        	// Unsuitable products share -52000 with the fallback below, but they are logged with
        	// Message.error instead of an alarm and keep only the getMessage text.
        	int error = -52000;
        	Message.error(upe.toString());
			throw new stdpmaPmaException(PmaErrorCode.getType(error), error, upe.getMessage());
        }
        catch(Throwable ex)
        {
        	int error = -52000;
        	Message.alarm(PmaErrorCode.getType(error) + " " + error + " " + ex.toString());
        	throw new stdpmaPmaException(PmaErrorCode.getType(error), error, ex.toString());
        }
    }
	
	/**
	 * Method handleAsynchronousExceptions.
	 * 
	 * @param throwable exception to be raised as an alarm
	 */
	public static void handleAsynchronousExceptions(Throwable throwable)
	{
	      try 
	      {
	      		logger.error("Exception caught:", throwable);
	            // Nothing escapes: each path, including a null argument turned into
	            // NullPointerException, ends in an alarm whose prefix names the matched type.
	            throw throwable;
	      }
	      catch (PmaException opae)
	      {
	            Message.alarm("PMA APPLICATION EXCEPTION DETECTED : \n Error Code : " + opae.getErrorCode() + "\n Error Message : " + opae.getErrorMessage());
	      }
	      catch (WorkflowException wfe)
	      {
	        Message.alarm("WORKFLOW ENGINE EXCEPTION DETECTED :\n" + wfe.toString());
	      }
	      catch (Throwable t)
	      {
	            Message.alarm("GENERAL EXCEPTION DETECTED :\n " + t.toString());
	      }
	}

	/**
	 * Method createSourceIdFromBusinessData.
	 * 
	 * @param srcId not used; all parts of the SourceId are empty
	 * @return SourceId
	 */
	public static SourceId createSourceIdFromBusinessData(String srcId)
	{
		String orgId    = "";
		String opUnitId = "";
		String facId    = "";
		// srcId is ignored, so every SourceId built here has three empty parts.
		return createSourceIdFromBusinessData(orgId, opUnitId, facId);
	}

	/**
	 * Method createSourceIdFromBusinessData.
	 * 
	 * @param orgId 
	 * @param opUnitId 
	 * @param facId 
	 * @return SourceId
	 */
	private static SourceId createSourceIdFromBusinessData(Object orgId, Object opUnitId, Object facId)
	{
		SourceId sourceId = new SourceId();
		// Null parts become empty strings; a non-String part would throw ClassCastException on the
		// cast.
		sourceId.organisationId   = orgId!=null? (String)orgId : "";
		sourceId.operatingUnitId  = opUnitId!=null? (String)opUnitId : "";
		sourceId.facilityId       = facId!=null? (String)facId : "";
		return sourceId;
	}
}
