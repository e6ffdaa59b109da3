// Stand-in for the platform's DefaultMessageSendHome: the home of the DefaultMessageSend beans.
package com.evvalio.standardinfrastructure.ejb.messagebeans;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface DefaultMessageSendHome extends EJBHome
{
    /**
     * A sender onto the queue of the name the home is bound under.
     * @throws CreateException when no queue is set for that name
     */
    DefaultMessageSend create() throws CreateException, RemoteException;
}
