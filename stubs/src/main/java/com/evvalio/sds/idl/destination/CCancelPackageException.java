// Stand-in for the platform's CCancelPackageException: the delivery of the package was cancelled.
package com.evvalio.sds.idl.destination;

public class CCancelPackageException extends Exception
{
    public CCancelPackageException(String message)
    {
        super(message);
    }
}
