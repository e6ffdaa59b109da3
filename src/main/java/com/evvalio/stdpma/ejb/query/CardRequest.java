package com.evvalio.stdpma.ejb.query;

import com.evvalio.stdpma.ejb.common.CardRequestType;
import com.evvalio.stdpma.ejb.common.ProductionStatusType;
import com.evvalio.stdpma.ejb.common.VersionedItem;
import com.evvalio.stdpma.ejb.multiissuer.DestinationId;

import java.io.Serializable;

/**
 * Class comprising a card request.
 */
public class CardRequest
   implements
      Serializable
{
  /**
   * Keep this value stable for serialization. The defaults are request type 0, not forced, and
   * useCardEvent true, so the caller creates and stages a card event unless it clears that flag.
   * sourceId is colon separated and starts with the issuer id, as in issuerId:operatingUnitId.
   * businessGroupRequests needs at least one entry for a complete request.
   */
  public static final long serialVersionUID = 7938209779506191783L;

  /**
   * Card request type.
   */

  public int cardRequestType = CardRequestType.CREATE;

  /**
   * forced
   */
  public boolean forced = false;

  /*
   * Card Request Tracking number
   */
  public String trackingNumber;

  /*
   * If true, a card event will be created and added to stage delivery by the
   * caller; if false, no card event must NOT be created nor added to stage
   * delivery.
   */
  public boolean useCardEvent = true;

  /*
   * A list of events that have been received or detected which relate to the
   * card identified by the cardId field. This cardEvent provides additional
   * information relevant to the action represented by the request. For
   * example, If the request type is ActivateCard, then the corresponding
   * cardEvent must be "CardActivated", but it may also provide further
   * information about the reason for the activation, such as the fact that the
   * request is a replacement for a reported lost card.
   */

  public CardEvent cardEvent;

  /*
   * Source of the request. The string comprises, at a minimum, an issuer id.
   * It may additionally comprise the operatingUnit and facility to which the
   * request relates. These elements are separated by colons as in:
   * 
   * issuerId:outletId to refer to a acquirer retailer outlet For example: ABC
   * Bank:Main Street store. or
   * 
   * issuerId:operatingUnitId to refer to an issuer operating unit For example:
   * ABC Bank:City Branch.
   */

  public String sourceId;

  /*
   * Details of a destination to which the card will be delivered once its
   * personalisation data is all present and incorporated.
   */

  public DestinationId destination;
  /*
   * Scope (i.e. namespace or domain) of the card product requested.
   */

  public String productScope;
  /*
   * Card Manifest identity of the card.
   */

  public VersionedItem product;

  /*
   * List of business groups to be added
   */

  public BusinessGroupRequest businessGroupRequests[];

  /*
   * State transitions of the card.
   */

  public StateTransition stateTransitions[];

  /*
   * Production status type of the card.
   */

  public ProductionStatusType prodStatType;

}
