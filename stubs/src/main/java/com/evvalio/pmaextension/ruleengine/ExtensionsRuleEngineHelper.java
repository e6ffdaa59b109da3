// Stand-in for the platform's extension rule helper: adds the extension configuration rules to a rule engine.
package com.evvalio.pmaextension.ruleengine;

import com.evvalio.standardinfrastructure.configmechanisms.ConfigType;
import com.evvalio.standardinfrastructure.ruleengine.Rule;
import com.evvalio.standardinfrastructure.ruleengine.RuleEngine;

import org.w3c.dom.Document;

public class ExtensionsRuleEngineHelper
{
    /**
     * Adds the rule that an item file's root element is named as its config type.
     */
    public static void addRules(RuleEngine ruleEngine)
    {
        ruleEngine.addRule(new Rule()
        {
            public String check(ConfigType type, String itemName, Document item)
            {
                String root = item.getDocumentElement().getNodeName();
                return root.equals(type.getName()) ? null
                    : itemName + ": root element " + root + " is not " + type.getName();
            }
        });
    }
}
