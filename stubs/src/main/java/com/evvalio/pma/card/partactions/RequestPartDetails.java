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

    /** The action on the part: 0 add, 1 update, 2 delete, 3 none. */
    public int getAction()
    {
        return m_action == null ? 3 : m_action.intValue();
    }

    /** The id of the product part acted on. */
    public String getProductPartId()
    {
        return m_productpartid;
    }
}
