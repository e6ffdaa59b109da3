package com.evvalio.stdpma.databaseproject;
import com.evvalio.pma.card.partactions.RequestParts;
import com.evvalio.pma.request.listener.CardRequestListener;
import com.evvalio.standardinfrastructure.multiissuer.DataSet;
import com.evvalio.standardinfrastructure.security.MIEncryptedKey;

import org.eclipse.persistence.descriptors.ClassDescriptor;
import org.eclipse.persistence.mappings.AggregateObjectMapping;
import org.eclipse.persistence.mappings.DirectToFieldMapping;
import org.eclipse.persistence.mappings.OneToOneMapping;
import org.eclipse.persistence.mappings.VariableOneToOneMapping;
import org.eclipse.persistence.sessions.Project;

/**
 * EclipseLink project whose build methods each return a new descriptor; a descriptor only takes
 * effect once it is added to the project.
 */
public class toplinkproject extends Project {

    //  Table Descriptors
    //-------------------

    public ClassDescriptor buildIssuerConsignmentDescriptor()
    {
    	ClassDescriptor descriptor = new ClassDescriptor();

        descriptor.setJavaClass(com.evvalio.pma.consignment.issuerconsignment.IssuerConsignment.class);
        // Two tables: every field of this class must be qualified with the table it lives in, or
        // it cannot be placed in the right row.
        descriptor.addTableName("ISSUER_CONSIGNMENTS");
        descriptor.addTableName("CONSIGNMENTS");
        // Inheritance from ConsignmentStateMachine supplies the primary key and parent mappings,
        // so no key field is declared here.
        descriptor.getInheritancePolicy().setParentClass(com.evvalio.pma.consignment.statemachine.ConsignmentStateMachine.class);
        // Listing these interfaces lets references and queries typed by CardRequestListener,
        // DistributedWorkflow or Workflow find this class.
        descriptor.getInterfacePolicy().addParentInterface(com.evvalio.pma.request.listener.CardRequestListener.class);
        descriptor.getInterfacePolicy().addParentInterface(com.evvalio.standardinfrastructure.distributedworkflow.DistributedWorkflow.class);
        descriptor.getInterfacePolicy().addParentInterface(com.evvalio.standardinfrastructure.workflow.Workflow.class);
        descriptor.setAlias("IssuerConsignment");
        // Existence checks use the cache only, so an object that was never read or registered in
        // this session is treated as new and inserted, even if its row already exists.
        descriptor.getQueryManager().checkCacheForDoesExist();

        DirectToFieldMapping consignmentTypeMapping = new DirectToFieldMapping();
        consignmentTypeMapping.setAttributeName("consignmentType");
        // Qualified with ISSUER_CONSIGNMENTS because the descriptor spans two tables.
        consignmentTypeMapping.setFieldName("ISSUER_CONSIGNMENTS.CONSIGNMENT_TYPE");
        descriptor.addMapping(consignmentTypeMapping);

        DirectToFieldMapping createdRequestsCountMapping = new DirectToFieldMapping();
        createdRequestsCountMapping.setAttributeName("createdRequestsCount");
        createdRequestsCountMapping.setFieldName("ISSUER_CONSIGNMENTS.CREATED_REQUESTS_COUNT");
        descriptor.addMapping(createdRequestsCountMapping);

        DirectToFieldMapping requestMessageMapping = new DirectToFieldMapping();
        requestMessageMapping.setAttributeName("requestMessage");
        requestMessageMapping.setFieldName("ISSUER_CONSIGNMENTS.REQUEST_MESSAGE");
        descriptor.addMapping(requestMessageMapping);

        DirectToFieldMapping primaryKeyMapping = new DirectToFieldMapping();
        primaryKeyMapping.setAttributeName("primaryKey");
        primaryKeyMapping.setFieldName("ISSUER_CONSIGNMENTS.OID");
        descriptor.addMapping(primaryKeyMapping);

        DirectToFieldMapping providedRequestsCountMapping = new DirectToFieldMapping();
        providedRequestsCountMapping.setAttributeName("providedRequestsCount");
        providedRequestsCountMapping.setFieldName("ISSUER_CONSIGNMENTS.PROVIDED_REQUESTS_COUNT");
        descriptor.addMapping(providedRequestsCountMapping);

        DirectToFieldMapping requestSourceIDMapping = new DirectToFieldMapping();
        requestSourceIDMapping.setAttributeName("requestSourceID");
        requestSourceIDMapping.setFieldName("ISSUER_CONSIGNMENTS.REQUEST_SOURCE_ID");
        descriptor.addMapping(requestSourceIDMapping);

        DirectToFieldMapping resultsFilenameMapping = new DirectToFieldMapping();
        resultsFilenameMapping.setAttributeName("resultsFilename");
        resultsFilenameMapping.setFieldName("ISSUER_CONSIGNMENTS.RESULTS_FILE_NAME");
        descriptor.addMapping(resultsFilenameMapping);

        DirectToFieldMapping sourceFilenameMapping = new DirectToFieldMapping();
        sourceFilenameMapping.setAttributeName("sourceFilename");
        sourceFilenameMapping.setFieldName("ISSUER_CONSIGNMENTS.SOURCE_FILE_NAME");
        descriptor.addMapping(sourceFilenameMapping);

        DirectToFieldMapping transactionSizeMapping = new DirectToFieldMapping();
        transactionSizeMapping.setAttributeName("transactionSize");
        transactionSizeMapping.setFieldName("ISSUER_CONSIGNMENTS.TRANSACTION_SIZE");
        descriptor.addMapping(transactionSizeMapping);

        DirectToFieldMapping validatedRequestsCountMapping = new DirectToFieldMapping();
        validatedRequestsCountMapping.setAttributeName("validatedRequestsCount");
        validatedRequestsCountMapping.setFieldName("ISSUER_CONSIGNMENTS.VALIDATED_REQUESTS_COUNT");
        descriptor.addMapping(validatedRequestsCountMapping);

        AggregateObjectMapping consignmentdataMapping = new AggregateObjectMapping();
        consignmentdataMapping.setAttributeName("consignmentdata");
        consignmentdataMapping.setReferenceClass(com.evvalio.pma.consignment.issuerconsignment.IssuerConsignmentData.class);
        // With nulls allowed, a row whose translated columns are all null reads back as a null
        // consignmentdata, and a null value writes nulls to all of them.
        consignmentdataMapping.setIsNullAllowed(true);
        // Each field of IssuerConsignmentData needs a translation to a column here; a field added
        // to that class without one is not stored.
        consignmentdataMapping.addFieldNameTranslation("ISSUER_CONSIGNMENTS.CONSIGNMENT_REQUEST_TYPE", "CONSIGNMENT_REQUEST_TYPE");
        consignmentdataMapping.addFieldNameTranslation("ISSUER_CONSIGNMENTS.ISSUER_NAME", "ISSUER_NAME");
        consignmentdataMapping.addFieldNameTranslation("ISSUER_CONSIGNMENTS.DATA_CONTEXT_ID", "DATA_CONTEXT_ID");
        consignmentdataMapping.addFieldNameTranslation("ISSUER_CONSIGNMENTS.PACKAGES_DELIVERED_TIMESTAMP", "PACKAGES_DELIVERED_TIMESTAMP");
        consignmentdataMapping.addFieldNameTranslation("ISSUER_CONSIGNMENTS.DATA_CONTEXT_SCOPE", "DATA_CONTEXT_SCOPE");
        consignmentdataMapping.addFieldNameTranslation("ISSUER_CONSIGNMENTS.BUREAU_ID", "BUREAU_ID");
        consignmentdataMapping.addFieldNameTranslation("ISSUER_CONSIGNMENTS.BUSINESS_PRODUCT", "BUSINESS_PRODUCT");
        consignmentdataMapping.addFieldNameTranslation("ISSUER_CONSIGNMENTS.CARD_PROFILE_ID", "CARD_PROFILE_ID");
        consignmentdataMapping.addFieldNameTranslation("ISSUER_CONSIGNMENTS.PROCESS_COMPLETE_TIMESTAMP", "PROCESS_COMPLETE_TIMESTAMP");
        consignmentdataMapping.addFieldNameTranslation("ISSUER_CONSIGNMENTS.CARD_PROFILE_VERSION", "CARD_PROFILE_VERSION");
        consignmentdataMapping.addFieldNameTranslation("ISSUER_CONSIGNMENTS.PROCESS_START_TIMESTAMP", "PROCESS_START_TIMESTAMP");
        consignmentdataMapping.addFieldNameTranslation("ISSUER_CONSIGNMENTS.BUREAU_SCOPE", "BUREAU_SCOPE");
        descriptor.addMapping(consignmentdataMapping);

        // The type column stores the indicator string, not a class name, so each string must match
        // the stored rows exactly, including case; renaming one orphans existing rows, and a
        // listener class without an indicator here cannot be saved.
        VariableOneToOneMapping consignmentListenerMapping = new VariableOneToOneMapping();
        consignmentListenerMapping.setAttributeName("consignmentListener");
        consignmentListenerMapping.setReferenceClass(com.evvalio.pma.consignment.issuerconsignment.listener.IssuerConsignmentListener.class);
        // Without indirection the listener is loaded together with the consignment on every read.
        consignmentListenerMapping.dontUseIndirection();
        // The listener column holds the target's primaryKey query key value, so every class listed
        // below must resolve a query key named primaryKey.
        consignmentListenerMapping.addForeignQueryKeyName("ISSUER_CONSIGNMENTS.CONSIGNMENT_LISTENER", "primaryKey");
        consignmentListenerMapping.setTypeFieldName("ISSUER_CONSIGNMENTS.CONSIGNMENT_LISTENER_TYPE");
        consignmentListenerMapping.addClassIndicator(com.evvalio.stdpma.jmsimpl.newcard.IssuerConsignmentListenerMessageSender.class,
                                     "IssuerConsignmentLIstenerMessageSender");
        consignmentListenerMapping.addClassIndicator(com.evvalio.stdpma.batch.consignment.IssuerConsignmentCompletionProcessor.class,
                                     "IssuerConsignmentCompletionProcessor");
        consignmentListenerMapping.addClassIndicator(com.evvalio.pma.consignment.issuerconsignment.listener.AbstractIssuerConsignmentListener.class,
                                     "AbstractIssuerConsignmentListener");
        descriptor.addMapping(consignmentListenerMapping);

        // The context object is loaded together with the consignment, since indirection is off.
        OneToOneMapping contextMapping = new OneToOneMapping();
        contextMapping.setAttributeName("context");
        contextMapping.setReferenceClass(com.evvalio.pma.consignment.issuerconsignment.IssuerConsignmentContext.class);
        contextMapping.dontUseIndirection();
        // Privately owned: the context is deleted with its consignment, and a replaced context is
        // deleted too, so one context must never be shared between consignments.
        contextMapping.privateOwnedRelationship();
        // The foreign key sits in ISSUER_CONSIGNMENTS, so the context row is written before the
        // consignment row that points at it.
        contextMapping.addForeignKeyFieldName("ISSUER_CONSIGNMENTS.ISSUER_CONSIGNMENT_CTXT_OID", "ISSUER_CONSIGNMENT_CONTEXTS.OID");
        descriptor.addMapping(contextMapping);

        VariableOneToOneMapping requestListenerMapping = new VariableOneToOneMapping();
        requestListenerMapping.setAttributeName("requestListener");
        requestListenerMapping.setReferenceClass(CardRequestListener.class);
        requestListenerMapping.dontUseIndirection();
        requestListenerMapping.addForeignQueryKeyName("ISSUER_CONSIGNMENTS.REQUEST_LISTENER", "primaryKey");
        requestListenerMapping.setTypeFieldName("ISSUER_CONSIGNMENTS.REQUEST_LISTENER_TYPE");
        requestListenerMapping.addClassIndicator(com.evvalio.stdpma.jmsimpl.newcard.IssuerRequestListenerMessageSender.class,
        		                                 "IssuerRequestListenerMessageSender");
        requestListenerMapping.addClassIndicator(com.evvalio.pma.reports.IssuanceRecorder.class,
        		                                 "IssuanceRecorder");
        // IssuerConsignment can act as its own request listener because this descriptor lists
        // CardRequestListener as a parent interface.
        requestListenerMapping.addClassIndicator(com.evvalio.pma.consignment.issuerconsignment.IssuerConsignment.class,
        		                                 "IssuerConsignment");
        requestListenerMapping.addClassIndicator(com.evvalio.pma.request.listener.AbstractCardRequestListener.class,
        		                                 "AbstractCardRequestListener");
        descriptor.addMapping(requestListenerMapping);

        return descriptor;
    }

    public ClassDescriptor buildIssuerConsignmentDriverDescriptor()
    {
    	ClassDescriptor descriptor = new ClassDescriptor();

        // Interface descriptor with no table, so queries and references on IssuerConsignmentDriver
        // resolve across the classes that implement it.
        descriptor.descriptorIsForInterface();
        descriptor.setJavaClass(com.evvalio.pma.consignment.issuerconsignment.IssuerConsignmentDriver.class);
        descriptor.setAlias("IssuerConsignmentDriver");

        return descriptor;
    }

    public ClassDescriptor buildIssuerConsignmentListenerDescriptor()
    {
    	ClassDescriptor descriptor = new ClassDescriptor();

        // Interface descriptor that lets consignmentListener refer to any implementor of
        // IssuerConsignmentListener.
        descriptor.descriptorIsForInterface();
        descriptor.setJavaClass(com.evvalio.pma.consignment.issuerconsignment.listener.IssuerConsignmentListener.class);
        descriptor.setAlias("IssuerConsignmentListener");

        return descriptor;
    }

    public ClassDescriptor buildIssuerConsignmentListenerMessageSenderDescriptor()
    {
    	ClassDescriptor descriptor = new ClassDescriptor();

        descriptor.setJavaClass(com.evvalio.stdpma.jmsimpl.newcard.IssuerConsignmentListenerMessageSender.class);
        descriptor.addTableName("ISSUER_CONSIGNMENT_LISTENERS");
        // Inherits from AbstractIssuerConsignmentListener, which is also a class indicator, so a
        // stored row may resolve to either class.
        descriptor.getInheritancePolicy().setParentClass(com.evvalio.pma.consignment.issuerconsignment.listener.AbstractIssuerConsignmentListener.class);
        descriptor.getInterfacePolicy().addParentInterface(com.evvalio.pma.consignment.issuerconsignment.listener.IssuerConsignmentListener.class);
        descriptor.setAlias("IssuerConsignmentListenerMessageSender");
        descriptor.getQueryManager().checkCacheForDoesExist();

        DirectToFieldMapping listeneridMapping = new DirectToFieldMapping();
        listeneridMapping.setAttributeName("listenerid");
        listeneridMapping.setFieldName("ISSUER_CONSIGNMENT_LISTENERS.LISTENER_ID");
        descriptor.addMapping(listeneridMapping);

        DirectToFieldMapping primaryKeyMapping = new DirectToFieldMapping();
        primaryKeyMapping.setAttributeName("primaryKey");
        primaryKeyMapping.setFieldName("ISSUER_CONSIGNMENT_LISTENERS.OID");
        // Read-only, so this mapping never writes OID; the key column must be written by another
        // mapping in the class hierarchy, as two writable mappings of one field are not allowed.
        primaryKeyMapping.readOnly();
        descriptor.addMapping(primaryKeyMapping);

        return descriptor;
    }

    public ClassDescriptor buildIssuerRequestDetailsDescriptor()
    {
    	ClassDescriptor descriptor = new ClassDescriptor();

        // Aggregate with no table of its own; its foreign keys name ISSUER_CARD_REQUESTS columns,
        // so any owner embedding it must store them in a table with those columns.
        descriptor.descriptorIsAggregate();
        descriptor.setJavaClass(com.evvalio.pma.request.IssuerRequestDetails.class);
        descriptor.setAlias("IssuerRequestDetails");

        OneToOneMapping businessdataMapping = new OneToOneMapping();
        businessdataMapping.setAttributeName("businessdata");
        businessdataMapping.setReferenceClass(com.evvalio.pma.datastorage.BusinessDataStore.class);
        businessdataMapping.dontUseIndirection();
        // Foreign keys sit in ISSUER_CARD_REQUESTS, so each referenced row is written before the
        // request row that points at it.
        businessdataMapping.addForeignKeyFieldName("ISSUER_CARD_REQUESTS.BUSINESS_DATA_STORE_OID", "BUSINESS_DATA_STORES.OID");
        descriptor.addMapping(businessdataMapping);

        OneToOneMapping cardPersonalisationDataMapping = new OneToOneMapping();
        cardPersonalisationDataMapping.setAttributeName("cardPersonalisationData");
        // Two attributes point at PersonalisationDataStore through separate key columns, so card
        // personalisation data and cardholder details are separate rows in PERSONAL_DATA_STORES.
        cardPersonalisationDataMapping.setReferenceClass(com.evvalio.pma.datastorage.PersonalisationDataStore.class);
        cardPersonalisationDataMapping.dontUseIndirection();
        cardPersonalisationDataMapping.addForeignKeyFieldName("ISSUER_CARD_REQUESTS.CARD_PERSO_DATA_STORE_OID", "PERSONAL_DATA_STORES.OID");
        descriptor.addMapping(cardPersonalisationDataMapping);

        OneToOneMapping carddetailsMapping = new OneToOneMapping();
        carddetailsMapping.setAttributeName("carddetails");
        carddetailsMapping.setReferenceClass(com.evvalio.pma.request.data.CardDetails.class);
        carddetailsMapping.dontUseIndirection();
        carddetailsMapping.addForeignKeyFieldName("ISSUER_CARD_REQUESTS.CARD_DETAIL_OID", "CARD_DETAILS.OID");
        descriptor.addMapping(carddetailsMapping);

        OneToOneMapping cardholderdetailsMapping = new OneToOneMapping();
        cardholderdetailsMapping.setAttributeName("cardholderdetails");
        cardholderdetailsMapping.setReferenceClass(com.evvalio.pma.datastorage.PersonalisationDataStore.class);
        cardholderdetailsMapping.dontUseIndirection();
        cardholderdetailsMapping.addForeignKeyFieldName("ISSUER_CARD_REQUESTS.PERSONAL_DATA_STORE_OID", "PERSONAL_DATA_STORES.OID");
        descriptor.addMapping(cardholderdetailsMapping);

        OneToOneMapping fulfilmentdataMapping = new OneToOneMapping();
        fulfilmentdataMapping.setAttributeName("fulfilmentdata");
        fulfilmentdataMapping.setReferenceClass(com.evvalio.pma.datastorage.FulfilmentDataStore.class);
        fulfilmentdataMapping.dontUseIndirection();
        fulfilmentdataMapping.addForeignKeyFieldName("ISSUER_CARD_REQUESTS.FULFILMENT_DATA_STORE_OID", "FULFILMENT_DATA_STORES.OID");
        descriptor.addMapping(fulfilmentdataMapping);

        OneToOneMapping productdetailsMapping = new OneToOneMapping();
        productdetailsMapping.setAttributeName("productdetails");
        productdetailsMapping.setReferenceClass(com.evvalio.pma.request.data.ProductDetails.class);
        productdetailsMapping.dontUseIndirection();
        productdetailsMapping.addForeignKeyFieldName("ISSUER_CARD_REQUESTS.PMAPRODUCT_DETAIL_OID", "PMAPRODUCT_DETAILS.OID");
        descriptor.addMapping(productdetailsMapping);

        OneToOneMapping productpartdatasetsMapping = new OneToOneMapping();
        productpartdatasetsMapping.setAttributeName("productpartdatasets");
        productpartdatasetsMapping.setReferenceClass(RequestParts.class);
        productpartdatasetsMapping.dontUseIndirection();
        productpartdatasetsMapping.addForeignKeyFieldName("ISSUER_CARD_REQUESTS.REQUEST_PART_OID", "REQUEST_PARTS.OID");
        descriptor.addMapping(productpartdatasetsMapping);

        return descriptor;
    }

    public ClassDescriptor buildIssuerRequestListenerMessageSenderDescriptor()
    {
    	ClassDescriptor descriptor = new ClassDescriptor();

        descriptor.setJavaClass(com.evvalio.stdpma.jmsimpl.newcard.IssuerRequestListenerMessageSender.class);
        descriptor.addTableName("CARD_REQUEST_LISTENERS");
        // Inherits from AbstractCardRequestListener, so rows can resolve to this sender or to the
        // abstract parent through the request listener indicators.
        descriptor.getInheritancePolicy().setParentClass(com.evvalio.pma.request.listener.AbstractCardRequestListener.class);
        descriptor.getInterfacePolicy().addParentInterface(CardRequestListener.class);
        descriptor.setAlias("IssuerRequestListenerMessageSender");
        descriptor.getQueryManager().checkCacheForDoesExist();

        DirectToFieldMapping listeneridMapping = new DirectToFieldMapping();
        listeneridMapping.setAttributeName("listenerid");
        listeneridMapping.setFieldName("CARD_REQUEST_LISTENERS.LISTENER_ID");
        descriptor.addMapping(listeneridMapping);

        DirectToFieldMapping primaryKeyMapping = new DirectToFieldMapping();
        primaryKeyMapping.setAttributeName("primaryKey");
        primaryKeyMapping.setFieldName("CARD_REQUEST_LISTENERS.OID");
        // Read-only for the same reason as the consignment listener key: OID is written elsewhere
        // in the hierarchy.
        primaryKeyMapping.readOnly();
        descriptor.addMapping(primaryKeyMapping);

        return descriptor;
    }

    public ClassDescriptor buildKeySecurityDataDescriptor()
    {
    	ClassDescriptor descriptor = new ClassDescriptor();

        descriptor.setJavaClass(com.evvalio.standardinfrastructure.security.KeySecurityData.class);
        descriptor.addTableName("KEY_SECURITY_DATA");
        // This class has no inheritance parent, so it declares its own primary key column.
        descriptor.addPrimaryKeyFieldName("KEY_SECURITY_DATA.OID");
        descriptor.getInterfacePolicy().addParentInterface(com.evvalio.standardinfrastructure.security.SecurityData.class);
        // A weak map keeps an entry only while the application still references the object; the
        // size of 100 is the starting capacity, not a cap.
        descriptor.useWeakIdentityMap();
        descriptor.setIdentityMapSize(100);
        descriptor.useRemoteWeakIdentityMap();
        descriptor.setRemoteIdentityMapSize(100);
        // OID is filled from the KEY_SECURITY_DATA_ sequence on insert, so primaryKey is set by
        // the sequence rather than by the caller; the name must match the entry the sequence table
        // or database sequence uses.
        descriptor.setSequenceNumberFieldName("KEY_SECURITY_DATA.OID");
        descriptor.setSequenceNumberName("KEY_SECURITY_DATA_");
        descriptor.setAlias("KeySecurityData");
        descriptor.getQueryManager().checkCacheForDoesExist();

        DirectToFieldMapping nameMapping = new DirectToFieldMapping();
        nameMapping.setAttributeName("name");
        nameMapping.setFieldName("KEY_SECURITY_DATA.NAME");
        descriptor.addMapping(nameMapping);

        DirectToFieldMapping primaryKeyMapping = new DirectToFieldMapping();
        primaryKeyMapping.setAttributeName("primaryKey");
        primaryKeyMapping.setFieldName("KEY_SECURITY_DATA.OID");
        descriptor.addMapping(primaryKeyMapping);

        // The encrypted key is read together with this row; the foreign key in KEY_SECURITY_DATA
        // points at MI_ENCRYPTED_KEYS.OID.
        OneToOneMapping importedKeyMapping = new OneToOneMapping();
        importedKeyMapping.setAttributeName("importedKey");
        importedKeyMapping.setReferenceClass(MIEncryptedKey.class);
        importedKeyMapping.dontUseIndirection();
        importedKeyMapping.addForeignKeyFieldName("KEY_SECURITY_DATA.ENCRYPTED_KEY_OID", "MI_ENCRYPTED_KEYS.OID");
        descriptor.addMapping(importedKeyMapping);

        return descriptor;
    }

    public ClassDescriptor buildDataSetSecurityDataDescriptor()
    {
    	ClassDescriptor descriptor = new ClassDescriptor();

        descriptor.setJavaClass(com.evvalio.standardinfrastructure.security.DataSetSecurityData.class);
        descriptor.addTableName("DATA_SET_SECURITY_DATA");
        descriptor.addPrimaryKeyFieldName("DATA_SET_SECURITY_DATA.OID");
        descriptor.getInterfacePolicy().addParentInterface(com.evvalio.standardinfrastructure.security.SecurityData.class);
        descriptor.useWeakIdentityMap();
        descriptor.setIdentityMapSize(100);
        descriptor.useRemoteWeakIdentityMap();
        descriptor.setRemoteIdentityMapSize(100);
        // OID is filled from the DATA_SET_SECURITY_DATA_ sequence on insert, and this name must
        // match the sequence entry in the database.
        descriptor.setSequenceNumberFieldName("DATA_SET_SECURITY_DATA.OID");
        descriptor.setSequenceNumberName("DATA_SET_SECURITY_DATA_");
        descriptor.setAlias("DataSetSecurityData");
        descriptor.getQueryManager().checkCacheForDoesExist();

        DirectToFieldMapping nameMapping = new DirectToFieldMapping();
        nameMapping.setAttributeName("name");
        nameMapping.setFieldName("DATA_SET_SECURITY_DATA.NAME");
        descriptor.addMapping(nameMapping);

        DirectToFieldMapping primaryKeyMapping = new DirectToFieldMapping();
        primaryKeyMapping.setAttributeName("primaryKey");
        primaryKeyMapping.setFieldName("DATA_SET_SECURITY_DATA.OID");
        descriptor.addMapping(primaryKeyMapping);

        // The data set is read together with this row; DATA_SET_OID must hold an existing
        // DATA_SET.OID or be null.
        OneToOneMapping dataSetMapping = new OneToOneMapping();
        dataSetMapping.setAttributeName("dataSet");
        dataSetMapping.setReferenceClass(DataSet.class);
        dataSetMapping.dontUseIndirection();
        dataSetMapping.addForeignKeyFieldName("DATA_SET_SECURITY_DATA.DATA_SET_OID", "DATA_SET.OID");
        descriptor.addMapping(dataSetMapping);

       return descriptor;
    }

}
