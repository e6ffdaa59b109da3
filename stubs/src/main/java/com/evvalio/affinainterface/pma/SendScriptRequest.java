// Stand-in for the platform's JAXB SendScriptRequest: customer services asking for a script function on a card.
package com.evvalio.affinainterface.pma;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * {@code <SendScriptRequest>}: TrackingRef, DataContext, CardId, BusinessApplication, ScriptFunction.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "trackingRef", "dataContext", "cardId", "businessApplication", "scriptFunction" })
@XmlRootElement(name = "SendScriptRequest")
public class SendScriptRequest
{
    @XmlElement(name = "TrackingRef", required = true)
    protected TrackingReferenceType trackingRef;
    @XmlElement(name = "DataContext", required = true)
    protected DataContextType dataContext;
    @XmlElement(name = "CardId", required = true)
    protected String cardId;
    @XmlElement(name = "BusinessApplication", required = true)
    protected SendScriptRequest.BusinessApplication businessApplication;
    @XmlElement(name = "ScriptFunction", required = true)
    protected SendScriptRequest.ScriptFunction scriptFunction;

    /** The customer's tracking reference. */
    public TrackingReferenceType getTrackingRef()
    {
        return trackingRef;
    }

    /** The data context of the card. */
    public DataContextType getDataContext()
    {
        return dataContext;
    }

    /** The card. */
    public String getCardId()
    {
        return cardId;
    }

    /** The business application the script is for. */
    public SendScriptRequest.BusinessApplication getBusinessApplication()
    {
        return businessApplication;
    }

    /** The script function asked for. */
    public SendScriptRequest.ScriptFunction getScriptFunction()
    {
        return scriptFunction;
    }

    /**
     * {@code <BusinessApplication Id="..."/>}.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class BusinessApplication
    {
        @XmlAttribute(name = "Id", required = true)
        protected String id;

        /** The business application id. */
        public String getId()
        {
            return id;
        }
    }

    /**
     * {@code <ScriptFunction><BusName/><EMVParameter>...</EMVParameter>*</ScriptFunction>}.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = { "busName", "emvParameter" })
    public static class ScriptFunction
    {
        @XmlElement(name = "BusName", required = true)
        protected String busName;
        @XmlElement(name = "EMVParameter")
        protected List<EMVParameterType> emvParameter;

        /** The name of the business function. */
        public String getBusName()
        {
            return busName;
        }

        /** The live list of the function's parameters. */
        public List<EMVParameterType> getEMVParameter()
        {
            if (emvParameter == null)
            {
                emvParameter = new ArrayList<EMVParameterType>();
            }
            return emvParameter;
        }
    }
}
