// Stand-in for the platform's CardEvent: an event in a card's life reported by an upload (import) file.
package com.evvalio.pma.request.uploadrequest;

import java.io.Serializable;

public class CardEvent implements Serializable
{
}
