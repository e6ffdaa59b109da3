/*
 * Starts the query, update card and EMV script slices. Each start binds the slice's initialisation
 * bean as ejb/RequestInitialise and then drives a container extension through initialise and
 * containerStarted. The checks then look at what the slice left in shared singletons: factories,
 * registries, the workflow engine and the system properties. Those singletons keep their state
 * across starts within the JVM, so each check covers only what that start adds.
 */
package com.evvalio.stdpma.ejbimpl.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.evvalio.cxf.ContainerExtension;
import com.evvalio.cxf.ContainerExtensionException;
import com.evvalio.pma.datasource.GlobalDataSourceRegistry;
import com.evvalio.pma.extension.CustomerSpecificReporterFactory;
import com.evvalio.pma.platform.CardBrokerFactory;
import com.evvalio.pma.request.data.CustomerSpecificDataFactory;
import com.evvalio.pma.request.emvscriptrequest.EMVScriptRequest;
import com.evvalio.pma.request.updaterequest.UpdateCardRequest;
import com.evvalio.standardinfrastructure.ejb.messagebeans.DefaultMessageSendBean;
import com.evvalio.standardinfrastructure.ejb.messagebeans.DefaultMessageSendHome;
import com.evvalio.standardinfrastructure.ejb.utils.EJBHomeFactory;
import com.evvalio.standardinfrastructure.workflow.WorkflowEngine;
import com.evvalio.stdpma.data.DataFactory;
import com.evvalio.stdpma.datasource.cardrecord.MagStripeCardRecord;
import com.evvalio.stdpma.ejbimpl.emvscriptrequest.EMVScriptRequestInitialisationBean;
import com.evvalio.stdpma.ejbimpl.extension.WorkflowEngineContainerExtension;
import com.evvalio.stdpma.ejbimpl.query.QueryInitialisationExtension;
import com.evvalio.stdpma.ejbimpl.query.QuerySliceInitialisationBean;
import com.evvalio.stdpma.ejbimpl.updatecard.UpdateCardInitialisationBean;
import com.evvalio.stdpma.ejbinternal.request.RequestInitialiseHome;
import com.evvalio.stdpma.platform.cindata.CINCardBroker;
import com.evvalio.stdpma.reporter.StandardReporter;

import java.util.Properties;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The query, update card and EMV script slices start as the container starts them: the slice's
 * initialisation bean, bound as ejb/RequestInitialise, runs through the slice's container extension.
 */
public class SliceStartTest
{
    /**
     * This copy is set back after each test. That undoes the properties the slices publish and the
     * descriptor path set in the failure test.
     */
    private Properties saved;

    @Before
    public void bindNames()
    {
        saved = (Properties) System.getProperties().clone();
        // The update message sender is bound to the default send bean before any slice starts.
        EJBHomeFactory.getFactory().bindSessionBean("ejb/UpdateMessageSender", DefaultMessageSendHome.class,
                DefaultMessageSendBean.class);
    }

    @After
    public void restore()
    {
        System.setProperties(saved);
    }

    @Test
    public void eachSliceRegistersThePluginsFindersAndSettings() throws Exception
    {
        // The query slice is expected to make the standard reporter the customer-specific
        // reporter.
        start(new QueryInitialisationExtension(), QuerySliceInitialisationBean.class);
        assertTrue(CustomerSpecificReporterFactory.getInstance() instanceof StandardReporter);

        // The update card slice is started through the workflow engine extension. It registers the
        // data factory, the CIN card broker, the magnetic stripe data source and the update card
        // finder.
        start(new WorkflowEngineContainerExtension(), UpdateCardInitialisationBean.class);
        assertTrue(CustomerSpecificDataFactory.getInstance() instanceof DataFactory);
        assertTrue(CardBrokerFactory.getInstance().getCardBroker("cin.cardBroker") instanceof CINCardBroker);
        assertTrue(GlobalDataSourceRegistry.instance().getDataSource("cardRecord.MagStripe") instanceof MagStripeCardRecord);
        assertNotNull(WorkflowEngine.instance().getFinder(UpdateCardRequest.class.getName()));

        // The EMV script slice is checked for its own finder and for the file settings it
        // publishes: the LOCAL choice and the card record directory.
        start(new WorkflowEngineContainerExtension(), EMVScriptRequestInitialisationBean.class);
        assertNotNull(WorkflowEngine.instance().getFinder(EMVScriptRequest.class.getName()));
        assertEquals("LOCAL", System.getProperty("NoConsignmentFTP"));
        assertEquals("target/files/cardrecords", System.getProperty("NWCardRecordFileDirectory"));
    }

    @Test
    public void aMissingExtensionsDescriptorFailsInitialisation() throws Exception
    {
        // The descriptor path points at a file that does not exist, so the update card
        // initialisation fails.
        System.setProperty("ExtensionRegistryDescriptor", "target/no-such-ExtensionsDeployment.xml");
        try
        {
            start(new WorkflowEngineContainerExtension(), UpdateCardInitialisationBean.class);
            fail("started");
        }
        catch (ContainerExtensionException e)
        {
            // The initialisation error reaches the test wrapped in a ContainerExtensionException.
            // Its message carries the InitialiseException text.
            assertTrue(e.getMessage(), e.getMessage().contains("InitialiseException: Extension Registry Descriptor file"));
        }
    }

    /**
     * Rebinds ejb/RequestInitialise on every call, so the extension picks up this slice's bean. It
     * then calls initialise before containerStarted, the order a container uses.
     */
    private static void start(ContainerExtension extension, Class<?> initialisationBean) throws Exception
    {
        EJBHomeFactory.getFactory().bindSessionBean("ejb/RequestInitialise", RequestInitialiseHome.class, initialisationBean);
        extension.initialise();
        extension.containerStarted();
    }
}
