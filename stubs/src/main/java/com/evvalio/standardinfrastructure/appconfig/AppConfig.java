// Stand-in for the platform's application configuration: the named beans, of which "sessionManager_pma" is the persistence session manager and "cardSetup" the ESP alert message service.
package com.evvalio.standardinfrastructure.appconfig;

import com.evvalio.standardinfrastructure.database.AffinaTOPLinkSessionManager;

import net.acointe.affina.esp.AffinaEspAlertMsgServiceImpl;

import java.util.HashMap;
import java.util.Map;

public class AppConfig
{
    /** The session manager of the PMA persistence project. */
    public static final String SESSION_MANAGER_PMA = "sessionManager_pma";
    /** The ESP alert message service (card set-up alerts). */
    public static final String CARD_SETUP = "cardSetup";

    private static final Map<String, Object> beans = new HashMap<String, Object>();

    /**
     * The bean of the given name. The PMA session manager is made on first lookup; any other name
     * that is not configured is an error.
     */
    public static synchronized Object getBean(String name)
    {
        Object bean = beans.get(name);
        if (bean == null && SESSION_MANAGER_PMA.equals(name))
        {
            bean = new AffinaTOPLinkSessionManager();
            beans.put(name, bean);
        }
        if (bean == null && CARD_SETUP.equals(name))
        {
            bean = new AffinaEspAlertMsgServiceImpl();
            beans.put(name, bean);
        }
        if (bean == null)
        {
            throw new IllegalArgumentException("No bean named " + name);
        }
        return bean;
    }
}
