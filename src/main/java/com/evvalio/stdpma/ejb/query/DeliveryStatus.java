package com.evvalio.stdpma.ejb.query;

/**
 * Class comprising the set of values an enumerated delivery status type can
 * take.
 * <p>
 * The delivery status identifies the status of the delivery package because groups
 * may be removed from the delivery process to make the package deliverable again
 * <p>
 * FULL indicates that all the groups have passed their security rules
 * PARTIAL indicates that at least one security rule has not been met but now that
 *   group have been deleted the rest of the groups total a deliverable package
 * NO indicates that there are no groups that will allow this delivery package
 *   to be personalised becuase there are no groups left or no groups meet the
 *   criteria
 */

public class DeliveryStatus
{
  /**
   * These ints are stored in DeliveryPackage.deliveryStatus. Serialized packages carry the
   * numbers, not the names, so keep them fixed.
   */
  public final static int FULL = 0;
  public final static int PARTIAL = 1;
  public final static int NO = 2;  
}
