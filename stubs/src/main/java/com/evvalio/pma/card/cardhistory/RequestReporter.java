// Stand-in for the platform's card history RequestReporter: what a request in a card's history reports itself to.
package com.evvalio.pma.card.cardhistory;

public interface RequestReporter
{
}
