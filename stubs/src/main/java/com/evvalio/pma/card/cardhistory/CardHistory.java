// Stand-in for the platform's CardHistory: the persistent card history, mapped to CARD_HISTORY, with the attributes the mappings name.
package com.evvalio.pma.card.cardhistory;

import java.math.BigDecimal;
import java.util.Vector;
import org.eclipse.persistence.indirection.ValueHolder;
import org.eclipse.persistence.indirection.ValueHolderInterface;

public class CardHistory
{
    private BigDecimal primaryKey;
    private ValueHolderInterface requests = new ValueHolder(new Vector());
}
