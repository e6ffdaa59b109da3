// Stand-in for the platform's JAXB UserType: the user who makes a request, with the roles the user acts in.
package com.evvalio.affinainterface.pma;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * {@code <User Id="..." Scope="..."><Role Id="..." Scope="..."/>*</User>}.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UserType", propOrder = { "role" })
public class UserType
{
    @XmlElement(name = "Role")
    protected List<UserType.Role> role;
    @XmlAttribute(name = "Id", required = true)
    protected String id;
    @XmlAttribute(name = "Scope", required = true)
    protected String scope;

    /** The user id. */
    public String getId()
    {
        return id;
    }

    /** Sets the user id. */
    public void setId(String value)
    {
        id = value;
    }

    /** The scope of the user. */
    public String getScope()
    {
        return scope;
    }

    /** Sets the scope of the user. */
    public void setScope(String value)
    {
        scope = value;
    }

    /** The live list of the user's roles. */
    public List<UserType.Role> getRole()
    {
        if (role == null)
        {
            role = new ArrayList<UserType.Role>();
        }
        return role;
    }

    /**
     * {@code <Role Id="..." Scope="..."/>}.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class Role
    {
        @XmlAttribute(name = "Id", required = true)
        protected String id;
        @XmlAttribute(name = "Scope", required = true)
        protected String scope;

        /** The role id. */
        public String getId()
        {
            return id;
        }

        /** The scope of the role. */
        public String getScope()
        {
            return scope;
        }
    }
}
