// Stand-in for the platform's SCIException: the secure crypto engine failed an operation.
package com.evvalio.standardinfrastructure.security;

public class SCIException extends Exception
{
    public SCIException(String message)
    {
        super(message);
    }
}
