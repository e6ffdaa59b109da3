// Stand-in for the platform's ApplicationImage: the persistent application image, mapped to APPLICATION_IMAGES, with the attributes the mappings name.
package com.evvalio.pma.application;

import java.math.BigDecimal;
import java.util.Vector;
import org.eclipse.persistence.indirection.ValueHolder;
import org.eclipse.persistence.indirection.ValueHolderInterface;

public class ApplicationImage
{
    private String aid;
    private String appletType;
    private Boolean preloaded;
    private BigDecimal primaryKey;
    private Boolean removeable;
    private Object m_bytes;
    private ValueHolderInterface appletApplication = new ValueHolder();
    private Vector m_imageDataElements = new Vector();
}
