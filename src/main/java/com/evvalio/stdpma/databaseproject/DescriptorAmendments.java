/*
 * Static amendment hooks, each receiving an EclipseLink class descriptor, look up one named
 * one-to-many mapping and add ascending ordering on an index attribute, so the collection loads
 * sorted by that index.
 */
package com.evvalio.stdpma.databaseproject;

import org.eclipse.persistence.descriptors.ClassDescriptor;
import org.eclipse.persistence.mappings.OneToManyMapping;

public class DescriptorAmendments
{
	public static void orderRequestStateTransitions(ClassDescriptor descriptor)
	{
		//get the mapping for variable m_history
		OneToManyMapping lRequestMapping = (OneToManyMapping)
									 	   descriptor.getMappingForAttributeName("m_history");
				
		// Throws ClassCastException if the mapping is not one-to-many, or NullPointerException if
		// the descriptor has no such attribute.
		lRequestMapping.addAscendingOrdering("m_orderingindex");
	}
	
	public static void orderManifestProducts(ClassDescriptor descriptor)
	{
		//get the mapping for variable elements
		OneToManyMapping lElementsMapping = (OneToManyMapping)
									 	  descriptor.getMappingForAttributeName("elements");
				
		lElementsMapping.addAscendingOrdering("m_orderingindex");		
	}		

	public static void orderCardHistory(ClassDescriptor descriptor)
	{
		OneToManyMapping lRequestMapping = 
			(OneToManyMapping)descriptor.getMappingForAttributeName("requests");
		// Uses ordering_index, unlike the other three methods; the name must match an attribute of
		// the mapped target class.
		lRequestMapping.addAscendingOrdering("ordering_index");
	}
	
	public static void orderImageDataElements(ClassDescriptor descriptor)
	{
		OneToManyMapping lRequestMapping = 
			(OneToManyMapping)descriptor.getMappingForAttributeName("m_imageDataElements");
		lRequestMapping.addAscendingOrdering("m_orderingindex");
	}
}
