/*
 * Serializable pair of from and to CardDate values giving the embossed validity range.
 */
package com.evvalio.stdpma.ejb.common;

import java.io.Serializable;

public class EmbossedPeriod implements Serializable{

	public static final long serialVersionUID = 5792824421450765314L;
	public CardDate from;
	public CardDate to;
}
