package com.evvalio.stdpma.reporter;

import com.megginson.sax.DataWriter;
import com.evvalio.affinainterface.pma.AccountDeletionResultsFile;
import com.evvalio.affinainterface.pma.ArchiveData;
import com.evvalio.affinainterface.pma.DeletionAccount;
import com.evvalio.affinainterface.pma.FileInfoType;
import com.evvalio.affinainterface.pma.ObjectFactory;
import com.evvalio.affinainterface.pma.RejectionType;
import com.evvalio.pma.consignment.accountdeletion.AccountDeletionConsignment;
import com.evvalio.pma.consignment.accountdeletion.listener.AccountDeletionConsignmentEvent;
import com.evvalio.pma.consignment.provision.OutgoingRecovery;
import com.evvalio.pma.request.accountdeletion.AccountDeletionArchiveDTO;
import com.evvalio.standardinfrastructure.systemlogging.Message;
import com.evvalio.standardinfrastructure.utilities.encryption.EncryptionPropertiesUtils;
import com.evvalio.standardinfrastructure.utilities.encryption.EncryptionUtils;
import com.evvalio.standardinfrastructure.utilities.encryption.exception.EncryptionException;
import com.evvalio.stdpma.XMLException;
import com.evvalio.stdpma.XMLReader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.math.BigInteger;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;

import org.apache.log4j.Logger;
import org.xml.sax.SAXException;

/**
 * This class extracts data from AccountDeletionArchiveDTO objects and forms XML
 * for the AccountDeletionResultsFile. It stores generated XML
 * into file specified in attributes.
 */
public class AccountDeletionConsignmentReporter
{
    private static Logger log = Logger.getLogger(AccountDeletionConsignmentReporter.class);

    // root element name from schema
    private static final String ROOT_ELEMENT_NAME = "AccountDeletionResultsFile";
    // JAXB Context
    private JAXBContext jaxbContext = null;
    // JAXB factory to build elements from schema model
    private ObjectFactory objectFactory = new ObjectFactory();
    // TrackingRef and AccountDelete count
    private long count = 0;
    // the result file name
    private String filename = null;
    // File to write report in
    private File m_file = null;

    /**
     * Constructor 
     */
    public AccountDeletionConsignmentReporter()
    {
    } // AccountDeletionConsignmentReporter

    // Output Consignment information
    public void reportOnConsignment(AccountDeletionConsignmentEvent event, Vector<AccountDeletionArchiveDTO> archiveDto)
    {
        // The count is an instance field, so it is reset here; otherwise a reused reporter would
        // add this consignment's total to the previous one's.
        log.trace("Enter reportOnConsignment()");
        count = 0;

        // extract the consignment from the received event
        AccountDeletionConsignment consignment = (AccountDeletionConsignment) event.getConsignment();
        // This name is also used in the error messages of convertToXml.
        filename = consignment.getOutgoingRecovery().getOutgoingFilename();
        // create File Object using full name from AccountDeletionConsignment object
        OutgoingRecovery outGoingRecovery = consignment.getOutgoingRecovery();
        // The report is written to the local outgoing path, and the file is overwritten if it
        // already exists.
        m_file = new File(outGoingRecovery.getLocalOutgoingFilename());

        // Start filling JAXB AccountDeletion Proxy object
        // Create root element
        AccountDeletionResultsFile header = getObjectFactory().createAccountDeletionResultsFile();

        // Fill FileInformation element for this report
        FileInfoType fileInfoType = getObjectFactory().createFileInfoType();
        // The creation date is the epoch time in milliseconds, stored as an integer value rather
        // than a date type.
        String creationTimeMillis = Long.toString(System.currentTimeMillis());
        fileInfoType.setFileCreationDate(new BigInteger(creationTimeMillis));
        fileInfoType.setFileInstance(filename);
        header.setFileInformation(fileInfoType);

        // Create list of data objects for storing account deletion data
        AccountDeletionResultsFile.SuccessfulAccountDeletion successAccountDeletion = getObjectFactory().createAccountDeletionResultsFileSuccessfulAccountDeletion();
        AccountDeletionResultsFile.FailedAccountDeletion failedAccountDeletion = getObjectFactory().createAccountDeletionResultsFileFailedAccountDeletion();

        // Create Report
        buildJaxBAccountDeletionObject(successAccountDeletion, failedAccountDeletion, archiveDto);
        header.setSuccessfulAccountDeletion(successAccountDeletion);
        header.setFailedAccountDeletion(failedAccountDeletion);
        // Only DTOs with state 1 (failed) or 2 (successful) are counted. DTOs in any other state
        // add nothing to this total.
        String countText = Long.toString(count);
        header.setAccountDeletionResultsCount(new BigInteger(countText));

        // The output must contain an XML declaration, because storeToFile splits the string on the
        // first one.
        String headerString = convertToXml(header, null, true, true); // Store this AccountDeletion object in file
        // specified
        storeToFile(headerString);
        log.trace("Exit reportOnConsignment()");

    } // reportOnConsignment()

    /**
     * This method copies the data of each archive DTO into the success or failure list
     * and marks the DTO as sent.
     * @param success list of successful account deletions
     * @param fail list of failed account deletions
     * @param archiveDto archive DTOs to report on
     */
    protected void buildJaxBAccountDeletionObject(AccountDeletionResultsFile.SuccessfulAccountDeletion success,
            AccountDeletionResultsFile.FailedAccountDeletion fail,
            Vector<AccountDeletionArchiveDTO> archiveDto)
    {
        // Both lists hold a flat sequence of mixed types, so the order of the adds defines the XML
        // order. A failure adds a tracking ref and then a RejectionType. A success adds a tracking
        // ref, a DeletionAccount, a Boolean and, where present, an ArchiveData.
        log.trace("Enter buildJaxBAccountDeletionObject()");
        AccountDeletionArchiveDTO dto = null;
        List adSuccessList = success.getTrackingReferenceAndAccountDeletedAndCompleteAccountDeleted();
        List adFailedList = fail.getTrackingReferenceAndRecordRejection();
        for (Iterator it = archiveDto.iterator(); it.hasNext(); )
        {
            dto = (AccountDeletionArchiveDTO) it.next();
            log.trace("Request status: " + (dto.getStates() == 1 ? dto.getStates()
                            + " - Failed" : dto.getStates() + " - Successful"));
            // If a request failed
            if (dto.getStates() == 1)
            {
                log.trace("Add failed request OID: " + dto.getRequest().getOid() + "; archiveOID: " + dto.getOid());
                count++;
                // The tracking ref must be added before its rejection, so the pair stays adjacent
                // in the output.
                adFailedList.add(dto.getRequest().getTrackingRef());
                RejectionType rejectionType = getObjectFactory().createRejectionType();
                // Every failure gets the same error code, whatever the cause.
                rejectionType.setErrorCode(new BigInteger("-10210"));
                // Set the description from the error on the item.
                String description = "";
                // A description containing "ORA" is passed through unchanged. Any other
                // description, including null, is replaced by a "cannot be found in scope"
                // message.
                if (dto.getDescription() != null && dto.getDescription().contains("ORA"))
                {
                    description = dto.getDescription();
                } 
                else
                {
                    description = dto.getRequest().getAccountType() + " with identifier "
                    + dto.getRequest().getAccountTypeId() + " cannot be found in scope "
                    + dto.getRequest().getScope() + ".";
                } 
                rejectionType.setDescription(description);
                rejectionType.setDateAndTime(new GregorianCalendar());
                adFailedList.add(rejectionType);
                log.info("Failed request trackingID : " + dto.getRequest().getTrackingRef() + "; Error Message: "
                                + description);
            } 
            // If a request was successful
            else if (dto.getStates() == 2)
            {
                log.trace("Add successful request - consignmentOID " + dto.getConsignmentOid() + "; requestOID: "
                                + dto.getRequest().getOid() + "; archiveOID: " + dto.getOid());
                count++;
                adSuccessList.add(dto.getRequest().getTrackingRef());
                DeletionAccount deletionAccount = new DeletionAccount();
                deletionAccount.setAccountType(dto.getRequest().getAccountType());
                deletionAccount.setId(dto.getRequest().getAccountTypeId());
                adSuccessList.add(deletionAccount);
                // A non-zero accountDeleted value is reported as true.
                adSuccessList.add(Boolean.valueOf(dto.getRequest().getAccountDeleted() != 0));
                // if we have a list of archive data
                if (dto.getRequest().getArchives() != null && dto.getRequest().getArchives().equalsIgnoreCase("true")
                                && dto.getArchiveData() != null)
                {
                    try
                    {
                        log.trace("Parse and put archive date into the list...");
                        ArchiveData archiveData = XMLReader.readAccountDeletionArchiveDataElement(dto.getArchiveData());
                        adSuccessList.add(archiveData);
                    } 
                    catch (XMLException e)
                    {
                        // If parsing fails, the error is only logged and no ArchiveData is added
                        // for this entry.
                        log.error("Could not parse archive data: " + e);
                    }
                } 
                // if we do not have a list of archive data
                else
                {
                    // When there is no archive data, an empty ArchiveData is added so each
                    // successful entry still ends with an archive element.
                    adSuccessList.add(new ArchiveData());
                    log.trace("Enter buildJaxBAccountDeletionObject() No Archive data...");
                }
            } // if
            // Mark DTO object as already processed
            dto.setStates(3);
        } // for
        // At this point every DTO in the vector has been set to state 3, including those in states
        // other than 1 or 2.
        log.trace("Exit buildJaxBAccountDeletionObject()");
    } // buildJaxBAccountDeletionObject()

    /*************************************************************************************************************
     * Marshals the given object to an XML string. If an element tag is given, the output is wrapped in that
     * element; otherwise a line break is appended. The indent step is 4 when neither "startDocument" nor
     * "endDocument" is set, otherwise 2.
     *************************************************************************************************************/
    protected String convertToXml(Object objectToStore, String elementTag, boolean startDocument, boolean endDocument)
    {
        log.trace("Enter convertToXml()");
        Writer strWriter = new StringWriter();
        try
        {
            Marshaller marshaller = getJAXBContext().createMarshaller();
            // The output encoding comes from the "EncodingType" system property.
            marshaller.setProperty("jaxb.encoding", System.getProperty("EncodingType"));
            marshaller.setProperty(javax.xml.bind.Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
            DataWriter writer = new DataWriter(strWriter);
            writer.setIndentStep(2);
            // if indent required, // 4 leading spaces is assumed (for all sub
            // elements for this level)
            if (!startDocument && !endDocument)
            {
                writer.setIndentStep(4);
            } // if
            // open the wrapping element, if any
            if (elementTag != null)
            {
                // The wrapping start tag is written before the marshalled content, so the opening
                // tag comes first in the string.
                writer.startElement(elementTag);
            }
            if (objectToStore != null)
            {
                DocumentEventFilter filter = new DocumentEventFilter();
                filter.setContentHandler(writer);
                // the marshaller writes directly to the string writer
                marshaller.marshal(objectToStore, strWriter);
            } // if
            if (elementTag != null)
            {
                // close the wrapping element
                writer.endElement(elementTag);
            } // if
            else
            {
                // Without a wrapping tag, a line break follows the marshalled document.
                strWriter.write("\n");
            } // else
        } // try
        catch (JAXBException je)
        {
            String msg = "JAXBException caught generating results XML file " + filename;
            Message.alarm(msg + " : ", je);
            throw new RuntimeException(msg);
        }
        catch (SAXException se)
        {
            String msg = "SAXException caught generating results XML file " + filename;
            Message.alarm(msg + " : ", se);
            throw new RuntimeException(msg);
        }
        catch (IOException ioe)
        {
            String msg = "IOException caught generating results XML file " + filename;
            Message.alarm(msg + " : ", ioe);
            throw new RuntimeException(msg);
        }
        catch (Throwable e)
        {
            // Every failure is raised as an alarm and rethrown unchecked with the report filename.
            // The original cause is passed only to the alarm.
            String msg = "Error generating results XML file " + filename;
            Message.alarm(msg + " : ", e);
            throw new RuntimeException(msg);
        } // catch
        log.trace("Exit convertToXml()");
        return strWriter.toString();
    } // convertToXml()

    /******************************************************************
     * This method allows to cut out extra headers from element string. As a part for the element string can be added
     * by JAXB provider (2 headers etc.).
     * 
     * @param elementString
     *            XML representation of the object
     * @return report string without extra XML header
     ******************************************************************/
    public String cutAdditionalHeader(String elementString)
    {
        log.trace("Enter cutAdditionalHeader()");
        int startHeader = elementString.indexOf("<?xml version=");
        int endHeader = elementString.indexOf("?>");
        // If second header exists before root element starts
        if (endHeader != -1 && startHeader != -1 && startHeader != 0)
        {
            String elementAfterHeader = elementString.substring(endHeader + 2, elementString.length());
            String beforeHeader = elementString.substring(0, startHeader);
            // Report without header
            elementString = beforeHeader + elementAfterHeader;
        } // if
        // or if second header is placed before the first one
        else if (startHeader == 0)
        {
            // The declaration starts the string, so the "?>" and the one character after it are
            // removed. For example, "<?xml ...?>\n<a/>" becomes "<a/>".
            elementString = elementString.substring(endHeader + 3, elementString.length());
        } // else if
        // trims trailing newlines
        while (elementString.endsWith("\n"))
        {
            elementString = elementString.substring(0, elementString.length() - 1);
        } // while
        log.trace("Exit cutAdditionalHeader()");
        return elementString;
    } // cutAdditionalHeader

    /******************************************************************
     * stores specified String to file
     ******************************************************************/
    protected void storeToFile(String elementString)
    {
        log.trace("Enter storeToFile()");
        FileOutputStream fos = null;
        try
        {
            // The string must contain "<?xml version=" and "?>". If either is missing, an index is
            // -1 and substring throws StringIndexOutOfBoundsException.
            int startHeader = elementString.indexOf("<?xml version=");
            int endHeader = elementString.indexOf("?>");
            // Only the first declaration is kept. The rest of the string is passed through
            // cutAdditionalHeader to remove any later declaration.
            String firstHeader = elementString.substring(startHeader, endHeader + 2);
            String remainingString = elementString.substring(endHeader + 2, elementString.length());
            remainingString = cutAdditionalHeader(remainingString); // Some additional header removed
            elementString = firstHeader + remainingString;

            // The file is opened, and so truncated, only after the conversion to bytes and the
            // encryption have succeeded.
            // create byte object for encrypted data
            byte[] data = elementString.getBytes(EncryptionPropertiesUtils.getEncoding());
            if(EncryptionPropertiesUtils.isAccountDeletionOutboundFilesReportUseEncryption())
            {
                String keyAlias = EncryptionPropertiesUtils.getAccountDeletionOutboundFilesReportKeyAlias();
                // and now encrypting it
                data = EncryptionUtils.encrypt(data, keyAlias, EncryptionPropertiesUtils.getEncoding());
            }

            // and then writing it to file
            fos = new FileOutputStream(m_file.getAbsolutePath());
            fos.write(data);

        } catch (IOException ioe)
        {
            throw new RuntimeException("storeToFile():IOException during writing to file" + ioe.getMessage());
        } catch (EncryptionException ioe)
        {
            throw new RuntimeException("storeToFile():EncryptionException during writing to file" + ioe.getMessage());
        }
        finally
        {
            if(fos != null)
            {
                try
                {
                    fos.close();
                } catch (IOException e)
                {
                    // An exception thrown here replaces any exception already propagating from the
                    // try block.
                    throw new RuntimeException("Cannot close the file", e);
                }
            }
        }
        log.trace("Exit storeToFile()");
    } // storeToFile()

    private ObjectFactory getObjectFactory()
    {
        return objectFactory;
    }

    private JAXBContext getJAXBContext() throws JAXBException
    {
        // The context is built once per reporter instance from the generated schema package and
        // then reused by every convertToXml call.
        if (jaxbContext == null)
        {
            jaxbContext = JAXBContext.newInstance("com.evvalio.affinainterface.pma");
        } // if
        return jaxbContext;
    } // getJAXBContext()

    private void closeFile(FileWriter fw)
    {
        try
        {
            fw.flush();
            fw.close();
        } // try
        catch (IOException ioe)
        {
            String msg = "UploadConsignmentReporter.closeFile():IOException caught during closing of file ";
            Message.alarm(msg + " : ", ioe);
            throw new RuntimeException(msg);
        } // catch
    } // closeFile()
} // class
