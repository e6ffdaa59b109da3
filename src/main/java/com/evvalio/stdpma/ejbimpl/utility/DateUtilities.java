package com.evvalio.stdpma.ejbimpl.utility;

import com.evvalio.stdpma.ejb.common.CardDate;
import com.evvalio.stdpma.ejb.common.EmbossedPeriod;
import com.evvalio.stdpma.ejb.common.Period;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class DateUtilities {

	/**
	 * Method createEmbossedPeriod.
	 * 
	 * @param dateFrom
	 *            date, in milliseconds
	 * @param dateTo
	 *            date, in milliseconds
	 */
	public static EmbossedPeriod createEmbossedPeriod(long dateFrom,
			long dateTo) {
		EmbossedPeriod ep = new EmbossedPeriod();
		ep.from = createCardDate(dateFrom);
		ep.to = createCardDate(dateTo);
		return ep;
	}

	/**
	 * Method createCardDate.
	 * 
	 * @param date
	 *            milliseconds in long value
	 * @return CardDate
	 */
	public static CardDate createCardDate(long dateMillis) {
		return createCardDate(new Date(dateMillis));
	}

	/**
	 * Method createCardDate.
	 * 
	 * @param date
	 *            represented as <code>Date</code> POJO
	 * @return CardDate
	 */
	public static CardDate createCardDate(Date date) {
		CardDate cd = new CardDate();
		// Uses the default time zone, so an instant near a month boundary can fall in a different
		// month on servers set to another zone.
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		// Calendar months are zero-based, hence the +1: March is 2, stored as "03".
		cd.month = createCardDatePart(c.get(Calendar.MONTH) + 1);
		cd.year = createCardDatePart(c.get(Calendar.YEAR));
		return cd;
	}

	/**
	 * Method createCardDate.
	 * 
	 * @param month
	 *            number as string
	 * @param year
	 *            number as string
	 * @return CardDate
	 */
	public static CardDate createCardDate(String month, String year) {
		CardDate cd = new CardDate();
		// Card date only takes last two digits of year
		cd.month = createCardDatePart(Integer.parseInt(month));
		// parseInt throws NumberFormatException on null or non-numeric input.
		cd.year = createCardDatePart(Integer.parseInt(year));
		return cd;
	}

	/**
	 * Method createCardDatePart.
	 * 
	 * @param partOfDate
	 *            year or month to be returned in string form (MM or YY)
	 * @return String
	 */
	public static String createCardDatePart(int partOfDate) {
		// Keeps only the last two digits: 2024 gives "24", 2007 gives "07", month 5 gives "05".
		partOfDate = partOfDate % 100;
		return (partOfDate < 10 ? "0" : "") + partOfDate;
	}

	/**
	 * Method createPeriod.
	 * 
	 * @param from
	 *            long milliseconds
	 * @param to
	 *            long milliseconds
	 * @return Period
	 */
	public static Period createPeriod(long from, long to) {
		Period p = new Period();
		p.dateFrom = from;
		p.dateTo = to;
		return p;
	}

	/**
	 * Method cardDatesEqual.
	 * 
	 * @param cardDate1
	 *            CardDate to be tested
	 * @param cardDate2
	 *            CardDate to be tested
	 * @return boolean True, if CardDate Year/Month match, else false
	 */
	public static boolean cardDatesEqual(CardDate cardDate1, CardDate cardDate2) {
		// Throws NullPointerException if either date or cardDate1's fields are null; compares the
		// stored strings exactly, so "24" and "2024" differ.
		return cardDate1.month.equals(cardDate2.month)
				&& cardDate1.year.equals(cardDate2.year);
	}

	/**
	 * Unlike createEmbossedPeriod, nothing is padded or truncated: March 2024 gives month "3",
	 * year "2024", which never equals a createCardDate result in cardDatesEqual.
	 */
	public static EmbossedPeriod createEmbossedPeriodForYear(long from, long to) {
		EmbossedPeriod p = new EmbossedPeriod();
		CardDate cdatefrom = new CardDate();
		CardDate cdateto = new CardDate();
		Date date = new Date(from);
		Calendar cl = new GregorianCalendar();
		cl.setTime(date);
		cdatefrom.month = String.valueOf((cl.get(Calendar.MONTH) + 1));
		cdatefrom.year = String.valueOf((cl.get(Calendar.YEAR)));

		p.from = cdatefrom;
		date = new Date(to);
		cl.setTime(date);

		cdateto.month = String.valueOf((cl.get(Calendar.MONTH) + 1));
		cdateto.year = String.valueOf((cl.get(Calendar.YEAR)));
		p.to = cdateto;
		return p;
	}
}
