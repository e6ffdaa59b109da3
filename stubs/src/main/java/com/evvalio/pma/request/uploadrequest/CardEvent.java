// Stand-in for the platform's CardEvent: an event in a card's life reported by an upload (import) file.
package com.evvalio.pma.request.uploadrequest;

import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.Timestamp;

public class CardEvent implements Serializable
{
    private Timestamp date;
    private String description;
    private BigDecimal primaryKey;
    private String trackingid;
    private UploadManifestRequest tl_uploadManifestRequest;
}
