/*
 * Serializable reply carrying a stdpmaPmaException and an array of CertificateIdData, so one
 * lookup can return several certificate records.
 */
package com.evvalio.stdpma.ejb.query.methods;

import com.evvalio.stdpma.ejb.common.CertificateIdData;
import com.evvalio.stdpma.ejb.common.stdpmaPmaException;

import java.io.Serializable;

public class GetCertIdByPANAndExpirationReturn implements Serializable {
	public static final long serialVersionUID = -8854901553000918734L;

	public stdpmaPmaException possibleException;
	public CertificateIdData certificateIdData[];
}
