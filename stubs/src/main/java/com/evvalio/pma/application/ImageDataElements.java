// Stand-in for the platform's ImageDataElements: the persistent image data elements, mapped to IMAGE_DATA_ELEMENTS, with the attributes the mappings name.
package com.evvalio.pma.application;

import java.math.BigDecimal;

public class ImageDataElements
{
    private Integer m_dataType;
    private Integer m_expectedLength;
    private Integer m_location;
    private String m_name;
    private Integer m_orderingindex;
    private String newType;
    private BigDecimal primaryKey;
    private ApplicationImage tl_ApplicationImage;
}
