// Stand-in for the platform's JAXB ScriptType: an EMV script as the ESP reports it, with its commands.
package com.evvalio.affinainterface.pma;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * {@code <Script>}: BusinessFunctionID, ScriptType, BusinessFunctionGroup, ValidDevices, Priority,
 * AutoRestageLimit, ValidPeriod, ScriptCommands.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ScriptType", propOrder = { "businessFunctionID", "scriptType", "businessFunctionGroup",
        "validDevices", "priority", "autoRestageLimit", "validPeriod", "scriptCommands" })
public class ScriptType implements Serializable
{
    @XmlElement(name = "BusinessFunctionID", required = true)
    protected String businessFunctionID;
    @XmlElement(name = "ScriptType", required = true)
    protected String scriptType;
    @XmlElement(name = "BusinessFunctionGroup", required = true)
    protected BigInteger businessFunctionGroup;
    @XmlElement(name = "ValidDevices", required = true)
    protected BigInteger validDevices;
    @XmlElement(name = "Priority", required = true)
    protected BigInteger priority;
    @XmlElement(name = "AutoRestageLimit", required = true)
    protected BigInteger autoRestageLimit;
    @XmlElement(name = "ValidPeriod", required = true)
    protected ScriptType.ValidPeriod validPeriod;
    @XmlElement(name = "ScriptCommands", required = true)
    protected ScriptType.ScriptCommands scriptCommands;

    /** The id of the business function the script carries out. */
    public String getBusinessFunctionID()
    {
        return businessFunctionID;
    }

    /** The kind of script. */
    public String getScriptType()
    {
        return scriptType;
    }

    /** The group of the business function. */
    public BigInteger getBusinessFunctionGroup()
    {
        return businessFunctionGroup;
    }

    /** The devices the script may be sent through. */
    public BigInteger getValidDevices()
    {
        return validDevices;
    }

    /** The priority of the script. */
    public BigInteger getPriority()
    {
        return priority;
    }

    /** How often the script may be staged again. */
    public BigInteger getAutoRestageLimit()
    {
        return autoRestageLimit;
    }

    /** When the script may be sent. */
    public ScriptType.ValidPeriod getValidPeriod()
    {
        return validPeriod;
    }

    /** The script's commands. */
    public ScriptType.ScriptCommands getScriptCommands()
    {
        return scriptCommands;
    }

    /**
     * {@code <ValidPeriod><StartDate/><EndDate/></ValidPeriod>}, in the batch's date format.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = { "startDate", "endDate" })
    public static class ValidPeriod implements Serializable
    {
        @XmlElement(name = "StartDate", required = true)
        protected String startDate;
        @XmlElement(name = "EndDate", required = true)
        protected String endDate;

        /** The first date the script may be sent. */
        public String getStartDate()
        {
            return startDate;
        }

        /** The last date the script may be sent. */
        public String getEndDate()
        {
            return endDate;
        }
    }

    /**
     * {@code <ScriptCommands><ScriptCommand>...</ScriptCommand>*</ScriptCommands>}.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = { "scriptCommand" })
    public static class ScriptCommands implements Serializable
    {
        @XmlElement(name = "ScriptCommand")
        protected List<ScriptType.ScriptCommands.ScriptCommand> scriptCommand;

        /** The live list of commands, in order. */
        public List<ScriptType.ScriptCommands.ScriptCommand> getScriptCommand()
        {
            if (scriptCommand == null)
            {
                scriptCommand = new ArrayList<ScriptType.ScriptCommands.ScriptCommand>();
            }
            return scriptCommand;
        }

        /**
         * {@code <ScriptCommand><CLA/><INS/><P1/><P2/><DataItems>...</DataItems></ScriptCommand>}: one APDU.
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = { "cla", "ins", "p1", "p2", "dataItems" })
        public static class ScriptCommand implements Serializable
        {
            @XmlElement(name = "CLA", required = true)
            protected String cla;
            @XmlElement(name = "INS", required = true)
            protected String ins;
            @XmlElement(name = "P1", required = true)
            protected String p1;
            @XmlElement(name = "P2", required = true)
            protected String p2;
            @XmlElement(name = "DataItems", required = true)
            protected ScriptType.ScriptCommands.ScriptCommand.DataItems dataItems;

            /** The class byte. */
            public String getCLA()
            {
                return cla;
            }

            /** The instruction byte. */
            public String getINS()
            {
                return ins;
            }

            /** The first parameter byte. */
            public String getP1()
            {
                return p1;
            }

            /** The second parameter byte. */
            public String getP2()
            {
                return p2;
            }

            /** The command's data items. */
            public ScriptType.ScriptCommands.ScriptCommand.DataItems getDataItems()
            {
                return dataItems;
            }

            /**
             * {@code <DataItems><DataItem>...</DataItem>*</DataItems>}.
             */
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "", propOrder = { "dataItem" })
            public static class DataItems implements Serializable
            {
                @XmlElement(name = "DataItem")
                protected List<TagType> dataItem;

                /** The live list of data items, in order. */
                public List<TagType> getDataItem()
                {
                    if (dataItem == null)
                    {
                        dataItem = new ArrayList<TagType>();
                    }
                    return dataItem;
                }
            }
        }
    }
}
