// Stand-in for the platform's ESPBusinessParameter: a named parameter of an ESP business function.
package com.evvalio.pma.request.emvscriptrequest;

import java.io.Serializable;

/**
 * A parameter and its value.
 */
public class ESPBusinessParameter implements Serializable
{
    private String name;
    private String valueDefault;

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
}
