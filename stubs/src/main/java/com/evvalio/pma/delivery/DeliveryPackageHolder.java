// Stand-in for the platform's DeliveryPackageHolder: the delivery package being built for the secure delivery system, with the destination data and production fields the customer's data factory sets.
package com.evvalio.pma.delivery;

import com.evvalio.pma.datastorage.SimpleDataStoreElement;

import java.util.ArrayList;
import java.util.List;

public class DeliveryPackageHolder
{
    private final List destinationData = new ArrayList();
    private int processType;
    private Integer productionStatus;
    private String originatorId;
    private String businessProduct;
    private int stockReference;
    private String groupId;

    /** Adds an element of destination data, sent with the package. */
    public void addDestinationDataElement(SimpleDataStoreElement element)
    {
        destinationData.add(element);
    }

    /** The destination data elements, in the order added. */
    public List getDestinationData()
    {
        return destinationData;
    }

    /** Sets the process type (0 create, 1 renew, 2 replace) and the production status. */
    public void setProcessType(int processType, Integer productionStatus)
    {
        this.processType = processType;
        this.productionStatus = productionStatus;
    }

    public void setOriginatorId(String originatorId)
    {
        this.originatorId = originatorId;
    }

    public void setBusinessProduct(String businessProduct)
    {
        this.businessProduct = businessProduct;
    }

    public void setStockReference(int stockReference)
    {
        this.stockReference = stockReference;
    }

    public void setGroupId(String groupId)
    {
        this.groupId = groupId;
    }
}
