/*
 * Card broker for pure magnetic stripe cards. modifyFulfilmentData appends the perso plastic
 * number to the Track 1 fulfilment value. saveBureauPSData only checks that both of its stores are
 * non-null, and the other save hooks do nothing.
 */
package com.evvalio.stdpma.platform.standardpuremagstripe;

import com.evvalio.pma.datastorage.SimpleDataStoreElement;
import com.evvalio.pma.extension.ExtensionException;
import com.evvalio.standardinfrastructure.datastorage.DataStore;
import com.evvalio.standardinfrastructure.datastorage.DataStoreElement;

import org.eclipse.persistence.sessions.UnitOfWork;

public class CardBroker implements com.evvalio.pma.platform.CardBroker {

	private static final String TRACE_PATTERN = "PURE MAG STRIPE CARD BROKER";

	@Override
	public void modifyFulfilmentData(DataStore persoData,
			DataStore fulfilmentData) throws ExtensionException {
		// Nothing changes unless both Track1Info and plasticNumber exist. For example, Track1Info
		// "B" with plasticNumber "4000" becomes "B4000", which is written back under the same
		// element name.
		DataStoreElement track1El = fulfilmentData.getElement("Fulfilment.Track1Info");
		if (track1El != null) {
			String track1 = (String) track1El.getValue();
			DataStoreElement panEl = persoData.getElement("plasticNumber");
			if (panEl != null) {
				track1 += panEl.getValue();
				fulfilmentData.addElement(new SimpleDataStoreElement("Fulfilment.Track1Info", track1));
			}
		}
	}
	
	@Override
	public void saveBureauPSData(UnitOfWork uow, DataStore bureauData,
			DataStore cardData) throws ExtensionException {
		// Both null checks run before anything else, so a missing store fails with an
		// ExtensionException that names this method. The unit of work is neither checked nor used.
		if (bureauData == null) {
			throw new ExtensionException(TRACE_PATTERN + " : Null bureau data store found in saveBureauPSData");
		}
		if (cardData == null) {
			throw new ExtensionException(TRACE_PATTERN + " : Null card data store found in saveBureauPSData");
		}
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
