// Stand-in for the platform's JAXB ArchiveData: the archived data of a deleted account, carried through as it is.
package com.evvalio.affinainterface.pma;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyAttribute;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlMixed;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * The content of {@code <ArchiveData>} (global element declared in {@link ObjectFactory}). Nothing reads into the
 * archive, so its attributes, text and child elements are kept as they were read and written out again unchanged.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArchiveData")
public class ArchiveData
{
    @XmlAnyElement
    @XmlMixed
    protected List<Object> content = new ArrayList<Object>();
    @XmlAnyAttribute
    protected Map<QName, String> attributes = new HashMap<QName, String>();
}
