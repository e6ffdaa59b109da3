package com.evvalio.stdpma.utilities;

import static org.junit.Assert.assertEquals;

import com.evvalio.stdpma.XMLReader;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Properties;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * A script status file is split into one file per script, each under the file's root element,
 * in the directory of TEMP_ESPSCRIPT_LOCATION. No IBM MQ queue manager runs here, so the alerts
 * only raise alarms.
 */
public class EMVScriptFileSplitterTest
{
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void writesOneFilePerScriptOfTheStatusFile() throws Exception
    {
        File scripts = folder.newFolder("scripts");
        File file = folder.newFile("batch.xml");
        Files.write(file.toPath(), ("<scriptStatusUpdates source=\"ESP\" target=\"AE\" datePublished=\"2024-05-01 10:00:00\""
            + " dateFormat=\"yyyy-MM-dd HH:mm:ss\">" + staged("R1", "5400000000000011") + staged("R2", "5400000000000029")
            + "</scriptStatusUpdates>").getBytes(StandardCharsets.UTF_8));
        Properties props = new Properties();
        props.setProperty("TEMP_ESPSCRIPT_LOCATION", scripts.getPath());

        assertEquals(Arrays.asList("batch_Staged_R1.xml", "batch_Staged_R2_1.xml"), EMVScriptFileSplitter.split(props, file));

        // Each file is a script status document of its one script; a later script of the same kind
        // is numbered by the count before it.
        String second = new String(Files.readAllBytes(new File(scripts, "batch_Staged_R2_1.xml").toPath()), StandardCharsets.UTF_8);
        assertEquals(1, XMLReader.getEMVScriptUpdate(second).getScriptUpdates().length);
        assertEquals(5400000000000029L, XMLReader.getEMVScriptUpdate(second).getScriptUpdates()[0].getCard().getPAN());
    }

    private static String staged(String requestId, String pan)
    {
        return "<stagedScript><RequestID>" + requestId + "</RequestID><ScriptSequenceNumber>1</ScriptSequenceNumber>"
            + "<AutoRetryCount>0</AutoRetryCount><Card><PAN>" + pan + "</PAN><PANSequence>1</PANSequence></Card>"
            + "<Application><ApplicationType>VSDC</ApplicationType><ApplicationVersion>1</ApplicationVersion></Application>"
            + "<Script><BusinessFunctionID>SET_LIMIT</BusinessFunctionID><ScriptType>PARAM</ScriptType>"
            + "<BusinessFunctionGroup>1</BusinessFunctionGroup><ValidDevices>1</ValidDevices><Priority>1</Priority>"
            + "<AutoRestageLimit>0</AutoRestageLimit><ValidPeriod><StartDate>2024-05-01 00:00:00</StartDate>"
            + "<EndDate>2025-05-01 00:00:00</EndDate></ValidPeriod><ScriptCommands><ScriptCommand><CLA>84</CLA>"
            + "<INS>24</INS><P1>00</P1><P2>00</P2><DataItems><DataItem><Tag>9F14</Tag><Name>OFFLINE_LIMIT</Name>"
            + "<Value>0x05</Value></DataItem></DataItems></ScriptCommand></ScriptCommands></Script>"
            + "<TrackingReference>T-" + requestId + "</TrackingReference></stagedScript>";
    }
}
