// Stand-in for the secure delivery system's destination query bean: answers from the delivery packages this stand-in holds, staged per destination and card.
package com.evvalio.stdsds.ejb.destinationquery;

import com.evvalio.stdsds.ejb.common.DestinationId;
import com.evvalio.stdsds.ejb.common.StagedPackage;
import com.evvalio.stdsds.ejb.common.User;
import com.evvalio.stdsds.ejb.exception.InvalidDestinationException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

public class DestinationQueryBean implements SessionBean, DestinationQueryBusiness
{
    /** The packages held, by destination ("scope/id") and card id. */
    private static final Map<String, Map<String, List<StagedPackage>>> destinations =
        new ConcurrentHashMap<String, Map<String, List<StagedPackage>>>();

    /** Makes the destination known, holding no package yet. */
    public static void addDestination(DestinationId destinationId)
    {
        destinations.putIfAbsent(key(destinationId), new ConcurrentHashMap<String, List<StagedPackage>>());
    }

    /** Holds the package at the destination for the card, as a submitted package is held. */
    public static void stage(DestinationId destinationId, String cardId, StagedPackage stagedPackage)
    {
        addDestination(destinationId);
        Map<String, List<StagedPackage>> cards = destinations.get(key(destinationId));
        synchronized (cards)
        {
            List<StagedPackage> packages = cards.get(cardId);
            if (packages == null)
            {
                packages = new ArrayList<StagedPackage>();
                cards.put(cardId, packages);
            }
            packages.add(stagedPackage);
        }
    }

    /** Holds the package no more (it was delivered or deleted). */
    public static void unstage(DestinationId destinationId, String cardId, StagedPackage stagedPackage)
    {
        Map<String, List<StagedPackage>> cards = destinations.get(key(destinationId));
        synchronized (cards)
        {
            cards.get(cardId).remove(stagedPackage);
        }
    }

    /** {@inheritDoc} */
    public StagedPackage[] queryStagedPackages(User user, DestinationId destinationId, String cardId)
        throws InvalidDestinationException
    {
        Map<String, List<StagedPackage>> cards = destinations.get(key(destinationId));
        if (cards == null)
        {
            throw new InvalidDestinationException("No destination " + key(destinationId));
        }
        synchronized (cards)
        {
            List<StagedPackage> packages = cards.get(cardId);
            return packages == null ? new StagedPackage[0] : packages.toArray(new StagedPackage[packages.size()]);
        }
    }

    private static String key(DestinationId destinationId)
    {
        return destinationId.scope + "/" + destinationId.id;
    }

    public void setSessionContext(SessionContext context)
    {
    }

    public void ejbCreate()
    {
    }

    public void ejbRemove()
    {
    }

    public void ejbActivate()
    {
    }

    public void ejbPassivate()
    {
    }
}
