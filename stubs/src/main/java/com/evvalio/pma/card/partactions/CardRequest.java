// Stand-in for the platform's CardRequest: the card request interface, which the descriptors and mappings name.
package com.evvalio.pma.card.partactions;

public interface CardRequest
{
}
