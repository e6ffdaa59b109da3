// Stand-in for the platform's JAXB VersionReportType: a versioned item as the query responses report it.
package com.evvalio.affinainterface.pma;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Id, Name, Scope and Version as child elements. The QAO response carries no attributes at all, because the
 * writer strips attribute-like text from it.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "VersionReportType", propOrder = { "id", "name", "scope", "version" })
public class VersionReportType
{
    @XmlElement(name = "Id")
    protected String id;
    @XmlElement(name = "Name")
    protected String name;
    @XmlElement(name = "Scope")
    protected String scope;
    @XmlElement(name = "Version")
    protected String version;

    /** Sets the item id. */
    public void setId(String value)
    {
        id = value;
    }

    /** Sets the item name. */
    public void setName(String value)
    {
        name = value;
    }

    /** Sets the scope. */
    public void setScope(String value)
    {
        scope = value;
    }

    /** Sets the version. */
    public void setVersion(String value)
    {
        version = value;
    }
}
