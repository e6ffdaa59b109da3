package com.evvalio.stdpma.databaseproject;

/**
 * Persistence project that builds the descriptors for the domain types, each
 * with its table, identity, locking, and field mappings.
 */
public class toplinkproject extends org.eclipse.persistence.sessions.Project {
    /**
     * Returns the TOPLink descriptor for the consignment state-machine entity,
     * including its table, identity map, optimistic locking, and basic field-
     * level mappings.
     * 
     * @return a descriptor initialized for the consignment state-machine type
     */
    public org.eclipse.persistence.descriptors.ClassDescriptor buildConsignmentStateMachineDescriptor() {
        org.eclipse.persistence.descriptors.ClassDescriptor descriptor = new org.eclipse.persistence.descriptors.ClassDescriptor();
        descriptor.setJavaClass(com.evvalio.pma.consignment.statemachine.ConsignmentStateMachine.class);
        descriptor.addTableName("CONSIGNMENTS");
        descriptor.addPrimaryKeyFieldName("CONSIGNMENTS.OID");
        // The value stored in CONSIGNMENT_TYPE picks which subclass is built for a row, and
        // inserts write the matching string. The strings below must equal the stored values
        // exactly, so renaming one leaves existing rows with a value that no longer matches.
        descriptor.getInheritancePolicy().setClassIndicatorFieldName("CONSIGNMENTS.CONSIGNMENT_TYPE");
        descriptor.getInheritancePolicy().addClassIndicator(com.evvalio.pma.consignment.uploadconsignment.UploadConsignment.class, "UploadConsignment");
        descriptor.getInheritancePolicy().addClassIndicator(com.evvalio.pma.consignment.issuerconsignment.IssuerConsignment.class, "IssuerConsignment");
        descriptor.getInheritancePolicy().addClassIndicator(com.evvalio.pma.consignment.accountdeletion.AccountDeletionConsignment.class, "AccountDeletionConsignment");
        // A weak map keeps an object only while the application still references it, so 100 is the
        // starting capacity, not a limit on how many objects are cached.
        descriptor.useWeakIdentityMap();
        descriptor.setIdentityMapSize(100);
        // The same weak-map rule and starting size apply to the cache used by remote sessions.
        descriptor.useRemoteWeakIdentityMap();
        descriptor.setRemoteIdentityMapSize(100);
        // OID is assigned on insert from the sequence named CONSIGNMENTS_. The same column is the
        // primary key and is also mapped to the primaryKey attribute, so the key field, sequence
        // field and mapping must change together.
        descriptor.setSequenceNumberFieldName("CONSIGNMENTS.OID");
        descriptor.setSequenceNumberName("CONSIGNMENTS_");
        // Each update increments VERSION_LOCK and adds it to the WHERE clause. An object read at
        // version 3 is updated with VERSION_LOCK = 4 where VERSION_LOCK = 3. If another commit
        // already moved it to 4, no row matches and an OptimisticLockException is raised.
        org.eclipse.persistence.descriptors.VersionLockingPolicy lockingPolicy = new org.eclipse.persistence.descriptors.VersionLockingPolicy();
        lockingPolicy.setWriteLockFieldName("CONSIGNMENTS.VERSION_LOCK");
        descriptor.setOptimisticLockingPolicy(lockingPolicy);
        descriptor.setAlias("ConsignmentStateMachine");
        // With this setting an existence check consults only the identity map, never the database.
        // An object whose OID is not in the cache is taken as new and would be inserted rather
        // than updated.
        descriptor.getQueryManager().checkCacheForDoesExist();
        org.eclipse.persistence.mappings.DirectToFieldMapping completedMapping;
        completedMapping = new org.eclipse.persistence.mappings.DirectToFieldMapping();
        completedMapping.setAttributeName("completed");
        completedMapping.setFieldName("CONSIGNMENTS.COMPLETED");
        descriptor.addMapping(completedMapping);
        org.eclipse.persistence.mappings.DirectToFieldMapping creationCompleteMapping;
        creationCompleteMapping = new org.eclipse.persistence.mappings.DirectToFieldMapping();
        creationCompleteMapping.setAttributeName("creationComplete");
        creationCompleteMapping.setFieldName("CONSIGNMENTS.CREATION_COMPLETE");
        descriptor.addMapping(creationCompleteMapping);
        org.eclipse.persistence.mappings.DirectToFieldMapping noOfServersMapping;
        noOfServersMapping = new org.eclipse.persistence.mappings.DirectToFieldMapping();
        noOfServersMapping.setAttributeName("noOfServers");
        noOfServersMapping.setFieldName("CONSIGNMENTS.NO_OF_SERVERS");
        descriptor.addMapping(noOfServersMapping);
        org.eclipse.persistence.mappings.DirectToFieldMapping primaryKeyMapping;
        primaryKeyMapping = new org.eclipse.persistence.mappings.DirectToFieldMapping();
        primaryKeyMapping.setAttributeName("primaryKey");
        primaryKeyMapping.setFieldName("CONSIGNMENTS.OID");
        descriptor.addMapping(primaryKeyMapping);
        org.eclipse.persistence.mappings.DirectToFieldMapping processingCompleteMapping;
        processingCompleteMapping = new org.eclipse.persistence.mappings.DirectToFieldMapping();
        processingCompleteMapping.setAttributeName("processingComplete");
        // The attribute and column names differ here: processingComplete is stored in
        // REQUESTS_COMPLETE.
        processingCompleteMapping.setFieldName("CONSIGNMENTS.REQUESTS_COMPLETE");
        descriptor.addMapping(processingCompleteMapping);
        org.eclipse.persistence.mappings.DirectToFieldMapping serverIdMapping;
        serverIdMapping = new org.eclipse.persistence.mappings.DirectToFieldMapping();
        serverIdMapping.setAttributeName("serverId");
        serverIdMapping.setFieldName("CONSIGNMENTS.SERVER_ID");
        descriptor.addMapping(serverIdMapping);
        org.eclipse.persistence.mappings.DirectToFieldMapping stateNumberMapping;
        stateNumberMapping = new org.eclipse.persistence.mappings.DirectToFieldMapping();
        stateNumberMapping.setAttributeName("stateNumber");
        stateNumberMapping.setFieldName("CONSIGNMENTS.STATE_NUMBER");
        descriptor.addMapping(stateNumberMapping);
        org.eclipse.persistence.mappings.DirectToFieldMapping terminalErrorMapping;
        terminalErrorMapping = new org.eclipse.persistence.mappings.DirectToFieldMapping();
        terminalErrorMapping.setAttributeName("terminalError");
        terminalErrorMapping.setFieldName("CONSIGNMENTS.TERMINAL_ERROR");
        descriptor.addMapping(terminalErrorMapping);
        org.eclipse.persistence.mappings.DirectToFieldMapping validationCompleteMapping;
        validationCompleteMapping = new org.eclipse.persistence.mappings.DirectToFieldMapping();
        validationCompleteMapping.setAttributeName("validationComplete");
        validationCompleteMapping.setFieldName("CONSIGNMENTS.VALIDATION_COMPLETE");
        descriptor.addMapping(validationCompleteMapping);
        org.eclipse.persistence.mappings.OneToOneMapping areaMapping;
        areaMapping = new org.eclipse.persistence.mappings.OneToOneMapping();
        areaMapping.setAttributeName("area");
        areaMapping.setReferenceClass(com.evvalio.standardinfrastructure.multiissuer.Area.class);
        // Basic indirection defers reading the Area until first access, so the area attribute must
        // be held in a ValueHolderInterface rather than typed as Area.
        areaMapping.useBasicIndirection();
        areaMapping.addForeignKeyFieldName("CONSIGNMENTS.AREA_OID", "AREAS.OID");
        descriptor.addMapping(areaMapping);
        org.eclipse.persistence.mappings.OneToOneMapping workflowContextMapping;
        workflowContextMapping = new org.eclipse.persistence.mappings.OneToOneMapping();
        workflowContextMapping.setAttributeName("workflowContext");
        workflowContextMapping.setReferenceClass(com.evvalio.pma.multiissuer.WorkflowContext.class);
        // Without indirection the WorkflowContext is read along with every consignment, so the
        // attribute holds the object directly.
        workflowContextMapping.dontUseIndirection();
        workflowContextMapping.addForeignKeyFieldName("CONSIGNMENTS.WORKFLOW_CONTEXT_OID", "WORKFLOW_CONTEXTS.OID");
        descriptor.addMapping(workflowContextMapping);
        return descriptor;
    }
    /**
     * Returns the TOPLink descriptor for the create-card request entity, which
     * is persisted across the requests table and the issuer card request table
     * and inherits behavior from the base issuer card request type.
     * 
     * @return a descriptor initialized for the create-card request type
     */
    public org.eclipse.persistence.descriptors.ClassDescriptor buildCreateCardRequestDescriptor() {
        org.eclipse.persistence.descriptors.ClassDescriptor descriptor = new org.eclipse.persistence.descriptors.ClassDescriptor();
        descriptor.setJavaClass(com.evvalio.pma.request.createrequest.CreateCardRequest.class);
        // Each instance is stored as one row in each of these tables. No key field is declared in
        // this descriptor, so the primary key, sequencing and cache settings come from the
        // IssuerCardRequest parent descriptor.
        descriptor.addTableName("REQUESTS");
        descriptor.addTableName("ISSUER_CARD_REQUESTS");
        descriptor.getInheritancePolicy().setParentClass(com.evvalio.pma.request.IssuerCardRequest.class);
        // The interface policy lets queries over these interfaces return CreateCardRequest
        // instances.
        descriptor.getInterfacePolicy().addParentInterface(com.evvalio.pma.card.cardhistory.ReportableRequest.class);
        descriptor.getInterfacePolicy().addParentInterface(com.evvalio.pma.card.partactions.CardRequest.class);
        descriptor.getInterfacePolicy().addParentInterface(com.evvalio.standardinfrastructure.distributedworkflow.DistributedWorkflow.class);
        descriptor.getInterfacePolicy().addParentInterface(com.evvalio.standardinfrastructure.workflow.Workflow.class);
        org.eclipse.persistence.descriptors.VersionLockingPolicy lockingPolicy = new org.eclipse.persistence.descriptors.VersionLockingPolicy();
        lockingPolicy.setWriteLockFieldName("REQUESTS.VERSION_LOCK");
        descriptor.setOptimisticLockingPolicy(lockingPolicy);
        descriptor.setAlias("CreateCardRequest");
        // As for consignments, an existence check consults only the cache.
        descriptor.getQueryManager().checkCacheForDoesExist();
        org.eclipse.persistence.mappings.DirectToFieldMapping primaryKeyMapping;
        primaryKeyMapping = new org.eclipse.persistence.mappings.DirectToFieldMapping();
        primaryKeyMapping.setAttributeName("primaryKey");
        primaryKeyMapping.setFieldName("REQUESTS.OID");
        // This mapping is read-only: it fills primaryKey from REQUESTS.OID but never writes that
        // column on insert or update.
        primaryKeyMapping.readOnly();
        descriptor.addMapping(primaryKeyMapping);
        return descriptor;
    }
    /**
     * Returns the TOPLink descriptor for the creation-destination interface,
     * registering the query that looks up destinations by identifier and scope
     * through the destination manager.
     * 
     * @return a descriptor initialized for the creation-destination interface
     */
    public org.eclipse.persistence.descriptors.ClassDescriptor buildCreationDestinationDescriptor() {
        org.eclipse.persistence.descriptors.ClassDescriptor descriptor = new org.eclipse.persistence.descriptors.ClassDescriptor();
        // An interface descriptor has no table or mappings of its own. Queries against
        // CreationDestination run against the classes that implement it.
        descriptor.descriptorIsForInterface();
        descriptor.setJavaClass(com.evvalio.sdsextension.creationdestination.CreationDestination.class);
        descriptor.setAlias("CreationDestination");
        // The query object is built once, when this descriptor is built. Callers find it by this
        // name string, which must match exactly.
        descriptor.getQueryManager().addQuery("CreationDestination_LocateByIDAndScope", com.evvalio.sdsextension.creationdestination.CreationDestinationManager.createLocateByIDAndScopeQuery());
        return descriptor;
    }
    /**
     * Returns the TOPLink descriptor for the data-context entity, including
     * its table, identity map, named queries, direct field mappings, and one-
     * to-one area and scope references.
     * 
     * @return a descriptor initialized for the data-context type
     */
    public org.eclipse.persistence.descriptors.ClassDescriptor buildDataContextDescriptor() {
        org.eclipse.persistence.descriptors.ClassDescriptor descriptor = new org.eclipse.persistence.descriptors.ClassDescriptor();
        descriptor.setJavaClass(com.evvalio.pma.multiissuer.DataContext.class);
        descriptor.addTableName("DATA_CONTEXTS");
        descriptor.addPrimaryKeyFieldName("DATA_CONTEXTS.OID");
        descriptor.useWeakIdentityMap();
        // As with consignments, 100 is the starting size of a weak map, not a cap.
        descriptor.setIdentityMapSize(100);
        descriptor.useRemoteWeakIdentityMap();
        descriptor.setRemoteIdentityMapSize(100);
        descriptor.setSequenceNumberFieldName("DATA_CONTEXTS.OID");
        descriptor.setSequenceNumberName("DATA_CONTEXTS_");
        descriptor.setAlias("DataContext");
        descriptor.getQueryManager().checkCacheForDoesExist();
        // Both queries are built by DataContext's static factories while the project is
        // constructed, and callers look them up by these names.
        descriptor.getQueryManager().addQuery("DataContext_LocateByScopeAndName", com.evvalio.pma.multiissuer.DataContext.createLocateByScopeAndNameQuery());
        descriptor.getQueryManager().addQuery("DataContext_LocateByOID", com.evvalio.pma.multiissuer.DataContext.createLocateByOIDQuery());
        org.eclipse.persistence.mappings.DirectToFieldMapping SDS_dataContextNameMapping;
        SDS_dataContextNameMapping = new org.eclipse.persistence.mappings.DirectToFieldMapping();
        SDS_dataContextNameMapping.setAttributeName("SDS_dataContextName");
        SDS_dataContextNameMapping.setFieldName("DATA_CONTEXTS.SDS_DATA_CONTEXT_NAME");
        descriptor.addMapping(SDS_dataContextNameMapping);
        org.eclipse.persistence.mappings.DirectToFieldMapping SDS_scopeNameMapping;
        SDS_scopeNameMapping = new org.eclipse.persistence.mappings.DirectToFieldMapping();
        SDS_scopeNameMapping.setAttributeName("SDS_scopeName");
        SDS_scopeNameMapping.setFieldName("DATA_CONTEXTS.SDS_SCOPE_NAME");
        descriptor.addMapping(SDS_scopeNameMapping);
        org.eclipse.persistence.mappings.DirectToFieldMapping nameMapping;
        nameMapping = new org.eclipse.persistence.mappings.DirectToFieldMapping();
        nameMapping.setAttributeName("name");
        nameMapping.setFieldName("DATA_CONTEXTS.NAME");
        descriptor.addMapping(nameMapping);
        org.eclipse.persistence.mappings.DirectToFieldMapping primaryKeyMapping;
        primaryKeyMapping = new org.eclipse.persistence.mappings.DirectToFieldMapping();
        primaryKeyMapping.setAttributeName("primaryKey");
        primaryKeyMapping.setFieldName("DATA_CONTEXTS.OID");
        descriptor.addMapping(primaryKeyMapping);
        // All eight references below are read eagerly, so loading one DataContext also reads up to
        // seven Area rows and one Scope row.
        org.eclipse.persistence.mappings.OneToOneMapping accountAreaMapping;
        accountAreaMapping = new org.eclipse.persistence.mappings.OneToOneMapping();
        accountAreaMapping.setAttributeName("accountArea");
        accountAreaMapping.setReferenceClass(com.evvalio.standardinfrastructure.multiissuer.Area.class);
        accountAreaMapping.dontUseIndirection();
        // The column is ACCOUNTS_AREA_OID while the attribute is accountArea.
        accountAreaMapping.addForeignKeyFieldName("DATA_CONTEXTS.ACCOUNTS_AREA_OID", "AREAS.OID");
        descriptor.addMapping(accountAreaMapping);
        org.eclipse.persistence.mappings.OneToOneMapping areaMapping;
        areaMapping = new org.eclipse.persistence.mappings.OneToOneMapping();
        areaMapping.setAttributeName("area");
        areaMapping.setReferenceClass(com.evvalio.standardinfrastructure.multiissuer.Area.class);
        areaMapping.dontUseIndirection();
        areaMapping.addForeignKeyFieldName("DATA_CONTEXTS.AREA_OID", "AREAS.OID");
        descriptor.addMapping(areaMapping);
        org.eclipse.persistence.mappings.OneToOneMapping billAreaMapping;
        billAreaMapping = new org.eclipse.persistence.mappings.OneToOneMapping();
        billAreaMapping.setAttributeName("billArea");
        billAreaMapping.setReferenceClass(com.evvalio.standardinfrastructure.multiissuer.Area.class);
        billAreaMapping.dontUseIndirection();
        billAreaMapping.addForeignKeyFieldName("DATA_CONTEXTS.BILL_AREA_OID", "AREAS.OID");
        descriptor.addMapping(billAreaMapping);
        org.eclipse.persistence.mappings.OneToOneMapping cardAndRequestAreaMapping;
        cardAndRequestAreaMapping = new org.eclipse.persistence.mappings.OneToOneMapping();
        cardAndRequestAreaMapping.setAttributeName("cardAndRequestArea");
        cardAndRequestAreaMapping.setReferenceClass(com.evvalio.standardinfrastructure.multiissuer.Area.class);
        cardAndRequestAreaMapping.dontUseIndirection();
        // CARD_REQUEST_AREA_OID holds the cardAndRequestArea reference; the column and attribute
        // names differ.
        cardAndRequestAreaMapping.addForeignKeyFieldName("DATA_CONTEXTS.CARD_REQUEST_AREA_OID", "AREAS.OID");
        descriptor.addMapping(cardAndRequestAreaMapping);
        org.eclipse.persistence.mappings.OneToOneMapping cardholderAreaMapping;
        cardholderAreaMapping = new org.eclipse.persistence.mappings.OneToOneMapping();
        cardholderAreaMapping.setAttributeName("cardholderArea");
        cardholderAreaMapping.setReferenceClass(com.evvalio.standardinfrastructure.multiissuer.Area.class);
        cardholderAreaMapping.dontUseIndirection();
        cardholderAreaMapping.addForeignKeyFieldName("DATA_CONTEXTS.CARDHOLDER_AREA_OID", "AREAS.OID");
        descriptor.addMapping(cardholderAreaMapping);
        org.eclipse.persistence.mappings.OneToOneMapping productScopeMapping;
        productScopeMapping = new org.eclipse.persistence.mappings.OneToOneMapping();
        productScopeMapping.setAttributeName("productScope");
        productScopeMapping.setReferenceClass(com.evvalio.standardinfrastructure.multiissuer.Scope.class);
        productScopeMapping.dontUseIndirection();
        productScopeMapping.addForeignKeyFieldName("DATA_CONTEXTS.PRODUCT_SCOPE_OID", "SCOPES.OID");
        descriptor.addMapping(productScopeMapping);
        org.eclipse.persistence.mappings.OneToOneMapping securityDataAreaMapping;
        securityDataAreaMapping = new org.eclipse.persistence.mappings.OneToOneMapping();
        securityDataAreaMapping.setAttributeName("securityDataArea");
        securityDataAreaMapping.setReferenceClass(com.evvalio.standardinfrastructure.multiissuer.Area.class);
        securityDataAreaMapping.dontUseIndirection();
        securityDataAreaMapping.addForeignKeyFieldName("DATA_CONTEXTS.SECURITY_DATA_AREA_OID", "AREAS.OID");
        descriptor.addMapping(securityDataAreaMapping);
        org.eclipse.persistence.mappings.OneToOneMapping slaAreaMapping;
        slaAreaMapping = new org.eclipse.persistence.mappings.OneToOneMapping();
        slaAreaMapping.setAttributeName("slaArea");
        slaAreaMapping.setReferenceClass(com.evvalio.standardinfrastructure.multiissuer.Area.class);
        slaAreaMapping.dontUseIndirection();
        slaAreaMapping.addForeignKeyFieldName("DATA_CONTEXTS.SLA_AREA_OID", "AREAS.OID");
        descriptor.addMapping(slaAreaMapping);
        return descriptor;
    }
    /**
     * Returns the TOPLink descriptor for the data-element name entity,
     * including its table, identity map, and direct references to the
     * application and platform-type metadata.
     * 
     * @return a descriptor initialized for the data-element name type
     */
    public org.eclipse.persistence.descriptors.ClassDescriptor buildDataElementNameDescriptor() {
        org.eclipse.persistence.descriptors.ClassDescriptor descriptor = new org.eclipse.persistence.descriptors.ClassDescriptor();
        descriptor.setJavaClass(com.evvalio.pma.platform.DataElementName.class);
        descriptor.addTableName("DATA_ELEMENT_NAMES");
        descriptor.addPrimaryKeyFieldName("DATA_ELEMENT_NAMES.OID");
        descriptor.useWeakIdentityMap();
        descriptor.setIdentityMapSize(100);
        descriptor.useRemoteWeakIdentityMap();
        descriptor.setRemoteIdentityMapSize(100);
        descriptor.setSequenceNumberFieldName("DATA_ELEMENT_NAMES.OID");
        descriptor.setSequenceNumberName("DATA_ELEMENT_NAMES_");
        descriptor.setAlias("DataElementName");
        descriptor.getQueryManager().checkCacheForDoesExist();
        org.eclipse.persistence.mappings.DirectToFieldMapping nameMapping;
        nameMapping = new org.eclipse.persistence.mappings.DirectToFieldMapping();
        nameMapping.setAttributeName("name");
        nameMapping.setFieldName("DATA_ELEMENT_NAMES.NAME");
        descriptor.addMapping(nameMapping);
        org.eclipse.persistence.mappings.DirectToFieldMapping primaryKeyMapping;
        primaryKeyMapping = new org.eclipse.persistence.mappings.DirectToFieldMapping();
        primaryKeyMapping.setAttributeName("primaryKey");
        primaryKeyMapping.setFieldName("DATA_ELEMENT_NAMES.OID");
        descriptor.addMapping(primaryKeyMapping);
        org.eclipse.persistence.mappings.DirectToFieldMapping typeMapping;
        typeMapping = new org.eclipse.persistence.mappings.DirectToFieldMapping();
        typeMapping.setAttributeName("type");
        typeMapping.setFieldName("DATA_ELEMENT_NAMES.TYPE");
        descriptor.addMapping(typeMapping);
        org.eclipse.persistence.mappings.OneToOneMapping tl_applicationMapping;
        tl_applicationMapping = new org.eclipse.persistence.mappings.OneToOneMapping();
        tl_applicationMapping.setAttributeName("tl_application");
        tl_applicationMapping.setReferenceClass(com.evvalio.pma.application.Application.class);
        tl_applicationMapping.dontUseIndirection();
        tl_applicationMapping.addForeignKeyFieldName("DATA_ELEMENT_NAMES.APPLICATION_OID", "APPLICATIONS.OID");
        descriptor.addMapping(tl_applicationMapping);
        // Two separate foreign key columns point into PLATFORM_TYPES, so the adding and deleting
        // platform types are stored independently of each other.
        org.eclipse.persistence.mappings.OneToOneMapping tl_platformTypeAddingMapping;
        tl_platformTypeAddingMapping = new org.eclipse.persistence.mappings.OneToOneMapping();
        tl_platformTypeAddingMapping.setAttributeName("tl_platformTypeAdding");
        tl_platformTypeAddingMapping.setReferenceClass(com.evvalio.pma.platform.PlatformType.class);
        tl_platformTypeAddingMapping.dontUseIndirection();
        tl_platformTypeAddingMapping.addForeignKeyFieldName("DATA_ELEMENT_NAMES.PLATFORM_TYPE_ADDING_OID", "PLATFORM_TYPES.OID");
        descriptor.addMapping(tl_platformTypeAddingMapping);
        org.eclipse.persistence.mappings.OneToOneMapping tl_platformTypeDeletingMapping;
        tl_platformTypeDeletingMapping = new org.eclipse.persistence.mappings.OneToOneMapping();
        tl_platformTypeDeletingMapping.setAttributeName("tl_platformTypeDeleting");
        tl_platformTypeDeletingMapping.setReferenceClass(com.evvalio.pma.platform.PlatformType.class);
        tl_platformTypeDeletingMapping.dontUseIndirection();
        tl_platformTypeDeletingMapping.addForeignKeyFieldName("DATA_ELEMENT_NAMES.PLATFORM_TYPE_DELETING_OID", "PLATFORM_TYPES.OID");
        descriptor.addMapping(tl_platformTypeDeletingMapping);
        return descriptor;
    }
    /**
     * Returns the TOPLink descriptor for the data-function entity, including
     * versioning, identity mapping, optimistic locking, the version-mark
     * aggregate mapping, and name-keyed one-to-many mappings for inputs and
     * outputs.
     * 
     * @return a descriptor initialized for the data-function type
     */
    public org.eclipse.persistence.descriptors.ClassDescriptor buildDataFunctionDescriptor() {
        org.eclipse.persistence.descriptors.ClassDescriptor descriptor = new org.eclipse.persistence.descriptors.ClassDescriptor();
        descriptor.setJavaClass(com.evvalio.pma.datasource.DataFunction.class);
        descriptor.addTableName("DATA_FUNCTIONS");
        descriptor.addPrimaryKeyFieldName("DATA_FUNCTIONS.OID");
        // Registering Versionable as a parent interface lets queries over Versionable include
        // DataFunction.
        descriptor.getInterfacePolicy().addParentInterface(com.evvalio.standardinfrastructure.versioning.Versionable.class);
        descriptor.useWeakIdentityMap();
        descriptor.setIdentityMapSize(100);
        descriptor.useRemoteWeakIdentityMap();
        descriptor.setRemoteIdentityMapSize(100);
        descriptor.setSequenceNumberFieldName("DATA_FUNCTIONS.OID");
        descriptor.setSequenceNumberName("DATA_FUNCTIONS_");
        org.eclipse.persistence.descriptors.VersionLockingPolicy lockingPolicy = new org.eclipse.persistence.descriptors.VersionLockingPolicy();
        lockingPolicy.setWriteLockFieldName("DATA_FUNCTIONS.VERSION_LOCK");
        descriptor.setOptimisticLockingPolicy(lockingPolicy);
        descriptor.setAlias("DataFunction");
        descriptor.getQueryManager().checkCacheForDoesExist();
        org.eclipse.persistence.mappings.DirectToFieldMapping primaryKeyMapping;
        primaryKeyMapping = new org.eclipse.persistence.mappings.DirectToFieldMapping();
        primaryKeyMapping.setAttributeName("primaryKey");
        primaryKeyMapping.setFieldName("DATA_FUNCTIONS.OID");
        descriptor.addMapping(primaryKeyMapping);
        org.eclipse.persistence.mappings.DirectToFieldMapping timeOutInMinutesMapping;
        timeOutInMinutesMapping = new org.eclipse.persistence.mappings.DirectToFieldMapping();
        timeOutInMinutesMapping.setAttributeName("timeOutInMinutes");
        // The column is named TIMEOUT; the unit appears only in the attribute name.
        timeOutInMinutesMapping.setFieldName("DATA_FUNCTIONS.TIMEOUT");
        descriptor.addMapping(timeOutInMinutesMapping);
        org.eclipse.persistence.mappings.AggregateObjectMapping markMapping;
        markMapping = new org.eclipse.persistence.mappings.AggregateObjectMapping();
        markMapping.setAttributeName("mark");
        markMapping.setReferenceClass(com.evvalio.standardinfrastructure.versioning.VersionMark.class);
        // With null not allowed, a mark is always built on read even when every translated column
        // is null, and the mark must be non-null when the function is written.
        markMapping.setIsNullAllowed(false);
        // Each pair maps a DATA_FUNCTIONS column (left) onto the field name used by VersionMark's
        // aggregate descriptor (right). Every field that aggregate maps needs a pair here.
        markMapping.addFieldNameTranslation("DATA_FUNCTIONS.NOTES", "NOTES");
        markMapping.addFieldNameTranslation("DATA_FUNCTIONS.AREA_OID", "AREA_OID");
        markMapping.addFieldNameTranslation("DATA_FUNCTIONS.STATUS", "STATUS");
        markMapping.addFieldNameTranslation("DATA_FUNCTIONS.DESCRIPTION", "DESCRIPTION");
        markMapping.addFieldNameTranslation("DATA_FUNCTIONS.CONFIGURATION_VERSION_OID", "CONFIGURATION_VERSION_OID");
        markMapping.addFieldNameTranslation("DATA_FUNCTIONS.ID", "ID");
        markMapping.addFieldNameTranslation("DATA_FUNCTIONS.OWNER", "OWNER");
        markMapping.addFieldNameTranslation("DATA_FUNCTIONS.VERSION", "VERSION");
        markMapping.addFieldNameTranslation("DATA_FUNCTIONS.NAME", "NAME");
        descriptor.addMapping(markMapping);
        org.eclipse.persistence.mappings.OneToManyMapping inputsMapping;
        inputsMapping = new org.eclipse.persistence.mappings.OneToManyMapping();
        inputsMapping.setAttributeName("inputs");
        inputsMapping.setReferenceClass(com.evvalio.pma.datasource.FormalParameter.class);
        inputsMapping.dontUseIndirection();
        // Private ownership means a parameter removed from the map is deleted, and deleting the
        // function deletes all its parameters. A FormalParameter must therefore belong to one
        // function only.
        inputsMapping.privateOwnedRelationship();
        // Inputs are held in a HashMap keyed by each parameter's getName() result. Two input
        // parameters with the same name collapse into one map entry, so names must be unique
        // within one function's inputs.
        inputsMapping.useMapClass(java.util.HashMap.class, "getName");
        // The foreign key lives in FORMAL_PARAMETERS, not in this table. An input parameter row
        // points back through INPUT_FORMAL_PARAMETER_OID, which lets the one FormalParameter class
        // serve both the inputs and outputs collections.
        inputsMapping.addTargetForeignKeyFieldName("FORMAL_PARAMETERS.INPUT_FORMAL_PARAMETER_OID", "DATA_FUNCTIONS.OID");
        descriptor.addMapping(inputsMapping);
        org.eclipse.persistence.mappings.OneToManyMapping outputsMapping;
        outputsMapping = new org.eclipse.persistence.mappings.OneToManyMapping();
        outputsMapping.setAttributeName("outputs");
        outputsMapping.setReferenceClass(com.evvalio.pma.datasource.FormalParameter.class);
        outputsMapping.dontUseIndirection();
        outputsMapping.privateOwnedRelationship();
        outputsMapping.useMapClass(java.util.HashMap.class, "getName");
        // Outputs use a separate back-reference column, so a parameter row joins this map only
        // through OUTPUT_FORMAL_PARAMETER_OID.
        outputsMapping.addTargetForeignKeyFieldName("FORMAL_PARAMETERS.OUTPUT_FORMAL_PARAMETER_OID", "DATA_FUNCTIONS.OID");
        descriptor.addMapping(outputsMapping);
        return descriptor;
    }
}
