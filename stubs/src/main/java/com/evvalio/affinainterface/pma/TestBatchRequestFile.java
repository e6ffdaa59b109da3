// Stand-in for the platform's JAXB TestBatchRequestFile: a batch file of test card requests for one product and card profile.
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
 * {@code <TestBatchRequestFile RequestType="...">}: FileInformation, IssuingSystem, DataContext, Bureau, Product,
 * CardProfile, CardRequest*, CardRequestCount.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "fileInformation", "issuingSystem", "dataContext", "bureau", "product",
        "cardProfile", "cardRequest", "cardRequestCount" })
@XmlRootElement(name = "TestBatchRequestFile")
public class TestBatchRequestFile
{
    @XmlElement(name = "FileInformation", required = true)
    protected FileInfoType fileInformation;
    @XmlElement(name = "IssuingSystem", required = true)
    protected String issuingSystem;
    @XmlElement(name = "DataContext", required = true)
    protected DataContextType dataContext;
    @XmlElement(name = "Bureau", required = true)
    protected BureauType bureau;
    @XmlElement(name = "Product", required = true)
    protected VersionType product;
    @XmlElement(name = "CardProfile", required = true)
    protected VersionType cardProfile;
    @XmlElement(name = "CardRequest")
    protected List<TestBatchRequestFile.CardRequest> cardRequest;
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

    /** Sets the product. */
    public void setProduct(VersionType value)
    {
        product = value;
    }

    /** Sets the card profile. */
    public void setCardProfile(VersionType value)
    {
        cardProfile = value;
    }

    /** Sets the bureau. */
    public void setBureau(BureauType value)
    {
        bureau = value;
    }

    /** The live list of card requests. */
    public List<TestBatchRequestFile.CardRequest> getCardRequest()
    {
        if (cardRequest == null)
        {
            cardRequest = new ArrayList<TestBatchRequestFile.CardRequest>();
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
        protected List<TestBatchRequestFile.CardRequest.BusinessApplication> businessApplication;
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
        public List<TestBatchRequestFile.CardRequest.BusinessApplication> getBusinessApplication()
        {
            if (businessApplication == null)
            {
                businessApplication = new ArrayList<TestBatchRequestFile.CardRequest.BusinessApplication>();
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
