/*
 * Reads the header of a batch XML document from a local file, an in-memory string or an FTP
 * directory, and turns it into one BatchInformation. extract() drives the parse through the inner
 * XMLSource. Its onEnd callback collects header parts as each element closes, and builds the
 * result once a Bureau element (after a business product) or a card profile element arrives. Parse
 * and read failures are not thrown from the callbacks but parked in providerException through
 * haveProblem, and checkStop halts parsing as soon as either a result or a failure exists.
 * extract() then rethrows the parked failure or reports a missing header.
 */
package com.evvalio.stdpma.batch.reader;

import com.evvalio.pma.consignment.provision.ProviderException;
import com.evvalio.pma.extension.CustomerSpecificReporterFactory;
import com.evvalio.standardinfrastructure.utilities.encryption.exception.EncryptionException;
import com.evvalio.stdpma.XMLException;
import com.evvalio.stdpma.XMLHandler;
import com.evvalio.stdpma.XMLReader;
import com.evvalio.stdpma.XMLWriter;
import com.evvalio.stdpma.data.common.VersionType;
import com.evvalio.stdpma.data.issuer.BatchInformation;
import com.evvalio.stdpma.data.issuer.Bureau;
import com.evvalio.stdpma.data.issuer.DataContext;
import com.evvalio.stdpma.data.issuer.FileInformation;

import java.io.FileNotFoundException;
import java.io.IOException;

import org.apache.log4j.Logger;
import org.dom4j.DocumentException;
import org.dom4j.ElementHandler;
import org.dom4j.ElementPath;
import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

public class BatchInformationSource
{
  private static final Logger logger = Logger.getLogger(BatchInformationSource.class);
  private XMLSource source = null;
  private BatchInformation batchinformation;
  /**
   * Set by haveProblem from any XMLSource callback; each later failure replaces the earlier one,
   * and extract checks it before checking for data.
   */
  private ProviderException providerException = null;

  public BatchInformationSource(String filename, int sourceType, String ftpDirectory)
  {
    source = new XMLSource(filename, this, sourceType, ftpDirectory);
  }

  public boolean hasData()
  {
    return batchinformation != null;
  }

  /**
   * Polled by XMLSource after every closing element and before it records a DTD error; it turns
   * true once either a failure or a result exists, and that is what stops the parse early.
   */
  boolean hasFinished()
  {
    if (providerException != null)
    {
      logger.info("providerException!");
      return true;
    }
    if (hasData())
    {
      logger.trace("Has data");
      return true;
    }

    logger.trace("Not Finished!");
    return false;
  }

  /**
   * Runs the whole parse synchronously through startProviding, then turns its outcome into either
   * a normal return or a ProviderException. A stored failure wins over missing data, so a file
   * that both fails validation and lacks a header reports the validation failure.
   */
  public void extract() throws ProviderException
  {
    logger.trace("Enter extract()");
    source.startProviding();

    if (providerException != null)
    {
      logger.error("ProviderException!");
      throw providerException;
    }
    if (!hasData())
    {
      throw ProviderException.createTerminal(XMLWriter.ERRORCODE_CONSIGNMENT_FILE_INVALID_FORMAT, XMLWriter.write_CONSIGNMENT_FILE_INVALID_FORMAT(source.filename, "A header element is missing from the file"));
    }
  }

  void haveProblem(ProviderException pe)
  {
    providerException = pe;
  }

  public BatchInformation getBatchInformation()
  {
    return batchinformation;
  }

  private class XMLSource implements ElementHandler, ErrorHandler
  {
    private SAXReader reader = null;
    private BatchInformationSource client = null;
    private String filename = null;
    private String xml = null;
    private int xmlSource;
    private String ftpDirectory = null;

    private FileInformation fileinfo;
    private String issuingsystem;
    private DataContext datacontext;
    private Bureau bureau;
    private VersionType product;
    private String businessproduct;

    /**
     * Counts closing elements, not text lines: children close before their parent, so in
     * <a><b/></a> the row for b is 1 and the row for a is 2.
     */
    private int rowcount = 0;

    /**
     * Chooses which constructor argument fills filename or xml and which read call
     * startProvidingImpl makes; any other value leaves both null and reads nothing, so extract
     * ends with the missing-header error.
     */
    private static final int IS_FILE = 0;
    private static final int IS_XML = 1;
    private static final int IS_FTP = 2;

    XMLSource(String filename_or_xml, BatchInformationSource client, int xmlSource, String ftpDir)
    {
      this.xmlSource = xmlSource;
      switch (xmlSource)
      {
        case IS_FILE:
          this.filename = filename_or_xml;
          break;
        case IS_XML:
          this.xml = filename_or_xml;
          break;
        case IS_FTP:
          this.filename = filename_or_xml;
          this.ftpDirectory = ftpDir;
          break;
      }
      this.client = client;
    }

    public int error(String name, int line, int column, Object object, String text)
    {
      // Skips recording once a result or a failure already exists, so the first DTD problem is the
      // one reported.
      if (!hasFinished())
      {
        String msg = "BatchInformation XMLSource: failed DTD validation: " + name + " Line:" + line + " Col:" + column + " " + object + " " + text;
        fail(ProviderException.createTerminal(getReportWriter().errorcode_CONSIGNMENT_FILE_INVALID_FORMAT(), getReportWriter().reporterror_CONSIGNMENT_FILE_INVALID_FORMAT(source.filename, msg)));
      }
      return 0;
    }

    void startProvidingImpl()
    {
      logger.trace("startProviding()");
      try
      {
        this.reader = new SAXReader(this, false);
        reader.setElementHandler(this);
        switch (xmlSource)
        {
          case IS_FILE:
            reader.readFile(filename);
            break;
          case IS_XML:
            reader.readString(xml);
            break;
          case IS_FTP:
            reader.readStream(ftpDirectory, filename);
            break;
        }
      }
      catch (FileNotFoundException fnfe)
      {
        // FileNotFoundException is caught before IOException because it is a subclass; it gets its
        // own not-found code, while the other failures use code 0 with the exception message.
        fail(ProviderException.createTerminal(getReportWriter().errorcode_CONSIGNMENT_FILE_NOT_FOUND(), getReportWriter().reporterror_CONSIGNMENT_FILE_NOT_FOUND(filename)));
      }
      catch (IOException e)
      {
        logger.error("Message: " + e.getMessage());
        fail(ProviderException.createTerminal(0, e.getMessage()));
      }
      catch (DocumentException e)
      {
        logger.error("Message: " + e.getMessage());
        fail(ProviderException.createTerminal(0, e.getMessage()));
      }
      catch (EncryptionException e)
      {
        logger.error("Message: " + e.getMessage());
        fail(ProviderException.createTerminal(0, e.getMessage()));
      }
    }

    /**
     * The first call in the process runs inside SAXReader.initMutex and sets the shared
     * initialised flag; calls on later instances find the flag set, skip the locked block and,
     * because their reader is still null, parse outside the lock.
     */
    void startProviding()
    {
      synchronized (SAXReader.initMutex)
      {
        if (!SAXReader.initialised)
        {
          startProvidingImpl();
          SAXReader.initialised = true;
        }
      }

      if (reader == null)
      {
        startProvidingImpl();
      }
    }

    void stopProviding()
    {
      if (reader != null)
      {
        reader.stopParsing();
      }
    }

    private void incrementRowCount()
    {
      rowcount++;
    }

    private int getRowCount()
    {
      return rowcount;
    }

    /**
     * Records the failure and returns without throwing and without the hasFinished check, so
     * parsing goes on until the next checkStop, and a later error replaces an earlier one.
     */
    public void error(SAXParseException arg) throws SAXException
    {
      String msg = "Parse Error Detected reading XML Line : " + arg.getLineNumber() + " Column : " + arg.getColumnNumber() + " Error : " + arg.getMessage();
      {
        fail(ProviderException.createTerminal(getReportWriter().errorcode_CONSIGNMENT_FILE_INVALID_FORMAT(), getReportWriter().reporterror_CONSIGNMENT_FILE_INVALID_FORMAT(source.filename, msg)));
      }
    }

    public void fatalError(SAXParseException arg) throws SAXException
    {
      String msg = "Parse Fatal Error Detected reading XML Line : " + arg.getLineNumber() + " Column : " + arg.getColumnNumber() + " Error : " + arg.getMessage();
      {
        fail(ProviderException.createTerminal(getReportWriter().errorcode_CONSIGNMENT_FILE_INVALID_FORMAT(), getReportWriter().reporterror_CONSIGNMENT_FILE_INVALID_FORMAT(source.filename, msg)));
      }
    }

    public void warning(SAXParseException arg) throws SAXException
    {
    }

    private CustomerSpecificReporterFactory getReportWriter()
    {
      return CustomerSpecificReporterFactory.getInstance();
    }

    public void onStart(ElementPath path)
    {
    }

    public void onEnd(ElementPath path)
    {
      if (batchinformation != null)
      {
        return;
      }
      String msg = null;
      incrementRowCount();

      String elementPath = path.getPath();
      String xml = path.getCurrent().asXML();

      try
      {
        // An unknown path records a failure; the else-if chain then skips every reader call, and
        // checkStop stops the parse because a failure now exists.
        if (!XMLHandler.isValidElementPath(elementPath))
        {
          msg = "Invalid XML Element '" + elementPath + "' found at row '" + getRowCount() + "'";
          fail(ProviderException.createTerminal(getReportWriter().errorcode_CONSIGNMENT_FILE_INVALID_FORMAT(), msg));
        }
        else if (XMLHandler.isFileInformationElementPath(elementPath))
        {
          fileinfo = XMLReader.readFileInformationElement(xml);
          logger.trace("fileinfo");
        }
        else if (XMLHandler.isIssuingSystemElementPath(elementPath))
        {
          issuingsystem = XMLReader.readIssuingSystemElement(xml);
          logger.trace("issuingsystem: " + issuingsystem);
        }
        else if (XMLHandler.isDataContextElementPath(elementPath))
        {
          datacontext = XMLReader.readDataContextElement(xml);
          logger.trace("datacontext: " + datacontext.scope);
        }
        else if (XMLHandler.isBusinessProductElementPath(elementPath))
        {
          businessproduct = XMLReader.readBusinessProductElement(xml);
          logger.trace("businessproduct: " + businessproduct);
        }
        else if (XMLHandler.isBureauElementPath(elementPath))
        {
          logger.trace("bureau");
          bureau = XMLReader.readBureauElement(xml);
          // A Bureau element builds the result only when a business product element has already
          // closed; otherwise the bureau is kept for a later card profile element. The request
          // type is read from the whole document, reached through the parent element.
          if (businessproduct != null)
          {
            String requesttype = XMLReader.readBatchRequestType(path.getCurrent().getParent().getDocument());
            batchinformation = new BatchInformation(fileinfo, requesttype, issuingsystem, datacontext, businessproduct, bureau);
          }
        }
        else if (XMLHandler.isProductElementPath(elementPath))
        {
          product = XMLReader.readProductElement(xml);
          logger.trace("product: " + product);
        }
        else if (XMLHandler.isCardProfileElementPath(elementPath))
        {
          logger.trace("Test");
          VersionType cardprofile = XMLReader.readCardProfileElement(xml);
          String requesttype = XMLReader.readBatchRequestType(path.getCurrent().getParent().getDocument());
          // Builds the result from whatever file information, issuing system, data context,
          // product and bureau have closed before the card profile; any not yet seen are passed as
          // null.
          batchinformation = new BatchInformation(fileinfo, requesttype, issuingsystem, datacontext, cardprofile, product, bureau);
        }
        checkStop();
      }
      catch (XMLException xmlex)
      {
        msg = "Failure Reading XML Element '" + elementPath + "' at row '" + getRowCount() + "' : " + xmlex.getMessage();
        fail(ProviderException.createTerminal(getReportWriter().errorcode_CONSIGNMENT_FILE_INVALID_FORMAT(), msg));
      }
    }

    void fail(ProviderException pe)
    {
      client.haveProblem(pe);
    }
    void checkStop()
    {
      if (client.hasFinished())
      {
        source.stopProviding();
      }
    }
  }
}
