package com.evvalio.stdpma.ejb.query;

import java.io.Serializable;

/**
 * Class comprising the data associated with a state transition, including the
 * date on which teh state transition occurred, the state being transitioned
 * from, the state transitioned to, and a description of why the transition
 * occurred.
 */
public class StateTransition
	implements
		Serializable {

	/**
	 * Keep this value stable for serialization. date is in epoch milliseconds. Both states default
	 * to State.INITIAL (0), so an unset transition reads as INITIAL to INITIAL. Translate the int
	 * states before showing them to users.
	 */
	public static final long serialVersionUID = 5840600655178128573L;

	/*
	 * Datestamp (in milliseconds since January 1, 1970, 00:00:00 GMT).
	 */

	public long date;

	/*
	 * State from which the card is transitioning (the initial state may be the
	 * very first state on the path). The enumerated value should be translated
	 * for presentation to application users.
	 */

	public int fromState = State.INITIAL;

	/*
	 * State to which the card is transitioning (the final state may be the very
	 * last state on the path). The enumerated value should be translated for
	 * presentation to application users.
	 */

	public int toState = State.INITIAL;

	/*
	 * Description of the detail of the transition. This may be a particular
	 * error message if the transition represents a card failing.
	 */

	public String description;

}
