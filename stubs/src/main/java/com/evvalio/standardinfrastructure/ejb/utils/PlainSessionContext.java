// Stand-in for the application server's SessionContext: the bean's home and EJB object, and the rollback-only mark of the current call.
package com.evvalio.standardinfrastructure.ejb.utils;

import java.security.Identity;
import java.security.Principal;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import javax.ejb.EJBHome;
import javax.ejb.EJBLocalHome;
import javax.ejb.EJBLocalObject;
import javax.ejb.EJBObject;
import javax.ejb.SessionContext;
import javax.ejb.TimerService;
import javax.transaction.UserTransaction;
import javax.xml.rpc.handler.MessageContext;

/**
 * The context of one session bean made by a SessionBeanHome. setRollbackOnly marks the call in
 * progress so that it is rolled back; outside a call it is an IllegalStateException, as with
 * container-managed transactions. Security, timers, local views, bean-managed transactions and
 * naming are not offered: those methods throw IllegalStateException.
 */
class PlainSessionContext implements SessionContext
{
    private final EJBHome home;
    private EJBObject ejbObject;
    private boolean inCall;
    private boolean rollbackOnly;
    private final Map<String, Object> contextData = new HashMap<String, Object>();

    PlainSessionContext(EJBHome home)
    {
        this.home = home;
    }

    void setEJBObject(EJBObject ejbObject)
    {
        this.ejbObject = ejbObject;
    }

    /** A business call starts: its transaction is not marked. */
    void beginCall()
    {
        inCall = true;
        rollbackOnly = false;
        contextData.clear();
    }

    /** The business call has ended. */
    void endCall()
    {
        inCall = false;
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
    public void setRollbackOnly()
    {
        checkInCall();
        rollbackOnly = true;
    }

    /** {@inheritDoc} */
    public boolean getRollbackOnly()
    {
        checkInCall();
        return rollbackOnly;
    }

    /** {@inheritDoc} */
    public Map<String, Object> getContextData()
    {
        return contextData;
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

    /** {@inheritDoc} */
    public Properties getEnvironment()
    {
        throw notOffered("the bean environment (BeanProperty reads the options)");
    }

    /** {@inheritDoc} */
    @SuppressWarnings("removal")
    public Identity getCallerIdentity()
    {
        throw notOffered("security");
    }

    /** {@inheritDoc} */
    public Principal getCallerPrincipal()
    {
        throw notOffered("security");
    }

    /** {@inheritDoc} */
    @SuppressWarnings("removal")
    public boolean isCallerInRole(Identity role)
    {
        throw notOffered("security");
    }

    /** {@inheritDoc} */
    public boolean isCallerInRole(String roleName)
    {
        throw notOffered("security");
    }

    /** {@inheritDoc} */
    public UserTransaction getUserTransaction()
    {
        throw notOffered("bean-managed transactions");
    }

    /** {@inheritDoc} */
    public TimerService getTimerService()
    {
        throw notOffered("timers");
    }

    /** {@inheritDoc} */
    public Object lookup(String name)
    {
        throw notOffered("naming (EJBHomeFactory binds the homes)");
    }

    private void checkInCall()
    {
        if (!inCall)
        {
            throw new IllegalStateException("No transaction outside a business call");
        }
    }

    private static IllegalStateException notOffered(String what)
    {
        return new IllegalStateException("The stand-in container does not offer " + what);
    }
}
