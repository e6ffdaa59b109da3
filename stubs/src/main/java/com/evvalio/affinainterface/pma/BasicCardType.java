// Stand-in for the platform's JAXB BasicCardType: a card's id and scope with its chip status.
package com.evvalio.affinainterface.pma;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * {@code <CardIdentifier Id="..." Scope="..." ChipStatus="Active"/>}; written only.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BasicCardType")
public class BasicCardType
{
    @XmlAttribute(name = "Id")
    protected String id;
    @XmlAttribute(name = "Scope")
    protected String scope;
    @XmlAttribute(name = "ChipStatus")
    protected ChipStatusType chipStatus;

    /** Sets the card id. */
    public void setId(String value)
    {
        id = value;
    }

    /** Sets the scope. */
    public void setScope(String value)
    {
        scope = value;
    }

    /** Sets the chip status. */
    public void setChipStatus(ChipStatusType value)
    {
        chipStatus = value;
    }
}
