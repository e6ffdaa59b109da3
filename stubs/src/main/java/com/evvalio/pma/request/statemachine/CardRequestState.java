// Stand-in for the platform's CardRequestState: the states of a card request and the labels they are reported by.
package com.evvalio.pma.request.statemachine;

/**
 * A card request moves through numbered states. The numbers follow the order of the request states, from the
 * start state (0) to the last failure state (26); {@link #StatetoString(int)} gives the label a state is
 * reported by. Several states share a label: all failures but the unrecoverable one read FailedAndRecovered.
 */
public class CardRequestState
{
    private static final String[] LABELS = {
        "Initial",                  // 0 start
        "Created",                  // 1 created
        "Validated",                // 2 validated
        "Validated",                // 3 validated, substitute create
        "Ready",                    // 4 manifest ready
        "Ready",                    // 5 manifest ready, substitute create
        "FailedAndRecovered",       // 6 manifest ready failed
        "FailedAndRecovered",       // 7 manifest ready, substitute create, failed
        "GatheringData",            // 8 gathering data
        "DataGathered",             // 9 gathered data
        "GatheringData",            // 10 asynchronously gathered data
        "HaveDeliveryPackage",      // 11 delivery package ready
        "SentDeliveryPackage",      // 12 sent delivery package to SDS
        "SentDeliveryPackage",      // 13 delivery package stored in SDS
        "SentDeliveryPackage",      // 14 awaiting delivery to card
        "SentDeliveryPackage",      // 15 SDS return notification received
        "FailedAndRecovered",       // 16 delivery failed in SDS
        "DeliveredToCard",          // 17 delivered to card
        "DeliveryPackageEmpty",     // 18 delivery package empty
        "FailedAndRecovered",       // 19 delivery to card failed
        "Processed",                // 20 success end
        "FailedAndRecovered",       // 21 failed end
        "FailedAndNotRecovered",    // 22 failed, unrecoverable end
        "FailedAndRecovered",       // 23 gathering data failed
        "FailedAndRecovered",       // 24 delivery package production failed
        "FailedAndRecovered",       // 25 delivery package dispatching failed
        "FailedAndRecovered",       // 26 SDS return notification processing failed
    };

    /**
     * The label of a state, e.g. "GatheringData" for 8, or null for a number that is no state.
     */
    public static String StatetoString(int state)
    {
        return (state >= 0 && state < LABELS.length) ? LABELS[state] : null;
    }
}
