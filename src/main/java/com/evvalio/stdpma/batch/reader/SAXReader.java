/*
 * Wraps a dom4j SAX reader that parses XML from a local file, a string or a file fetched over FTP,
 * and passes element events to the handler the caller sets. Each constructor first turns off
 * external entity and external DTD loading, then sets validation; one also sets an error handler.
 * File and FTP input go through EncryptionUtils.getClearStream before parsing. The FTP path reads
 * its server and login from system properties.
 */
package com.evvalio.stdpma.batch.reader;

import com.evvalio.stdpma.utilities.FTPFramework;
import com.evvalio.standardinfrastructure.utilities.encryption.EncryptionUtils;
import com.evvalio.standardinfrastructure.utilities.encryption.exception.EncryptionException;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

import org.apache.log4j.Logger;
import org.dom4j.DocumentException;
import org.dom4j.ElementHandler;
import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;

/**
 *
 * This class reads all XML/TBD files using String and Stream
 * functions
 *
 */
public class SAXReader {

    public static final String METHOD_PROPERTY_NAME = "NoConsignmentFTP";
    public static final String FTP_SERVER_NAME_PROPERTY ="FTPServerName";
    public static final String FTP_USER_NAME_PROPERTY ="FTPUserName";
    public static final String FTP_USER_PASSWORD_PROPERTY ="FTPUserPassword";

    static private Logger logger = Logger.getLogger(SAXReader.class);
    
    private static final boolean validateXML;
    private static final String VALIDATE_XML_PROPERTY_NAME = "ValidateXML";
    
    boolean isValidating = false;
    
	private org.dom4j.io.SAXReader reader = new org.dom4j.io.SAXReader();

    public static boolean initialised = false;
    public static Object initMutex = new Object();

    static {
        System.out.println("** SAXReader start-up is synchronised");
        validateXML = System.getProperty(VALIDATE_XML_PROPERTY_NAME, "true")
                .compareToIgnoreCase("true") == 0;
    }
    

    /**
     * Also routes SAX errors to the given handler; the other constructor sets no error handler.
     */
    public SAXReader(ErrorHandler errorHandler, boolean validateThisXML) {
        disableExternalEntities();
        reader.setErrorHandler(errorHandler);
        reader.setValidation(validateThisXML);
        isValidating = validateThisXML;
    }

    public SAXReader(boolean validateThisXML) {
        disableExternalEntities();
        reader.setValidation(validateThisXML);
        isValidating = validateThisXML;
    }

    /**
     * Stops the parser from resolving external general and parameter entities
     * and from loading external DTDs when not validating.
     */
    private void disableExternalEntities() {
        // Each feature is set on its own, so one the parser does not recognise only logs a warning
        // and the rest are still applied; the constructor never fails because of them.
        String[] features = {
            "http://xml.org/sax/features/external-general-entities",
            "http://xml.org/sax/features/external-parameter-entities",
            "http://apache.org/xml/features/nonvalidating/load-external-dtd"
        };
        for (String feature : features) {
            try {
                reader.setFeature(feature, false);
            } catch (SAXException e) {
                logger.warn("Could not disable feature " + feature + ": " + e.getMessage());
            }
        }
    }
    
	/**
	 * The handler becomes dom4j's default element handler, so it is called for every element path
	 * rather than for chosen ones.
	 */
	public void setElementHandler(ElementHandler handler) {
        reader.setDefaultHandler(handler);
	}

	public void stopParsing() {
		logger.trace("stopParsing()");
	}
	
	public boolean isValidating() {
		return isValidating;
	}

    /**
	 * Read XML/TBD Local Binary File.
	 *
	 * @param xmlFilePath 
	 * @throws FileNotFoundException
	 * @throws DocumentException
	 * @throws EncryptionException 
	 */
	public void readFile(final String xmlFilePath)
		throws FileNotFoundException, DocumentException, EncryptionException {
		File file = new File(xmlFilePath);
		// The raw file stream is handed to EncryptionUtils.getClearStream and only its result is
		// parsed; a missing file throws FileNotFoundException from FileInputStream before any
		// parsing.
		InputStream clearStream = EncryptionUtils.getClearStream(new FileInputStream(file));
		reader.read(clearStream);
	}
	
	/**
	 * Read an XML/TBD String.
	 *
	 * @param xml String
	 * @throws FileNotFoundException
	 * @throws DocumentException
	 */
	public void readString(final String xml)
		throws FileNotFoundException, DocumentException {
        // The whole document is written to the debug log.
        logger.debug(" in readString : xml received :"+ xml);
        InputStream stream = null;

			try {
				// The byte encoding comes from the EncodingType system property, UTF-8 by default;
				// an unknown name is turned into a DocumentException that keeps the cause.
				stream = new ByteArrayInputStream(
				                                 xml.getBytes(System.getProperty("EncodingType","UTF-8")));
			} catch (UnsupportedEncodingException e) {
				logger.error("Error Encoding String: "+e.getMessage());
				throw new DocumentException("Error Encoding String: "+e.getMessage(), e);
			}
        try {
			reader.read(stream);
        } finally {
            // Errors on close are ignored so they cannot replace the outcome of the parse.
            try {
                stream.close();
            } catch(IOException ioe) {
            }
       }
    }
    /**
     * Read an XML/TBD file from the FTP server.
     *
     * @param ftpInboundDirectory String
     * @param remoteFilename String
     * @throws DocumentException
     * @throws IOException
     * @throws EncryptionException 
     */
	public void readStream(final String ftpInboundDirectory, final String remoteFilename)
        throws  DocumentException, IOException, EncryptionException {
        
		logger.debug("Enter readStream() ");
		
		FTPFramework ftp = getFTPConnection();
        
        // connect sits outside the try, so a failed connect skips the disconnect in the finally
        // block.
        ftp.connect();
        try {
        
        logger.trace("Change Dir: "+ftpInboundDirectory);
        ftp.changeDirectory(ftpInboundDirectory);
        
        logger.trace("Check file exists!");
        // A missing remote file is logged and reported as FileNotFoundException; the outer finally
        // block still disconnects.
        if (ftp.remoteFileExists(remoteFilename)) {
            logger.trace("Read File: "+remoteFilename);
            InputStream is;
                       
              is = ftp.getBinaryFile(remoteFilename);
              try {
              logger.trace("Got stream - now read it!");
              is = EncryptionUtils.getClearStream(is);
              
              reader.read(is);
              logger.trace("Finished Reading!");
              } finally {
                  // Closes the stream returned by getClearStream whether or not parsing succeeded.
                  is.close();
              }
              
              logger.trace("Exit readStream()");
              return;
          }
          else {
             String msg = "File doesn't exist!!!! "+remoteFilename;
             logger.error(msg);
             throw new FileNotFoundException(msg);
          }
        } finally {
            if (ftp.isConnected()) {
                ftp.disconnect();
            }
        }

	}

    /**
     * Get FTP Connection using System Properties::
     *
     * FTPServerName    = FTP Server name
     * FTPUserName      = FTP Logon Name
     * FTPUserPassword  = FTP Logon Password
     *
     * @return FTPFramework
     *
     */
    private static FTPFramework getFTPConnection() {
    	logger.trace("getFTPConnection()");
    	// Unset properties default to empty strings; only the server and user names are logged,
    	// not the password.
    	String serverName =  System.getProperty(FTP_SERVER_NAME_PROPERTY , "");
        String userName = System.getProperty(FTP_USER_NAME_PROPERTY, "");
        String userPassword = System.getProperty(FTP_USER_PASSWORD_PROPERTY, "");
        logger.trace("Properties: "+serverName+" : "+userName);
    	return new FTPFramework(serverName, userName, userPassword);
    }
}
