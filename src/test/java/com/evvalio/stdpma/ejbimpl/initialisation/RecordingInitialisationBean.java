package com.evvalio.stdpma.ejbimpl.initialisation;

import java.util.ArrayList;
import java.util.List;

import javax.ejb.SessionBean;
import javax.ejb.SessionContext;
import javax.ejb.SessionSynchronization;

/**
 * A slice initialisation bean for the tests: the common initialisation, recording each call the
 * container makes on it in {@link #events}.
 */
public class RecordingInitialisationBean extends CommonInitialisation implements SessionBean, SessionSynchronization
{
    /** The calls made on any instance, in order. */
    public static final List<String> events = new ArrayList<String>();

    /** When set, initialise fails with this text after the common initialisation. */
    public static String failure;

    @Override
    public void initialise() throws InitialiseException
    {
        super.initialise();
        events.add("initialise");
        if (failure != null)
        {
            throw new InitialiseException(failure);
        }
    }

    public void start()
    {
        events.add("start");
    }

    public void stop()
    {
        events.add("stop");
    }

    public void ejbCreate()
    {
        events.add("ejbCreate");
    }

    public void setSessionContext(SessionContext context)
    {
        events.add("setSessionContext");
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

    public void afterBegin()
    {
        events.add("afterBegin");
    }

    public void beforeCompletion()
    {
        events.add("beforeCompletion");
    }

    public void afterCompletion(boolean committed)
    {
        events.add("afterCompletion(" + committed + ")");
    }
}
