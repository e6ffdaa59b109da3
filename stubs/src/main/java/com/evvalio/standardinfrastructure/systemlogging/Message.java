// Stand-in for the platform's system log: each kind of message goes to log4j.
package com.evvalio.standardinfrastructure.systemlogging;

import org.apache.log4j.Logger;

public class Message
{
    private static final Logger logger = Logger.getLogger("systemlog");

    final String text;
    final int type;

    /** One message for a reporter: its text and its numeric type (the project uses 10 alarm, 20 error, 50 log). */
    public Message(String text, int type)
    {
        this.text = text;
        this.type = type;
    }

    /** An alarm: an error that an operator must see. */
    public static void alarm(String text)
    {
        logger.error("ALARM: " + text);
    }

    /** An alarm with the failure behind it. */
    public static void alarm(String text, Throwable cause)
    {
        logger.error("ALARM: " + text, cause);
    }

    public static void error(String text)
    {
        logger.error(text);
    }

    public static void error(String text, Throwable cause)
    {
        logger.error(text, cause);
    }

    /** A notable event in the life of the system. */
    public static void event(String text)
    {
        logger.info(text);
    }

    public static void progressMessage(String text)
    {
        logger.info(text);
    }

    public static void trace(String text)
    {
        logger.trace(text);
    }
}
