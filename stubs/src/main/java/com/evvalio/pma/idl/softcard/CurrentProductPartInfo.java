// Stand-in for the platform's IDL CurrentProductPartInfo: a part installed on a card, with its validity and personalisation data.
package com.evvalio.pma.idl.softcard;

import com.evvalio.pma.idl.NV;
import java.io.Serializable;

public class CurrentProductPartInfo implements Serializable
{
    public ProductPartInfo part;
    public boolean isMandatory;
    public long validFrom;
    public long validTo;
    public NV[] personalisationData = new NV[0];
}
