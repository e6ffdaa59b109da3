// Stand-in for the application server's MessageDrivenContext: the rollback-only mark of the message being processed.
package com.evvalio.standardinfrastructure.ejb.messagebeans;

import javax.ejb.EJBHome;
import javax.ejb.EJBLocalHome;
import javax.ejb.MessageDrivenContext;

import com.evvalio.standardinfrastructure.ejb.utils.PlainEJBContext;

/**
 * The context a MessageDrivenContainer gives each bean. setRollbackOnly marks the delivery in
 * progress so that it is rolled back; outside a delivery it is an IllegalStateException, as with
 * container-managed transactions. A message-driven bean has no home; security, timers,
 * bean-managed transactions and naming are not offered: those methods throw
 * IllegalStateException.
 */
class PlainMessageDrivenContext extends PlainEJBContext implements MessageDrivenContext
{
    PlainMessageDrivenContext()
    {
        super("No transaction outside the delivery of a message");
    }

    /** A delivery starts: its transaction is not marked. */
    void beginDelivery()
    {
        beginTransaction();
    }

    /** The delivery has ended. */
    void endDelivery()
    {
        endTransaction();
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
}
