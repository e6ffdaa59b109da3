// Stand-in for the platform's CustomerServicesStageScriptService: the checks made on a Customer Services request to stage a script on a card.
package net.aconite.affina.esp;

import com.evvalio.pma.card.SoftCard;
import com.evvalio.pma.request.emvscriptrequest.CustomerServicesStageScriptRequest;

public interface CustomerServicesStageScriptService
{
    /** Whether a card of the request's card id exists. */
    boolean isCardIdExists(CustomerServicesStageScriptRequest request) throws AEException;

    /** Whether the request's card is within its validity period now. */
    boolean isCardValid(CustomerServicesStageScriptRequest request) throws AEException;

    /** Whether the script function asked for is known for the request's application. */
    boolean validateApplicationDetails(CustomerServicesStageScriptRequest request) throws AEException;

    /** The request's card, or null. */
    SoftCard getSoftCardByCardId(CustomerServicesStageScriptRequest request) throws AEException;
}
