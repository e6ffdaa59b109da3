// Stand-in for the platform's JAXB ExtensionRegistryEntry: one plug-in of the extension registry, by name and class.
package com.evvalio.affinainterface.pma;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * {@code <DataSource Name="..." Implementation="fully.qualified.Class"/>} (also Builder, Packager, CardBroker).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ExtensionRegistryEntry")
public class ExtensionRegistryEntry
{
    @XmlAttribute(name = "Name", required = true)
    protected String name;
    @XmlAttribute(name = "Implementation", required = true)
    protected String implementation;

    /** The name the plug-in is registered under. */
    public String getName()
    {
        return name;
    }

    /** The class that implements the plug-in. */
    public String getImplementation()
    {
        return implementation;
    }
}
