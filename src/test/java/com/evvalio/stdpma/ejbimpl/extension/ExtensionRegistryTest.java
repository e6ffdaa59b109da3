/*
 * Checks that each of the registry's add methods throws ExtensionException for a missing class, a
 * class of the wrong kind, or a null name.
 */
package com.evvalio.stdpma.ejbimpl.extension;

import static org.junit.Assert.fail;

import com.evvalio.pma.extension.ExtensionException;

import org.junit.Test;

/**
 * The registry refuses an entry whose class is missing or not of its kind.
 */
public class ExtensionRegistryTest
{
    @Test
    public void anEntryThatIsNotOfItsKindIsRefused()
    {
        ExtensionRegistry registry = ExtensionRegistry.getInstance();
        // The class exists but is a data source adapter, not a card broker.
        assertRefused(() -> registry.addCardBroker("wrong.cardBroker", "com.evvalio.stdpma.datasource.VsdcBuilderAdapter"));
        assertRefused(() -> registry.addDataSource("wrong.dataSource", "com.evvalio.stdpma.platform.cindata.CINCardBroker"));
        assertRefused(() -> registry.addPackager("missing", "com.evvalio.stdpma.platform.NoSuchPackager"));
        // Both the name and the class are wrong here, so the test does not tell which one causes
        // the refusal.
        assertRefused(() -> registry.addBuilder(null, "com.evvalio.stdpma.platform.cindata.CINCardBroker"));
    }

    /**
     * A functional interface of its own is needed because the add methods throw the checked
     * ExtensionException, which Runnable cannot throw.
     */
    private interface Registration
    {
        void run() throws ExtensionException;
    }

    /**
     * Passes only when the registration throws ExtensionException. Any other exception escapes and
     * fails the test, and so does the AssertionError from fail.
     */
    private static void assertRefused(Registration registration)
    {
        try
        {
            registration.run();
            fail("registered");
        }
        catch (ExtensionException expected)
        {
        }
    }
}
