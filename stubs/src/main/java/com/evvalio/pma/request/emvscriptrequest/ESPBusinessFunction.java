// Stand-in for the platform's ESPBusinessFunction: an ESP business function (script function) and its parameters; mapped to ESP_BUSINESS_FUNCTIONS with the attributes the mappings name.
package com.evvalio.pma.request.emvscriptrequest;

import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.Vector;
import org.eclipse.persistence.indirection.ValueHolder;
import org.eclipse.persistence.indirection.ValueHolderInterface;

public class ESPBusinessFunction implements Serializable
{
    private BigDecimal primaryKey;
    private String name;
    private String alias;
    private String status;
    private Timestamp dateCreated;
    private Timestamp dateModified;
    private ValueHolderInterface application = new ValueHolder();
    private ValueHolderInterface espBusinessParameters = new ValueHolder(new Vector());

    /** Sets the function name. */
    public void setName(String name)
    {
        this.name = name;
    }

    /** Sets the parameters, a Vector of {@link ESPBusinessParameter}. */
    public void setESPBusinessParameters(Vector parameters)
    {
        espBusinessParameters.setValue(parameters);
    }

    /** The function name. */
    public String getName()
    {
        return name;
    }

    /** The parameters, a Vector of {@link ESPBusinessParameter}. */
    public Vector getESPBusinessParameters()
    {
        return (Vector)espBusinessParameters.getValue();
    }

    /** The application the function belongs to, or null. */
    public com.evvalio.pma.application.Application getApplication()
    {
        return (com.evvalio.pma.application.Application)application.getValue();
    }
}
