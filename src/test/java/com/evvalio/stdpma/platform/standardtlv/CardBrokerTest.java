/*
 * Each test builds a personalisation store with CardData.of, runs the broker once and then
 * inspects the fulfilment store by name. Between them the tests cover alias lookup, items that no
 * list names, and listed items whose value is null.
 */
package com.evvalio.stdpma.platform.standardtlv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.evvalio.stdpma.platform.CardData;

import org.junit.Test;

/**
 * The TLV broker copies the personalisation items named by its mandatory and optional lists into
 * the fulfilment data.
 */
public class CardBrokerTest
{
    @Test
    public void listedItemsAreCopiedUnderTheirOwnNamesThroughTheirAliases() throws Exception
    {
        // Both lists are comma-separated with a leading and a trailing comma. PAN has no value of
        // its own, but "PAN Alias" names "Card Number", and PAN is expected to receive that value.
        CardData perso = CardData.of(
                "Mandatory Fulfilment Data List", ",PAN,Name,",
                "Optional Fulfilment Data List", ",Email,",
                "PAN Alias", "Card Number",
                "Card Number", "4000123412341234",
                "Name", "J SMITH",
                "Email", "j.smith@example.com",
                "Unlisted", "not copied");
        CardData fulfilment = new CardData();

        new CardBroker().modifyFulfilmentData(perso, fulfilment);

        assertEquals("4000123412341234", fulfilment.valueOf("PAN"));
        assertEquals("J SMITH", fulfilment.valueOf("Name"));
        assertEquals("j.smith@example.com", fulfilment.valueOf("Email"));
        // The alias target is read but not copied under its own name. An item that neither list
        // names stays out of the fulfilment store.
        assertFalse(fulfilment.has("Card Number"));
        assertFalse(fulfilment.has("Unlisted"));
    }

    @Test
    public void anItemWithoutValueIsKeptOnlyWhenMandatory() throws Exception
    {
        // Expiry is mandatory and Phone optional, and both have null values. Email is optional and
        // has a value.
        CardData perso = CardData.of(
                "Mandatory Fulfilment Data List", ",Expiry,",
                "Optional Fulfilment Data List", ",Phone,Email,",
                "Expiry", null,
                "Phone", null,
                "Email", "j.smith@example.com");
        CardData fulfilment = new CardData();

        new CardBroker().modifyFulfilmentData(perso, fulfilment);

        // A mandatory item with a null value is still stored, so has is true while valueOf returns
        // null. The optional Phone with a null value is left out altogether.
        assertTrue(fulfilment.has("Expiry"));
        assertNull(fulfilment.valueOf("Expiry"));
        assertFalse(fulfilment.has("Phone"));
        assertEquals("j.smith@example.com", fulfilment.valueOf("Email"));
    }
}
