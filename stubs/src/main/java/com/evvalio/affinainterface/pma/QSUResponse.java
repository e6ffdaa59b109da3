// Stand-in for the platform's JAXB QSUResponse: the reply to a staged updates query.
package com.evvalio.affinainterface.pma;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * {@code <QSUResponse>}: Rejection?, StagedDeliveries.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "rejection", "stagedDeliveries" })
@XmlRootElement(name = "QSUResponse")
public class QSUResponse
{
    @XmlElement(name = "Rejection")
    protected RejectionType rejection;
    @XmlElement(name = "StagedDeliveries")
    protected QSUResponse.StagedDeliveries stagedDeliveries;

    /** Sets the rejection, when the query was refused. */
    public void setRejection(RejectionType value)
    {
        rejection = value;
    }

    /** Sets the staged deliveries. */
    public void setStagedDeliveries(QSUResponse.StagedDeliveries value)
    {
        stagedDeliveries = value;
    }

    /**
     * {@code <StagedDeliveries>}: DeliveryPackage*, RequestPending, URLForCollection.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = { "deliveryPackage", "requestPending", "urlForCollection" })
    public static class StagedDeliveries
    {
        @XmlElement(name = "DeliveryPackage")
        protected List<QSUResponse.StagedDeliveries.DeliveryPackage> deliveryPackage;
        @XmlElement(name = "RequestPending")
        protected boolean requestPending;
        @XmlElement(name = "URLForCollection")
        protected String urlForCollection;

        /** The live list of staged delivery packages. */
        public List<QSUResponse.StagedDeliveries.DeliveryPackage> getDeliveryPackage()
        {
            if (deliveryPackage == null)
            {
                deliveryPackage = new ArrayList<QSUResponse.StagedDeliveries.DeliveryPackage>();
            }
            return deliveryPackage;
        }

        /** Sets whether a request is still pending. */
        public void setRequestPending(boolean value)
        {
            requestPending = value;
        }

        /** Sets where the updates are collected from. */
        public void setURLForCollection(String value)
        {
            urlForCollection = value;
        }

        /**
         * {@code <DeliveryPackage>}: TrackingReference, PartialDelivery, Forced, DPValidity, then
         * BusinessApplication and BAAction in pairs.
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = { "trackingReference", "partialDelivery", "forced", "dpValidity",
                "businessApplicationAndBAAction" })
        public static class DeliveryPackage
        {
            @XmlElement(name = "TrackingReference", required = true)
            protected TrackingReferenceType trackingReference;
            @XmlElement(name = "PartialDelivery")
            protected boolean partialDelivery;
            @XmlElement(name = "Forced")
            protected boolean forced;
            @XmlElement(name = "DPValidity")
            protected ValidityDatesType dpValidity;
            @XmlElements({
                @XmlElement(name = "BusinessApplication", type = VersionReportType.class),
                @XmlElement(name = "BAAction", type = BAActionType.class)
            })
            protected List<Object> businessApplicationAndBAAction;

            /** Sets the request the package belongs to. */
            public void setTrackingReference(TrackingReferenceType value)
            {
                trackingReference = value;
            }

            /** Sets whether the delivery is partial. */
            public void setPartialDelivery(boolean value)
            {
                partialDelivery = value;
            }

            /** Sets whether the package was forced. */
            public void setForced(boolean value)
            {
                forced = value;
            }

            /** Sets the package's validity. */
            public void setDPValidity(ValidityDatesType value)
            {
                dpValidity = value;
            }

            /** The live mixed list of business applications, each followed by its action. */
            public List<Object> getBusinessApplicationAndBAAction()
            {
                if (businessApplicationAndBAAction == null)
                {
                    businessApplicationAndBAAction = new ArrayList<Object>();
                }
                return businessApplicationAndBAAction;
            }
        }
    }
}
