// Stand-in for the platform's JAXB TrackingReferenceType: a request's tracking reference, id and scope.
package com.evvalio.affinainterface.pma;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * {@code <TrackingReference Id="..." Scope="..."/>}.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TrackingReferenceType")
public class TrackingReferenceType
{
    @XmlAttribute(name = "Id", required = true)
    protected String id;
    @XmlAttribute(name = "Scope")
    protected String scope;

    /** The tracking reference itself. */
    public String getId()
    {
        return id;
    }

    /** Sets the tracking reference. */
    public void setId(String value)
    {
        id = value;
    }

    /** The scope the reference is unique in. */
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
