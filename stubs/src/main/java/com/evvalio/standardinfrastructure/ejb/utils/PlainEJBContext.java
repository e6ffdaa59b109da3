// Stand-in for the application server's EJBContext: the rollback-only mark of the transaction in progress, and what the stand-in container does not offer.
package com.evvalio.standardinfrastructure.ejb.utils;

import java.security.Identity;
import java.security.Principal;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import javax.ejb.EJBContext;
import javax.ejb.TimerService;
import javax.transaction.UserTransaction;

/**
 * What the contexts of the stand-in container share. setRollbackOnly marks the transaction in
 * progress (a business call or the delivery of a message) so that it is rolled back; outside one
 * it is an IllegalStateException, as with container-managed transactions. Security, timers,
 * bean-managed transactions and naming are not offered: those methods throw
 * IllegalStateException.
 */
public abstract class PlainEJBContext implements EJBContext
{
    private final String noTransaction;
    private boolean inTransaction;
    private boolean rollbackOnly;
    private final Map<String, Object> contextData = new HashMap<String, Object>();

    /**
     * @param noTransaction the message of the IllegalStateException outside a transaction
     */
    protected PlainEJBContext(String noTransaction)
    {
        this.noTransaction = noTransaction;
    }

    /** A transaction starts: it is not marked. */
    protected void beginTransaction()
    {
        inTransaction = true;
        rollbackOnly = false;
        contextData.clear();
    }

    /** The transaction has ended. */
    protected void endTransaction()
    {
        inTransaction = false;
    }

    /** {@inheritDoc} */
    public void setRollbackOnly()
    {
        checkInTransaction();
        rollbackOnly = true;
    }

    /** {@inheritDoc} */
    public boolean getRollbackOnly()
    {
        checkInTransaction();
        return rollbackOnly;
    }

    /** {@inheritDoc} */
    public Map<String, Object> getContextData()
    {
        return contextData;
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

    /**
     * @param what what the stand-in container does not offer
     * @return the IllegalStateException to throw
     */
    protected static IllegalStateException notOffered(String what)
    {
        return new IllegalStateException("The stand-in container does not offer " + what);
    }

    private void checkInTransaction()
    {
        if (!inTransaction)
        {
            throw new IllegalStateException(noTransaction);
        }
    }
}
