// Stand-in for the platform's JAXB ImportCardType: one existing card to introduce, read as an ImportCard fragment.
package com.evvalio.affinainterface.pma;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The content of {@code <ImportCard>} (global element declared in {@link ObjectFactory}), in the order of the
 * import file's element paths: DataContext, TrackingRef, IssuingSystem, Bureau, Product, TextualPlasticNumber,
 * TextualName, TextualValidityPeriod, PrimaryAccount, CardAccount, CardPersonalisationData*,
 * BusinessApplication*, FulfilmentData*, CardPersonalisationDate, CardId, ProductionData*, StockReference,
 * ChipStatus, CardEvent*.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ImportCardType", propOrder = { "dataContext", "trackingRef", "issuingSystem", "bureau", "product",
        "textualPlasticNumber", "textualName", "textualValidityPeriod", "primaryAccount", "cardAccount",
        "cardPersonalisationData", "businessApplication", "fulfilmentData", "cardPersonalisationDate", "cardId",
        "productionData", "stockReference", "chipStatus", "cardEvent" })
public class ImportCardType
{
    @XmlElement(name = "DataContext", required = true)
    protected DataContextType dataContext;
    @XmlElement(name = "TrackingRef", required = true)
    protected String trackingRef;
    @XmlElement(name = "IssuingSystem", required = true)
    protected String issuingSystem;
    @XmlElement(name = "Bureau", required = true)
    protected BureauType bureau;
    @XmlElement(name = "Product", required = true)
    protected VersionType product;
    @XmlElement(name = "TextualPlasticNumber", required = true)
    protected String textualPlasticNumber;
    @XmlElement(name = "TextualName")
    protected String textualName;
    @XmlElement(name = "TextualValidityPeriod", required = true)
    protected TextualValidityPeriodType textualValidityPeriod;
    @XmlElement(name = "PrimaryAccount", required = true)
    protected AccountType primaryAccount;
    @XmlElement(name = "CardAccount", required = true)
    protected AccountType cardAccount;
    @XmlElement(name = "CardPersonalisationData")
    protected List<NVPType> cardPersonalisationData;
    @XmlElement(name = "BusinessApplication")
    protected List<ImportCardType.BusinessApplication> businessApplication;
    @XmlElement(name = "FulfilmentData")
    protected List<NVPType> fulfilmentData;
    @XmlElement(name = "CardPersonalisationDate")
    protected BigInteger cardPersonalisationDate;
    @XmlElement(name = "CardId", required = true)
    protected String cardId;
    @XmlElement(name = "ProductionData")
    protected List<NVPType> productionData;
    @XmlElement(name = "StockReference")
    protected String stockReference;
    @XmlElement(name = "ChipStatus", required = true)
    protected ChipStatusType chipStatus;
    @XmlElement(name = "CardEvent")
    protected List<ImportCardType.CardEvent> cardEvent;

    /** The data context. */
    public DataContextType getDataContext()
    {
        return dataContext;
    }

    /** The tracking reference. */
    public String getTrackingRef()
    {
        return trackingRef;
    }

    /** The issuing system. */
    public String getIssuingSystem()
    {
        return issuingSystem;
    }

    /** The bureau that made the card. */
    public BureauType getBureau()
    {
        return bureau;
    }

    /** The product of the card. */
    public VersionType getProduct()
    {
        return product;
    }

    /** The plastic number. */
    public String getTextualPlasticNumber()
    {
        return textualPlasticNumber;
    }

    /** The embossed name. */
    public String getTextualName()
    {
        return textualName;
    }

    /** The embossed validity period. */
    public TextualValidityPeriodType getTextualValidityPeriod()
    {
        return textualValidityPeriod;
    }

    /** The primary account. */
    public AccountType getPrimaryAccount()
    {
        return primaryAccount;
    }

    /** The card account. */
    public AccountType getCardAccount()
    {
        return cardAccount;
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

    /** The live list of business applications on the card. */
    public List<ImportCardType.BusinessApplication> getBusinessApplication()
    {
        if (businessApplication == null)
        {
            businessApplication = new ArrayList<ImportCardType.BusinessApplication>();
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

    /** When the card was personalised, in milliseconds. */
    public BigInteger getCardPersonalisationDate()
    {
        return cardPersonalisationDate;
    }

    /** The card id. */
    public String getCardId()
    {
        return cardId;
    }

    /** The live list of production data. */
    public List<NVPType> getProductionData()
    {
        if (productionData == null)
        {
            productionData = new ArrayList<NVPType>();
        }
        return productionData;
    }

    /** The stock reference of the card body. */
    public String getStockReference()
    {
        return stockReference;
    }

    /** The chip status. */
    public ChipStatusType getChipStatus()
    {
        return chipStatus;
    }

    /** The live list of the card's past events. */
    public List<ImportCardType.CardEvent> getCardEvent()
    {
        if (cardEvent == null)
        {
            cardEvent = new ArrayList<ImportCardType.CardEvent>();
        }
        return cardEvent;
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

    /**
     * {@code <CardEvent><EventRef/><EventDate/><EventDescription/></CardEvent>}.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = { "eventRef", "eventDate", "eventDescription" })
    public static class CardEvent
    {
        @XmlElement(name = "EventRef", required = true)
        protected String eventRef;
        @XmlElement(name = "EventDate", required = true)
        protected BigInteger eventDate;
        @XmlElement(name = "EventDescription")
        protected String eventDescription;

        /** The event reference. */
        public String getEventRef()
        {
            return eventRef;
        }

        /** When the event happened, in milliseconds. */
        public BigInteger getEventDate()
        {
            return eventDate;
        }

        /** What happened. */
        public String getEventDescription()
        {
            return eventDescription;
        }
    }
}
