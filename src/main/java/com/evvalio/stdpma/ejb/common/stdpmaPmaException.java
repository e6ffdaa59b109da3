package com.evvalio.stdpma.ejb.common;

/**
 * This exception is generated when there is an error in the state or processing of the request.
 *
 */
public final class stdpmaPmaException extends Exception
{
    public static final long serialVersionUID = 9121641787126695310L;
    
    public    int     majorCode;
    public    int     minorCode;
    public    String  reason;

    /**
     * reasonString becomes both the exception message and the reason field. The code fields stay
     * public and mutable after construction.
     */
    public stdpmaPmaException(final int major, final int minor, final String reasonString)
    {
        super(reasonString);
        this.majorCode = major;
        this.minorCode = minor;
        this.reason    = reasonString;
    }
} // end stdpmaPmaException
