// Stand-in for the platform's BeanProperty: a bean's options, read from the system properties, else from the global settings (GlobalProps).
package com.evvalio.standardinfrastructure.ejb.utils;

import com.evvalio.affinadeploy.AffinaGlobalPropConfigException;
import com.evvalio.affinadeploy.GlobalProps;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.ejb.CreateException;

import org.apache.log4j.Logger;

/**
 * An option is the system property of its name when that is set, else the global setting of
 * its name. The readers with a default return it for an unset option; those without one fail.
 */
public class BeanProperty
{
    private static final Logger logger = Logger.getLogger(BeanProperty.class);

    private static final Pattern REFERENCE = Pattern.compile("\\$\\{([^}]+)\\}");

    /** The option's value, or the default when it is not set. */
    public static Object getObject(String name, Object defaultValue)
    {
        String value = valueOf(name);
        return value != null ? value : defaultValue;
    }

    /**
     * The option's value.
     * @throws CreateException when the option is not set
     */
    public static String getString(String name) throws CreateException
    {
        return required(name);
    }

    /**
     * The option as a whole number, or the default when it is not set.
     * @throws CreateException when the value is not a whole number
     */
    public static Integer getInteger(String name, Integer defaultValue) throws CreateException
    {
        String value = valueOf(name);
        if (value == null)
        {
            return defaultValue;
        }
        try
        {
            return Integer.valueOf(value.trim());
        }
        catch (NumberFormatException e)
        {
            throw new CreateException("Bean property " + name + " is not a whole number: " + value);
        }
    }

    /**
     * The option as true or false, or the default when it is not set.
     * @throws CreateException when the value is neither true nor false
     */
    public static Boolean getBoolean(String name, Boolean defaultValue) throws CreateException
    {
        String value = valueOf(name);
        return value == null ? defaultValue : toBoolean(name, value);
    }

    /**
     * The option as true or false.
     * @throws CreateException when the option is not set or is neither true nor false
     */
    public static Boolean getBoolean(String name) throws CreateException
    {
        return toBoolean(name, required(name));
    }

    /**
     * The global setting of the name; when it is not set, the default with each ${name} in it
     * replaced by that option's value. Null when the setting is not set and the default names
     * an option that is not set either.
     * @throws CreateException never here; kept for the callers that handle it
     */
    public static String lookupGlobalProp(String name, String defaultValue) throws CreateException
    {
        String value = valueOf(name);
        if (value != null || defaultValue == null)
        {
            return value;
        }
        Matcher reference = REFERENCE.matcher(defaultValue);
        StringBuffer expanded = new StringBuffer();
        while (reference.find())
        {
            String referenced = valueOf(reference.group(1));
            if (referenced == null)
            {
                return null;
            }
            reference.appendReplacement(expanded, Matcher.quoteReplacement(referenced));
        }
        reference.appendTail(expanded);
        return expanded.toString();
    }

    private static String required(String name) throws CreateException
    {
        String value = valueOf(name);
        if (value == null)
        {
            throw new CreateException("Bean property " + name + " is not set");
        }
        return value;
    }

    private static Boolean toBoolean(String name, String value) throws CreateException
    {
        String text = value.trim();
        if (text.equalsIgnoreCase("true") || text.equalsIgnoreCase("false"))
        {
            return Boolean.valueOf(text);
        }
        throw new CreateException("Bean property " + name + " is neither true nor false: " + value);
    }

    private static String valueOf(String name)
    {
        String value = System.getProperty(name);
        if (value == null)
        {
            try
            {
                value = new GlobalProps().getProperty(name);
            }
            catch (AffinaGlobalPropConfigException e)
            {
                logger.warn("No global settings: " + e.getMessage());
            }
        }
        return value;
    }
}
