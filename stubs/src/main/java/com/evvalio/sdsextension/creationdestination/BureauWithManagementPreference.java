// Stand-in for the platform's BureauWithManagementPreference: the persistent bureau with management preference, mapped to BUREAUS, with the attributes the mappings name.
package com.evvalio.sdsextension.creationdestination;

import org.omg.CORBA.StringHolder;
import org.eclipse.persistence.sessions.UnitOfWork;
import java.util.Map;
import java.util.Arrays;
import java.math.BigDecimal;
import java.util.HashMap;
import org.eclipse.persistence.expressions.ExpressionBuilder;
import org.eclipse.persistence.indirection.ValueHolder;
import org.eclipse.persistence.indirection.ValueHolderInterface;
import org.eclipse.persistence.queries.ReadObjectQuery;

public class BureauWithManagementPreference implements CreationDestination
{
    private String destinationId;
    private String notes;
    private BigDecimal primaryKey;
    private String scope;
    private ValueHolderInterface componentSpecs = new ValueHolder(new HashMap());
    private ValueHolderInterface preferredDestinationStockReference = new ValueHolder(new HashMap());

    /**
     * Builds the query that reads one BureauWithManagementPreference whose destinationId is equal
     * to the argument "id" and scope is equal to the argument "scope".
     */
    public static ReadObjectQuery createLocateByIDAndScopeQuery()
    {
        ReadObjectQuery query = new ReadObjectQuery(BureauWithManagementPreference.class);
        ExpressionBuilder builder = query.getExpressionBuilder();
        query.setSelectionCriteria(builder.get("destinationId").equal(builder.getParameter("id"))
            .and(builder.get("scope").equal(builder.getParameter("scope"))));
        query.addArgument("id");
        query.addArgument("scope");
        return query;
    }

    /** The bureau of that id in the scope named, or null. */
    public static BureauWithManagementPreference locate(UnitOfWork uow, String id, String scope)
    {
        ExpressionBuilder bureau = new ExpressionBuilder();
        return (BureauWithManagementPreference)uow.readObject(BureauWithManagementPreference.class,
            bureau.get("destinationId").equal(id).and(bureau.get("scope").equal(scope)));
    }

    /** The bureau's component specifications, by the bureau's (destination) stock reference. */
    public Map getComponentSpecs()
    {
        return (Map)componentSpecs.getValue();
    }

    /**
     * The bureau's preference for the product (its destination stock reference), mapped through
     * its component specifications to a PMA stock reference, which must be one of those available.
     */
    public void getPreferedStockReferenceForCreation(String[] availablePMAStockReferences, String productId,
        StringHolder preferedPMAStockReference, StringHolder preferedDestinationStockReference)
        throws NoPreferedStockReferenceAvailableException
    {
        TL_ManagementPreferenceGrouper preference = (TL_ManagementPreferenceGrouper)((Map)preferredDestinationStockReference.getValue()).get(productId);
        if (preference == null)
        {
            throw new NoPreferedStockReferenceAvailableException("Bureau " + destinationId + " has no stock preference for product " + productId);
        }
        String destinationStockReference = preference.getDestinationStockReference();
        DestinationComponentSpecification spec = (DestinationComponentSpecification)getComponentSpecs().get(destinationStockReference);
        if (spec == null || !Arrays.asList(availablePMAStockReferences).contains(spec.getPMAStockReference()))
        {
            throw new NoPreferedStockReferenceAvailableException("Bureau " + destinationId + " stock " + destinationStockReference
                + " is not one of the product's stock references");
        }
        preferedPMAStockReference.value = spec.getPMAStockReference();
        preferedDestinationStockReference.value = destinationStockReference;
    }
}
