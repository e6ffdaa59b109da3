// Stand-in for the platform's ESPBusinessFunction: an ESP business function (script function) and its parameters.
package com.evvalio.pma.request.emvscriptrequest;

import java.io.Serializable;
import java.util.Vector;

/**
 * A function by name, with its {@link ESPBusinessParameter}s.
 */
public class ESPBusinessFunction implements Serializable
{
    private String name;
    private Vector espBusinessParameters;

    /** Sets the function name. */
    public void setName(String name)
    {
        this.name = name;
    }

    /** Sets the parameters, a Vector of {@link ESPBusinessParameter}. */
    public void setESPBusinessParameters(Vector parameters)
    {
        espBusinessParameters = parameters;
    }
}
