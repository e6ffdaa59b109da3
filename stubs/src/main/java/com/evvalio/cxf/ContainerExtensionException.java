// Stand-in for the platform's ContainerExtensionException: a container extension failed in one of its steps.
package com.evvalio.cxf;

public class ContainerExtensionException extends Exception
{
    public ContainerExtensionException(String message)
    {
        super(message);
    }
}
