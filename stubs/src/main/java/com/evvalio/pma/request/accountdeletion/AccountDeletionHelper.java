// Stand-in for the platform's AccountDeletionHelper: helpers for account deletion requests: date conversion and the outcomes of a consignment's requests.
package com.evvalio.pma.request.accountdeletion;

import com.evvalio.pma.consignment.accountdeletion.AccountDeletionConsignment;
import java.util.Iterator;
import java.util.List;
import org.eclipse.persistence.expressions.ExpressionBuilder;
import org.eclipse.persistence.queries.ReadAllQuery;

public class AccountDeletionHelper
{
    /**
     * The same instant as a java.sql.Date, or null for null.
     */
    public static java.sql.Date convertUtilToSqlDate(java.util.Date date)
    {
        return (date == null) ? null : new java.sql.Date(date.getTime());
    }

    /**
     * The outcomes (archives) of the consignment's requests, in the order of their keys, read in
     * the consignment's unit of work.
     */
    public static Iterator<AccountDeletionArchiveDTO> locateArchivedAccountDeletionRequests(AccountDeletionConsignment consignment)
    {
        ExpressionBuilder archive = new ExpressionBuilder();
        ReadAllQuery query = new ReadAllQuery(AccountDeletionArchiveDTO.class,
            archive.get("request").get("consignmentOid").equal(consignment.getPrimaryKey()));
        query.addAscendingOrdering("oid");
        query.conformResultsInUnitOfWork();
        List<AccountDeletionArchiveDTO> archives = (List<AccountDeletionArchiveDTO>)consignment.getWorkflowContext().getUnitOfWork().executeQuery(query);
        return archives.iterator();
    }
}
