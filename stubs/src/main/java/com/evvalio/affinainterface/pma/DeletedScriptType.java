// Stand-in for the platform's JAXB DeletedScriptType: a staged script the ESP has deleted.
package com.evvalio.affinainterface.pma;

import java.io.Serializable;
import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * {@code <deletedScript>}: RequestID, ScriptSequenceNumber, AutoRetryCount, Card, Application, Script,
 * DeletionDetails, TrackingReference, ScriptOrder?. A root element too, so it can be marshalled on its own.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DeletedScriptType", propOrder = { "requestID", "scriptSequenceNumber", "autoRetryCount", "card",
        "application", "script", "deletionDetails", "trackingReference", "scriptOrder" })
@XmlRootElement(name = "deletedScript")
public class DeletedScriptType implements Serializable
{
    @XmlElement(name = "RequestID", required = true)
    protected String requestID;
    @XmlElement(name = "ScriptSequenceNumber", required = true)
    protected BigInteger scriptSequenceNumber;
    @XmlElement(name = "AutoRetryCount", required = true)
    protected BigInteger autoRetryCount;
    @XmlElement(name = "Card", required = true)
    protected EMVCardIdType card;
    @XmlElement(name = "Application", required = true)
    protected AppType application;
    @XmlElement(name = "Script", required = true)
    protected ScriptType script;
    @XmlElement(name = "DeletionDetails", required = true)
    protected DeletionDetailsType deletionDetails;
    @XmlElement(name = "TrackingReference", required = true)
    protected String trackingReference;
    @XmlElement(name = "ScriptOrder")
    protected BigInteger scriptOrder;

    /** The id of the script request. */
    public String getRequestID()
    {
        return requestID;
    }

    /** The sequence number of the script. */
    public BigInteger getScriptSequenceNumber()
    {
        return scriptSequenceNumber;
    }

    /** How often the script was retried. */
    public BigInteger getAutoRetryCount()
    {
        return autoRetryCount;
    }

    /** The card. */
    public EMVCardIdType getCard()
    {
        return card;
    }

    /** The application on the card. */
    public AppType getApplication()
    {
        return application;
    }

    /** The script. */
    public ScriptType getScript()
    {
        return script;
    }

    /** When the script was deleted. */
    public DeletionDetailsType getDeletionDetails()
    {
        return deletionDetails;
    }

    /** The tracking reference of the request. */
    public String getTrackingReference()
    {
        return trackingReference;
    }

    /** The order of the script, or null. */
    public BigInteger getScriptOrder()
    {
        return scriptOrder;
    }
}
