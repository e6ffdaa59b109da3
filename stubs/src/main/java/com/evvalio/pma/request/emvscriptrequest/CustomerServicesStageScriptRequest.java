// Stand-in for the platform's CustomerServicesStageScriptRequest: customer services' request to stage a script function on a card.
package com.evvalio.pma.request.emvscriptrequest;

import java.io.Serializable;

/**
 * The request as read from a SendScriptRequest message.
 */
public class CustomerServicesStageScriptRequest implements Serializable
{
    private String requestId;
    private String scope;
    private String applicationName;
    private String contextId;
    private String cardId;
    private ESPBusinessFunction busFunction;

    /** The customer's request id (tracking reference). */
    public String getRequestId()
    {
        return requestId;
    }

    /** Sets the customer's request id (tracking reference). */
    public void setRequestId(String requestId)
    {
        this.requestId = requestId;
    }

    /** The scope of the request. */
    public String getScope()
    {
        return scope;
    }

    /** Sets the scope of the request. */
    public void setScope(String scope)
    {
        this.scope = scope;
    }

    /** Sets the business application the script is for. */
    public void setApplicationName(String applicationName)
    {
        this.applicationName = applicationName;
    }

    /** Sets the data context id. */
    public void setContextId(String contextId)
    {
        this.contextId = contextId;
    }

    /** Sets the card id. */
    public void setCardId(String cardId)
    {
        this.cardId = cardId;
    }

    /** Sets the business function asked for. */
    public void setBusFunction(ESPBusinessFunction busFunction)
    {
        this.busFunction = busFunction;
    }

    /** The business application the script is for. */
    public String getApplicationName()
    {
        return applicationName;
    }

    /** The data context id. */
    public String getContextId()
    {
        return contextId;
    }

    /** The card id. */
    public String getCardId()
    {
        return cardId;
    }

    /** The business function asked for. */
    public ESPBusinessFunction getBusFunction()
    {
        return busFunction;
    }
}
