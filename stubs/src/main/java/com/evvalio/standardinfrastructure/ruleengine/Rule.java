// Stand-in for the platform's configuration rule: a check on one configuration item before it is imported.
package com.evvalio.standardinfrastructure.ruleengine;

import com.evvalio.standardinfrastructure.configmechanisms.ConfigType;

import org.w3c.dom.Document;

public interface Rule
{
    /**
     * @return null when the item passes, else the reason it breaks the rule
     */
    String check(ConfigType type, String itemName, Document item);
}
