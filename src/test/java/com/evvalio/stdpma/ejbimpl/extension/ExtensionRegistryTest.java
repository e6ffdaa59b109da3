package com.evvalio.stdpma.ejbimpl.extension;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.evvalio.pma.datasource.DataSource;
import com.evvalio.pma.datasource.GlobalDataSourceRegistry;
import com.evvalio.pma.extension.ExtensionException;
import com.evvalio.pma.platform.CardBrokerFactory;
import com.evvalio.stdpma.datasource.VsdcBuilderAdapter;
import com.evvalio.stdpma.datasource.cardrecord.MagStripeCardRecord;

import org.junit.Test;

/**
 * The project's card brokers and data sources join the platform by registration under the names
 * the request initialisation gives them.
 */
public class ExtensionRegistryTest
{
    private static final String[][] BROKERS = {
        { "multosStandard.cardBroker", "com.evvalio.stdpma.platform.standardmultos.CardBroker" },
        { "standardVsdc.cardBroker", "com.evvalio.stdpma.platform.standardvsdc.CardBroker" },
        { "standardTLV.cardBroker", "com.evvalio.stdpma.platform.standardtlv.CardBroker" },
        { "standardPureMagStripe.cardBroker", "com.evvalio.stdpma.platform.standardpuremagstripe.CardBroker" },
        { "cin.cardBroker", "com.evvalio.stdpma.platform.cindata.CINCardBroker" } };

    @Test
    public void projectPluginsAreFoundUnderTheirRegisteredNames() throws Exception
    {
        ExtensionRegistry registry = ExtensionRegistry.getInstance();
        for (String[] broker : BROKERS)
        {
            registry.addCardBroker(broker[0], broker[1]);
        }
        registry.addDataSource("DataCardVsdcApplicationBuilderAdapter", "com.evvalio.stdpma.datasource.VsdcBuilderAdapter");
        registry.addDataSource("cardRecord.MagStripe", "com.evvalio.stdpma.datasource.cardrecord.MagStripeCardRecord");

        for (String[] broker : BROKERS)
        {
            assertEquals(broker[1], CardBrokerFactory.getInstance().getCardBroker(broker[0]).getClass().getName());
        }
        DataSource vsdc = GlobalDataSourceRegistry.instance().getDataSource("DataCardVsdcApplicationBuilderAdapter");
        assertTrue(vsdc instanceof VsdcBuilderAdapter);
        DataSource magStripe = GlobalDataSourceRegistry.instance().getDataSource("cardRecord.MagStripe");
        assertTrue(magStripe instanceof MagStripeCardRecord);
        assertEquals("cardRecord.MagStripe", magStripe.getDataSourceName());
    }

    @Test
    public void anEntryThatIsNotOfItsKindIsRefused()
    {
        ExtensionRegistry registry = ExtensionRegistry.getInstance();
        assertRefused(() -> registry.addCardBroker("wrong.cardBroker", "com.evvalio.stdpma.datasource.VsdcBuilderAdapter"));
        assertRefused(() -> registry.addDataSource("wrong.dataSource", "com.evvalio.stdpma.platform.cindata.CINCardBroker"));
        assertRefused(() -> registry.addPackager("missing", "com.evvalio.stdpma.platform.NoSuchPackager"));
        assertRefused(() -> registry.addBuilder(null, "com.evvalio.stdpma.platform.cindata.CINCardBroker"));
    }

    private interface Registration
    {
        void run() throws ExtensionException;
    }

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
