package com.evvalio.stdpma.databaseproject;

import com.evvalio.pma.card.cardhistory.ReportableRequest;
import com.evvalio.pma.datasource.DataFunction;
import com.evvalio.pma.datasource.FormalParameter;
import com.evvalio.pma.datasource.SourcedFunction;
import com.evvalio.pma.datastorage.EditElement;
import com.evvalio.pma.datastorage.EditElementList;
import com.evvalio.pma.datastorage.SimpleDataStore;
import com.evvalio.pma.extension.ExtensionProfile;
import com.evvalio.pma.miscellaneous.FulfilmentData;
import com.evvalio.pma.operation.OperationExtensionProfile;
import com.evvalio.pma.request.Request;
import com.evvalio.pma.request.data.RequestDescription;
import com.evvalio.pma.request.uploadrequest.ExternalRequest;
import com.evvalio.securecrypto.generickeyvalue.SCIKey;
import com.evvalio.standardinfrastructure.datastorage.DataStoreElementReferenceable;
import com.evvalio.standardinfrastructure.distributedworkflow.DistributedWorkflow;
import com.evvalio.standardinfrastructure.security.EncryptedKey;
import com.evvalio.standardinfrastructure.security.MIEncryptedKey;
import com.evvalio.standardinfrastructure.versioning.VersionMark;
import com.evvalio.standardinfrastructure.versioning.Versionable;
import com.evvalio.standardinfrastructure.workflow.EventDeliveryWorkflow;
import com.evvalio.standardinfrastructure.workflow.Workflow;
import java.util.HashMap;

import org.eclipse.persistence.descriptors.ClassDescriptor;
import org.eclipse.persistence.descriptors.VersionLockingPolicy;
import org.eclipse.persistence.mappings.AggregateObjectMapping;
import org.eclipse.persistence.mappings.DirectToFieldMapping;
import org.eclipse.persistence.mappings.ManyToManyMapping;
import org.eclipse.persistence.mappings.OneToManyMapping;
import org.eclipse.persistence.mappings.OneToOneMapping;
import org.eclipse.persistence.mappings.TransformationMapping;
import org.eclipse.persistence.sessions.Project;

// Builder methods that each create and configure a ClassDescriptor for one
// persistent type, covering its table, identity map, sequencing, and field mappings.
public class toplinkproject extends Project {

  public ClassDescriptor buildDistributedWorkflowDescriptor() {
    ClassDescriptor descriptor = new ClassDescriptor();
    // Interface descriptor, with no table or mappings of its own. Queries by this alias are
    // answered from descriptors of classes that list DistributedWorkflow as a parent interface.
    descriptor.descriptorIsForInterface();
    descriptor.setJavaClass(DistributedWorkflow.class);
    descriptor.setAlias("DistributedWorkflow");
    return descriptor;
  }

  public ClassDescriptor buildEditElementDescriptor() {
    ClassDescriptor descriptor = new ClassDescriptor();
    descriptor.setJavaClass(EditElement.class);
    descriptor.addTableName("EDIT_ELEMENTS");
    descriptor.addPrimaryKeyFieldName("EDIT_ELEMENTS.OID");
    // Entries in a weak map go once nothing references the object; 100 is the starting size, not a
    // limit. The remote settings below apply the same rules to remote sessions.
    descriptor.useWeakIdentityMap();
    descriptor.setIdentityMapSize(100);
    descriptor.useRemoteWeakIdentityMap();
    descriptor.setRemoteIdentityMapSize(100);
    // New rows get their OID from the EDIT_ELEMENTS_ sequence at insert. primaryKey maps the same
    // column, so the attribute receives the generated value.
    descriptor.setSequenceNumberFieldName("EDIT_ELEMENTS.OID");
    descriptor.setSequenceNumberName("EDIT_ELEMENTS_");
    descriptor.setAlias("EditElement");
    // Existence checks use the cache only. An object not found there is treated as new and
    // inserted, so writing an instance whose row already exists but is not cached can fail on a
    // duplicate key.
    descriptor.getQueryManager().checkCacheForDoesExist();

    DirectToFieldMapping descriptionMapping;
    descriptionMapping = new DirectToFieldMapping();
    descriptionMapping.setAttributeName("description");
    descriptionMapping.setFieldName("EDIT_ELEMENTS.DESCRIPTION");
    descriptor.addMapping(descriptionMapping);

    DirectToFieldMapping nameMapping;
    nameMapping = new DirectToFieldMapping();
    nameMapping.setAttributeName("name");
    nameMapping.setFieldName("EDIT_ELEMENTS.NAME");
    descriptor.addMapping(nameMapping);

    DirectToFieldMapping primaryKeyMapping;
    primaryKeyMapping = new DirectToFieldMapping();
    primaryKeyMapping.setAttributeName("primaryKey");
    primaryKeyMapping.setFieldName("EDIT_ELEMENTS.OID");
    descriptor.addMapping(primaryKeyMapping);

    OneToOneMapping tl_editElementListMapping;
    tl_editElementListMapping = new OneToOneMapping();
    tl_editElementListMapping.setAttributeName("tl_editElementList");
    tl_editElementListMapping.setReferenceClass(EditElementList.class);
    // Without indirection, the list is read together with each element, and the attribute holds
    // the EditElementList itself.
    tl_editElementListMapping.dontUseIndirection();
    tl_editElementListMapping.addForeignKeyFieldName("EDIT_ELEMENTS.EDIT_ELEMENT_LIST_OID", "EDIT_ELEMENT_LISTS.OID");
    descriptor.addMapping(tl_editElementListMapping);

    return descriptor;
  }

  public ClassDescriptor buildEditElementListDescriptor() {
    ClassDescriptor descriptor = new ClassDescriptor();
    descriptor.setJavaClass(EditElementList.class);
    descriptor.addTableName("EDIT_ELEMENT_LISTS");
    descriptor.addPrimaryKeyFieldName("EDIT_ELEMENT_LISTS.OID");
    descriptor.useWeakIdentityMap();
    descriptor.setIdentityMapSize(100);
    descriptor.useRemoteWeakIdentityMap();
    descriptor.setRemoteIdentityMapSize(100);
    descriptor.setSequenceNumberFieldName("EDIT_ELEMENT_LISTS.OID");
    descriptor.setSequenceNumberName("EDIT_ELEMENT_LISTS_");
    descriptor.setAlias("EditElementList");
    descriptor.getQueryManager().checkCacheForDoesExist();

    DirectToFieldMapping descriptionMapping;
    descriptionMapping = new DirectToFieldMapping();
    descriptionMapping.setAttributeName("description");
    descriptionMapping.setFieldName("EDIT_ELEMENT_LISTS.DESCRIPTION");
    descriptor.addMapping(descriptionMapping);

    DirectToFieldMapping idMapping;
    idMapping = new DirectToFieldMapping();
    idMapping.setAttributeName("id");
    idMapping.setFieldName("EDIT_ELEMENT_LISTS.ID");
    descriptor.addMapping(idMapping);

    DirectToFieldMapping nameMapping;
    nameMapping = new DirectToFieldMapping();
    nameMapping.setAttributeName("name");
    nameMapping.setFieldName("EDIT_ELEMENT_LISTS.NAME");
    descriptor.addMapping(nameMapping);

    DirectToFieldMapping primaryKeyMapping;
    primaryKeyMapping = new DirectToFieldMapping();
    primaryKeyMapping.setAttributeName("primaryKey");
    primaryKeyMapping.setFieldName("EDIT_ELEMENT_LISTS.OID");
    descriptor.addMapping(primaryKeyMapping);

    DirectToFieldMapping typeMapping;
    typeMapping = new DirectToFieldMapping();
    typeMapping.setAttributeName("type");
    typeMapping.setFieldName("EDIT_ELEMENT_LISTS.TYPE");
    descriptor.addMapping(typeMapping);

    OneToManyMapping editElementsMapping;
    editElementsMapping = new OneToManyMapping();
    editElementsMapping.setAttributeName("editElements");
    editElementsMapping.setReferenceClass(EditElement.class);
    // With basic indirection, the elements load on first access, so the attribute is held in a
    // ValueHolderInterface.
    editElementsMapping.useBasicIndirection();
    // EDIT_ELEMENT_LIST_OID sits in EDIT_ELEMENTS and is written through EditElement's
    // tl_editElementList. Adding to this collection without setting that attribute leaves the
    // column unset.
    editElementsMapping.addTargetForeignKeyFieldName("EDIT_ELEMENTS.EDIT_ELEMENT_LIST_OID", "EDIT_ELEMENT_LISTS.OID");
    descriptor.addMapping(editElementsMapping);

    return descriptor;
  }

  public ClassDescriptor buildEncryptedKeyDescriptor() {
    ClassDescriptor descriptor = new ClassDescriptor();
    descriptor.setJavaClass(EncryptedKey.class);
    descriptor.addTableName("ENCRYPTED_KEYS");
    // The second table is joined on the primary key, so a row in MI_ENCRYPTED_KEYS shares its OID
    // with the matching ENCRYPTED_KEYS row.
    descriptor.addTableName("MI_ENCRYPTED_KEYS");
    descriptor.addPrimaryKeyFieldName("ENCRYPTED_KEYS.OID");

    // CLASS_IDENTIFIER selects the class built for each row: "MI_ENCRYPTED_KEY" gives
    // MIEncryptedKey and "ENCRYPTED_KEY" gives EncryptedKey. A new subclass needs its own
    // indicator here, and a row holding any other value cannot be read.
    descriptor.getInheritancePolicy().setClassIndicatorFieldName("ENCRYPTED_KEYS.CLASS_IDENTIFIER");
    descriptor.getInheritancePolicy().addClassIndicator(MIEncryptedKey.class, "MI_ENCRYPTED_KEY");
    descriptor.getInheritancePolicy().addClassIndicator(EncryptedKey.class, "ENCRYPTED_KEY");

    // Listing these interfaces lets queries against SCIKey or DataStoreElementReferenceable return
    // EncryptedKey instances.
    descriptor.getInterfacePolicy().addParentInterface(SCIKey.class);
    descriptor.getInterfacePolicy().addParentInterface(DataStoreElementReferenceable.class);
    descriptor.useWeakIdentityMap();
    descriptor.setIdentityMapSize(100);
    descriptor.useRemoteWeakIdentityMap();
    descriptor.setRemoteIdentityMapSize(100);
    descriptor.setSequenceNumberFieldName("ENCRYPTED_KEYS.OID");
    descriptor.setSequenceNumberName("ENCRYPTED_KEYS_");
    descriptor.setAlias("EncryptedKey");
    descriptor.getQueryManager().checkCacheForDoesExist();

    DirectToFieldMapping primaryKeyMapping;
    primaryKeyMapping = new DirectToFieldMapping();
    primaryKeyMapping.setAttributeName("primaryKey");
    primaryKeyMapping.setFieldName("ENCRYPTED_KEYS.OID");
    descriptor.addMapping(primaryKeyMapping);

    // keyValue is one attribute spread over nine columns. On read, dbToSCIKey builds it from the
    // row. On write, each named method supplies one column. The names are looked up reflectively
    // on the mapped class, so renaming a method fails when the descriptor initializes. A new
    // column needs both a field transformation here and handling in dbToSCIKey.
    TransformationMapping keyValueMapping;
    keyValueMapping = new TransformationMapping();
    keyValueMapping.setAttributeName("keyValue");
    keyValueMapping.setAttributeTransformation("dbToSCIKey");
    keyValueMapping.addFieldTransformation("ENCRYPTED_KEYS.KEY_TYPE", "keyTypeToDb");
    keyValueMapping.addFieldTransformation("ENCRYPTED_KEYS.SM_EXTENSION", "smExtensionToDb");
    keyValueMapping.addFieldTransformation("ENCRYPTED_KEYS.SM_VERSION", "smVersionToDb");
    keyValueMapping.addFieldTransformation("ENCRYPTED_KEYS.KEY_SIZE", "keySizeToDb");
    keyValueMapping.addFieldTransformation("ENCRYPTED_KEYS.MK_IDENTIFIER", "mkIdentifierToDb");
    keyValueMapping.addFieldTransformation("ENCRYPTED_KEYS.KEY_USAGE", "keyUsageToDb");
    keyValueMapping.addFieldTransformation("ENCRYPTED_KEYS.SM_TYPE", "sMTypeToDb");
    keyValueMapping.addFieldTransformation("ENCRYPTED_KEYS.KEY_VALUE", "keyValueToDb");
    keyValueMapping.addFieldTransformation("ENCRYPTED_KEYS.COMPONENT", "componentToDb");
    descriptor.addMapping(keyValueMapping);

    return descriptor;
  }

  public ClassDescriptor buildEventDeliveryWorkflowDescriptor() {
    ClassDescriptor descriptor = new ClassDescriptor();
    descriptor.setJavaClass(EventDeliveryWorkflow.class);
    descriptor.addTableName("WORKFLOW_EVENTS");
    descriptor.addPrimaryKeyFieldName("WORKFLOW_EVENTS.OID");
    descriptor.getInterfacePolicy().addParentInterface(Workflow.class);
    descriptor.useWeakIdentityMap();
    descriptor.setIdentityMapSize(100);
    descriptor.useRemoteWeakIdentityMap();
    descriptor.setRemoteIdentityMapSize(100);
    descriptor.setSequenceNumberFieldName("WORKFLOW_EVENTS.OID");
    descriptor.setSequenceNumberName("WORKFLOW_EVENTS_");
    descriptor.setAlias("EventDeliveryWorkflow");
    descriptor.getQueryManager().checkCacheForDoesExist();

    DirectToFieldMapping _classNameMapping;
    _classNameMapping = new DirectToFieldMapping();
    _classNameMapping.setAttributeName("_className");
    _classNameMapping.setFieldName("WORKFLOW_EVENTS.CLASS_NAME");
    descriptor.addMapping(_classNameMapping);

    DirectToFieldMapping _eventIdMapping;
    _eventIdMapping = new DirectToFieldMapping();
    _eventIdMapping.setAttributeName("_eventId");
    _eventIdMapping.setFieldName("WORKFLOW_EVENTS.EVENT_ID");
    descriptor.addMapping(_eventIdMapping);

    DirectToFieldMapping _keyMapping;
    _keyMapping = new DirectToFieldMapping();
    _keyMapping.setAttributeName("_key");
    _keyMapping.setFieldName("WORKFLOW_EVENTS.WORKFLOW_KEY");
    descriptor.addMapping(_keyMapping);

    DirectToFieldMapping _stateMapping;
    _stateMapping = new DirectToFieldMapping();
    _stateMapping.setAttributeName("_state");
    _stateMapping.setFieldName("WORKFLOW_EVENTS.STATE");
    descriptor.addMapping(_stateMapping);

    DirectToFieldMapping primaryKeyMapping;
    primaryKeyMapping = new DirectToFieldMapping();
    primaryKeyMapping.setAttributeName("primaryKey");
    primaryKeyMapping.setFieldName("WORKFLOW_EVENTS.OID");
    descriptor.addMapping(primaryKeyMapping);

    return descriptor;
  }

  public ClassDescriptor buildExtensionProfileDescriptor() {
    ClassDescriptor descriptor = new ClassDescriptor();
    descriptor.setJavaClass(ExtensionProfile.class);
    descriptor.addTableName("EXTENSION_PROFILES");
    descriptor.addPrimaryKeyFieldName("EXTENSION_PROFILES.OID");
    descriptor.useWeakIdentityMap();
    descriptor.setIdentityMapSize(100);
    descriptor.useRemoteWeakIdentityMap();
    descriptor.setRemoteIdentityMapSize(100);
    descriptor.setSequenceNumberFieldName("EXTENSION_PROFILES.OID");
    descriptor.setSequenceNumberName("EXTENSION_PROFILES_");
    descriptor.setAlias("ExtensionProfile");
    descriptor.getQueryManager().checkCacheForDoesExist();

    DirectToFieldMapping primaryKeyMapping;
    primaryKeyMapping = new DirectToFieldMapping();
    primaryKeyMapping.setAttributeName("primaryKey");
    primaryKeyMapping.setFieldName("EXTENSION_PROFILES.OID");
    descriptor.addMapping(primaryKeyMapping);

    OneToManyMapping operationProfilesMapping;
    operationProfilesMapping = new OneToManyMapping();
    operationProfilesMapping.setAttributeName("operationProfiles");
    operationProfilesMapping.setReferenceClass(OperationExtensionProfile.class);
    operationProfilesMapping.useBasicIndirection();
    // Private ownership means a profile removed from the map is deleted, and deleting the
    // ExtensionProfile deletes all its operation profiles with it.
    operationProfilesMapping.privateOwnedRelationship();
    // The map is keyed by each profile's getSupportedOperation value. Two profiles with the same
    // operation collapse to one entry, with the later one loaded replacing the earlier.
    operationProfilesMapping.useMapClass(HashMap.class, "getSupportedOperation");
    operationProfilesMapping.addTargetForeignKeyFieldName("OPERATION_EXTENSION_PROFILES.EXTENSION_PROFILE_OID", "EXTENSION_PROFILES.OID");
    descriptor.addMapping(operationProfilesMapping);

    ManyToManyMapping commonDataSupplyMapping;
    commonDataSupplyMapping = new ManyToManyMapping();
    commonDataSupplyMapping.setAttributeName("commonDataSupply");
    commonDataSupplyMapping.setReferenceClass(SourcedFunction.class);
    commonDataSupplyMapping.useBasicIndirection();
    // Only the link rows in COMMON_DATA_SUPPLY are inserted or removed for this collection.
    // SourcedFunction rows are not deleted along with the profile.
    commonDataSupplyMapping.setRelationTableName("COMMON_DATA_SUPPLY");
    commonDataSupplyMapping.addSourceRelationKeyFieldName("COMMON_DATA_SUPPLY.EXTENSION_PROFILE_OID", "EXTENSION_PROFILES.OID");
    commonDataSupplyMapping.addTargetRelationKeyFieldName("COMMON_DATA_SUPPLY.SOURCED_FUNCTION_OID", "SOURCED_FUNCTIONS.OID");
    descriptor.addMapping(commonDataSupplyMapping);

    return descriptor;
  }

  public ClassDescriptor buildExternalRequestDescriptor() {
    ClassDescriptor descriptor = new ClassDescriptor();
    descriptor.setJavaClass(ExternalRequest.class);
    descriptor.addTableName("REQUESTS");
    // As a Request subclass, this descriptor takes its primary key, sequencing, caching and
    // inheritance settings from the Request descriptor, which is why none are set here.
    descriptor.getInheritancePolicy().setParentClass(Request.class);
    descriptor.getInterfacePolicy().addParentInterface(ReportableRequest.class);

    // Each update raises VERSION_LOCK by one and requires the old value in its WHERE clause. If
    // two sessions both read version 3, the first update writes 4, and the second matches no row
    // and fails with an OptimisticLockException.
    VersionLockingPolicy policy;
    policy = new VersionLockingPolicy();
    policy.setWriteLockFieldName("REQUESTS.VERSION_LOCK");
    descriptor.setOptimisticLockingPolicy(policy);
    descriptor.setAlias("ExternalRequest");
    descriptor.getQueryManager().checkCacheForDoesExist();

    DirectToFieldMapping primaryKeyMapping;
    primaryKeyMapping = new DirectToFieldMapping();
    primaryKeyMapping.setAttributeName("primaryKey");
    primaryKeyMapping.setFieldName("REQUESTS.OID");
    // Read-only because REQUESTS.OID is already written through the inherited primary key; this
    // mapping only fills the attribute on read.
    primaryKeyMapping.readOnly();
    descriptor.addMapping(primaryKeyMapping);

    AggregateObjectMapping requestdescriptionMapping;
    requestdescriptionMapping = new AggregateObjectMapping();

    requestdescriptionMapping.setAttributeName("requestdescription");
    requestdescriptionMapping.setReferenceClass(RequestDescription.class);
    // Reading always builds a RequestDescription, even when both of its columns are null. Writing
    // a request whose requestdescription is null raises an error.
    requestdescriptionMapping.setIsNullAllowed(false);
    // Each pair binds a REQUESTS column to the field name used by the RequestDescription
    // descriptor.
    requestdescriptionMapping.addFieldNameTranslation("REQUESTS.REQUEST_DATE", "REQUEST_DATE");
    requestdescriptionMapping.addFieldNameTranslation("REQUESTS.DESCRIPTION", "DESCRIPTION");
    descriptor.addMapping(requestdescriptionMapping);

    return descriptor;
  }

  public ClassDescriptor buildFormalParameterDescriptor() {
    ClassDescriptor descriptor = new ClassDescriptor();
    descriptor.setJavaClass(FormalParameter.class);
    descriptor.addTableName("FORMAL_PARAMETERS");
    descriptor.addPrimaryKeyFieldName("FORMAL_PARAMETERS.OID");
    descriptor.useWeakIdentityMap();
    descriptor.setIdentityMapSize(100);
    descriptor.useRemoteWeakIdentityMap();
    descriptor.setRemoteIdentityMapSize(100);
    descriptor.setSequenceNumberFieldName("FORMAL_PARAMETERS.OID");
    descriptor.setSequenceNumberName("FORMAL_PARAMETERS_");

    VersionLockingPolicy policy;
    policy = new VersionLockingPolicy();
    policy.setWriteLockFieldName("FORMAL_PARAMETERS.VERSION_LOCK");
    descriptor.setOptimisticLockingPolicy(policy);
    descriptor.setAlias("FormalParameter");
    descriptor.getQueryManager().checkCacheForDoesExist();

    DirectToFieldMapping nameMapping;
    nameMapping = new DirectToFieldMapping();
    nameMapping.setAttributeName("name");
    nameMapping.setFieldName("FORMAL_PARAMETERS.NAME");
    descriptor.addMapping(nameMapping);

    DirectToFieldMapping primaryKeyMapping;
    primaryKeyMapping = new DirectToFieldMapping();
    primaryKeyMapping.setAttributeName("primaryKey");
    primaryKeyMapping.setFieldName("FORMAL_PARAMETERS.OID");
    descriptor.addMapping(primaryKeyMapping);

    DirectToFieldMapping typeMapping;
    typeMapping = new DirectToFieldMapping();
    typeMapping.setAttributeName("type");
    typeMapping.setFieldName("FORMAL_PARAMETERS.TYPE");
    descriptor.addMapping(typeMapping);

    OneToOneMapping tl_inputMapping;
    tl_inputMapping = new OneToOneMapping();
    tl_inputMapping.setAttributeName("tl_input");
    tl_inputMapping.setReferenceClass(DataFunction.class);
    tl_inputMapping.dontUseIndirection();
    // Input and output are separate foreign keys into DATA_FUNCTIONS, so one row can reference two
    // different functions; both are read eagerly.
    tl_inputMapping.addForeignKeyFieldName("FORMAL_PARAMETERS.INPUT_FORMAL_PARAMETER_OID", "DATA_FUNCTIONS.OID");
    descriptor.addMapping(tl_inputMapping);

    OneToOneMapping tl_outputMapping;
    tl_outputMapping = new OneToOneMapping();
    tl_outputMapping.setAttributeName("tl_output");
    tl_outputMapping.setReferenceClass(DataFunction.class);
    tl_outputMapping.dontUseIndirection();
    tl_outputMapping.addForeignKeyFieldName("FORMAL_PARAMETERS.OUTPUT_FORMAL_PARAMETER_OID", "DATA_FUNCTIONS.OID");
    descriptor.addMapping(tl_outputMapping);

    return descriptor;
  }

  public ClassDescriptor buildFulfilmentDataDescriptor() {
    ClassDescriptor descriptor = new ClassDescriptor();
    descriptor.setJavaClass(FulfilmentData.class);
    descriptor.addTableName("FULFILMENT_DATA");
    descriptor.addPrimaryKeyFieldName("FULFILMENT_DATA.OID");
    descriptor.getInterfacePolicy().addParentInterface(Versionable.class);
    descriptor.useWeakIdentityMap();
    descriptor.setIdentityMapSize(100);
    descriptor.useRemoteWeakIdentityMap();
    descriptor.setRemoteIdentityMapSize(100);
    descriptor.setSequenceNumberFieldName("FULFILMENT_DATA.OID");
    descriptor.setSequenceNumberName("FULFILMENT_DATA_");

    VersionLockingPolicy policy;
    policy = new VersionLockingPolicy();
    policy.setWriteLockFieldName("FULFILMENT_DATA.VERSION_LOCK");
    descriptor.setOptimisticLockingPolicy(policy);
    descriptor.setAlias("FulfilmentData");
    descriptor.getQueryManager().checkCacheForDoesExist();

    DirectToFieldMapping primaryKeyMapping;
    primaryKeyMapping = new DirectToFieldMapping();
    primaryKeyMapping.setAttributeName("primaryKey");
    primaryKeyMapping.setFieldName("FULFILMENT_DATA.OID");
    descriptor.addMapping(primaryKeyMapping);

    AggregateObjectMapping markMapping;
    markMapping = new AggregateObjectMapping();

    markMapping.setAttributeName("mark");
    markMapping.setReferenceClass(VersionMark.class);
    // As with RequestDescription, a mark is always built on read, and writing with a null mark
    // raises an error.
    markMapping.setIsNullAllowed(false);
    // All nine VersionMark columns live in FULFILMENT_DATA. A field added to VersionMark's
    // descriptor needs a translation here too.
    markMapping.addFieldNameTranslation("FULFILMENT_DATA.NOTES", "NOTES");
    markMapping.addFieldNameTranslation("FULFILMENT_DATA.AREA_OID", "AREA_OID");
    markMapping.addFieldNameTranslation("FULFILMENT_DATA.STATUS", "STATUS");
    markMapping.addFieldNameTranslation("FULFILMENT_DATA.DESCRIPTION", "DESCRIPTION");
    markMapping.addFieldNameTranslation("FULFILMENT_DATA.CONFIGURATION_VERSION_OID", "CONFIGURATION_VERSION_OID");
    markMapping.addFieldNameTranslation("FULFILMENT_DATA.ID", "ID");
    markMapping.addFieldNameTranslation("FULFILMENT_DATA.OWNER", "OWNER");
    markMapping.addFieldNameTranslation("FULFILMENT_DATA.VERSION", "VERSION");
    markMapping.addFieldNameTranslation("FULFILMENT_DATA.NAME", "NAME");
    descriptor.addMapping(markMapping);

    OneToOneMapping storeMapping;
    storeMapping = new OneToOneMapping();
    storeMapping.setAttributeName("store");
    storeMapping.setReferenceClass(SimpleDataStore.class);
    storeMapping.dontUseIndirection();
    storeMapping.addForeignKeyFieldName("FULFILMENT_DATA.SIMPLE_DATA_STORE_OID", "SIMPLE_DATA_STORES.OID");
    descriptor.addMapping(storeMapping);

    return descriptor;
  }
}
