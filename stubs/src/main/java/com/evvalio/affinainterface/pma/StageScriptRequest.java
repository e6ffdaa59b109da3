// Stand-in for the platform's JAXB StageScriptRequest: asks the ESP to stage a script function for a card.
package com.evvalio.affinainterface.pma;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * {@code <StageScriptRequest>}: TrackingRef, PAN, BusinessFunction, ScriptDataItem*.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "trackingRef", "pan", "businessFunction", "scriptDataItem" })
@XmlRootElement(name = "StageScriptRequest")
public class StageScriptRequest
{
    @XmlElement(name = "TrackingRef", required = true)
    protected String trackingRef;
    @XmlElement(name = "PAN", required = true)
    protected PAN pan;
    @XmlElement(name = "BusinessFunction", required = true)
    protected StageScriptRequest.BusinessFunction businessFunction;
    @XmlElement(name = "ScriptDataItem")
    protected List<TagType> scriptDataItem;

    /** Sets the ESP tracking reference. */
    public void setTrackingRef(String value)
    {
        trackingRef = value;
    }

    /** Sets the card. */
    public void setPAN(PAN value)
    {
        pan = value;
    }

    /** Sets the script function to stage. */
    public void setBusinessFunction(StageScriptRequest.BusinessFunction value)
    {
        businessFunction = value;
    }

    /** The live list of the function's data items. */
    public List<TagType> getScriptDataItem()
    {
        if (scriptDataItem == null)
        {
            scriptDataItem = new ArrayList<TagType>();
        }
        return scriptDataItem;
    }

    /**
     * {@code <BusinessFunction><FunctionName/></BusinessFunction>}.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = { "functionName" })
    public static class BusinessFunction
    {
        @XmlElement(name = "FunctionName", required = true)
        protected String functionName;

        /** Sets the name of the function. */
        public void setFunctionName(String value)
        {
            functionName = value;
        }
    }
}
