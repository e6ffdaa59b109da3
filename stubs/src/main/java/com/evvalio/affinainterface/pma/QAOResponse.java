// Stand-in for the platform's JAXB QAOResponse: the reply to an available options query.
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
 * {@code <QAOResponse>}: Rejection?, LatestProduct, CardUsableMemory, CardAvailableMemory, CurrentBusinessApp*,
 * BusinessAppOptions*. Everything is an element: the writer strips attribute-like text from this response.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "rejection", "latestProduct", "cardUsableMemory", "cardAvailableMemory",
        "currentBusinessApp", "businessAppOptions" })
@XmlRootElement(name = "QAOResponse")
public class QAOResponse
{
    @XmlElement(name = "Rejection")
    protected RejectionType rejection;
    @XmlElement(name = "LatestProduct")
    protected VersionReportType latestProduct;
    @XmlElement(name = "CardUsableMemory")
    protected BigInteger cardUsableMemory;
    @XmlElement(name = "CardAvailableMemory")
    protected BigInteger cardAvailableMemory;
    @XmlElement(name = "CurrentBusinessApp")
    protected List<QAOResponse.CurrentBusinessApp> currentBusinessApp;
    @XmlElement(name = "BusinessAppOptions")
    protected List<QAOResponse.BusinessAppOptions> businessAppOptions;

    /** Sets the rejection, when the query was refused. */
    public void setRejection(RejectionType value)
    {
        rejection = value;
    }

    /** Sets the latest version of the card's product. */
    public void setLatestProduct(VersionReportType value)
    {
        latestProduct = value;
    }

    /** Sets the usable memory of the card. */
    public void setCardUsableMemory(BigInteger value)
    {
        cardUsableMemory = value;
    }

    /** Sets the free memory of the card. */
    public void setCardAvailableMemory(BigInteger value)
    {
        cardAvailableMemory = value;
    }

    /** The live list of business applications on the card. */
    public List<QAOResponse.CurrentBusinessApp> getCurrentBusinessApp()
    {
        if (currentBusinessApp == null)
        {
            currentBusinessApp = new ArrayList<QAOResponse.CurrentBusinessApp>();
        }
        return currentBusinessApp;
    }

    /** The live list of business applications that can be acted on. */
    public List<QAOResponse.BusinessAppOptions> getBusinessAppOptions()
    {
        if (businessAppOptions == null)
        {
            businessAppOptions = new ArrayList<QAOResponse.BusinessAppOptions>();
        }
        return businessAppOptions;
    }

    /**
     * {@code <CurrentBusinessApp>}: BAIdentification, BADescription, BALoadState, BAMemory.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = { "baIdentification", "baDescription", "baLoadState", "baMemory" })
    public static class CurrentBusinessApp
    {
        @XmlElement(name = "BAIdentification", required = true)
        protected VersionReportType baIdentification;
        @XmlElement(name = "BADescription")
        protected String baDescription;
        @XmlElement(name = "BALoadState")
        protected BALoadStateType baLoadState;
        @XmlElement(name = "BAMemory")
        protected BigInteger baMemory;

        /** Sets the business application. */
        public void setBAIdentification(VersionReportType value)
        {
            baIdentification = value;
        }

        /** Sets its description. */
        public void setBADescription(String value)
        {
            baDescription = value;
        }

        /** Sets whether it must be loaded. */
        public void setBALoadState(BALoadStateType value)
        {
            baLoadState = value;
        }

        /** Sets the memory it takes. */
        public void setBAMemory(BigInteger value)
        {
            baMemory = value;
        }
    }

    /**
     * {@code <BusinessAppOptions>}: BAIdentification, BADescription, BALoadState, BAMemory, BAAction*. The
     * actions are the labels the writer puts in ("Add", "Update", "Delete", "Reperso", "None"), so the list
     * holds strings.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = { "baIdentification", "baDescription", "baLoadState", "baMemory", "baAction" })
    public static class BusinessAppOptions
    {
        @XmlElement(name = "BAIdentification", required = true)
        protected VersionReportType baIdentification;
        @XmlElement(name = "BADescription")
        protected String baDescription;
        @XmlElement(name = "BALoadState")
        protected BALoadStateType baLoadState;
        @XmlElement(name = "BAMemory")
        protected BigInteger baMemory;
        @XmlElement(name = "BAAction")
        protected List<String> baAction;

        /** Sets the business application. */
        public void setBAIdentification(VersionReportType value)
        {
            baIdentification = value;
        }

        /** Sets its description. */
        public void setBADescription(String value)
        {
            baDescription = value;
        }

        /** Sets whether it must be loaded. */
        public void setBALoadState(BALoadStateType value)
        {
            baLoadState = value;
        }

        /** Sets the memory it takes. */
        public void setBAMemory(BigInteger value)
        {
            baMemory = value;
        }

        /** The live list of the actions allowed. */
        public List<String> getBAAction()
        {
            if (baAction == null)
            {
                baAction = new ArrayList<String>();
            }
            return baAction;
        }
    }
}
