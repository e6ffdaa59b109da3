// Stand-in for the platform's BusinessProduct: the persistent business product, mapped to BUSINESS_PRODUCTS, with the attributes the mappings name.
package com.evvalio.pma.product;

import org.eclipse.persistence.sessions.UnitOfWork;
import com.evvalio.standardinfrastructure.multiissuer.Scope;
import com.evvalio.standardinfrastructure.configbeans.DuplicateVersionException;
import com.evvalio.standardinfrastructure.multiissuer.Area;
import com.evvalio.standardinfrastructure.versioning.Configuration;
import com.evvalio.standardinfrastructure.versioning.VersionTrail;
import java.math.BigDecimal;
import org.eclipse.persistence.expressions.ExpressionBuilder;
import org.eclipse.persistence.queries.ReadObjectQuery;

public class BusinessProduct
{
    private String name;
    private String id;
    private String owner;
    private String description;
    private String notes;
    private Integer status;
    private String version;
    private Configuration tl_configuration;
    private BigDecimal primaryKey;
    private Area area;
    private VersionTrail productTrail;
    private PMAProduct testProduct;

    /**
     * Builds the query that reads one BusinessProduct whose name is equal to the argument "name".
     */
    public static ReadObjectQuery createLocateByNameQuery()
    {
        ReadObjectQuery query = new ReadObjectQuery(BusinessProduct.class);
        ExpressionBuilder builder = query.getExpressionBuilder();
        query.setSelectionCriteria(builder.get("name").equal(builder.getParameter("name")));
        query.addArgument("name");
        return query;
    }

    /**
     * Builds the query that reads one BusinessProduct whose area.scope is equal to the argument
     * "scope" and name is equal to the argument "name".
     */
    public static ReadObjectQuery createLocateByScopeAndNameQuery()
    {
        ReadObjectQuery query = new ReadObjectQuery(BusinessProduct.class);
        ExpressionBuilder builder = query.getExpressionBuilder();
        query.setSelectionCriteria(builder.get("area").get("scope").equal(builder.getParameter("scope"))
            .and(builder.get("name").equal(builder.getParameter("name"))));
        query.addArgument("scope");
        query.addArgument("name");
        return query;
    }

    /**
     * The business product of that id whose area is in the scope, or null.
     */
    public static BusinessProduct locate(UnitOfWork uow, String id, Scope scope)
    {
        ExpressionBuilder product = new ExpressionBuilder();
        return (BusinessProduct)uow.readObject(BusinessProduct.class, product.get("id").equal(id).and(product.get("area").get("scope").equal(scope)));
    }

    /**
     * The product the business product issues: its test product, or the latest version of its
     * product trail; null when it has none.
     * @throws BusinessProductConfigurationException when the trail's latest version is not a product
     */
    public PMAProduct getPMAProduct(boolean test) throws DuplicateVersionException, BusinessProductConfigurationException
    {
        if (test)
        {
            return testProduct;
        }
        if (productTrail == null || productTrail.getLatest() == null)
        {
            return null;
        }
        Object latest = productTrail.getLatest().getActual();
        if (latest != null && !(latest instanceof PMAProduct))
        {
            throw new BusinessProductConfigurationException("Business product " + id + " names no product");
        }
        return (PMAProduct)latest;
    }
}
