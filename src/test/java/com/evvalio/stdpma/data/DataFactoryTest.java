/*
 * Builds a CreateCardRequest around a given business data store and personalisation data store,
 * then runs DataFactory.addCreateRequestCustomerData on it. The delivery package's destination
 * data is turned into a map keyed by element name. The test checks where the issuer, business
 * product and stock reference values are taken from.
 */
package com.evvalio.stdpma.data;

import static org.junit.Assert.assertEquals;

import com.evvalio.pma.datastorage.SimpleDataStore;
import com.evvalio.pma.datastorage.SimpleDataStoreElement;
import com.evvalio.pma.delivery.DeliveryPackageHolder;
import com.evvalio.pma.request.IssuerCardRequest;
import com.evvalio.pma.request.IssuerRequestDetails;
import com.evvalio.pma.request.createrequest.CreateCardRequest;
import com.evvalio.pma.request.data.CardDetails;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/**
 * The customer data the data factory adds to a request's delivery package.
 */
public class DataFactoryTest
{
    @Test
    public void destinationDataTakesTheIssuerAndTheBureauStockReference() throws Exception
    {
        SimpleDataStore business = new SimpleDataStore();
        business.addElement(new SimpleDataStoreElement("ISSUER_ID", "BANK"));
        business.addElement(new SimpleDataStoreElement("DESTINATION_STOCK_REFERENCE_ID", "FROM-FIELD"));
        SimpleDataStore perso = new SimpleDataStore();
        // The personalisation store's DestinationStockReference wins over the business store's
        // DESTINATION_STOCK_REFERENCE_ID: FROM-PERSO is expected here, and FROM-FIELD only once
        // the personalisation store is empty.
        perso.addElement(new SimpleDataStoreElement("DestinationStockReference", "FROM-PERSO"));

        Map<String, Object> data = destinationData(business, perso);

        assertEquals("BANK", data.get(DataFactory.ISSUER_ID_SDS_PROPERTY_NAME));
        // Without BUSINESS_PRODUCT_ID the value is fixed placeholder text, whose spelling and
        // trailing space must match exactly.
        assertEquals("Business Product Not Specificed ", data.get(DataFactory.BUSINESS_PRODUCT_SDS_PROPERTY_NAME));
        assertEquals("FROM-PERSO", data.get(DataFactory.STOCK_REFERENCE_SDS_PROPERTY_NAME));

        // Adding the product to the same business store makes the second call take GOLD.
        business.addElement(new SimpleDataStoreElement("BUSINESS_PRODUCT_ID", "GOLD"));
        data = destinationData(business, new SimpleDataStore());
        assertEquals("GOLD", data.get(DataFactory.BUSINESS_PRODUCT_SDS_PROPERTY_NAME));
        assertEquals("FROM-FIELD", data.get(DataFactory.STOCK_REFERENCE_SDS_PROPERTY_NAME));
    }

    private static Map<String, Object> destinationData(SimpleDataStore business, SimpleDataStore perso) throws Exception
    {
        // Only the card details and the two data stores are filled in; the other parts of the
        // details are null.
        IssuerRequestDetails details = new IssuerRequestDetails(null, new CardDetails("CARD", "4000", "STOCK", null),
                null, null, null, null, business, perso);
        CreateCardRequest request = new CreateCardRequest();
        // The field is declared on IssuerCardRequest, so the lookup is made on that class rather
        // than on CreateCardRequest, and setAccessible lifts the access check.
        Field field = IssuerCardRequest.class.getDeclaredField("m_issuerrequestdetails");
        field.setAccessible(true);
        field.set(request, details);
        DeliveryPackageHolder deliveryPackage = new DeliveryPackageHolder();
        new DataFactory().addCreateRequestCustomerData(request, deliveryPackage);
        Map<String, Object> data = new HashMap<String, Object>();
        for (Object element : deliveryPackage.getDestinationData())
        {
            // A name that appears twice keeps only its last value in the map.
            data.put(((SimpleDataStoreElement) element).getName(), ((SimpleDataStoreElement) element).getValue());
        }
        return data;
    }
}
