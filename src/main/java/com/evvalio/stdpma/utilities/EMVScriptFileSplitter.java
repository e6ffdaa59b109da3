package com.evvalio.stdpma.utilities;

import com.evvalio.affinainterface.pma.ScriptStatusUpdates;
import com.evvalio.stdpma.XMLHandler;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import org.apache.log4j.Logger;

/**
 * Splits an ESP script status file into one file per script and alerts each one. Every staged,
 * sent, deleted or delivered script of the file's scriptStatusUpdates is written, under the
 * file's own root element, to a file of its own in the directory of the property
 * TEMP_ESPSCRIPT_LOCATION, named after the file and the script (batch.xml with a sent script of
 * request 42 gives batch_Sent_42.xml). For each file an EMVScriptStatusUpdateAlert naming it is
 * sent through the IBM MQ queue manager and queue of the properties (QUEUE_MANAGER,
 * MQConnChannel, JMS_HOSTNAME, JMS_PORT, JMS_CHANNEL, QUEUE).
 */
public class EMVScriptFileSplitter
{
	private static Logger log = Logger.getLogger(EMVScriptFileSplitter.class);

	/** The alert type of ScriptAlertMessageSender for a script status file. */
	private static final int SCRIPT_FILE_ALERT = 1;

	/**
	 * Splits the script status file named by the second argument, with the properties of the
	 * file named by the first.
	 */
	public static void main(String[] args) throws Exception
	{
		if (args.length != 2)
		{
			System.err.println("usage: EMVScriptFileSplitter <properties file> <script status file>");
			System.exit(1);
		}
		Properties props = new Properties();
		FileInputStream in = new FileInputStream(args[0]);
		try
		{
			props.load(in);
		}
		finally
		{
			in.close();
		}
		List files = split(props, new File(args[1]));
		for (Iterator i = files.iterator(); i.hasNext();)
		{
			System.out.println(i.next());
		}
	}

	/**
	 * Writes and alerts one file per script of the script status file.
	 * @param props the directory and queue properties
	 * @param scriptFile the ESP's script status file
	 * @return the names of the files written, in the file's order
	 * @throws Exception when the file cannot be read or a script cannot be written as XML
	 */
	public static List split(Properties props, File scriptFile) throws Exception
	{
		EMVScriptFileParser parser = new EMVScriptFileParser(props, scriptFile);
		List scripts = parser.parseBatchScriptUpdates((ScriptStatusUpdates) XMLHandler.unmarshal(scriptFile, null));
		List alertFiles = new ArrayList();
		ScriptAlertMessageSender sender = new ScriptAlertMessageSender(props);
		try
		{
			for (Iterator i = scripts.iterator(); i.hasNext();)
			{
				AlertMessageFileWriter writer = new AlertMessageFileWriter();
				writer.setTempDirectory(props.getProperty("TEMP_ESPSCRIPT_LOCATION"));
				// Sets the writer's reference id, which the file name is made from.
				String script = parser.getScriptStringFromFile(i.next(), writer);
				writer.setFileName(scriptFile.getName());
				writer.writeToFile(script);
				sender.sendMessage(SCRIPT_FILE_ALERT, writer.getAlertMessage());
				alertFiles.add(writer.alertFileName);
				log.info("Script status file " + scriptFile.getName() + " : wrote and alerted " + writer.alertFileName);
			}
		}
		finally
		{
			sender.close();
		}
		return alertFiles;
	}
}
