/*
 * Month and year pair; TextualValidityPeriod holds two as its from and to bounds.
 */
package com.evvalio.stdpma.data.issuer;

import java.io.Serializable;

public class MonthYear implements Serializable {
  public int month;
  public int year;
}
