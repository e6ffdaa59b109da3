// Stand-in for the platform's ESPParameter: the persistent esp parameter, mapped to ESP_PARAMETERS, with the attributes the mappings name.
package com.evvalio.pma.request.emvscriptrequest;

import com.evvalio.pma.card.SoftCard;
import java.math.BigDecimal;
import java.sql.Timestamp;
import org.eclipse.persistence.indirection.ValueHolder;
import org.eclipse.persistence.indirection.ValueHolderInterface;

/**
 * One EMV parameter of a card as the ESP last reported it (or, with flag 1, a script function
 * without parameters). The states hold the value the parameter had when the script was staged,
 * sent, delivered or deleted; the valid state names the latest of these.
 */
public class ESPParameter
{
    private String applicationType;
    private String applicationVersion;
    private String businessFunctionId;
    private String deleteState;
    private String deliveredState;
    private String name;
    private Long parameterFlag;
    private BigDecimal primaryKey;
    private Timestamp publishedDate;
    private Integer scriptSequenceNumber;
    private String sentState;
    private String stagedState;
    private String tag;
    private String value;
    private String validState;
    private String trackingReference;
    private Integer scriptOrder;
    private ValueHolderInterface softCard = new ValueHolder();

    /** The parameter's name (a data item name, or the business function id for flag 1). */
    public String getName()
    {
        return name;
    }

    /** Sets the parameter's name. */
    public void setName(String name)
    {
        this.name = name;
    }

    /** Sets the EMV tag. */
    public void setTag(String tag)
    {
        this.tag = tag;
    }

    /** Sets the current value. */
    public void setValue(String value)
    {
        this.value = value;
    }

    /** Sets the id of the business function that set the parameter. */
    public void setBusinessFunctionId(String businessFunctionId)
    {
        this.businessFunctionId = businessFunctionId;
    }

    /** Sets the flag: 0 a data item parameter, 1 a function without parameters. */
    public void setParameterFlag(long parameterFlag)
    {
        this.parameterFlag = Long.valueOf(parameterFlag);
    }

    /** The publication time of the script update that set the parameter. */
    public Timestamp getPublishedDate()
    {
        return publishedDate;
    }

    /** Sets the publication time of the script update. */
    public void setPublishedDate(Timestamp publishedDate)
    {
        this.publishedDate = publishedDate;
    }

    /** The sequence number of the script that set the parameter (0 when none is stored). */
    public int getScriptSequenceNumber()
    {
        return scriptSequenceNumber == null ? 0 : scriptSequenceNumber.intValue();
    }

    /** Sets the sequence number of the script. */
    public void setScriptSequenceNumber(int scriptSequenceNumber)
    {
        this.scriptSequenceNumber = Integer.valueOf(scriptSequenceNumber);
    }

    /** Sets the name of the latest state (e.g. STAGED_SCRIPT). */
    public void setValidState(String validState)
    {
        this.validState = validState;
    }

    /** Sets the value when staged. */
    public void setStagedState(String stagedState)
    {
        this.stagedState = stagedState;
    }

    /** Sets the value when sent. */
    public void setSentState(String sentState)
    {
        this.sentState = sentState;
    }

    /** The value when delivered. */
    public String getDeliveredState()
    {
        return deliveredState;
    }

    /** Sets the value when delivered. */
    public void setDeliveredState(String deliveredState)
    {
        this.deliveredState = deliveredState;
    }

    /** Sets the value when deleted. */
    public void setDeleteState(String deleteState)
    {
        this.deleteState = deleteState;
    }

    /** Sets the application type. */
    public void setApplicationType(String applicationType)
    {
        this.applicationType = applicationType;
    }

    /** Sets the application version. */
    public void setApplicationVersion(String applicationVersion)
    {
        this.applicationVersion = applicationVersion;
    }

    /** Sets the tracking reference of the script update. */
    public void setTrackingReference(String trackingReference)
    {
        this.trackingReference = trackingReference;
    }

    /** Sets the card the parameter belongs to (SoftCard.addEspParameter does). */
    public void setSoftCard(SoftCard card)
    {
        softCard.setValue(card);
    }
}
