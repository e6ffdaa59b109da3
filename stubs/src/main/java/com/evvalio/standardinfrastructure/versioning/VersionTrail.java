// Stand-in for the platform's VersionTrail: the persistent version trail, mapped to VERSION_TRAILS, with the attributes the mappings name.
package com.evvalio.standardinfrastructure.versioning;

import org.eclipse.persistence.sessions.UnitOfWork;
import com.evvalio.standardinfrastructure.multiissuer.Scope;
import com.evvalio.standardinfrastructure.multiissuer.Area;
import java.math.BigDecimal;
import org.eclipse.persistence.expressions.ExpressionBuilder;
import org.eclipse.persistence.queries.ReadAllQuery;
import org.eclipse.persistence.queries.ReadObjectQuery;

public class VersionTrail
{
    private String classification;
    private String description;
    private String id;
    private BigDecimal primaryKey;
    private Area area;
    private VersionLink latest;

    /**
     * Builds the query that reads one VersionTrail whose id is equal to the argument "id",
     * classification is equal to the argument "classification" and area.scope is equal to the
     * argument "scope".
     */
    public static ReadObjectQuery createLocateByIdClassificationAndScopeQuery()
    {
        ReadObjectQuery query = new ReadObjectQuery(VersionTrail.class);
        ExpressionBuilder builder = query.getExpressionBuilder();
        query.setSelectionCriteria(builder.get("id").equal(builder.getParameter("id"))
            .and(builder.get("classification").equal(builder.getParameter("classification")))
            .and(builder.get("area").get("scope").equal(builder.getParameter("scope"))));
        query.addArgument("id");
        query.addArgument("classification");
        query.addArgument("scope");
        return query;
    }

    /**
     * Builds the query that reads the VersionTrails whose id is like the argument "id",
     * classification is equal to the argument "classification" and area.scope is equal to the
     * argument "scope", in ascending order of id.
     */
    public static ReadAllQuery createLocateByLikeIdClassificationAndScopeQuery()
    {
        ReadAllQuery query = new ReadAllQuery(VersionTrail.class);
        ExpressionBuilder builder = query.getExpressionBuilder();
        query.setSelectionCriteria(builder.get("id").like(builder.getParameter("id"))
            .and(builder.get("classification").equal(builder.getParameter("classification")))
            .and(builder.get("area").get("scope").equal(builder.getParameter("scope"))));
        query.addAscendingOrdering("id");
        query.addArgument("id");
        query.addArgument("classification");
        query.addArgument("scope");
        return query;
    }

    /**
     * The trail of the item of that id and classification in the scope, or null.
     */
    public static VersionTrail locate(UnitOfWork uow, String id, String classification, Scope scope)
    {
        ExpressionBuilder trail = new ExpressionBuilder();
        return (VersionTrail)uow.readObject(VersionTrail.class, trail.get("id").equal(id)
            .and(trail.get("classification").equal(classification)).and(trail.get("area").get("scope").equal(scope)));
    }

    /** The link of the latest version, or null. */
    public VersionLink getLatest()
    {
        return latest;
    }

    /** The item of the version given, following the links back from the latest, or null. */
    public Versionable getSpecificVersionable(String version)
    {
        for (VersionLink link = latest; link != null; link = link.getPrevious())
        {
            if (version != null && version.equals(link.getVersion()))
            {
                return link.getActual();
            }
        }
        return null;
    }
}
