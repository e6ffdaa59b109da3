// Stand-in for the platform's SerialNumber: the persistent serial number, mapped to SERIAL_NUMBERS, with the attributes the mappings name.
package com.evvalio.pmaextension.datasources.cin;

import java.math.BigDecimal;

public class SerialNumber
{
    private BigDecimal primaryKey;
}
