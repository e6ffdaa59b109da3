// Stand-in for the platform's JAXB PlasticNumberType: a card's plastic number (PAN) and its scope.
package com.evvalio.affinainterface.pma;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * {@code <PlasticNumber Id="..." Scope="..."/>}; written only.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PlasticNumberType")
public class PlasticNumberType
{
    @XmlAttribute(name = "Id")
    protected String id;
    @XmlAttribute(name = "Scope")
    protected String scope;

    /** Sets the plastic number. */
    public void setId(String value)
    {
        id = value;
    }

    /** Sets the scope. */
    public void setScope(String value)
    {
        scope = value;
    }
}
