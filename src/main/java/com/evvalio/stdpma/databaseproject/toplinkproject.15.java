package com.evvalio.stdpma.databaseproject;
import com.evvalio.pma.datasource.SourcedFunction;
import com.evvalio.pma.datastorage.PersonalisationDataStore;
import com.evvalio.pma.datastorage.PersonalisationDataStoreElement;
import com.evvalio.pma.datastorage.SimpleDataStore;
import com.evvalio.pma.extension.ExtensionProfile;
import com.evvalio.pma.operation.OperationExtension;
import com.evvalio.pma.operation.OperationSupplier;
import com.evvalio.pma.product.PMAProductPart;
import com.evvalio.pma.product.PlatformDependentPart;
import com.evvalio.standardinfrastructure.datastorage.DataStoreElementReferenceable;
import com.evvalio.standardinfrastructure.distributedworkflow.PersistentWorkflowMessage;
import com.evvalio.standardinfrastructure.distributedworkflow.WorkflowFinder;
import com.evvalio.standardinfrastructure.distributedworkflow.WorkflowMessage;
import com.evvalio.standardinfrastructure.distributedworkflow.WorkflowStub;
import com.evvalio.standardinfrastructure.security.Padding;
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
 * EclipseLink project that maps persistent classes to their tables. Each build method returns one
 * fully configured descriptor and shares no state with the others.
 */
public class toplinkproject extends Project {

    public ClassDescriptor buildPMAProductPartDescriptor() {
        ClassDescriptor descriptor = new ClassDescriptor();

        descriptor.setJavaClass(PMAProductPart.class);

        descriptor.addTableName("PMAPRODUCT_PARTS");

        descriptor.addPrimaryKeyFieldName("PMAPRODUCT_PARTS.OID");

        // Queries against these interfaces can return PMAProductPart instances.
        descriptor.getInterfacePolicy().addParentInterface(OperationExtension.class);
        descriptor.getInterfacePolicy().addParentInterface(OperationSupplier.class);
        descriptor.getInterfacePolicy().addParentInterface(Versionable.class);

        // Cached objects are held weakly and can be released once nothing else references them.
        // 100 is only the initial size.
        descriptor.useWeakIdentityMap();
        descriptor.setIdentityMapSize(100);
        descriptor.useRemoteWeakIdentityMap();
        descriptor.setRemoteIdentityMapSize(100);

        // New rows take their OID from this sequence. OID is also mapped to primaryKey, so the
        // attribute receives the generated value.
        descriptor.setSequenceNumberFieldName("PMAPRODUCT_PARTS.OID");
        descriptor.setSequenceNumberName("PMAPRODUCT_PARTS_");

        // VERSION_LOCK is incremented on every update. An update whose version no longer matches
        // the row fails with an optimistic lock exception.
        org.eclipse.persistence.descriptors.VersionLockingPolicy lockingPolicy = new org.eclipse.persistence.descriptors.VersionLockingPolicy();

        lockingPolicy.setWriteLockFieldName("PMAPRODUCT_PARTS.VERSION_LOCK");

        descriptor.setOptimisticLockingPolicy(lockingPolicy);

        descriptor.setAlias("PMAProductPart");

        // Existence is judged from the cache alone. An object the weak identity map has already
        // released counts as new, so writing it runs an insert instead of an update.
        descriptor.getQueryManager().checkCacheForDoesExist();

        // Callers look this query up by its name string, so renaming it here breaks those lookups.
        descriptor.getQueryManager().addQuery("PMAProductPart_LocateByOID", PMAProductPart.createLocateByOIDQuery());

        DirectToFieldMapping daysValidForMapping = new DirectToFieldMapping();

        daysValidForMapping.setAttributeName("daysValidFor");
        daysValidForMapping.setFieldName("PMAPRODUCT_PARTS.DAYS_VALID");
        descriptor.addMapping(daysValidForMapping);

        DirectToFieldMapping newStyleMapping = new DirectToFieldMapping();

        newStyleMapping.setAttributeName("newStyle");
        newStyleMapping.setFieldName("PMAPRODUCT_PARTS.STYLE");
        // A NULL STYLE column reads as false, and false is written back as NULL.
        newStyleMapping.setNullValue(new Boolean(false));
        descriptor.addMapping(newStyleMapping);

        DirectToFieldMapping autoRenewMapping = new DirectToFieldMapping();

        autoRenewMapping.setAttributeName("autoRenew");
        autoRenewMapping.setFieldName("PMAPRODUCT_PARTS.AUTORENEW");
        // A NULL AUTORENEW column reads as true. A true attribute is written back as NULL, so NULL
        // and true mean the same thing in this column.
        autoRenewMapping.setNullValue(new Boolean(true));
        descriptor.addMapping(autoRenewMapping);

        DirectToFieldMapping primaryKeyMapping = new DirectToFieldMapping();

        primaryKeyMapping.setAttributeName("primaryKey");
        primaryKeyMapping.setFieldName("PMAPRODUCT_PARTS.OID");
        descriptor.addMapping(primaryKeyMapping);

        DirectToFieldMapping returnBlockNameMapping = new DirectToFieldMapping();

        returnBlockNameMapping.setAttributeName("returnBlockName");
        returnBlockNameMapping.setFieldName("PMAPRODUCT_PARTS.RETURN_BLOCK_NAME");
        descriptor.addMapping(returnBlockNameMapping);

        DirectToFieldMapping typeMapping = new DirectToFieldMapping();

        typeMapping.setAttributeName("type");
        typeMapping.setFieldName("PMAPRODUCT_PARTS.TYPE");
        descriptor.addMapping(typeMapping);

        AggregateObjectMapping markMapping = new AggregateObjectMapping();

        markMapping.setAttributeName("mark");
        markMapping.setReferenceClass(VersionMark.class);
        // The VersionMark is built even when all of its columns are NULL, so a read part always
        // has a non-null mark.
        markMapping.setIsNullAllowed(false);
        // VersionMark columns are unqualified in its own descriptor. Each translation binds one of
        // them to this table, and any VersionMark column left untranslated has no column to map to
        // here.
        markMapping.addFieldNameTranslation("PMAPRODUCT_PARTS.NOTES", "NOTES");
        markMapping.addFieldNameTranslation("PMAPRODUCT_PARTS.AREA_OID", "AREA_OID");
        markMapping.addFieldNameTranslation("PMAPRODUCT_PARTS.STATUS", "STATUS");
        markMapping.addFieldNameTranslation("PMAPRODUCT_PARTS.DESCRIPTION", "DESCRIPTION");
        markMapping.addFieldNameTranslation("PMAPRODUCT_PARTS.CONFIGURATION_VERSION_OID", "CONFIGURATION_VERSION_OID");
        markMapping.addFieldNameTranslation("PMAPRODUCT_PARTS.ID", "ID");
        markMapping.addFieldNameTranslation("PMAPRODUCT_PARTS.OWNER", "OWNER");
        markMapping.addFieldNameTranslation("PMAPRODUCT_PARTS.VERSION", "VERSION");
        markMapping.addFieldNameTranslation("PMAPRODUCT_PARTS.NAME", "NAME");
        descriptor.addMapping(markMapping);

        OneToOneMapping operationExtensionMapping = new OneToOneMapping();

        operationExtensionMapping.setAttributeName("operationExtension");
        operationExtensionMapping.setReferenceClass(ExtensionProfile.class);
        // The profile loads on first access. Because it is private-owned, it is deleted along with
        // the part and also when it is replaced or removed.
        operationExtensionMapping.useBasicIndirection();
        operationExtensionMapping.privateOwnedRelationship();
        operationExtensionMapping.addForeignKeyFieldName("PMAPRODUCT_PARTS.EXTENSION_PROFILE_OID", "EXTENSION_PROFILES.OID");
        descriptor.addMapping(operationExtensionMapping);

        OneToOneMapping platformSpecificDataMapping = new OneToOneMapping();

        platformSpecificDataMapping.setAttributeName("platformSpecificData");
        platformSpecificDataMapping.setReferenceClass(SimpleDataStore.class);
        platformSpecificDataMapping.useBasicIndirection();
        platformSpecificDataMapping.privateOwnedRelationship();
        platformSpecificDataMapping.addForeignKeyFieldName("PMAPRODUCT_PARTS.PLATFORM_SPECIFIC_DATA_OID", "SIMPLE_DATA_STORES.OID");
        descriptor.addMapping(platformSpecificDataMapping);

        OneToManyMapping platformDependentPartsMapping = new OneToManyMapping();

        platformDependentPartsMapping.setAttributeName("platformDependentParts");
        platformDependentPartsMapping.setReferenceClass(PlatformDependentPart.class);
        platformDependentPartsMapping.useBasicIndirection();
        platformDependentPartsMapping.privateOwnedRelationship();
        // The collection is a HashMap keyed by each PlatformDependentPart's getKey() result. Parts
        // that return equal keys take one map entry, so only one of them is reachable.
        platformDependentPartsMapping.useMapClass(HashMap.class, "getKey");
        // The foreign key is in the target table, so each PLATFORM_DEPENDENT_PARTS row points back
        // to its owning part.
        platformDependentPartsMapping.addTargetForeignKeyFieldName("PLATFORM_DEPENDENT_PARTS.PMAPRODUCT_PART_OID", "PMAPRODUCT_PARTS.OID");
        descriptor.addMapping(platformDependentPartsMapping);

        ManyToManyMapping sourcedFunctionsMapping = new ManyToManyMapping();

        sourcedFunctionsMapping.setAttributeName("sourcedFunctions");
        sourcedFunctionsMapping.setReferenceClass(SourcedFunction.class);
        sourcedFunctionsMapping.useBasicIndirection();
        // Links are rows in the relation table. Removing a function from the collection deletes
        // only the link row, not the SourcedFunction.
        sourcedFunctionsMapping.setRelationTableName("PARTS_TO_SOURCED_FUNCTIONS");
        sourcedFunctionsMapping.addSourceRelationKeyFieldName("PARTS_TO_SOURCED_FUNCTIONS.PART_OID", "PMAPRODUCT_PARTS.OID");
        sourcedFunctionsMapping.addTargetRelationKeyFieldName("PARTS_TO_SOURCED_FUNCTIONS.SOURCED_FUNCTION_OID", "SOURCED_FUNCTIONS.OID");
        descriptor.addMapping(sourcedFunctionsMapping);

        return descriptor;
    }

    public ClassDescriptor buildPaddingDescriptor() {
        ClassDescriptor descriptor = new ClassDescriptor();

        // An aggregate has no table or primary key. It is stored only inside an owner's row,
        // through an AggregateObjectMapping that translates FRONT_PADDING and PADDING_LENGTH.
        descriptor.descriptorIsAggregate();

        descriptor.setJavaClass(Padding.class);

        descriptor.setAlias("Padding");

        DirectToFieldMapping m_padding_frontMapping = new DirectToFieldMapping();

        m_padding_frontMapping.setAttributeName("m_padding_front");
        m_padding_frontMapping.setFieldName("FRONT_PADDING");
        // A NULL FRONT_PADDING reads as true.
        m_padding_frontMapping.setNullValue(new Boolean(true));
        descriptor.addMapping(m_padding_frontMapping);

        DirectToFieldMapping m_padding_lengthMapping = new DirectToFieldMapping();

        m_padding_lengthMapping.setAttributeName("m_padding_length");
        m_padding_lengthMapping.setFieldName("PADDING_LENGTH");
        // A NULL PADDING_LENGTH reads as 0, and a length of 0 is written back as NULL.
        m_padding_lengthMapping.setNullValue(new Integer(0));
        descriptor.addMapping(m_padding_lengthMapping);

        return descriptor;
    }

    public ClassDescriptor buildPersistentWorkflowMessageDescriptor() {
        ClassDescriptor descriptor = new ClassDescriptor();

        descriptor.setJavaClass(PersistentWorkflowMessage.class);

        descriptor.addTableName("WORKFLOW_MESSAGES");

        descriptor.addPrimaryKeyFieldName("WORKFLOW_MESSAGES.OID");

        descriptor.useWeakIdentityMap();
        descriptor.setIdentityMapSize(100);
        descriptor.useRemoteWeakIdentityMap();
        descriptor.setRemoteIdentityMapSize(100);

        descriptor.setSequenceNumberFieldName("WORKFLOW_MESSAGES.OID");
        descriptor.setSequenceNumberName("WORKFLOW_MESSAGES_");

        descriptor.setAlias("PersistentWorkflowMessage");

        descriptor.getQueryManager().checkCacheForDoesExist();

        // WorkflowFinder looks these finder queries up by the names registered here.
        descriptor.getQueryManager().addQuery("WorkflowFinder_LocateNextMessages", WorkflowFinder.createLocateNextMessagesQuery());
        descriptor.getQueryManager().addQuery("WorkflowFinder_LocateNextMessage", WorkflowFinder.createLocateNextMessageQuery());
        descriptor.getQueryManager().addQuery("WorkflowFinder_LocateWorkflowMessage", WorkflowFinder.createLocateWorkflowMessageQuery());
        descriptor.getQueryManager().addQuery("WorkflowFinder_GetNonWorkflowMessagesSentFromStub", WorkflowFinder.createGetNonWorkflowMessagesSentFromStubQuery());

        DirectToFieldMapping claimedMapping = new DirectToFieldMapping();

        claimedMapping.setAttributeName("claimed");
        claimedMapping.setFieldName("WORKFLOW_MESSAGES.CLAIMED");
        descriptor.addMapping(claimedMapping);

        DirectToFieldMapping primaryKeyMapping = new DirectToFieldMapping();

        primaryKeyMapping.setAttributeName("primaryKey");
        primaryKeyMapping.setFieldName("WORKFLOW_MESSAGES.OID");
        descriptor.addMapping(primaryKeyMapping);

        AggregateObjectMapping wmMapping = new AggregateObjectMapping();

        wmMapping.setAttributeName("wm");
        wmMapping.setReferenceClass(WorkflowMessage.class);
        // The WorkflowMessage is built even when all of its columns are NULL, so wm is never null
        // after a read.
        wmMapping.setIsNullAllowed(false);
        wmMapping.addFieldNameTranslation("WORKFLOW_MESSAGES.CHILD_OID", "CHILD_OID");
        wmMapping.addFieldNameTranslation("WORKFLOW_MESSAGES.EVENT_NUMBER", "EVENT_NUMBER");
        wmMapping.addFieldNameTranslation("WORKFLOW_MESSAGES.RESOURCE_ID", "RESOURCE_ID");
        wmMapping.addFieldNameTranslation("WORKFLOW_MESSAGES.DATA", "DATA");
        wmMapping.addFieldNameTranslation("WORKFLOW_MESSAGES.MESSAGE_TYPE", "MESSAGE_TYPE");
        wmMapping.addFieldNameTranslation("WORKFLOW_MESSAGES.TARGET_WORKFLOW_OID", "TARGET_WORKFLOW_OID");
        wmMapping.addFieldNameTranslation("WORKFLOW_MESSAGES.TIME_OUT_MINUTES_REDUCTION", "TIME_OUT_MINUTES_REDUCTION");
        wmMapping.addFieldNameTranslation("WORKFLOW_MESSAGES.NODE_TYPE", "NODE_TYPE");
        wmMapping.addFieldNameTranslation("WORKFLOW_MESSAGES.CHILD_SUCCEEDED", "CHILD_SUCCEEDED");
        wmMapping.addFieldNameTranslation("WORKFLOW_MESSAGES.PRIORITY", "PRIORITY");
        descriptor.addMapping(wmMapping);

        OneToOneMapping sourceWorkflowMapping = new OneToOneMapping();

        sourceWorkflowMapping.setAttributeName("sourceWorkflow");
        sourceWorkflowMapping.setReferenceClass(WorkflowStub.class);
        // The stub is read together with the message, so sourceWorkflow holds a WorkflowStub
        // directly and not a value holder.
        sourceWorkflowMapping.dontUseIndirection();
        sourceWorkflowMapping.addForeignKeyFieldName("WORKFLOW_MESSAGES.SOURCE_WORKFLOW_OID", "WORKFLOW_STUBS.OID");
        descriptor.addMapping(sourceWorkflowMapping);

        return descriptor;
    }

    public ClassDescriptor buildPersonalisationDataStoreDescriptor() {
        ClassDescriptor descriptor = new ClassDescriptor();

        descriptor.setJavaClass(PersonalisationDataStore.class);

        descriptor.addTableName("PERSONAL_DATA_STORES");

        descriptor.addPrimaryKeyFieldName("PERSONAL_DATA_STORES.OID");

        descriptor.getInterfacePolicy().addParentInterface(DataStoreElementReferenceable.class);

        descriptor.useWeakIdentityMap();
        descriptor.setIdentityMapSize(100);
        descriptor.useRemoteWeakIdentityMap();
        descriptor.setRemoteIdentityMapSize(100);

        descriptor.setSequenceNumberFieldName("PERSONAL_DATA_STORES.OID");
        descriptor.setSequenceNumberName("PERSONAL_DATA_STORES_");

        VersionLockingPolicy lockingPolicy = new VersionLockingPolicy();

        lockingPolicy.setWriteLockFieldName("PERSONAL_DATA_STORES.VERSION_LOCK");

        descriptor.setOptimisticLockingPolicy(lockingPolicy);

        descriptor.setAlias("PersonalisationDataStore");

        descriptor.getQueryManager().checkCacheForDoesExist();

        DirectToFieldMapping primaryKeyMapping = new DirectToFieldMapping();

        primaryKeyMapping.setAttributeName("primaryKey");
        primaryKeyMapping.setFieldName("PERSONAL_DATA_STORES.OID");
        descriptor.addMapping(primaryKeyMapping);

        OneToManyMapping elementsMapping = new OneToManyMapping();

        elementsMapping.setAttributeName("elements");
        elementsMapping.setReferenceClass(PersonalisationDataStoreElement.class);
        elementsMapping.useBasicIndirection();
        // Elements are keyed by getName(), so two elements with equal names take one map entry.
        // Unlike the product parts, elements are not private-owned and are not deleted with their
        // store.
        elementsMapping.useMapClass(HashMap.class, "getName");
        elementsMapping.addTargetForeignKeyFieldName("PERSONAL_DATA_STORE_ELEMENTS.PERSONAL_DATA_STORE_OID", "PERSONAL_DATA_STORES.OID");
        descriptor.addMapping(elementsMapping);

        return descriptor;
    }
}
