// Stand-in for the platform's ObjectToString: an object's fields, and theirs in turn, as indented text for traces.
package com.evvalio.standardinfrastructure.ejb.utils;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.Map;

/**
 * One line per value: "name = value" for enums and the JDK's values (text, numbers, dates...);
 * for other objects a "name : ClassName" line followed by their non-static fields one step
 * further in (arrays and collections by element, as name[i]; maps by key, as name[key]). An
 * object met again along the way shows as "(shown above)".
 */
public class ObjectToString
{
    private final Object object;
    private final String name;
    private final String indent;
    private final String step;

    /**
     * @param object the object to show
     * @param name its name on the first line, or null for its class's simple name
     * @param indent put before the first line
     * @param step added to the indent at each level
     */
    public ObjectToString(Object object, String name, String indent, String step)
    {
        this.object = object;
        this.name = name;
        this.indent = indent == null ? "" : indent;
        this.step = step == null ? "" : step;
    }

    /** The object as text. */
    public String toString()
    {
        StringBuilder text = new StringBuilder();
        String label = name != null ? name : object == null ? "object" : object.getClass().getSimpleName();
        append(text, label, object, indent, new IdentityHashMap<Object, Boolean>());
        return text.toString();
    }

    private void append(StringBuilder text, String label, Object value, String at, Map<Object, Boolean> seen)
    {
        if (text.length() > 0)
        {
            text.append('\n');
        }
        text.append(at).append(label);
        if (value == null || isPlain(value.getClass()))
        {
            text.append(" = ").append(value);
            return;
        }
        text.append(" : ").append(value.getClass().getSimpleName());
        if (seen.put(value, Boolean.TRUE) != null)
        {
            text.append(" (shown above)");
            return;
        }
        String inner = at + step;
        if (value.getClass().isArray())
        {
            for (int i = 0; i < Array.getLength(value); i++)
            {
                append(text, label + "[" + i + "]", Array.get(value, i), inner, seen);
            }
            return;
        }
        if (value instanceof Collection)
        {
            int i = 0;
            for (Object element : (Collection<?>) value)
            {
                append(text, label + "[" + i++ + "]", element, inner, seen);
            }
            return;
        }
        if (value instanceof Map)
        {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet())
            {
                append(text, label + "[" + entry.getKey() + "]", entry.getValue(), inner, seen);
            }
            return;
        }
        for (Class<?> type = value.getClass(); type != null && type != Object.class; type = type.getSuperclass())
        {
            for (Field field : type.getDeclaredFields())
            {
                if (Modifier.isStatic(field.getModifiers()))
                {
                    continue;
                }
                try
                {
                    field.setAccessible(true);
                    append(text, field.getName(), field.get(value), inner, seen);
                }
                catch (RuntimeException | IllegalAccessException e)
                {
                    text.append('\n').append(inner).append(field.getName()).append(" (cannot be read)");
                }
            }
        }
    }

    /** Enums and the JDK's classes but its collections and maps show by their toString. */
    private static boolean isPlain(Class<?> type)
    {
        return type.isEnum() || type.getName().startsWith("java.") && !Collection.class.isAssignableFrom(type)
                && !Map.class.isAssignableFrom(type);
    }
}
