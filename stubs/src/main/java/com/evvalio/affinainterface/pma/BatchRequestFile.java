// Stand-in for the platform's JAXB BatchRequestFile: a batch file of card requests for one business product.
package com.evvalio.affinainterface.pma;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * {@code <BatchRequestFile RequestType="...">}: FileInformation, IssuingSystem, DataContext, BusinessProduct,
 * Bureau, CardRequest*, CardRequestCount. The batch readers take BusinessProduct before Bureau.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "fileInformation", "issuingSystem", "dataContext", "businessProduct", "bureau",
        "cardRequest", "cardRequestCount" })
@XmlRootElement(name = "BatchRequestFile")
public class BatchRequestFile
{
    @XmlElement(name = "FileInformation", required = true)
    protected FileInfoType fileInformation;
    @XmlElement(name = "IssuingSystem", required = true)
    protected String issuingSystem;
    @XmlElement(name = "DataContext", required = true)
    protected DataContextType dataContext;
    @XmlElement(name = "BusinessProduct", required = true)
    protected String businessProduct;
    @XmlElement(name = "Bureau", required = true)
    protected BureauType bureau;
    @XmlElement(name = "CardRequest")
    protected List<BatchRequestFile.CardRequest> cardRequest;
    @XmlElement(name = "CardRequestCount", required = true)
    protected BigInteger cardRequestCount;
    @XmlAttribute(name = "RequestType", required = true)
    protected CardRequestType requestType;

    /** Sets the file information. */
    public void setFileInformation(FileInfoType value)
    {
        fileInformation = value;
    }

    /** Sets the issuing system the requests come from. */
    public void setIssuingSystem(String value)
    {
        issuingSystem = value;
    }

    /** Sets the data context. */
    public void setDataContext(DataContextType value)
    {
        dataContext = value;
    }

    /** Sets the business product. */
    public void setBusinessProduct(String value)
    {
        businessProduct = value;
    }

    /** Sets the bureau. */
    public void setBureau(BureauType value)
    {
        bureau = value;
    }

    /** The live list of card requests. */
    public List<BatchRequestFile.CardRequest> getCardRequest()
    {
        if (cardRequest == null)
        {
            cardRequest = new ArrayList<BatchRequestFile.CardRequest>();
        }
        return cardRequest;
    }

    /** Sets the number of card requests. */
    public void setCardRequestCount(BigInteger value)
    {
        cardRequestCount = value;
    }

    /** Sets the kind of requests the file holds. */
    public void setRequestType(CardRequestType value)
    {
        requestType = value;
    }

    /**
     * {@code <CardRequest>}: TrackingRef, TextualPlasticNumber, PrimaryAccount, CardAccount, TextualName,
     * TextualValidityPeriod, CardPersonalisationData*, BusinessApplication*, FulfilmentData*.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = { "trackingRef", "textualPlasticNumber", "primaryAccount", "cardAccount",
            "textualName", "textualValidityPeriod", "cardPersonalisationData", "businessApplication",
            "fulfilmentData" })
    public static class CardRequest
    {
        @XmlElement(name = "TrackingRef", required = true)
        protected String trackingRef;
        @XmlElement(name = "TextualPlasticNumber")
        protected String textualPlasticNumber;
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
        protected List<BatchRequestFile.CardRequest.BusinessApplication> businessApplication;
        @XmlElement(name = "FulfilmentData")
        protected List<NVPType> fulfilmentData;

        /** Sets the tracking reference. */
        public void setTrackingRef(String value)
        {
            trackingRef = value;
        }

        /** Sets the plastic number. */
        public void setTextualPlasticNumber(String value)
        {
            textualPlasticNumber = value;
        }

        /** Sets the primary account. */
        public void setPrimaryAccount(AccountType value)
        {
            primaryAccount = value;
        }

        /** Sets the card account. */
        public void setCardAccount(AccountType value)
        {
            cardAccount = value;
        }

        /** Sets the name to emboss. */
        public void setTextualName(String value)
        {
            textualName = value;
        }

        /** Sets the validity period. */
        public void setTextualValidityPeriod(TextualValidityPeriodType value)
        {
            textualValidityPeriod = value;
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

        /** The live list of business applications. */
        public List<BatchRequestFile.CardRequest.BusinessApplication> getBusinessApplication()
        {
            if (businessApplication == null)
            {
                businessApplication = new ArrayList<BatchRequestFile.CardRequest.BusinessApplication>();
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

            /** Sets the business application id. */
            public void setId(String value)
            {
                id = value;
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
