// Stand-in for the platform's ProviderError: the persistent provider error, mapped to PROVIDER_ERRORS, with the attributes the mappings name.
package com.evvalio.pma.consignment;

import java.math.BigDecimal;

public class ProviderError
{
    private BigDecimal consignmentPrimaryKey;
    private String message;
    private BigDecimal primaryKey;
    private String type;

    /** The kind of error. */
    public String getType()
    {
        return type;
    }

    /** The error's message. */
    public String getMessage()
    {
        return message;
    }

    public ProviderError()
    {
    }

    /**
     * An error reading a record of the consignment.
     * @param consignmentPrimaryKey the consignment's key
     * @param type the error's code
     * @param message the error text
     */
    public ProviderError(BigDecimal consignmentPrimaryKey, String type, String message)
    {
        this.consignmentPrimaryKey = consignmentPrimaryKey;
        this.type = type;
        this.message = message;
    }
}
