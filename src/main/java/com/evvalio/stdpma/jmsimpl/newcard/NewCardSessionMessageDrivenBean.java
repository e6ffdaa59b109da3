/*
 * Receives new card job messages from a JMS queue and forwards them to the NewCardManager session
 * bean. processReceivedMessage accepts text or bytes messages and decrypts bytes bodies. It then
 * dispatches on the JMS type: CreateCardsFileAlert, RenewCardsFileAlert and ReplaceCardsFileAlert
 * carry a file reference that must name a file, and SingleRequest carries a whole card request.
 * Each process method calls the bean, which getNewCardBean looks up and caches on first use.
 * Unreadable or unrecognised messages are alarmed and consumed, while bean lookup, creation and
 * most remote failures are rethrown.
 */
package com.evvalio.stdpma.jmsimpl.newcard;

import com.evvalio.standardinfrastructure.ejb.messagebeans.SessionMessageDrivenBean;
import com.evvalio.standardinfrastructure.ejb.utils.EJBHomeFactory;
import com.evvalio.standardinfrastructure.ejb.utils.HomeFactoryException;
import com.evvalio.standardinfrastructure.ejb.utils.MessageDisplay;
import com.evvalio.standardinfrastructure.utilities.encryption.EncryptionUtils;
import com.evvalio.stdpma.XMLException;
import com.evvalio.stdpma.XMLReader;
import com.evvalio.stdpma.data.common.FileReference;
import com.evvalio.stdpma.data.issuer.SingleCardRequest;
import com.evvalio.stdpma.ejb.newcard.NewCardManagerBusiness;
import com.evvalio.stdpma.ejb.newcard.NewCardManagerHome;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.jms.BytesMessage;
import javax.jms.Message;
import javax.jms.MessageFormatException;
import javax.jms.TextMessage;

import org.apache.log4j.Logger;

/**
 * NewCardSessionMessageDrivenBean class extend SessionMessageDrivenBean which will receive the
 * new card job requests
 * This class represents a number of queue listeners designed to accept incoming NewCard, Renew and Replace Request files
 */

public class NewCardSessionMessageDrivenBean extends SessionMessageDrivenBean
{
 private static final Logger logger = Logger.getLogger(NewCardSessionMessageDrivenBean.class);
 /**
  * Cached bean reference, created by getNewCardBean on first use.
  */
 private NewCardManagerBusiness newcardbean = null;

 /**
  * Home name used for the lookup and in the alarm texts.
  */
 private static String NewCardEJBHome = "ejb/NewCardManager";

  /**
   * Returning normally means the message has been dealt with, even when it was only alarmed; the
   * rethrown exceptions leave this method for the superclass to handle.
   */
  public void processReceivedMessage(Message message) throws Exception
  {
    try{
        String mess_string = null;
        // The full message dump is built only when trace is enabled; otherwise only the message id
        // is logged.
        if(logger.isTraceEnabled())
             mess_string = MessageDisplay.stringifyJMSMessage(message);
        else
             mess_string = "JMS Message Id : "+message.getJMSMessageID();
        logger.info("JMS Message received : "+ mess_string);
        // Any other JMS message kind is alarmed and dropped before its body is read.
        if (!(message instanceof TextMessage) && !(message instanceof BytesMessage))
        {
          alarm("Invalid JMS Message received  : " + MessageDisplay.stringifyJMSMessage(message));
          return;
        }

        String messagetext = "";

        // Decrypt the message
        if (message instanceof BytesMessage) {
                try {
                        BytesMessage bytesMessage = (BytesMessage) message;
                        // reset puts the body in read mode at its start, so the whole payload is
                        // read into an array sized from getBodyLength.
                        bytesMessage.reset();
                        byte[] bytes = new byte[(int) bytesMessage.getBodyLength()];
                        bytesMessage.readBytes(bytes);
                        messagetext = new String(EncryptionUtils
                                        .decrypt(bytes));
                } catch (Exception e) {
                        // A bytes body that cannot be decrypted is alarmed and consumed rather
                        // than rethrown.
                        alarm("Invalid JMS Message received : Failure to decrypt JMS Message Text: "
                                        + MessageDisplay
                                                        .stringifyJMSMessage(message));
                        logger.error("Failed to decrypt New Card request", e);
                        return;
                }
        }

        if (message instanceof TextMessage) {
                TextMessage textmessage = (TextMessage) message;
                messagetext = textmessage.getText();
        }

        // The message type selects the handler; a null type falls through to the unrecognised-type
        // alarm.
        String messagetype = message.getJMSType();
        String correlationID = message.getJMSCorrelationID();
        // Without a correlation id, the JMS message id is used in its place, so the manager bean
        // always receives one.
        if (correlationID == null)
        {
          correlationID = message.getJMSMessageID();
        }
        if (logger.isTraceEnabled())
          logger.trace("Message Text : \n" + messagetext);
        String messagesrc = null;
        // The source name is the destination's toString, or null when the message has no
        // destination.
        if (message.getJMSDestination() != null)
        {
          messagesrc = message.getJMSDestination().toString();
        }
	    try
	    {
                FileReference fileref = null;
		// Type names are compared ignoring case, so createcardsfilealert also matches.
		if (messagetype != null && messagetype.equalsIgnoreCase("CreateCardsFileAlert"))
                {
                        logger.trace("Handle "+messagetype);
                        fileref = XMLReader.readCreateCardsFileAlert(messagetext);
                        // A file alert whose reference has no filename is alarmed and consumed.
                        if (validateFileReference(fileref))
                        {
                                processCreate(fileref, messagesrc, message.getJMSPriority(), correlationID);
                                return;
                        }
                        alarm("Invalid JMS Message received : 'FileName' Not Specified : JMS Message Received : "+MessageDisplay.stringifyJMSMessage(message));
                        return;
                }

		if (messagetype != null && messagetype.equalsIgnoreCase("RenewCardsFileAlert"))
                {
                        fileref = XMLReader.readRenewCardsFileAlert(messagetext);
                        if (validateFileReference(fileref))
                        {
                                processRenew(fileref, messagesrc, message.getJMSPriority(), correlationID);
                                return;
                        }
                        alarm("Invalid JMS Message received : 'FileName' Not Specified : JMS Message Received : "+MessageDisplay.stringifyJMSMessage(message));
                        return;
                }

		if (messagetype != null && messagetype.equalsIgnoreCase("ReplaceCardsFileAlert"))
                {
                        fileref = XMLReader.readReplaceCardsFileAlert(messagetext);
                        if (validateFileReference(fileref))
                        {
                                processReplace(fileref, messagesrc, message.getJMSPriority(), correlationID);
                                return;
                        }
                        alarm("Invalid JMS Message received : 'FileName' Not Specified : JMS Message Received : "+MessageDisplay.stringifyJMSMessage(message));
                        return;
                }

                if (messagetype != null && messagetype.equalsIgnoreCase("SingleRequest"))
                {
                  // No filename check here: the request XML is passed on whole, together with its
                  // parsed fields.
                  SingleCardRequest cardRequest = XMLReader.readSingleRequest(messagetext);
                  processSingleRequest(messagesrc, cardRequest, messagetext, message.getJMSPriority(), correlationID);
                  return;
                }


                alarm("Invalid JMS Message received : Unrecognised Message Type : JMS Message Received : "+MessageDisplay.stringifyJMSMessage(message));
                return;
	    }
	    
	    catch (XMLException xmlex)
	    {
		// XML that cannot be parsed is consumed with an alarm instead of being rethrown.
		alarm("Invalid JMS Message received : Failure Reading JMS Message Text XML : "+xmlex.getMessage()+" : JMS Message Received : "+MessageDisplay.stringifyJMSMessage(message));
		return;
	    }
	    catch (HomeFactoryException hfe)
	    {
		// Lookup and create failures of the manager bean are alarmed and then rethrown out of the
		// method.
		alarm("Error locating the NewCardManagerBean Home Interface '"+NewCardEJBHome+"' Reason : " + hfe.getMessage(), hfe);
                throw hfe;
	    }
	    catch (CreateException ce)
	    {
		alarm("Error creating a NewCardManagerBean instance '"+NewCardEJBHome+"' Reason : " + ce.getMessage(), ce);
                throw ce;
	    }
	    catch (RemoteException re)
	    {
		//No reconnection is forced for:
		//ORA-00020: maximum number of processes (<x>) exceeded
		if (re.getMessage().indexOf("ORA-00020") > -1)
		{
			// For ORA-00020 the method returns normally, consuming the message with no alarm or
			// rethrow.
			return;
		} else {
		    // Any other remote failure is traced, alarmed and rethrown.
		    com.evvalio.standardinfrastructure.systemlogging.Message.trace("Error invoking the NewCardManagerBean instance '"+NewCardEJBHome+"' Reason : " + re.getMessage());
		    com.evvalio.standardinfrastructure.systemlogging.Message.alarm("Attempting to reconnect Database");
		    throw re;
		}
	    }
        } catch (MessageFormatException je) {
          // Sits outside the inner try, so it also catches a MessageFormatException raised while
          // reading the headers or the text body.
          alarm("Unable to deserialize Message, so consuming the improperly formatted message...");
          //Swallow this message, otherwise it gets stuck in the queue
          return;
        }
  }

  /**
   * Accepts a reference only when its filename is present and not empty.
   */
  private boolean validateFileReference(FileReference fileref)
  {
      return (fileref.filename != null && !fileref.filename.equalsIgnoreCase(""));
  }

  /**
   * Prefixes every alarm with this bean's queue name, taken from the superclass.
   */
  private String getTraceHeader()
  {
    return "ISSUECARD MESSAGE DRIVEN BEAN ("+this.getQueueName()+") : ";
  }

  /**
   * Passes the source, file name, file type, JMS priority and correlation id to the manager bean's
   * create handler; processRenew and processReplace do the same for their operations.
   */
  private void processCreate(FileReference alert, String src_id, int priority, String correlationID) throws Exception
  {
	getNewCardBean().createCardsFileAlert(src_id, alert.filename, alert.filetype, priority, correlationID);
  }

  private void processRenew(FileReference alert, String src_id, int priority, String correlationID) throws Exception
  {
	getNewCardBean().renewCardsFileAlert(src_id, alert.filename, alert.filetype, priority, correlationID);
  }

  private void processReplace(FileReference alert, String src_id, int priority, String correlationID) throws Exception
  {
	getNewCardBean().replaceCardsFileAlert(src_id, alert.filename, alert.filetype, priority, correlationID);
  }

  /**
   * A single request has no file, so a file name is built from the string form of the tracking
   * reference plus .xml, and the source is prefixed with SingleCardRequest. For example, reference
   * T1 arriving from queue Q gives file T1.xml and source SingleCardRequest Q.
   */
  private void processSingleRequest(String src_id, SingleCardRequest cardRequest, String msgtxt, int priority, String correlationID) throws Exception
  {
    String fileName = cardRequest.trackingreference+".xml";
    getNewCardBean().processSingleRequest("SingleCardRequest " + src_id, fileName,
        cardRequest.requestType,
        msgtxt, priority, correlationID);
  }

  /**
   * Looks up the home and creates the bean once per instance; a failure leaves the field null, so
   * the next message tries again.
   */
  private NewCardManagerBusiness getNewCardBean() throws Exception
  {
    if (newcardbean == null)
    {
    	NewCardManagerHome home = (NewCardManagerHome)EJBHomeFactory.getFactory().lookUpHome(NewCardManagerHome.class, NewCardEJBHome);
        newcardbean = home.create();
    }
    return newcardbean;
  }

  /**
   * Raises a system alarm prefixed with the trace header; the overload below also passes the
   * throwable.
   */
  private void alarm(String message)
  {
  	com.evvalio.standardinfrastructure.systemlogging.Message.alarm(getTraceHeader() + message);
  }

  private void alarm(String message, Throwable t)
  {
  	com.evvalio.standardinfrastructure.systemlogging.Message.alarm(getTraceHeader() + message, t);
  }

   private void event(String message)
  {
  	com.evvalio.standardinfrastructure.systemlogging.Message.event(getTraceHeader() + message);
  }

}
