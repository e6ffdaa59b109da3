/*
 * Checks that the magnetic stripe return block copies its three inputs to its outputs unchanged.
 */
package com.evvalio.stdpma.datasource.cardrecord;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The magnetic stripe card record's return block carries the tracks and visual line 6 as given.
 */
public class MagStripeCardRecordTest
{
    @Test
    public void returnBlockCarriesTracksAndVisualLine6() throws Exception
    {
        // The block is an inner class, so it is created on a record built under the name
        // "cardRecord.MagStripe".
        MagStripeCardRecord.generateMagStripeReturnBlock block =
                new MagStripeCardRecord("cardRecord.MagStripe").new generateMagStripeReturnBlock();
        block.i_iTrack1Data = "%B4000123412341234^SMITH/JOHN^2512101?";
        block.i_iTrack2Data = ";4000123412341234=2512101?";
        block.i_iVisualLine6 = "J SMITH";

        block.execute(null);

        assertEquals("%B4000123412341234^SMITH/JOHN^2512101?", block.o_oTrack1Data);
        assertEquals(";4000123412341234=2512101?", block.o_oTrack2Data);
        assertEquals("J SMITH", block.o_oVisualLine6);
    }
}
