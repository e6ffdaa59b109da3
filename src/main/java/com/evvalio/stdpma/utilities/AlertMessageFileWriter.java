package com.evvalio.stdpma.utilities;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class AlertMessageFileWriter 
{

	String scriptString ;
	String alertFileName;
	String referenceID = "";
	String tempDirectory;

	
	
	AlertMessageFileWriter()
	{
		
	}
	
	public void setReferenceID(String strReferenceID)
	{
		referenceID = strReferenceID;
	}
	
	public void setTempDirectory(String tempDirectory)
	{
		this.tempDirectory = tempDirectory;
	}
	/**
	Builds the alert file name by dropping the extension from the given file name
	and appending the current reference ID and an ".xml" extension.
	*/
	
	public void setFileName(String originalFileName)
	{
		
		try 
		{
		  
		  // referenceID must be set before this call because its value is copied into the name
		  // here; "batch.dat" with reference "Sent_42" gives "batch_Sent_42.xml".
		  int dotIndex = originalFileName.lastIndexOf(".");
		  String fileRef = dotIndex >= 0 ? originalFileName.substring(0,dotIndex) : originalFileName;
		  alertFileName = fileRef+"_"+ referenceID+".xml";
		 
		} 
		catch (Exception ex) 
		{
			// Any error is only logged, and alertFileName keeps its earlier value, or null.
			System.out.println("setFileName " + ex.getMessage());
			ex.printStackTrace();
		}
			
		
	}
	
	

	/**
	 * Returns null if building the message throws; the file name used is whatever setFileName last
	 * produced.
	 */
	public AlertMessage getAlertMessage()
	{
		AlertMessage message = null;
		try 
		{
			message = new AlertMessage(alertFileName);
		} 
		catch (Exception ex) 
		{
			System.out.println("getAlertMessage() " + ex.getMessage());
			ex.printStackTrace();
		}
		
		return message;
	}
	
	/**
	Writes the given script text to the alert file in the temp directory.
	*/    
	public void writeToFile(String script) 
	{
		FileWriter m_filewriter = null;
		
		try 
		{
	       
            MessageLogger.log("After getSCriptFile " +tempDirectory);
            System.out.println("tempDirectory " + tempDirectory);
            File alertFile = new File(tempDirectory +"/"+ alertFileName );
            // Resolves both paths canonically so that a name with ".." or a link reaching outside
            // tempDirectory is refused; the IOException is only logged below.
            if (!isInsideDirectory(new File(tempDirectory + "/"), alertFile))
            {
                throw new IOException("Alert file path is outside the temp directory: " + alertFileName);
            }
            m_filewriter = new FileWriter(alertFile);
            m_filewriter.write(script);
            m_filewriter.close();
		} 
		catch (IOException ioe)
		{
			// Couldn't build or write the message;
		    try 
		    {
                if (m_filewriter != null)
                {
                    m_filewriter.close();
                }
            } catch (IOException ex) 
            {
            	System.out.println("Close file Exception " + ex.getMessage());
            }
            
           
			System.out.println("Write to File IOException " + ioe.getMessage());
            ioe.printStackTrace();
            
		}
		catch(Exception e)
		{
		    System.out.println("Write To file Exception " + e.getMessage());
		    e.printStackTrace();
		    
		}
		
	}

	private static boolean isInsideDirectory(File baseDir, File file) throws IOException
	{
		String basePath = baseDir.getCanonicalPath();
		// The trailing separator keeps a sibling such as "/tmp/ab" from matching base "/tmp/a".
		if (!basePath.endsWith(File.separator))
		{
			basePath = basePath + File.separator;
		}
		return file.getCanonicalPath().startsWith(basePath);
	}
    

	
}
