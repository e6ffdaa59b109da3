// Stand-in for the platform's JAXB QCMResponse: the reply to a card manifest query.
package com.evvalio.affinainterface.pma;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * {@code <QCMResponse>}: Rejection?, Card*.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "rejection", "card" })
@XmlRootElement(name = "QCMResponse")
public class QCMResponse
{
    @XmlElement(name = "Rejection")
    protected RejectionType rejection;
    @XmlElement(name = "Card")
    protected List<QCMResponse.Card> card;

    /** Sets the rejection, when the query was refused. */
    public void setRejection(RejectionType value)
    {
        rejection = value;
    }

    /** The live list of cards found. */
    public List<QCMResponse.Card> getCard()
    {
        if (card == null)
        {
            card = new ArrayList<QCMResponse.Card>();
        }
        return card;
    }

    /**
     * {@code <Card>}: CardIdentifier, PlasticNumber, PANSequenceNumber, TextualName, TextualValidityPeriod,
     * IssuingSystem, PlatformType, CardAvailableMemory, Product, CardPersonalisationData*, CardPlatformData*,
     * BusinessApplication*.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = { "cardIdentifier", "plasticNumber", "panSequenceNumber", "textualName",
            "textualValidityPeriod", "issuingSystem", "platformType", "cardAvailableMemory", "product",
            "cardPersonalisationData", "cardPlatformData", "businessApplication" })
    public static class Card
    {
        @XmlElement(name = "CardIdentifier", required = true)
        protected BasicCardType cardIdentifier;
        @XmlElement(name = "PlasticNumber")
        protected PlasticNumberType plasticNumber;
        @XmlElement(name = "PANSequenceNumber")
        protected String panSequenceNumber;
        @XmlElement(name = "TextualName")
        protected String textualName;
        @XmlElement(name = "TextualValidityPeriod")
        protected TextualValidityPeriodType textualValidityPeriod;
        @XmlElement(name = "IssuingSystem")
        protected String issuingSystem;
        @XmlElement(name = "PlatformType")
        protected String platformType;
        @XmlElement(name = "CardAvailableMemory")
        protected BigInteger cardAvailableMemory;
        @XmlElement(name = "Product")
        protected VersionReportType product;
        @XmlElement(name = "CardPersonalisationData")
        protected List<NVPType> cardPersonalisationData;
        @XmlElement(name = "CardPlatformData")
        protected List<NVPType> cardPlatformData;
        @XmlElement(name = "BusinessApplication")
        protected List<QCMResponse.Card.BusinessApplication> businessApplication;

        /** Sets the card's identifier and chip status. */
        public void setCardIdentifier(BasicCardType value)
        {
            cardIdentifier = value;
        }

        /** Sets the plastic number. */
        public void setPlasticNumber(PlasticNumberType value)
        {
            plasticNumber = value;
        }

        /** Sets the PAN sequence number. */
        public void setPANSequenceNumber(String value)
        {
            panSequenceNumber = value;
        }

        /** Sets the embossed name. */
        public void setTextualName(String value)
        {
            textualName = value;
        }

        /** Sets the embossed validity period. */
        public void setTextualValidityPeriod(TextualValidityPeriodType value)
        {
            textualValidityPeriod = value;
        }

        /** Sets the issuing system. */
        public void setIssuingSystem(String value)
        {
            issuingSystem = value;
        }

        /** Sets the card platform type. */
        public void setPlatformType(String value)
        {
            platformType = value;
        }

        /** Sets the free memory of the card. */
        public void setCardAvailableMemory(BigInteger value)
        {
            cardAvailableMemory = value;
        }

        /** Sets the product of the card. */
        public void setProduct(VersionReportType value)
        {
            product = value;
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

        /** The live list of card platform data. */
        public List<NVPType> getCardPlatformData()
        {
            if (cardPlatformData == null)
            {
                cardPlatformData = new ArrayList<NVPType>();
            }
            return cardPlatformData;
        }

        /** The live list of business applications on the card. */
        public List<QCMResponse.Card.BusinessApplication> getBusinessApplication()
        {
            if (businessApplication == null)
            {
                businessApplication = new ArrayList<QCMResponse.Card.BusinessApplication>();
            }
            return businessApplication;
        }

        /**
         * {@code <BusinessApplication>}: BAIdentification, BALoadState, BAValidity, PersonalisationData*.
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = { "baIdentification", "baLoadState", "baValidity", "personalisationData" })
        public static class BusinessApplication
        {
            @XmlElement(name = "BAIdentification", required = true)
            protected VersionReportType baIdentification;
            @XmlElement(name = "BALoadState")
            protected BALoadStateType baLoadState;
            @XmlElement(name = "BAValidity")
            protected ValidityDatesType baValidity;
            @XmlElement(name = "PersonalisationData")
            protected List<NVPType> personalisationData;

            /** Sets the business application. */
            public void setBAIdentification(VersionReportType value)
            {
                baIdentification = value;
            }

            /** Sets whether the application must be loaded. */
            public void setBALoadState(BALoadStateType value)
            {
                baLoadState = value;
            }

            /** Sets the application's validity. */
            public void setBAValidity(ValidityDatesType value)
            {
                baValidity = value;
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
}
