// Stand-in for the platform's SoftCard: the persistent soft card, mapped to SOFTCARDS, with the attributes the mappings name.
package com.evvalio.pma.card;

import com.evvalio.pma.card.manifest.CardManifest;
import com.evvalio.pma.cardholder.Account;
import com.evvalio.pma.datagathering.BOMDataStore;
import com.evvalio.pma.datagathering.DataGatheringNode;
import com.evvalio.pma.datasource.LocalDataSourceRegistry;
import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.Vector;
import org.eclipse.persistence.expressions.ExpressionBuilder;
import org.eclipse.persistence.indirection.ValueHolder;
import org.eclipse.persistence.indirection.ValueHolderInterface;
import org.eclipse.persistence.queries.ReadObjectQuery;

public class SoftCard implements DataGatheringNode
{
    private String cardId;
    private Integer cardStatus;
    private String plasticNumber;
    private String panSequenceNumber;
    private BigDecimal primaryKey;
    private Timestamp timeofIssue;
    private Timestamp validFrom;
    private Timestamp validTo;
    private String textualName;
    private String email;
    private Boolean reissued;
    private CardManifest manifest;
    private Account account;
    private ValueHolderInterface area = new ValueHolder();
    private BOMDataStore billOfMaterials;
    private ValueHolderInterface businessData = new ValueHolder();
    private BigDecimal componentSpecificationOID;
    private LocalDataSourceRegistry dataSources;
    private ValueHolderInterface history = new ValueHolder();
    private ValueHolderInterface platformData = new ValueHolder();
    private ValueHolderInterface espParameters = new ValueHolder(new Vector());

    /**
     * Builds the query that reads one SoftCard whose cardId is equal to the argument "cardId".
     */
    public static ReadObjectQuery createLocateByCardIDQuery()
    {
        ReadObjectQuery query = new ReadObjectQuery(SoftCard.class);
        ExpressionBuilder builder = query.getExpressionBuilder();
        query.setSelectionCriteria(builder.get("cardId").equal(builder.getParameter("cardId")));
        query.addArgument("cardId");
        return query;
    }
}
