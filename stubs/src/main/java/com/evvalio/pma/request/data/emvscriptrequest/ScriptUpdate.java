// Stand-in for the platform's ScriptUpdate: one EMV script status update, as read from the ESP's script status updates.
package com.evvalio.pma.request.data.emvscriptrequest;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * What happened to one script: staged, sent, delivered or deleted (see {@link ScriptType}).
 */
public class ScriptUpdate implements Serializable
{
    private Timestamp datePublished;
    private String dateFormat;
    private ScriptType scriptType;
    private Card card;
    private Application application;
    private Script script;
    private TransactionDetails transactionDetails;
    private DeviceDetails deviceDetails;
    private DeletionDetails deletionDetails;
    private ScriptDeliveryStatus scriptDeliveryStatus;
    private String trackingReference;
    private int scriptOrder;

    /** Sets the time the batch was published. */
    public void setDatePublished(Timestamp datePublished)
    {
        this.datePublished = datePublished;
    }

    /** Sets the date pattern of the batch. */
    public void setDateFormat(String dateFormat)
    {
        this.dateFormat = dateFormat;
    }

    /** Sets the kind of update and the script request it concerns. */
    public void setScriptType(ScriptType scriptType)
    {
        this.scriptType = scriptType;
    }

    /** Sets the card. */
    public void setCard(Card card)
    {
        this.card = card;
    }

    /** Sets the application on the card. */
    public void setApplication(Application application)
    {
        this.application = application;
    }

    /** Sets the script. */
    public void setScript(Script script)
    {
        this.script = script;
    }

    /** Sets the transaction the script was sent in. */
    public void setTransactionDetails(TransactionDetails transactionDetails)
    {
        this.transactionDetails = transactionDetails;
    }

    /** Sets the device the script was sent through. */
    public void setDeviceDetails(DeviceDetails deviceDetails)
    {
        this.deviceDetails = deviceDetails;
    }

    /** Sets the deletion details. */
    public void setDeletionDetails(DeletionDetails deletionDetails)
    {
        this.deletionDetails = deletionDetails;
    }

    /** Sets the delivery status. */
    public void setScriptDeliveryStatus(ScriptDeliveryStatus scriptDeliveryStatus)
    {
        this.scriptDeliveryStatus = scriptDeliveryStatus;
    }

    /** Sets the tracking reference. */
    public void setTrackingReference(String trackingReference)
    {
        this.trackingReference = trackingReference;
    }

    /** Sets the order of the script. */
    public void setScriptOrder(int scriptOrder)
    {
        this.scriptOrder = scriptOrder;
    }

    /** The time the batch was published. */
    public Timestamp getDatePublished()
    {
        return datePublished;
    }

    /** The kind of update and the script request it concerns. */
    public ScriptType getScriptType()
    {
        return scriptType;
    }

    /** The card. */
    public Card getCard()
    {
        return card;
    }

    /** The application on the card. */
    public Application getApplication()
    {
        return application;
    }

    /** The script. */
    public Script getScript()
    {
        return script;
    }

    /** The tracking reference. */
    public String getTrackingReference()
    {
        return trackingReference;
    }
}
