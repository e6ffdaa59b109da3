// Stand-in for the platform's ESP alert message service, the bean "cardSetup": puts a CardSetupAlert for the card on the queue of the EMV script slice, whose bean then sends the card's set-up requests to the ESP.
package net.acointe.affina.esp;

import com.evvalio.standardinfrastructure.database.SessionManagerTx;
import com.evvalio.standardinfrastructure.ejb.messagebeans.BeanMessageSender;
import com.evvalio.standardinfrastructure.ejb.messagebeans.MessageSendProperties;
import com.evvalio.standardinfrastructure.ejb.utils.BeanProperty;
import com.evvalio.standardinfrastructure.systemlogging.Message;

import org.eclipse.persistence.sessions.SessionEvent;
import org.eclipse.persistence.sessions.SessionEventAdapter;
import org.eclipse.persistence.sessions.UnitOfWork;

public class AffinaEspAlertMsgServiceImpl implements AffinaEspAlertMsgService
{
    /** The setting naming the queue the EMV script slice's bean listens on. */
    public static final String DESTINATION = "EMVScriptRequestSessionMessageDrivenBean.destination";

    /**
     * Sends a text message of JMS type CardSetupAlert whose body is the tracking reference onto the
     * queue the setting EMVScriptRequestSessionMessageDrivenBean.destination names, as a send in
     * the caller's transaction goes: once the thread's open unit of work commits (so the card's
     * set-up rows are there to be read), not when it is rolled back; at once when none is open.
     */
    public void sendCardSetupAlertMessage(final String trackingId) throws Exception
    {
        final UnitOfWork open = SessionManagerTx.currentUnitOfWork();
        if (open == null)
        {
            send(trackingId);
            return;
        }
        open.getEventManager().addListener(new SessionEventAdapter()
        {
            public void postCommitUnitOfWork(SessionEvent event)
            {
                open.getEventManager().removeListener(this);
                try
                {
                    send(trackingId);
                }
                catch (Exception e)
                {
                    Message.alarm("CARD SETUP ALERT : Tracking Id " + trackingId + " not sent", e);
                }
            }
        });
    }

    private static void send(String trackingId) throws Exception
    {
        String destination = BeanProperty.getString(DESTINATION);
        new BeanMessageSender(new MessageSendProperties(destination, "Queue", null, null)).sendMessage(trackingId, "CardSetupAlert", 0,
            null);
        Message.event("CARD SETUP ALERT : Tracking Id " + trackingId + " sent to " + destination);
    }
}
