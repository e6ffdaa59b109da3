/*
 * Serializable holder of a card's ids, embossed name and validity period, plastic and PAN sequence
 * numbers, production status and email; chipStatus defaults to ChipStatus.ACTIVE.
 */
package com.evvalio.stdpma.ejb.common;

import java.io.Serializable;

public class BasicCardInformation implements Serializable{

	public static final long serialVersionUID = -6367188903234649133L;
	
	public String cardScope;
	public String cardId;
	public String cardAccountId;
	public String embossedName;
	
	public EmbossedPeriod embossedValidityPeriod;
	
	public String plasticNumber;
	public String PANSequenceNumber;
	
	public int chipStatus = ChipStatus.ACTIVE;

	public ProductionStatusType prodStatType;
	public String email;
}
