// Stand-in for the platform's JAXB UpdateCard: a request to change the business applications on an issued card.
package com.evvalio.affinainterface.pma;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * {@code <UpdateCardRequest>} (the message's name): User, DataContext, TrackingRef, RequestingSystem,
 * DeliveryChannel, CardId, ProductVersion, Email, Forced, BusinessAppOptions*.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "user", "dataContext", "trackingRef", "requestingSystem", "deliveryChannel",
        "cardId", "productVersion", "email", "forced", "businessAppOptions" })
@XmlRootElement(name = "UpdateCardRequest")
public class UpdateCard
{
    @XmlElement(name = "User", required = true)
    protected UserType user;
    @XmlElement(name = "DataContext", required = true)
    protected DataContextType dataContext;
    @XmlElement(name = "TrackingRef", required = true)
    protected String trackingRef;
    @XmlElement(name = "RequestingSystem")
    protected String requestingSystem;
    @XmlElement(name = "DeliveryChannel")
    protected String deliveryChannel;
    @XmlElement(name = "CardId", required = true)
    protected String cardId;
    @XmlElement(name = "ProductVersion")
    protected String productVersion;
    @XmlElement(name = "Email")
    protected String email;
    @XmlElement(name = "Forced")
    protected boolean forced;
    @XmlElement(name = "BusinessAppOptions")
    protected List<UpdateCard.BusinessAppOptions> businessAppOptions;

    /** The user making the request; the first role is the one acted in. */
    public UserType getUser()
    {
        return user;
    }

    /** The data context. */
    public DataContextType getDataContext()
    {
        return dataContext;
    }

    /** The request's tracking reference. */
    public String getTrackingRef()
    {
        return trackingRef;
    }

    /** The system the request comes from. */
    public String getRequestingSystem()
    {
        return requestingSystem;
    }

    /** How the update reaches the card. */
    public String getDeliveryChannel()
    {
        return deliveryChannel;
    }

    /** The card to update. */
    public String getCardId()
    {
        return cardId;
    }

    /** The product version asked for. */
    public String getProductVersion()
    {
        return productVersion;
    }

    /** The e-mail address to report to. */
    public String getEmail()
    {
        return email;
    }

    /** Whether the update is forced; false when absent. */
    public boolean isForced()
    {
        return forced;
    }

    /** The live list of business application changes. */
    public List<UpdateCard.BusinessAppOptions> getBusinessAppOptions()
    {
        if (businessAppOptions == null)
        {
            businessAppOptions = new ArrayList<UpdateCard.BusinessAppOptions>();
        }
        return businessAppOptions;
    }

    /**
     * {@code <BusinessAppOptions><BAId/><BAAction/><BAPersoData .../>*</BusinessAppOptions>}.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = { "baId", "baAction", "baPersoData" })
    public static class BusinessAppOptions
    {
        @XmlElement(name = "BAId", required = true)
        protected String baId;
        @XmlElement(name = "BAAction", required = true)
        protected BAActionType baAction;
        @XmlElement(name = "BAPersoData")
        protected List<NVPType> baPersoData;

        /** The business application id. */
        public String getBAId()
        {
            return baId;
        }

        /** What to do to the business application. */
        public BAActionType getBAAction()
        {
            return baAction;
        }

        /** The live list of personalisation data for the application. */
        public List<NVPType> getBAPersoData()
        {
            if (baPersoData == null)
            {
                baPersoData = new ArrayList<NVPType>();
            }
            return baPersoData;
        }
    }
}
