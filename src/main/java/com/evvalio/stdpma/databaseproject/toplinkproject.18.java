package com.evvalio.stdpma.databaseproject;

import com.evvalio.pma.cardholder.PrimaryAccount;
import com.evvalio.pma.datastorage.BusinessDataStore;
import com.evvalio.pma.datastorage.FulfilmentDataStore;
import com.evvalio.pma.datastorage.PersonalisationDataStore;
import com.evvalio.pma.datastorage.PlatformSpecificDataStore;
import com.evvalio.pma.datastorage.PlatformSpecificDataStoreElement;
import com.evvalio.pma.datastorage.ScriptBusinessDataStores;
import com.evvalio.pma.datastorage.SimpleDataStore;
import com.evvalio.pma.extension.ExtensionProfile;
import com.evvalio.pma.operation.OperationExtension;
import com.evvalio.pma.operation.OperationPoint;
import com.evvalio.pma.operation.OperationSupplier;
import com.evvalio.pma.platform.DataElementName;
import com.evvalio.pma.platform.OS;
import com.evvalio.pma.platform.PlatformType;
import com.evvalio.pma.platform.Processor;
import com.evvalio.pma.security.ClassifiedSecurityDataSetGroup;
import com.evvalio.pma.security.SecurityDataSetGroup;
import com.evvalio.securecrypto.generickeyvalue.SCIKey;
import com.evvalio.standardinfrastructure.datastorage.DataStoreElementReferenceable;
import com.evvalio.standardinfrastructure.multiissuer.Area;
import com.evvalio.standardinfrastructure.security.EncryptedKey;
import com.evvalio.standardinfrastructure.security.MIEncryptedKey;
import com.evvalio.standardinfrastructure.security.SecureTransportString;
import com.evvalio.standardinfrastructure.versioning.VersionMark;
import com.evvalio.standardinfrastructure.versioning.Versionable;

import org.eclipse.persistence.descriptors.ClassDescriptor;
import org.eclipse.persistence.descriptors.VersionLockingPolicy;
import org.eclipse.persistence.exceptions.DescriptorException;
import org.eclipse.persistence.mappings.AggregateObjectMapping;
import org.eclipse.persistence.mappings.DatabaseMapping;
import org.eclipse.persistence.mappings.DirectToFieldMapping;
import org.eclipse.persistence.mappings.OneToManyMapping;
import org.eclipse.persistence.mappings.OneToOneMapping;
import org.eclipse.persistence.mappings.VariableOneToOneMapping;
import org.eclipse.persistence.mappings.converters.SerializedObjectConverter;
import org.eclipse.persistence.sessions.Project;
import org.eclipse.persistence.sessions.Session;

/**
 * Persistence project with builder methods that create descriptors and their
 * mappings, among them those for platform-specific data store elements,
 * platform types and primary accounts.
 */
public class toplinkproject extends Project {

    /**
     * This converter stores otherValue as a Java-serialized object. It is an inner class, so
     * instances can only be made from a toplinkproject instance, as at line 137.
     */
    public class MyBlobConverter extends SerializedObjectConverter {

        public MyBlobConverter() {
            super();
        }

        public MyBlobConverter(DatabaseMapping mapping) {
            super(mapping);
        }

        @Override
        public Object convertDataValueToObjectValue(Object fieldValue, Session session) throws DescriptorException {

            // A NULL column gives a null attribute without reaching deserialization.
            if (fieldValue == null) {
                return null;
            }

            return super.convertDataValueToObjectValue(fieldValue, session);
        }

        @Override
        public Object convertObjectValueToDataValue(Object attributeValue, Session session) {

            // A null attribute is written as a NULL column, not as a serialized null.
            if (attributeValue == null) {
                return null;
            }

            return super.convertObjectValueToDataValue(attributeValue, session);
        }
    }

    /**
     * Builds the descriptor for PlatformSpecificDataStoreElement. A typed value is held in one of
     * several value columns, and the key and referenceable values are polymorphic references
     * chosen by a type column.
     */
    public ClassDescriptor buildPlatformSpecificDataStoreElementDescriptor() {
        ClassDescriptor descriptor = new ClassDescriptor();
        descriptor.setJavaClass(PlatformSpecificDataStoreElement.class);
        descriptor.addTableName("PLATFORM_DATA_STORE_ELEMENTS");
        descriptor.addPrimaryKeyFieldName("PLATFORM_DATA_STORE_ELEMENTS.OID");

        // Cached elements are held weakly and can be collected once the application drops them, so
        // 100 is a starting size, not a count kept in memory. Remote sessions use the same rule.
        descriptor.useWeakIdentityMap();
        descriptor.setIdentityMapSize(100);
        descriptor.useRemoteWeakIdentityMap();
        descriptor.setRemoteIdentityMapSize(100);

        // OID is assigned from the named sequence before insert, so the sequence name must match
        // the one defined in the database.
        descriptor.setSequenceNumberFieldName("PLATFORM_DATA_STORE_ELEMENTS.OID");
        descriptor.setSequenceNumberName("PLATFORM_DATA_STORE_ELEMENTS_");
        descriptor.setAlias("PlatformSpecificDataStoreElement");

        // Existence checks look only in the cache, so an element that the weak identity map has
        // already dropped is taken as new and is inserted, not updated.
        descriptor.getQueryManager().checkCacheForDoesExist();

        // Mapping dateValue
        DirectToFieldMapping dateValueMapping = new DirectToFieldMapping();
        dateValueMapping.setAttributeName("dateValue");
        dateValueMapping.setFieldName("PLATFORM_DATA_STORE_ELEMENTS.DATE_VALUE");
        descriptor.addMapping(dateValueMapping);

        // Mapping encoding
        DirectToFieldMapping encodingMapping = new DirectToFieldMapping();
        encodingMapping.setAttributeName("encoding");
        encodingMapping.setFieldName("PLATFORM_DATA_STORE_ELEMENTS.ENCODING");
        descriptor.addMapping(encodingMapping);

        // Mapping integerValue
        DirectToFieldMapping integerValueMapping = new DirectToFieldMapping();
        integerValueMapping.setAttributeName("integerValue");
        integerValueMapping.setFieldName("PLATFORM_DATA_STORE_ELEMENTS.INTEGER_VALUE");
        descriptor.addMapping(integerValueMapping);

        // Mapping name
        DirectToFieldMapping nameMapping = new DirectToFieldMapping();
        nameMapping.setAttributeName("name");
        nameMapping.setFieldName("PLATFORM_DATA_STORE_ELEMENTS.NAME");
        descriptor.addMapping(nameMapping);

        // Mapping primaryKey
        DirectToFieldMapping primaryKeyMapping = new DirectToFieldMapping();
        primaryKeyMapping.setAttributeName("primaryKey");
        // This shares the OID column with the sequence field, so the number assigned at insert
        // lands in primaryKey.
        primaryKeyMapping.setFieldName("PLATFORM_DATA_STORE_ELEMENTS.OID");
        descriptor.addMapping(primaryKeyMapping);

        // Mapping stringValue
        DirectToFieldMapping stringValueMapping = new DirectToFieldMapping();
        stringValueMapping.setAttributeName("stringValue");
        stringValueMapping.setFieldName("PLATFORM_DATA_STORE_ELEMENTS.STRING_VALUE");
        descriptor.addMapping(stringValueMapping);

        // Mapping otherValue
        DirectToFieldMapping otherValueMapping = new DirectToFieldMapping();
        otherValueMapping.setConverter(new MyBlobConverter());
        otherValueMapping.setAttributeName("otherValue");
        otherValueMapping.setFieldName("PLATFORM_DATA_STORE_ELEMENTS.OTHER_VALUE");
        descriptor.addMapping(otherValueMapping);

        // Mapping keyValue
        VariableOneToOneMapping keyValueMapping = new VariableOneToOneMapping();
        keyValueMapping.setAttributeName("keyValue");
        keyValueMapping.setReferenceClass(SCIKey.class);
        // With basic indirection the attribute must be a value holder, and the key is read only on
        // first access.
        keyValueMapping.useBasicIndirection();
        keyValueMapping.addForeignQueryKeyName("PLATFORM_DATA_STORE_ELEMENTS.KEY_ELEMENT_OID", "primaryKey");
        keyValueMapping.setTypeFieldName("PLATFORM_DATA_STORE_ELEMENTS.KEY_TYPE");
        // KEY_TYPE stores these indicator strings, so renaming one stops existing rows from
        // resolving their key. A key whose class is not listed here cannot be written.
        keyValueMapping.addClassIndicator(EncryptedKey.class, "ENCRYPTED_KEY");
        keyValueMapping.addClassIndicator(MIEncryptedKey.class, "MI_KEY");
        descriptor.addMapping(keyValueMapping);

        // Mapping referenceableValue
        VariableOneToOneMapping referenceableValueMapping = new VariableOneToOneMapping();
        referenceableValueMapping.setAttributeName("referenceableValue");
        referenceableValueMapping.setReferenceClass(DataStoreElementReferenceable.class);
        referenceableValueMapping.useBasicIndirection();
        referenceableValueMapping.addForeignQueryKeyName("PLATFORM_DATA_STORE_ELEMENTS.REFERENCED_ELEMENT_OID", "primaryKey");
        referenceableValueMapping.setTypeFieldName("PLATFORM_DATA_STORE_ELEMENTS.REFERENCED_ELEMENT_TYPE");
        // REFERENCED_ELEMENT_TYPE uses its own indicators. EncryptedKey is "EncryptedKey" here but
        // "ENCRYPTED_KEY" in KEY_TYPE, so the two type columns cannot share values. Every listed
        // class needs a "primaryKey" query key for the foreign key to match.
        referenceableValueMapping.addClassIndicator(ClassifiedSecurityDataSetGroup.class, "ClassifiedSecurityDataSetGroup");
        referenceableValueMapping.addClassIndicator(SecurityDataSetGroup.class, "SecurityDataSetGroup");
        referenceableValueMapping.addClassIndicator(SimpleDataStore.class, "SimpleDataStore");
        referenceableValueMapping.addClassIndicator(PersonalisationDataStore.class, "PersonalisationDataStore");
        referenceableValueMapping.addClassIndicator(PlatformSpecificDataStore.class, "PlatformSpecificDataStore");
        referenceableValueMapping.addClassIndicator(EncryptedKey.class, "EncryptedKey");
        referenceableValueMapping.addClassIndicator(BusinessDataStore.class, "BusinessDataStore");
        referenceableValueMapping.addClassIndicator(ScriptBusinessDataStores.class, "ScriptBusinessDataStores");
        referenceableValueMapping.addClassIndicator(FulfilmentDataStore.class, "FulfilmentDataStore");
        referenceableValueMapping.addClassIndicator(MIEncryptedKey.class, "MIEncryptedKey");
        descriptor.addMapping(referenceableValueMapping);

        // Mapping secureTransportString
        OneToOneMapping secureTransportStringMapping = new OneToOneMapping();
        secureTransportStringMapping.setAttributeName("secureTransportString");
        secureTransportStringMapping.setReferenceClass(SecureTransportString.class);
        secureTransportStringMapping.useBasicIndirection();
        secureTransportStringMapping.addForeignKeyFieldName("PLATFORM_DATA_STORE_ELEMENTS.SECURE_TRANSPORT_STRING_OID", "SECURE_TRANSPORT_STRINGS.OID");
        descriptor.addMapping(secureTransportStringMapping);

        // Mapping tl_EncodingDataStore
        OneToOneMapping tl_EncodingDataStoreMapping = new OneToOneMapping();
        tl_EncodingDataStoreMapping.setAttributeName("tl_EncodingDataStore");
        tl_EncodingDataStoreMapping.setReferenceClass(PlatformSpecificDataStore.class);
        tl_EncodingDataStoreMapping.useBasicIndirection();
        // This is the back reference to the owning store through PLATFORM_DATA_STORE_OID.
        tl_EncodingDataStoreMapping.addForeignKeyFieldName("PLATFORM_DATA_STORE_ELEMENTS.PLATFORM_DATA_STORE_OID", "PLATFORM_DATA_STORES.OID");
        descriptor.addMapping(tl_EncodingDataStoreMapping);
        return descriptor;
    }

    /**
     * Builds the descriptor for PlatformType with version locking, an embedded VersionMark, and
     * private-owned profile, data store and requirement lists.
     */
    public ClassDescriptor buildPlatformTypeDescriptor() {
        ClassDescriptor descriptor = new ClassDescriptor();
        descriptor.setJavaClass(PlatformType.class);
        descriptor.addTableName("PLATFORM_TYPES");
        descriptor.addPrimaryKeyFieldName("PLATFORM_TYPES.OID");
        // This registers PlatformType as an implementor of these interfaces, so mappings or
        // queries typed by them can return platform types.
        descriptor.getInterfacePolicy().addParentInterface(OperationExtension.class);
        descriptor.getInterfacePolicy().addParentInterface(OperationPoint.class);
        descriptor.getInterfacePolicy().addParentInterface(OperationSupplier.class);
        descriptor.getInterfacePolicy().addParentInterface(Versionable.class);

        descriptor.useWeakIdentityMap();
        descriptor.setIdentityMapSize(100);
        descriptor.useRemoteWeakIdentityMap();
        descriptor.setRemoteIdentityMapSize(100);

        descriptor.setSequenceNumberFieldName("PLATFORM_TYPES.OID");
        descriptor.setSequenceNumberName("PLATFORM_TYPES_");

        // VERSION_LOCK is incremented on every update and checked in its WHERE clause. If two
        // sessions both read 3 and the first writes 4, the second update matches no row and fails
        // with an optimistic lock error.
        VersionLockingPolicy lockingPolicy = new VersionLockingPolicy();
        lockingPolicy.setWriteLockFieldName("PLATFORM_TYPES.VERSION_LOCK");
        descriptor.setOptimisticLockingPolicy(lockingPolicy);

        descriptor.setAlias("PlatformType");

        descriptor.getQueryManager().checkCacheForDoesExist();
        // Callers fetch this query by the exact string "PlatformType_LocateByOID".
        descriptor.getQueryManager().addQuery("PlatformType_LocateByOID", PlatformType.createLocateByOIDQuery());

        // Mapping newStyle
        DirectToFieldMapping newStyleMapping = new DirectToFieldMapping();
        newStyleMapping.setAttributeName("newStyle");
        newStyleMapping.setFieldName("PLATFORM_TYPES.STYLE");
        // A NULL STYLE column reads as false, and a false newStyle is written back as NULL, so
        // rows never hold false in this column.
        newStyleMapping.setNullValue(new Boolean(false));
        descriptor.addMapping(newStyleMapping);

        // Mapping packagerName
        DirectToFieldMapping packagerNameMapping = new DirectToFieldMapping();
        packagerNameMapping.setAttributeName("packagerName");
        packagerNameMapping.setFieldName("PLATFORM_TYPES.PACKAGER_NAME");
        descriptor.addMapping(packagerNameMapping);

        // Mapping primaryKey
        DirectToFieldMapping primaryKeyMapping = new DirectToFieldMapping();
        primaryKeyMapping.setAttributeName("primaryKey");
        primaryKeyMapping.setFieldName("PLATFORM_TYPES.OID");
        descriptor.addMapping(primaryKeyMapping);

        // Mapping sdsDestination
        DirectToFieldMapping sdsDestinationMapping = new DirectToFieldMapping();
        sdsDestinationMapping.setAttributeName("sdsDestination");
        sdsDestinationMapping.setFieldName("PLATFORM_TYPES.SDS_PLATFORM_TYPE");
        descriptor.addMapping(sdsDestinationMapping);

        // Mapping mark
        AggregateObjectMapping markMapping = new AggregateObjectMapping();
        markMapping.setAttributeName("mark");
        markMapping.setReferenceClass(VersionMark.class);
        // mark must never be null when a platform type is written. On read, a VersionMark is built
        // even when all of its columns are NULL.
        markMapping.setIsNullAllowed(false);
        // The left names are PLATFORM_TYPES columns and the right names are VersionMark's own
        // fields. The mark's VERSION column is separate from VERSION_LOCK, which the locking
        // policy owns.
        markMapping.addFieldNameTranslation("PLATFORM_TYPES.NOTES", "NOTES");
        markMapping.addFieldNameTranslation("PLATFORM_TYPES.AREA_OID", "AREA_OID");
        markMapping.addFieldNameTranslation("PLATFORM_TYPES.STATUS", "STATUS");
        markMapping.addFieldNameTranslation("PLATFORM_TYPES.DESCRIPTION", "DESCRIPTION");
        markMapping.addFieldNameTranslation("PLATFORM_TYPES.CONFIGURATION_VERSION_OID", "CONFIGURATION_VERSION_OID");
        markMapping.addFieldNameTranslation("PLATFORM_TYPES.ID", "ID");
        markMapping.addFieldNameTranslation("PLATFORM_TYPES.OWNER", "OWNER");
        markMapping.addFieldNameTranslation("PLATFORM_TYPES.VERSION", "VERSION");
        markMapping.addFieldNameTranslation("PLATFORM_TYPES.NAME", "NAME");
        descriptor.addMapping(markMapping);

        // Mapping OS
        OneToOneMapping OSMapping = new OneToOneMapping();
        OSMapping.setAttributeName("OS");
        OSMapping.setReferenceClass(OS.class);
        // OS is read eagerly and held directly, not through a value holder. It is not
        // private-owned, so deleting a platform type leaves its OS row.
        OSMapping.dontUseIndirection();
        OSMapping.addForeignKeyFieldName("PLATFORM_TYPES.OS_OID", "OS.OID");
        descriptor.addMapping(OSMapping);

        // Mapping operationExtension
        OneToOneMapping operationExtensionMapping = new OneToOneMapping();
        operationExtensionMapping.setAttributeName("operationExtension");
        operationExtensionMapping.setReferenceClass(ExtensionProfile.class);
        operationExtensionMapping.useBasicIndirection();
        // This is private-owned, so the profile is deleted with its platform type or when it is
        // replaced. It must not be shared between platform types.
        operationExtensionMapping.privateOwnedRelationship();
        operationExtensionMapping.addForeignKeyFieldName("PLATFORM_TYPES.EXTENSION_PROFILE_OID", "EXTENSION_PROFILES.OID");
        descriptor.addMapping(operationExtensionMapping);

        // Mapping platformSpecificData
        OneToOneMapping platformSpecificDataMapping = new OneToOneMapping();
        platformSpecificDataMapping.setAttributeName("platformSpecificData");
        platformSpecificDataMapping.setReferenceClass(SimpleDataStore.class);
        platformSpecificDataMapping.useBasicIndirection();
        // This is private-owned, so the data store is deleted with its platform type or when it is
        // replaced.
        platformSpecificDataMapping.privateOwnedRelationship();
        platformSpecificDataMapping.addForeignKeyFieldName("PLATFORM_TYPES.PLATFORM_SPECIFIC_DATA_OID", "SIMPLE_DATA_STORES.OID");
        descriptor.addMapping(platformSpecificDataMapping);

        // Mapping processor
        OneToOneMapping processorMapping = new OneToOneMapping();
        processorMapping.setAttributeName("processor");
        processorMapping.setReferenceClass(Processor.class);
        processorMapping.dontUseIndirection();
        processorMapping.addForeignKeyFieldName("PLATFORM_TYPES.PROCESSOR_OID", "PROCESSORS.OID");
        descriptor.addMapping(processorMapping);

        // Mapping newAddingDataRequirement
        OneToManyMapping newAddingDataRequirementMapping = new OneToManyMapping();
        newAddingDataRequirementMapping.setAttributeName("newAddingDataRequirement");
        newAddingDataRequirementMapping.setReferenceClass(DataElementName.class);
        newAddingDataRequirementMapping.dontUseIndirection();
        // Both requirement lists live in DATA_ELEMENT_NAMES, told apart by which back-reference
        // column holds the platform type OID. Because the relation is private-owned, removing a
        // name from the list deletes its row.
        newAddingDataRequirementMapping.privateOwnedRelationship();
        newAddingDataRequirementMapping.addTargetForeignKeyFieldName("DATA_ELEMENT_NAMES.PLATFORM_TYPE_ADDING_OID", "PLATFORM_TYPES.OID");
        descriptor.addMapping(newAddingDataRequirementMapping);

        // Mapping newDeletingDataRequirement
        OneToManyMapping newDeletingDataRequirementMapping = new OneToManyMapping();
        newDeletingDataRequirementMapping.setAttributeName("newDeletingDataRequirement");
        newDeletingDataRequirementMapping.setReferenceClass(DataElementName.class);
        newDeletingDataRequirementMapping.dontUseIndirection();
        newDeletingDataRequirementMapping.privateOwnedRelationship();
        newDeletingDataRequirementMapping.addTargetForeignKeyFieldName("DATA_ELEMENT_NAMES.PLATFORM_TYPE_DELETING_OID", "PLATFORM_TYPES.OID");
        descriptor.addMapping(newDeletingDataRequirementMapping);
        return descriptor;
    }

    /**
     * Builds the descriptor for PrimaryAccount with version locking and a lazily loaded area.
     */
    public ClassDescriptor buildPrimaryAccountDescriptor() {
        ClassDescriptor descriptor = new ClassDescriptor();
        descriptor.setJavaClass(PrimaryAccount.class);
        descriptor.addTableName("PRIMARY_ACCOUNTS");
        descriptor.addPrimaryKeyFieldName("PRIMARY_ACCOUNTS.OID");

        descriptor.useWeakIdentityMap();
        descriptor.setIdentityMapSize(100);
        descriptor.useRemoteWeakIdentityMap();
        descriptor.setRemoteIdentityMapSize(100);

        descriptor.setSequenceNumberFieldName("PRIMARY_ACCOUNTS.OID");
        descriptor.setSequenceNumberName("PRIMARY_ACCOUNTS_");

        VersionLockingPolicy lockingPolicy = new VersionLockingPolicy();
        lockingPolicy.setWriteLockFieldName("PRIMARY_ACCOUNTS.VERSION_LOCK");
        descriptor.setOptimisticLockingPolicy(lockingPolicy);

        descriptor.setAlias("PrimaryAccount");

        descriptor.getQueryManager().checkCacheForDoesExist();

        // Mapping m_accountNumber
        DirectToFieldMapping m_accountNumberMapping = new DirectToFieldMapping();
        m_accountNumberMapping.setAttributeName("m_accountNumber");
        m_accountNumberMapping.setFieldName("PRIMARY_ACCOUNTS.ACCOUNT_NUMBER");
        descriptor.addMapping(m_accountNumberMapping);

        // Mapping primaryKey
        DirectToFieldMapping primaryKeyMapping = new DirectToFieldMapping();
        primaryKeyMapping.setAttributeName("primaryKey");
        primaryKeyMapping.setFieldName("PRIMARY_ACCOUNTS.OID");
        descriptor.addMapping(primaryKeyMapping);

        // Mapping m_area
        OneToOneMapping m_areaMapping = new OneToOneMapping();
        m_areaMapping.setAttributeName("m_area");
        m_areaMapping.setReferenceClass(Area.class);
        m_areaMapping.useBasicIndirection();
        // The area is not private-owned, so deleting an account leaves its area row.
        m_areaMapping.addForeignKeyFieldName("PRIMARY_ACCOUNTS.AREA_OID", "AREAS.OID");
        descriptor.addMapping(m_areaMapping);

        // Mapping holderID
        DirectToFieldMapping holderIDMapping = new DirectToFieldMapping();
        holderIDMapping.setAttributeName("holderID");
        holderIDMapping.setFieldName("PRIMARY_ACCOUNTS.HOLDER_ID");
        descriptor.addMapping(holderIDMapping);
        return descriptor;
    }
}
