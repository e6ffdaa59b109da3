// Stand-in for the platform's ChipStatusUpdate: the persistent chip status update, mapped to CHIP_STATUS_UPDATE, with the attributes the mappings name.
package com.evvalio.pma.reports;

import java.math.BigDecimal;
import java.sql.Timestamp;

public class ChipStatusUpdate
{
    private String card_id;
    private Integer chipStatus;
    private Integer prevChipStatus;
    private Timestamp created;
    private String product_id;
    private String tracking_id;
    private BigDecimal primaryKey;
}
