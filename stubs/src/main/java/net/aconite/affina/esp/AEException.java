// Stand-in for the platform's AEException: a checked failure of an ESP service of the platform.
package net.aconite.affina.esp;

public class AEException extends Exception
{
    /** @param message what failed */
    public AEException(String message)
    {
        super(message);
    }
}
