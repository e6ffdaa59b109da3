// Stand-in for the platform's StagedDelivery: the persistent staged delivery, mapped to STAGED_DELIVERIES, with the attributes the mappings name.
package com.evvalio.pma.card.stageddelivery;

import com.evvalio.pma.card.manifestapplication.ManifestApplication;
import com.evvalio.pma.card.manifestproductpart.ManifestProductPart;
import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.Vector;

public class StagedDelivery
{
    private Timestamp creationDate;
    private Timestamp expiryDate;
    private BigDecimal primaryKey;
    private Boolean satisfied;
    private Vector parts = new Vector();
    private Vector applications = new Vector();

    /**
     * Adds the part to the delivery, to load it on the card or to delete it from it; the first
     * part added dates the delivery (staged now, not yet collected).
     */
    public void addPart(ManifestProductPart part, boolean add)
    {
        if (creationDate == null)
        {
            creationDate = new Timestamp(System.currentTimeMillis());
        }
        parts.add(new StagedPart(part, add, this));
    }

    /**
     * The part of the delivery's operation with the id given, or null. The delivery's operations
     * are numbered from 0: first its parts, in order, then its applications.
     */
    public ManifestProductPart getPartbyOperationId(int operationId)
    {
        if (operationId < 0 || operationId >= parts.size())
        {
            return null;
        }
        return ((StagedPart)parts.get(operationId)).getPart();
    }

    /**
     * The application of the delivery's operation with the id given, or null; numbered as for
     * getPartbyOperationId.
     */
    public ManifestApplication getApplicationbyOperationId(int operationId)
    {
        int index = operationId - parts.size();
        if (index < 0 || index >= applications.size())
        {
            return null;
        }
        return (ManifestApplication)applications.get(index);
    }

    /** Whether the card has collected the delivery. */
    public boolean isSatisfied()
    {
        return Boolean.TRUE.equals(satisfied);
    }

    /** Records that the card has collected the delivery. */
    public void setSatisfied()
    {
        satisfied = Boolean.TRUE;
    }

    /** When the delivery was staged, in milliseconds since 1970; 0 when unknown. */
    public long getCreationDate()
    {
        return creationDate == null ? 0 : creationDate.getTime();
    }

    /** When the delivery expires, in milliseconds since 1970; 0 when unknown. */
    public long getExpiryDate()
    {
        return expiryDate == null ? 0 : expiryDate.getTime();
    }

    /** The stand-in keeps no installation time for a delivery: 0. */
    public long getTimeToInstall()
    {
        return 0;
    }

    /** Visits each part of the delivery, in order, with its action (see StagedPart.getAction). */
    public void visitStagedParts(StagedPartVisitor visitor)
    {
        for (Object staged : new Vector(parts))
        {
            StagedPart part = (StagedPart)staged;
            visitor.visitStagedPart(part.getPart(), part.getAction());
        }
    }
}
