// Stand-in for the platform's ContainerExtension: code a container runs when it initialises, once it has started and when it shuts down.
package com.evvalio.cxf;

/**
 * The container calls initialise first, then containerStarted once it is running, and shutDown
 * when it stops. A failure in any step is a ContainerExtensionException.
 */
public interface ContainerExtension
{
    /** Called before the container starts its own services. */
    void initialise() throws ContainerExtensionException;

    /** Called once the container has started. */
    void containerStarted() throws ContainerExtensionException;

    /** Called when the container shuts down. */
    void shutDown() throws ContainerExtensionException;
}
