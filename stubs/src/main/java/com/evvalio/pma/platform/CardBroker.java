// Stand-in for the platform's CardBroker: a platform's hooks on the card data as a card is prepared and its data saved.
package com.evvalio.pma.platform;

import com.evvalio.pma.extension.ExtensionException;
import com.evvalio.standardinfrastructure.datastorage.DataStore;

import org.eclipse.persistence.sessions.UnitOfWork;

public interface CardBroker
{
    /** Adds to or changes the fulfilment data from the card's personalisation data. */
    void modifyFulfilmentData(DataStore persoData, DataStore fulfilmentData) throws ExtensionException;

    /** Saves platform-specific data of a bureau return into the card data. */
    void saveBureauPSData(UnitOfWork uow, DataStore bureauData, DataStore cardData) throws ExtensionException;

    /** Saves platform-specific data of an upload (introduced card) request into the card data. */
    void saveUploadPSData(UnitOfWork uow, DataStore request, DataStore cardData) throws ExtensionException;

    /** Saves platform-specific data of an update request into the card data. */
    void saveUpdatePSData(UnitOfWork uow, DataStore request, DataStore cardData) throws ExtensionException;

    /** Saves platform-specific data of an issuer request into the card data. */
    void saveIssuerPSData(UnitOfWork uow, DataStore request, DataStore cardData) throws ExtensionException;
}
