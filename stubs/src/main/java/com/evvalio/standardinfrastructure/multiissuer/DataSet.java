// Stand-in for the platform's DataSet: the persistent data set, mapped to DATA_SET, with the attributes the mappings name.
package com.evvalio.standardinfrastructure.multiissuer;

import java.math.BigDecimal;
import java.util.Vector;
import org.eclipse.persistence.expressions.ExpressionBuilder;
import org.eclipse.persistence.indirection.ValueHolder;
import org.eclipse.persistence.indirection.ValueHolderInterface;
import org.eclipse.persistence.queries.ReadObjectQuery;

public class DataSet
{
    private BigDecimal primaryKey;
    private String dataElement;
    private ValueHolderInterface dataSetElements = new ValueHolder(new Vector());
    private Area area;

    /**
     * Builds the query that reads one DataSet whose dataElement is equal to the argument "name".
     */
    public static ReadObjectQuery createLocateByDataSetQueryName()
    {
        ReadObjectQuery query = new ReadObjectQuery(DataSet.class);
        ExpressionBuilder builder = query.getExpressionBuilder();
        query.setSelectionCriteria(builder.get("dataElement").equal(builder.getParameter("name")));
        query.addArgument("name");
        return query;
    }
}
