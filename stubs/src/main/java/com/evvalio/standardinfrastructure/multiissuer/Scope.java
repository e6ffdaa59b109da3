// Stand-in for the platform's Scope: the persistent scope, mapped to SCOPES, with the attributes the mappings name.
package com.evvalio.standardinfrastructure.multiissuer;

import com.evvalio.standardinfrastructure.configbeans.IllegalConstructionException;
import com.evvalio.standardinfrastructure.configbeans.ScopeBean;
import java.math.BigDecimal;
import org.eclipse.persistence.expressions.ExpressionBuilder;
import org.eclipse.persistence.queries.ReadObjectQuery;
import org.eclipse.persistence.sessions.UnitOfWork;

public class Scope
{
    private String name;
    private BigDecimal primaryKey;

    /** The scope's name. */
    public String getName()
    {
        return name;
    }

    /**
     * Edits the scope in place with the bean's values, outside the versioned configuration flow.
     * @throws IllegalConstructionException when the bean has no name, or another scope in the
     *         unit of work's database already has it
     */
    public void emergencyEdit(UnitOfWork uow, ScopeBean bean) throws IllegalConstructionException
    {
        if (bean.getName() == null || bean.getName().length() == 0)
        {
            throw new IllegalConstructionException("A scope needs a name");
        }
        Scope other = (Scope)uow.readObject(Scope.class, new ExpressionBuilder().get("name").equal(bean.getName()));
        if (other != null && other != this)
        {
            throw new IllegalConstructionException("Scope " + bean.getName() + " exists already");
        }
        name = bean.getName();
    }

    /**
     * Builds the query that reads one Scope whose name is equal to the argument "name".
     */
    public static ReadObjectQuery createLocateByNameQuery()
    {
        ReadObjectQuery query = new ReadObjectQuery(Scope.class);
        ExpressionBuilder builder = query.getExpressionBuilder();
        query.setSelectionCriteria(builder.get("name").equal(builder.getParameter("name")));
        query.addArgument("name");
        return query;
    }

    /**
     * The scope of the name, read in the unit of work.
     * @throws ScopeNotFoundException when no scope has the name
     */
    public static Scope locate(UnitOfWork uow, String name) throws ScopeNotFoundException
    {
        ReadObjectQuery query = new ReadObjectQuery(Scope.class, new ExpressionBuilder().get("name").equal(name));
        query.conformResultsInUnitOfWork();
        Scope scope = (Scope)uow.executeQuery(query);
        if (scope == null)
        {
            throw new ScopeNotFoundException("No scope " + name);
        }
        return scope;
    }
}
