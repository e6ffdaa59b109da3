// Stand-in for the platform's ESP alert message service, the bean "cardSetup": the ESP exchange is not rebuilt here, so the alert goes to the system log.
package net.acointe.affina.esp;

import com.evvalio.standardinfrastructure.systemlogging.Message;

public class AffinaEspAlertMsgServiceImpl implements AffinaEspAlertMsgService
{
    /** Writes the card set-up alert for the tracking reference to the system log. */
    public void sendCardSetupAlertMessage(String trackingId)
    {
        Message.event("CARD SETUP ALERT : Tracking Id " + trackingId);
    }
}
