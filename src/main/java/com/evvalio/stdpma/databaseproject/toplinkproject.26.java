package com.evvalio.stdpma.databaseproject;

import org.eclipse.persistence.descriptors.ClassDescriptor;
import org.eclipse.persistence.descriptors.VersionLockingPolicy;
import org.eclipse.persistence.exceptions.DescriptorException;
import org.eclipse.persistence.mappings.DatabaseMapping;
import org.eclipse.persistence.mappings.DirectToFieldMapping;
import org.eclipse.persistence.mappings.OneToOneMapping;
import org.eclipse.persistence.mappings.VariableOneToOneMapping;
import org.eclipse.persistence.mappings.converters.SerializedObjectConverter;
import org.eclipse.persistence.sessions.Project;
import org.eclipse.persistence.sessions.Session;

/**
 * Each build method produces one descriptor that maps a domain class to its table, cache,
 * sequencing, locking and relationships.
 */
public class toplinkproject extends Project
{
    /**
     * VersionLink rows join a versioned object to its neighbouring versions. Links are cached,
     * sequenced and optimistically locked.
     */
    public ClassDescriptor buildVersionLinkDescriptor()
    {
        ClassDescriptor descriptor = new ClassDescriptor();
        descriptor.setJavaClass(com.evvalio.standardinfrastructure.versioning.VersionLink.class);
        descriptor.addTableName("VERSION_LINKS");
        descriptor.addPrimaryKeyFieldName("VERSION_LINKS.OID");
        // Objects stay cached only while something references them. With checkCacheForDoesExist,
        // an evicted existing object can be taken as new.
        descriptor.useWeakIdentityMap();
        descriptor.setIdentityMapSize(100);
        descriptor.useRemoteWeakIdentityMap();
        descriptor.setRemoteIdentityMapSize(100);
        // The key is taken from the sequence named on the next line when a new link is inserted.
        descriptor.setSequenceNumberFieldName("VERSION_LINKS.OID");
        descriptor.setSequenceNumberName("VERSION_LINKS_");

        // VERSION_LOCK is bumped on every update. An update carrying a stale value fails with an
        // optimistic lock exception. It is separate from VERSION, which maps the domain "version"
        // attribute.
        VersionLockingPolicy lockingPolicy = new VersionLockingPolicy();
        lockingPolicy.setWriteLockFieldName("VERSION_LINKS.VERSION_LOCK");
        descriptor.setOptimisticLockingPolicy(lockingPolicy);

        descriptor.setAlias("VersionLink");
        // Existence checks use only the identity map. An object not in the cache is assumed new
        // and is inserted rather than updated.
        descriptor.getQueryManager().checkCacheForDoesExist();

        DirectToFieldMapping idMapping = new DirectToFieldMapping();
        idMapping.setAttributeName("id");
        idMapping.setFieldName("VERSION_LINKS.ID");
        descriptor.addMapping(idMapping);

        // OID is both the primary key and the sequence field, so the sequence value assigned on
        // insert also fills primaryKey.
        DirectToFieldMapping primaryKeyMapping = new DirectToFieldMapping();
        primaryKeyMapping.setAttributeName("primaryKey");
        primaryKeyMapping.setFieldName("VERSION_LINKS.OID");
        descriptor.addMapping(primaryKeyMapping);

        DirectToFieldMapping versionMapping = new DirectToFieldMapping();
        versionMapping.setAttributeName("version");
        versionMapping.setFieldName("VERSION_LINKS.VERSION");
        descriptor.addMapping(versionMapping);

        VariableOneToOneMapping actualMapping = new VariableOneToOneMapping();
        actualMapping.setAttributeName("actual");
        actualMapping.setReferenceClass(com.evvalio.standardinfrastructure.versioning.Versionable.class);
        // The target is fetched only when "actual" is first read, so loading a link does not pull
        // in the versioned object.
        actualMapping.useBasicIndirection();
        // The ACTUAL_INDICATOR column stores one of the strings below, and ACTUAL holds the
        // target's primaryKey. Together they locate the target row. Every class that can sit
        // behind a link needs an entry here, or it has no indicator to write or read. The strings
        // are stored in existing rows, so renaming one orphans those rows.
        actualMapping.addForeignQueryKeyName("VERSION_LINKS.ACTUAL", "primaryKey");
        actualMapping.setTypeFieldName("VERSION_LINKS.ACTUAL_INDICATOR");
        actualMapping.addClassIndicator(com.evvalio.pma.platform.OS.class, "OS");
        actualMapping.addClassIndicator(com.evvalio.pma.miscellaneous.FulfilmentData.class, "FulfilmentData");
        actualMapping.addClassIndicator(com.evvalio.standardinfrastructure.security.SecurityDataSetTemplate.class, "SecurityDataSetTemplate");
        actualMapping.addClassIndicator(com.evvalio.pma.platform.Processor.class, "Processor");
        actualMapping.addClassIndicator(com.evvalio.pma.product.PMAProductPart.class, "PMAProductPart");
        actualMapping.addClassIndicator(com.evvalio.standardinfrastructure.versioning.Configuration.class, "Configuration");
        actualMapping.addClassIndicator(com.evvalio.pma.product.PMAProduct.class, "PMAProduct");
        actualMapping.addClassIndicator(com.evvalio.pma.operation.CardOperation.class, "CardOperation");
        actualMapping.addClassIndicator(com.evvalio.pma.platform.PlatformType.class, "PlatformType");
        actualMapping.addClassIndicator(com.evvalio.pma.datasource.SourcedFunction.class, "SourcedFunction");
        actualMapping.addClassIndicator(com.evvalio.pma.platform.FullComponentSpecification.class, "FullComponentSpecification");
        actualMapping.addClassIndicator(com.evvalio.standardinfrastructure.security.SecurityDataSet.class, "SecurityDataSet");
        actualMapping.addClassIndicator(com.evvalio.pma.datasource.DataFunction.class, "DataFunction");
        actualMapping.addClassIndicator(com.evvalio.pma.application.Application.class, "Application");
        actualMapping.addClassIndicator(com.evvalio.standardinfrastructure.security.MIEncryptedKey.class, "MIEncryptedKey");
        descriptor.addMapping(actualMapping);

        OneToOneMapping nextMapping = new OneToOneMapping();
        nextMapping.setAttributeName("next");
        nextMapping.setReferenceClass(com.evvalio.standardinfrastructure.versioning.VersionLink.class);
        // next and previous form a doubly linked chain of links in the same table. With lazy
        // loading, reading one link does not walk the whole chain. Eager loading here would load
        // every linked version.
        nextMapping.useBasicIndirection();
        nextMapping.addForeignKeyFieldName("VERSION_LINKS.NEXT", "VERSION_LINKS.OID");
        descriptor.addMapping(nextMapping);

        OneToOneMapping previousMapping = new OneToOneMapping();
        previousMapping.setAttributeName("previous");
        previousMapping.setReferenceClass(com.evvalio.standardinfrastructure.versioning.VersionLink.class);
        previousMapping.useBasicIndirection();
        previousMapping.addForeignKeyFieldName("VERSION_LINKS.PREVIOUS", "VERSION_LINKS.OID");
        descriptor.addMapping(previousMapping);

        return descriptor;
    }

    // ----------------------------------------------------------

    public ClassDescriptor buildVersionMarkDescriptor()
    {
        ClassDescriptor descriptor = new ClassDescriptor();
        // An aggregate has no table or key of its own. Its unqualified field names are resolved
        // against the table of whichever descriptor embeds it.
        descriptor.descriptorIsAggregate();
        descriptor.setJavaClass(com.evvalio.standardinfrastructure.versioning.VersionMark.class);
        descriptor.setAlias("VersionMark");

        DirectToFieldMapping descriptionMapping = new DirectToFieldMapping();
        descriptionMapping.setAttributeName("description");
        descriptionMapping.setFieldName("DESCRIPTION");
        descriptor.addMapping(descriptionMapping);

        DirectToFieldMapping idMapping = new DirectToFieldMapping();
        idMapping.setAttributeName("id");
        idMapping.setFieldName("ID");
        descriptor.addMapping(idMapping);

        DirectToFieldMapping nameMapping = new DirectToFieldMapping();
        nameMapping.setAttributeName("name");
        nameMapping.setFieldName("NAME");
        descriptor.addMapping(nameMapping);

        DirectToFieldMapping notesMapping = new DirectToFieldMapping();
        notesMapping.setAttributeName("notes");
        notesMapping.setFieldName("NOTES");
        descriptor.addMapping(notesMapping);

        DirectToFieldMapping ownerMapping = new DirectToFieldMapping();
        ownerMapping.setAttributeName("owner");
        ownerMapping.setFieldName("OWNER");
        descriptor.addMapping(ownerMapping);

        DirectToFieldMapping productionStatusMapping = new DirectToFieldMapping();
        productionStatusMapping.setAttributeName("productionStatus");
        productionStatusMapping.setFieldName("STATUS");
        descriptor.addMapping(productionStatusMapping);

        DirectToFieldMapping versionMapping = new DirectToFieldMapping();
        versionMapping.setAttributeName("version");
        versionMapping.setFieldName("VERSION");
        descriptor.addMapping(versionMapping);

        OneToOneMapping areaMapping = new OneToOneMapping();
        areaMapping.setAttributeName("area");
        areaMapping.setReferenceClass(com.evvalio.standardinfrastructure.multiissuer.Area.class);
        areaMapping.dontUseIndirection();
        areaMapping.addForeignKeyFieldName("PROCESSORS.AREA_OID", "AREAS.OID");
        descriptor.addMapping(areaMapping);

        OneToOneMapping tl_configurationMapping = new OneToOneMapping();
        tl_configurationMapping.setAttributeName("tl_configuration");
        tl_configurationMapping.setReferenceClass(com.evvalio.standardinfrastructure.versioning.Configuration.class);
        tl_configurationMapping.dontUseIndirection();
        tl_configurationMapping.addForeignKeyFieldName("PROCESSORS.CONFIGURATION_VERSION_OID", "CONFIGURATION_VERSIONS.OID");
        descriptor.addMapping(tl_configurationMapping);

        return descriptor;
    }

    // ----------------------------------------------------------

    public ClassDescriptor buildVersionTrailDescriptor()
    {
        // A VersionTrail is identified by id, classification and area, and points to its most
        // recent link.
        ClassDescriptor descriptor = new ClassDescriptor();
        descriptor.setJavaClass(com.evvalio.standardinfrastructure.versioning.VersionTrail.class);
        descriptor.addTableName("VERSION_TRAILS");
        descriptor.addPrimaryKeyFieldName("VERSION_TRAILS.OID");
        descriptor.useWeakIdentityMap();
        descriptor.setIdentityMapSize(100);
        descriptor.useRemoteWeakIdentityMap();
        descriptor.setRemoteIdentityMapSize(100);
        descriptor.setSequenceNumberFieldName("VERSION_TRAILS.OID");
        descriptor.setSequenceNumberName("VERSION_TRAILS_");

        VersionLockingPolicy lockingPolicy = new VersionLockingPolicy();
        lockingPolicy.setWriteLockFieldName("VERSION_TRAILS.VERSION_LOCK");
        descriptor.setOptimisticLockingPolicy(lockingPolicy);

        descriptor.setAlias("VersionTrail");
        descriptor.getQueryManager().checkCacheForDoesExist();
        // Callers look these queries up by name, so the name strings must stay in step with the
        // code that executes them.
        descriptor.getQueryManager().addQuery("VersionTrail_LocateByIdClassificationAndScope", com.evvalio.standardinfrastructure.versioning.VersionTrail.createLocateByIdClassificationAndScopeQuery());
        descriptor.getQueryManager().addQuery("VersionTrail_LocateByLikeIdClassificationAndScope", com.evvalio.standardinfrastructure.versioning.VersionTrail.createLocateByLikeIdClassificationAndScopeQuery());

        DirectToFieldMapping classificationMapping = new DirectToFieldMapping();
        classificationMapping.setAttributeName("classification");
        classificationMapping.setFieldName("VERSION_TRAILS.CLASSIFICATION");
        descriptor.addMapping(classificationMapping);

        DirectToFieldMapping descriptionMapping = new DirectToFieldMapping();
        descriptionMapping.setAttributeName("description");
        descriptionMapping.setFieldName("VERSION_TRAILS.DESCRIPTION");
        descriptor.addMapping(descriptionMapping);

        DirectToFieldMapping idMapping = new DirectToFieldMapping();
        idMapping.setAttributeName("id");
        idMapping.setFieldName("VERSION_TRAILS.ID");
        descriptor.addMapping(idMapping);

        DirectToFieldMapping primaryKeyMapping = new DirectToFieldMapping();
        primaryKeyMapping.setAttributeName("primaryKey");
        primaryKeyMapping.setFieldName("VERSION_TRAILS.OID");
        descriptor.addMapping(primaryKeyMapping);

        OneToOneMapping areaMapping = new OneToOneMapping();
        areaMapping.setAttributeName("area");
        areaMapping.setReferenceClass(com.evvalio.standardinfrastructure.multiissuer.Area.class);
        areaMapping.dontUseIndirection();
        areaMapping.addForeignKeyFieldName("VERSION_TRAILS.AREA_OID", "AREAS.OID");
        descriptor.addMapping(areaMapping);

        OneToOneMapping latestMapping = new OneToOneMapping();
        latestMapping.setAttributeName("latest");
        latestMapping.setReferenceClass(com.evvalio.standardinfrastructure.versioning.VersionLink.class);
        // Reading a trail always loads its latest link. That link's own next/previous stay lazy,
        // so the older chain is not read.
        latestMapping.dontUseIndirection();
        latestMapping.addForeignKeyFieldName("VERSION_TRAILS.LATEST", "VERSION_LINKS.OID");
        descriptor.addMapping(latestMapping);

        return descriptor;
    }

    // ----------------------------------------------------------

    public ClassDescriptor buildVersionableDescriptor()
    {
        ClassDescriptor descriptor = new ClassDescriptor();
        // This lets the interface serve as the reference class of variable one-to-one mappings.
        // Queries on it cover the implementing classes.
        descriptor.descriptorIsForInterface();
        descriptor.setJavaClass(com.evvalio.standardinfrastructure.versioning.Versionable.class);
        descriptor.setAlias("Versionable");
        return descriptor;
    }

    // ----------------------------------------------------------

    public ClassDescriptor buildWorkflowContextDescriptor()
    {
        ClassDescriptor descriptor = new ClassDescriptor();
        descriptor.setJavaClass(com.evvalio.pma.multiissuer.WorkflowContext.class);
        descriptor.addTableName("WORKFLOW_CONTEXTS");
        descriptor.addPrimaryKeyFieldName("WORKFLOW_CONTEXTS.OID");
        descriptor.useWeakIdentityMap();
        descriptor.setIdentityMapSize(100);
        descriptor.useRemoteWeakIdentityMap();
        descriptor.setRemoteIdentityMapSize(100);
        descriptor.setSequenceNumberFieldName("WORKFLOW_CONTEXTS.OID");
        descriptor.setSequenceNumberName("WORKFLOW_CONTEXTS_");
        descriptor.setAlias("WorkflowContext");
        descriptor.getQueryManager().checkCacheForDoesExist();

        DirectToFieldMapping primaryKeyMapping = new DirectToFieldMapping();
        primaryKeyMapping.setAttributeName("primaryKey");
        primaryKeyMapping.setFieldName("WORKFLOW_CONTEXTS.OID");
        descriptor.addMapping(primaryKeyMapping);

        // Stored as a plain number, not as a mapped relationship, so nothing is loaded or cascaded
        // through it.
        DirectToFieldMapping stubOIDMapping = new DirectToFieldMapping();
        stubOIDMapping.setAttributeName("stubOID");
        stubOIDMapping.setFieldName("WORKFLOW_CONTEXTS.WORKFLOW_STUB_OID");
        descriptor.addMapping(stubOIDMapping);

        DirectToFieldMapping dataContextMapping = new DirectToFieldMapping();
        dataContextMapping.setAttributeName("dataContextOID");
        dataContextMapping.setFieldName("WORKFLOW_CONTEXTS.DATA_CONTEXT_OID");
        descriptor.addMapping(dataContextMapping);

        VariableOneToOneMapping workflowMapping = new VariableOneToOneMapping();
        workflowMapping.setAttributeName("workflow");
        workflowMapping.setReferenceClass(com.evvalio.standardinfrastructure.workflow.Workflow.class);
        // The workflow is read together with its context, not deferred.
        workflowMapping.dontUseIndirection();
        // Same scheme as the VersionLink "actual" mapping. WORKFLOW_TYPE selects the class from
        // the indicators below, and WORKFLOW_OID matches that class's primaryKey query key.
        // Existing rows depend on these exact strings.
        workflowMapping.addForeignQueryKeyName("WORKFLOW_CONTEXTS.WORKFLOW_OID", "primaryKey");
        workflowMapping.setTypeFieldName("WORKFLOW_CONTEXTS.WORKFLOW_TYPE");
        workflowMapping.addClassIndicator(com.evvalio.pma.consignment.issuerconsignment.IssuerConsignment.class, "IssuerConsignment");
        workflowMapping.addClassIndicator(com.evvalio.pma.request.updaterequest.UpdateCardRequest.class, "UpdateCardRequest");
        workflowMapping.addClassIndicator(com.evvalio.pma.request.emvscriptrequest.EMVScriptRequest.class, "EMVScriptRequest");
        workflowMapping.addClassIndicator(com.evvalio.pma.consignment.uploadconsignment.UploadConsignment.class, "UploadConsignment");
        workflowMapping.addClassIndicator(com.evvalio.pma.request.uploadrequest.UploadManifestRequest.class, "UploadManifestRequest");
        workflowMapping.addClassIndicator(com.evvalio.pma.request.createrequest.CreateCardRequest.class, "CreateCardRequest");
        workflowMapping.addClassIndicator(com.evvalio.pma.request.renewrequest.RenewCardRequest.class, "RenewCardRequest");
        workflowMapping.addClassIndicator(com.evvalio.pma.request.replacerequest.ReplaceCardRequest.class, "ReplaceCardRequest");
        workflowMapping.addClassIndicator(com.evvalio.pma.consignment.accountdeletion.AccountDeletionConsignment.class, "AccountDeletionConsignment");
        descriptor.addMapping(workflowMapping);

        return descriptor;
    }

    // ----------------------------------------------------------

    public ClassDescriptor buildWorkflowMessageDescriptor()
    {
        ClassDescriptor descriptor = new ClassDescriptor();
        // Embedded in an owning descriptor's table. The unqualified field names below take that
        // table.
        descriptor.descriptorIsAggregate();
        descriptor.setJavaClass(com.evvalio.standardinfrastructure.distributedworkflow.WorkflowMessage.class);
        descriptor.setAlias("WorkflowMessage");

        DirectToFieldMapping childOIDMapping = new DirectToFieldMapping();
        childOIDMapping.setAttributeName("childOID");
        childOIDMapping.setFieldName("CHILD_OID");
        descriptor.addMapping(childOIDMapping);

        DirectToFieldMapping childSucceededMapping = new DirectToFieldMapping();
        childSucceededMapping.setAttributeName("childSucceeded");
        childSucceededMapping.setFieldName("CHILD_SUCCEEDED");
        descriptor.addMapping(childSucceededMapping);

        DirectToFieldMapping eventNumberMapping = new DirectToFieldMapping();
        eventNumberMapping.setAttributeName("eventNumber");
        eventNumberMapping.setFieldName("EVENT_NUMBER");
        descriptor.addMapping(eventNumberMapping);

        DirectToFieldMapping messageTypeMapping = new DirectToFieldMapping();
        messageTypeMapping.setAttributeName("messageType");
        messageTypeMapping.setFieldName("MESSAGE_TYPE");
        descriptor.addMapping(messageTypeMapping);

        DirectToFieldMapping nodeTypeMapping = new DirectToFieldMapping();
        nodeTypeMapping.setAttributeName("nodeType");
        nodeTypeMapping.setFieldName("NODE_TYPE");
        descriptor.addMapping(nodeTypeMapping);

        DirectToFieldMapping priorityMapping = new DirectToFieldMapping();
        priorityMapping.setAttributeName("priority");
        priorityMapping.setFieldName("PRIORITY");
        descriptor.addMapping(priorityMapping);

        DirectToFieldMapping resourceMapping = new DirectToFieldMapping();
        resourceMapping.setAttributeName("resource");
        resourceMapping.setFieldName("RESOURCE_ID");
        descriptor.addMapping(resourceMapping);

        DirectToFieldMapping targetWorkflowOIDMapping = new DirectToFieldMapping();
        targetWorkflowOIDMapping.setAttributeName("targetWorkflowOID");
        targetWorkflowOIDMapping.setFieldName("TARGET_WORKFLOW_OID");
        descriptor.addMapping(targetWorkflowOIDMapping);

        DirectToFieldMapping timeOutMinutesReductionMapping = new DirectToFieldMapping();
        timeOutMinutesReductionMapping.setAttributeName("timeOutMinutesReduction");
        timeOutMinutesReductionMapping.setFieldName("TIME_OUT_MINUTES_REDUCTION");
        descriptor.addMapping(timeOutMinutesReductionMapping);

        DirectToFieldMapping dataMapping = new DirectToFieldMapping();
        // The whole data object is stored serialized in DATA. Its class must stay deserializable
        // from rows already written.
        dataMapping.setConverter(new MyBlobConverter());
        dataMapping.setAttributeName("data");
        dataMapping.setFieldName("DATA");
        descriptor.addMapping(dataMapping);

        return descriptor;
    }

    /**
     * An inner class, so each instance is tied to an enclosing toplinkproject. It is created
     * inside an instance method for that reason.
     */
    public class MyBlobConverter extends SerializedObjectConverter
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
         * Allow support for null without trying to deserialize.
         */
        @Override
        public Object convertDataValueToObjectValue(Object fieldValue,
                Session session) throws DescriptorException {
            // A null column means no data was stored. It maps back to a null attribute.
            if (fieldValue == null) {
                return null; // Value may be null in some cases
            }

            return super.convertDataValueToObjectValue(fieldValue, session);
        }

        @Override
        public Object convertObjectValueToDataValue(Object attributeValue,
                Session session) {

            // A null attribute is written as a null column, not as a serialized form of null.
            if (attributeValue == null) {
                return null; // Value may be null in some cases
            }

            return super.convertObjectValueToDataValue(attributeValue, session);
        }

    }

}
