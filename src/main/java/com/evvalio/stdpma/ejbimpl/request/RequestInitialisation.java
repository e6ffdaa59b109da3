/*
 * Sets up request processing by filling a shared extension registry and installing process-wide
 * default services, after the common initialisation has run. initialise drives a fixed sequence:
 * read the engine and client ids into public fields, register built-in data sources, builders,
 * packagers and card brokers by name and class name, then install the data factory, reporter,
 * engine id and delivery adaptor. The last step loads an XML extension descriptor and adds its
 * entries to the same registry. Any failure is logged and surfaced as an InitialiseException,
 * which stops the rest of the sequence.
 */
package com.evvalio.stdpma.ejbimpl.request;

import com.evvalio.affinainterface.pma.ExtensionRegistryDescriptor;
import com.evvalio.affinainterface.pma.ExtensionRegistryEntry;
import com.evvalio.pma.datasource.DataSourceConfigurationException;
import com.evvalio.pma.delivery.SDSDeliveryServiceRegistry;
import com.evvalio.pma.extension.CustomerSpecificReporterFactory;
import com.evvalio.pma.extension.ExtensionException;
import com.evvalio.pma.request.data.CustomerSpecificDataFactory;
import com.evvalio.pmaextension.adaptors.ejb.delivery.DeliveryServiceAdaptor;
import com.evvalio.pmaextension.datasources.sce.SceDataSource;
import com.evvalio.standardinfrastructure.ejb.utils.BeanProperty;
import com.evvalio.standardinfrastructure.systemlogging.Message;
import com.evvalio.standardinfrastructure.workflow.WorkflowEngine;
import com.evvalio.stdpma.XMLException;
import com.evvalio.stdpma.XMLHandler;
import com.evvalio.stdpma.data.DataFactory;
import com.evvalio.stdpma.ejbimpl.extension.ExtensionRegistry;
import com.evvalio.stdpma.ejbimpl.initialisation.CommonInitialisation;
import com.evvalio.stdpma.ejbimpl.initialisation.InitialisationUtils;
import com.evvalio.stdpma.ejbimpl.initialisation.InitialiseException;
import com.evvalio.stdpma.reporter.StandardReporter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;

import javax.ejb.CreateException;

import org.apache.log4j.Logger;

public abstract class RequestInitialisation extends CommonInitialisation {
    private static Logger logger = Logger.getLogger( RequestInitialisation.class.getName() );

    /**
     * Option keys read through InitialisationUtils; the first is also the fallback when the system
     * property "WORKFLOW_ENGINE_ID" is absent.
     */
    public final static String WORKFLOW_ENGINE_ID = "WorkflowEngineId";
    public final static String SDS_CLIENT_ID = "SDSClientId";
    public final static String TRACE_DELIVERY_PACKAGE = "TraceDeliveryPackage";
    public final static String PROGRESSREPORTER_TRACE_ELAPSED_TIME = "ProgressReporterTraceElapsedTime";

    /**
     * Filled in by getProperties and read later by setWorkflowEngineId and
     * addDeliveryServiceAdaptor, so both depend on getProperties running first.
     */
    public int workflowengine_id;
    public int sdsclient_id;

    /**
     * Process-wide singleton registry; every add call in this class, including those driven by the
     * descriptor file, writes into this one instance.
     */
    ExtensionRegistry registry = ExtensionRegistry.getInstance();

    /**
     * Order matters: getProperties must precede setWorkflowEngineId and addDeliveryServiceAdaptor
     * because they use the ids it stores, and the descriptor entries are added last, after all
     * built-in ones.
     */
    @Override
    public void initialise() throws InitialiseException {
        try {

            // The common initialisation runs first; addDataSources below uses the inherited
            // sceName, which this class never assigns.
            super.initialise();
            getProperties();

            addDataSources(sceName);
            addBuilders();
            addPackagers();
            addCardBrokers();
            addDataFactories();
            addReporterFactories();
            setWorkflowEngineId();
            addDeliveryServiceAdaptor();
            setCustomerSpecificExtensions();

        } catch (InitialiseException ex) {
            // An InitialiseException from any step is logged and rethrown unchanged, keeping its
            // own message.
            logger.error("InitialiseException", ex);
            throw ex;
        } catch (Exception ex) {
            // Anything else, such as a CreateException from the option reads or a
            // NumberFormatException from the engine id, is replaced by an InitialiseException
            // whose message is the original exception's toString().
            logger.error("Exception", ex);
            throw new InitialiseException("Failed to create request initialiser " + ex.toString());
        }

    }

    /**
     * Builds a report of the two ids and publishes it through Message.event once both are
     * resolved.
     */
    private void getProperties() throws CreateException {

        StringBuffer container_engine_props = new StringBuffer();

        container_engine_props.append("\nPROCESSING REQUEST PROPERTIES");

        // The system property key is the literal "WORKFLOW_ENGINE_ID", not the "WorkflowEngineId"
        // option key. When it is present it wins over the option, whose default is 1.
        String id = System.getProperty("WORKFLOW_ENGINE_ID");

        if (id == null) {
            workflowengine_id = InitialisationUtils.getIntOption(WORKFLOW_ENGINE_ID, 1);
        } else {
            // Example: -DWORKFLOW_ENGINE_ID=3 gives 3. A non-numeric value throws
            // NumberFormatException, which initialise wraps.
            workflowengine_id = new Integer(id).intValue();
        }

        container_engine_props.append("\nWorkflow Engine Id      : ").append(workflowengine_id);

        sdsclient_id = InitialisationUtils.getIntOption(SDS_CLIENT_ID, 1);

        container_engine_props.append("\nSDS Client Id    \t     : ").append(sdsclient_id);

        container_engine_props.append("\n");

        Message.event(container_engine_props.toString());

    }

    /**
     * Pushes the id resolved by getProperties into the shared WorkflowEngine instance.
     */
    private void setWorkflowEngineId() {

        WorkflowEngine _engine = WorkflowEngine.instance();

        _engine.setEngineId(workflowengine_id);

    }

    /**
     * Registers each packager name against a class name. The first ExtensionException stops the
     * remaining registrations and is rethrown as an InitialiseException.
     */
    private void addPackagers() throws InitialiseException {
        logger.debug("Enter addPackagers()");
        try {

            registry.addPackager("APSPackager", "com.evvalio.pmaextension.platform.aps.Packager");
            registry.addPackager("VOP2_1Packager_2_1", "com.evvalio.pmaextension.platform.javaos.VOP_2_1.Packager");
            registry.addPackager("MultOSPackager", "com.evvalio.pmaextension.platform.multos.multos4_0.Packager");
            registry.addPackager("GP 2.1 Standard", "com.evvalio.pmaextension.platform.javaos.Standard.Packager");
            registry.addPackager("TLVPackager", "com.evvalio.pmaextension.platform.TLV.TLVPackager");
            registry.addPackager("PureMagStripePackager", "com.evvalio.pmaextension.platform.puremagstripe.Packager");

        } catch (ExtensionException e) {
            logger.error("Error configuring Data Source : " + e.getMessage());
            throw new InitialiseException(e.toString());
        }
    }

    /**
     * Same pattern for application builders: each name maps to a fully qualified class name, and
     * any registration failure aborts with an InitialiseException.
     */
    private void addBuilders() throws InitialiseException {
        logger.debug("Enter addBuilders()");
        try {

            //add multos EMV builder
            registry.addBuilder("generic.MultOS", "com.evvalio.pmaextension.application.emv.MultosEMVBuilder");
            registry.addBuilder("VsdcBuilder", "com.evvalio.pmaextension.application.emv.VSDCBuilder");
            registry.addBuilder("VsdcBuilder2.5", "com.evvalio.pmaextension.application.emv.VSDCBuilder25");
            registry.addBuilder("Mchip4CPABuilder", "com.evvalio.pmaextension.application.emv.MChip4Builder");
            registry.addBuilder("VSDCBuilderWith08Padding", "com.evvalio.pmaextension.application.emv.VSDCBuilderWith08Padding");

            registry.addBuilder("GPStandard", "com.evvalio.pmaextension.application.generic.StandardBuilder");
            registry.addBuilder("APSBuilder", "com.evvalio.pmaextension.application.generic.APSBuilder");
            registry.addBuilder("TLVBuilder", "com.evvalio.pmaextension.application.generic.TLVBuilder");

        } catch (ExtensionException e) {
            logger.error("Error configuring Data Source", e);
            throw new InitialiseException(e.toString());
        }
    }

    /**
     * Registers card brokers by name. An ExtensionException leaves any brokers after the failing
     * one unregistered.
     */
    private void addCardBrokers() throws InitialiseException {
        logger.debug("Enter addCardBrokers()");
        try {

            registry.addCardBroker("multosStandard.cardBroker", "com.evvalio.stdpma.platform.standardmultos.CardBroker");
            registry.addCardBroker("standardVsdc.cardBroker", "com.evvalio.stdpma.platform.standardvsdc.CardBroker");
            registry.addCardBroker("standardTLV.cardBroker", "com.evvalio.stdpma.platform.standardtlv.CardBroker");
            registry.addCardBroker("standardPureMagStripe.cardBroker", "com.evvalio.stdpma.platform.standardpuremagstripe.CardBroker");
            registry.addCardBroker("cin.cardBroker", "com.evvalio.stdpma.platform.cindata.CINCardBroker");

        } catch (ExtensionException e) {
            logger.error("Error configuring Data Source", e);
            throw new InitialiseException(e.toString());
        }
    }

    /**
     * Registers the SCE data source under the caller's name, then a fixed list of named data
     * sources. Both exception types are logged and converted to InitialiseException.
     */
    public void addDataSources(String sceName) throws InitialiseException {
        logger.debug("Enter addDataSources(String sceName)");
        try {

            // A SceDataSource is constructed here, and the class name registered under sceName is
            // taken from its runtime class.
            SceDataSource sce_ds = new SceDataSource(sceName);
            registry.addDataSource(sceName, sce_ds.getClass().getName());

            String dsName = "GenericSecurityDataSource";
            registry.addDataSource(dsName, "com.evvalio.pmaextension.datasources.platformsecurity.GenericSecurityDataSource");

            dsName = "DataConversionDataSource";
            registry.addDataSource(dsName, "com.evvalio.pmaextension.datasources.misc.DataConversionDataSource");

            dsName = "DataCardStandardApplicationBuilderAdapter";
            registry.addDataSource(dsName, "com.evvalio.pmaextension.application.datacardstandard.BuilderAdapter");

            dsName = "DataCardVsdcApplicationBuilderAdapter";
            registry.addDataSource(dsName, "com.evvalio.stdpma.datasource.VsdcBuilderAdapter");

            dsName = "CINGenerator";
            registry.addDataSource(dsName, "com.evvalio.pmaextension.datasources.cin.CINDataSource");

            dsName = "PSNGenerator";
            registry.addDataSource(dsName, "com.evvalio.pmaextension.datasources.psn.PSNGeneration");

            dsName = "cardRecord.MagStripe";
            registry.addDataSource(dsName, "com.evvalio.stdpma.datasource.cardrecord.MagStripeCardRecord");

            dsName = "emv.dataHandler";
            registry.addDataSource(dsName, "com.evvalio.pmaextension.datasources.emv.EmvDataHandler");

            dsName = "aps.dataHandler";
            registry.addDataSource(dsName, "com.evvalio.pmaextension.datasources.misc.APSBuilderAdapter");

            dsName = "esp.dataHandler";
            registry.addDataSource(dsName, "com.evvalio.pmaextension.datasources.misc.StorePANDetails");

        } catch (DataSourceConfigurationException ex) {
            logger.error("Error configuring Data Source", ex);
            throw new InitialiseException(ex.toString());
        } catch (ExtensionException e) {
            logger.error("Error configuring Data Source", e);
            throw new InitialiseException(e.toString());
        }
    }


    /**
     * Loads the extension descriptor XML and adds its data sources, builders, packagers and card
     * brokers to the registry, in that order, after the built-in ones. Each failure type becomes
     * an InitialiseException whose message names the descriptor location.
     */
    public void setCustomerSpecificExtensions() throws InitialiseException
    {
        String extensionRegistrySource = "";
        try {
            // The global bean property is consulted first. Only a null or empty result falls back
            // to the system property, which itself defaults to "ExtensionsDeployment.xml".
            extensionRegistrySource = BeanProperty.lookupGlobalProp("ExtensionRegistryDescriptor", "${ExtensionRegistryDescriptor}");
            if((extensionRegistrySource == null) || (extensionRegistrySource.length() == 0)){
                extensionRegistrySource = System.getProperty("ExtensionRegistryDescriptor", "ExtensionsDeployment.xml");
            }

            // After the fallback the name is empty only when the system property is explicitly set
            // to an empty string; in that case no descriptor is loaded.
            if (extensionRegistrySource.length() != 0)
            {
                // A relative name is resolved against the JVM working directory. A missing file
                // raises FileNotFoundException, which is reported separately below.
                FileInputStream extensionRegistryFile = new FileInputStream(new File(extensionRegistrySource));
                InputStreamReader inputStream = new InputStreamReader(extensionRegistryFile);
                // The buffer is sized from available() and read repeatedly until end of file, then
                // the whole text is unmarshalled as the descriptor.
                StringBuilder text = new StringBuilder();
                try {
                    // The +1 keeps the buffer at least one char long even for an empty file; with
                    // a zero-length buffer read would keep returning 0 and the loop would never
                    // reach -1.
                    char[] buffer = new char[extensionRegistryFile.available() + 1];
                    int count;
                    while ((count = inputStream.read(buffer)) != -1) {
                        text.append(buffer, 0, count);
                    }
                } finally {
                    // Closing the reader also closes the underlying FileInputStream, and the
                    // finally block does so whether or not reading fails.
                    inputStream.close();
                }

                // The unmarshalled object must be an ExtensionRegistryDescriptor; any other root
                // type fails the cast with a ClassCastException, which initialise wraps.
                ExtensionRegistryDescriptor extensionRegistryDescriptor = (ExtensionRegistryDescriptor) XMLHandler.unmarshal(text.toString());

                for( ExtensionRegistryEntry entry : extensionRegistryDescriptor.getDataSource() ) {
                    registry.addDataSource(entry.getName(), entry.getImplementation());
                }

                for( ExtensionRegistryEntry entry : extensionRegistryDescriptor.getBuilder() ) {
                    registry.addBuilder(entry.getName(), entry.getImplementation());
                }

                for( ExtensionRegistryEntry entry : extensionRegistryDescriptor.getPackager() ) {
                    registry.addPackager(entry.getName(), entry.getImplementation());
                }

                for( ExtensionRegistryEntry entry : extensionRegistryDescriptor.getCardBroker() ) {
                    registry.addCardBroker(entry.getName(), entry.getImplementation());
                }
            }
        } catch (FileNotFoundException e) {
            // Reported separately from other IO errors so the message names the missing file.
            String msg = "Extension Registry Descriptor file "+extensionRegistrySource+" not found";
            logger.error(msg);
            throw new InitialiseException(msg);
        } catch (IOException e) {
            String msg = "Error accessing Extension Registry Descriptor file " + extensionRegistrySource + ":" + e;
            logger.error(msg);
            throw new InitialiseException(msg);
        } catch (ExtensionException e) {
            logger.error("Extension exception", e);
            throw new InitialiseException(e.getMessage());
        } catch ( XMLException e ) {
            // Parse errors are logged at warn level but still abort initialisation through
            // InitialiseException.
            String errMsg = "Error parsing Extension Registry Descriptor "+extensionRegistrySource;
            logger.warn(errMsg, e);
            throw new InitialiseException( errMsg+":"+e);
        } catch ( CreateException e )    {
            // A CreateException here comes from the global property lookup, before any file is
            // opened.
            String errMsg = "Error getting Extension Registry Descriptor "+extensionRegistrySource;
            logger.warn(errMsg, e);
            throw new InitialiseException( errMsg+":"+e );
        }
    }


    /**
     * Installs a standard DataFactory as the process-wide customer-specific data factory instance.
     */
    private void addDataFactories() throws InitialiseException {
        logger.debug("Enter addDataFactories()");
        DataFactory standard_datafactory = new DataFactory();
        CustomerSpecificDataFactory.setInstance(standard_datafactory);
        Message.event("Registered CustomerSpecific DataFactory ('Standard Customer')");
    }

    /**
     * Installs a StandardReporter as the process-wide reporter factory; elapsed-time tracing is
     * enabled only when ProgressReporterTraceElapsedTime is set, and defaults to false.
     */
    private void addReporterFactories() throws InitialiseException, CreateException {
        logger.debug("Enter addReporterFactories()");
        boolean timetraceflag = InitialisationUtils.getBooleanOption(PROGRESSREPORTER_TRACE_ELAPSED_TIME, false);
        StandardReporter standard_reporter = new StandardReporter(timetraceflag);
        CustomerSpecificReporterFactory.setInstance(standard_reporter);
        Message.event("Registered CustomerSpecific ReporterFactory ('Standard Customer')");
    }

    /**
     * Builds the default delivery adaptor from the sdsclient_id stored by getProperties and the
     * TraceDeliveryPackage flag, which defaults to false, then sets it as the registry's default
     * delivery service.
     */
    private void addDeliveryServiceAdaptor() throws InitialiseException, CreateException {
        logger.debug("Enter addDeliveryServiceAdaptor()");
        DeliveryServiceAdaptor deliveryserviceadaptor = new DeliveryServiceAdaptor(sdsclient_id, InitialisationUtils.getBooleanOption(TRACE_DELIVERY_PACKAGE, false));
        SDSDeliveryServiceRegistry.getInstance().setDefaultDeliveryService(deliveryserviceadaptor);
        Message.event("Registered Default Delivery Service Adaptor with SDSDeliveryServiceRegistry : Client Id :" + sdsclient_id);
    }
}
