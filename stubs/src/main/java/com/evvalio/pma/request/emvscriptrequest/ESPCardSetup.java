// Stand-in for the platform's ESPCardSetup: a card whose EMV application is to be set up with the ESP; mapped to ESP_CARD_SETUP_DETAILS with the attributes the mappings name.
package com.evvalio.pma.request.emvscriptrequest;

import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.Vector;

import com.evvalio.standardinfrastructure.database.QueryUtils;
import org.eclipse.persistence.expressions.ExpressionBuilder;
import org.eclipse.persistence.sessions.UnitOfWork;

public class ESPCardSetup implements Serializable
{
    private BigDecimal primaryKey;
    private String pan;
    private String panSequenceNumber;
    private String applicationType;
    private String applicationVersion;
    private String status;
    private String aeTrackingId;
    private String espTrackingId;
    private Timestamp dateCreated;
    private Timestamp dateModified;
    private Timestamp expiryDate;

    /**
     * Records, in the unit of work, the set-up of a card introduced by the request of the AE
     * tracking reference: status INITIAL, the card's PAN and PAN sequence number, its EMV
     * application's type and version (null when it has none), and an ESP tracking reference of its
     * own ("AE" and the set-up's key).
     */
    public static ESPCardSetup create(UnitOfWork uow, String aeTrackingId, String pan, String panSequenceNumber, String applicationType,
            String applicationVersion)
    {
        ESPCardSetup setup = new ESPCardSetup();
        setup.aeTrackingId = aeTrackingId;
        setup.pan = pan;
        setup.panSequenceNumber = panSequenceNumber;
        setup.applicationType = applicationType;
        setup.applicationVersion = applicationVersion;
        setup.status = "INITIAL";
        setup.dateCreated = new Timestamp(System.currentTimeMillis());
        setup = (ESPCardSetup)uow.registerObject(setup);
        uow.assignSequenceNumber(setup);
        setup.espTrackingId = "AE" + setup.primaryKey;
        return setup;
    }

    /** The plastic number (PAN). */
    public String getPan()
    {
        return pan;
    }

    /** The PAN sequence number. */
    public String getPanSequenceNumber()
    {
        return panSequenceNumber;
    }

    /** The application type. */
    public String getApplicationType()
    {
        return applicationType;
    }

    /** The application version. */
    public String getApplicationVersion()
    {
        return applicationVersion;
    }

    /** The ESP tracking reference. */
    public String getEspTrackingId()
    {
        return espTrackingId;
    }

    /**
     * The card set-ups of the AE tracking reference (the request that introduced the cards) in
     * the status, read in the unit of work.
     * @param status e.g. "INITIAL"
     * @param aeTrackingId the AE tracking reference
     * @return a Vector of ESPCardSetup, maybe empty
     */
    public static Vector getCardSetupDetails(UnitOfWork uow, String status, String aeTrackingId)
    {
        ExpressionBuilder builder = new ExpressionBuilder();
        return QueryUtils.readAllObjects(uow, ESPCardSetup.class,
                builder.get("status").equal(status).and(builder.get("aeTrackingId").equal(aeTrackingId)));
    }

    /** Sets the status: INITIAL, PENDING, then the ESP's SUCCESS or FAIL. */
    public void setStatus(String status)
    {
        this.status = status;
    }

    /** Sets the time of the last change. */
    public void setDateModified(Timestamp dateModified)
    {
        this.dateModified = dateModified;
    }
}
