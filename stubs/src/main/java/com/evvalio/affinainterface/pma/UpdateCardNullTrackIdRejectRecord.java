// Stand-in for the platform's JAXB UpdateCardNullTrackIdRejectRecord: a refused card update that had no tracking reference.
package com.evvalio.affinainterface.pma;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * {@code <UpdateCardNullTrackIdRejectRecord><Email/><Rejection>...</Rejection></UpdateCardNullTrackIdRejectRecord>}.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "email", "rejection" })
@XmlRootElement(name = "UpdateCardNullTrackIdRejectRecord")
public class UpdateCardNullTrackIdRejectRecord
{
    @XmlElement(name = "Email")
    protected String email;
    @XmlElement(name = "Rejection", required = true)
    protected RejectionType rejection;

    /** Sets the e-mail address the request gave. */
    public void setEmail(String value)
    {
        email = value;
    }

    /** Sets why the request was refused. */
    public void setRejection(RejectionType value)
    {
        rejection = value;
    }
}
