// Stand-in for the platform's JAXB SingleRequest: one card request sent on its own, with its batch information.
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
 * {@code <SingleRequest RequestType="...">}: IssuingSystem, DataContext, BusinessProduct, Bureau, then the card
 * request (TrackingRef, TextualPlasticNumber, PreviousTextualPlasticNumber?, PrimaryAccount?, CardAccount?,
 * TextualName, TextualValidityPeriod, CardPersonalisationData*, BusinessApplication*, FulfilmentData*). The
 * request type is a root attribute, as the batch reader looks for it there.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "issuingSystem", "dataContext", "businessProduct", "bureau", "trackingRef",
        "textualPlasticNumber", "previousTextualPlasticNumber", "primaryAccount", "cardAccount", "textualName",
        "textualValidityPeriod", "cardPersonalisationData", "businessApplication", "fulfilmentData" })
@XmlRootElement(name = "SingleRequest")
public class SingleRequest
{
    @XmlElement(name = "IssuingSystem", required = true)
    protected String issuingSystem;
    @XmlElement(name = "DataContext", required = true)
    protected DataContextType dataContext;
    @XmlElement(name = "BusinessProduct", required = true)
    protected String businessProduct;
    @XmlElement(name = "Bureau", required = true)
    protected BureauType bureau;
    @XmlElement(name = "TrackingRef", required = true)
    protected String trackingRef;
    @XmlElement(name = "TextualPlasticNumber")
    protected String textualPlasticNumber;
    @XmlElement(name = "PreviousTextualPlasticNumber")
    protected String previousTextualPlasticNumber;
    @XmlElement(name = "PrimaryAccount")
    protected AccountType primaryAccount;
    @XmlElement(name = "CardAccount")
    protected AccountType cardAccount;
    @XmlElement(name = "TextualName")
    protected String textualName;
    @XmlElement(name = "TextualValidityPeriod", required = true)
    protected TextualValidityPeriodType textualValidityPeriod;
    @XmlElement(name = "CardPersonalisationData")
    protected List<NVPType> cardPersonalisationData;
    @XmlElement(name = "BusinessApplication")
    protected List<SingleRequest.BusinessApplication> businessApplication;
    @XmlElement(name = "FulfilmentData")
    protected List<NVPType> fulfilmentData;
    @XmlAttribute(name = "RequestType", required = true)
    protected CardRequestType requestType;

    /** The kind of request. */
    public CardRequestType getRequestType()
    {
        return requestType;
    }

    /** The issuing system the request comes from. */
    public String getIssuingSystem()
    {
        return issuingSystem;
    }

    /** The data context. */
    public DataContextType getDataContext()
    {
        return dataContext;
    }

    /** The business product. */
    public String getBusinessProduct()
    {
        return businessProduct;
    }

    /** The bureau. */
    public BureauType getBureau()
    {
        return bureau;
    }

    /** The request's tracking reference. */
    public String getTrackingRef()
    {
        return trackingRef;
    }

    /** The plastic number (PAN) asked for. */
    public String getTextualPlasticNumber()
    {
        return textualPlasticNumber;
    }

    /** The plastic number of the card replaced or renewed. */
    public String getPreviousTextualPlasticNumber()
    {
        return previousTextualPlasticNumber;
    }

    /** The primary account, or null. */
    public AccountType getPrimaryAccount()
    {
        return primaryAccount;
    }

    /** The card account, or null. */
    public AccountType getCardAccount()
    {
        return cardAccount;
    }

    /** The name to emboss. */
    public String getTextualName()
    {
        return textualName;
    }

    /** The validity period to emboss. */
    public TextualValidityPeriodType getTextualValidityPeriod()
    {
        return textualValidityPeriod;
    }

    /** The live list of card personalisation data. */
    public List<NVPType> getCardPersonalisationData()
    {
        if (cardPersonalisationData == null)
        {
            cardPersonalisationData = new ArrayList<NVPType>();
        }
        return cardPersonalisationData;
    }

    /** The live list of business applications to load. */
    public List<SingleRequest.BusinessApplication> getBusinessApplication()
    {
        if (businessApplication == null)
        {
            businessApplication = new ArrayList<SingleRequest.BusinessApplication>();
        }
        return businessApplication;
    }

    /** The live list of fulfilment data. */
    public List<NVPType> getFulfilmentData()
    {
        if (fulfilmentData == null)
        {
            fulfilmentData = new ArrayList<NVPType>();
        }
        return fulfilmentData;
    }

    /**
     * {@code <BusinessApplication Id="..."><PersonalisationData .../>*</BusinessApplication>}.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = { "personalisationData" })
    public static class BusinessApplication
    {
        @XmlElement(name = "PersonalisationData")
        protected List<NVPType> personalisationData;
        @XmlAttribute(name = "Id", required = true)
        protected String id;

        /** The business application id. */
        public String getId()
        {
            return id;
        }

        /** The live list of the application's personalisation data. */
        public List<NVPType> getPersonalisationData()
        {
            if (personalisationData == null)
            {
                personalisationData = new ArrayList<NVPType>();
            }
            return personalisationData;
        }
    }
}
