// Stand-in for the platform's CardRequestListener: the card request listener interface, which the descriptors and mappings name.
package com.evvalio.pma.request.listener;

public interface CardRequestListener
{
}
