// Stand-in for the platform's PropertyHelper: a bean's option by name (BeanProperty: the system property, else the settings).
package com.evvalio.standardinfrastructure.ejb.messagebeans;

import com.evvalio.standardinfrastructure.ejb.utils.BeanProperty;

public class PropertyHelper
{
    /** The option's value, or null when it is not set. */
    public static Object getProperty(String name)
    {
        return BeanProperty.getObject(name, null);
    }
}
