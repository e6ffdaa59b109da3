package com.evvalio.stdpma.ejbimpl.extension;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.evvalio.cxf.ContainerExtensionException;
import com.evvalio.standardinfrastructure.ejb.utils.EJBHomeFactory;
import com.evvalio.stdpma.ejbimpl.initialisation.RecordingInitialisationBean;
import com.evvalio.stdpma.ejbinternal.request.RequestInitialiseHome;

import java.util.Arrays;
import java.util.Properties;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * A request slice starts through its container extension, which runs the slice's initialisation
 * bean bound as ejb/RequestInitialise.
 */
public class WorkflowEngineContainerExtensionTest
{
    private Properties saved;

    @Before
    public void bindInitialisationBean()
    {
        saved = (Properties) System.getProperties().clone();
        RecordingInitialisationBean.events.clear();
        RecordingInitialisationBean.failure = null;
        EJBHomeFactory.getFactory().bindSessionBean("ejb/RequestInitialise", RequestInitialiseHome.class,
                RecordingInitialisationBean.class);
    }

    @After
    public void unbindInitialisationBean()
    {
        EJBHomeFactory.getFactory().unbind("ejb/RequestInitialise");
        System.setProperties(saved);
    }

    @Test
    public void beanIsInitialisedBeforeAndStartedAfterTheEngineStarts() throws Exception
    {
        WorkflowEngineContainerExtension extension = new WorkflowEngineContainerExtension();

        extension.beforeEngineStart();
        assertEquals(Arrays.asList("setSessionContext", "ejbCreate",
                "afterBegin", "initialise", "beforeCompletion", "afterCompletion(true)"), RecordingInitialisationBean.events);

        RecordingInitialisationBean.events.clear();
        extension.afterEngineStart();
        assertEquals(Arrays.asList("afterBegin", "start", "beforeCompletion", "afterCompletion(true)"),
                RecordingInitialisationBean.events);
    }

    @Test
    public void aFailedInitialisationFailsTheExtension()
    {
        RecordingInitialisationBean.failure = "no secure crypto engine";
        try
        {
            new WorkflowEngineContainerExtension().beforeEngineStart();
            fail("started");
        }
        catch (ContainerExtensionException e)
        {
            assertTrue(e.getMessage(), e.getMessage().contains("no secure crypto engine"));
        }
        assertEquals(Arrays.asList("afterBegin", "initialise", "afterCompletion(false)"),
                RecordingInitialisationBean.events.subList(2, 5));
    }
}
