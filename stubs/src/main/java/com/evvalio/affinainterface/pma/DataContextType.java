// Stand-in for the platform's JAXB DataContextType: a data context named by id and scope, carried as attributes.
package com.evvalio.affinainterface.pma;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * {@code <DataContext Id="..." Scope="..."/>}: a leaf element, so the batch readers' element paths stay valid.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DataContextType")
public class DataContextType
{
    @XmlAttribute(name = "Id", required = true)
    protected String id;
    @XmlAttribute(name = "Scope", required = true)
    protected String scope;

    /** The data context id. */
    public String getId()
    {
        return id;
    }

    /** Sets the data context id. */
    public void setId(String value)
    {
        id = value;
    }

    /** The scope the data context belongs to. */
    public String getScope()
    {
        return scope;
    }

    /** Sets the scope. */
    public void setScope(String value)
    {
        scope = value;
    }
}
