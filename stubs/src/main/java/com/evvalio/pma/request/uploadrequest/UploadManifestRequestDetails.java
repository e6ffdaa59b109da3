// Stand-in for the platform's UploadManifestRequestDetails: the upload manifest request details aggregate, stored in the row of the object that embeds it.
package com.evvalio.pma.request.uploadrequest;

import com.evvalio.pma.card.partactions.RequestParts;
import com.evvalio.pma.datastorage.BusinessDataStore;
import com.evvalio.pma.datastorage.FulfilmentDataStore;
import com.evvalio.pma.datastorage.PersonalisationDataStore;
import com.evvalio.pma.datastorage.SimpleDataStore;
import com.evvalio.pma.request.data.CardDetails;
import com.evvalio.pma.request.data.ProductDetails;

public class UploadManifestRequestDetails
{
    private String trackingreference;
    private String issuingsystem;
    private String bureauscope;
    private String bureauid;
    private Integer chipstatus;
    private Integer productionstatus;
    private String datacontextid;
    private String datacontextscope;
    private BusinessDataStore businessdata;
    private PersonalisationDataStore cardPersonalisationData;
    private CardDetails carddetails;
    private PersonalisationDataStore cardholderdetails;
    private FulfilmentDataStore fulfilmentdata;
    private ProductDetails productdetails;
    private RequestParts productpartdatasets;
    private SimpleDataStore platformdata;
}
