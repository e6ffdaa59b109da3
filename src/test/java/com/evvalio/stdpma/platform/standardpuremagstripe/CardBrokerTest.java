/*
 * Runs the broker twice against a fulfilment store that already holds a Track1Info value of "B".
 * The first run has a plastic number in the card data and the second has none.
 */
package com.evvalio.stdpma.platform.standardpuremagstripe;

import static org.junit.Assert.assertEquals;

import com.evvalio.stdpma.platform.CardData;

import org.junit.Test;

/**
 * The pure magnetic stripe broker ends the fulfilment Track1Info with the plastic number.
 */
public class CardBrokerTest
{
    @Test
    public void plasticNumberIsAppendedToTrack1Info() throws Exception
    {
        CardData fulfilment = CardData.of("Fulfilment.Track1Info", "B");
        new CardBroker().modifyFulfilmentData(CardData.of("plasticNumber", "4000123412341234"), fulfilment);
        // "B" followed by the sixteen-digit number gives a seventeen-character value.
        assertEquals("B4000123412341234", fulfilment.valueOf("Fulfilment.Track1Info"));

        CardData withoutPlastic = CardData.of("Fulfilment.Track1Info", "B");
        // With no plasticNumber element, the existing value must stay exactly "B" and gain no
        // suffix of any kind.
        new CardBroker().modifyFulfilmentData(new CardData(), withoutPlastic);
        assertEquals("B", withoutPlastic.valueOf("Fulfilment.Track1Info"));
    }
}
