package com.evvalio.stdpma.ejb.multiissuer;

import java.io.Serializable;

/**
 * Class comprising the set of data by which a request may identify a source.
 * This set may or may not be complete.
 * <p>
 * This set must otherwise be inferred from the identity credentials of the
 * requester (if a request comes from an Issuer) or from the issuer associated
 * with a card with which a request is associated (if it comes from a card).
 */
public class SourceId implements Serializable
{
   /**
    * Keep this value stable across client and server. Fields may be left null when the set is
    * incomplete. The missing parts are then inferred from the requester or the card.
    */
   public static final long serialVersionUID = 8350491507712285042L;

   /*
    * The identifier that identifies the issuer organisation.
    */
   public String organisationId;

   /*
    * The identifier that identifies the operating unit within the issuer
    * organisation.
    */
   public String operatingUnitId;

   /*
    * The identifier that identifies the facility within the operating unit.
    */
   public String facilityId;

}
