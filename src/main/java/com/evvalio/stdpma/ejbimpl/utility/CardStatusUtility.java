package com.evvalio.stdpma.ejbimpl.utility;

import java.sql.Date;
import java.util.GregorianCalendar;

public class CardStatusUtility {

	/**
	 * Method toAmexChipStatus.
	 * 
	 * Provides conversion from one set of card status to another, using
	 * predefined constants
	 * 
	 * @param cardStatus
	 *            integer
	 * @param validFrom
	 *            start of validity, in milliseconds
	 * @param validTo
	 *            end of validity, in milliseconds
	 * @return integer amexCardStatus
	 */
	public static synchronized int toAmexChipStatus(int cardStatus,
			long validFrom, long validTo) {

		int amexStatus;

		switch (cardStatus) {

		// Only status 1 depends on the clock, so the same inputs can map to 4, 5 or 3 depending on
		// when this runs.
		case 1:
			Date currentDate = new Date(new GregorianCalendar().getTime()
					.getTime());

			// use the validity period to determine if active, expired or
			// prematurely issued
			if (currentDate.after(new Date(validTo))) {
				// Expiry is tested first, so a period whose end precedes its start still yields 4
				// once now is past validTo.
				amexStatus = 4;
			} else if (currentDate.before(new Date(validFrom))) {
				amexStatus = 5;
			} else {
				amexStatus = 3;
			}
			break;

		case 3:
			amexStatus = 2;
			break;

		// Every status other than 1 and 3, unknown values included, maps to 1.
		default:
			amexStatus = 1;
			break;

		}
		return amexStatus;
	}

	/**
	 * Method toPmaCardStatus.
	 * 
	 * Provides conversion from one set of card status to another, using
	 * predefined constants
	 * 
	 * @param amexStatus
	 *            integer
	 * @return integer P7CardStatus
	 */
	public static synchronized int toPmaCardStatus(int amexStatus) {
		int pmaStatus;

		if (amexStatus == 1) {
			pmaStatus = 2;
		} else if (amexStatus == 2) {
			pmaStatus = 3;
		} else {
			pmaStatus = 1;
		}
		return pmaStatus;
	}

}
