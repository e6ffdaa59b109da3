/*
 * Implements the CardBroker hooks so that only the fulfilment step does work. It copies the card's
 * CIN from the personalisation data store into the fulfilment data store as text so the card can
 * be identified there. The save hooks for bureau, update, issuer and upload data do nothing.
 */
package com.evvalio.stdpma.platform.cindata;

import com.evvalio.pma.datastorage.SimpleDataStoreElement;
import com.evvalio.pma.extension.ExtensionException;
import com.evvalio.pma.platform.CardBroker;
import com.evvalio.pmaextension.utility.DataStoreException;
import com.evvalio.pmaextension.utility.DataStoreHelper;
import com.evvalio.standardinfrastructure.datastorage.DataStore;
import com.evvalio.standardinfrastructure.utilities.ByteArrayUtilities;

import org.eclipse.persistence.sessions.UnitOfWork;

/**
 * Carries data between Bureau data-store and PDS data.
 * 
 * Moves the CIN into the fulfilment data-store, so the card can be identified.
 * 
 */

public class CINCardBroker implements CardBroker {
    /**
     * The read key and the write key hold the same value, so the CIN keeps its name in both
     * stores.
     */
    private static final String CIN = "GP.CIN";
    private static final String FULFILMENT_CIN = "GP.CIN";
    
    /**
     * Reads GP.CIN as bytes and adds it to fulfilmentData as a string with no spaces. A
     * DataStoreException while reading becomes an ExtensionException carrying its text.
     */
    public void modifyFulfilmentData(DataStore persoDataStore,  DataStore fulfilmentData ) throws ExtensionException{
        
        try {
            DataStoreHelper persoData = new DataStoreHelper(persoDataStore);
            String cin = ByteArrayUtilities.stringify_nospaces(persoData.getByteArrayValue(CIN));
            fulfilmentData.addElement(new SimpleDataStoreElement(FULFILMENT_CIN, cin)); 
        } catch (DataStoreException e) {
            throw new ExtensionException("Error on data retrival: " + e);
        }
                
        
    }

    public void saveBureauPSData(UnitOfWork uow, DataStore bureauData, DataStore cardData) throws ExtensionException {
        // Essentially a no-op for this extension
        
    }

    /**
     * Like the other save hooks, this leaves both stores unchanged.
     */
    public void saveUpdatePSData(UnitOfWork uow, DataStore request,
            DataStore cardData) throws ExtensionException {
        
    }

    public void saveIssuerPSData(UnitOfWork uow, DataStore request, DataStore cardData) throws ExtensionException {
        
    }

    public void saveUploadPSData(UnitOfWork uow, DataStore request,
            DataStore cardData) throws ExtensionException {
        
    }

}
