// Stand-in for the platform's Consignment: the consignment interface, which the descriptors and mappings name.
package com.evvalio.pma.consignment;

import com.evvalio.standardinfrastructure.multiissuer.Area;
import java.math.BigDecimal;

public interface Consignment
{
    /** The consignment's key. */
    BigDecimal getPrimaryKey();

    /** The area the consignment belongs to. */
    Area getArea();

    /** The source of the consignment's requests (file or single request). */
    String getRequestSourceID();

    /** The server that owns the consignment's workflow. */
    Integer getOwnerId();

    /** Requests in the consignment's file. */
    int getProvidedRequestsCount();

    /** Requests created. */
    int getCreatedRequestsCount();

    /** Requests validated. */
    int getValidatedRequestsCount();

    /** Requests that ended successfully. */
    int getSuccessfulRequestsCount();

    /** Requests that ended in failure. */
    int getFailedRequestsCount();

    /** Whether the consignment has completed. */
    boolean isComplete();

    /** Whether the consignment stopped on an error that ends it. */
    boolean hasTerminalError();

    /** Whether all requests are created and the consignment waits for them to end. */
    boolean isWaiting();
}
