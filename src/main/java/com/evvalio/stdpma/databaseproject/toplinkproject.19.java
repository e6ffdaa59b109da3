package com.evvalio.stdpma.databaseproject;

import org.eclipse.persistence.descriptors.ClassDescriptor;
import org.eclipse.persistence.descriptors.VersionLockingPolicy;
import org.eclipse.persistence.mappings.AggregateObjectMapping;
import org.eclipse.persistence.mappings.DirectToFieldMapping;
import org.eclipse.persistence.mappings.OneToOneMapping;
import org.eclipse.persistence.sessions.Project;

/**
 * Builder methods that create mapping descriptors for several
 * persistent entities, such as processors, requests and provider errors.
 */
public class toplinkproject extends Project 
{
    /**
     * Maps Processor onto a single PROCESSORS row, including the fields of its VersionMark.
     */
    public ClassDescriptor buildProcessorDescriptor()
    {
        ClassDescriptor descriptor = new ClassDescriptor();
        descriptor.setJavaClass(com.evvalio.pma.platform.Processor.class);
        descriptor.addTableName("PROCESSORS");
        descriptor.addPrimaryKeyFieldName("PROCESSORS.OID");
        // Declaring Versionable as a parent interface lets queries on Versionable include
        // processors.
        descriptor.getInterfacePolicy().addParentInterface(com.evvalio.standardinfrastructure.versioning.Versionable.class);
        // Weak identity map: cached processors stay only while something else references them. 100
        // sets the initial size, not a hard limit.
        descriptor.useWeakIdentityMap();
        descriptor.setIdentityMapSize(100);
        descriptor.useRemoteWeakIdentityMap();
        descriptor.setRemoteIdentityMapSize(100);
        // OID is both the key and the sequenced field. A new processor gets its OID from the
        // "PROCESSORS_" sequence on insert, and the primaryKey mapping below exposes it as an
        // attribute.
        descriptor.setSequenceNumberFieldName("PROCESSORS.OID");
        descriptor.setSequenceNumberName("PROCESSORS_");
        VersionLockingPolicy lockingPolicy = new VersionLockingPolicy();
        // Each update raises VERSION_LOCK and checks the previous value. If the row changed in
        // between, the write fails with an optimistic lock error instead of overwriting.
        lockingPolicy.setWriteLockFieldName("PROCESSORS.VERSION_LOCK");
        descriptor.setOptimisticLockingPolicy(lockingPolicy);
        descriptor.setAlias("Processor");
        // Existence checks use the cache only. An object found there counts as existing, and one
        // not found counts as new, with no database read.
        descriptor.getQueryManager().checkCacheForDoesExist();
        DirectToFieldMapping coprocessorMapping = new DirectToFieldMapping();
        coprocessorMapping.setAttributeName("coprocessor");
        coprocessorMapping.setFieldName("PROCESSORS.COPROCESSOR");
        descriptor.addMapping(coprocessorMapping);
        DirectToFieldMapping eepromMapping = new DirectToFieldMapping();
        eepromMapping.setAttributeName("eeprom");
        eepromMapping.setFieldName("PROCESSORS.EEPROM");
        descriptor.addMapping(eepromMapping);
        DirectToFieldMapping hardwareRNGMapping = new DirectToFieldMapping();
        hardwareRNGMapping.setAttributeName("hardwareRNG");
        hardwareRNGMapping.setFieldName("PROCESSORS.HARDWARE_RNG");
        descriptor.addMapping(hardwareRNGMapping);
        DirectToFieldMapping primaryKeyMapping = new DirectToFieldMapping();
        primaryKeyMapping.setAttributeName("primaryKey");
        primaryKeyMapping.setFieldName("PROCESSORS.OID");
        descriptor.addMapping(primaryKeyMapping);
        DirectToFieldMapping ramMapping = new DirectToFieldMapping();
        ramMapping.setAttributeName("ram");
        ramMapping.setFieldName("PROCESSORS.RAM");
        descriptor.addMapping(ramMapping);
        DirectToFieldMapping speedMapping = new DirectToFieldMapping();
        speedMapping.setAttributeName("speed");
        speedMapping.setFieldName("PROCESSORS.SPEED");
        descriptor.addMapping(speedMapping);
        AggregateObjectMapping markMapping = new AggregateObjectMapping();
        markMapping.setAttributeName("mark");
        markMapping.setReferenceClass(com.evvalio.standardinfrastructure.versioning.VersionMark.class);
        // A VersionMark is always built on read, even when every translated column is null.
        markMapping.setIsNullAllowed(false);        
        // Translations send each unqualified VersionMark field to a PROCESSORS column, so the mark
        // is stored in the processor's own row.
        markMapping.addFieldNameTranslation("PROCESSORS.NOTES", "NOTES");
        markMapping.addFieldNameTranslation("PROCESSORS.AREA_OID", "AREA_OID");
        markMapping.addFieldNameTranslation("PROCESSORS.STATUS", "STATUS");
        markMapping.addFieldNameTranslation("PROCESSORS.DESCRIPTION", "DESCRIPTION");
        markMapping.addFieldNameTranslation("PROCESSORS.CONFIGURATION_VERSION_OID", "CONFIGURATION_VERSION_OID");
        markMapping.addFieldNameTranslation("PROCESSORS.ID", "ID");
        markMapping.addFieldNameTranslation("PROCESSORS.OWNER", "OWNER");
        markMapping.addFieldNameTranslation("PROCESSORS.VERSION", "VERSION");
        markMapping.addFieldNameTranslation("PROCESSORS.NAME", "NAME");
        descriptor.addMapping(markMapping);
        return descriptor;
    }
    
    public ClassDescriptor buildProductDetailsDescriptor()
    {
        ClassDescriptor descriptor = new ClassDescriptor();
        descriptor.setJavaClass(com.evvalio.pma.request.data.ProductDetails.class);
        descriptor.addTableName("PMAPRODUCT_DETAILS");
        descriptor.addPrimaryKeyFieldName("PMAPRODUCT_DETAILS.OID");
        descriptor.useWeakIdentityMap();
        descriptor.setIdentityMapSize(100);
        descriptor.useRemoteWeakIdentityMap();
        descriptor.setRemoteIdentityMapSize(100);
        descriptor.setSequenceNumberFieldName("PMAPRODUCT_DETAILS.OID");
        descriptor.setSequenceNumberName("PMAPRODUCT_DETAILS_");
        VersionLockingPolicy lockingPolicy = new VersionLockingPolicy();
        lockingPolicy.setWriteLockFieldName("PMAPRODUCT_DETAILS.VERSION_LOCK");
        descriptor.setOptimisticLockingPolicy(lockingPolicy);
        descriptor.setAlias("ProductDetails");
        descriptor.getQueryManager().checkCacheForDoesExist();
        // Attribute names must match the class's field names exactly, m_ prefix included, because
        // each mapping finds its attribute by name.
        DirectToFieldMapping m_productIdMapping = new DirectToFieldMapping();
        m_productIdMapping.setAttributeName("m_productId");
        m_productIdMapping.setFieldName("PMAPRODUCT_DETAILS.PMAPRODUCT_ID");
        descriptor.addMapping(m_productIdMapping);
        DirectToFieldMapping m_productNameMapping = new DirectToFieldMapping();
        m_productNameMapping.setAttributeName("m_productName");
        m_productNameMapping.setFieldName("PMAPRODUCT_DETAILS.PMAPRODUCT_NAME");
        descriptor.addMapping(m_productNameMapping);
        DirectToFieldMapping m_productVersionMapping = new DirectToFieldMapping();
        m_productVersionMapping.setAttributeName("m_productVersion");
        m_productVersionMapping.setFieldName("PMAPRODUCT_DETAILS.PMAPRODUCT_VERSION");
        descriptor.addMapping(m_productVersionMapping);
        DirectToFieldMapping m_productionstatusMapping = new DirectToFieldMapping();
        m_productionstatusMapping.setAttributeName("m_productionstatus");
        m_productionstatusMapping.setFieldName("PMAPRODUCT_DETAILS.PRODUCTION_STATUS");
        descriptor.addMapping(m_productionstatusMapping);    
        DirectToFieldMapping primaryKeyMapping = new DirectToFieldMapping();
        primaryKeyMapping.setAttributeName("primaryKey");
        primaryKeyMapping.setFieldName("PMAPRODUCT_DETAILS.OID");
        descriptor.addMapping(primaryKeyMapping);
        return descriptor;
    }

    public ClassDescriptor buildProviderErrorDescriptor()
    {
        ClassDescriptor descriptor = new ClassDescriptor();
        descriptor.setJavaClass(com.evvalio.pma.consignment.ProviderError.class);
        descriptor.addTableName("PROVIDER_ERRORS");
        descriptor.addPrimaryKeyFieldName("PROVIDER_ERRORS.OID");
        descriptor.useWeakIdentityMap();
        descriptor.setIdentityMapSize(100);
        descriptor.useRemoteWeakIdentityMap();
        descriptor.setRemoteIdentityMapSize(100);
        descriptor.setSequenceNumberFieldName("PROVIDER_ERRORS.OID");
        descriptor.setSequenceNumberName("PROVIDER_ERRORS_");
        // No optimistic locking policy is set for ProviderError, so its updates carry no version
        // check.
        descriptor.setAlias("ProviderError");
        descriptor.getQueryManager().checkCacheForDoesExist();
        // The consignment is held only as a key value, not as a mapped relationship, so loading an
        // error never loads the consignment.
        DirectToFieldMapping consignmentPrimaryKeyMapping = new DirectToFieldMapping();
        consignmentPrimaryKeyMapping.setAttributeName("consignmentPrimaryKey");
        consignmentPrimaryKeyMapping.setFieldName("PROVIDER_ERRORS.CONSIGNMENT_OID");
        descriptor.addMapping(consignmentPrimaryKeyMapping);
        DirectToFieldMapping messageMapping = new DirectToFieldMapping();
        messageMapping.setAttributeName("message");
        messageMapping.setFieldName("PROVIDER_ERRORS.MESSAGE");
        descriptor.addMapping(messageMapping);
        DirectToFieldMapping primaryKeyMapping = new DirectToFieldMapping();
        primaryKeyMapping.setAttributeName("primaryKey");
        primaryKeyMapping.setFieldName("PROVIDER_ERRORS.OID");
        descriptor.addMapping(primaryKeyMapping);
        DirectToFieldMapping typeMapping = new DirectToFieldMapping();
        typeMapping.setAttributeName("type");
        typeMapping.setFieldName("PROVIDER_ERRORS.TYPE");
        descriptor.addMapping(typeMapping);
        return descriptor;
    }

    public ClassDescriptor buildQueryInstalledPartRequestDescriptor()
    {
        ClassDescriptor descriptor = new ClassDescriptor();
        descriptor.setJavaClass(com.evvalio.pma.request.operations.QueryInstalledPartRequest.class);
        descriptor.addTableName("REQUESTS");
        // Rows share the parent's REQUESTS table and are told apart by the REQUEST_TYPE indicator
        // set in buildRequestDescriptor. Key, sequence and cache settings come from the parent,
        // which is why none are set here.
        descriptor.getInheritancePolicy().setParentClass(com.evvalio.pma.request.Request.class);
        descriptor.getInterfacePolicy().addParentInterface(com.evvalio.pma.card.cardhistory.ReportableRequest.class);
        VersionLockingPolicy lockingPolicy = new VersionLockingPolicy();
        // Same VERSION_LOCK column as the Request descriptor, so parent and subclass check one
        // counter per row.
        lockingPolicy.setWriteLockFieldName("REQUESTS.VERSION_LOCK");
        descriptor.setOptimisticLockingPolicy(lockingPolicy);
        descriptor.setAlias("QueryInstalledPartRequest");
        descriptor.getQueryManager().checkCacheForDoesExist();
        DirectToFieldMapping primaryKeyMapping = new DirectToFieldMapping();
        primaryKeyMapping.setAttributeName("primaryKey");
        primaryKeyMapping.setFieldName("REQUESTS.OID");
        // Read-only because the inherited Request mapping already writes REQUESTS.OID; a second
        // writable mapping of the same column would conflict with it.
        primaryKeyMapping.readOnly();
        descriptor.addMapping(primaryKeyMapping);
        AggregateObjectMapping requestdescriptionMapping = new AggregateObjectMapping();
        requestdescriptionMapping.setAttributeName("requestdescription");
        requestdescriptionMapping.setReferenceClass(com.evvalio.pma.request.data.RequestDescription.class);
        // With null disallowed, a RequestDescription object is built even when both of its columns
        // are null.
        requestdescriptionMapping.setIsNullAllowed(false);        
        // Each bare field of RequestDescription needs a translation onto a REQUESTS column, or it
        // has no column to read or write.
        requestdescriptionMapping.addFieldNameTranslation("REQUESTS.REQUEST_DATE", "REQUEST_DATE");
        requestdescriptionMapping.addFieldNameTranslation("REQUESTS.DESCRIPTION", "DESCRIPTION");
        descriptor.addMapping(requestdescriptionMapping);
        return descriptor;
    }

    public ClassDescriptor buildRenewCardRequestDescriptor()
    {
        ClassDescriptor descriptor = new ClassDescriptor();
        descriptor.setJavaClass(com.evvalio.pma.request.renewrequest.RenewCardRequest.class);
        // Subclass data is kept in ISSUER_CARD_REQUESTS next to the shared REQUESTS row.
        descriptor.addTableName("ISSUER_CARD_REQUESTS");
        descriptor.addTableName("REQUESTS");
        // The "RenewCardRequest" indicator in buildRequestDescriptor selects this descriptor. Its
        // parent is SubstituteCardRequest, so the mappings of SubstituteCardRequest and Request
        // are inherited.
        descriptor.getInheritancePolicy().setParentClass(com.evvalio.pma.request.substituterequest.SubstituteCardRequest.class);
        descriptor.getInterfacePolicy().addParentInterface(com.evvalio.pma.card.cardhistory.ReportableRequest.class);
        descriptor.getInterfacePolicy().addParentInterface(com.evvalio.pma.card.partactions.CardRequest.class);
        descriptor.getInterfacePolicy().addParentInterface(com.evvalio.standardinfrastructure.distributedworkflow.DistributedWorkflow.class);
        descriptor.getInterfacePolicy().addParentInterface(com.evvalio.standardinfrastructure.workflow.Workflow.class);
        descriptor.setAlias("RenewCardRequest");
        descriptor.getQueryManager().checkCacheForDoesExist();
        DirectToFieldMapping primaryKeyMapping = new DirectToFieldMapping();
        primaryKeyMapping.setAttributeName("primaryKey");
        primaryKeyMapping.setFieldName("ISSUER_CARD_REQUESTS.OID");
        // Read-only: the attribute is filled from ISSUER_CARD_REQUESTS.OID on read but never
        // written through this mapping.
        primaryKeyMapping.readOnly();
        descriptor.addMapping(primaryKeyMapping);
        return descriptor;
    }

    public ClassDescriptor buildReplaceCardRequestDescriptor()
    {
        ClassDescriptor descriptor = new ClassDescriptor();
        descriptor.setJavaClass(com.evvalio.pma.request.replacerequest.ReplaceCardRequest.class);
        descriptor.addTableName("ISSUER_CARD_REQUESTS");
        descriptor.addTableName("REQUESTS");
        // Same layout as RenewCardRequest; only the class and the "ReplaceCardRequest" indicator
        // differ.
        descriptor.getInheritancePolicy().setParentClass(com.evvalio.pma.request.substituterequest.SubstituteCardRequest.class);
        descriptor.getInterfacePolicy().addParentInterface(com.evvalio.pma.card.cardhistory.ReportableRequest.class);
        descriptor.getInterfacePolicy().addParentInterface(com.evvalio.pma.card.partactions.CardRequest.class);
        descriptor.getInterfacePolicy().addParentInterface(com.evvalio.standardinfrastructure.distributedworkflow.DistributedWorkflow.class);
        descriptor.getInterfacePolicy().addParentInterface(com.evvalio.standardinfrastructure.workflow.Workflow.class);
        descriptor.setAlias("ReplaceCardRequest");
        descriptor.getQueryManager().checkCacheForDoesExist();
        DirectToFieldMapping primaryKeyMapping = new DirectToFieldMapping();
        primaryKeyMapping.setAttributeName("primaryKey");
        primaryKeyMapping.setFieldName("ISSUER_CARD_REQUESTS.OID");
        primaryKeyMapping.readOnly();
        descriptor.addMapping(primaryKeyMapping);
        return descriptor;
    }

    public ClassDescriptor buildReportableRequestDescriptor()
    {
        ClassDescriptor descriptor = new ClassDescriptor();
        // Interface descriptor with no table or key of its own. Queries against ReportableRequest
        // run over the descriptors that list it as a parent interface, such as Request and the
        // request subclasses in this class.
        descriptor.descriptorIsForInterface();
        descriptor.setJavaClass(com.evvalio.pma.card.cardhistory.ReportableRequest.class);
        descriptor.setAlias("ReportableRequest");
        return descriptor;
    }

    public ClassDescriptor buildRequestDescriptionDescriptor()
    {
        ClassDescriptor descriptor = new ClassDescriptor();
        // Aggregate descriptor with no table. Its field names are bare, and each owning mapping
        // translates them; for example, REQUEST_DATE becomes REQUESTS.REQUEST_DATE. Renaming a
        // field here means updating every such translation.
        descriptor.descriptorIsAggregate();
        descriptor.setJavaClass(com.evvalio.pma.request.data.RequestDescription.class);
        descriptor.setAlias("RequestDescription");
        DirectToFieldMapping dateMapping = new DirectToFieldMapping();
        dateMapping.setAttributeName("date");
        dateMapping.setFieldName("REQUEST_DATE");
        descriptor.addMapping(dateMapping);
        DirectToFieldMapping descriptionMapping = new DirectToFieldMapping();
        descriptionMapping.setAttributeName("description");
        descriptionMapping.setFieldName("DESCRIPTION");
        descriptor.addMapping(descriptionMapping);
        return descriptor;
    }

    public ClassDescriptor buildRequestDescriptor()
    {
        ClassDescriptor descriptor = new ClassDescriptor();
        descriptor.setJavaClass(com.evvalio.pma.request.Request.class);
        descriptor.addTableName("REQUESTS");
        descriptor.addPrimaryKeyFieldName("REQUESTS.OID");
        // REQUEST_TYPE picks the subclass built from each row. The strings below are stored in
        // existing rows, so changing one leaves those rows without a match, while renaming a Java
        // class only needs its entry here updated. No indicator is registered for Request itself.
        descriptor.getInheritancePolicy().setClassIndicatorFieldName("REQUESTS.REQUEST_TYPE");
        descriptor.getInheritancePolicy().addClassIndicator(com.evvalio.pma.request.substituterequest.SubstituteCardRequest.class, "SubstituteCardRequest");
        descriptor.getInheritancePolicy().addClassIndicator(com.evvalio.pma.request.renewrequest.RenewCardRequest.class, "RenewCardRequest");
        descriptor.getInheritancePolicy().addClassIndicator(com.evvalio.pma.request.workflow.BaseRequestWorkflow.class, "BaseRequestWorkflow");
        descriptor.getInheritancePolicy().addClassIndicator(com.evvalio.pma.request.operations.UpdateCardHolderRequest.class, "UpdateCardHolderRequest");
        descriptor.getInheritancePolicy().addClassIndicator(com.evvalio.pma.request.updaterequest.UpdateCardRequest.class, "UpdateCardRequest");
        descriptor.getInheritancePolicy().addClassIndicator(com.evvalio.pma.request.emvscriptrequest.EMVScriptRequest.class, "EMVScriptRequest");
        descriptor.getInheritancePolicy().addClassIndicator(com.evvalio.pma.request.operations.QueryInstalledPartRequest.class, "QueryInstalledPartRequest");
        descriptor.getInheritancePolicy().addClassIndicator(com.evvalio.pma.request.IssuerCardRequest.class, "IssuerCardRequest");
        descriptor.getInheritancePolicy().addClassIndicator(com.evvalio.pma.request.replacerequest.ReplaceCardRequest.class, "ReplaceCardRequest");
        descriptor.getInheritancePolicy().addClassIndicator(com.evvalio.pma.request.uploadrequest.UploadManifestRequest.class, "UploadManifestRequest");
        descriptor.getInheritancePolicy().addClassIndicator(com.evvalio.pma.request.operations.DeleteDeliveryPackageRequest.class, "DeleteDeliveryPackageRequest");
        descriptor.getInheritancePolicy().addClassIndicator(com.evvalio.pma.request.createrequest.CreateCardRequest.class, "CreateCardRequest");
        descriptor.getInheritancePolicy().addClassIndicator(com.evvalio.pma.request.operations.SetCardStatusRequest.class, "SetCardStatusRequest");
        descriptor.getInheritancePolicy().addClassIndicator(com.evvalio.pma.request.operations.PurgeSupersededCardRequest.class, "PurgeSupersededCardRequest");
        descriptor.getInheritancePolicy().addClassIndicator(com.evvalio.pma.request.uploadrequest.ExternalRequest.class, "ExternalRequest");
        descriptor.getInterfacePolicy().addParentInterface(com.evvalio.pma.card.cardhistory.ReportableRequest.class);
        descriptor.useWeakIdentityMap();
        descriptor.setIdentityMapSize(100);
        descriptor.useRemoteWeakIdentityMap();
        descriptor.setRemoteIdentityMapSize(100);
        descriptor.setSequenceNumberFieldName("REQUESTS.OID");
        descriptor.setSequenceNumberName("REQUESTS_");
        VersionLockingPolicy lockingPolicy = new VersionLockingPolicy();
        lockingPolicy.setWriteLockFieldName("REQUESTS.VERSION_LOCK");
        descriptor.setOptimisticLockingPolicy(lockingPolicy);
        descriptor.setAlias("Request");
        descriptor.getQueryManager().checkCacheForDoesExist();
        DirectToFieldMapping primaryKeyMapping = new DirectToFieldMapping();
        primaryKeyMapping.setAttributeName("primaryKey");
        primaryKeyMapping.setFieldName("REQUESTS.OID");
        descriptor.addMapping(primaryKeyMapping);
        DirectToFieldMapping trackingidMapping = new DirectToFieldMapping();
        trackingidMapping.setAttributeName("trackingid");
        trackingidMapping.setFieldName("REQUESTS.TRACKING_ID");
        descriptor.addMapping(trackingidMapping);
        OneToOneMapping areaMapping = new OneToOneMapping();
        areaMapping.setAttributeName("area");
        areaMapping.setReferenceClass(com.evvalio.standardinfrastructure.multiissuer.Area.class);
        // Basic indirection delays loading the Area until it is first accessed. The area attribute
        // must be a ValueHolderInterface for this to work.
        areaMapping.useBasicIndirection();
        // REQUESTS.AREA_OID holds the key of the referenced row in AREAS.
        areaMapping.addForeignKeyFieldName("REQUESTS.AREA_OID", "AREAS.OID");
        descriptor.addMapping(areaMapping);
        return descriptor;
    }
}
