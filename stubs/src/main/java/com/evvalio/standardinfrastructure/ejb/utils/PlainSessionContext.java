// Stand-in for the application server's SessionContext: the bean's home and EJB object, and the rollback-only mark of the current call.
package com.evvalio.standardinfrastructure.ejb.utils;

import javax.ejb.EJBHome;
import javax.ejb.EJBLocalHome;
import javax.ejb.EJBLocalObject;
import javax.ejb.EJBObject;
import javax.ejb.SessionContext;
import javax.xml.rpc.handler.MessageContext;

/**
 * The context of one session bean made by a SessionBeanHome. setRollbackOnly marks the call in
 * progress so that it is rolled back; outside a call it is an IllegalStateException, as with
 * container-managed transactions. Security, timers, local views, bean-managed transactions and
 * naming are not offered: those methods throw IllegalStateException.
 */
class PlainSessionContext extends PlainEJBContext implements SessionContext
{
    private final EJBHome home;
    private EJBObject ejbObject;

    PlainSessionContext(EJBHome home)
    {
        super("No transaction outside a business call");
        this.home = home;
    }

    void setEJBObject(EJBObject ejbObject)
    {
        this.ejbObject = ejbObject;
    }

    /** A business call starts: its transaction is not marked. */
    void beginCall()
    {
        beginTransaction();
    }

    /** The business call has ended. */
    void endCall()
    {
        endTransaction();
    }

    /** {@inheritDoc} */
    public EJBObject getEJBObject()
    {
        return ejbObject;
    }

    /** {@inheritDoc} */
    public EJBHome getEJBHome()
    {
        return home;
    }

    /** {@inheritDoc} */
    public boolean wasCancelCalled()
    {
        return false;
    }

    /** {@inheritDoc} */
    public EJBLocalObject getEJBLocalObject()
    {
        throw notOffered("a local view");
    }

    /** {@inheritDoc} */
    public EJBLocalHome getEJBLocalHome()
    {
        throw notOffered("a local view");
    }

    /** {@inheritDoc} */
    public MessageContext getMessageContext()
    {
        throw notOffered("web service calls");
    }

    /** {@inheritDoc} */
    public <T> T getBusinessObject(Class<T> businessInterface)
    {
        throw notOffered("business interface views");
    }

    /** {@inheritDoc} */
    public Class getInvokedBusinessInterface()
    {
        throw notOffered("business interface views");
    }
}
