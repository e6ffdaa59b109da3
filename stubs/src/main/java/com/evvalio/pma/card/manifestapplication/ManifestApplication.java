// Stand-in for the platform's ManifestApplication: the persistent manifest application, mapped to MANIFEST_APPLICATIONS, with the attributes the mappings name.
package com.evvalio.pma.card.manifestapplication;

import com.evvalio.pma.card.SoftCard;
import com.evvalio.pma.card.manifestproductpart.ManifestProductPart;
import com.evvalio.pma.datagathering.BOMDataStore;
import com.evvalio.pma.datagathering.DataGatheringNode;
import com.evvalio.pma.datasource.LocalDataSourceRegistry;
import java.math.BigDecimal;
import java.sql.Timestamp;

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
}
