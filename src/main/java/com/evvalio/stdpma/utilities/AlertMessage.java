/*
 * Builds an XML alert document naming one file, once at construction, using the JAXB classes of
 * the pma package. getAlertMessage returns that formatted UTF-8 XML. It returns an empty string
 * when building failed, since errors there are only printed.
 */
package com.evvalio.stdpma.utilities;

import com.evvalio.affinainterface.pma.EMVScriptStatusFileAlert;
import com.evvalio.affinainterface.pma.ObjectFactory;

import java.io.StringWriter;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;

public class AlertMessage 
{
	private String alertFileName = "";
	private String message = null;
	private JAXBContext jc = null;
	
	AlertMessage(String alertFileName)
	{
		this.alertFileName = alertFileName;
		buildMessage();
	}
	
	private void buildMessage()
	{
		try
		{
			ObjectFactory factory = new ObjectFactory();
			EMVScriptStatusFileAlert alert = factory.createEMVScriptStatusFileAlert();
			
			alert.setFileName(alertFileName);
			message = marshalToString(alert);
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
		
	}
	
	private String marshalToString(Object obj) throws JAXBException
	{
		StringWriter xmlwriter = null;
		if (jc == null)
		{
			// The JAXB context is created on first use and then kept for this instance.
			jc = JAXBContext.newInstance("com.evvalio.affinainterface.pma");
		}
		
		Marshaller m = jc.createMarshaller();
		m.setProperty(Marshaller.JAXB_ENCODING, "UTF-8");       // Set JAXB encoding
		m.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);  // Format the output
		
		xmlwriter = new StringWriter();
		m.marshal(obj, xmlwriter);
		
		return (xmlwriter.getBuffer().toString());		
	}
	
	/**
	 * Never returns null. A failed build gives "" instead.
	 */
	public String getAlertMessage()
	{
		if (message != null)
		{
			return message;
		}
		else
		{
			return "";
		}
	}
}
