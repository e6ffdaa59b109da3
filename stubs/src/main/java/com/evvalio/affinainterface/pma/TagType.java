// Stand-in for the platform's JAXB TagType: one EMV data item of a script, by tag, name and value.
package com.evvalio.affinainterface.pma;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * {@code <X><Tag/><Name/><Value/></X>}. Serializable, as part of the script status updates.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TagType", propOrder = { "tag", "name", "value" })
public class TagType implements Serializable
{
    @XmlElement(name = "Tag")
    protected String tag;
    @XmlElement(name = "Name")
    protected String name;
    @XmlElement(name = "Value")
    protected String value;

    /** The EMV tag. */
    public String getTag()
    {
        return tag;
    }

    /** Sets the EMV tag. */
    public void setTag(String value)
    {
        tag = value;
    }

    /** The item name. */
    public String getName()
    {
        return name;
    }

    /** Sets the item name. */
    public void setName(String value)
    {
        name = value;
    }

    /** The item value. */
    public String getValue()
    {
        return value;
    }

    /** Sets the item value. */
    public void setValue(String value)
    {
        this.value = value;
    }
}
