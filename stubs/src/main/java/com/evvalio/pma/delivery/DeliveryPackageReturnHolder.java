// Stand-in for the platform's DeliveryPackageReturnHolder: what the secure delivery system returned for a delivery package (a delivery result, or the answer to a submit, cancel or delete), in the form the request's workflow takes it.
package com.evvalio.pma.delivery;

import com.evvalio.pma.card.stageddelivery.ResultOfStagedDelivery;
import com.evvalio.stdsds.ejb.common.PackageId;
import com.evvalio.stdsds.ejb.destinationdelivery.DeliveryPackageResult;
import com.evvalio.stdsds.ejb.destinationdelivery.OperationResult;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Date;

public class DeliveryPackageReturnHolder implements Serializable
{
    private final String packageScope;
    private final String packageId;
    private final int returnType;
    private final boolean successful;
    private final int resultCode;
    private final String resultMessage;
    private final boolean cancelled;
    private final Date date;
    private final String destinationId;
    private final OperationResult[] operationResults;
    private transient ResultOfStagedDelivery stagedDeliveryResult;

    /** The return of a delivered package: its result and the outcome of each operation. */
    public DeliveryPackageReturnHolder(DeliveryPackageResult result)
    {
        this.packageScope = result.packageId == null ? null : result.packageId.scope;
        this.packageId = result.packageId == null ? null : result.packageId.id;
        this.returnType = 0;
        this.successful = result.successful;
        this.resultCode = result.resultCode;
        this.resultMessage = result.resultMessage;
        this.cancelled = false;
        this.date = new Date(result.date == 0 ? System.currentTimeMillis() : result.date);
        this.destinationId = result.destinationId == null ? null : result.destinationId.id;
        this.operationResults = result.operationResults;
    }

    /**
     * The answer to an order on a package.
     * @param id the package
     * @param returnType the kind of answer (1 cancel or delete, 2 submit, 6 bureau delete)
     * @param successful whether the order succeeded
     * @param resultCode its code
     * @param resultMessage its message (or the tracking reference of the ordering request)
     */
    public DeliveryPackageReturnHolder(PackageId id, int returnType, boolean successful, int resultCode, String resultMessage)
    {
        this(id, returnType, successful, resultCode, resultMessage, false);
    }

    /**
     * The answer to an order on a package, saying whether the package's delivery is cancelled.
     */
    public DeliveryPackageReturnHolder(PackageId id, int returnType, boolean successful, int resultCode, String resultMessage,
        boolean cancelled)
    {
        this.packageScope = id == null ? null : id.scope;
        this.packageId = id == null ? null : id.id;
        this.returnType = returnType;
        this.successful = successful;
        this.resultCode = resultCode;
        this.resultMessage = resultMessage;
        this.cancelled = cancelled;
        this.date = new Date();
        this.destinationId = null;
        this.operationResults = null;
    }

    /** The scope of the package (that of its request). */
    public String getPackageScope()
    {
        return packageScope;
    }

    /** The package id (the tracking reference of its request). */
    public String getPackageId()
    {
        return packageId;
    }

    /** The kind of return: 0 a delivery result, else the kind of order answered. */
    public int getReturnType()
    {
        return returnType;
    }

    /** The result the request's workflow records, made once. */
    public ResultOfStagedDelivery getStagedDeliveryResult()
    {
        if (stagedDeliveryResult == null)
        {
            stagedDeliveryResult = new ResultOfStagedDelivery(successful, resultCode, resultMessage, cancelled, new Timestamp(date.getTime()));
        }
        return stagedDeliveryResult;
    }

    /** The outcome of each operation of a delivered package, or null for an order's answer. */
    public OperationResult[] getDPOperationResults()
    {
        return operationResults;
    }

    /** When the return was made (or the package applied). */
    public Date getDate()
    {
        return date;
    }

    /** The destination the package was delivered to, or null. */
    public String getDestinationId()
    {
        return destinationId;
    }

    /** The return in one line. */
    public String toShortString()
    {
        return "Package " + packageScope + "/" + packageId + " : " + (successful ? "successful" : "failed") + " (" + resultCode + ")";
    }

    /** The return with the outcome of each operation. */
    public String toString()
    {
        StringBuilder text = new StringBuilder(toShortString());
        if (resultMessage != null)
        {
            text.append(" ").append(resultMessage);
        }
        if (operationResults != null)
        {
            for (OperationResult result : operationResults)
            {
                text.append("\n  operation ").append(result.operationId).append(" ").append(result.businessApp).append(" ")
                    .append(result.cardOpr).append(result.successful ? " successful" : " failed");
            }
        }
        return text.toString();
    }
}
