package com.evvalio.stdpma.ejbimpl.query;

import static org.junit.Assert.assertEquals;

import com.evvalio.standardinfrastructure.ejb.utils.EJBHomeFactory;
import com.evvalio.stdpma.ejbimpl.initialisation.RecordingInitialisationBean;
import com.evvalio.stdpma.ejbinternal.request.RequestInitialiseHome;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The query slice starts through its container extension: once the container has started, the
 * bean bound as ejb/RequestInitialise is created, initialised and started; at shutdown that same
 * bean is stopped.
 */
public class QueryInitialisationExtensionTest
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
    public void containerStartInitialisesAndStartsTheBeanAndShutdownStopsIt() throws Exception
    {
        QueryInitialisationExtension extension = new QueryInitialisationExtension();

        extension.initialise();
        extension.containerStarted();
        extension.shutDown();

        List<String> calls = new ArrayList<String>();
        for (String event : RecordingInitialisationBean.events)
        {
            if (event.equals("ejbCreate") || event.equals("initialise") || event.equals("start") || event.equals("stop"))
            {
                calls.add(event);
            }
        }
        assertEquals(Arrays.asList("ejbCreate", "initialise", "start", "stop"), calls);
    }
}
