/*
 * Runs the query slice's initialisation bean and checks the system properties it publishes. Each
 * test's property changes are undone afterwards.
 */
package com.evvalio.stdpma.ejbimpl.initialisation;

import static org.junit.Assert.assertEquals;

import com.evvalio.stdpma.ejbimpl.query.QuerySliceInitialisationBean;

import java.util.Properties;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The common initialisation publishes the settings, and a few options under names of their own,
 * as system properties.
 */
public class CommonInitialisationTest
{
    private Properties saved;

    @Before
    public void saveSystemProperties()
    {
        // A clone is kept because getProperties returns the live object. Setting the clone back
        // afterwards undoes every change the test made.
        saved = (Properties) System.getProperties().clone();
    }

    @After
    public void restoreSystemProperties()
    {
        System.setProperties(saved);
    }

    @Test
    public void settingsAndOptionsBecomeSystemProperties() throws Exception
    {
        // These are cleared so that the values checked are the defaults the initialisation sets,
        // not leftovers from other code.
        System.clearProperty("EncodingType");
        System.clearProperty("containertype");
        // This setting is published under another name, sceBindName.
        System.setProperty("SCEServiceName", "SceOfTheTest");

        new QuerySliceInitialisationBean().initialise();

        assertEquals("UTF-8", System.getProperty("EncodingType"));
        assertEquals("SceOfTheTest", System.getProperty("sceBindName"));
        assertEquals("NONE", System.getProperty("containertype"));
    }
}
