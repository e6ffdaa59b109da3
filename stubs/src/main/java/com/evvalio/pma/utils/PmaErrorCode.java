// Stand-in for the platform's PmaErrorCode: classifies a numeric error code into its major type.
package com.evvalio.pma.utils;

public class PmaErrorCode
{
    /** Negative codes are errors (type -1); zero and positive codes are not (type 0). */
    public static int getType(int errorCode)
    {
        return errorCode < 0 ? -1 : 0;
    }
}
