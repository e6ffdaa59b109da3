// Stand-in for the platform's rule engine: applies the rules added to it to a configuration item.
package com.evvalio.standardinfrastructure.ruleengine;

import com.evvalio.standardinfrastructure.configmechanisms.ConfigType;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;

public class RuleEngine
{
    private final List<Rule> rules = new ArrayList<Rule>();

    /** Adds a rule; rules are applied in the order they were added. */
    public void addRule(Rule rule)
    {
        rules.add(rule);
    }

    /** The rules added so far. */
    public List<Rule> getRules()
    {
        return new ArrayList<Rule>(rules);
    }

    /**
     * @return the reasons the item breaks rules, empty when it passes them all
     */
    public List<String> apply(ConfigType type, String itemName, Document item)
    {
        List<String> breaches = new ArrayList<String>();
        for (Rule rule : rules)
        {
            String breach = rule.check(type, itemName, item);
            if (breach != null)
            {
                breaches.add(breach);
            }
        }
        return breaches;
    }
}
