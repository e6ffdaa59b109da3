/*
 * Reads an import XML file into one ImportInformation made of the file information and a user
 * element. extract() starts the inner XMLSource, which first validates the whole file against an
 * XSD schema and then parses it, passing each closing element to onEnd. As in the batch reader,
 * failures from validation, parsing and element reading are parked through haveProblem instead of
 * being thrown. checkStop stops the parse once a result or a failure exists, and extract then
 * rethrows the failure or reports a missing header.
 */
package com.evvalio.stdpma.batch.reader;

import com.evvalio.pma.consignment.provision.ProviderException;
import com.evvalio.pma.extension.CustomerSpecificReporterFactory;
import com.evvalio.stdpma.XMLException;
import com.evvalio.stdpma.XMLHandler;
import com.evvalio.stdpma.XMLReader;
import com.evvalio.stdpma.XMLWriter;
import com.evvalio.stdpma.data.introduced.ImportInformation;
import com.evvalio.stdpma.data.issuer.FileInformation;
import com.evvalio.stdpma.data.query.UserType;

import java.io.IOException;
import java.net.URL;

import javax.xml.XMLConstants;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;
import javax.xml.validation.Validator;

import org.dom4j.ElementHandler;
import org.dom4j.ElementPath;
import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

public class ImportInformationSource
{
  private XMLSource source = null;
  private ImportInformation importinformation;
  private ProviderException providerException = null;
  private Object lock = "UploadSource::Lock";
  private SAXReader reader = null;
  private boolean parsingDone = false;

  public ImportInformationSource(String filename)
  {
    source = new XMLSource(filename, this);
  }

  public boolean hasData()
  {
    return importinformation != null;
  }

  boolean hasFinished()
  {
    if (providerException != null)
    {
      return true;
    }
    if (hasData())
    {
      return true;
    }
    return false;
  }

  public void extract() throws ProviderException
  {
    source.startProviding();

    // A stored failure is reported before the missing-data check, so a schema violation is what
    // the caller sees even when no user element was read.
    if (providerException != null)
    {
      providerException.printStackTrace();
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

  public ImportInformation getImportInformation()
  {
    return importinformation;
  }

  private class XMLSource implements ElementHandler, ErrorHandler
  {
    ImportInformationSource client = null;
    String filename = null;

    private FileInformation fileinfo;
    private UserType user;

    private int rowcount = 0;

    XMLSource(String filename, ImportInformationSource client)
    {
      this.filename = filename;
      this.client = client;
    }

    public int error(String name, int line, int column, Object object, String text)
    {
      if (!hasFinished())
      {
        String msg = "ImportInformation XMLSource: failed DTD validation: " + name + " Line:" + line + " Col:" + column + " " + object + " " + text;
        fail(ProviderException.createTerminal(getReportWriter().errorcode_CONSIGNMENT_FILE_INVALID_FORMAT(), getReportWriter().reporterror_CONSIGNMENT_FILE_INVALID_FORMAT(source.filename, msg)));
      }
      return 0;
    }

    private void startProvidingImpl()
    {
      try
      {
        // Validation runs first, over the whole file; schema errors reach error and fatalError
        // below, which record a failure without throwing, so the parse still starts, and its first
        // closing element triggers checkStop, which then stops it because a failure exists.
        validate();
        reader = new SAXReader(this, false);
        reader.setElementHandler(this);
        reader.readFile(filename);
      }
      catch (Exception t)
      {
        // Any exception or error, including one thrown during validation, becomes a terminal
        // failure with code 0 and the original message.
        fail(ProviderException.createTerminal(0, t.getMessage()));
      }
      catch (Throwable t)
      {
        fail(ProviderException.createTerminal(0, t.getMessage()));
      }
    }

    private void validate()
      throws SAXException, ParserConfigurationException, IOException
    {
      // The factory only carries the compiled schema so that a Validator can be taken from it.
      SAXParserFactory factory = SAXParserFactory.newInstance();

      SchemaFactory schemaFactory = SchemaFactory.newInstance("http://www.w3.org/2001/XMLSchema");
      URL urlOfXsd = XMLReader.getUrlOfXsd("/com/evvalio/affinainterface/pma/xsd/ImportCardFile.xsd");
      Schema schema = schemaFactory.newSchema(urlOfXsd);

      factory.setSchema(schema);

      Validator v = factory.getSchema().newValidator();
      // the validated file must not pull in external DTDs or entities
      v.setProperty(XMLConstants.ACCESS_EXTERNAL_DTD, "");

      // Routes schema violations into the same error and fatalError methods that the parse uses.
      v.setErrorHandler(this);

      v.validate(new StreamSource(filename));
    }

    void startProviding()
    {
      // Same shared-flag scheme as the batch reader: the first call in the process runs inside
      // SAXReader.initMutex, and later instances skip that block and run while reader is still
      // null.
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
     * Records the failure and returns normally, so neither validation nor parsing is interrupted
     * here; a later error replaces an earlier one.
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

    /**
     * Warnings are only printed to standard error and never fail the import.
     */
    public void warning(SAXParseException arg) throws SAXException
    {
      System.err.println("Warning " + arg.getMessage());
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
      String msg = null;
      incrementRowCount();

      try
      {
        // Unlike the batch reader, the checks are independent ifs and there is no early return
        // once a result exists, so an invalid path still falls through to the later checks.
        if (!XMLHandler.isValidElementPath(path.getPath()))
        {
          msg = "Invalid XML Element '" + path.getPath() + "' found at row '" + getRowCount() + "'";
          fail(ProviderException.createTerminal(getReportWriter().errorcode_CONSIGNMENT_FILE_INVALID_FORMAT(), msg));
        }

        if (XMLHandler.isFileInformationElementPath(path.getPath()))
        {
          fileinfo = XMLReader.readFileInformationElement(path.getCurrent().asXML());
        }
        // The result is built from the file information seen so far; if the user element closes
        // first, fileinfo is null, and a second user element replaces the result.
        if (XMLHandler.isUserElementPath(path.getPath()))
        {
          user = XMLReader.readUserElement(path.getCurrent().asXML());
          importinformation = new ImportInformation(fileinfo, user);
        }
        checkStop();
      }
      catch (XMLException xmlex)
      {
        msg = "Failure Reading XML Element '" + path.getPath() + "' at row '" + getRowCount() + "' : " + xmlex.getMessage();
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
