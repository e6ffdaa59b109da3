// Stand-in for the platform's RequestPartDetails: the persistent request part details, mapped to REQUEST_PART_DETAILS, with the attributes the mappings name.
package com.evvalio.pma.card.partactions;

import com.evvalio.pma.datastorage.PersonalisationDataStore;
import java.math.BigDecimal;

public class RequestPartDetails
{
    private Integer m_action;
    private String m_productpartid;
    private BigDecimal primaryKey;
    private PersonalisationDataStore m_personalisationdata;
    private RequestParts tl_requestpart;

    /** The id of the product part. */
    public String getProductPartId()
    {
        return m_productpartid;
    }

    /** What the request does to the part (0 delete, 1 load, 2 update, 3 re-personalise). */
    public int getAction()
    {
        return m_action == null ? 0 : m_action.intValue();
    }
}
