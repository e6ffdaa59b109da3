package com.evvalio.stdpma.ejb.query;

import com.evvalio.stdpma.ejb.common.BasicCardInformation;
import com.evvalio.stdpma.ejb.common.NVData;
import com.evvalio.stdpma.ejb.common.ProductionStatusType;
import com.evvalio.stdpma.ejb.common.VersionedItem;

import java.io.Serializable;

/**
 * One card entry in a CardManifest. businessGroups lists the manifest groups now on the card, and
 * cardPersoData and cardPlatformData are name-value lists.
 */
public class Card implements Serializable
{
	/**
	 * Keep this value stable, or clients deserializing a Card fail.
	 */
	public static final long serialVersionUID = -3912374672210667235L;

	/**
	 *  BasicCardInformation class provide basic card info
	 */
	public BasicCardInformation basicCardInformation;

	/**
	 * data that describe the issuer (domain - organization - organisational units)
	 */
	public String issuerId;

	/**
	 *  product's scope (i.e. namespace or domain) associated with the card
	 */
	public String productScope;

	/**
	 *  product associated with the card
	 */
	public VersionedItem product;

	/**
	 *  platform's name
	 */
	public String platformType;

	/**
	 *  Total memory available on a java card
	 */
	public long totalAvailableMemory;

	/**
	 *  Business groups that are in the card
	 */
	public ManifestGroup businessGroups[];

	/**
	 *  production status type
	 */
	public ProductionStatusType prodStatType;

	/**
	 *  personalisation data needed to personalise the card
	 */
	public NVData cardPersoData[];

	/**
	 *  various account information found on the card platform
	 */
	public NVData cardPlatformData[];

}
