// Stand-in for the platform's DataContext: the persistent data context, mapped to DATA_CONTEXTS, with the attributes the mappings name.
package com.evvalio.pma.multiissuer;

import org.eclipse.persistence.sessions.UnitOfWork;
import com.evvalio.standardinfrastructure.multiissuer.Area;
import com.evvalio.standardinfrastructure.multiissuer.Scope;
import java.math.BigDecimal;
import org.eclipse.persistence.expressions.ExpressionBuilder;
import org.eclipse.persistence.queries.ReadObjectQuery;
import org.eclipse.persistence.sessions.UnitOfWork;

public class DataContext
{
    private String SDS_dataContextName;
    private String SDS_scopeName;
    private String name;
    private BigDecimal primaryKey;
    private Area accountArea;
    private Area area;
    private Area billArea;
    private Area cardAndRequestArea;
    private Area cardholderArea;
    private Scope productScope;
    private Area securityDataArea;
    private Area slaArea;

    /** The data context's key. */
    public BigDecimal getPrimaryKey()
    {
        return primaryKey;
    }

    /** The area the data context's cards and requests are kept in. */
    public Area getCardAndRequestArea()
    {
        return cardAndRequestArea;
    }

    /** The data context's name. */
    public String getName()
    {
        return name;
    }

    /**
     * The data context of that name whose area is in the scope.
     * @throws DataContextNotFoundException when there is none
     */
    public static DataContext locate(UnitOfWork uow, Scope scope, String name) throws DataContextNotFoundException
    {
        ExpressionBuilder context = new ExpressionBuilder();
        DataContext found = (DataContext)uow.readObject(DataContext.class,
            context.get("name").equal(name).and(context.get("area").get("scope").equal(scope)));
        if (found == null)
        {
            throw new DataContextNotFoundException("No data context " + name + " in scope " + (scope == null ? null : scope.getName()));
        }
        return found;
    }

    /** The scope of the data context's area. */
    public Scope getScope()
    {
        return area == null ? null : area.getScope();
    }

    /** The scope the data context's products are located in. */
    Scope getProductScope()
    {
        return productScope;
    }

    /**
     * Builds the query that reads one DataContext whose primaryKey is equal to the argument "oid".
     */
    public static ReadObjectQuery createLocateByOIDQuery()
    {
        ReadObjectQuery query = new ReadObjectQuery(DataContext.class);
        ExpressionBuilder builder = query.getExpressionBuilder();
        query.setSelectionCriteria(builder.get("primaryKey").equal(builder.getParameter("oid")));
        query.addArgument("oid");
        return query;
    }

    /**
     * Builds the query that reads one DataContext whose area.scope is equal to the argument "scope"
     * and name is equal to the argument "name".
     */
    public static ReadObjectQuery createLocateByScopeAndNameQuery()
    {
        ReadObjectQuery query = new ReadObjectQuery(DataContext.class);
        ExpressionBuilder builder = query.getExpressionBuilder();
        query.setSelectionCriteria(builder.get("area").get("scope").equal(builder.getParameter("scope"))
            .and(builder.get("name").equal(builder.getParameter("name"))));
        query.addArgument("scope");
        query.addArgument("name");
        return query;
    }

    /** The area the data context's card holders and accounts are kept in; the card area when none is set. */
    public Area getCardholderArea()
    {
        return cardholderArea != null ? cardholderArea : getCardAndRequestArea();
    }
}
