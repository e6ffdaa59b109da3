// Stand-in for the platform's JAXB QCDResponse: the reply to a cardholder details query.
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
 * {@code <QCDResponse>}: Rejection?, Cardholder* (one per non-expired card).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "rejection", "cardholder" })
@XmlRootElement(name = "QCDResponse")
public class QCDResponse
{
    @XmlElement(name = "Rejection")
    protected RejectionType rejection;
    @XmlElement(name = "Cardholder")
    protected List<QCDResponse.Cardholder> cardholder;

    /** Sets the rejection, when the query was refused. */
    public void setRejection(RejectionType value)
    {
        rejection = value;
    }

    /** The live list of cardholder entries. */
    public List<QCDResponse.Cardholder> getCardholder()
    {
        if (cardholder == null)
        {
            cardholder = new ArrayList<QCDResponse.Cardholder>();
        }
        return cardholder;
    }

    /**
     * {@code <Cardholder>}: CardHolderIdentifier, CardIdentifier, PlasticNumber, TextualName,
     * TextualValidityPeriod, ProductionStatus.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = { "cardHolderIdentifier", "cardIdentifier", "plasticNumber", "textualName",
            "textualValidityPeriod", "productionStatus" })
    public static class Cardholder
    {
        @XmlElement(name = "CardHolderIdentifier", required = true)
        protected QCDResponse.Cardholder.CardHolderIdentifier cardHolderIdentifier;
        @XmlElement(name = "CardIdentifier", required = true)
        protected BasicCardType cardIdentifier;
        @XmlElement(name = "PlasticNumber")
        protected PlasticNumberType plasticNumber;
        @XmlElement(name = "TextualName")
        protected String textualName;
        @XmlElement(name = "TextualValidityPeriod")
        protected TextualValidityPeriodType textualValidityPeriod;
        @XmlElement(name = "ProductionStatus")
        protected ProductionStatusType productionStatus;

        /** Sets who holds the card. */
        public void setCardHolderIdentifier(QCDResponse.Cardholder.CardHolderIdentifier value)
        {
            cardHolderIdentifier = value;
        }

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

        /** Sets the production status. */
        public void setProductionStatus(ProductionStatusType value)
        {
            productionStatus = value;
        }

        /**
         * {@code <CardHolderIdentifier HolderID="..." ID="..." Email="..." Scope="..."/>}: the holder, the
         * card's account id, the holder's e-mail address and the scope.
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class CardHolderIdentifier
        {
            @XmlAttribute(name = "HolderID")
            protected String holderID;
            @XmlAttribute(name = "ID")
            protected String id;
            @XmlAttribute(name = "Email")
            protected String email;
            @XmlAttribute(name = "Scope")
            protected String scope;

            /** Sets the cardholder id. */
            public void setHolderID(String value)
            {
                holderID = value;
            }

            /** Sets the account id. */
            public void setID(String value)
            {
                id = value;
            }

            /** Sets the e-mail address. */
            public void setEmail(String value)
            {
                email = value;
            }

            /** Sets the scope. */
            public void setScope(String value)
            {
                scope = value;
            }
        }
    }
}
