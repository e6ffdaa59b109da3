// Stand-in for the platform's JAXB NVPType: a named data item with its value and the value's encoding.
package com.evvalio.affinainterface.pma;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * {@code <CardPersonalisationData Name="..." Value="..." Encoding="None"/>}: a leaf element, so the batch
 * readers' element paths stay valid. The encoding is optional.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NVPType")
public class NVPType
{
    @XmlAttribute(name = "Name", required = true)
    protected String name;
    @XmlAttribute(name = "Value")
    protected String value;
    @XmlAttribute(name = "Encoding")
    protected EncodingType encoding;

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

    /** The encoding of the value, or null when none is given. */
    public EncodingType getEncoding()
    {
        return encoding;
    }

    /** Sets the encoding of the value. */
    public void setEncoding(EncodingType value)
    {
        encoding = value;
    }
}
