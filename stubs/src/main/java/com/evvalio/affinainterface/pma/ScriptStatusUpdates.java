// Stand-in for the platform's JAXB ScriptStatusUpdates: a batch of EMV script status updates from the ESP.
package com.evvalio.affinainterface.pma;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * {@code <scriptStatusUpdates source=".." target=".." datePublished=".." dateFormat="..">} holding stagedScript,
 * deletedScript, sentScript and deliveredScript entries in any order. Every date in the batch is written in
 * dateFormat (a SimpleDateFormat pattern). Serializable, as the batch also arrives as a serialized object.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "stagedScriptOrDeletedScriptOrSentScript" })
@XmlRootElement(name = "scriptStatusUpdates")
public class ScriptStatusUpdates implements Serializable
{
    @XmlElements({
        @XmlElement(name = "stagedScript", type = StagedScriptType.class),
        @XmlElement(name = "deletedScript", type = DeletedScriptType.class),
        @XmlElement(name = "sentScript", type = SentScriptType.class),
        @XmlElement(name = "deliveredScript", type = DeliveredScriptType.class)
    })
    protected List<Object> stagedScriptOrDeletedScriptOrSentScript;
    @XmlAttribute(name = "source")
    protected String source;
    @XmlAttribute(name = "target")
    protected String target;
    @XmlAttribute(name = "datePublished", required = true)
    protected String datePublished;
    @XmlAttribute(name = "dateFormat", required = true)
    protected String dateFormat;

    /** The live list of updates, in document order. */
    public List<Object> getStagedScriptOrDeletedScriptOrSentScript()
    {
        if (stagedScriptOrDeletedScriptOrSentScript == null)
        {
            stagedScriptOrDeletedScriptOrSentScript = new ArrayList<Object>();
        }
        return stagedScriptOrDeletedScriptOrSentScript;
    }

    /** The system that published the batch. */
    public String getSource()
    {
        return source;
    }

    /** The system the batch is for. */
    public String getTarget()
    {
        return target;
    }

    /** When the batch was published, in dateFormat. */
    public String getDatePublished()
    {
        return datePublished;
    }

    /** The date pattern of every date in the batch. */
    public String getDateFormat()
    {
        return dateFormat;
    }
}
