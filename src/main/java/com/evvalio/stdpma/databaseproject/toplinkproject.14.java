package com.evvalio.stdpma.databaseproject;
import com.evvalio.pma.operation.OperationExtensionProfile;
import com.evvalio.pma.operation.OperationPoint;
import com.evvalio.pma.operation.OperationSupplier;
import com.evvalio.pma.product.DataItemName;
import com.evvalio.pma.product.DataItemSet;
import com.evvalio.pma.product.PMAProduct;
import com.evvalio.pma.product.TL_PartGrouper;
import com.evvalio.standardinfrastructure.versioning.VersionMark;
import java.util.HashSet;

import org.eclipse.persistence.descriptors.ClassDescriptor;
import org.eclipse.persistence.descriptors.VersionLockingPolicy;
import org.eclipse.persistence.mappings.AggregateObjectMapping;
import org.eclipse.persistence.mappings.DirectToFieldMapping;
import org.eclipse.persistence.mappings.ManyToManyMapping;
import org.eclipse.persistence.mappings.OneToManyMapping;
import org.eclipse.persistence.mappings.OneToOneMapping;
import org.eclipse.persistence.sessions.Project;

public class toplinkproject extends Project
{

    public ClassDescriptor buildOperationExtensionProfileDescriptor()
    {
        ClassDescriptor descriptor = new ClassDescriptor();
        descriptor.setJavaClass(OperationExtensionProfile.class);

        // Table name
        descriptor.addTableName("OPERATION_EXTENSION_PROFILES");
        descriptor.addPrimaryKeyFieldName("OPERATION_EXTENSION_PROFILES.OID");

        // Descriptor properties.
        descriptor.useWeakIdentityMap();
        // The weak identity map lets unreferenced objects be garbage collected; 100 is only the
        // initial size and does not cap the cache.
        descriptor.setIdentityMapSize(100);
        // Remote sessions get their own weak identity map, sized the same as the local one.
        descriptor.useRemoteWeakIdentityMap();
        descriptor.setRemoteIdentityMapSize(100);
        // The sequence writes into the primary key column, so new objects get their OID from
        // OPERATION_EXTENSION_PROFILES_ at commit, not from application code.
        descriptor.setSequenceNumberFieldName("OPERATION_EXTENSION_PROFILES.OID");
        descriptor.setSequenceNumberName("OPERATION_EXTENSION_PROFILES_");
        descriptor.setAlias("OperationExtensionProfile");
        // The existence check looks only in the cache, so an object with this key that is not
        // cached is treated as new and inserted rather than updated.
        descriptor.getQueryManager().checkCacheForDoesExist();

        DirectToFieldMapping primaryKeyMapping = new DirectToFieldMapping();
        primaryKeyMapping.setAttributeName("primaryKey");
        // The primary key attribute maps the same OID column that the sequence fills.
        primaryKeyMapping.setFieldName("OPERATION_EXTENSION_PROFILES.OID");
        descriptor.addMapping(primaryKeyMapping);

        OneToOneMapping dataRequirementsMapping = new OneToOneMapping();
        dataRequirementsMapping.setAttributeName("dataRequirements");
        dataRequirementsMapping.setReferenceClass(com.evvalio.pma.datasource.SourcedFunction.class);
        // With basic indirection the attribute holds a value holder and the SourcedFunction is
        // only read on first access.
        dataRequirementsMapping.useBasicIndirection();
        dataRequirementsMapping.addForeignKeyFieldName("OPERATION_EXTENSION_PROFILES.DATA_REQUIREMENTS_SF_OID", "SOURCED_FUNCTIONS.OID");
        descriptor.addMapping(dataRequirementsMapping);

        OneToOneMapping supportedOperationMapping = new OneToOneMapping();
        supportedOperationMapping.setAttributeName("supportedOperation");
        supportedOperationMapping.setReferenceClass(com.evvalio.pma.operation.CardOperation.class);
        // No indirection, so the CardOperation is read together with this profile on every load.
        supportedOperationMapping.dontUseIndirection();
        supportedOperationMapping.addForeignKeyFieldName("OPERATION_EXTENSION_PROFILES.SUPPORTED_OPERATION_OID", "CARD_OPERATIONS.OID");
        descriptor.addMapping(supportedOperationMapping);

        OneToOneMapping tl_extensionProfileMapping = new OneToOneMapping();
        tl_extensionProfileMapping.setAttributeName("tl_extensionProfile");
        tl_extensionProfileMapping.setReferenceClass(com.evvalio.pma.extension.ExtensionProfile.class);
        tl_extensionProfileMapping.dontUseIndirection();
        // The same EXTENSION_PROFILES row can also be referenced by
        // PMAProducts.EXTENSION_PROFILE_OID; this mapping is not private-owned, so deleting this
        // profile leaves it in place.
        tl_extensionProfileMapping.addForeignKeyFieldName("OPERATION_EXTENSION_PROFILES.EXTENSION_PROFILE_OID", "EXTENSION_PROFILES.OID");
        descriptor.addMapping(tl_extensionProfileMapping);

        ManyToManyMapping dataSupplyMapping = new ManyToManyMapping();
        dataSupplyMapping.setAttributeName("dataSupply");
        dataSupplyMapping.setReferenceClass(com.evvalio.pma.datasource.SourcedFunction.class);
        dataSupplyMapping.useBasicIndirection();
        // The link table holds one row per profile and SourcedFunction pair; dataSupply and
        // dataRequirements both refer to SOURCED_FUNCTIONS but are stored separately.
        dataSupplyMapping.setRelationTableName("OP_EXT_SUPPLY_TO_SFS");
        dataSupplyMapping.addSourceRelationKeyFieldName("OP_EXT_SUPPLY_TO_SFS.OP_EXT_PROFILE_OID", "OPERATION_EXTENSION_PROFILES.OID");
        dataSupplyMapping.addTargetRelationKeyFieldName("OP_EXT_SUPPLY_TO_SFS.SOURCED_FUNCTION_OID", "SOURCED_FUNCTIONS.OID");
        descriptor.addMapping(dataSupplyMapping);

        return descriptor;
    }

    public ClassDescriptor buildOperationPointDescriptor()
    {
        ClassDescriptor descriptor = new ClassDescriptor();

        // Interface class.
        descriptor.descriptorIsForInterface();
        descriptor.setJavaClass(OperationPoint.class);

        descriptor.setAlias("OperationPoint");
        return descriptor;
    }

    public ClassDescriptor buildOperationSupplierDescriptor()
    {
        ClassDescriptor descriptor = new ClassDescriptor();

        // Interface class.
        descriptor.descriptorIsForInterface();
        descriptor.setJavaClass(OperationSupplier.class);

        descriptor.setAlias("OperationSupplier");
        return descriptor;
    }

    public ClassDescriptor buildDataItemNameDescriptor()
    {
        ClassDescriptor descriptor = new ClassDescriptor();
        descriptor.setJavaClass(DataItemName.class);

        // Table name
        descriptor.addTableName("RETAINED_ITEM_NAMES");
        descriptor.addPrimaryKeyFieldName("RETAINED_ITEM_NAMES.OID");

        // Descriptor properties.
        descriptor.useWeakIdentityMap();
        descriptor.setIdentityMapSize(100);
        descriptor.useRemoteWeakIdentityMap();
        descriptor.setRemoteIdentityMapSize(100);
        descriptor.setSequenceNumberFieldName("RETAINED_ITEM_NAMES.OID");
        descriptor.setSequenceNumberName("RETAINED_ITEM_NAMES_");
        descriptor.setAlias("DataItemName");
        descriptor.getQueryManager().checkCacheForDoesExist();

        DirectToFieldMapping primaryKeyMapping = new DirectToFieldMapping();
        primaryKeyMapping.setAttributeName("primaryKey");
        primaryKeyMapping.setFieldName("RETAINED_ITEM_NAMES.OID");
        descriptor.addMapping(primaryKeyMapping);

        DirectToFieldMapping nameMapping = new DirectToFieldMapping();
        nameMapping.setAttributeName("name");
        nameMapping.setFieldName("RETAINED_ITEM_NAMES.NAME");
        descriptor.addMapping(nameMapping);

        OneToOneMapping ownerMapping = new OneToOneMapping();
        ownerMapping.setAttributeName("owner");
        ownerMapping.setReferenceClass(com.evvalio.pma.product.DataItemSet.class);
        ownerMapping.dontUseIndirection();
        // Each name refers to exactly one set, and the set's names collection is read back through
        // this column.
        ownerMapping.addForeignKeyFieldName("RETAINED_ITEM_NAMES.RETAINED_ITEM_SETS_OID", "RETAINED_ITEM_SETS.OID");
        descriptor.addMapping(ownerMapping);

        return descriptor;
    }

    public ClassDescriptor buildDataItemSetDescriptor()
    {
        ClassDescriptor descriptor = new ClassDescriptor();
        descriptor.setJavaClass(DataItemSet.class);

        // Table name
        descriptor.addTableName("RETAINED_ITEM_SETS");
        descriptor.addPrimaryKeyFieldName("RETAINED_ITEM_SETS.OID");

        // Descriptor properties.
        descriptor.useWeakIdentityMap();
        descriptor.setIdentityMapSize(100);
        descriptor.useRemoteWeakIdentityMap();
        descriptor.setRemoteIdentityMapSize(100);
        descriptor.setSequenceNumberFieldName("RETAINED_ITEM_SETS.OID");
        descriptor.setSequenceNumberName("RETAINED_ITEM_SETS_");
        descriptor.setAlias("DataItemSet");
        descriptor.getQueryManager().checkCacheForDoesExist();

        DirectToFieldMapping primaryKeyMapping = new DirectToFieldMapping();
        primaryKeyMapping.setAttributeName("primaryKey");
        primaryKeyMapping.setFieldName("RETAINED_ITEM_SETS.OID");
        descriptor.addMapping(primaryKeyMapping);

        OneToManyMapping namesMapping = new OneToManyMapping();
        namesMapping.setAttributeName("names");
        namesMapping.setReferenceClass(com.evvalio.pma.product.DataItemName.class);
        namesMapping.dontUseIndirection();
        // Private ownership means a name removed from this set is deleted, and deleting the set
        // deletes all its names, so a name must never be shared between sets.
        namesMapping.privateOwnedRelationship();
        // With a HashSet, names that are equal by equals/hashCode collapse to a single element
        // when the collection is built.
        namesMapping.useCollectionClass(HashSet.class);
        // This column is the same one DataItemName.owner writes, so a name only appears in a set's
        // collection once its owner points at that set.
        namesMapping.addTargetForeignKeyFieldName("RETAINED_ITEM_NAMES.RETAINED_ITEM_SETS_OID", "RETAINED_ITEM_SETS.OID");
        descriptor.addMapping(namesMapping);

        return descriptor;
    }

    public ClassDescriptor buildPMAProductDescriptor()
    {
        ClassDescriptor descriptor = new ClassDescriptor();
        descriptor.setJavaClass(PMAProduct.class);

        // Table name
        descriptor.addTableName("PMAPRODUCTS");
        descriptor.addPrimaryKeyFieldName("PMAPRODUCTS.OID");

        // Registering these parent interfaces lets queries on OperationExtension,
        // OperationSupplier or Versionable return PMAProduct instances.
        descriptor.getInterfacePolicy().addParentInterface(com.evvalio.pma.operation.OperationExtension.class);
        descriptor.getInterfacePolicy().addParentInterface(com.evvalio.pma.operation.OperationSupplier.class);
        descriptor.getInterfacePolicy().addParentInterface(com.evvalio.standardinfrastructure.versioning.Versionable.class);
        // Descriptor properties.
        descriptor.useWeakIdentityMap();
        descriptor.setIdentityMapSize(100);
        descriptor.useRemoteWeakIdentityMap();
        descriptor.setRemoteIdentityMapSize(100);
        descriptor.setSequenceNumberFieldName("PMAPRODUCTS.OID");
        descriptor.setSequenceNumberName("PMAPRODUCTS_");

        // Optimistic locking - version fields
        VersionLockingPolicy policy97 = new VersionLockingPolicy();
        // VERSION_LOCK is compared and incremented on every update, so an update against a row
        // someone else changed since it was read fails with an optimistic lock error instead of
        // overwriting it.
        policy97.setWriteLockFieldName("PMAPRODUCTS.VERSION_LOCK");
        descriptor.setOptimisticLockingPolicy(policy97);

        descriptor.setAlias("PMAProduct");
        descriptor.getQueryManager().checkCacheForDoesExist();
        // The named query is registered with the descriptor here, so callers must use this exact
        // name to run it.
        descriptor.getQueryManager().addQuery("PMAProduct_LocateByOID", PMAProduct.createLocateByOIDQuery());

        DirectToFieldMapping allowCreateFromRenewReplaceMapping = new DirectToFieldMapping();
        allowCreateFromRenewReplaceMapping.setAttributeName("allowCreateFromRenewReplace");
        // The attribute and column names differ here; any query on this attribute must go through
        // the mapping, not the column name.
        allowCreateFromRenewReplaceMapping.setFieldName("PMAPRODUCTS.ALLOW_CREATE_FROM_SUBSTITUTE");
        descriptor.addMapping(allowCreateFromRenewReplaceMapping);

        DirectToFieldMapping iinCheckingRequiredMapping = new DirectToFieldMapping();
        iinCheckingRequiredMapping.setAttributeName("iinCheckingRequired");
        iinCheckingRequiredMapping.setFieldName("PMAPRODUCTS.IIN_CHECKING_REQUIRED");
        descriptor.addMapping(iinCheckingRequiredMapping);

        DirectToFieldMapping cardSecurityNotificationRequiredMapping = new DirectToFieldMapping();
        cardSecurityNotificationRequiredMapping.setAttributeName("cardSecurityNotificationRequired");
        cardSecurityNotificationRequiredMapping.setFieldName("PMAPRODUCTS.SECURITY_NOTIFICATION_REQUIRED");
        descriptor.addMapping(cardSecurityNotificationRequiredMapping);

        DirectToFieldMapping primaryKeyMapping = new DirectToFieldMapping();
        primaryKeyMapping.setAttributeName("primaryKey");
        primaryKeyMapping.setFieldName("PMAPRODUCTS.OID");
        descriptor.addMapping(primaryKeyMapping);

        DirectToFieldMapping returnBlockNameMapping = new DirectToFieldMapping();
        returnBlockNameMapping.setAttributeName("returnBlockName");
        returnBlockNameMapping.setFieldName("PMAPRODUCTS.RETURN_BLOCK_NAME");
        descriptor.addMapping(returnBlockNameMapping);

        DirectToFieldMapping validFromMapping = new DirectToFieldMapping();
        validFromMapping.setAttributeName("validFrom");
        validFromMapping.setFieldName("PMAPRODUCTS.VALID_FROM");
        descriptor.addMapping(validFromMapping);

        DirectToFieldMapping validToMapping = new DirectToFieldMapping();
        validToMapping.setAttributeName("validTo");
        validToMapping.setFieldName("PMAPRODUCTS.VALID_TO");
        descriptor.addMapping(validToMapping);

        AggregateObjectMapping markMapping = new AggregateObjectMapping();
        markMapping.setAttributeName("mark");
        markMapping.setReferenceClass(VersionMark.class);
        // With null not allowed, a VersionMark is always built, even when every translated column
        // is null, so mark is never null after a read.
        markMapping.setIsNullAllowed(false);
        // Each translation maps a VersionMark field onto a column of PMAPRODUCTS, so the version
        // details live in the product row itself and have no separate table.
        markMapping.addFieldNameTranslation("PMAPRODUCTS.NOTES", "NOTES");
        markMapping.addFieldNameTranslation("PMAPRODUCTS.AREA_OID", "AREA_OID");
        markMapping.addFieldNameTranslation("PMAPRODUCTS.STATUS", "STATUS");
        markMapping.addFieldNameTranslation("PMAPRODUCTS.DESCRIPTION", "DESCRIPTION");
        markMapping.addFieldNameTranslation("PMAPRODUCTS.CONFIGURATION_VERSION_OID", "CONFIGURATION_VERSION_OID");
        markMapping.addFieldNameTranslation("PMAPRODUCTS.ID", "ID");
        markMapping.addFieldNameTranslation("PMAPRODUCTS.OWNER", "OWNER");
        markMapping.addFieldNameTranslation("PMAPRODUCTS.VERSION", "VERSION");
        markMapping.addFieldNameTranslation("PMAPRODUCTS.NAME", "NAME");
        descriptor.addMapping(markMapping);

        OneToOneMapping creationFulfilmentMapping = new OneToOneMapping();
        creationFulfilmentMapping.setAttributeName("creationFulfilment");
        creationFulfilmentMapping.setReferenceClass(com.evvalio.pma.miscellaneous.FulfilmentData.class);
        creationFulfilmentMapping.useBasicIndirection();
        // Private ownership ties each FulfilmentData row to one product and one role; the four
        // fulfilment mappings use different columns, so one row must not be shared among them.
        creationFulfilmentMapping.privateOwnedRelationship();
        creationFulfilmentMapping.addForeignKeyFieldName("PMAPRODUCTS.CREATION_FULFILMENT_OID", "FULFILMENT_DATA.OID");
        descriptor.addMapping(creationFulfilmentMapping);

        OneToOneMapping editElementListMapping = new OneToOneMapping();
        editElementListMapping.setAttributeName("editElementList");
        editElementListMapping.setReferenceClass(com.evvalio.pma.datastorage.EditElementList.class);
        // The edit element list is read eagerly with the product, and deleting the product deletes
        // it.
        editElementListMapping.dontUseIndirection();
        editElementListMapping.privateOwnedRelationship();
        editElementListMapping.addForeignKeyFieldName("PMAPRODUCTS.EDIT_ELEMENT_LIST_OID", "EDIT_ELEMENT_LISTS.OID");
        descriptor.addMapping(editElementListMapping);

        OneToOneMapping mandatoryPartsMapping = new OneToOneMapping();
        mandatoryPartsMapping.setAttributeName("mandatoryParts");
        mandatoryPartsMapping.setReferenceClass(TL_PartGrouper.class);
        mandatoryPartsMapping.useBasicIndirection();
        mandatoryPartsMapping.privateOwnedRelationship();
        // Mandatory and optional parts both map to PMAPRODUCT_GROUPS and differ only in their
        // foreign key column, so a group object must not be used for both.
        mandatoryPartsMapping.addForeignKeyFieldName("PMAPRODUCTS.MANDATORY_GROUP_OID", "PMAPRODUCT_GROUPS.OID");
        descriptor.addMapping(mandatoryPartsMapping);

        OneToOneMapping operationExtensionMapping = new OneToOneMapping();
        operationExtensionMapping.setAttributeName("operationExtension");
        operationExtensionMapping.setReferenceClass(com.evvalio.pma.extension.ExtensionProfile.class);
        operationExtensionMapping.useBasicIndirection();
        // Private ownership here means deleting the product deletes its extension profile, even
        // when an OperationExtensionProfile still refers to it.
        operationExtensionMapping.privateOwnedRelationship();
        operationExtensionMapping.addForeignKeyFieldName("PMAPRODUCTS.EXTENSION_PROFILE_OID", "EXTENSION_PROFILES.OID");
        descriptor.addMapping(operationExtensionMapping);

        OneToOneMapping optionalPartsMapping = new OneToOneMapping();
        optionalPartsMapping.setAttributeName("optionalParts");
        optionalPartsMapping.setReferenceClass(TL_PartGrouper.class);
        optionalPartsMapping.useBasicIndirection();
        optionalPartsMapping.privateOwnedRelationship();
        optionalPartsMapping.addForeignKeyFieldName("PMAPRODUCTS.OPTIONAL_GROUP_OID", "PMAPRODUCT_GROUPS.OID");
        descriptor.addMapping(optionalPartsMapping);

        OneToOneMapping platformSpecificDataMapping = new OneToOneMapping();
        platformSpecificDataMapping.setAttributeName("platformSpecificData");
        platformSpecificDataMapping.setReferenceClass(com.evvalio.pma.datastorage.SimpleDataStore.class);
        platformSpecificDataMapping.useBasicIndirection();
        platformSpecificDataMapping.privateOwnedRelationship();
        platformSpecificDataMapping.addForeignKeyFieldName("PMAPRODUCTS.PLATFORM_SPECIFIC_DATA_OID", "SIMPLE_DATA_STORES.OID");
        descriptor.addMapping(platformSpecificDataMapping);

        OneToOneMapping renewalFulfilmentMapping = new OneToOneMapping();
        renewalFulfilmentMapping.setAttributeName("renewalFulfilment");
        renewalFulfilmentMapping.setReferenceClass(com.evvalio.pma.miscellaneous.FulfilmentData.class);
        renewalFulfilmentMapping.useBasicIndirection();
        renewalFulfilmentMapping.privateOwnedRelationship();
        renewalFulfilmentMapping.addForeignKeyFieldName("PMAPRODUCTS.RENEWAL_FULFILMENT_OID", "FULFILMENT_DATA.OID");
        descriptor.addMapping(renewalFulfilmentMapping);

        OneToOneMapping replacementFulfilmentMapping = new OneToOneMapping();
        replacementFulfilmentMapping.setAttributeName("replacementFulfilment");
        replacementFulfilmentMapping.setReferenceClass(com.evvalio.pma.miscellaneous.FulfilmentData.class);
        replacementFulfilmentMapping.useBasicIndirection();
        replacementFulfilmentMapping.privateOwnedRelationship();
        replacementFulfilmentMapping.addForeignKeyFieldName("PMAPRODUCTS.REPLACEMENT_FULFILMENT_OID", "FULFILMENT_DATA.OID");
        descriptor.addMapping(replacementFulfilmentMapping);

        OneToOneMapping updateFulfilmentMapping = new OneToOneMapping();
        updateFulfilmentMapping.setAttributeName("updateFulfilment");
        updateFulfilmentMapping.setReferenceClass(com.evvalio.pma.miscellaneous.FulfilmentData.class);
        updateFulfilmentMapping.useBasicIndirection();
        updateFulfilmentMapping.privateOwnedRelationship();
        updateFulfilmentMapping.addForeignKeyFieldName("PMAPRODUCTS.UPDATE_FULFILMENT_OID", "FULFILMENT_DATA.OID");
        descriptor.addMapping(updateFulfilmentMapping);

        OneToManyMapping issuerTransportKeysMapping = new OneToManyMapping();
        issuerTransportKeysMapping.setAttributeName("issuerTransportKeys");
        issuerTransportKeysMapping.setReferenceClass(com.evvalio.pma.product.TransportKey.class);
        issuerTransportKeysMapping.useBasicIndirection();
        // Transport keys are not private-owned, so deleting the product or dropping a key from
        // this collection leaves the key row in place.
        issuerTransportKeysMapping.addTargetForeignKeyFieldName("TRANSPORT_KEYS.ISSUER_PMAPRODUCT_OID", "PMAPRODUCTS.OID");
        descriptor.addMapping(issuerTransportKeysMapping);

        OneToManyMapping uploadTransportKeysMapping = new OneToManyMapping();
        uploadTransportKeysMapping.setAttributeName("uploadTransportKeys");
        uploadTransportKeysMapping.setReferenceClass(com.evvalio.pma.product.TransportKey.class);
        uploadTransportKeysMapping.useBasicIndirection();
        // Upload keys use their own column, so one TransportKey can be linked to a product as
        // issuer key, as upload key, or to two different products in those roles.
        uploadTransportKeysMapping.addTargetForeignKeyFieldName("TRANSPORT_KEYS.UPLOAD_PMAPRODUCT_OID", "PMAPRODUCTS.OID");
        descriptor.addMapping(uploadTransportKeysMapping);

        ManyToManyMapping possibleComponentsMapping = new ManyToManyMapping();
        possibleComponentsMapping.setAttributeName("possibleComponents");
        possibleComponentsMapping.setReferenceClass(com.evvalio.pma.platform.FullComponentSpecification.class);
        possibleComponentsMapping.useBasicIndirection();
        // The link table holds one row per product and component specification pair; removing a
        // specification from the collection removes only the link row.
        possibleComponentsMapping.setRelationTableName("PMAPRODUCT_FULL_COMP_SPECS");
        possibleComponentsMapping.addSourceRelationKeyFieldName("PMAPRODUCT_FULL_COMP_SPECS.PMAPRODUCT_OID", "PMAPRODUCTS.OID");
        possibleComponentsMapping.addTargetRelationKeyFieldName("PMAPRODUCT_FULL_COMP_SPECS.FULL_COMPONENT_SPEC_OID", "FULL_COMPONENT_SPECIFICATIONS.OID");
        descriptor.addMapping(possibleComponentsMapping);

        OneToOneMapping retainedPersoDataItemsMapping = new OneToOneMapping();
        retainedPersoDataItemsMapping.setAttributeName("retainedPersoDataItems");
        retainedPersoDataItemsMapping.setReferenceClass(com.evvalio.pma.product.DataItemSet.class);
        retainedPersoDataItemsMapping.useBasicIndirection();
        // Each product owns its own retained item set, and deleting the product deletes the set
        // together with its names.
        retainedPersoDataItemsMapping.privateOwnedRelationship();
        retainedPersoDataItemsMapping.addForeignKeyFieldName("PMAPRODUCTS.RETAINED_ITEM_SETS_OID", "RETAINED_ITEM_SETS.OID");
        descriptor.addMapping(retainedPersoDataItemsMapping);

        return descriptor;
    }

}
