// Stand-in for the platform's BlobSecurityDataBean: the configuration value of a blob security data item, as hex text.
package com.evvalio.standardinfrastructure.configbeans;

public class BlobSecurityDataBean
{
    private final String value;

    /** A bean holding the given hex text. */
    public BlobSecurityDataBean(String value)
    {
        this.value = value;
    }

    /** The item's value, as hex text. */
    public String getValue()
    {
        return value;
    }
}
