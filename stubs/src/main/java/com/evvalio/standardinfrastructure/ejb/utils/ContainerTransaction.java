// Stand-in for the application server's container-managed transaction around each call of a session bean: begin, then commit or roll back.
package com.evvalio.standardinfrastructure.ejb.utils;

/**
 * What the stand-in container does to the resources (the unit of work, say) around each
 * business call of a session bean. EJBHomeFactory.setContainerTransaction installs one; by
 * default nothing is done.
 */
public interface ContainerTransaction
{
    /** Called before the bean's afterBegin. */
    void begin() throws Exception;

    /** Called after the bean's beforeCompletion when the call succeeded and was not marked rollback-only. */
    void commit() throws Exception;

    /** Called when the call threw, was marked rollback-only, or its commit failed. */
    void rollback();
}
