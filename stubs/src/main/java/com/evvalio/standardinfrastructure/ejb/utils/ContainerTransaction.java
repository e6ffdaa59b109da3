// Stand-in for the application server's container-managed transaction around each call of a session bean: begin, then commit or roll back.
package com.evvalio.standardinfrastructure.ejb.utils;

import java.util.function.Consumer;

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

    /**
     * Hands the outcome of the transaction the call took part in to the bean's afterCompletion:
     * by default at once, with the call's own outcome. A transaction that the call joined (a
     * message-driven bean's, say) runs it when that transaction ends instead.
     * @param committed whether the call's own part committed
     * @param afterCompletion takes true when the transaction committed
     */
    default void afterCompletion(boolean committed, Consumer<Boolean> afterCompletion)
    {
        afterCompletion.accept(Boolean.valueOf(committed));
    }
}
