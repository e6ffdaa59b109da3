// Stand-in for the platform's AccountDeletionConsignment: the persistent account deletion consignment, mapped to ACC_DEL_CONSIGNMENTS and CONSIGNMENTS, with the attributes the mappings name, its counters, its listener and its inbound and results files.
package com.evvalio.pma.consignment.accountdeletion;

import com.evvalio.pma.consignment.accountdeletion.listener.AccountDeletionConsignmentListener;
import com.evvalio.pma.consignment.provision.FTPInboundRecovery;
import com.evvalio.pma.consignment.provision.InboundRecovery;
import com.evvalio.pma.consignment.provision.OutgoingRecovery;
import com.evvalio.pma.consignment.statemachine.ConsignmentStateMachine;
import com.evvalio.pma.multiissuer.WorkflowContext;
import com.evvalio.standardinfrastructure.distributedworkflow.DistributedWorkflow;
import com.evvalio.standardinfrastructure.workflow.Workflow;

/**
 * A consignment of an account deletion file, or of one request carried in a message. The request
 * source id is the kind the manager gives ("accountDeletionFileRequest" or
 * "accountDeletionSingleRequest"; the mapping keeps no other type). The inbound and outgoing
 * recoveries are not stored: each is made from the source file name, and from the current
 * results file name, until it is set; once set to null it stays null until set again.
 */
public class AccountDeletionConsignment extends ConsignmentStateMachine implements DistributedWorkflow, Workflow
{
    private Integer createdRequestsCount;
    private Integer failedRequestsCount;
    private Integer providedRequestsCount;
    private String requestSourceID;
    private String resultsFilename;
    private String sourceFilename;
    private Integer successfulRequestsCount;
    private Integer transactionSize;
    private Integer validatedRequestsCount;
    private AccountDeletionConsignmentData consignmentData;
    private AccountDeletionConsignmentListener consignmentListener;
    private AccountDeletionConsignmentContext context;
    private String requestMessage;
    private transient InboundRecovery inboundRecovery;
    private transient boolean inboundRecoverySet;
    private transient OutgoingRecovery outgoingRecovery;
    private transient boolean outgoingRecoverySet;

    /**
     * A consignment of the file named, to be read by the workflow its stub runs.
     * @param workflowContext the context the consignment's workflow runs in
     * @param requestSourceID the kind of consignment, which the context source checks
     * @param fileName the consignment file, as the alert names it
     * @param src where the alert came from (not kept)
     * @param transactionSize the number of requests made per transaction
     * @param serverId which of the servers sharing consignments runs it
     * @param noOfServers how many servers share consignments
     */
    public static AccountDeletionConsignment create(WorkflowContext workflowContext, String requestSourceID, String fileName,
        String src, int transactionSize, int serverId, int noOfServers)
    {
        AccountDeletionConsignment consignment = new AccountDeletionConsignment();
        consignment.setWorkflowContext(workflowContext);
        consignment.setServer(serverId, noOfServers);
        consignment.requestSourceID = requestSourceID;
        consignment.sourceFilename = fileName;
        consignment.resultsFilename = resultsFilenameOf(fileName);
        consignment.transactionSize = Integer.valueOf(transactionSize);
        consignment.context = new AccountDeletionConsignmentContext();
        workflowContext.setWorkflow(consignment);
        return consignment;
    }

    /**
     * A consignment of one request carried in a message, as create, with the message's XML.
     * @param requestType the kind of request in the message (not kept)
     * @param requestMessage the request's XML
     */
    public static AccountDeletionConsignment create(WorkflowContext workflowContext, String requestSourceID, String fileName,
        String requestType, String requestMessage, String src, int transactionSize, int serverId, int noOfServers)
    {
        AccountDeletionConsignment consignment = create(workflowContext, requestSourceID, fileName, src, transactionSize, serverId,
            noOfServers);
        consignment.requestMessage = requestMessage;
        return consignment;
    }

    /** "name.xml" gives "nameResults.xml": the first results file's name, before its batch suffix. */
    private static String resultsFilenameOf(String fileName)
    {
        String name = fileName == null ? "AccountDeletion" : new java.io.File(fileName).getName();
        if (name.toLowerCase().endsWith(".xml"))
        {
            name = name.substring(0, name.length() - 4);
        }
        return name + "Results.xml";
    }

    /** The kind of consignment: "accountDeletionFileRequest" or "accountDeletionSingleRequest". */
    public String getRequestSourceID()
    {
        return requestSourceID;
    }

    /** The request's XML, for a consignment of one request; null for a file. */
    public String getRequestMessage()
    {
        return requestMessage;
    }

    /** Whether the consignment is one request carried in a message. */
    public boolean isSingleRequest()
    {
        return requestMessage != null;
    }

    /** The consignment file, as the alert names it. */
    public String getSourceFilename()
    {
        return sourceFilename;
    }

    /** The first listener of the consignment's chain. */
    public AccountDeletionConsignmentListener getAccountDeletionConsignmentListener()
    {
        return consignmentListener;
    }

    /** Sets the first listener of the consignment's chain, which is told of each event. */
    public void setAccountDeletionConsignmentListener(AccountDeletionConsignmentListener listener)
    {
        consignmentListener = listener;
    }

    /**
     * The consignment's inbound file (read by FTP when NoConsignmentFTP is FTP), or null once set
     * to null.
     */
    public InboundRecovery getInboundRecovery()
    {
        if (inboundRecovery == null && !inboundRecoverySet)
        {
            inboundRecovery = requestMessage == null && "FTP".equalsIgnoreCase(System.getProperty("NoConsignmentFTP"))
                ? new FTPInboundRecovery(sourceFilename) : new InboundRecovery(sourceFilename);
        }
        return inboundRecovery;
    }

    /** Replaces the consignment's inbound file (null: none from now on). */
    public void setInboundRecovery(InboundRecovery inboundRecovery)
    {
        this.inboundRecovery = inboundRecovery;
        inboundRecoverySet = true;
    }

    /** The consignment's current results file, or null once set to null. */
    public OutgoingRecovery getOutgoingRecovery()
    {
        if (!outgoingRecoverySet && (outgoingRecovery == null || !String.valueOf(resultsFilename).equals(outgoingRecovery.getOutgoingFilename())))
        {
            outgoingRecovery = new OutgoingRecovery(resultsFilename);
        }
        return outgoingRecovery;
    }

    /** Replaces the consignment's results file (null: none from now on). */
    public void setOutgoingRecovery(OutgoingRecovery outgoingRecovery)
    {
        this.outgoingRecovery = outgoingRecovery;
        outgoingRecoverySet = true;
    }

    /** The name of the consignment's current results file. */
    public String getResultsFilename()
    {
        return resultsFilename;
    }

    /** Names the consignment's next results file. */
    public void setResultsFilename(String resultsFilename)
    {
        this.resultsFilename = resultsFilename;
    }

    /** The header data of the consignment file or request. */
    public AccountDeletionConsignmentData getAccountDeletionConsignmentData()
    {
        return consignmentData;
    }

    /** Sets the header data of the consignment file or request. */
    public void setAccountDeletionConsignmentData(AccountDeletionConsignmentData consignmentData)
    {
        this.consignmentData = consignmentData;
    }

    /** Requests created. */
    public int getCreatedRequestsCount()
    {
        return count(createdRequestsCount);
    }

    /** Sets the number of requests created. */
    public void setCreatedRequestsCount(int count)
    {
        createdRequestsCount = Integer.valueOf(count);
    }

    /** Requests validated. */
    public int getValidatedRequestsCount()
    {
        return count(validatedRequestsCount);
    }

    /** Sets the number of requests validated. */
    public void setValidatedRequestsCount(int count)
    {
        validatedRequestsCount = Integer.valueOf(count);
    }

    /** Requests that ended successfully. */
    public int getSuccessfulRequestsCount()
    {
        return count(successfulRequestsCount);
    }

    /** Sets the number of requests that ended successfully. */
    public void setSuccessfulRequestsCount(int count)
    {
        successfulRequestsCount = Integer.valueOf(count);
    }

    /** Requests that ended in failure. */
    public int getFailedRequestsCount()
    {
        return count(failedRequestsCount);
    }

    /** Sets the number of requests that ended in failure. */
    public void setFailedRequestsCount(int count)
    {
        failedRequestsCount = Integer.valueOf(count);
    }

    /** Requests in the consignment's file. */
    public int getProvidedRequestsCount()
    {
        return count(providedRequestsCount);
    }
}
