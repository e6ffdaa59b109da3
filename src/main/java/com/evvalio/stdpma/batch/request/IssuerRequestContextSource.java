/*
 * Supplies the issuer context for one consignment. extractContext parses the batch information
 * from either the consignment's source request XML or the inbound file (local, or by FTP
 * recovery). It builds IssuerConsignmentData and then resolves the Scope and DataContext through
 * the shared workflow context's unit of work. Every failure sends a ParsingIssuerConsignmentEvent
 * to the consignment and throws a ProviderException. Two message patterns are retried by a
 * recursive call that shares the count budget. The getters return the results only after
 * extractContext succeeds; before that they return "" or null.
 */
package com.evvalio.stdpma.batch.request;

import com.evvalio.pma.consignment.accountdeletion.AccountDeletionConsignmentData;
import com.evvalio.pma.consignment.issuerconsignment.IssuerConsignmentData;
import com.evvalio.pma.consignment.issuerconsignment.IssuerConsignmentDriver;
import com.evvalio.pma.consignment.issuerconsignment.listener.ParsingIssuerConsignmentEvent;
import com.evvalio.pma.consignment.provision.ContextProvider;
import com.evvalio.pma.consignment.provision.FTPInboundRecovery;
import com.evvalio.pma.consignment.provision.ProviderException;
import com.evvalio.pma.consignment.uploadconsignment.UploadConsignmentData;
import com.evvalio.pma.extension.CustomerSpecificReporterFactory;
import com.evvalio.pma.multiissuer.DataContext;
import com.evvalio.pma.multiissuer.DataContextNotFoundException;
import com.evvalio.pma.multiissuer.SharedWorkflowContext;
import com.evvalio.standardinfrastructure.multiissuer.Scope;
import com.evvalio.standardinfrastructure.multiissuer.ScopeNotFoundException;
import com.evvalio.standardinfrastructure.workflow.WorkflowException;
import com.evvalio.stdpma.batch.reader.BatchInformationSource;
import com.evvalio.stdpma.data.issuer.BatchInformation;

import java.sql.Timestamp;

import org.apache.log4j.Logger;
import org.eclipse.persistence.sessions.UnitOfWork;

public class IssuerRequestContextSource implements ContextProvider
{
    private static final Logger logger = Logger.getLogger(IssuerRequestContextSource.class);
    /**
     * Retry counter for the two retryable parse errors. It belongs to this instance and is only
     * ever incremented here, so each consignment has its own budget.
     */
    private int count = 0;
    /**
     * The driver supplies the inbound file names, the source request XML and the consignment type,
     * and it receives every parsing event.
     */
    private final IssuerConsignmentDriver consignment;
    /**
     * All three names are read once from the inbound recovery in the constructor, so later changes
     * to the recovery are not seen.
     */
    private final String                  ftpDirectory;
    /**
     * Local path of the inbound file. It is used to parse in file mode and appears in most
     * terminal error messages.
     */
    private final String                  filename;
    /**
     * Inbound file name only. It is used in the error codes' report text, and it is the name
     * parsed on the FTP server when the recovery is FTPInboundRecovery.
     */
    private final String                  filename_nopath;                                                                    
    private final SharedWorkflowContext   workflowContext; 
    /**
     * True for file input and false for XML taken from the consignment's source request. Set only
     * by the two factories.
     */
    private final boolean 				  isFile;
    /**
     * Issuing system from the batch information. It stays "" until extractContext parses
     * successfully.
     */
    private String                        sourceName = "";
    /**
     * Assigned only when DataContext.locate succeeds, so on any failure it keeps its previous
     * value (null the first time).
     */
    private DataContext                   dataContext = null;
    /**
     * Rebuilt on each successful parse: it holds card profile details for test batches and the
     * business product otherwise.
     */
    private IssuerConsignmentData  	      consignmentdata = null;
    
    /**
     * The consignment must already have its inbound recovery set, because all three file names are
     * taken from it here.
     */
    private IssuerRequestContextSource(IssuerConsignmentDriver consignment, 
                                   SharedWorkflowContext workflowContext,
                                   boolean isFile)
    {
        this.consignment          = consignment; 
        this.ftpDirectory         = consignment.getInboundRecovery().getFTPInboundDirectory();
        this.filename             = consignment.getInboundRecovery().getLocalInboundFilename();
        this.workflowContext      = workflowContext;
        this.filename_nopath 	  = consignment.getInboundRecovery().getInboundFilename();
        this.isFile			      = isFile;
    }
    
    /**
     * XML mode: extractContext parses the consignment's source request instead of a file.
     */
    public static IssuerRequestContextSource createXMLProvider(IssuerConsignmentDriver consignment, 
    												   	       SharedWorkflowContext workflowContext)                                                
    {
    	return new IssuerRequestContextSource(consignment, workflowContext, false);
    }

    /**
     * File mode: extractContext parses the inbound file, locally or by FTP, depending on the
     * recovery type.
     */
    public static IssuerRequestContextSource createFileProvider(IssuerConsignmentDriver consignment, 
   												   	            SharedWorkflowContext workflowContext)                                                
    {
    	return new IssuerRequestContextSource(consignment, workflowContext, true);
    }

    /**
     * Runs in three stages: parse the batch information, locate the scope by name, then locate the
     * data context within that scope. The names found in the first stage feed the later lookups,
     * so a failed parse must never fall through to them. Each failure branch below either throws
     * or returns after a recursive retry.
     */
    public void extractContext()
       throws ProviderException  
    {
        logger.trace("enter: extractContext()");
        // These start empty and are filled from the parsed data context; they are read only after
        // the parse block completes normally.
        String scopeName    = "";
        String contextName  = "";
        
        try
        {
        	try
        	{
	            BatchInformationSource contextSource = null;
	            
	            String xml = filename;
	            
	            // XML mode parses the consignment's source request with source 1 and no directory.
	            // File mode passes the local file, or for FTP recovery (source 2) the name on the
	            // server with ftpDirectory; source 0 otherwise.
	            if(!isFile)
	            {
		                xml = consignment.getConsignment().getSourceRequest();
		            	contextSource = new BatchInformationSource(xml, 1, null);
	            }
	            else
	            {
	                	consignment.getConsignmentType();
	                	contextSource = new BatchInformationSource(getRecoverySource() == 2 ? filename_nopath : xml, getRecoverySource(), ftpDirectory);
	            }
	            
	            // Parse failures come out as ProviderException and are sorted by message text in
	            // the catch below.
	            contextSource.extract();
	            BatchInformation batchInfo = contextSource.getBatchInformation();           
	            
	            // The scope name and context id found here are the keys for Scope.locate and
	            // DataContext.locate further down.
	            scopeName    = batchInfo.getDataContext().scope;
	            contextName  = batchInfo.getDataContext().id;
	            sourceName   = batchInfo.getIssuingSystem();
	            
	            // A test batch passes the card profile id and version in place of the business
	            // product; both constructors take the request type, issuing system, data context
	            // and bureau id and scope.
	            if(batchInfo.isTestBatch()) {
	       			
	            	consignmentdata = new IssuerConsignmentData( (batchInfo.getRequestType()), 
	            										            (batchInfo.getIssuingSystem()), 
	            										            ((batchInfo.getDataContext()).id), 
	            										            ((batchInfo.getDataContext()).scope), 
	            										            ((batchInfo.getCardProfile()).id), 
	            										            ((batchInfo.getCardProfile()).version),
	            										            ((batchInfo.getBureau()).id),
	            										            ((batchInfo.getBureau()).scope));
            
	            } else {
	            	consignmentdata = new IssuerConsignmentData( (batchInfo.getRequestType()),    
	            										            (batchInfo.getIssuingSystem()), 
	            										            ((batchInfo.getDataContext()).id), 
	            										            ((batchInfo.getDataContext()).scope), 
	            										            (batchInfo.getBusinessProduct()),
	            										            ((batchInfo.getBureau()).id),
	            										            ((batchInfo.getBureau()).scope));
	            }
	        
        	}
        	catch(ProviderException pe)
            {
        		// The error is written both to the log and to standard error with its stack trace.
        		logger.error("Exception caught:---->", pe);
        		System.err.println("extractContext() Exception caught:---->");
        		pe.printStackTrace();
        		// The code and text are computed once from filename_nopath for the events below.
        		// The terminal exceptions rebuild the text with the full filename instead.
        		int invalidFormatCode = (getReportWriter()).errorcode_CONSIGNMENT_FILE_INVALID_FORMAT();
        		String invalidFormatMsg = (getReportWriter()).reporterror_CONSIGNMENT_FILE_INVALID_FORMAT(this.filename_nopath, pe.getMessage());
        		
        		logger.error("ProviderException caught with message " + pe.getMessage());
        		// Must run before the indexOf checks, which would throw NullPointerException on a
        		// null message. A null message is treated as an invalid format and is terminal.
        		if ( pe.getMessage() == null ) {
        		
    			    ParsingIssuerConsignmentEvent parsingevent = new ParsingIssuerConsignmentEvent(consignment,
																                                   0,
																                                   filename,
																                                   invalidFormatCode,
																                                   invalidFormatCode,
																                                   invalidFormatMsg);

    			    consignment.sendIssuerConsignmentEvent(parsingevent);
            		
	            	throw ProviderException.createTerminal(invalidFormatCode, 
	            											     getReportWriter().reporterror_CONSIGNMENT_FILE_INVALID_FORMAT(this.filename, pe.getMessage()));
        		}
        		
        		// Message tests run in order, so a message that matches several patterns is
        		// handled by the first one that matches.
        		if( pe.getMessage().indexOf("concurrent access to HashMap")>-1 ) {
        			count++;
        			// count starts at 0, so values 1 to 3 retry and the fourth retryable failure
        			// becomes terminal. This counts failures of this instance across both retry
        			// branches.
        			if (count > 3) {
        			
        			    ParsingIssuerConsignmentEvent parsingevent = new ParsingIssuerConsignmentEvent(consignment,
        				        																0,
        				         	                                                                    filename,
        				         	                                                                    invalidFormatCode,
        				         	                                                                    invalidFormatCode,
        				         	                                                                    invalidFormatMsg);

        			    consignment.sendIssuerConsignmentEvent(parsingevent);
                		
        				throw ProviderException.createTerminal(invalidFormatCode, 
        													    getReportWriter().reporterror_CONSIGNMENT_FILE_INVALID_FORMAT(this.filename, pe.getMessage()));
        			}
        			// retry; the retried call does the remaining work
        			this.extractContext();
        			// The recursive call has already finished the scope and data context lookups
        			// or thrown, so returning here stops them from running a second time.
        			return;
        			
        		} else if( pe.getMessage().indexOf("has invalid format, null")>-1 ) {
        			// Uses the same counter as the HashMap branch. For example, two HashMap
        			// failures then two "invalid format, null" failures raise count to 4 on the
        			// fourth, which becomes terminal.
        			count++;
        			if (count > 3) {
        			
        			    ParsingIssuerConsignmentEvent parsingevent = new ParsingIssuerConsignmentEvent(consignment,
        				        																0,
        				         	                                                                    filename,
        				         	                                                                    invalidFormatCode,
        				         	                                                                    invalidFormatCode,
        				         	                                                                    invalidFormatMsg);

        			    consignment.sendIssuerConsignmentEvent(parsingevent);
                		
        				throw ProviderException.createTerminal(invalidFormatCode, 
        													    getReportWriter().reporterror_CONSIGNMENT_FILE_INVALID_FORMAT(this.filename, pe.getMessage()));
        			}
        			this.extractContext();
        			return;
        			
        		}
        		else if( pe.getMessage().indexOf("cannot be found.")>-1 ) 
        		{        		    
        			consignment.sendIssuerConsignmentEvent(
        											  new ParsingIssuerConsignmentEvent(
        												  consignment,
        		    						    		  0,
        		    						    		  filename_nopath,
        		    						    		  (getReportWriter()).errorcode_CONSIGNMENT_FILE_NOT_FOUND(),
        		    						    		  (getReportWriter()).errorcode_CONSIGNMENT_FILE_NOT_FOUND(),
        		    						    		  (getReportWriter()).reporterror_CONSIGNMENT_FILE_NOT_FOUND(this.filename_nopath))  		    						    		  
        		    						   );   
        			throw pe;
        		}
        		else if( pe.getMessage().indexOf("Could not connect to FTP server")>-1 ) 
        		{        		    
        			consignment.sendIssuerConsignmentEvent(
        											  new ParsingIssuerConsignmentEvent(
        												  consignment,
        		    						    		  0,
        		    						    		  filename_nopath,
        		    						    		  (getReportWriter()).errorcode_CONSIGNMENT_FILE_FAILED_TO_OPEN(),
        		    						    		  (getReportWriter()).errorcode_CONSIGNMENT_FILE_FAILED_TO_OPEN(),
        		    						    		  (getReportWriter()).reporterror_CONSIGNMENT_FILE_FAILED_TO_OPEN(this.filename_nopath, pe.getMessage()))
        			    					);   
        			throw pe;
        		}
        		else 
        		{
        			
        		    ParsingIssuerConsignmentEvent parsingevent = new ParsingIssuerConsignmentEvent(consignment,
        			        																0,
        			         	                                                                    filename,
        			         	                                                                    invalidFormatCode,
        			         	                                                                    invalidFormatCode,
        			         	                                                                    invalidFormatMsg);

        		    consignment.sendIssuerConsignmentEvent(parsingevent);
            		
        			throw ProviderException.createTerminal(invalidFormatCode, 
        												     getReportWriter().reporterror_CONSIGNMENT_FILE_INVALID_FORMAT(this.filename, pe.getMessage()));
    			
        		}
        	}	        
           
            /* Get the scope - we can't proceed without this */                                                 
            Scope scope;                                                                                           
            try 
            {                                            
                 // Runs only after a successful parse, with the scope name taken from the batch's
                 // data context.
                 scope = Scope.locate(getUnitOfWork(), scopeName);                        
            }
            catch(ScopeNotFoundException sne)
            {                             
            	ParsingIssuerConsignmentEvent parsingevent = new ParsingIssuerConsignmentEvent(consignment,
																                                   0,
																                                   filename,
																                                   (getReportWriter().errorcode_CONSIGNMENT_SCOPE_INVALID()),
																                                   (getReportWriter()).errorcode_CONSIGNMENT_SCOPE_INVALID(),
																                                   (getReportWriter()).reporterror_CONSIGNMENT_SCOPE_INVALID(this.filename_nopath, scopeName));																                                   
			    
            	// Only this failure path sets fresh consignment data, holding just a start time,
            	// on the consignment before the event is sent. A bad scope therefore leaves the
            	// consignment with data even though nothing was parsed into it.
            	IssuerConsignmentData issuerConsignmentData = new IssuerConsignmentData();
        		issuerConsignmentData.setStartTime(new Timestamp(System.currentTimeMillis()));
                consignment.setConsignmentData(issuerConsignmentData);
			    consignment.sendIssuerConsignmentEvent(parsingevent);    
            	throw ProviderException.createTerminal( (getReportWriter().errorcode_CONSIGNMENT_SCOPE_INVALID()), 
										                                 (getReportWriter()).reporterror_CONSIGNMENT_SCOPE_INVALID(this.filename, scopeName));
            }                               
                        
            // Retrieve the data context
            try
            {
                // The lookup is limited to the scope found above, so the same context id under
                // another scope is not matched.
                dataContext = DataContext.locate(getUnitOfWork(), scope, contextName); 
            }
            catch(DataContextNotFoundException dne)
            {   
	    		ParsingIssuerConsignmentEvent parsingevent = new ParsingIssuerConsignmentEvent(consignment,
																                                   0,
																                                   filename,
																                                   (getReportWriter().errorcode_CONSIGNMENT_DATACONTEXT_NOT_FOUND_IN_SCOPE()),
																                                   (getReportWriter()).errorcode_CONSIGNMENT_DATACONTEXT_NOT_FOUND_IN_SCOPE(),
																                                   (getReportWriter()).reporterror_CONSIGNMENT_DATACONTEXT_NOT_FOUND_IN_SCOPE(this.filename_nopath, scopeName, contextName));				    												    		 
		    	
				consignment.sendIssuerConsignmentEvent(parsingevent);
            	// Unlike the other terminal exceptions in this method, this message uses
            	// filename_nopath rather than the full filename.
            	throw ProviderException.createTerminal( getReportWriter().errorcode_CONSIGNMENT_DATACONTEXT_NOT_FOUND_IN_SCOPE(),
												    				  getReportWriter().reporterror_CONSIGNMENT_DATACONTEXT_NOT_FOUND_IN_SCOPE(this.filename_nopath, scopeName, contextName));
            }
        }
        catch(WorkflowException we)
        {  
            // A WorkflowException raised anywhere in the outer try becomes a non-terminal
            // ProviderException with code 0, through create rather than createTerminal.
            throw ProviderException.create(0, we.getMessage());
        }
        
        logger.trace("exit: extractContext()");
    }
    
    private CustomerSpecificReporterFactory getReportWriter()
    {
    	// Looked up on every call rather than cached, so each error code and message comes from
    	// the current factory instance.
    	return CustomerSpecificReporterFactory.getInstance();
    }

    private int getRecoverySource()
    {
        // Returns 2 for FTP recovery and 0 for any other recovery. Number 1 is used only by the
        // XML path in extractContext.
        if(consignment.getInboundRecovery() instanceof FTPInboundRecovery)
            return 2;
         
        return 0;
    }

    public String getSource()
    {
        // The issuing system from the last successful parse, or "" before one.
        return sourceName;
    }
    
    public DataContext getDataContext()
    {
        // Null until extractContext has located the data context.
        return dataContext;
    }
   
    public IssuerConsignmentData getConsignmentData()
    {
        // Null until a parse succeeds. It is not cleared if a later call fails.
        return consignmentdata;
    } 
    
    public UploadConsignmentData getUploadConsignmentData()
    {
        // This provider produces only issuer consignment data, so upload data is always null.
        return null;
    }
    
    private UnitOfWork getUnitOfWork()
    {
        // The scope and data context lookups use the unit of work held by the shared workflow
        // context at the time of each call.
        return workflowContext.getWorkflowContext().getUnitOfWork();
    }

	@Override
	public AccountDeletionConsignmentData getAccountDeletionConsignmentData() {
		// Always null; no account deletion data is produced here.
		return null;
	}    
}
