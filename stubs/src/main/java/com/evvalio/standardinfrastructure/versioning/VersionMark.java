// Stand-in for the platform's VersionMark: the version mark aggregate, stored in the row of the object that embeds it.
package com.evvalio.standardinfrastructure.versioning;

import com.evvalio.standardinfrastructure.multiissuer.Area;

public class VersionMark
{
    private String description;
    private String id;
    private String name;
    private String notes;
    private String owner;
    private Integer productionStatus;
    private String version;
    private Area area;
    private Configuration tl_configuration;

    /** The versioned object's id. */
    public String getId()
    {
        return id;
    }

    /** The versioned object's name. */
    public String getName()
    {
        return name;
    }

    /** The version. */
    public String getVersion()
    {
        return version;
    }

    /** The production status: 1 production, 0 test (also when unknown). */
    public int getProductionStatus()
    {
        return productionStatus == null ? 0 : productionStatus.intValue();
    }

    /** The area the versioned item belongs to. */
    public Area getArea()
    {
        return area;
    }
}
