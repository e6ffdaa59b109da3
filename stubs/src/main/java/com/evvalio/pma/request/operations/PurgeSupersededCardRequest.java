// Stand-in for the platform's PurgeSupersededCardRequest: the persistent purge superseded card request, mapped to REQUESTS, with the attributes the mappings name.
package com.evvalio.pma.request.operations;

import com.evvalio.pma.request.Request;
import com.evvalio.pma.request.data.RequestDescription;

public class PurgeSupersededCardRequest extends Request
{
    private RequestDescription requestdescription;
}
