// Stand-in for the platform's CardBrokerFactory: card broker classes registered by name, a new broker made on each request for one.
package com.evvalio.pma.platform;

import com.evvalio.pma.extension.ExtensionException;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CardBrokerFactory
{
    private static final CardBrokerFactory instance = new CardBrokerFactory();

    private final Map<String, Class<?>> brokers = new ConcurrentHashMap<String, Class<?>>();

    /** The one factory of the process. */
    public static CardBrokerFactory getInstance()
    {
        return instance;
    }

    /** Registers the broker class under the name, replacing any class registered under it. */
    public void registerCardBroker(String name, Class<?> cardBroker)
    {
        brokers.put(name, cardBroker);
    }

    /**
     * A new broker of the class registered under the name.
     * @throws ExtensionException when no class is registered under the name or it cannot be made
     */
    public CardBroker getCardBroker(String name) throws ExtensionException
    {
        Class<?> cardBroker = brokers.get(name);
        if (cardBroker == null)
        {
            throw new ExtensionException("No card broker registered as " + name);
        }
        try
        {
            return (CardBroker) cardBroker.getConstructor().newInstance();
        }
        catch (ReflectiveOperationException e)
        {
            throw new ExtensionException("Cannot make card broker " + name + " : " + e);
        }
    }

    /** Whether a cardbroker is registered under the name. */
    public boolean isCardBrokerRegistered(String name)
    {
        return brokers.containsKey(name);
    }
}
