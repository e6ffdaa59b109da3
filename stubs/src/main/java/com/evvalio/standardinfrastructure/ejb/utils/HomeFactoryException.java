// Stand-in for the platform's HomeFactoryException: an EJB home could not be found under the name given.
package com.evvalio.standardinfrastructure.ejb.utils;

public class HomeFactoryException extends Exception
{
    public HomeFactoryException(String message)
    {
        super(message);
    }
}
