// Stand-in for the platform's CardOperation: the persistent card operation, mapped to CARD_OPERATIONS, with the attributes the mappings name.
package com.evvalio.pma.operation;

import com.evvalio.standardinfrastructure.versioning.VersionMark;
import com.evvalio.standardinfrastructure.versioning.Versionable;
import java.math.BigDecimal;
import org.eclipse.persistence.expressions.ExpressionBuilder;
import org.eclipse.persistence.queries.ReadObjectQuery;

public class CardOperation implements Versionable
{
    private BigDecimal primaryKey;
    private VersionMark mark;

    /**
     * Builds the query that reads one CardOperation whose primaryKey is equal to the argument
     * "oid".
     */
    public static ReadObjectQuery createLocateByOIDQuery()
    {
        ReadObjectQuery query = new ReadObjectQuery(CardOperation.class);
        ExpressionBuilder builder = query.getExpressionBuilder();
        query.setSelectionCriteria(builder.get("primaryKey").equal(builder.getParameter("oid")));
        query.addArgument("oid");
        return query;
    }
}
