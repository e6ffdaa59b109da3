// Stand-in for the platform's MiniDataGatheringEngineImpl: the value an operation gathers is the request's card personalisation data item named by the operation's id (no data functions are run here).
package com.evvalio.pma.datagathering;

import com.evvalio.pma.datasource.RequestSimpleDataSource;
import com.evvalio.pma.multiissuer.WorkflowContext;
import com.evvalio.pma.operation.CardOperation;
import com.evvalio.pma.product.PMAProduct;

public class MiniDataGatheringEngineImpl implements MiniDataGatheringEngine
{
    /** {@inheritDoc} */
    public String gather(WorkflowContext workflowContext, PMAProduct product, CardOperation operation, RequestSimpleDataSource source)
    {
        return source.getRequestCardPersonalisationData(operation.getId());
    }
}
