package com.evvalio.stdpma.databaseproject;

import org.eclipse.persistence.descriptors.ClassDescriptor;
import org.eclipse.persistence.mappings.AggregateObjectMapping;
import org.eclipse.persistence.mappings.DirectToFieldMapping;
import org.eclipse.persistence.mappings.converters.TypeConversionConverter;

/**
 * Descriptor builders for the data set, account deletion consignment and
 * related entities, each describing how its class maps onto database tables.
 */
public class toplinkproject extends org.eclipse.persistence.sessions.Project {

    /**
     * This descriptor maps the class named DataSet to the DATA_SET table.
     */
    public ClassDescriptor buildDataSetDescriptor(
    ) {
        // Create a descriptor for the class DataSet and set the base table for it
        ClassDescriptor descriptor = new ClassDescriptor();
        descriptor.setJavaClass(com.evvalio.standardinfrastructure.multiissuer.DataSet.class);
        descriptor.addTableName("DATA_SET");

        // Add the key field for the descriptor
        descriptor.addPrimaryKeyFieldName("DATA_SET.OID");

        // Enable the descriptor for cache
        descriptor.useWeakIdentityMap();
        // With a weak identity map this size is only an initial capacity, not a limit. Cached
        // DataSets are dropped once nothing references them.
        descriptor.setIdentityMapSize(100);
        descriptor.useRemoteWeakIdentityMap();
        descriptor.setRemoteIdentityMapSize(100);
        // The sequence assigns OID at insert time. Because the primary key mapping writes the same
        // field, the new value also lands in the primaryKey attribute.
        descriptor.setSequenceNumberFieldName("DATA_SET.OID");
        // Name of the sequence that OID values are drawn from. It must match the sequence the
        // database or sequence table actually provides.
        descriptor.setSequenceNumberName("DATA_SET_");
        // The alias is the name queries use for this class.
        descriptor.setAlias("DataSet");

        // Check the cache rather than the database for existence
        descriptor.getQueryManager().checkCacheForDoesExist();

        // --------------------------------------------------
        // --- Named query is being set from here
        // ---------------------------------------------------
        // Create a named query for locating a data set by name
        descriptor.getQueryManager().addQuery("DataSet_LocateByDataSetName",
                                              com.evvalio.standardinfrastructure.multiissuer.DataSet.createLocateByDataSetQueryName());

        // --------------------------------------------------------
        // --- Directtofield mapping for primary key is being set here
        // --------------------------------------------------------

        org.eclipse.persistence.mappings.DirectToFieldMapping primaryKeyMapping =
            new org.eclipse.persistence.mappings.DirectToFieldMapping();
        primaryKeyMapping.setAttributeName("primaryKey");
        primaryKeyMapping.setFieldName("DATA_SET.OID");
        descriptor.addMapping(primaryKeyMapping);
        // --------------------------------------------------------------
        // ----DirectToField mapping set here for mapping the dataelement
        // -----------------------------------------------------------------
        org.eclipse.persistence.mappings.DirectToFieldMapping dataElementMapping =
            new org.eclipse.persistence.mappings.DirectToFieldMapping();
        dataElementMapping.setAttributeName("dataElement");
        dataElementMapping.setFieldName("DATA_SET.DATA_ELEMENT");
        descriptor.addMapping(dataElementMapping);


        // ------------------------------------------------------------
        // OneToMany mapping set here for mapping the dataSetElements
        // -------------------------------------------------------------
        org.eclipse.persistence.mappings.OneToManyMapping dataSetMapping =
            new org.eclipse.persistence.mappings.OneToManyMapping();
        dataSetMapping.setAttributeName("dataSetElements");
        dataSetMapping.setReferenceClass(com.evvalio.standardinfrastructure.multiissuer.DataSetElements.class);

        // Basic indirection loads the elements only when first accessed. It requires the
        // dataSetElements attribute to be held in a ValueHolderInterface.
        dataSetMapping.useBasicIndirection();
        // Private ownership means an element removed from dataSetElements is deleted rather than
        // left with a stale DATA_SET_ID. Deleting a DataSet also deletes all of its elements.
        dataSetMapping.privateOwnedRelationship();
        // The foreign key lives in the target table, so DATA_SET_ELEMENTS.DATA_SET_ID holds the
        // owning DATA_SET.OID. The same column is mapped again by dataSetId in the DataSetElements
        // descriptor, and both mappings must keep naming it the same way.
        dataSetMapping.addTargetForeignKeyFieldName("DATA_SET_ELEMENTS.DATA_SET_ID", "DATA_SET.OID");


        descriptor.addMapping(dataSetMapping);
        // -------------------------------------------------------------
        // -one to one mapping set here for mapping the area of the
        // -DataSet------------------------------------------------------
        org.eclipse.persistence.mappings.OneToOneMapping areaMapping =
            new org.eclipse.persistence.mappings.OneToOneMapping();
        areaMapping.setAttributeName("area");
        areaMapping.setReferenceClass(com.evvalio.standardinfrastructure.multiissuer.Area.class);
        // No indirection, so the Area is read together with every DataSet.
        areaMapping.dontUseIndirection();
        // DATA_SET.AREA_OID holds the key of the referenced Area. The target field must be the
        // primary key field of the Area descriptor.
        areaMapping.addForeignKeyFieldName("DATA_SET.AREA_OID", "AREAS.OID");

        descriptor.addMapping(areaMapping);
        return descriptor;
    }

    /**
     * This descriptor maps the class named DataSetElements to the DATA_SET_ELEMENTS table.
     */
    public ClassDescriptor buildDataSetElementsDescriptor(
    ) {
        // Create a descriptor for the class DataSetElements and set the base table for it
        ClassDescriptor descriptor = new ClassDescriptor();
        descriptor.setJavaClass(com.evvalio.standardinfrastructure.multiissuer.DataSetElements.class);
        descriptor.addTableName("DATA_SET_ELEMENTS");

        // Add the key field for the descriptor
        descriptor.addPrimaryKeyFieldName("DATA_SET_ELEMENTS.OID");

        // Enable the descriptor for cache
        descriptor.useWeakIdentityMap();
        // Initial capacity of the weak cache, not a cap.
        descriptor.setIdentityMapSize(100);
        descriptor.useRemoteWeakIdentityMap();
        descriptor.setRemoteIdentityMapSize(100);
        // OID comes from the DATA_SET_ELEMENTS_ sequence at insert and is written back through the
        // primaryKey mapping.
        descriptor.setSequenceNumberFieldName("DATA_SET_ELEMENTS.OID");
        descriptor.setSequenceNumberName("DATA_SET_ELEMENTS_");
        descriptor.setAlias("DataSetElements");

        // Check the cache rather than the database for existence
        descriptor.getQueryManager().checkCacheForDoesExist();

        // ---------------------------------------------------------------
        // -- Direct to mapping for primary key being added here
        // --------------------------------------------------------------
        org.eclipse.persistence.mappings.DirectToFieldMapping primaryKeyMapping =
            new org.eclipse.persistence.mappings.DirectToFieldMapping();
        primaryKeyMapping.setAttributeName("primaryKey");
        primaryKeyMapping.setFieldName("DATA_SET_ELEMENTS.OID");
        descriptor.addMapping(primaryKeyMapping);
        // --------------------------------------------------------
        // -- Direct to mapping to map the dataelementvalues
        // -------------------------------------------------------
        org.eclipse.persistence.mappings.DirectToFieldMapping dataElementValuesMapping =
            new org.eclipse.persistence.mappings.DirectToFieldMapping();
        dataElementValuesMapping.setAttributeName("dataElementValues");
        dataElementValuesMapping.setFieldName("DATA_SET_ELEMENTS.ELEMENT_VALUES");
        descriptor.addMapping(dataElementValuesMapping);
        // --------------------------------------------------------
        // -- OneToOne mapping to map the dataset Id of the data set
        // -- elements object
        // -------------------------------------------------------
        org.eclipse.persistence.mappings.OneToOneMapping dataSetIdMapping =
            new org.eclipse.persistence.mappings.OneToOneMapping();
        dataSetIdMapping.setAttributeName("dataSetId");
        dataSetIdMapping.setReferenceClass(com.evvalio.standardinfrastructure.multiissuer.DataSet.class);
        // Basic indirection requires dataSetId to be held in a ValueHolderInterface, and the
        // DataSet is only read when first accessed. This column is also the target foreign key of
        // the dataSetElements mapping on DataSet.
        dataSetIdMapping.useBasicIndirection();
        dataSetIdMapping.addForeignKeyFieldName("DATA_SET_ELEMENTS.DATA_SET_ID", "DATA_SET.OID");
        descriptor.addMapping(dataSetIdMapping);
        return descriptor;
    }

    /**
     * Descriptor for a listener subclass stored in ACC_DEL_CONSIGNMENT_LISTENERS. It declares no
     * primary key, sequence or cache settings of its own and relies on its parent for them.
     */
    public ClassDescriptor buildAccountDeletionConsignmentListenerMessageSenderDescriptor(
        )
    {
        // Create a descriptor for the class AccountDeletionConsignmentListenerMessageSender
        ClassDescriptor descriptor = new ClassDescriptor();
        descriptor.setJavaClass(com.evvalio.stdpma.jmsimpl.accountdeletion.AccountDeletionConsignmentListenerMessageSender.class);

        // Set the base table
        descriptor.addTableName("ACC_DEL_CONSIGNMENT_LISTENERS");

        // Set the inheritance policy of the descriptor
        descriptor.getInheritancePolicy().setParentClass(com.evvalio.pma.consignment.accountdeletion.listener.AbstractAccountDeletionConsignmentListener.class);

        // Registering the interface lets queries and the variable one-to-one mapping on
        // AccountDeletionConsignment find this class through AccountDeletionConsignmentListener.
        descriptor.getInterfacePolicy().addParentInterface(com.evvalio.pma.consignment.accountdeletion.listener.AccountDeletionConsignmentListener.class);
        descriptor.setAlias("AccountDeletionConsignmentListenerMessageSender");
        // Check the cache rather than the database for existence
        descriptor.getQueryManager().checkCacheForDoesExist();

        // -----------------------------------------------------------------------------------
        // This mapping has been added for mapping of the listenerid of the
        // ---class------------------------------------------------------------------------
        org.eclipse.persistence.mappings.DirectToFieldMapping listeneridMapping =
            new org.eclipse.persistence.mappings.DirectToFieldMapping();
        listeneridMapping.setAttributeName("listenerid");
        listeneridMapping.setFieldName("ACC_DEL_CONSIGNMENT_LISTENERS.LISTENER_ID");
        descriptor.addMapping(listeneridMapping);
        // -------------------------------------------------------------------------------------
        // DirectToField mapping set for mapping the primarykey
        // ------------------------------------------------------------
        org.eclipse.persistence.mappings.DirectToFieldMapping primaryKeyMapping =
            new org.eclipse.persistence.mappings.DirectToFieldMapping();
        primaryKeyMapping.setAttributeName("primaryKey");
        primaryKeyMapping.setFieldName("ACC_DEL_CONSIGNMENT_LISTENERS.OID");

        // Read-only, so this mapping never writes OID on insert or update and only reads it back.
        // The primary key field itself is not declared in this descriptor but comes from the
        // parent class through the inheritance policy.
        primaryKeyMapping.readOnly();
        descriptor.addMapping(primaryKeyMapping);
        return descriptor;
    }

    /**
     * Second listener subclass in the same table as the message sender. It maps only the primary
     * key, read-only.
     */
    public ClassDescriptor buildAccountDeletionConsignmentCompletionProcessorDescriptor(
        )
    {
        // Create a descriptor for the class AccountDeletionConsignmentCompletionProcessor
        ClassDescriptor descriptor = new ClassDescriptor();
        descriptor.setJavaClass(com.evvalio.stdpma.batch.consignment.AccountDeletionConsignmentCompletionProcessor.class);

        // Set the base table
        descriptor.addTableName("ACC_DEL_CONSIGNMENT_LISTENERS");

        // Set the inheritance policy of the descriptor
        descriptor.getInheritancePolicy().setParentClass(com.evvalio.pma.consignment.accountdeletion.listener.AbstractAccountDeletionConsignmentListener.class);

        // Needed so the consignmentListener variable one-to-one mapping can resolve this class
        // through the listener interface.
        descriptor.getInterfacePolicy().addParentInterface(com.evvalio.pma.consignment.accountdeletion.listener.AccountDeletionConsignmentListener.class);
        descriptor.setAlias("AccountDeletionConsignmentCompletionProcessor");
        // Check the cache rather than the database for existence
        descriptor.getQueryManager().checkCacheForDoesExist();

        // ------------------------------------------------------
        // --------- Primary key being mapped here
        // ------------------------------------------------
        org.eclipse.persistence.mappings.DirectToFieldMapping primaryKeyMapping =
            new org.eclipse.persistence.mappings.DirectToFieldMapping();
        primaryKeyMapping.setAttributeName("primaryKey");
        primaryKeyMapping.setFieldName("ACC_DEL_CONSIGNMENT_LISTENERS.OID");
        // Read-only for the same reason as in the message sender descriptor. Both listener
        // subclasses share the ACC_DEL_CONSIGNMENT_LISTENERS table and its OID column.
        primaryKeyMapping.readOnly();
        descriptor.addMapping(primaryKeyMapping);
        return descriptor;
    }

    /**
     * Descriptor for the AccountDeletionConsignmentDriver interface, with no table and no
     * mappings.
     */
    public ClassDescriptor buildAccountDeletionConsignmentDriverDescriptor(
        )
    {

        // Create a descriptor for the interface AccountDeletionConsignmentDriver
        ClassDescriptor descriptor = new ClassDescriptor();
        // An interface descriptor has no table. It only lets queries be issued against the
        // interface and its implementors.
        descriptor.descriptorIsForInterface();
        descriptor.setJavaClass(com.evvalio.pma.consignment.accountdeletion.AccountDeletionConsignmentDriver.class);
        descriptor.setAlias("AccountDeletionConsignmentDriver");
        return descriptor;
    }

    /**
     * Builds the aggregate that AccountDeletionConsignment embeds in its own row through the
     * consignmentData mapping.
     */
    public ClassDescriptor buildAccountDeletionConsignmentDataDescriptor(
        )
    {

        // Create an aggregate descriptor for the class AccountDeletionConsignmentData
        ClassDescriptor descriptor = new ClassDescriptor();
        // Aggregate descriptor, so it has no table and no primary key of its own. Its field names
        // are left unqualified and only gain a table through the field name translations of the
        // owning AggregateObjectMapping. Every field added here needs a matching translation
        // there, and this one currently lists eight.
        descriptor.descriptorIsAggregate();
        descriptor.setJavaClass(com.evvalio.pma.consignment.accountdeletion.AccountDeletionConsignmentData.class);
        descriptor.setAlias("AccountDeletionConsignmentData");

        // DirectToFieldMapping added for processing_completion_time
        DirectToFieldMapping processing_completion_timeMapping = new DirectToFieldMapping();
        processing_completion_timeMapping.setAttributeName("processing_completion_time");
        processing_completion_timeMapping.setFieldName("PROCESS_COMPLETE_TIMESTAMP");
        descriptor.addMapping(processing_completion_timeMapping);
        // DirectToFieldMapping added for processing_start_time
        DirectToFieldMapping pprocessing_start_timeMapping = new DirectToFieldMapping();
        pprocessing_start_timeMapping.setAttributeName("processing_start_time");
        pprocessing_start_timeMapping.setFieldName("PROCESS_START_TIMESTAMP");
        descriptor.addMapping(pprocessing_start_timeMapping);
        // DirectToFieldMapping added for role_id
        DirectToFieldMapping role_idMapping = new DirectToFieldMapping();
        role_idMapping.setAttributeName("role_id");
        role_idMapping.setFieldName("ROLE_ID");
        descriptor.addMapping(role_idMapping);
        // DirectToFieldMapping added for role_scope
        DirectToFieldMapping role_scopeMapping = new DirectToFieldMapping();
        role_scopeMapping.setAttributeName("role_scope");
        role_scopeMapping.setFieldName("ROLE_SCOPE");
        descriptor.addMapping(role_scopeMapping);
        // DirectToFieldMapping added for user_id
        DirectToFieldMapping user_idMapping = new DirectToFieldMapping();
        user_idMapping.setAttributeName("user_id");
        user_idMapping.setFieldName("USER_ID");
        descriptor.addMapping(user_idMapping);
        // DirectToFieldMapping added for user_scope
        DirectToFieldMapping user_scopeMapping = new DirectToFieldMapping();
        user_scopeMapping.setAttributeName("user_scope");
        user_scopeMapping.setFieldName("USER_SCOPE");
        descriptor.addMapping(user_scopeMapping);
        // DirectToFieldMapping added for max_output_count
        DirectToFieldMapping max_output_countMapping = new DirectToFieldMapping();
        max_output_countMapping.setAttributeName("max_output_count");
        max_output_countMapping.setFieldName("MAX_OUTPUT_COUNT");
        descriptor.addMapping(max_output_countMapping);
        // DirectToFieldMapping added for request_count
        DirectToFieldMapping request_countMapping = new DirectToFieldMapping();
        request_countMapping.setAttributeName("request_count");
        request_countMapping.setFieldName("REQUEST_COUNT");
        descriptor.addMapping(request_countMapping);


        return descriptor;
    }

    public ClassDescriptor buildAccountDeletionConsignmentContextDescriptor(
        )
    {
        // Create a descriptor for the class AccountDeletionConsignmentContext
        ClassDescriptor descriptor = new ClassDescriptor();
        // Context rows carry the failed and successful request data. Consignments reference a
        // context through ACC_DEL_CONSIGNMENT_CTXT_OID.
        descriptor.setJavaClass(com.evvalio.pma.consignment.accountdeletion.AccountDeletionConsignmentContext.class);

        // Set the base table
        descriptor.addTableName("ACC_DEL_CONSIGNMENT_CONTEXTS");

        // Add the key field for the class
        descriptor.addPrimaryKeyFieldName("ACC_DEL_CONSIGNMENT_CONTEXTS.OID");

        // Set associated cache info for this descriptor
        descriptor.useWeakIdentityMap();
        descriptor.setIdentityMapSize(100);
        descriptor.useRemoteWeakIdentityMap();
        descriptor.setRemoteIdentityMapSize(100);
        // Sequence-assigned OID, also mapped to primaryKey below so the new value reaches the
        // object on insert.
        descriptor.setSequenceNumberFieldName("ACC_DEL_CONSIGNMENT_CONTEXTS.OID");
        descriptor.setSequenceNumberName("ACC_DEL_CONSIGNMENT_CONTEXTS_");
        descriptor.setAlias("AccountDeletionConsignmentContext");

        // Check the cache rather than the database for existence
        descriptor.getQueryManager().checkCacheForDoesExist();

        // -------------------------------------------
        // New mapping added for FailedRequests
        // -------------------------------------------
        org.eclipse.persistence.mappings.DirectToFieldMapping failedRequestsMapping =
            new org.eclipse.persistence.mappings.DirectToFieldMapping();
        failedRequestsMapping.setAttributeName("failedRequests");
        failedRequestsMapping.setFieldName("ACC_DEL_CONSIGNMENT_CONTEXTS.FAILED_REQUESTS");
        descriptor.addMapping(failedRequestsMapping);
        // -------------------------------------------
        // New mapping added for primaryKey
        // -------------------------------------------
        org.eclipse.persistence.mappings.DirectToFieldMapping primaryKeyMapping =
            new org.eclipse.persistence.mappings.DirectToFieldMapping();
        primaryKeyMapping.setAttributeName("primaryKey");
        primaryKeyMapping.setFieldName("ACC_DEL_CONSIGNMENT_CONTEXTS.OID");
        descriptor.addMapping(primaryKeyMapping);
        // -------------------------------------------
        // New mapping added for SuccessfulRequests
        // -------------------------------------------
        org.eclipse.persistence.mappings.DirectToFieldMapping successfulRequestsMapping =
            new org.eclipse.persistence.mappings.DirectToFieldMapping();
        successfulRequestsMapping.setAttributeName("successfulRequests");
        successfulRequestsMapping.setFieldName("ACC_DEL_CONSIGNMENT_CONTEXTS.SUCCESSFUL_REQUESTS");
        descriptor.addMapping(successfulRequestsMapping);
        return descriptor;
    }

    /**
     * AccountDeletionConsignment spans two tables and inherits from ConsignmentStateMachine. It
     * also registers two workflow interfaces so that queries on those interfaces include it.
     */
    public ClassDescriptor buildAccountDeletionConsignmentDescriptor(
        )
    {
        // Create a descriptor for the class AccountDeletionConsignment
        ClassDescriptor descriptor = new ClassDescriptor();
        descriptor.setJavaClass(com.evvalio.pma.consignment.accountdeletion.AccountDeletionConsignment.class);

        // This class has two base tables
        descriptor.addTableName("ACC_DEL_CONSIGNMENTS");
        // One object spans both tables, so an insert or delete writes rows to both.
        descriptor.addTableName("CONSIGNMENTS");

        // Set the inheritance policy of the descriptor
        descriptor.getInheritancePolicy().setParentClass(com.evvalio.pma.consignment.statemachine.ConsignmentStateMachine.class);

        descriptor.getInterfacePolicy().addParentInterface(com.evvalio.standardinfrastructure.distributedworkflow.DistributedWorkflow.class);
        descriptor.getInterfacePolicy().addParentInterface(com.evvalio.standardinfrastructure.workflow.Workflow.class);
        descriptor.setAlias("AccountDeletionConsignment");

        // Check the cache rather than the database for existence
        descriptor.getQueryManager().checkCacheForDoesExist();

        // -------------------------------------------
        // New mapping added for createdRequestsCount
        // -------------------------------------------
        org.eclipse.persistence.mappings.DirectToFieldMapping createdRequestsCountMapping =
            new org.eclipse.persistence.mappings.DirectToFieldMapping();
        createdRequestsCountMapping.setAttributeName("createdRequestsCount");
        createdRequestsCountMapping.setFieldName("ACC_DEL_CONSIGNMENTS.CREATED_REQUESTS_COUNT");
        descriptor.addMapping(createdRequestsCountMapping);
        // ---------------------------------------
        // Direct to mapping for failedRequestsCount
        // ----------------------------------------

        org.eclipse.persistence.mappings.DirectToFieldMapping failedRequestsCountMapping =
            new org.eclipse.persistence.mappings.DirectToFieldMapping();
        failedRequestsCountMapping.setAttributeName("failedRequestsCount");
        // The column lacks the _COUNT suffix used by the other counters, and the same applies to
        // SUCCESSFUL_REQUESTS. Renaming either attribute must not change these column names.
        failedRequestsCountMapping.setFieldName("ACC_DEL_CONSIGNMENTS.FAILED_REQUESTS");
        descriptor.addMapping(failedRequestsCountMapping);
        // -------------------------------------------------------------------------
        // Direct to mapping added for mapping the Primary key
        // -----------------------------------------------------------------------------
        org.eclipse.persistence.mappings.DirectToFieldMapping primaryKeyMapping =
            new org.eclipse.persistence.mappings.DirectToFieldMapping();
        primaryKeyMapping.setAttributeName("primaryKey");
        primaryKeyMapping.setFieldName("ACC_DEL_CONSIGNMENTS.OID");
        descriptor.addMapping(primaryKeyMapping);
        // ---------------------------------------------------------------
        // Direct to field mapping added for mapping the
        // providedRequestsCount attribute
        // ----------------------------------------------------------------
        org.eclipse.persistence.mappings.DirectToFieldMapping providedRequestsCountMapping =
            new org.eclipse.persistence.mappings.DirectToFieldMapping();
        providedRequestsCountMapping.setAttributeName("providedRequestsCount");
        providedRequestsCountMapping.setFieldName("ACC_DEL_CONSIGNMENTS.PROVIDED_REQUESTS_COUNT");
        descriptor.addMapping(providedRequestsCountMapping);
        // ---------------------------------------------------------------
        // Direct to field mapping added for mapping the requestSourceID
        // ---------------------------------------------------------------
        org.eclipse.persistence.mappings.DirectToFieldMapping requestSourceIDMapping =
            new org.eclipse.persistence.mappings.DirectToFieldMapping();
        requestSourceIDMapping.setAttributeName("requestSourceID");
        requestSourceIDMapping.setFieldName("ACC_DEL_CONSIGNMENTS.REQUEST_SOURCE_ID");
        descriptor.addMapping(requestSourceIDMapping);
        // -----------------------------------------------------------------------
        // Direct to field mapping added for mapping the results_file_name
        // -----------------------------------------------------------------------
        org.eclipse.persistence.mappings.DirectToFieldMapping resultsFilenameMapping =
            new org.eclipse.persistence.mappings.DirectToFieldMapping();
        resultsFilenameMapping.setAttributeName("resultsFilename");
        resultsFilenameMapping.setFieldName("ACC_DEL_CONSIGNMENTS.RESULTS_FILE_NAME");
        descriptor.addMapping(resultsFilenameMapping);
        // ---------------------------------------------------------------------------
        // Directtofield mapping added for mapping the sourcefilename
        // ---------------------------------------------------------------------------
        org.eclipse.persistence.mappings.DirectToFieldMapping sourceFilenameMapping =
            new org.eclipse.persistence.mappings.DirectToFieldMapping();
        sourceFilenameMapping.setAttributeName("sourceFilename");
        sourceFilenameMapping.setFieldName("ACC_DEL_CONSIGNMENTS.SOURCE_FILE_NAME");
        descriptor.addMapping(sourceFilenameMapping);
        // ---------------------------------------------------------------------------
        // Direct to field mapping is added for mapping the
        // successfulRequestsCount
        // ----------------------------------------------------------------------------
        org.eclipse.persistence.mappings.DirectToFieldMapping successfulRequestsCountMapping =
            new org.eclipse.persistence.mappings.DirectToFieldMapping();
        successfulRequestsCountMapping.setAttributeName("successfulRequestsCount");
        successfulRequestsCountMapping.setFieldName("ACC_DEL_CONSIGNMENTS.SUCCESSFUL_REQUESTS");
        descriptor.addMapping(successfulRequestsCountMapping);
        // ---------------------------------------------------------------------------
        // Direct to field mapping is added for mapping the Transaction size
        // ---------------------------------------------------------------------------
        org.eclipse.persistence.mappings.DirectToFieldMapping transactionSizeMapping =
            new org.eclipse.persistence.mappings.DirectToFieldMapping();
        transactionSizeMapping.setAttributeName("transactionSize");
        transactionSizeMapping.setFieldName("ACC_DEL_CONSIGNMENTS.TRANSACTION_SIZE");
        descriptor.addMapping(transactionSizeMapping);
        // ---------------------------------------------------------------------------
        // Direct to field mapping is added for mapping the validated requests
        // count
        // ---------------------------------------------------------------------------
        org.eclipse.persistence.mappings.DirectToFieldMapping validatedRequestsCountMapping =
            new org.eclipse.persistence.mappings.DirectToFieldMapping();
        validatedRequestsCountMapping.setAttributeName("validatedRequestsCount");
        validatedRequestsCountMapping.setFieldName("ACC_DEL_CONSIGNMENTS.VALIDATED_REQUESTS_COUNT");
        descriptor.addMapping(validatedRequestsCountMapping);

        // --------------------------------------------------------------
        // Aggregate mapping is created to map the consignment data object
        // -----------------------------------------------------------------

        AggregateObjectMapping consignmentdataMapping =
            new org.eclipse.persistence.mappings.AggregateObjectMapping();
        consignmentdataMapping.setAttributeName("consignmentData");
        consignmentdataMapping.setReferenceClass(com.evvalio.pma.consignment.accountdeletion.AccountDeletionConsignmentData.class);

        // When all eight translated columns are null, consignmentData is read as null rather than
        // as an empty object. Storing a null attribute writes null into all eight columns.
        consignmentdataMapping.setIsNullAllowed(true);
        // One translation per field of the AccountDeletionConsignmentData descriptor, giving eight
        // in all. Each maps a column of ACC_DEL_CONSIGNMENTS onto the unqualified field name used
        // in that aggregate descriptor. Adding a mapping to the aggregate without adding a line
        // here leaves that field with no column.
        consignmentdataMapping.addFieldNameTranslation("ACC_DEL_CONSIGNMENTS.ROLE_ID", "ROLE_ID");
        consignmentdataMapping.addFieldNameTranslation("ACC_DEL_CONSIGNMENTS.USER_ID", "USER_ID");
        consignmentdataMapping.addFieldNameTranslation("ACC_DEL_CONSIGNMENTS.PROCESS_COMPLETE_TIMESTAMP",
                                                       "PROCESS_COMPLETE_TIMESTAMP");

        consignmentdataMapping.addFieldNameTranslation("ACC_DEL_CONSIGNMENTS.ROLE_SCOPE", "ROLE_SCOPE");
        consignmentdataMapping.addFieldNameTranslation("ACC_DEL_CONSIGNMENTS.USER_SCOPE", "USER_SCOPE");
        consignmentdataMapping.addFieldNameTranslation("ACC_DEL_CONSIGNMENTS.PROCESS_START_TIMESTAMP",
                                                       "PROCESS_START_TIMESTAMP");
        consignmentdataMapping.addFieldNameTranslation("ACC_DEL_CONSIGNMENTS.MAX_OUTPUT_COUNT", "MAX_OUTPUT_COUNT");
        consignmentdataMapping.addFieldNameTranslation("ACC_DEL_CONSIGNMENTS.REQUEST_COUNT", "REQUEST_COUNT");

        descriptor.addMapping(consignmentdataMapping);
        // ----------------------------------------------------------------------------
        // VariableOneToOnemapping is being used here It maps the consignmentlistener
        // ----------------------------------------------------------------------------
        org.eclipse.persistence.mappings.VariableOneToOneMapping consignmentListenerMapping =
            new org.eclipse.persistence.mappings.VariableOneToOneMapping();
        consignmentListenerMapping.setAttributeName("consignmentListener");
        consignmentListenerMapping.setReferenceClass(com.evvalio.pma.consignment.accountdeletion.listener.AccountDeletionConsignmentListener.class);
        // No indirection, so the listener is read as soon as the consignment is.
        consignmentListenerMapping.dontUseIndirection();
        // The CONSIGNMENT_LISTENER column stores the value of the "primaryKey" query key of
        // whichever listener is referenced, so every class listed in the indicators below must
        // expose an attribute or query key named primaryKey. Both listener descriptors in this
        // project map such an attribute.
        consignmentListenerMapping.addForeignQueryKeyName("ACC_DEL_CONSIGNMENTS.CONSIGNMENT_LISTENER",
                                                          "primaryKey");
        // Type column and foreign key column are read as a pair. Both must be written together,
        // and each needs a column in ACC_DEL_CONSIGNMENTS.
        consignmentListenerMapping.setTypeFieldName("ACC_DEL_CONSIGNMENTS.CONSIGNMENT_LISTENER_TYPE");
        // The string written to CONSIGNMENT_LISTENER_TYPE picks the listener class when a row is
        // read back. For example, a row with CONSIGNMENT_LISTENER_TYPE
        // "AccountDeletionConsignmentListenerMessageSender" and CONSIGNMENT_LISTENER 42 loads the
        // message sender whose primaryKey is 42. Renaming any indicator string leaves existing
        // rows unreadable, and a listener class that is not listed here cannot be stored in this
        // attribute.
        consignmentListenerMapping.addClassIndicator(com.evvalio.stdpma.batch.consignment.AccountDeletionConsignmentCompletionProcessor.class, "AccountDeletionConsignmentCompletionProcessor");
        consignmentListenerMapping.addClassIndicator(com.evvalio.pma.consignment.accountdeletion.listener.AbstractAccountDeletionConsignmentListener.class, "AbstractAccountDeletionConsignmentListener");
        consignmentListenerMapping.addClassIndicator(com.evvalio.stdpma.jmsimpl.accountdeletion.AccountDeletionConsignmentListenerMessageSender.class, "AccountDeletionConsignmentListenerMessageSender");
        descriptor.addMapping(consignmentListenerMapping);
        // -----------------------------------------------------------------------------
        // One to one mapping set here for mapping the
        // AccountDeletionConsignmentContext
        // Object Context
        // ------------------------------------------------------------------------------
        org.eclipse.persistence.mappings.OneToOneMapping contextMapping =
            new org.eclipse.persistence.mappings.OneToOneMapping();
        contextMapping.setAttributeName("context");
        contextMapping.setReferenceClass(com.evvalio.pma.consignment.accountdeletion.AccountDeletionConsignmentContext.class);
        // No indirection, so the context is read with every consignment. The relation is not
        // private-owned, so deleting a consignment leaves the context row in place.
        contextMapping.dontUseIndirection();
        // The foreign key sits in ACC_DEL_CONSIGNMENTS and points at
        // ACC_DEL_CONSIGNMENT_CONTEXTS.OID, the primary key of the context descriptor.
        contextMapping.addForeignKeyFieldName("ACC_DEL_CONSIGNMENTS.ACC_DEL_CONSIGNMENT_CTXT_OID",
                                              "ACC_DEL_CONSIGNMENT_CONTEXTS.OID");

        descriptor.addMapping(contextMapping);
        // -------------------------------------------------------------------
        // Directtofield mapping set here for mapping the requestmessage
        // -------------------------------------------------------------------
        org.eclipse.persistence.mappings.DirectToFieldMapping requestMessageMapping =
            new org.eclipse.persistence.mappings.DirectToFieldMapping();
        // The column is a CLOB while the attribute is a String. The converter turns one into the
        // other, so the whole message is held in memory as text.
        TypeConversionConverter converter=new TypeConversionConverter();
        // Data class is the column side and object class is the attribute side. Swapping them
        // breaks both reading and writing.
        converter.setDataClass(java.sql.Clob.class);
        converter.setObjectClass(String.class);
        requestMessageMapping.setConverter(converter);
        requestMessageMapping.setAttributeName("requestMessage");
        requestMessageMapping.setFieldName("ACC_DEL_CONSIGNMENTS.REQUEST_MESSAGE");
        descriptor.addMapping(requestMessageMapping);
        return descriptor;
    }

}
