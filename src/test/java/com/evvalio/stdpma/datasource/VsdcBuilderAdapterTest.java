/*
 * Tests the DataCard VSDC build-data function. The buildData helper fills the function's i_
 * inputs, execute runs it, and the o_ outputs are compared byte for byte with the expected values.
 */
package com.evvalio.stdpma.datasource;

import static org.junit.Assert.assertArrayEquals;

import com.evvalio.standardinfrastructure.utilities.ByteArrayUtilities;

import java.nio.charset.StandardCharsets;

import org.junit.Test;

/**
 * The DataCard VSDC build data: the tracks cut to what follows their fixed heads, track 2 packed
 * as tag 57, and the PAN packed into bytes.
 */
public class VsdcBuilderAdapterTest
{
    /**
     * The track is built in pieces so the part after the fixed head, "0000123450000", stands
     * apart; that part alone is expected back in o_oTrack1Data.
     */
    private static final String TRACK1 = "%B4000123412341234^SMITH/JOHN    ^2512101" + "0000123450000" + "?";
    private static final String TRACK2 = ";4000123412341234=2512101" + "123456789" + "?";

    @Test
    public void tracksKeepWhatFollowsTheirHeadsAndTrack2IsPackedAsTag57() throws Exception
    {
        VsdcBuilderAdapter.generateDataCardVsdcApplicationBuildData function = buildData("4000123412341234");

        // The test passes null as execute's argument and still expects all the outputs to be set.
        function.execute(null);

        assertArrayEquals("0000123450000".getBytes(StandardCharsets.ISO_8859_1), function.o_oTrack1Data);
        assertArrayEquals("123456789".getBytes(StandardCharsets.ISO_8859_1), function.o_oTrack2Data);
        // Tag 57 holds the 16 PAN digits, the separator as nibble D, "2512101" and "123456789".
        // That makes 33 nibbles, padded with F to 34, which is 17 bytes, so the length byte is
        // 0x11.
        assertArrayEquals(ByteArrayUtilities.byteify("57 11 40 00 12 34 12 34 12 34 D2 51 21 01 12 34 56 78 9F"),
                function.o_oTrack2EquivalentData);
    }

    @Test
    public void anOddPanIsPaddedWithAnFNibble() throws Exception
    {
        VsdcBuilderAdapter.generateDataCardVsdcApplicationBuildData odd = buildData("400012341234123");
        odd.execute(null);
        // 15 PAN digits are an odd nibble count, so an F is added to fill 8 bytes; 16 digits fill
        // 8 bytes with no pad.
        assertArrayEquals(ByteArrayUtilities.byteify("40 00 12 34 12 34 12 3F"), odd.o_oPan);

        VsdcBuilderAdapter.generateDataCardVsdcApplicationBuildData even = buildData("4000123412341234");
        even.execute(null);
        assertArrayEquals(ByteArrayUtilities.byteify("40 00 12 34 12 34 12 34"), even.o_oPan);
    }

    /**
     * The function is an inner class, so it is created through an adapter instance. Only the PAN
     * varies between the tests.
     */
    private static VsdcBuilderAdapter.generateDataCardVsdcApplicationBuildData buildData(String pan) throws Exception
    {
        VsdcBuilderAdapter adapter = new VsdcBuilderAdapter("DataCardVsdcApplicationBuilderAdapter");
        VsdcBuilderAdapter.generateDataCardVsdcApplicationBuildData function =
                adapter.new generateDataCardVsdcApplicationBuildData();
        function.i_iCardHolderName = "SMITH/JOHN";
        function.i_iTrack1Data = TRACK1;
        function.i_iTrack2Data = TRACK2;
        function.i_iPan = pan;
        return function;
    }
}
