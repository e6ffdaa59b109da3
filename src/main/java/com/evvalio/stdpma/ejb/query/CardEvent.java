package com.evvalio.stdpma.ejb.query;

import java.io.Serializable;

/**
 * Class comprising the data associated with an event conerning a card.
 */
public class CardEvent implements Serializable
{
  /**
   * Keep this value stable. date is in epoch milliseconds, so 86400000 is one day after the epoch.
   */
  public static final long serialVersionUID = -9221744916298415245L;

  /*
   * Datestamp (in milliseconds since January 1, 1970, 00:00:00 GMT).
   */

  public long date;

  /*
   * Description of the detail of the card event.
   */

  public String description;
}
