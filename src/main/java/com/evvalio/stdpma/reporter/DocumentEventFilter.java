package com.evvalio.stdpma.reporter;

import org.xml.sax.XMLReader;
import org.xml.sax.helpers.XMLFilterImpl;

/**********************************************************************************
 * DocumentEventFilter filters startDocument and endDocument SAX events used during marshalling
 **********************************************************************************
 */
class DocumentEventFilter extends XMLFilterImpl
{
    public DocumentEventFilter()
    {
        super();
    }

    public DocumentEventFilter(XMLReader parent)
    {
        super(parent);
    }

    /**
     * Swallowing this event stops it from reaching the content handler, so no document start is
     * emitted for fragments.
     */
    @Override
    public void startDocument()
    {
        // this empty call does not call real start document.
    }

    /**
     * This event is swallowed for the same reason, so no document end is emitted.
     */
    @Override
    public void endDocument()
    {
        // we also remove end document
    }

}
