/*
 * Card broker for TLV platform cards whose only active hook builds fulfilment data from two
 * comma-delimited name lists in the perso data. The mandatory list is handled first, then the
 * optional list. Each list is passed to addFulfilmentData, which copies every listed element,
 * resolved through its alias when one exists, into the fulfilment store. The two lists differ only
 * in how a null value is treated. The save hooks are empty.
 */
package com.evvalio.stdpma.platform.standardtlv;

import com.evvalio.pma.datastorage.SimpleDataStoreElement;
import com.evvalio.pma.extension.ExtensionException;
import com.evvalio.pmaextension.utility.DataStoreException;
import com.evvalio.pmaextension.utility.DataStoreHelper;
import com.evvalio.pmaextension.utility.DataStoreNullValueException;
import com.evvalio.standardinfrastructure.datastorage.DataStore;
import com.evvalio.standardinfrastructure.datastorage.DataStoreElement;

import org.apache.log4j.Logger;
import org.eclipse.persistence.sessions.UnitOfWork;

public class CardBroker implements com.evvalio.pma.platform.CardBroker {
	
	private static Logger logger = Logger.getLogger(CardBroker.class);

	private static final String TRACE_PATTERN = "STANDARD TLV PLATFORM CARD BROKER";

	@Override
	public void modifyFulfilmentData(DataStore persoDataStore,
			DataStore fulfilmentData) throws ExtensionException {
		logger.trace("Enter modifyFulfilmentData()");

		// --------------------- Handle Mandatory Data -----------------

		try {
			// Each block wraps the store in its own helper and catches its own DataStoreException.
			// A missing mandatory list is therefore only traced and does not stop the optional
			// list from being handled.
			DataStoreHelper persoData = new DataStoreHelper(persoDataStore);
			DataStoreElement simple_element = persoData.getElement("Mandatory Fulfilment Data List");
			// With mandatory set to true, a listed element whose value is null is still added,
			// with a null value.
			addFulfilmentData(fulfilmentData, persoData, simple_element, true);
		} catch (DataStoreException e) {
			logger.trace("No Mandatory Fulfilment Data List: " + e.getMessage());
		}

		// ---------------------- Handle Optional Data -----------------

		try {
			DataStoreHelper persoData = new DataStoreHelper(persoDataStore);
			DataStoreElement simple_element = persoData.getElement("Optional Fulfilment Data List");
			// With mandatory set to false, a listed element whose value is null is skipped instead
			// of being added.
			addFulfilmentData(fulfilmentData, persoData, simple_element, false);
		} catch (DataStoreException e) {
			logger.trace("No Optional Fulfilment Data List: " + e.getMessage());
		}
	}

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
	
	/**
	 * Copies each name between the commas of the data list (resolved through its
	 * " Alias" element when present) from the perso data into the fulfilment data.
	 */
	private void addFulfilmentData(DataStore fulfilmentData,
			DataStoreHelper persoData, DataStoreElement simple_element, boolean mandatory) {
		if (simple_element != null) {
			String dataList = (String) simple_element.getValue();
			logger.trace("Fulfilment Data List: " + dataList);
			int i = 0;
			// Names are read only between consecutive commas, so text before the first comma or
			// after the last is ignored. For ",A,B,": i becomes 1 and "A" is fetched, then i
			// becomes 3 and "B" is fetched. At that point the next comma is the last one and the
			// loop ends. "A,B" yields nothing.
			while (dataList.indexOf(",", i) != dataList.lastIndexOf(",")) {
				boolean addValue = true;
				DataStoreElement element = null;
				i = dataList.indexOf(",", i) + 1;
				String dataToFetch = dataList.substring(i, dataList.indexOf(",", i));
				logger.trace("DataToFetch " + dataToFetch);
				try {
					String alias = dataToFetch.concat(" Alias");
					// When "<name> Alias" exists, its string value names the element actually
					// read, but the result is still stored under the listed name.
					if (persoData.containsElement(alias)) {
						logger.trace("Alias available");
						element = persoData.getElement(persoData.getStringValue(alias));
					} else {
						element = persoData.getElement(dataToFetch);
					}
				} catch (DataStoreNullValueException e) {
					logger.debug(dataToFetch + " has null value");
					if(!mandatory) {
						logger.debug("... so don't add it.");
						addValue = false;
					}
				} catch (DataStoreException e) {
					logger.trace(e.getMessage());
				}
				if (addValue) {
					Object value = (element == null) ? null : element.getValue();
					logger.trace("Add " + dataToFetch + " with value: " + value);
					fulfilmentData.addElement(new SimpleDataStoreElement(dataToFetch, value));
				}
			}
		}
	}
}
