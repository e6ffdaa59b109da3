// Stand-in for the platform's RequestPartDetails: the persistent request part details, mapped to REQUEST_PART_DETAILS, with the attributes the mappings name.
package com.evvalio.pma.card.partactions;

import com.evvalio.standardinfrastructure.datastorage.DataStore;
import com.evvalio.pma.datastorage.PersonalisationDataStore;
import java.math.BigDecimal;

public class RequestPartDetails
{
    private Integer m_action;
    private String m_productpartid;
    private BigDecimal primaryKey;
    private PersonalisationDataStore m_personalisationdata;
    private RequestParts tl_requestpart;

    public RequestPartDetails()
    {
    }

    /**
     * @param productPartId the product part the details are for
     * @param action what is done to the part (0 for an issue)
     * @param personalisationData the part's personalisation data
     */
    public RequestPartDetails(String productPartId, int action, DataStore personalisationData)
    {
        m_productpartid = productPartId;
        m_action = Integer.valueOf(action);
        m_personalisationdata = personalisationData == null ? null : new PersonalisationDataStore(personalisationData);
    }

    /** The product part the details are for. */
    public String getProductPartId()
    {
        return m_productpartid;
    }

    /** What the request does to the part (0 add, 1 update, 2 delete, 3 none, 4 re-personalise). */
    public int getAction()
    {
        return m_action == null ? 0 : m_action.intValue();
    }

    /**
     * The name of a part action: Add, Update, Delete, None or Reperso (0 to 4), as the business
     * application options of an update name them.
     */
    public static String getActionName(int action)
    {
        switch (action)
        {
            case 0: return "Add";
            case 1: return "Update";
            case 2: return "Delete";
            case 4: return "Reperso";
            default: return "None";
        }
    }

    /** The part's personalisation data, or null. */
    public PersonalisationDataStore getPersonalisationData()
    {
        return m_personalisationdata;
    }

    /** Makes the details belong to the request parts given. */
    void setRequestParts(RequestParts requestParts)
    {
        tl_requestpart = requestParts;
    }
}
