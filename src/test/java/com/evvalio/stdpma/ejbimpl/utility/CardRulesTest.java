/*
 * Checks the Amex chip and PMA card status mappings, the two-digit card dates and the error code
 * each exception gets from the manager bean handler.
 */
package com.evvalio.stdpma.ejbimpl.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import com.evvalio.pma.multiissuer.DataContextNotFoundException;
import com.evvalio.pma.utils.PmaException;
import com.evvalio.standardinfrastructure.multiissuer.ScopeNotFoundException;
import com.evvalio.standardinfrastructure.utilities.RetryableException;
import com.evvalio.stdpma.ejb.common.CardDate;
import com.evvalio.stdpma.ejb.common.stdpmaPmaException;

import java.util.GregorianCalendar;

import org.junit.Test;

/**
 * The card status and card date conversions and the exception-to-error-code mapping that the
 * manager beans rest on.
 */
public class CardRulesTest
{
    /**
     * 24 × 60 × 60 × 1000 = 86,400,000 ms. The L suffix keeps the product, and the multiples of
     * DAY taken later, in long arithmetic.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    @Test
    public void chipStatusFollowsTheValidityPeriodForAnIssuedCard()
    {
        long now = System.currentTimeMillis();
        // For status 1, the result depends on where now falls: inside the window gives 3, after
        // the window gives 4, before it gives 5.
        assertEquals(3, CardStatusUtility.toAmexChipStatus(1, now - DAY, now + DAY));
        assertEquals(4, CardStatusUtility.toAmexChipStatus(1, now - 2 * DAY, now - DAY));
        assertEquals(5, CardStatusUtility.toAmexChipStatus(1, now + DAY, now + 2 * DAY));
        // For other statuses the dates are not looked at, so zero is passed: 3 gives 2 and 7 gives
        // 1.
        assertEquals(2, CardStatusUtility.toAmexChipStatus(3, 0, 0));
        assertEquals(1, CardStatusUtility.toAmexChipStatus(7, 0, 0));
        assertEquals(2, CardStatusUtility.toPmaCardStatus(1));
        assertEquals(3, CardStatusUtility.toPmaCardStatus(2));
        assertEquals(1, CardStatusUtility.toPmaCardStatus(5));
    }

    @Test
    public void cardDatesKeepTwoDigitsOfMonthAndYear()
    {
        // Calendar months count from zero, so month 2 is March and becomes "03". The year 2007
        // keeps only "07".
        CardDate date = DateUtilities.createCardDate(new GregorianCalendar(2007, 2, 15).getTime());
        assertEquals("03", date.month);
        assertEquals("07", date.year);
        // A date built from the strings "3" and "2007" compares equal to it, so both inputs are
        // brought to the same two digits.
        assertEquals(true, DateUtilities.cardDatesEqual(date, DateUtilities.createCardDate("3", "2007")));
        CardDate yearDate = DateUtilities.createEmbossedPeriodForYear(
                new GregorianCalendar(2007, 2, 15).getTimeInMillis(), 0).from;
        assertFalse(DateUtilities.cardDatesEqual(date, yearDate));
    }

    @Test
    public void exceptionsBecomeTheirErrorCodes()
    {
        // A PmaException keeps its own code, and each known exception type gets a fixed code.
        // Anything else, null included, gets -52000. A stdpmaPmaException passes through with its
        // minor code, -123 here.
        assertEquals(-19000, codeOf(new PmaException(-19000, "platform")));
        assertEquals(-20010, codeOf(new ScopeNotFoundException("scope")));
        assertEquals(-20020, codeOf(new DataContextNotFoundException("context")));
        assertEquals(-22000, codeOf(new RetryableException("busy")));
        assertEquals(-52000, codeOf(new IllegalStateException("other")));
        assertEquals(-52000, codeOf(null));
        assertEquals(-123, codeOf(new stdpmaPmaException(-1, -123, "own")));
    }

    /**
     * Returns the minor code of the stdpmaPmaException the handler throws. The test fails if the
     * handler returns normally, and any other exception escapes. The final return only satisfies
     * the compiler.
     */
    private static int codeOf(Throwable throwable)
    {
        try
        {
            ManagerBeanUtilities.handleSynchronousExceptions(throwable);
        }
        catch (stdpmaPmaException e)
        {
            return e.minorCode;
        }
        fail("no stdpmaPmaException");
        return 0;
    }
}
