// Stand-in for the platform's JAXB QCHResponse: the reply to a card history query.
package com.evvalio.affinainterface.pma;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * {@code <QCHResponse>}: Rejection?, then the history as one flat sequence. Per card request: TrackingReference,
 * CardRequest, then a CardEvent, or ProductionStatus?, IssuingSystem, Bureau, Product, ChangedBusinessApps*,
 * StateTransition*. Each entry's Java type chooses its element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "rejection", "trackingReferenceAndCardRequestAndIssuingSystem" })
@XmlRootElement(name = "QCHResponse")
public class QCHResponse
{
    @XmlElement(name = "Rejection")
    protected RejectionType rejection;
    @XmlElements({
        @XmlElement(name = "TrackingReference", type = TrackingReferenceType.class),
        @XmlElement(name = "CardRequest", type = QCHResponse.CardRequest.class),
        @XmlElement(name = "CardEvent", type = QCHResponse.CardEvent.class),
        @XmlElement(name = "ProductionStatus", type = QCHResponse.ProductionStatusType.class),
        @XmlElement(name = "IssuingSystem", type = String.class),
        @XmlElement(name = "Bureau", type = BureauType.class),
        @XmlElement(name = "Product", type = VersionReportType.class),
        @XmlElement(name = "ChangedBusinessApps", type = QCHResponse.ChangedBusinessApps.class),
        @XmlElement(name = "StateTransition", type = QCHResponse.StateTransition.class)
    })
    protected List<Object> trackingReferenceAndCardRequestAndIssuingSystem;

    /** Sets the rejection, when the query was refused. */
    public void setRejection(RejectionType value)
    {
        rejection = value;
    }

    /** The live mixed list of history entries. */
    public List<Object> getTrackingReferenceAndCardRequestAndIssuingSystem()
    {
        if (trackingReferenceAndCardRequestAndIssuingSystem == null)
        {
            trackingReferenceAndCardRequestAndIssuingSystem = new ArrayList<Object>();
        }
        return trackingReferenceAndCardRequestAndIssuingSystem;
    }

    /**
     * {@code <CardRequest><RequestType/><Forced/></CardRequest>}.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = { "requestType", "forced" })
    public static class CardRequest
    {
        @XmlElement(name = "RequestType", required = true)
        protected String requestType;
        @XmlElement(name = "Forced")
        protected boolean forced;

        /** Sets the kind of request, as a label. */
        public void setRequestType(String value)
        {
            requestType = value;
        }

        /** Sets whether the request was forced. */
        public void setForced(boolean value)
        {
            forced = value;
        }
    }

    /**
     * {@code <CardEvent><EventDate/><Description/></CardEvent>}.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = { "eventDate", "description" })
    public static class CardEvent
    {
        @XmlElement(name = "EventDate")
        protected BigInteger eventDate;
        @XmlElement(name = "Description")
        protected String description;

        /** Sets when the event happened, in milliseconds. */
        public void setEventDate(BigInteger value)
        {
            eventDate = value;
        }

        /** Sets what happened. */
        public void setDescription(String value)
        {
            description = value;
        }
    }

    /**
     * {@code <ProductionStatus><CardPersonalisationDate/></ProductionStatus>}.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = { "cardPersonalisationDate" })
    public static class ProductionStatusType
    {
        @XmlElement(name = "CardPersonalisationDate")
        protected BigInteger cardPersonalisationDate;

        /** Sets the personalisation time, in milliseconds. */
        public void setCardPersonalisationDate(BigInteger value)
        {
            cardPersonalisationDate = value;
        }
    }

    /**
     * {@code <ChangedBusinessApps><BAAction/><BADescription/><BAIdentification/></ChangedBusinessApps>}.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = { "baAction", "baDescription", "baIdentification" })
    public static class ChangedBusinessApps
    {
        @XmlElement(name = "BAAction", required = true)
        protected BAActionType baAction;
        @XmlElement(name = "BADescription")
        protected String baDescription;
        @XmlElement(name = "BAIdentification", required = true)
        protected VersionReportType baIdentification;

        /** Sets what was done to the business application. */
        public void setBAAction(BAActionType value)
        {
            baAction = value;
        }

        /** Sets the description of the business application. */
        public void setBADescription(String value)
        {
            baDescription = value;
        }

        /** Sets the business application. */
        public void setBAIdentification(VersionReportType value)
        {
            baIdentification = value;
        }
    }

    /**
     * {@code <StateTransition><ChangeDate/><FromState/><ToState/></StateTransition>}.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = { "changeDate", "fromState", "toState" })
    public static class StateTransition
    {
        @XmlElement(name = "ChangeDate")
        protected BigInteger changeDate;
        @XmlElement(name = "FromState", required = true)
        protected StateType fromState;
        @XmlElement(name = "ToState", required = true)
        protected StateType toState;

        /** Sets when the state changed, in milliseconds. */
        public void setChangeDate(BigInteger value)
        {
            changeDate = value;
        }

        /** The state left. */
        public StateType getFromState()
        {
            return fromState;
        }

        /** Sets the state left. */
        public void setFromState(StateType value)
        {
            fromState = value;
        }

        /** The state entered. */
        public StateType getToState()
        {
            return toState;
        }

        /** Sets the state entered. */
        public void setToState(StateType value)
        {
            toState = value;
        }
    }
}
