// Stand-in for the application server and the platform's container: the one start of the project on this machine. It reads the settings, starts the broker and the persistence, binds each slice's names and runs the slice through its container extension, as the platform's container does.
package com.evvalio.host;

import com.evvalio.affinadeploy.GlobalProps;
import com.evvalio.cxf.ContainerExtension;
import com.evvalio.standardinfrastructure.appconfig.AppConfig;
import com.evvalio.standardinfrastructure.database.AffinaTOPLinkSessionManager;
import com.evvalio.standardinfrastructure.ejb.messagebeans.DefaultMessageSendBean;
import com.evvalio.standardinfrastructure.ejb.messagebeans.DefaultMessageSendHome;
import com.evvalio.standardinfrastructure.ejb.messagebeans.MessageDrivenContainer;
import com.evvalio.standardinfrastructure.ejb.utils.BeanProperty;
import com.evvalio.standardinfrastructure.ejb.utils.EJBHomeFactory;
import com.evvalio.stdpma.ejb.emvscriptrequest.EMVScriptRequestManagerHome;
import com.evvalio.stdpma.ejb.newcard.NewCardManagerHome;
import com.evvalio.stdpma.ejb.accountdeletion.AccountDeletionManagerHome;
import com.evvalio.stdpma.ejbimpl.accountdeletion.AccountDeletionInitialisationBean;
import com.evvalio.stdpma.ejbimpl.accountdeletion.AccountDeletionManagerBean;
import com.evvalio.stdpma.jmsimpl.accountdeletion.AccountDeletionSessionMessageDrivenBean;
import com.evvalio.stdpma.ejbimpl.emvscriptrequest.EMVScriptRequestInitialisationBean;
import com.evvalio.stdpma.ejbimpl.emvscriptrequest.EMVScriptRequestManagerBean;
import com.evvalio.stdpma.ejbimpl.extension.WorkflowEngineContainerExtension;
import com.evvalio.stdpma.ejbimpl.newcard.NewCardInitialisationBean;
import com.evvalio.stdpma.ejbimpl.newcard.NewCardManagerBean;
import com.evvalio.stdpma.ejbimpl.query.QueryInitialisationExtension;
import com.evvalio.stdpma.ejbimpl.query.QuerySliceInitialisationBean;
import com.evvalio.stdpma.ejbimpl.updatecard.UpdateCardInitialisationBean;
import com.evvalio.stdpma.ejb.updatecard.UpdateCardManagerHome;
import com.evvalio.stdpma.ejbimpl.updatecard.UpdateCardManagerBean;
import com.evvalio.stdpma.jmsimpl.updatecard.UpdateCardSessionMessageDrivenBean;
import com.evvalio.stdpma.ejbinternal.request.RequestInitialiseHome;
import com.evvalio.stdpma.jmsimpl.emvscriptrequest.EMVScriptRequestSessionMessageDrivenBean;
import com.evvalio.stdpma.jmsimpl.emvscriptrequest.SendScriptRequestSessionMessageDrivenBean;
import com.evvalio.stdpma.ejb.query.QueryCardManagerHome;
import com.evvalio.stdpma.ejb.query.QueryCardholderManagerHome;
import com.evvalio.stdpma.ejbimpl.query.QueryCardManagerBean;
import com.evvalio.stdpma.ejbimpl.query.QueryCardholderManagerBean;
import com.evvalio.stdpma.jmsimpl.query.QuerySessionMessageDrivenBean;
import com.evvalio.stdsds.ejb.destinationquery.DestinationQueryBean;
import com.evvalio.stdsds.ejb.destinationquery.DestinationQueryHome;
import com.evvalio.stdsds.ejb.destinationsubmit.DestinationSubmitBean;
import com.ibm.websphere.naming.WsnInitialContextFactory;
import com.evvalio.stdpma.jmsimpl.newcard.NewCardSessionMessageDrivenBean;
import com.evvalio.stdpma.ejb.introducedcard.IntroducedCardManagerHome;
import com.evvalio.stdpma.ejbimpl.dpreturnhandle.DPReturnHandleInitialisationBean;
import com.evvalio.stdpma.ejbimpl.introducedcard.IntroducedCardInitialisationBean;
import com.evvalio.stdpma.ejbimpl.introducedcard.IntroducedCardManagerBean;
import com.evvalio.stdpma.jmsimpl.destination.DestinationSubmitListenerBean;
import com.evvalio.stdpma.jmsimpl.introducedcard.IntroducedCardSessionMessageDrivenBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.activemq.broker.BrokerService;
import org.apache.log4j.Logger;

public class Start
{
    private static final Logger logger = Logger.getLogger(Start.class);

    /** The names the project's message senders are looked up under. */
    private static final String[] MESSAGE_SENDERS = {
        "ejb/IssuerMessageSender", "ejb/UpdateMessageSender", "ejb/UploadConsignmentMessageSender",
        "ejb/UploadMessageSender", "ejb/AccountDeletionConsignmentMessageSender", "ejb/EMVRejectMessageSender",
        "ejb/SendScriptResponseMessageSender", "ejb/DeliveryServiceMessageSender" };

    private final BrokerService broker = new BrokerService();
    private final UnitOfWorkTransaction transaction = new UnitOfWorkTransaction();
    private final List<ContainerExtension> extensions = new ArrayList<ContainerExtension>();
    private MessageDrivenContainer messageDrivenContainer;

    /**
     * Starts the container and keeps it up until the process is stopped.
     */
    public static void main(String[] args) throws Exception
    {
        final Start start = new Start();
        start.startUp();
        Runtime.getRuntime().addShutdownHook(new Thread(start::shutDown));
        logger.info("Container started; stop it with Ctrl-C");
        Thread.currentThread().join();
    }

    /**
     * Reads the settings, starts the broker and the persistence, then each slice.
     */
    public void startUp() throws Exception
    {
        new GlobalProps().setSystemProperties();
        broker.setBrokerName("pma");
        broker.setPersistent(false);
        broker.setUseJmx(false);
        broker.setUseShutdownHook(false);
        broker.addConnector(BeanProperty.getString("pma.broker.url"));
        broker.start();
        logger.info("Broker started on " + BeanProperty.getString("pma.broker.url"));
        ((AffinaTOPLinkSessionManager)AppConfig.getBean(AppConfig.SESSION_MANAGER_PMA)).getSession();
        logger.info("Database ready: " + System.getProperty("pma.db.url"));

        EJBHomeFactory factory = EJBHomeFactory.getFactory();
        factory.setContainerTransaction(transaction);
        for (String sender : MESSAGE_SENDERS)
        {
            factory.bindSessionBean(sender, DefaultMessageSendHome.class, DefaultMessageSendBean.class);
        }
        messageDrivenContainer = new MessageDrivenContainer(transaction);

        // query slice: its managers, and the delivery system's destination query in the
        // name space the query manager looks it up in (narrowed in process)
        System.setProperty("javax.rmi.CORBA.PortableRemoteObjectClass", LocalPortableRemoteObject.class.getName());
        factory.bindSessionBean("ejb/QueryCardManager", QueryCardManagerHome.class, QueryCardManagerBean.class);
        factory.bindSessionBean("ejb/QueryCardholderManager", QueryCardholderManagerHome.class, QueryCardholderManagerBean.class);
        WsnInitialContextFactory.bind(QueryCardManagerBean.DestinationQueryHomeJNDI, factory.bindSessionBean(
                QueryCardManagerBean.DestinationQueryHomeJNDI, DestinationQueryHome.class, DestinationQueryBean.class));

        startSlice("query", new QueryInitialisationExtension(), QuerySliceInitialisationBean.class);
        startSlice("update card", new WorkflowEngineContainerExtension(), UpdateCardInitialisationBean.class);
        startSlice("EMV script request", new WorkflowEngineContainerExtension(), EMVScriptRequestInitialisationBean.class);

        // EMV script request slice: the manager behind both of its message-driven beans.
        factory.bindSessionBean("ejb/EMVScriptRequestManager", EMVScriptRequestManagerHome.class,
                EMVScriptRequestManagerBean.class);
        messageDrivenContainer.attach(new EMVScriptRequestSessionMessageDrivenBean());
        messageDrivenContainer.attach(new SendScriptRequestSessionMessageDrivenBean());
        // query slice: its message-driven bean on its queue
        messageDrivenContainer.attach(new QuerySessionMessageDrivenBean());
        // new card slice: create, renew, replace and single card requests
        factory.bindSessionBean("ejb/NewCardManager", NewCardManagerHome.class, NewCardManagerBean.class);
        startSlice("new card", new WorkflowEngineContainerExtension(), NewCardInitialisationBean.class);
        messageDrivenContainer.attach(new NewCardSessionMessageDrivenBean());
        // account deletion slice: deletion files and single deletion requests
        factory.bindSessionBean("ejb/AccountDeletionManager", AccountDeletionManagerHome.class, AccountDeletionManagerBean.class);
        startSlice("account deletion", new WorkflowEngineContainerExtension(), AccountDeletionInitialisationBean.class);
        messageDrivenContainer.attach(new AccountDeletionSessionMessageDrivenBean());
        // introduced card slice: import card files; DP return handle slice: the delivery
        // system's returns of delivery packages
        factory.bindSessionBean("ejb/IntroducedCardManager", IntroducedCardManagerHome.class, IntroducedCardManagerBean.class);
        startSlice("introduced card", new WorkflowEngineContainerExtension(), IntroducedCardInitialisationBean.class);
        startSlice("DP return handle", new WorkflowEngineContainerExtension(), DPReturnHandleInitialisationBean.class);
        messageDrivenContainer.attach(new IntroducedCardSessionMessageDrivenBean());
        messageDrivenContainer.attach(new DestinationSubmitListenerBean());
        // The secure delivery system's stand-in, on the queue the query slice sends its orders to
        messageDrivenContainer.attach(new DestinationSubmitBean(), BeanProperty.getString("destination_delpkg"));

        // update card slice: its manager and its message-driven bean on its queue
        factory.bindSessionBean("ejb/UpdateCardManager", UpdateCardManagerHome.class, UpdateCardManagerBean.class);
        messageDrivenContainer.attach(new UpdateCardSessionMessageDrivenBean());
    }

    /**
     * Binds the slice's initialisation bean as ejb/RequestInitialise and runs the slice's
     * container extension: initialise, then container started.
     */
    private void startSlice(String name, ContainerExtension extension, Class<?> initialisationBean) throws Exception
    {
        logger.info("Starting the " + name + " slice");
        EJBHomeFactory.getFactory().bindSessionBean("ejb/RequestInitialise", RequestInitialiseHome.class, initialisationBean);
        extension.initialise();
        extension.containerStarted();
        extensions.add(extension);
        logger.info("The " + name + " slice is started");
    }

    /**
     * Stops the slices in the reverse order of their start, then the message-driven beans and the broker.
     */
    public void shutDown()
    {
        List<ContainerExtension> started = new ArrayList<ContainerExtension>(extensions);
        Collections.reverse(started);
        for (ContainerExtension extension : started)
        {
            try
            {
                extension.shutDown();
            }
            catch (Exception e)
            {
                logger.warn("Failed to stop a slice", e);
            }
        }
        extensions.clear();
        if (messageDrivenContainer != null)
        {
            messageDrivenContainer.close();
        }
        try
        {
            broker.stop();
        }
        catch (Exception e)
        {
            logger.warn("Failed to stop the broker", e);
        }
        logger.info("Container stopped");
    }
}
