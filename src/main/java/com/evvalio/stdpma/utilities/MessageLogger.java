/*
 * Routes text messages through one lazily created shared MessageLogger, whose log file name comes
 * from a system property read in the static block. When that file name is missing or empty, or its
 * FileReporter cannot be built, messages go to standard output and Message.trace instead. The
 * static log, alarm and error methods differ only in the message type code they pass. Any failure
 * while logging is printed rather than thrown.
 */
package com.evvalio.stdpma.utilities;

import com.evvalio.standardinfrastructure.systemlogging.FileReporter;
import com.evvalio.standardinfrastructure.systemlogging.Message;

class MessageLogger
{

    private static final String MAX_LINE_COUNT_PROPERTY         = "max_line_count";
    private static final String PROGRESS_LOGFILE_PROPERTY       = "Progress_logFile"; 
    private static final String ALARM_LOGFILE_PROPERTY          = "Alarm_logFile"; 
    private static       String PROGRESS_LOGFILE_VALUE          = "Progress_messageType";
    private static       String ALARM_LOGFILE_VALUE             = "Alarm_messageType";
    private static       String ALARM_DESTINATION_VALUE          = "Alarm_messageType";
    private static final String PROGRESS_DESTINATION_PROPERTY   = "Progress_destination";
    private static final String ALARM_DESTINATION_PROPERTY      = "Alarm_destination";
    
    static int MAX_LINE_COUNT =  3000;
    
    private FileReporter fileReporter;
    private String fileName;
    private static MessageLogger messageLogger;

    static
    {
        
        try
        {
            // System.getProperty returns null for an unset property, so these fields can end up
            // null.
            ALARM_DESTINATION_VALUE = System.getProperty(ALARM_DESTINATION_PROPERTY);
            PROGRESS_LOGFILE_VALUE = System.getProperty(PROGRESS_LOGFILE_PROPERTY);
            ALARM_LOGFILE_VALUE = System.getProperty(ALARM_LOGFILE_PROPERTY);
            // The property is parsed with "3000" as its default, so an unset value gives 3000. A
            // value such as "abc" throws NumberFormatException, and the catch below resets the
            // count to 3000.
            MAX_LINE_COUNT = Integer.parseInt(System.getProperty(MAX_LINE_COUNT_PROPERTY,"3000"));
        }
        catch(NumberFormatException e)
        {
            MAX_LINE_COUNT = 3000;
            System.out.println("Definition of max_line_count is incorrect. Default Value set to 3000.");
        }
    }
    
    MessageLogger()
    {
        
    }
	MessageLogger(String destination,String fileName)
	{
	    System.out.println("File Name " + fileName);
		this.fileName = fileName;
		try
		{
			// A null or empty name leaves fileReporter null, so logMessage falls back to the
			// console.
			if(fileName != null && fileName.length()!= 0)
			{
				// Creating File Reporter
				this.fileReporter = new FileReporter(fileName);
			}
		}
		catch (Exception ex)
		{
			// A failed FileReporter is reported but not rethrown, so the instance still works in
			// console mode.
			System.out.println("Exception initialising MessageLogger " + ex.getMessage());
		}
	}
	public void logMessage(String message,int messageType)
	{
		try
		{
			// Routing depends on whether fileReporter was created. Any failure
			// while logging is caught and printed.
			if(this.fileReporter != null)
			{
				this.fileReporter.log(new Message(message, messageType));
			}
			else 
			{
				System.out.println("Message " + message);
				Message.trace(message);
			}
		}
		catch (Exception e)
		{
		    System.out.println("Unable to log the message " + e.getMessage());
		}
	}
	public static MessageLogger getInstance()
	{
		try
		{
			if(messageLogger == null)
			{
				// The progress log file property value is passed as both the destination and the
				// file name. An unset property therefore yields a console-only logger.
				messageLogger = new MessageLogger(PROGRESS_LOGFILE_VALUE,PROGRESS_LOGFILE_VALUE);
			}
		}
		catch(Exception e)
		{
			System.out.println("Unable to get MessageLogger " + e.getMessage());
		}
		return messageLogger;
	}
	public static void log(String message)
	{
		// Use the shared instance and call the log method
		try
		{
			// Type codes are 50 for log, 10 for alarm and 20 for error.
			getInstance().logMessage(message, 50);
		}
		catch (Exception e)
		{
			System.out.println("Unable to log the Message :" + e.getMessage());
		}
	}
	public static void alarm(String message)
	{
		// Use the shared instance and call the log method
		try
		{
            getInstance().logMessage(message, 10);
        }
        catch (Exception e)
        {
            System.out.println("Unable to log the alarm : " + e.getMessage());
        }
	}
	public static void error(String message)
	{
		// Use the shared instance and call the log method
		try
		{
            getInstance().logMessage(message, 20);
        }
        catch (Exception e)
        {
            System.out.println("Unable to log the error : " + e.getMessage());
        }
	}
}
