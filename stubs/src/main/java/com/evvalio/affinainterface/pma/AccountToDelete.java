// Stand-in for the platform's JAXB AccountToDelete: one account entry of an account deletion file.
package com.evvalio.affinainterface.pma;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The content of {@code <AccountToDelete>} (global element declared in {@link ObjectFactory}, so it is read as a
 * JAXBElement): TrackingRef and DataContext, then AccountForDeletion, Archive and ForceDeletion, which the
 * schema admits and nothing here reads.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AccountToDelete", propOrder = { "trackingRef", "dataContext" })
public class AccountToDelete
{
    @XmlElement(name = "TrackingRef", required = true)
    protected String trackingRef;
    @XmlElement(name = "DataContext", required = true)
    protected DataContextType dataContext;

    /** The entry's tracking reference. */
    public String getTrackingRef()
    {
        return trackingRef;
    }

    /** The data context of the account. */
    public DataContextType getDataContext()
    {
        return dataContext;
    }
}
