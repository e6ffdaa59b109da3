/*
 * Checks the broker's fulfilment step in two cases: card data holding the item as raw bytes, and
 * card data without it.
 */
package com.evvalio.stdpma.platform.cindata;

import static org.junit.Assert.assertEquals;

import com.evvalio.pma.extension.ExtensionException;
import com.evvalio.stdpma.platform.CardData;

import org.junit.Test;

/**
 * The CIN broker puts the card identification number into the fulfilment data as hex text.
 */
public class CINCardBrokerTest
{
    @Test
    public void cinBytesBecomeHexText() throws Exception
    {
        CardData fulfilment = new CardData();
        new CINCardBroker().modifyFulfilmentData(
                CardData.of("GP.CIN", new byte[] { 0x01, (byte) 0xAB, 0x7F }), fulfilment);
        // Each byte gives two upper-case hex digits and keeps its leading zero: 0x01, 0xAB and
        // 0x7F give 01, AB and 7F, so three bytes make six characters.
        assertEquals("01AB7F", fulfilment.valueOf("GP.CIN"));
    }

    @Test(expected = ExtensionException.class)
    public void aCardWithoutCinIsAnExtensionError() throws Exception
    {
        // Both stores are empty, so the broker finds no GP.CIN element. The test passes only if it
        // throws.
        new CINCardBroker().modifyFulfilmentData(new CardData(), new CardData());
    }
}
