// Stand-in for the platform's database configuration store: the unit of work configuration items are read from and written to.
package com.evvalio.standardinfrastructure.configmechanisms;

import org.eclipse.persistence.sessions.UnitOfWork;

public class DbStore
{
    private final UnitOfWork uow;

    /** A store over the given unit of work. */
    public DbStore(UnitOfWork uow)
    {
        this.uow = uow;
    }

    /** The store's unit of work. */
    public UnitOfWork getUnitOfWork()
    {
        return uow;
    }
}
