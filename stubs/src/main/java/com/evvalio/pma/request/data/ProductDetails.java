// Stand-in for the platform's ProductDetails: the persistent product details, mapped to PMAPRODUCT_DETAILS, with the attributes the mappings name.
package com.evvalio.pma.request.data;

import java.math.BigDecimal;

public class ProductDetails
{
    private String m_productId;
    private String m_productName;
    private String m_productVersion;
    private Integer m_productionstatus;
    private BigDecimal primaryKey;

    /** The product's id. */
    public ProductDetails()
    {
    }

    /**
     * @param productId the product's id
     * @param productVersion the product's version
     * @param productName the product's name
     * @param productionStatus 1 production, 0 test
     */
    public ProductDetails(String productId, String productVersion, String productName, int productionStatus)
    {
        setProduct(productId, productVersion, productName, productionStatus);
    }

    /**
     * Makes the details those of the product given.
     * @param productId the product's id
     * @param productVersion the product's version
     * @param productName the product's name
     * @param productionStatus 1 production, 0 test
     */
    public void setProduct(String productId, String productVersion, String productName, int productionStatus)
    {
        m_productId = productId;
        m_productVersion = productVersion;
        m_productName = productName;
        m_productionstatus = Integer.valueOf(productionStatus);
    }

    /** The product's version. */
    public String getProductVersion()
    {
        return m_productVersion;
    }

    public String getProductId()
    {
        return m_productId;
    }

    /** The product's production status: 1 production, 0 test. */
    public int getProductionStatus()
    {
        return m_productionstatus == null ? 0 : m_productionstatus.intValue();
    }

    /** The product's name. */
    public String getProductName()
    {
        return m_productName;
    }
}
