// Stand-in for the platform's ESPBusinessParameter: a named parameter of an ESP business function; mapped to ESP_BUSINESS_PARAMETERS with the attributes the mappings name.
package com.evvalio.pma.request.emvscriptrequest;

import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.Timestamp;
import org.eclipse.persistence.indirection.ValueHolder;
import org.eclipse.persistence.indirection.ValueHolderInterface;

public class ESPBusinessParameter implements Serializable
{
    private BigDecimal primaryKey;
    private String name;
    private String alias;
    private String status;
    private String valueDefault;
    private Timestamp dateCreated;
    private Timestamp dateModified;
    private ValueHolderInterface businessFunction = new ValueHolder();

    /** Sets the parameter name. */
    public void setName(String name)
    {
        this.name = name;
    }

    /** Sets the parameter value. */
    public void setValueDefault(String valueDefault)
    {
        this.valueDefault = valueDefault;
    }

    /** The parameter name. */
    public String getName()
    {
        return name;
    }

    /** The parameter value. */
    public String getValueDefault()
    {
        return valueDefault;
    }
}
