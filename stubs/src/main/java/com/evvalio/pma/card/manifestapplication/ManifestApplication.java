// Stand-in for the platform's ManifestApplication: the persistent manifest application, mapped to MANIFEST_APPLICATIONS, with the attributes the mappings name.
package com.evvalio.pma.card.manifestapplication;

import com.evvalio.pma.application.Application;
import com.evvalio.pma.card.SoftCard;
import com.evvalio.pma.card.manifestproductpart.ManifestProductPart;
import com.evvalio.pma.datagathering.BOMDataStore;
import com.evvalio.pma.datagathering.DataGatheringNode;
import com.evvalio.pma.datasource.LocalDataSourceRegistry;
import com.evvalio.standardinfrastructure.distributedworkflow.WorkflowServices;
import java.math.BigDecimal;
import java.sql.Timestamp;
import org.eclipse.persistence.expressions.ExpressionBuilder;

public class ManifestApplication implements DataGatheringNode
{
    private Timestamp dateCreated;
    private Boolean isPreInstalled;
    private BigDecimal primaryKey;
    private Integer referenceCount;
    private Integer status;
    private BigDecimal applicationOID;
    private BOMDataStore billOfMaterials;
    private LocalDataSourceRegistry dataSources;
    private SoftCard tl_owner;
    private ManifestProductPart part;

    /** The application the manifest application installs. */
    public Application getApplication()
    {
        return (Application)WorkflowServices.getUnitOfWork().readObject(Application.class, new ExpressionBuilder().get("primaryKey").equal(applicationOID));
    }
}
