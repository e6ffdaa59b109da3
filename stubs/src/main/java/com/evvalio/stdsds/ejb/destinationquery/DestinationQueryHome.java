// Stand-in for the secure delivery system's DestinationQueryHome: the home of its destination query bean.
package com.evvalio.stdsds.ejb.destinationquery;

import java.rmi.RemoteException;
import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface DestinationQueryHome extends EJBHome
{
    /** A destination query bean. */
    DestinationQuery create() throws RemoteException, CreateException;
}
