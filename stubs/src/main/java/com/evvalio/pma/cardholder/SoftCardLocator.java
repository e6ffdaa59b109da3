// Stand-in for the platform's SoftCardLocator: orders soft cards by their time of issue.
package com.evvalio.pma.cardholder;

import com.evvalio.pma.card.SoftCard;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class SoftCardLocator
{
    /** Orders by time of issue, earliest first; cards not issued yet come last. */
    private static final Comparator<SoftCard> FIRST_ISSUED = new Comparator<SoftCard>()
    {
        public int compare(SoftCard a, SoftCard b)
        {
            Timestamp ta = a.getTimeofIssue();
            Timestamp tb = b.getTimeofIssue();
            if (ta == null || tb == null)
            {
                return ta == null ? (tb == null ? 0 : 1) : -1;
            }
            return ta.compareTo(tb);
        }
    };

    /** The cards, earliest issued first. */
    public static Iterator<SoftCard> orderbyFirstIssuedCard(Iterator<SoftCard> cards)
    {
        List<SoftCard> list = toList(cards);
        Collections.sort(list, FIRST_ISSUED);
        return list.iterator();
    }

    /** The cards, latest issued first; cards not issued yet come last. */
    public static Iterator<SoftCard> orderbyLastIssuedCard(Iterator<SoftCard> cards)
    {
        List<SoftCard> list = toList(cards);
        List<SoftCard> issued = new ArrayList<SoftCard>();
        List<SoftCard> notIssued = new ArrayList<SoftCard>();
        for (SoftCard card : list)
        {
            (card.getTimeofIssue() == null ? notIssued : issued).add(card);
        }
        Collections.sort(issued, Collections.reverseOrder(FIRST_ISSUED));
        issued.addAll(notIssued);
        return issued.iterator();
    }

    /** The card ids and times of issue of the cards, in their order, for logs. */
    public static String getSortedListofCardsString(Iterator<SoftCard> cards)
    {
        StringBuffer sb = new StringBuffer("[");
        while (cards != null && cards.hasNext())
        {
            SoftCard card = cards.next();
            sb.append(card.getCardId()).append('@').append(card.getTimeofIssue());
            if (cards.hasNext())
            {
                sb.append(", ");
            }
        }
        return sb.append(']').toString();
    }

    private static List<SoftCard> toList(Iterator<SoftCard> cards)
    {
        List<SoftCard> list = new ArrayList<SoftCard>();
        while (cards.hasNext())
        {
            list.add(cards.next());
        }
        return list;
    }
}
