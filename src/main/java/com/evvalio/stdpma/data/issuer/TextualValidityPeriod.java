package com.evvalio.stdpma.data.issuer;

import java.io.Serializable;

/**
 * Validity period of a card, from and to month/year.
 * 
 *
 */
public class TextualValidityPeriod implements Serializable {
  /**
   * Nothing checks that from comes before to.
   */
  public MonthYear from;
  public MonthYear to;
}
