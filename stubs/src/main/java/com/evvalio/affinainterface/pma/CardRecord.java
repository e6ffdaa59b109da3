// Stand-in for the platform's JAXB CardRecord: the record sent back to the issuer for each card issued or updated.
package com.evvalio.affinainterface.pma;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * {@code <CardRecord>}: PlasticNumber, TrackingReference, TextualValidityPeriod, ProcessType, ReturnBlock*.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "plasticNumber", "trackingReference", "textualValidityPeriod", "processType",
        "returnBlock" })
@XmlRootElement(name = "CardRecord")
public class CardRecord
{
    @XmlElement(name = "PlasticNumber", required = true)
    protected PlasticNumberType plasticNumber;
    @XmlElement(name = "TrackingReference", required = true)
    protected TrackingReferenceType trackingReference;
    @XmlElement(name = "TextualValidityPeriod", required = true)
    protected TextualValidityPeriodType textualValidityPeriod;
    @XmlElement(name = "ProcessType", required = true)
    protected CardRecord.ProcessType processType;
    @XmlElement(name = "ReturnBlock")
    protected List<CardRecord.ReturnBlock> returnBlock;

    /** Sets the card's plastic number. */
    public void setPlasticNumber(PlasticNumberType value)
    {
        plasticNumber = value;
    }

    /** Sets the request the card was made for. */
    public void setTrackingReference(TrackingReferenceType value)
    {
        trackingReference = value;
    }

    /** Sets the card's validity period. */
    public void setTextualValidityPeriod(TextualValidityPeriodType value)
    {
        textualValidityPeriod = value;
    }

    /** Sets the kind of processing done. */
    public void setProcessType(CardRecord.ProcessType value)
    {
        processType = value;
    }

    /** The live list of data blocks returned to the issuer. */
    public List<CardRecord.ReturnBlock> getReturnBlock()
    {
        if (returnBlock == null)
        {
            returnBlock = new ArrayList<CardRecord.ReturnBlock>();
        }
        return returnBlock;
    }

    /**
     * {@code <ProcessType><Category/><RequestType/></ProcessType>}.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = { "category", "requestType" })
    public static class ProcessType
    {
        @XmlElement(name = "Category", required = true)
        protected CardCategoryType category;
        @XmlElement(name = "RequestType", required = true)
        protected CardRequestType requestType;

        /** Sets whether the card is a test or production card. */
        public void setCategory(CardCategoryType value)
        {
            category = value;
        }

        /** Sets the kind of request. */
        public void setRequestType(CardRequestType value)
        {
            requestType = value;
        }
    }

    /**
     * {@code <ReturnBlock><ReturnType/><PersonalisationData .../>*</ReturnBlock>}.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = { "returnType", "personalisationData" })
    public static class ReturnBlock
    {
        @XmlElement(name = "ReturnType", required = true)
        protected String returnType;
        @XmlElement(name = "PersonalisationData")
        protected List<NVPType> personalisationData;

        /** Sets the kind of block. */
        public void setReturnType(String value)
        {
            returnType = value;
        }

        /** The live list of the block's data items. */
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
