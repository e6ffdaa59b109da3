// Stand-in for the platform's JAXB VersionType: a versioned item (product, card profile) by id and version.
package com.evvalio.affinainterface.pma;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * {@code <Product Id="..." Version="..."/>}: a leaf element, so the batch readers' element paths stay valid.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "VersionType")
public class VersionType
{
    @XmlAttribute(name = "Id", required = true)
    protected String id;
    @XmlAttribute(name = "Version")
    protected String version;

    /** The item id. */
    public String getId()
    {
        return id;
    }

    /** Sets the item id. */
    public void setId(String value)
    {
        id = value;
    }

    /** The item version. */
    public String getVersion()
    {
        return version;
    }

    /** Sets the item version. */
    public void setVersion(String value)
    {
        version = value;
    }
}
