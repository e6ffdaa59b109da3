// Stand-in for the platform's file reporter: appends each message as a line to a named file.
package com.evvalio.standardinfrastructure.systemlogging;

import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FileReporter
{
    private final String fileName;

    public FileReporter(String fileName)
    {
        this.fileName = fileName;
    }

    /** Appends "time type text" to the file, creating it when absent. */
    public synchronized void log(Message message) throws IOException
    {
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss,SSS").format(new Date());
        try (PrintWriter out = new PrintWriter(new FileWriter(fileName, true)))
        {
            out.println(time + " " + message.type + " " + message.text);
        }
    }
}
