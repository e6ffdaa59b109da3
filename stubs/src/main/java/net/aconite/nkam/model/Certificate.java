// Stand-in for the platform's Certificate: the persistent certificate, mapped to CERTIFICATES, with the attributes the mappings name.
package net.aconite.nkam.model;

import java.math.BigDecimal;
import org.eclipse.persistence.queries.ReadAllQuery;

public class Certificate
{
    private String certificate;
    private BigDecimal id;

    /**
     * Builds the query that reads the Certificates, in ascending order of id.
     */
    public static ReadAllQuery createLocateAllQuery()
    {
        ReadAllQuery query = new ReadAllQuery(Certificate.class);
        query.addAscendingOrdering("id");
        return query;
    }
}
