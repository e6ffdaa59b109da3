// Stand-in for the application server's RMI-IIOP delegate: everything is in this process, so narrowing is a checked cast and nothing is exported.
package com.evvalio.host;

import java.rmi.NoSuchObjectException;
import java.rmi.Remote;
import java.rmi.RemoteException;

import javax.rmi.CORBA.PortableRemoteObjectDelegate;

public class LocalPortableRemoteObject implements PortableRemoteObjectDelegate
{
    /** The object as the class. */
    public Object narrow(Object narrowFrom, Class narrowTo) throws ClassCastException
    {
        return narrowFrom == null ? null : narrowTo.cast(narrowFrom);
    }

    public void exportObject(Remote obj) throws RemoteException
    {
    }

    public Remote toStub(Remote obj) throws NoSuchObjectException
    {
        return obj;
    }

    public void unexportObject(Remote obj) throws NoSuchObjectException
    {
    }

    public void connect(Remote target, Remote source) throws RemoteException
    {
    }
}
