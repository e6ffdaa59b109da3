package com.evvalio.stdpma.databaseproject;

import com.evvalio.pma.card.cardhistory.ReportableRequest;
import com.evvalio.pma.datastorage.SimpleDataStore;
import com.evvalio.pma.datastorage.SimpleDataStoreElement;
import com.evvalio.pma.request.Request;
import com.evvalio.pma.request.data.RequestDescription;
import com.evvalio.pma.request.operations.PurgeSupersededCardRequest;
import com.evvalio.pma.request.operations.SetCardStatusRequest;
import com.evvalio.pma.security.ClassifiedSecurityDataSetGroup;
import com.evvalio.pma.security.SecurityDataSetGroup;
import com.evvalio.pmaextension.datasources.cin.SerialNumber;
import com.evvalio.standardinfrastructure.datastorage.DataStoreElementReferenceable;
import com.evvalio.standardinfrastructure.security.SecurityDataDefinition;
import com.evvalio.standardinfrastructure.security.SecurityDataElement;
import com.evvalio.standardinfrastructure.security.SecurityDataSet;
import com.evvalio.standardinfrastructure.security.SecurityDataSetTemplate;
import com.evvalio.standardinfrastructure.versioning.VersionMark;
import com.evvalio.standardinfrastructure.versioning.Versionable;
import java.util.HashMap;

import org.eclipse.persistence.descriptors.ClassDescriptor;
import org.eclipse.persistence.descriptors.VersionLockingPolicy;
import org.eclipse.persistence.mappings.AggregateObjectMapping;
import org.eclipse.persistence.mappings.DirectToFieldMapping;
import org.eclipse.persistence.mappings.ManyToManyMapping;
import org.eclipse.persistence.mappings.OneToManyMapping;
import org.eclipse.persistence.mappings.OneToOneMapping;
import org.eclipse.persistence.sessions.Project;

/**
 * Builds the EclipseLink descriptors that map these classes to their tables. Each method returns a
 * new, unregistered descriptor.
 */
public class toplinkproject extends Project {

    public ClassDescriptor buildSecurityDataSetDescriptor() {
        ClassDescriptor descriptor = new ClassDescriptor();
        descriptor.setJavaClass(SecurityDataSet.class);
        descriptor.addTableName("SECURITY_DATA_SETS");
        descriptor.addPrimaryKeyFieldName("SECURITY_DATA_SETS.OID");
        // Declaring Versionable lets queries against that interface return this class too.
        descriptor.getInterfacePolicy().addParentInterface(Versionable.class);
        descriptor.useWeakIdentityMap();
        // The size of 100 is only the initial capacity; weak entries are dropped once the
        // application no longer references them.
        descriptor.setIdentityMapSize(100);
        descriptor.useRemoteWeakIdentityMap();
        descriptor.setRemoteIdentityMapSize(100);
        // New rows get OID from the sequence named here. The primaryKey mapping below reads the
        // same column, so the assigned value appears in that attribute after insert.
        descriptor.setSequenceNumberFieldName("SECURITY_DATA_SETS.OID");
        descriptor.setSequenceNumberName("SECURITY_DATA_SETS_");
        descriptor.setAlias("SecurityDataSet");
        // Existence checks for writes consult only the cache. An object found there is updated,
        // and one not found is inserted, without querying the table first. With a weak identity
        // map, an entry no longer referenced can be collected, so the same rule then treats the
        // object as new.
        descriptor.getQueryManager().checkCacheForDoesExist();
        DirectToFieldMapping primaryKeyMapping = new DirectToFieldMapping();
        primaryKeyMapping.setAttributeName("primaryKey");
        primaryKeyMapping.setFieldName("SECURITY_DATA_SETS.OID");
        descriptor.addMapping(primaryKeyMapping);
        AggregateObjectMapping markMapping = new AggregateObjectMapping();
        markMapping.setAttributeName("mark");
        markMapping.setReferenceClass(VersionMark.class);
        // With nulls disallowed, a row whose mark columns are all null still yields an empty
        // VersionMark rather than null. Callers can rely on mark never being null after a read.
        markMapping.setIsNullAllowed(false);
        // The mark columns are translated onto this table; the same nine columns appear for
        // templates below, so both tables must carry them.
        markMapping.addFieldNameTranslation("SECURITY_DATA_SETS.NOTES", "NOTES");
        markMapping.addFieldNameTranslation("SECURITY_DATA_SETS.AREA_OID", "AREA_OID");
        markMapping.addFieldNameTranslation("SECURITY_DATA_SETS.STATUS", "STATUS");
        markMapping.addFieldNameTranslation("SECURITY_DATA_SETS.DESCRIPTION", "DESCRIPTION");
        markMapping.addFieldNameTranslation("SECURITY_DATA_SETS.CONFIGURATION_VERSION_OID", "CONFIGURATION_VERSION_OID");
        markMapping.addFieldNameTranslation("SECURITY_DATA_SETS.ID", "ID");
        markMapping.addFieldNameTranslation("SECURITY_DATA_SETS.OWNER", "OWNER");
        markMapping.addFieldNameTranslation("SECURITY_DATA_SETS.VERSION", "VERSION");
        markMapping.addFieldNameTranslation("SECURITY_DATA_SETS.NAME", "NAME");
        descriptor.addMapping(markMapping);
        OneToOneMapping templateMapping = new OneToOneMapping();
        templateMapping.setAttributeName("template");
        templateMapping.setReferenceClass(SecurityDataSetTemplate.class);
        // The template is read eagerly with each data set, so its descriptor must be registered in
        // the same project.
        templateMapping.dontUseIndirection();
        templateMapping.addForeignKeyFieldName("SECURITY_DATA_SETS.TEMPLATE_OID", "SECURITY_DATA_SET_TEMPLATES.OID");
        descriptor.addMapping(templateMapping);
        OneToManyMapping securityDataElementsMapping = new OneToManyMapping();
        securityDataElementsMapping.setAttributeName("securityDataElements");
        securityDataElementsMapping.setReferenceClass(SecurityDataElement.class);
        // Basic indirection defers the query until first access, so the attribute has to be
        // declared as a value holder rather than a plain collection.
        securityDataElementsMapping.useBasicIndirection();
        // Private ownership deletes an element row when the element is removed from the collection
        // or its data set is deleted. Elements must therefore not be shared between data sets.
        securityDataElementsMapping.privateOwnedRelationship();
        securityDataElementsMapping.addTargetForeignKeyFieldName("SECURITY_DATA_ELEMENTS.SECURITY_DATA_SET_OID", "SECURITY_DATA_SETS.OID");
        descriptor.addMapping(securityDataElementsMapping);
        return descriptor;
    }    

    public ClassDescriptor buildSecurityDataSetGroupDescriptor() {
        ClassDescriptor descriptor = new ClassDescriptor();
        descriptor.setJavaClass(SecurityDataSetGroup.class);
        descriptor.addTableName("PMASEC_DATASET_GROUPS");
        descriptor.addPrimaryKeyFieldName("PMASEC_DATASET_GROUPS.OID");
        descriptor.getInterfacePolicy().addParentInterface(DataStoreElementReferenceable.class);
        descriptor.useWeakIdentityMap();
        descriptor.setIdentityMapSize(100);
        descriptor.useRemoteWeakIdentityMap();
        descriptor.setRemoteIdentityMapSize(100);
        descriptor.setSequenceNumberFieldName("PMASEC_DATASET_GROUPS.OID");
        descriptor.setSequenceNumberName("PMASEC_DATASET_GROUPS_");
        descriptor.setAlias("SecurityDataSetGroup");
        descriptor.getQueryManager().checkCacheForDoesExist();
        // The named query is built once when the descriptor is built and is run by this name from
        // the session.
        descriptor.getQueryManager().addQuery("SecurityDataSetGroup_LocateByName", SecurityDataSetGroup.createLocateByNameQuery());
        DirectToFieldMapping nameMapping = new DirectToFieldMapping();
        nameMapping.setAttributeName("name");
        nameMapping.setFieldName("PMASEC_DATASET_GROUPS.NAME");
        descriptor.addMapping(nameMapping);
        DirectToFieldMapping primaryKeyMapping = new DirectToFieldMapping();
        primaryKeyMapping.setAttributeName("primaryKey");
        primaryKeyMapping.setFieldName("PMASEC_DATASET_GROUPS.OID");
        descriptor.addMapping(primaryKeyMapping);
        OneToOneMapping classifiedGroupMapping = new OneToOneMapping();
        classifiedGroupMapping.setAttributeName("tl_ClassifiedSecurityDataSetGroup");
        classifiedGroupMapping.setReferenceClass(ClassifiedSecurityDataSetGroup.class);
        classifiedGroupMapping.dontUseIndirection();
        // The group holds the CLASSICATION_OID foreign key, spelled as the column stands. Without
        // indirection, the classified group is read together with every group.
        classifiedGroupMapping.addForeignKeyFieldName("PMASEC_DATASET_GROUPS.CLASSICATION_OID", "PMASEC_CLASSIFIED_DS_GROUPS.OID");
        descriptor.addMapping(classifiedGroupMapping);
        ManyToManyMapping securityDataSetsMapping = new ManyToManyMapping();
        securityDataSetsMapping.setAttributeName("securityDataSets");
        securityDataSetsMapping.setReferenceClass(SecurityDataSet.class);
        securityDataSetsMapping.useBasicIndirection();
        securityDataSetsMapping.setRelationTableName("PMASEC_DATASET_GROUP_DATASETS");
        // Only rows of the join table PMASEC_DATASET_GROUP_DATASETS link groups to data sets.
        // Removing a data set from a group deletes the join row, not the SECURITY_DATA_SETS row,
        // since this mapping is not privately owned.
        securityDataSetsMapping.addSourceRelationKeyFieldName("PMASEC_DATASET_GROUP_DATASETS.PMASEC_DATASET_GROUP_OID", "PMASEC_DATASET_GROUPS.OID");
        securityDataSetsMapping.addTargetRelationKeyFieldName("PMASEC_DATASET_GROUP_DATASETS.SECURITY_DATA_SET_OID", "SECURITY_DATA_SETS.OID");
        descriptor.addMapping(securityDataSetsMapping);
        return descriptor;
    }

    public ClassDescriptor buildSecurityDataSetTemplateDescriptor() {
        ClassDescriptor descriptor = new ClassDescriptor();
        descriptor.setJavaClass(SecurityDataSetTemplate.class);
        descriptor.addTableName("SECURITY_DATA_SET_TEMPLATES");
        descriptor.addPrimaryKeyFieldName("SECURITY_DATA_SET_TEMPLATES.OID");
        descriptor.getInterfacePolicy().addParentInterface(Versionable.class);
        descriptor.useWeakIdentityMap();
        descriptor.setIdentityMapSize(100);
        descriptor.useRemoteWeakIdentityMap();
        descriptor.setRemoteIdentityMapSize(100);
        descriptor.setSequenceNumberFieldName("SECURITY_DATA_SET_TEMPLATES.OID");
        descriptor.setSequenceNumberName("SECURITY_DATA_SET_TEMPLATES_");
        descriptor.setAlias("SecurityDataSetTemplate");
        descriptor.getQueryManager().checkCacheForDoesExist();
        DirectToFieldMapping primaryKeyMapping = new DirectToFieldMapping();
        primaryKeyMapping.setAttributeName("primaryKey");
        primaryKeyMapping.setFieldName("SECURITY_DATA_SET_TEMPLATES.OID");
        descriptor.addMapping(primaryKeyMapping);
        AggregateObjectMapping markMapping = new AggregateObjectMapping();
        markMapping.setAttributeName("mark");
        markMapping.setReferenceClass(VersionMark.class);
        markMapping.setIsNullAllowed(false);
        markMapping.addFieldNameTranslation("SECURITY_DATA_SET_TEMPLATES.NOTES", "NOTES");
        markMapping.addFieldNameTranslation("SECURITY_DATA_SET_TEMPLATES.AREA_OID", "AREA_OID");
        markMapping.addFieldNameTranslation("SECURITY_DATA_SET_TEMPLATES.STATUS", "STATUS");
        markMapping.addFieldNameTranslation("SECURITY_DATA_SET_TEMPLATES.DESCRIPTION", "DESCRIPTION");
        markMapping.addFieldNameTranslation("SECURITY_DATA_SET_TEMPLATES.CONFIGURATION_VERSION_OID", "CONFIGURATION_VERSION_OID");
        markMapping.addFieldNameTranslation("SECURITY_DATA_SET_TEMPLATES.ID", "ID");
        markMapping.addFieldNameTranslation("SECURITY_DATA_SET_TEMPLATES.OWNER", "OWNER");
        markMapping.addFieldNameTranslation("SECURITY_DATA_SET_TEMPLATES.VERSION", "VERSION");
        markMapping.addFieldNameTranslation("SECURITY_DATA_SET_TEMPLATES.NAME", "NAME");
        descriptor.addMapping(markMapping);
        // Definitions are privately owned by their template, so deleting a template removes its
        // definition rows as well.
        OneToManyMapping securityDataDefinitionsMapping = new OneToManyMapping();
        securityDataDefinitionsMapping.setAttributeName("securityDataDefinitions");
        securityDataDefinitionsMapping.setReferenceClass(SecurityDataDefinition.class);
        securityDataDefinitionsMapping.useBasicIndirection();
        securityDataDefinitionsMapping.privateOwnedRelationship();
        securityDataDefinitionsMapping.addTargetForeignKeyFieldName("SECURITY_DATA_DEFINITIONS.TEMPLATE_OID", "SECURITY_DATA_SET_TEMPLATES.OID");
        descriptor.addMapping(securityDataDefinitionsMapping);
        return descriptor;
    }
    public ClassDescriptor buildSerialNumberDescriptor()
    {
        ClassDescriptor descriptor = new ClassDescriptor();
        // SerialNumber has only its key mapped and no version lock, so concurrent updates are not
        // detected.
        descriptor.setJavaClass(SerialNumber.class);
        descriptor.addTableName("SERIAL_NUMBERS");
        descriptor.addPrimaryKeyFieldName("SERIAL_NUMBERS.OID");
        descriptor.useWeakIdentityMap();
        descriptor.setIdentityMapSize(100);
        descriptor.useRemoteWeakIdentityMap();
        descriptor.setRemoteIdentityMapSize(100);
        descriptor.setSequenceNumberFieldName("SERIAL_NUMBERS.OID");
        descriptor.setSequenceNumberName("SERIAL_NUMBERS_");
        descriptor.setAlias("SerialNumber");
        descriptor.getQueryManager().checkCacheForDoesExist();
        DirectToFieldMapping primaryKeyMapping = new DirectToFieldMapping();
        primaryKeyMapping.setAttributeName("primaryKey");
        primaryKeyMapping.setFieldName("SERIAL_NUMBERS.OID");
        descriptor.addMapping(primaryKeyMapping);
        return descriptor;
    }
    public ClassDescriptor buildSetCardStatusRequestDescriptor() {
        ClassDescriptor descriptor = new ClassDescriptor();
        descriptor.setJavaClass(SetCardStatusRequest.class);
        // Both request classes share REQUESTS with Request; the class indicator is resolved
        // through the parent's inheritance policy.
        descriptor.addTableName("REQUESTS");
        descriptor.getInheritancePolicy().setParentClass(Request.class);
        descriptor.getInterfacePolicy().addParentInterface(ReportableRequest.class);
        
        VersionLockingPolicy lockingPolicy = new VersionLockingPolicy();
        lockingPolicy.setWriteLockFieldName("REQUESTS.VERSION_LOCK");
        // Each update increments VERSION_LOCK and matches on the old value. If another session
        // changed the row first, the update matches nothing and raises an optimistic lock
        // exception instead of overwriting.
        descriptor.setOptimisticLockingPolicy(lockingPolicy);
        
       descriptor.setAlias("SetCardStatusRequest");
        descriptor.getQueryManager().checkCacheForDoesExist();
        DirectToFieldMapping primaryKeyMapping = new DirectToFieldMapping();
        primaryKeyMapping.setAttributeName("primaryKey");
        primaryKeyMapping.setFieldName("REQUESTS.OID");
        // Read-only means this mapping only loads REQUESTS.OID into primaryKey and never writes
        // it. No primary key or sequence is declared here, because the key comes through the
        // Request parent set above.
        primaryKeyMapping.readOnly();
        descriptor.addMapping(primaryKeyMapping);
        AggregateObjectMapping requestdescriptionMapping = new AggregateObjectMapping();
        requestdescriptionMapping.setAttributeName("requestdescription");
        requestdescriptionMapping.setReferenceClass(RequestDescription.class);
        // Request date and description are stored inline in REQUESTS; a row with both null still
        // gives a non-null RequestDescription.
        requestdescriptionMapping.setIsNullAllowed(false);
        requestdescriptionMapping.addFieldNameTranslation("REQUESTS.REQUEST_DATE", "REQUEST_DATE");
        requestdescriptionMapping.addFieldNameTranslation("REQUESTS.DESCRIPTION", "DESCRIPTION");
        descriptor.addMapping(requestdescriptionMapping);
        return descriptor;
    }

    public ClassDescriptor buildPurgeSupersededCardRequestDescriptor() {
        ClassDescriptor descriptor = new ClassDescriptor();
        descriptor.setJavaClass(PurgeSupersededCardRequest.class);
        // The same REQUESTS table, lock column and request description as SetCardStatusRequest;
        // keep the two in step when either changes.
        descriptor.addTableName("REQUESTS");        
        descriptor.getInheritancePolicy().setParentClass(Request.class);
        descriptor.getInterfacePolicy().addParentInterface(ReportableRequest.class);
        
        VersionLockingPolicy lockingPolicy = new VersionLockingPolicy();
        lockingPolicy.setWriteLockFieldName("REQUESTS.VERSION_LOCK");
        descriptor.setOptimisticLockingPolicy(lockingPolicy);
               
        descriptor.setAlias("PurgeSupersededCardRequest");
         descriptor.getQueryManager().checkCacheForDoesExist();
        DirectToFieldMapping primaryKeyMapping = new DirectToFieldMapping();
        primaryKeyMapping.setAttributeName("primaryKey");
        primaryKeyMapping.setFieldName("REQUESTS.OID");
        primaryKeyMapping.readOnly();
        descriptor.addMapping(primaryKeyMapping);
        AggregateObjectMapping requestdescriptionMapping = new AggregateObjectMapping();
        requestdescriptionMapping.setAttributeName("requestdescription");
        requestdescriptionMapping.setReferenceClass(RequestDescription.class);
        requestdescriptionMapping.setIsNullAllowed(false);
        requestdescriptionMapping.addFieldNameTranslation("REQUESTS.REQUEST_DATE", "REQUEST_DATE");
        requestdescriptionMapping.addFieldNameTranslation("REQUESTS.DESCRIPTION", "DESCRIPTION");
        descriptor.addMapping(requestdescriptionMapping);
        
        return descriptor;
    }

    /**
     * The method builds a descriptor to map "SimpleDataStore" class
     * 
     * @return ClassDescriptor - returns the simple data store descriptor
     */
    public ClassDescriptor buildSimpleDataStoreDescriptor() {
        ClassDescriptor descriptor = new ClassDescriptor();
        descriptor.setJavaClass(SimpleDataStore.class);
        descriptor.addTableName("SIMPLE_DATA_STORES");
        descriptor.addPrimaryKeyFieldName("SIMPLE_DATA_STORES.OID");
        descriptor.getInterfacePolicy().addParentInterface(DataStoreElementReferenceable.class);
        descriptor.useWeakIdentityMap();
        descriptor.setIdentityMapSize(100);
        descriptor.useRemoteWeakIdentityMap();
        descriptor.setRemoteIdentityMapSize(100);
        descriptor.setSequenceNumberFieldName("SIMPLE_DATA_STORES.OID");
        descriptor.setSequenceNumberName("SIMPLE_DATA_STORES_");
        VersionLockingPolicy lockingPolicy = new VersionLockingPolicy();
        // Concurrent edits of one data store are rejected on commit through VERSION_LOCK, not
        // merged.
        lockingPolicy.setWriteLockFieldName("SIMPLE_DATA_STORES.VERSION_LOCK");
        descriptor.setOptimisticLockingPolicy(lockingPolicy);
		
        descriptor.setAlias("SimpleDataStore");
        
       descriptor.getQueryManager().checkCacheForDoesExist();
        
        DirectToFieldMapping primaryKeyMapping = new DirectToFieldMapping();
        primaryKeyMapping.setAttributeName("primaryKey");
        primaryKeyMapping.setFieldName("SIMPLE_DATA_STORES.OID");
        descriptor.addMapping(primaryKeyMapping);

        // elements are held in a HashMap keyed by each element's getName()
        OneToManyMapping elementsMapping = new OneToManyMapping();
        // Element rows point back through SIMPLE_DATA_STORE_OID; they are loaded on first access
        // and deleted with their store.
        elementsMapping.setAttributeName("elements");
        elementsMapping.setReferenceClass(SimpleDataStoreElement.class);
        elementsMapping.useBasicIndirection();
        elementsMapping.privateOwnedRelationship();
        // A second element with the same getName() replaces the first in the HashMap after a read.
        // All rows stay in the table, but only one of them is reachable through elements.
        elementsMapping.useMapClass(HashMap.class, "getName");
        elementsMapping.addTargetForeignKeyFieldName("SIMPLE_DATA_STORE_ELEMENTS.SIMPLE_DATA_STORE_OID", "SIMPLE_DATA_STORES.OID");
        descriptor.addMapping(elementsMapping);

        return descriptor;
    }
    
}
