package com.evvalio.stdpma.databaseproject;
import com.evvalio.pma.card.cardhistory.ReportableRequest;
import com.evvalio.pma.datagathering.BOMDataStore;
import com.evvalio.pma.datagathering.BOMDataStoreElement;
import com.evvalio.pma.datastorage.BusinessDataStore;
import com.evvalio.pma.datastorage.BusinessDataStoreElement;
import com.evvalio.pma.datastorage.FulfilmentDataStore;
import com.evvalio.pma.datastorage.PersonalisationDataStore;
import com.evvalio.pma.datastorage.PlatformSpecificDataStore;
import com.evvalio.pma.datastorage.ScriptBusinessDataStores;
import com.evvalio.pma.datastorage.SimpleDataStore;
import com.evvalio.pma.multiissuer.WorkflowContext;
import com.evvalio.pma.request.Request;
import com.evvalio.pma.request.workflow.BaseRequestWorkflow;
import com.evvalio.sdsextension.creationdestination.BureauWithManagementPreference;
import com.evvalio.sdsextension.creationdestination.CreationDestination;
import com.evvalio.sdsextension.creationdestination.DestinationComponentSpecification;
import com.evvalio.sdsextension.creationdestination.TL_ManagementPreferenceGrouper;
import com.evvalio.securecrypto.generickeyvalue.SCIKey;
import com.evvalio.standardinfrastructure.datastorage.DataStoreElementReferenceable;
import com.evvalio.standardinfrastructure.security.BlobSecurityData;
import com.evvalio.standardinfrastructure.security.EncryptedKey;
import com.evvalio.standardinfrastructure.security.MIEncryptedKey;
import com.evvalio.standardinfrastructure.security.SecureTransportString;
import com.evvalio.standardinfrastructure.security.SecurityData;
import com.evvalio.standardinfrastructure.workflow.Workflow;

import org.eclipse.persistence.descriptors.ClassDescriptor;
import org.eclipse.persistence.descriptors.VersionLockingPolicy;
import org.eclipse.persistence.exceptions.DescriptorException;
import org.eclipse.persistence.mappings.DatabaseMapping;
import org.eclipse.persistence.mappings.DirectToFieldMapping;
import org.eclipse.persistence.mappings.OneToManyMapping;
import org.eclipse.persistence.mappings.OneToOneMapping;
import org.eclipse.persistence.mappings.VariableOneToOneMapping;
import org.eclipse.persistence.mappings.converters.SerializedObjectConverter;
import org.eclipse.persistence.sessions.Project;
import org.eclipse.persistence.sessions.Session;

/**
 * This project builds one EclipseLink descriptor per persistent class. Each method gives its
 * table, its OID key, caching, sequencing and the attribute-to-column mappings.
 */
public class toplinkproject extends Project 
{
  public ClassDescriptor buildBOMDataStoreDescriptor()
   { 
   	ClassDescriptor descriptor = new ClassDescriptor();
   	descriptor.setJavaClass(BOMDataStore.class);
   	descriptor.addTableName("BOM_DATA_STORES");
   	descriptor.addPrimaryKeyFieldName("BOM_DATA_STORES.OID");
   	// A weak identity map lets cached stores be collected once nothing references them. The size
   	// of 100 is the initial capacity, not a limit.
   	descriptor.useWeakIdentityMap();
   	descriptor.setIdentityMapSize(100);
   	descriptor.useRemoteWeakIdentityMap();
   	descriptor.setRemoteIdentityMapSize(100);
   	// New rows take their OID from the sequence named below when they are inserted.
   	descriptor.setSequenceNumberFieldName("BOM_DATA_STORES.OID");
   	descriptor.setSequenceNumberName("BOM_DATA_STORES_");
   	// Each update increments VERSION_LOCK, and an update made against an older version fails
   	// instead of overwriting it.
   	VersionLockingPolicy locking = new VersionLockingPolicy();
   	locking.setWriteLockFieldName("BOM_DATA_STORES.VERSION_LOCK");
   		descriptor.setOptimisticLockingPolicy(locking);
   descriptor.setAlias("BOMDataStore");
   // The does-exist check is answered from the cache alone, so a store that is not cached is
   // treated as new on registration and written as an insert.
   descriptor.getQueryManager().checkCacheForDoesExist();
   
   	// primaryKey Mapping
   DirectToFieldMapping oidMapping = new DirectToFieldMapping();
   oidMapping.setAttributeName("primaryKey"); 
   oidMapping.setFieldName("BOM_DATA_STORES.OID");
   descriptor.addMapping(oidMapping);
   
   	// elements Mapping
   OneToManyMapping onetomanyMapping = new OneToManyMapping();
   onetomanyMapping.setAttributeName("elements");
   onetomanyMapping.setReferenceClass(BOMDataStoreElement.class);
   onetomanyMapping.useBasicIndirection();
   // Private ownership deletes elements along with their store, and deletes any element removed
   // from the map.
   onetomanyMapping.privateOwnedRelationship();
   	// Elements are keyed by getName(), so names must be unique within one store. Two elements with
   	// the same name occupy one map entry.
   	onetomanyMapping.useMapClass(java.util.HashMap.class, "getName");
  	// The foreign key is in the element table. Each element row carries the OID of its owning
  	// store.
  	onetomanyMapping.addTargetForeignKeyFieldName("BOM_DATA_STORE_ELEMENTS.BOM_DATA_STORE_OID", "BOM_DATA_STORES.OID");
   descriptor.addMapping(onetomanyMapping);
   return descriptor;
   	}
  public ClassDescriptor buildBOMDataStoreElementDescriptor()
   { 
   	// Elements have no locking policy of their own, so concurrent changes to one element are not
   	// detected through a version column.
   	ClassDescriptor descriptor = new ClassDescriptor();
   	descriptor.setJavaClass(BOMDataStoreElement.class);
   	descriptor.addTableName("BOM_DATA_STORE_ELEMENTS");
   	descriptor.addPrimaryKeyFieldName("BOM_DATA_STORE_ELEMENTS.OID");
   	descriptor.useWeakIdentityMap();
   	descriptor.setIdentityMapSize(100);
   	descriptor.useRemoteWeakIdentityMap();
   	descriptor.setRemoteIdentityMapSize(100);
   	descriptor.setSequenceNumberFieldName("BOM_DATA_STORE_ELEMENTS.OID");
   	descriptor.setSequenceNumberName("BOM_DATA_STORE_ELEMENTS_");
   descriptor.setAlias("BOMDataStoreElement");
   descriptor.getQueryManager().checkCacheForDoesExist();
   
   	// dateValue Mapping
   DirectToFieldMapping directtofieldMapping = new DirectToFieldMapping();
   directtofieldMapping.setAttributeName("dateValue"); 
   directtofieldMapping.setFieldName("BOM_DATA_STORE_ELEMENTS.DATE_VALUE");
   descriptor.addMapping(directtofieldMapping);
   
   	// encoding Mapping
   DirectToFieldMapping directtofieldMapping0 = new DirectToFieldMapping();
   directtofieldMapping0.setAttributeName("encoding"); 
   directtofieldMapping0.setFieldName("BOM_DATA_STORE_ELEMENTS.ENCODING");
   descriptor.addMapping(directtofieldMapping0);
   
   	// integerValue Mapping
   DirectToFieldMapping directtofieldMapping1 = new DirectToFieldMapping();
   directtofieldMapping1.setAttributeName("integerValue"); 
   directtofieldMapping1.setFieldName("BOM_DATA_STORE_ELEMENTS.INTEGER_VALUE");
   descriptor.addMapping(directtofieldMapping1);
   
   	// name Mapping
   DirectToFieldMapping directtofieldMapping2 = new DirectToFieldMapping();
   directtofieldMapping2.setAttributeName("name"); 
   directtofieldMapping2.setFieldName("BOM_DATA_STORE_ELEMENTS.NAME");
   descriptor.addMapping(directtofieldMapping2);
   
   	// primaryKey Mapping
   DirectToFieldMapping oidMapping = new DirectToFieldMapping();
   oidMapping.setAttributeName("primaryKey"); 
   oidMapping.setFieldName("BOM_DATA_STORE_ELEMENTS.OID");
   descriptor.addMapping(oidMapping);
   
   	// refreshable Mapping
   DirectToFieldMapping directtofieldMapping3 = new DirectToFieldMapping();
   directtofieldMapping3.setAttributeName("refreshable"); 
   directtofieldMapping3.setFieldName("BOM_DATA_STORE_ELEMENTS.REFRESHABLE");
   descriptor.addMapping(directtofieldMapping3);
   
   	// stringValue Mapping
   DirectToFieldMapping directtofieldMapping4 = new DirectToFieldMapping();
   directtofieldMapping4.setAttributeName("stringValue"); 
   directtofieldMapping4.setFieldName("BOM_DATA_STORE_ELEMENTS.STRING_VALUE");
   descriptor.addMapping(directtofieldMapping4);
   
   	// otherValue Mapping
   DirectToFieldMapping directtofieldMapping5 = new DirectToFieldMapping();
   // OTHER_VALUE holds the Java-serialized form of otherValue, so its class must be serializable,
   // and changing that class can stop stored rows from being read back.
   directtofieldMapping5.setConverter(new MyBlobConverter());
   directtofieldMapping5.setAttributeName("otherValue"); 
   directtofieldMapping5.setFieldName("BOM_DATA_STORE_ELEMENTS.OTHER_VALUE");
   descriptor.addMapping(directtofieldMapping5);
   
   	// keyValue Mapping
   VariableOneToOneMapping variableonetooneMapping = new VariableOneToOneMapping();
   variableonetooneMapping.setAttributeName("keyValue");
   variableonetooneMapping.setReferenceClass(SCIKey.class);
   variableonetooneMapping.useBasicIndirection();
  	// Each class named by an indicator must map a query key called primaryKey, as the descriptors
  	// here do for OID.
  	variableonetooneMapping.addForeignQueryKeyName("BOM_DATA_STORE_ELEMENTS.KEY_ELEMENT_OID", "primaryKey");
  	// KEY_TYPE holds the indicator string below, and KEY_ELEMENT_OID is read against the table of
  	// whichever class that string selects. Renaming an indicator leaves existing rows unreadable.
  	variableonetooneMapping.setTypeFieldName("BOM_DATA_STORE_ELEMENTS.KEY_TYPE");
  	variableonetooneMapping.addClassIndicator(EncryptedKey.class, "ENCRYPTED_KEY");
  	variableonetooneMapping.addClassIndicator(MIEncryptedKey.class, "MI_KEY");
   descriptor.addMapping(variableonetooneMapping);
   
   	// referenceableValue Mapping
   VariableOneToOneMapping variableonetooneMapping0 = new VariableOneToOneMapping();
   variableonetooneMapping0.setAttributeName("referenceableValue");
   variableonetooneMapping0.setReferenceClass(DataStoreElementReferenceable.class);
   variableonetooneMapping0.useBasicIndirection();
  	variableonetooneMapping0.addForeignQueryKeyName("BOM_DATA_STORE_ELEMENTS.REFERENCED_ELEMENT_OID", "primaryKey");
  	variableonetooneMapping0.setTypeFieldName("BOM_DATA_STORE_ELEMENTS.REFERENCED_ELEMENT_TYPE");
  	variableonetooneMapping0.addClassIndicator(com.evvalio.pma.security.ClassifiedSecurityDataSetGroup.class, "ClassifiedSecurityDataSetGroup");
  	variableonetooneMapping0.addClassIndicator(com.evvalio.pma.security.SecurityDataSetGroup.class, "SecurityDataSetGroup");
  	variableonetooneMapping0.addClassIndicator(SimpleDataStore.class, "SimpleDataStore");
  	variableonetooneMapping0.addClassIndicator(PersonalisationDataStore.class, "PersonalisationDataStore");
  	variableonetooneMapping0.addClassIndicator(PlatformSpecificDataStore.class, "PlatformSpecificDataStore");
  	// These indicators spell EncryptedKey and MIEncryptedKey differently from those used in
  	// KEY_TYPE, so values from the two type columns are not interchangeable.
  	variableonetooneMapping0.addClassIndicator(EncryptedKey.class, "EncryptedKey");
  	variableonetooneMapping0.addClassIndicator(BusinessDataStore.class, "BusinessDataStore");
  	variableonetooneMapping0.addClassIndicator(ScriptBusinessDataStores.class, "ScriptBusinessDataStores");
  	variableonetooneMapping0.addClassIndicator(FulfilmentDataStore.class, "FulfilmentDataStore");
  	variableonetooneMapping0.addClassIndicator(MIEncryptedKey.class, "MIEncryptedKey");
   descriptor.addMapping(variableonetooneMapping0);
   
   	// secureTransportString Mapping
   OneToOneMapping onetooneMapping = new OneToOneMapping();
   onetooneMapping.setAttributeName("secureTransportString");
   onetooneMapping.setReferenceClass(SecureTransportString.class);
   onetooneMapping.useBasicIndirection();
  	onetooneMapping.addForeignKeyFieldName("BOM_DATA_STORE_ELEMENTS.SECURE_TRANSPORT_STRING_OID", "SECURE_TRANSPORT_STRINGS.OID");
   descriptor.addMapping(onetooneMapping);
   
   	// tl_EncodingDataStore Mapping
   OneToOneMapping onetooneMapping0 = new OneToOneMapping();
   onetooneMapping0.setAttributeName("tl_EncodingDataStore");
   onetooneMapping0.setReferenceClass(BOMDataStore.class);
   onetooneMapping0.useBasicIndirection();
  	// This uses the same BOM_DATA_STORE_OID column as the parent's elements mapping, so the back
  	// reference and the parent's map must agree on which store an element belongs to.
  	onetooneMapping0.addForeignKeyFieldName("BOM_DATA_STORE_ELEMENTS.BOM_DATA_STORE_OID", "BOM_DATA_STORES.OID");
   descriptor.addMapping(onetooneMapping0);
   return descriptor;
   	}
  public ClassDescriptor buildBaseRequestWorkflowDescriptor()
   { 
   	ClassDescriptor descriptor = new ClassDescriptor();
   	descriptor.setJavaClass(BaseRequestWorkflow.class);
   	descriptor.addTableName("REQUESTS");
   	// No primary key, sequence or locking is set here. These are inherited from the Request
   	// descriptor, and its rows share the REQUESTS table.
   	descriptor.getInheritancePolicy().setParentClass(Request.class);
   	descriptor.getInterfacePolicy().addParentInterface(ReportableRequest.class);
   	descriptor.getInterfacePolicy().addParentInterface(Workflow.class);
   descriptor.setAlias("BaseRequestWorkflow");
   descriptor.getQueryManager().checkCacheForDoesExist();
   
   	// _owner Mapping
   DirectToFieldMapping directtofieldMapping = new DirectToFieldMapping();
   directtofieldMapping.setAttributeName("_owner"); 
   // The _owner attribute is stored in the CALLBACK_ID column.
   directtofieldMapping.setFieldName("REQUESTS.CALLBACK_ID");
   descriptor.addMapping(directtofieldMapping);
   
   	// workflowContext Mapping
   OneToOneMapping onetooneMapping = new OneToOneMapping();
   onetooneMapping.setAttributeName("workflowContext");
   onetooneMapping.setReferenceClass(WorkflowContext.class);
   // Without indirection, workflowContext is read together with the request and holds a
   // WorkflowContext directly. The mappings that use basic indirection need ValueHolderInterface
   // attributes instead.
   onetooneMapping.dontUseIndirection();
  	onetooneMapping.addForeignKeyFieldName("REQUESTS.WORKFLOW_CONTEXT_OID", "WORKFLOW_CONTEXTS.OID");
   descriptor.addMapping(onetooneMapping);
   return descriptor;
   	}
  public ClassDescriptor buildBlobSecurityDataDescriptor()
   { 
   	ClassDescriptor descriptor = new ClassDescriptor();
   	descriptor.setJavaClass(BlobSecurityData.class);
   	descriptor.addTableName("BLOB_SECURITY_DATA");
   	descriptor.addPrimaryKeyFieldName("BLOB_SECURITY_DATA.OID");
   	// Registering SecurityData as a parent interface lets queries on that interface also return
   	// BlobSecurityData rows.
   	descriptor.getInterfacePolicy().addParentInterface(SecurityData.class);
   	descriptor.useWeakIdentityMap();
   	descriptor.setIdentityMapSize(100);
   	descriptor.useRemoteWeakIdentityMap();
   	descriptor.setRemoteIdentityMapSize(100);
   	descriptor.setSequenceNumberFieldName("BLOB_SECURITY_DATA.OID");
   	descriptor.setSequenceNumberName("BLOB_SECURITY_DATA_");
   descriptor.setAlias("BlobSecurityData");
   descriptor.getQueryManager().checkCacheForDoesExist();
   
   	// name Mapping
   DirectToFieldMapping directtofieldMapping = new DirectToFieldMapping();
   directtofieldMapping.setAttributeName("name"); 
   directtofieldMapping.setFieldName("BLOB_SECURITY_DATA.NAME");
   descriptor.addMapping(directtofieldMapping);
   
   	// primaryKey Mapping
   DirectToFieldMapping directtofieldMapping0 = new DirectToFieldMapping();
   directtofieldMapping0.setAttributeName("primaryKey"); 
   directtofieldMapping0.setFieldName("BLOB_SECURITY_DATA.OID");
   descriptor.addMapping(directtofieldMapping0);
   
   	// sourceFile Mapping
   DirectToFieldMapping directtofieldMapping1 = new DirectToFieldMapping();
   directtofieldMapping1.setAttributeName("sourceFile"); 
   directtofieldMapping1.setFieldName("BLOB_SECURITY_DATA.SOURCE_FILE");
   descriptor.addMapping(directtofieldMapping1);
   
   	// value Mapping
   DirectToFieldMapping directtofieldMapping2 = new DirectToFieldMapping();
   directtofieldMapping2.setAttributeName("value"); 
   directtofieldMapping2.setFieldName("BLOB_SECURITY_DATA.VALUE");
   descriptor.addMapping(directtofieldMapping2);
   return descriptor;
   	}
  public ClassDescriptor buildBureauWithManagementPreferenceDescriptor()
   { 
   	ClassDescriptor descriptor = new ClassDescriptor();
   	descriptor.setJavaClass(BureauWithManagementPreference.class);
   	descriptor.addTableName("BUREAUS");
   	descriptor.addPrimaryKeyFieldName("BUREAUS.OID");
   	descriptor.getInterfacePolicy().addParentInterface(CreationDestination.class);
   	descriptor.useWeakIdentityMap();
   	descriptor.setIdentityMapSize(100);
   	descriptor.useRemoteWeakIdentityMap();
   	descriptor.setRemoteIdentityMapSize(100);
   	descriptor.setSequenceNumberFieldName("BUREAUS.OID");
   	descriptor.setSequenceNumberName("BUREAUS_");
   	VersionLockingPolicy locking = new VersionLockingPolicy();
   	locking.setWriteLockFieldName("BUREAUS.VERSION_LOCK");
   		descriptor.setOptimisticLockingPolicy(locking);
   descriptor.setAlias("BureauWithManagementPreference");
   descriptor.getQueryManager().checkCacheForDoesExist();
   // Callers find this query by its string name, so renaming it means updating every lookup.
   descriptor.getQueryManager().addQuery("BureauWithManagementPreference_LocateByIDAndScope", com.evvalio.sdsextension.creationdestination.BureauWithManagementPreference.createLocateByIDAndScopeQuery());
   
   	// destinationId Mapping
   DirectToFieldMapping directtofieldMapping = new DirectToFieldMapping();
   directtofieldMapping.setAttributeName("destinationId"); 
   directtofieldMapping.setFieldName("BUREAUS.DESTINATION_ID");
   descriptor.addMapping(directtofieldMapping);
   
   	// notes Mapping
   DirectToFieldMapping directtofieldMapping0 = new DirectToFieldMapping();
   directtofieldMapping0.setAttributeName("notes"); 
   directtofieldMapping0.setFieldName("BUREAUS.NOTES");
   descriptor.addMapping(directtofieldMapping0);
   
   	// primaryKey Mapping
   DirectToFieldMapping directtofieldMapping1 = new DirectToFieldMapping();
   directtofieldMapping1.setAttributeName("primaryKey"); 
   directtofieldMapping1.setFieldName("BUREAUS.OID");
   descriptor.addMapping(directtofieldMapping1);
   
   	// scope Mapping
   DirectToFieldMapping directtofieldMapping2 = new DirectToFieldMapping();
   directtofieldMapping2.setAttributeName("scope"); 
   directtofieldMapping2.setFieldName("BUREAUS.SCOPE");
   descriptor.addMapping(directtofieldMapping2);
   
   	// componentSpecs Mapping
   OneToManyMapping onetomanyMapping = new OneToManyMapping();
   onetomanyMapping.setAttributeName("componentSpecs");
   onetomanyMapping.setReferenceClass(DestinationComponentSpecification.class);
   onetomanyMapping.useBasicIndirection();
   	// Component specs are keyed by getDestinationStockReference, so that reference must be unique
   	// within a bureau.
   	onetomanyMapping.useMapClass(java.util.HashMap.class, "getDestinationStockReference");
  	onetomanyMapping.addTargetForeignKeyFieldName("DESTINATION_COMPONENT_SPECS.BUREAU_OID", "BUREAUS.OID");
   onetomanyMapping.privateOwnedRelationship();
   descriptor.addMapping(onetomanyMapping);
   
   	// preferredDestinationStockReference Mapping
   OneToManyMapping onetomanyMapping0 = new OneToManyMapping();
   onetomanyMapping0.setAttributeName("preferredDestinationStockReference");
   onetomanyMapping0.setReferenceClass(TL_ManagementPreferenceGrouper.class);
   onetomanyMapping0.useBasicIndirection();
   	// Despite the attribute name, these groupers are keyed by getProductId, so one entry is kept
   	// per product for each bureau.
   	onetomanyMapping0.useMapClass(java.util.HashMap.class, "getProductId");
  	// STOCK_PREFERENCES rows point back to their bureau through BUREAU_OID.
  	onetomanyMapping0.addTargetForeignKeyFieldName("STOCK_PREFERENCES.BUREAU_OID", "BUREAUS.OID");
   onetomanyMapping0.privateOwnedRelationship();
   descriptor.addMapping(onetomanyMapping0);
   return descriptor;
   	}
  public ClassDescriptor buildBusinessDataStoreDescriptor()
   { 
   	ClassDescriptor descriptor = new ClassDescriptor();
   	descriptor.setJavaClass(BusinessDataStore.class);
   	descriptor.addTableName("BUSINESS_DATA_STORES");
   	descriptor.addPrimaryKeyFieldName("BUSINESS_DATA_STORES.OID");
   	// Registering this interface lets a BusinessDataStore be the referenceableValue target of a
   	// BOM data store element.
   	descriptor.getInterfacePolicy().addParentInterface(DataStoreElementReferenceable.class);
   	descriptor.useWeakIdentityMap();
   	descriptor.setIdentityMapSize(100);
   	descriptor.useRemoteWeakIdentityMap();
   	descriptor.setRemoteIdentityMapSize(100);
   	descriptor.setSequenceNumberFieldName("BUSINESS_DATA_STORES.OID");
   	descriptor.setSequenceNumberName("BUSINESS_DATA_STORES_");
   	VersionLockingPolicy locking = new VersionLockingPolicy();
   	locking.setWriteLockFieldName("BUSINESS_DATA_STORES.VERSION_LOCK");
   		descriptor.setOptimisticLockingPolicy(locking);
   descriptor.setAlias("BusinessDataStore");
   descriptor.getQueryManager().checkCacheForDoesExist();
   
   	// primaryKey Mapping
   DirectToFieldMapping directtofieldMapping = new DirectToFieldMapping();
   directtofieldMapping.setAttributeName("primaryKey"); 
   directtofieldMapping.setFieldName("BUSINESS_DATA_STORES.OID");
   descriptor.addMapping(directtofieldMapping);
   
   	// elements Mapping
   OneToManyMapping onetomanyMapping = new OneToManyMapping();
   onetomanyMapping.setAttributeName("elements");
   onetomanyMapping.setReferenceClass(BusinessDataStoreElement.class);
   onetomanyMapping.useBasicIndirection();
   onetomanyMapping.privateOwnedRelationship();
   	// Business store elements are also keyed by getName(), so names must be unique within one
   	// store.
   	onetomanyMapping.useMapClass(java.util.HashMap.class, "getName");
  	onetomanyMapping.addTargetForeignKeyFieldName("BUSINESS_DATA_STORE_ELEMENTS.BUSINESS_DATA_STORE_OID", "BUSINESS_DATA_STORES.OID");
   descriptor.addMapping(onetomanyMapping);
   return descriptor;
   	}
  /**
   * This is an inner class, not a nested static one, so it can only be created through an instance
   * of this project, as the otherValue mapping does.
   */
  public class MyBlobConverter extends  SerializedObjectConverter
  {
    public MyBlobConverter()
    {
      super();
    }
    
    public MyBlobConverter(DatabaseMapping mapping)
    {
      super(mapping);
    }
  	
    /**
     * A null column value comes back as a null attribute without reaching the deserializer.
     */
    public Object convertDataValueToObjectValue(Object dataValue, Session session)
      throws DescriptorException
    {
      if (dataValue == null) {
        return null;
      }
      return super.convertDataValueToObjectValue(dataValue, session);
    }
  	
    /**
     * A null attribute is written as a null column without reaching the serializer.
     */
    public Object convertObjectValueToDataValue(Object objectValue, Session session)
    {
      if (objectValue == null) {
        return null;
      }
      return super.convertObjectValueToDataValue(objectValue, session);
    }
  }
  
}
