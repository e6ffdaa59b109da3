// Stand-in for the platform's SoftCardDeliveryPackageDeliveredEvent: a card's delivery package has been delivered, with the staged delivery and its result.
package com.evvalio.pma.card.listener;

import com.evvalio.pma.card.stageddelivery.ResultOfStagedDelivery;
import com.evvalio.pma.card.stageddelivery.StagedDelivery;

public class SoftCardDeliveryPackageDeliveredEvent
{
    private final StagedDelivery stagedDelivery;
    private final ResultOfStagedDelivery stagedDeliveryResult;

    /**
     * @param stagedDelivery the delivery that was made
     * @param stagedDeliveryResult its result
     */
    public SoftCardDeliveryPackageDeliveredEvent(StagedDelivery stagedDelivery, ResultOfStagedDelivery stagedDeliveryResult)
    {
        this.stagedDelivery = stagedDelivery;
        this.stagedDeliveryResult = stagedDeliveryResult;
    }

    /** The delivery that was made. */
    public StagedDelivery getStagedDelivery()
    {
        return stagedDelivery;
    }

    /** The delivery's result. */
    public ResultOfStagedDelivery getStagedDeliveryResult()
    {
        return stagedDeliveryResult;
    }
}
