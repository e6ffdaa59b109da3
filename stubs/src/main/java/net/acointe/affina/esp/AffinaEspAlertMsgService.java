// Stand-in for the platform's ESP alert message service: tells the ESP that a card has been set up.
package net.acointe.affina.esp;

public interface AffinaEspAlertMsgService
{
    /**
     * Tells the ESP that the card of the request with the tracking reference given has been set up.
     */
    void sendCardSetupAlertMessage(String trackingId) throws Exception;
}
