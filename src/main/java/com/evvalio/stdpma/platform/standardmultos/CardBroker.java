/*
 * Implements the platform card broker hooks for MULTOS cards with empty bodies. Fulfilment data
 * passes through unchanged, and none of the four save methods reads or writes its stores or unit
 * of work.
 */
package com.evvalio.stdpma.platform.standardmultos;

import com.evvalio.pma.extension.ExtensionException;
import com.evvalio.standardinfrastructure.datastorage.DataStore;

import org.eclipse.persistence.sessions.UnitOfWork;

public class CardBroker implements com.evvalio.pma.platform.CardBroker {

	private static final String TRACE_PATTERN = "STANDARD MULTOS PLATFORM CARD BROKER";

	/**
	 * Fulfilment data is left exactly as the caller built it. Because no argument is dereferenced,
	 * null stores are accepted.
	 */
	@Override
	public void modifyFulfilmentData(DataStore persoData,
			DataStore fulfilmentData) throws ExtensionException {

	}

	/**
	 * Each save hook returns at once, so it never throws the ExtensionException it declares.
	 */
	@Override
	public void saveBureauPSData(UnitOfWork uow, DataStore bureauData,
			DataStore cardData) throws ExtensionException {

	}

	@Override
	public void saveUploadPSData(UnitOfWork uow, DataStore request,
			DataStore cardData) throws ExtensionException {

	}
	
	@Override
	public void saveUpdatePSData(UnitOfWork uow, DataStore request,
			DataStore cardData) throws ExtensionException {

	}
	
	@Override
	public void saveIssuerPSData(UnitOfWork uow, DataStore request,
			DataStore cardData) throws ExtensionException {

	}

}
