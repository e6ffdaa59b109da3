// Stand-in for the platform's JAXB ExtensionRegistryDescriptor: the deployment descriptor of the project's plug-ins.
package com.evvalio.affinainterface.pma;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * {@code <ExtensionRegistryDescriptor>}: DataSource*, Builder*, Packager*, CardBroker*, each an
 * {@link ExtensionRegistryEntry}.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "dataSource", "builder", "packager", "cardBroker" })
@XmlRootElement(name = "ExtensionRegistryDescriptor")
public class ExtensionRegistryDescriptor
{
    @XmlElement(name = "DataSource")
    protected List<ExtensionRegistryEntry> dataSource;
    @XmlElement(name = "Builder")
    protected List<ExtensionRegistryEntry> builder;
    @XmlElement(name = "Packager")
    protected List<ExtensionRegistryEntry> packager;
    @XmlElement(name = "CardBroker")
    protected List<ExtensionRegistryEntry> cardBroker;

    /** The live list of data sources. */
    public List<ExtensionRegistryEntry> getDataSource()
    {
        if (dataSource == null)
        {
            dataSource = new ArrayList<ExtensionRegistryEntry>();
        }
        return dataSource;
    }

    /** The live list of builders. */
    public List<ExtensionRegistryEntry> getBuilder()
    {
        if (builder == null)
        {
            builder = new ArrayList<ExtensionRegistryEntry>();
        }
        return builder;
    }

    /** The live list of packagers. */
    public List<ExtensionRegistryEntry> getPackager()
    {
        if (packager == null)
        {
            packager = new ArrayList<ExtensionRegistryEntry>();
        }
        return packager;
    }

    /** The live list of card brokers. */
    public List<ExtensionRegistryEntry> getCardBroker()
    {
        if (cardBroker == null)
        {
            cardBroker = new ArrayList<ExtensionRegistryEntry>();
        }
        return cardBroker;
    }
}
