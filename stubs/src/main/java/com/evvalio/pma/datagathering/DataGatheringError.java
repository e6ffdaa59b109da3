// Stand-in for the platform's DataGatheringError: the data gathering error aggregate, stored in the row of the object that embeds it.
package com.evvalio.pma.datagathering;

public class DataGatheringError
{
    private String description;
    private Integer majorCode;
    private Integer minorCode;
}
