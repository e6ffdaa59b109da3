// Stand-in for the platform's JAXB MonthYearType: a month of a year (validity bounds, expiry limits).
package com.evvalio.affinainterface.pma;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * {@code <From Month="1" Year="2030"/>}: a leaf element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MonthYearType")
public class MonthYearType
{
    @XmlAttribute(name = "Month", required = true)
    protected int month;
    @XmlAttribute(name = "Year", required = true)
    protected int year;

    /** The month, 1 to 12. */
    public int getMonth()
    {
        return month;
    }

    /** Sets the month. */
    public void setMonth(int value)
    {
        month = value;
    }

    /** The year. */
    public int getYear()
    {
        return year;
    }

    /** Sets the year. */
    public void setYear(int value)
    {
        year = value;
    }
}
