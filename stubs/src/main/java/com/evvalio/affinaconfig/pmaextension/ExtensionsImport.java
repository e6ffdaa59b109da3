// Stand-in for the platform's extension configuration import: reads the workspace directory (system property "workspace"), one sub-directory per registered config type, checks each item file against the rules and commits.
package com.evvalio.affinaconfig.pmaextension;

import com.evvalio.standardinfrastructure.configmechanisms.ConfigType;
import com.evvalio.standardinfrastructure.configmechanisms.ConfigTypeRegistry;
import com.evvalio.standardinfrastructure.ruleengine.RuleEngine;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.log4j.Logger;
import org.eclipse.persistence.sessions.UnitOfWork;
import org.w3c.dom.Document;

/**
 * The workspace holds a directory per config type, named as the type, with one XML file per item.
 * Types are imported in the registry's order. The status is 0 when every item passed the rules
 * (the unit of work is then committed, unless the system property ImportCommit is "false"),
 * {@link #STATUS_NO_WORKSPACE} when the workspace is not set or not a directory and
 * {@link #STATUS_RULES_BROKEN} when an item is unreadable or breaks a rule (nothing is committed).
 */
public class ExtensionsImport
{
    /** The status when the workspace is not set or is not a directory. */
    public static final int STATUS_NO_WORKSPACE = 1;
    /** The status when an item cannot be read or breaks a rule. */
    public static final int STATUS_RULES_BROKEN = 2;

    private static final Logger logger = Logger.getLogger(ExtensionsImport.class);

    private final UnitOfWork uow;
    private final RuleEngine ruleEngine;
    private final String group;
    private final Map<String, List<String>> importedItems = new LinkedHashMap<String, List<String>>();

    /**
     * An import of every registered config type into the unit of work.
     */
    public ExtensionsImport(UnitOfWork uow, RuleEngine ruleEngine)
    {
        this(uow, ruleEngine, null);
    }

    /**
     * An import of the registered config types of one group (all groups when null).
     */
    protected ExtensionsImport(UnitOfWork uow, RuleEngine ruleEngine, String group)
    {
        this.uow = uow;
        this.ruleEngine = ruleEngine;
        this.group = group;
    }

    /**
     * Imports the workspace the system property "workspace" names.
     * @return the status: 0, {@link #STATUS_NO_WORKSPACE} or {@link #STATUS_RULES_BROKEN}
     */
    public int importWithConfigRules()
    {
        String workspace = System.getProperty("workspace");
        if (workspace == null || !new File(workspace).isDirectory())
        {
            logger.error("Workspace '" + workspace + "' is not a directory; nothing imported");
            release();
            return STATUS_NO_WORKSPACE;
        }
        List<String> breaches = new ArrayList<String>();
        List<String> typeNames = new ArrayList<String>();
        for (ConfigType type : ConfigTypeRegistry.getInstance().getConfigTypes())
        {
            if (group != null && !group.equals(type.getGroup()))
            {
                continue;
            }
            typeNames.add(type.getName());
            List<String> items = new ArrayList<String>();
            File[] files = new File(workspace, type.getName()).listFiles();
            if (files != null)
            {
                Arrays.sort(files);
                for (File file : files)
                {
                    if (!file.isFile() || !file.getName().endsWith(".xml"))
                    {
                        continue;
                    }
                    String itemName = type.getName() + "/" + file.getName();
                    try
                    {
                        Document item = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file);
                        breaches.addAll(ruleEngine.apply(type, itemName, item));
                    }
                    catch (Exception e)
                    {
                        breaches.add(itemName + ": unreadable: " + e.getMessage());
                    }
                    items.add(file.getName());
                }
            }
            importedItems.put(type.getName(), items);
            logger.info(type + ": " + items.size() + " item(s)");
        }
        String[] entries = new File(workspace).list();
        for (int i = 0; entries != null && i < entries.length; i++)
        {
            if (!typeNames.contains(entries[i]))
            {
                logger.warn("Workspace entry " + entries[i] + " is not a registered config type; skipped");
            }
        }
        if (!breaches.isEmpty())
        {
            for (String breach : breaches)
            {
                logger.error(breach);
            }
            release();
            return STATUS_RULES_BROKEN;
        }
        if (!"false".equalsIgnoreCase(System.getProperty("ImportCommit")))
        {
            uow.commit();
        }
        release();
        return 0;
    }

    /**
     * The items read, by config type name, in the order imported.
     */
    public Map<String, List<String>> getImportedItems()
    {
        return importedItems;
    }

    private void release()
    {
        if (uow.isActive())
        {
            uow.release();
        }
    }
}
