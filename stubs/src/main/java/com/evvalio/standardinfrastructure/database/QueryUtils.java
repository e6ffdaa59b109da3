// Stand-in for the platform's query helpers: read the objects of a class that match an expression.
package com.evvalio.standardinfrastructure.database;

import java.util.Vector;

import org.eclipse.persistence.expressions.Expression;
import org.eclipse.persistence.queries.ReadAllQuery;
import org.eclipse.persistence.sessions.UnitOfWork;

public class QueryUtils
{
    /**
     * All objects of the class that match the expression. The result also takes in the objects
     * registered, changed or deleted in the unit of work.
     */
    public static Vector readAllObjects(UnitOfWork uow, Class referenceClass, Expression expression)
    {
        ReadAllQuery query = new ReadAllQuery(referenceClass, expression);
        query.conformResultsInUnitOfWork();
        return (Vector)uow.executeQuery(query);
    }

    /**
     * The matching objects from row first (counting from 0) up to, not including, row last.
     */
    public static Vector readSelectedObjects(UnitOfWork uow, Class referenceClass, Expression expression, int first, int last)
    {
        ReadAllQuery query = new ReadAllQuery(referenceClass, expression);
        query.setFirstResult(first);
        query.setMaxRows(last);
        return (Vector)uow.executeQuery(query);
    }
}
