// Stand-in for the platform's NonUniqueTrackingNumberException: a request with the tracking reference already exists in the scope.
package com.evvalio.pma.request;

public class NonUniqueTrackingNumberException extends RequestCreationException
{
    public NonUniqueTrackingNumberException(String message)
    {
        super(-10302, message);
    }
}
