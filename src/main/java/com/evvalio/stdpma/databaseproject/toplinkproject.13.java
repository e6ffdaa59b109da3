package com.evvalio.stdpma.databaseproject;

import org.eclipse.persistence.sessions.Project;

public class toplinkproject extends Project {
  public org.eclipse.persistence.descriptors.ClassDescriptor buildLocalDataSourceRegistryDescriptor() {
    org.eclipse.persistence.descriptors.ClassDescriptor descriptor = new org.eclipse.persistence.descriptors.ClassDescriptor();
    descriptor.setJavaClass(com.evvalio.pma.datasource.LocalDataSourceRegistry.class);
    descriptor.addTableName("DATA_SOURCE_REGISTRIES");
    descriptor.addPrimaryKeyFieldName("DATA_SOURCE_REGISTRIES.OID");
    // Queries against DataSourceRegistry can return instances of this class.
    descriptor.getInterfacePolicy().addParentInterface(com.evvalio.pma.datasource.DataSourceRegistry.class);
    // With a weak identity map, cached objects stay only while referenced; 100 is an initial size,
    // not a cap.
    descriptor.useWeakIdentityMap();
    descriptor.setIdentityMapSize(100);
    descriptor.useRemoteWeakIdentityMap();
    descriptor.setRemoteIdentityMapSize(100);
    // The sequence fills the same OID column used as the primary key and the primaryKey attribute.
    descriptor.setSequenceNumberFieldName("DATA_SOURCE_REGISTRIES.OID");
    descriptor.setSequenceNumberName("DATA_SOURCE_REGISTRIES_");
    // Each update checks and bumps VERSION_LOCK; a row changed by someone else since it was read
    // raises an optimistic lock error instead of being overwritten.
    org.eclipse.persistence.descriptors.VersionLockingPolicy lockingPolicy = new org.eclipse.persistence.descriptors.VersionLockingPolicy();
    lockingPolicy.setWriteLockFieldName("DATA_SOURCE_REGISTRIES.VERSION_LOCK");
    descriptor.setOptimisticLockingPolicy(lockingPolicy);
    descriptor.setAlias("LocalDataSourceRegistry");
    // Whether to insert or update is decided from the cache alone, so an object with an existing
    // key that is not cached is written as an insert.
    descriptor.getQueryManager().checkCacheForDoesExist();
    org.eclipse.persistence.mappings.DirectToFieldMapping primaryKeyMapping = new org.eclipse.persistence.mappings.DirectToFieldMapping();
    primaryKeyMapping.setAttributeName("primaryKey");
    primaryKeyMapping.setFieldName("DATA_SOURCE_REGISTRIES.OID");
    descriptor.addMapping(primaryKeyMapping);
    org.eclipse.persistence.mappings.OneToManyMapping registryMapping = new org.eclipse.persistence.mappings.OneToManyMapping();
    registryMapping.setAttributeName("registry");
    registryMapping.setReferenceClass(com.evvalio.pma.datasource.TL_DSRegistry.class);
    registryMapping.dontUseIndirection();
    // Entries removed from the map, or left behind when the registry is deleted, are deleted with
    // it.
    registryMapping.privateOwnedRelationship();
    // Map keys come from getDataSourceName on each TL_DSRegistry, so names must be distinct within
    // one registry; two rows with the same name leave only one map entry.
    registryMapping.useMapClass(java.util.HashMap.class, "getDataSourceName");
    // The foreign key is held in DATA_SOURCES and points back at this registry's OID.
    registryMapping.addTargetForeignKeyFieldName("DATA_SOURCES.DATA_SOURCE_REGISTRY_OID", "DATA_SOURCE_REGISTRIES.OID");
    descriptor.addMapping(registryMapping);
    return descriptor;
  }

  public org.eclipse.persistence.descriptors.ClassDescriptor buildLoggersDescriptor() {
    org.eclipse.persistence.descriptors.ClassDescriptor descriptor = new org.eclipse.persistence.descriptors.ClassDescriptor();
    descriptor.setJavaClass(com.evvalio.standardinfrastructure.systemlogging.Loggers.class);
    descriptor.addTableName("LOGGERS");
    // Identity is the logger name, not OID, so two rows with the same LOGGERNAME are one cached
    // object, while OID is still filled from the LOGGERS_ sequence on insert.
    descriptor.addPrimaryKeyFieldName("LOGGERS.LOGGERNAME");
    descriptor.useWeakIdentityMap();
    descriptor.setIdentityMapSize(100);
    descriptor.useRemoteWeakIdentityMap();
    descriptor.setRemoteIdentityMapSize(100);
    descriptor.setSequenceNumberFieldName("LOGGERS.OID");
    descriptor.setSequenceNumberName("LOGGERS_");
    descriptor.setAlias("Loggers");
    descriptor.getQueryManager().checkCacheForDoesExist();
    org.eclipse.persistence.mappings.DirectToFieldMapping cellMapping = new org.eclipse.persistence.mappings.DirectToFieldMapping();
    cellMapping.setAttributeName("cell");
    cellMapping.setGetMethodName("getCell");
    cellMapping.setSetMethodName("setCell");
    cellMapping.setFieldName("LOGGERS.CELL");
    descriptor.addMapping(cellMapping);
    org.eclipse.persistence.mappings.DirectToFieldMapping loggerTypeMapping = new org.eclipse.persistence.mappings.DirectToFieldMapping();
    loggerTypeMapping.setAttributeName("loggerType");
    loggerTypeMapping.setGetMethodName("getLoggerType");
    loggerTypeMapping.setSetMethodName("setLoggerType");
    loggerTypeMapping.setFieldName("LOGGERS.LOGGERTYPE");
    descriptor.addMapping(loggerTypeMapping);
    org.eclipse.persistence.mappings.DirectToFieldMapping loggerNameMapping = new org.eclipse.persistence.mappings.DirectToFieldMapping();
    // Values go through the get and set methods listed; the attribute name is only what queries
    // use to refer to the field.
    loggerNameMapping.setAttributeName("logger_name");
    loggerNameMapping.setGetMethodName("getLoggerName");
    loggerNameMapping.setSetMethodName("setLoggerName");
    loggerNameMapping.setFieldName("LOGGERS.LOGGERNAME");
    descriptor.addMapping(loggerNameMapping);
    org.eclipse.persistence.mappings.DirectToFieldMapping nodeMapping = new org.eclipse.persistence.mappings.DirectToFieldMapping();
    nodeMapping.setAttributeName("node");
    nodeMapping.setGetMethodName("getNode");
    nodeMapping.setSetMethodName("setNode");
    nodeMapping.setFieldName("LOGGERS.NODE");
    descriptor.addMapping(nodeMapping);
    org.eclipse.persistence.mappings.DirectToFieldMapping oidMapping = new org.eclipse.persistence.mappings.DirectToFieldMapping();
    oidMapping.setAttributeName("oid");
    oidMapping.setFieldName("LOGGERS.OID");
    descriptor.addMapping(oidMapping);
    org.eclipse.persistence.mappings.DirectToFieldMapping processMapping = new org.eclipse.persistence.mappings.DirectToFieldMapping();
    processMapping.setAttributeName("process");
    processMapping.setGetMethodName("getProcess");
    processMapping.setSetMethodName("setProcess");
    processMapping.setFieldName("LOGGERS.PROCESS");
    descriptor.addMapping(processMapping);
    org.eclipse.persistence.mappings.DirectToFieldMapping severityRangeMapping = new org.eclipse.persistence.mappings.DirectToFieldMapping();
    severityRangeMapping.setAttributeName("severity_range");
    severityRangeMapping.setGetMethodName("getSeverityRange");
    severityRangeMapping.setSetMethodName("setSeverityRange");
    severityRangeMapping.setFieldName("LOGGERS.SEVERITYRANGE");
    descriptor.addMapping(severityRangeMapping);
    org.eclipse.persistence.mappings.DirectToFieldMapping typeSpecificParamsMapping = new org.eclipse.persistence.mappings.DirectToFieldMapping();
    typeSpecificParamsMapping.setAttributeName("type_specific_params");
    typeSpecificParamsMapping.setGetMethodName("getTypeSpecificParams");
    typeSpecificParamsMapping.setSetMethodName("setTypeSpecificParams");
    typeSpecificParamsMapping.setFieldName("LOGGERS.TYPESPECIFICPARAMS");
    descriptor.addMapping(typeSpecificParamsMapping);
    return descriptor;
  }

  public org.eclipse.persistence.descriptors.ClassDescriptor buildMIEncryptedKeyDescriptor() {
    org.eclipse.persistence.descriptors.ClassDescriptor descriptor = new org.eclipse.persistence.descriptors.ClassDescriptor();
    descriptor.setJavaClass(com.evvalio.standardinfrastructure.security.MIEncryptedKey.class);
    descriptor.addTableName("MI_ENCRYPTED_KEYS");
    // Table, primary key, identity map and sequencing come from the EncryptedKey descriptor;
    // MI_ENCRYPTED_KEYS only adds the subclass's own columns.
    descriptor.getInheritancePolicy().setParentClass(com.evvalio.standardinfrastructure.security.EncryptedKey.class);
    descriptor.getInterfacePolicy().addParentInterface(com.evvalio.securecrypto.generickeyvalue.SCIKey.class);
    descriptor.getInterfacePolicy().addParentInterface(com.evvalio.standardinfrastructure.datastorage.DataStoreElementReferenceable.class);
    descriptor.getInterfacePolicy().addParentInterface(com.evvalio.standardinfrastructure.versioning.Versionable.class);
    descriptor.setAlias("MIEncryptedKey");
    descriptor.getQueryManager().checkCacheForDoesExist();
    org.eclipse.persistence.mappings.AggregateObjectMapping markMapping = new org.eclipse.persistence.mappings.AggregateObjectMapping();
    markMapping.setAttributeName("mark");
    markMapping.setReferenceClass(com.evvalio.standardinfrastructure.versioning.VersionMark.class);
    // A mark object is always built on read, even when every mark column is null, and writing a
    // key whose mark is null fails instead of storing nulls.
    markMapping.setIsNullAllowed(false);
    markMapping.addFieldNameTranslation("MI_ENCRYPTED_KEYS.NOTES", "NOTES");
    markMapping.addFieldNameTranslation("MI_ENCRYPTED_KEYS.AREA_OID", "AREA_OID");
    markMapping.addFieldNameTranslation("MI_ENCRYPTED_KEYS.STATUS", "STATUS");
    markMapping.addFieldNameTranslation("MI_ENCRYPTED_KEYS.DESCRIPTION", "DESCRIPTION");
    markMapping.addFieldNameTranslation("MI_ENCRYPTED_KEYS.CONFIGURATION_VERSION_OID", "CONFIGURATION_VERSION_OID");
    markMapping.addFieldNameTranslation("MI_ENCRYPTED_KEYS.ID", "ID");
    markMapping.addFieldNameTranslation("MI_ENCRYPTED_KEYS.OWNER", "OWNER");
    markMapping.addFieldNameTranslation("MI_ENCRYPTED_KEYS.VERSION", "VERSION");
    // The aggregate's NAME field is stored in VERSION_NAME here; all other mark columns keep their
    // names.
    markMapping.addFieldNameTranslation("MI_ENCRYPTED_KEYS.VERSION_NAME", "NAME");
    descriptor.addMapping(markMapping);
    return descriptor;
  }

  public org.eclipse.persistence.descriptors.ClassDescriptor buildManifestApplicationDescriptor() {
    org.eclipse.persistence.descriptors.ClassDescriptor descriptor = new org.eclipse.persistence.descriptors.ClassDescriptor();
    descriptor.setJavaClass(com.evvalio.pma.card.manifestapplication.ManifestApplication.class);
    descriptor.addTableName("MANIFEST_APPLICATIONS");
    descriptor.addPrimaryKeyFieldName("MANIFEST_APPLICATIONS.OID");
    descriptor.getInterfacePolicy().addParentInterface(com.evvalio.pma.datagathering.DataGatheringNode.class);
    descriptor.useWeakIdentityMap();
    descriptor.setIdentityMapSize(100);
    descriptor.useRemoteWeakIdentityMap();
    descriptor.setRemoteIdentityMapSize(100);
    descriptor.setSequenceNumberFieldName("MANIFEST_APPLICATIONS.OID");
    descriptor.setSequenceNumberName("MANIFEST_APPLICATIONS_");
    org.eclipse.persistence.descriptors.VersionLockingPolicy lockingPolicy = new org.eclipse.persistence.descriptors.VersionLockingPolicy();
    lockingPolicy.setWriteLockFieldName("MANIFEST_APPLICATIONS.VERSION_LOCK");
    descriptor.setOptimisticLockingPolicy(lockingPolicy);
    descriptor.setAlias("ManifestApplication");
    descriptor.getQueryManager().checkCacheForDoesExist();
    org.eclipse.persistence.mappings.DirectToFieldMapping dateCreatedMapping = new org.eclipse.persistence.mappings.DirectToFieldMapping();
    dateCreatedMapping.setAttributeName("dateCreated");
    dateCreatedMapping.setFieldName("MANIFEST_APPLICATIONS.DATE_CREATED");
    descriptor.addMapping(dateCreatedMapping);
    org.eclipse.persistence.mappings.DirectToFieldMapping isPreInstalledMapping = new org.eclipse.persistence.mappings.DirectToFieldMapping();
    isPreInstalledMapping.setAttributeName("isPreInstalled");
    isPreInstalledMapping.setFieldName("MANIFEST_APPLICATIONS.PREINSTALLED");
    descriptor.addMapping(isPreInstalledMapping);
    org.eclipse.persistence.mappings.DirectToFieldMapping primaryKeyMapping = new org.eclipse.persistence.mappings.DirectToFieldMapping();
    primaryKeyMapping.setAttributeName("primaryKey");
    primaryKeyMapping.setFieldName("MANIFEST_APPLICATIONS.OID");
    descriptor.addMapping(primaryKeyMapping);
    org.eclipse.persistence.mappings.DirectToFieldMapping referenceCountMapping = new org.eclipse.persistence.mappings.DirectToFieldMapping();
    referenceCountMapping.setAttributeName("referenceCount");
    referenceCountMapping.setFieldName("MANIFEST_APPLICATIONS.REFERENCE_COUNT");
    descriptor.addMapping(referenceCountMapping);
    org.eclipse.persistence.mappings.DirectToFieldMapping statusMapping = new org.eclipse.persistence.mappings.DirectToFieldMapping();
    statusMapping.setAttributeName("status");
    statusMapping.setFieldName("MANIFEST_APPLICATIONS.STATUS");
    descriptor.addMapping(statusMapping);
    org.eclipse.persistence.mappings.DirectToFieldMapping applicationMapping = new org.eclipse.persistence.mappings.DirectToFieldMapping();
    // Only the raw OID is kept; no object is loaded or joined for it.
    applicationMapping.setAttributeName("applicationOID");
    applicationMapping.setFieldName("MANIFEST_APPLICATIONS.APPLICATION_OID");
    descriptor.addMapping(applicationMapping);
    org.eclipse.persistence.mappings.OneToOneMapping billOfMaterialsMapping = new org.eclipse.persistence.mappings.OneToOneMapping();
    billOfMaterialsMapping.setAttributeName("billOfMaterials");
    billOfMaterialsMapping.setReferenceClass(com.evvalio.pma.datagathering.BOMDataStore.class);
    billOfMaterialsMapping.dontUseIndirection();
    billOfMaterialsMapping.privateOwnedRelationship();
    // The key is held in this table, so the BOM data store is written before the application row
    // and deleted along with it.
    billOfMaterialsMapping.addForeignKeyFieldName("MANIFEST_APPLICATIONS.BILL_OF_MATERIALS_OID", "BOM_DATA_STORES.OID");
    descriptor.addMapping(billOfMaterialsMapping);
    org.eclipse.persistence.mappings.OneToOneMapping dataSourcesMapping = new org.eclipse.persistence.mappings.OneToOneMapping();
    dataSourcesMapping.setAttributeName("dataSources");
    dataSourcesMapping.setReferenceClass(com.evvalio.pma.datasource.LocalDataSourceRegistry.class);
    dataSourcesMapping.dontUseIndirection();
    dataSourcesMapping.privateOwnedRelationship();
    // Owned like the BOM data store; deleting the application also deletes its data source
    // registry.
    dataSourcesMapping.addForeignKeyFieldName("MANIFEST_APPLICATIONS.DATA_SOURCE_REGISTRY_OID", "DATA_SOURCE_REGISTRIES.OID");
    descriptor.addMapping(dataSourcesMapping);
    org.eclipse.persistence.mappings.OneToOneMapping ownerMapping = new org.eclipse.persistence.mappings.OneToOneMapping();
    ownerMapping.setAttributeName("tl_owner");
    ownerMapping.setReferenceClass(com.evvalio.pma.card.SoftCard.class);
    ownerMapping.dontUseIndirection();
    // Not privately owned, so deleting an application leaves its SoftCard in place.
    ownerMapping.addForeignKeyFieldName("MANIFEST_APPLICATIONS.SOFTCARD_OID", "SOFTCARDS.OID");
    descriptor.addMapping(ownerMapping);
    org.eclipse.persistence.mappings.OneToOneMapping partMapping = new org.eclipse.persistence.mappings.OneToOneMapping();
    partMapping.setAttributeName("part");
    partMapping.setReferenceClass(com.evvalio.pma.card.manifestproductpart.ManifestProductPart.class);
    partMapping.dontUseIndirection();
    partMapping.addForeignKeyFieldName("MANIFEST_APPLICATIONS.MANIFEST_PMAPRODUCT_PARTS_OID", "MANIFEST_PMAPRODUCT_PARTS.OID");
    descriptor.addMapping(partMapping);
    return descriptor;
  }

  public org.eclipse.persistence.descriptors.ClassDescriptor buildManifestApplicationWatcherDescriptor() {
    org.eclipse.persistence.descriptors.ClassDescriptor descriptor = new org.eclipse.persistence.descriptors.ClassDescriptor();
    // An aggregate has no table or key of its own; its fields live in the owning descriptor's row,
    // and it has no identity apart from that owner.
    descriptor.descriptorIsAggregate();
    descriptor.setJavaClass(com.evvalio.pma.card.manifestapplication.ManifestApplicationWatcher.class);
    descriptor.setAlias("ManifestApplicationWatcher");
    org.eclipse.persistence.mappings.OneToManyMapping elementsMapping = new org.eclipse.persistence.mappings.OneToManyMapping();
    elementsMapping.setAttributeName("elements");
    elementsMapping.setReferenceClass(com.evvalio.pma.card.manifestapplication.ManifestApplication.class);
    // Basic indirection loads the applications only when first accessed, so the "elements"
    // attribute must be held in a ValueHolderInterface, not a plain collection.
    elementsMapping.useBasicIndirection();
    elementsMapping.privateOwnedRelationship();
    // This column is the same one the tl_owner mapping of ManifestApplication writes, so the
    // watcher's element list and each application's owner must name the same SoftCard, or the
    // application drops out of that card's elements on the next read.
    elementsMapping.addTargetForeignKeyFieldName("MANIFEST_APPLICATIONS.SOFTCARD_OID", "SOFTCARDS.OID");
    descriptor.addMapping(elementsMapping);
    return descriptor;
  }
}
