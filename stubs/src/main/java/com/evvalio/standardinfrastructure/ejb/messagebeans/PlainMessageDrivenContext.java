// Stand-in for the application server's MessageDrivenContext: the rollback-only mark of the message being processed.
package com.evvalio.standardinfrastructure.ejb.messagebeans;

import java.security.Identity;
import java.security.Principal;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import javax.ejb.EJBHome;
import javax.ejb.EJBLocalHome;
import javax.ejb.MessageDrivenContext;
import javax.ejb.TimerService;
import javax.transaction.UserTransaction;

/**
 * The context a MessageDrivenContainer gives each bean. setRollbackOnly marks the delivery in
 * progress so that it is rolled back; outside a delivery it is an IllegalStateException, as with
 * container-managed transactions. A message-driven bean has no home; security, timers,
 * bean-managed transactions and naming are not offered: those methods throw
 * IllegalStateException.
 */
class PlainMessageDrivenContext implements MessageDrivenContext
{
    private boolean inDelivery;
    private boolean rollbackOnly;
    private final Map<String, Object> contextData = new HashMap<String, Object>();

    /** A delivery starts: its transaction is not marked. */
    void beginDelivery()
    {
        inDelivery = true;
        rollbackOnly = false;
        contextData.clear();
    }

    /** The delivery has ended. */
    void endDelivery()
    {
        inDelivery = false;
    }

    /** {@inheritDoc} */
    public void setRollbackOnly()
    {
        checkInDelivery();
        rollbackOnly = true;
    }

    /** {@inheritDoc} */
    public boolean getRollbackOnly()
    {
        checkInDelivery();
        return rollbackOnly;
    }

    /** {@inheritDoc} */
    public Map<String, Object> getContextData()
    {
        return contextData;
    }

    /** {@inheritDoc} */
    public EJBHome getEJBHome()
    {
        throw notOffered("a home (message-driven beans have none)");
    }

    /** {@inheritDoc} */
    public EJBLocalHome getEJBLocalHome()
    {
        throw notOffered("a home (message-driven beans have none)");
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

    private void checkInDelivery()
    {
        if (!inDelivery)
        {
            throw new IllegalStateException("No transaction outside the delivery of a message");
        }
    }

    private static IllegalStateException notOffered(String what)
    {
        return new IllegalStateException("The stand-in container does not offer " + what);
    }
}
