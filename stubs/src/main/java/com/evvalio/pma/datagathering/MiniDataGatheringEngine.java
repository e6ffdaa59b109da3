// Stand-in for the platform's MiniDataGatheringEngine: gathers one value for a card operation of a product from a request's own data.
package com.evvalio.pma.datagathering;

import com.evvalio.pma.datasource.RequestSimpleDataSource;
import com.evvalio.pma.multiissuer.WorkflowContext;
import com.evvalio.pma.operation.CardOperation;
import com.evvalio.pma.product.PMAProduct;

public interface MiniDataGatheringEngine
{
    /** The value the operation gathers for the product from the request's data, or null. */
    String gather(WorkflowContext workflowContext, PMAProduct product, CardOperation operation, RequestSimpleDataSource source);
}
