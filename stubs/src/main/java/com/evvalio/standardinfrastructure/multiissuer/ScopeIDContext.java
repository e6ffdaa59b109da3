// Stand-in for the platform's ScopeIDContext: a reference "scope:id" to an item in a scope, or a bare id in no particular scope.
package com.evvalio.standardinfrastructure.multiissuer;

import org.eclipse.persistence.sessions.UnitOfWork;

public class ScopeIDContext
{
    private final String scopeName;
    private final String id;

    /**
     * @param uow the unit of work the scope is looked up in
     * @param reference "scope:id", or the id alone
     */
    public ScopeIDContext(UnitOfWork uow, String reference)
    {
        int colon = reference == null ? -1 : reference.indexOf(':');
        this.scopeName = colon < 0 ? null : reference.substring(0, colon);
        this.id = colon < 0 ? reference : reference.substring(colon + 1);
    }

    /** The id part of the reference. */
    public String getID()
    {
        return id;
    }

    /**
     * The scope part of the reference, or null when it names none.
     * @throws ScopeNotFoundException when the scope it names does not exist
     */
    public Scope getScope(UnitOfWork uow) throws ScopeNotFoundException
    {
        return scopeName == null ? null : Scope.locate(uow, scopeName);
    }
}
