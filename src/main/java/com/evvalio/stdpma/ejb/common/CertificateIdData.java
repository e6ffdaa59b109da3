/*
 * Serializable record linking a card scope and id with a DN qualifier, certificate bytes and a
 * validity Period.
 */
package com.evvalio.stdpma.ejb.common;

import java.io.Serializable;

public class CertificateIdData implements Serializable
{
	public static final long serialVersionUID = 3757269977869737077L;
	
	public String cardScope;
	public String cardId;
	public String dnQualifier;
	public byte[] certificate;
	public Period validityPeriod;
}
