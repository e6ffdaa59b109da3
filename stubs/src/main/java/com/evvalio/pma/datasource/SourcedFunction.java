// Stand-in for the platform's SourcedFunction: the persistent sourced function, mapped to SOURCED_FUNCTIONS, with the attributes the mappings name.
package com.evvalio.pma.datasource;

import com.evvalio.standardinfrastructure.versioning.VersionMark;
import com.evvalio.standardinfrastructure.versioning.Versionable;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;
import org.eclipse.persistence.expressions.ExpressionBuilder;
import org.eclipse.persistence.queries.ReadObjectQuery;

public class SourcedFunction implements Versionable
{
    private String dataSourceName;
    private BigDecimal primaryKey;
    private VersionMark mark;
    private DataFunction dataFunction;
    private Map inputs = new HashMap();
    private Map outputs = new HashMap();

    /**
     * Builds the query that reads one SourcedFunction whose primaryKey is equal to the argument
     * "oid".
     */
    public static ReadObjectQuery createLocateByOIDQuery()
    {
        ReadObjectQuery query = new ReadObjectQuery(SourcedFunction.class);
        ExpressionBuilder builder = query.getExpressionBuilder();
        query.setSelectionCriteria(builder.get("primaryKey").equal(builder.getParameter("oid")));
        query.addArgument("oid");
        return query;
    }
}
