// Stand-in for the platform's JAXB BureauType: the bureau that produces the cards, named by id and scope.
package com.evvalio.affinainterface.pma;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * {@code <Bureau Id="..." Scope="..."/>}: a leaf element, so the batch readers' element paths stay valid.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BureauType")
public class BureauType
{
    @XmlAttribute(name = "Id", required = true)
    protected String id;
    @XmlAttribute(name = "Scope", required = true)
    protected String scope;

    /** The bureau id. */
    public String getId()
    {
        return id;
    }

    /** Sets the bureau id. */
    public void setId(String value)
    {
        id = value;
    }

    /** The scope of the bureau. */
    public String getScope()
    {
        return scope;
    }

    /** Sets the scope of the bureau. */
    public void setScope(String value)
    {
        scope = value;
    }
}
