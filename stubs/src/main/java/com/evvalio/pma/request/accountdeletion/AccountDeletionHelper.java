// Stand-in for the platform's AccountDeletionHelper: helpers for account deletion requests.
package com.evvalio.pma.request.accountdeletion;

/**
 * Only the date conversion is stood in for so far.
 */
public class AccountDeletionHelper
{
    /**
     * The same instant as a java.sql.Date, or null for null.
     */
    public static java.sql.Date convertUtilToSqlDate(java.util.Date date)
    {
        return (date == null) ? null : new java.sql.Date(date.getTime());
    }
}
