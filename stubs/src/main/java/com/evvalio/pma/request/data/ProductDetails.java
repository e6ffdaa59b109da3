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
    public String getProductId()
    {
        return m_productId;
    }

    /** The product's production status: 1 production, 0 test. */
    public int getProductionStatus()
    {
        return m_productionstatus == null ? 0 : m_productionstatus.intValue();
    }

    /** The product's version. */
    public String getProductVersion()
    {
        return m_productVersion;
    }

    /** The product's name. */
    public String getProductName()
    {
        return m_productName;
    }
}
