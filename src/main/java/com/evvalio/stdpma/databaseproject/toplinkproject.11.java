package com.evvalio.stdpma.databaseproject;

import com.evvalio.pma.application.ApplicationImage;
import com.evvalio.pma.application.ImageDataElements;
import com.evvalio.pma.datastorage.BusinessDataStore;
import com.evvalio.pma.datastorage.EditElementList;
import com.evvalio.pma.datastorage.FulfilmentDataStore;
import com.evvalio.pma.datastorage.FulfilmentDataStoreElement;
import com.evvalio.pma.datastorage.PersonalisationDataStore;
import com.evvalio.pma.datastorage.PlatformSpecificDataStore;
import com.evvalio.pma.datastorage.ScriptBusinessDataStores;
import com.evvalio.pma.datastorage.SimpleDataStore;
import com.evvalio.pma.extension.ExtensionProfile;
import com.evvalio.pma.operation.OperationExtension;
import com.evvalio.pma.operation.OperationPoint;
import com.evvalio.pma.operation.OperationSupplier;
import com.evvalio.pma.platform.FullComponentSpecification;
import com.evvalio.pma.platform.PlatformType;
import com.evvalio.pma.security.ClassifiedSecurityDataSetGroup;
import com.evvalio.pma.security.SecurityDataSetGroup;
import com.evvalio.securecrypto.generickeyvalue.SCIKey;
import com.evvalio.standardinfrastructure.datastorage.DataStoreElementReferenceable;
import com.evvalio.standardinfrastructure.security.EncryptedKey;
import com.evvalio.standardinfrastructure.security.MIEncryptedKey;
import com.evvalio.standardinfrastructure.security.SecureTransportString;
import com.evvalio.standardinfrastructure.versioning.VersionMark;
import com.evvalio.standardinfrastructure.versioning.Versionable;
import java.util.HashMap;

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

public class toplinkproject extends Project {

    /**
     * Serializing converter that lets null through both ways: a NULL column reads back as a null
     * attribute, and a null attribute writes NULL instead of a serialized null. It is an inner
     * class, so each instance needs an enclosing toplinkproject.
     */
    public class MyBlobConverter
        extends SerializedObjectConverter {

        public MyBlobConverter() {
            super();
        }

        public MyBlobConverter(DatabaseMapping mapping) {
            super(mapping);
        }

        /**
         * Only a non-null value is deserialized, so an empty OTHER_VALUE never reaches the parent
         * converter.
         */
        public Object convertDataValueToObjectValue(Object dataValue,
                                                    Session session) throws
            DescriptorException {
            if (dataValue == null) {
                return null;
            }
            return super.convertDataValueToObjectValue(dataValue, session);
        }

        /**
         * A null attribute is stored as SQL NULL; any other value is written as Java-serialized
         * bytes.
         */
        public Object convertObjectValueToDataValue(Object attributeValue,
                                                    Session session) {
            if (attributeValue == null) {
                return null;
            }
            return super.convertObjectValueToDataValue(attributeValue, session);
        }

    }

    public ClassDescriptor buildFulfilmentDataStoreDescriptor() {
        ClassDescriptor descriptor = new
            ClassDescriptor();
        descriptor.setJavaClass(FulfilmentDataStore.class);
        descriptor.addTableName("FULFILMENT_DATA_STORES");
        descriptor.addPrimaryKeyFieldName("FULFILMENT_DATA_STORES.OID");
        // Registered under DataStoreElementReferenceable so the element's referenceableValue
        // mapping, typed as that interface, can resolve a FulfilmentDataStore.
        descriptor.getInterfacePolicy().addParentInterface(DataStoreElementReferenceable.class);
        // The weak identity map holds weakly referenced objects; 100 is a starting size, not a
        // hard cap on cached objects.
        descriptor.useWeakIdentityMap();
        descriptor.setIdentityMapSize(100);
        descriptor.useRemoteWeakIdentityMap();
        descriptor.setRemoteIdentityMapSize(100);
        // OID is both the primary key and the sequence field, so a new object gets its OID from
        // this sequence on insert.
        descriptor.setSequenceNumberFieldName("FULFILMENT_DATA_STORES.OID");
        descriptor.setSequenceNumberName("FULFILMENT_DATA_STORES_");
        // Optimistic locking on VERSION_LOCK: an update or delete whose version no longer matches
        // the row fails instead of overwriting. The version is not mapped to an attribute.
        VersionLockingPolicy policy = new
            VersionLockingPolicy();
        policy.setWriteLockFieldName("FULFILMENT_DATA_STORES.VERSION_LOCK");
        descriptor.setOptimisticLockingPolicy(policy);
        descriptor.setAlias("FulfilmentDataStore");
        // The does-exist check looks only at the identity map, so an object not in the cache is
        // treated as new and inserted. Weak entries that have been collected count as absent.
        descriptor.getQueryManager().checkCacheForDoesExist();

        DirectToFieldMapping primaryKeyMapping = new DirectToFieldMapping();
        primaryKeyMapping.setAttributeName("primaryKey");
        primaryKeyMapping.setFieldName("FULFILMENT_DATA_STORES.OID");
        descriptor.addMapping(primaryKeyMapping);

        OneToManyMapping elementsMapping = new OneToManyMapping();
        elementsMapping.setAttributeName("elements");
        elementsMapping.setReferenceClass(FulfilmentDataStoreElement.class);
        elementsMapping.useBasicIndirection();
        // Elements are held in a HashMap keyed by each element's getName(). Two elements with the
        // same name in one store collapse to a single entry.
        elementsMapping.useMapClass(HashMap.class, "getName");
        // The foreign key sits on the element table. The element's tl_EncodingDataStore mapping
        // writes the same column, so both sides must point at the same store.
        elementsMapping.addTargetForeignKeyFieldName("FULFILMENT_DATA_STORE_ELEMENTS.FULFILMENT_DATA_STORE_OID",
            "FULFILMENT_DATA_STORES.OID");
        descriptor.addMapping(elementsMapping);

        return descriptor;
    }

    /**
     * Unlike the store, elements have no locking policy, so concurrent updates to one element row
     * are last-write-wins.
     */
    public ClassDescriptor buildFulfilmentDataStoreElementDescriptor() {
        ClassDescriptor descriptor = new ClassDescriptor();
        descriptor.setJavaClass(FulfilmentDataStoreElement.class);
        descriptor.addTableName("FULFILMENT_DATA_STORE_ELEMENTS");
        descriptor.addPrimaryKeyFieldName("FULFILMENT_DATA_STORE_ELEMENTS.OID");
        descriptor.useWeakIdentityMap();
        descriptor.setIdentityMapSize(100);
        descriptor.useRemoteWeakIdentityMap();
        descriptor.setRemoteIdentityMapSize(100);
        descriptor.setSequenceNumberFieldName(
            "FULFILMENT_DATA_STORE_ELEMENTS.OID");
        descriptor.setSequenceNumberName("FULFILMENT_DATA_STORE_ELEMENT_");
        descriptor.setAlias("FulfilmentDataStoreElement");
        descriptor.getQueryManager().checkCacheForDoesExist();

        DirectToFieldMapping dateValueMapping = new DirectToFieldMapping();
        dateValueMapping.setAttributeName("dateValue");
        dateValueMapping.setFieldName(
            "FULFILMENT_DATA_STORE_ELEMENTS.DATE_VALUE");
        descriptor.addMapping(dateValueMapping);

        DirectToFieldMapping encodingMapping = new DirectToFieldMapping();
        encodingMapping.setAttributeName("encoding");
        encodingMapping.setFieldName("FULFILMENT_DATA_STORE_ELEMENTS.ENCODING");
        descriptor.addMapping(encodingMapping);

        DirectToFieldMapping integerValueMapping = new DirectToFieldMapping();
        integerValueMapping.setAttributeName("integerValue");
        integerValueMapping.setFieldName(
            "FULFILMENT_DATA_STORE_ELEMENTS.INTEGER_VALUE");
        descriptor.addMapping(integerValueMapping);

        DirectToFieldMapping nameMapping = new DirectToFieldMapping();
        nameMapping.setAttributeName("name");
        nameMapping.setFieldName("FULFILMENT_DATA_STORE_ELEMENTS.NAME");
        descriptor.addMapping(nameMapping);

        DirectToFieldMapping primaryKeyMapping = new DirectToFieldMapping();
        primaryKeyMapping.setAttributeName("primaryKey");
        primaryKeyMapping.setFieldName("FULFILMENT_DATA_STORE_ELEMENTS.OID");
        descriptor.addMapping(primaryKeyMapping);

        DirectToFieldMapping stringValueMapping = new DirectToFieldMapping();
        stringValueMapping.setAttributeName("stringValue");
        stringValueMapping.setFieldName(
            "FULFILMENT_DATA_STORE_ELEMENTS.STRING_VALUE");
        descriptor.addMapping(stringValueMapping);

        DirectToFieldMapping otherValueMapping = new DirectToFieldMapping();
        // OTHER_VALUE holds Java-serialized bytes, so changing the serialized form of a stored
        // class can make existing rows unreadable.
        otherValueMapping.setConverter(new MyBlobConverter());
        otherValueMapping.setAttributeName("otherValue");
        otherValueMapping.setFieldName(
            "FULFILMENT_DATA_STORE_ELEMENTS.OTHER_VALUE");
        descriptor.addMapping(otherValueMapping);

        // Polymorphic reference: KEY_TYPE holds the indicator string that picks the target class,
        // and KEY_ELEMENT_OID holds that object's primaryKey. A row whose KEY_TYPE has no
        // indicator below cannot be built, so a new key class needs its own indicator.
        VariableOneToOneMapping keyValueMapping = new VariableOneToOneMapping();
        keyValueMapping.setAttributeName("keyValue");
        keyValueMapping.setReferenceClass(SCIKey.class);
        keyValueMapping.useBasicIndirection();
        keyValueMapping.addForeignQueryKeyName(
            "FULFILMENT_DATA_STORE_ELEMENTS.KEY_ELEMENT_OID", "primaryKey");
        keyValueMapping.setTypeFieldName(
            "FULFILMENT_DATA_STORE_ELEMENTS.KEY_TYPE");
        // These indicators ("ENCRYPTED_KEY", "MI_KEY") differ from the ones used for the same
        // classes in REFERENCED_ELEMENT_TYPE ("EncryptedKey", "MIEncryptedKey"). The two columns
        // are not interchangeable.
        keyValueMapping.addClassIndicator(
            EncryptedKey.class,
            "ENCRYPTED_KEY");
        keyValueMapping.addClassIndicator(
            MIEncryptedKey.class,
            "MI_KEY");
        descriptor.addMapping(keyValueMapping);

        VariableOneToOneMapping referenceableValueMapping = new
            VariableOneToOneMapping();
        referenceableValueMapping.setAttributeName("referenceableValue");
        referenceableValueMapping.setReferenceClass(DataStoreElementReferenceable.class);
        referenceableValueMapping.useBasicIndirection();
        // "primaryKey" must resolve as a query key on every class listed below, since the OID is
        // joined through it.
        referenceableValueMapping.addForeignQueryKeyName(
            "FULFILMENT_DATA_STORE_ELEMENTS.REFERENCED_ELEMENT_OID",
            "primaryKey");
        referenceableValueMapping.setTypeFieldName(
            "FULFILMENT_DATA_STORE_ELEMENTS.REFERENCED_ELEMENT_TYPE");
        // Each indicator is the stored type string for its class. Renaming one orphans rows
        // already written with the old value.
        referenceableValueMapping.addClassIndicator(
            ClassifiedSecurityDataSetGroup.class,
            "ClassifiedSecurityDataSetGroup");
        referenceableValueMapping.addClassIndicator(
            SecurityDataSetGroup.class,
            "SecurityDataSetGroup");
        referenceableValueMapping.addClassIndicator(
            SimpleDataStore.class,
            "SimpleDataStore");
        referenceableValueMapping.addClassIndicator(
            PersonalisationDataStore.class,
            "PersonalisationDataStore");
        referenceableValueMapping.addClassIndicator(
            PlatformSpecificDataStore.class,
            "PlatformSpecificDataStore");
        referenceableValueMapping.addClassIndicator(
            EncryptedKey.class,
            "EncryptedKey");
        referenceableValueMapping.addClassIndicator(
            BusinessDataStore.class,
            "BusinessDataStore");
        referenceableValueMapping.addClassIndicator(
            ScriptBusinessDataStores.class,
            "ScriptBusinessDataStores");
        referenceableValueMapping.addClassIndicator(
            FulfilmentDataStore.class,
            "FulfilmentDataStore");
        referenceableValueMapping.addClassIndicator(
            MIEncryptedKey.class,
            "MIEncryptedKey");
        descriptor.addMapping(referenceableValueMapping);

        // Lazy reference through the foreign key on the element row. It is not private-owned, so
        // the SECURE_TRANSPORT_STRINGS row outlives the element.
        OneToOneMapping secureTransportStringMapping = new OneToOneMapping();
        secureTransportStringMapping.setAttributeName("secureTransportString");
        secureTransportStringMapping.setReferenceClass(
            SecureTransportString.class);
        secureTransportStringMapping.useBasicIndirection();
        secureTransportStringMapping.addForeignKeyFieldName(
            "FULFILMENT_DATA_STORE_ELEMENTS.SECURE_TRANSPORT_STRING_OID",
            "SECURE_TRANSPORT_STRINGS.OID");
        descriptor.addMapping(secureTransportStringMapping);

        OneToOneMapping tl_EncodingDataStoreMapping = new OneToOneMapping();
        tl_EncodingDataStoreMapping.setAttributeName("tl_EncodingDataStore");
        tl_EncodingDataStoreMapping.setReferenceClass(
            FulfilmentDataStore.class);
        tl_EncodingDataStoreMapping.useBasicIndirection();
        // Same column as the target foreign key of FulfilmentDataStore.elements; setting this and
        // adding to that map must agree.
        tl_EncodingDataStoreMapping.addForeignKeyFieldName(
            "FULFILMENT_DATA_STORE_ELEMENTS.FULFILMENT_DATA_STORE_OID",
            "FULFILMENT_DATA_STORES.OID");
        descriptor.addMapping(tl_EncodingDataStoreMapping);

        return descriptor;
    }

    public ClassDescriptor buildFullComponentSpecificationDescriptor() {
        ClassDescriptor descriptor = new
            ClassDescriptor();
        descriptor.setJavaClass(FullComponentSpecification.class);
        descriptor.addTableName("FULL_COMPONENT_SPECIFICATIONS");
        descriptor.addPrimaryKeyFieldName("FULL_COMPONENT_SPECIFICATIONS.OID");
        // These parent interfaces let queries and references typed as any of them resolve to
        // FullComponentSpecification.
        descriptor.getInterfacePolicy().addParentInterface(OperationExtension.class);
        descriptor.getInterfacePolicy().addParentInterface(OperationPoint.class);
        descriptor.getInterfacePolicy().addParentInterface(OperationSupplier.class);
        descriptor.getInterfacePolicy().addParentInterface(Versionable.class);
        descriptor.useWeakIdentityMap();
        descriptor.setIdentityMapSize(100);
        descriptor.useRemoteWeakIdentityMap();
        descriptor.setRemoteIdentityMapSize(100);
        descriptor.setSequenceNumberFieldName(
            "FULL_COMPONENT_SPECIFICATIONS.OID");
        descriptor.setSequenceNumberName("FULL_COMPONENT_SPECIFICATIONS_");
        VersionLockingPolicy lockingPolicy = new
            VersionLockingPolicy();
        lockingPolicy.setWriteLockFieldName(
            "FULL_COMPONENT_SPECIFICATIONS.VERSION_LOCK");
        descriptor.setOptimisticLockingPolicy(lockingPolicy);
        descriptor.setAlias("FullComponentSpecification");
        descriptor.getQueryManager().checkCacheForDoesExist();
        // Registered under this exact name; callers fetch the query by that string.
        descriptor.getQueryManager().addQuery(
            "FullComponentSpecification_LocateByOID",
            FullComponentSpecification.createLocateByOIDQuery());

        DirectToFieldMapping cardBrokerNameMapping = new
            DirectToFieldMapping();
        cardBrokerNameMapping.setAttributeName("cardBrokerName");
        cardBrokerNameMapping.setFieldName(
            "FULL_COMPONENT_SPECIFICATIONS.CARD_BROKER_NAME");
        descriptor.addMapping(cardBrokerNameMapping);

        DirectToFieldMapping gpVersionMapping = new DirectToFieldMapping();
        gpVersionMapping.setAttributeName("gpVersion");
        gpVersionMapping.setFieldName(
            "FULL_COMPONENT_SPECIFICATIONS.GP_VERSION");
        descriptor.addMapping(gpVersionMapping);

        DirectToFieldMapping gpIINMapping = new DirectToFieldMapping();
        gpIINMapping.setAttributeName("gpIIN");
        gpIINMapping.setFieldName("FULL_COMPONENT_SPECIFICATIONS.GP_IIN");
        descriptor.addMapping(gpIINMapping);

        DirectToFieldMapping primaryKeyMapping = new DirectToFieldMapping();
        primaryKeyMapping.setAttributeName("primaryKey");
        primaryKeyMapping.setFieldName("FULL_COMPONENT_SPECIFICATIONS.OID");
        descriptor.addMapping(primaryKeyMapping);

        // VersionMark fields live in this table's own row. Each translation maps the aggregate's
        // field name to the column here.
        AggregateObjectMapping mark = new AggregateObjectMapping();
        mark.setAttributeName("mark");
        mark.setReferenceClass(VersionMark.class);
        // A mark is always built on read, even when every translated column is NULL, and writing
        // requires a non-null mark.
        mark.setIsNullAllowed(false);
        mark.addFieldNameTranslation(
            "FULL_COMPONENT_SPECIFICATIONS.NOTES", "NOTES");
        mark.addFieldNameTranslation(
            "FULL_COMPONENT_SPECIFICATIONS.AREA_OID", "AREA_OID");
        mark.addFieldNameTranslation(
            "FULL_COMPONENT_SPECIFICATIONS.STATUS", "STATUS");
        mark.addFieldNameTranslation(
            "FULL_COMPONENT_SPECIFICATIONS.DESCRIPTION", "DESCRIPTION");
        mark.addFieldNameTranslation(
            "FULL_COMPONENT_SPECIFICATIONS.CONFIGURATION_VERSION_OID",
            "CONFIGURATION_VERSION_OID");
        mark.addFieldNameTranslation(
            "FULL_COMPONENT_SPECIFICATIONS.ID", "ID");
        mark.addFieldNameTranslation(
            "FULL_COMPONENT_SPECIFICATIONS.OWNER", "OWNER");
        mark.addFieldNameTranslation(
            "FULL_COMPONENT_SPECIFICATIONS.VERSION", "VERSION");
        mark.addFieldNameTranslation(
            "FULL_COMPONENT_SPECIFICATIONS.NAME", "NAME");
        descriptor.addMapping(mark);

        OneToOneMapping editElementList = new OneToOneMapping();
        editElementList.setAttributeName("editElementList");
        editElementList.setReferenceClass(EditElementList.class);
        // Loaded eagerly with the specification.
        editElementList.dontUseIndirection();
        // Private ownership deletes the edit element list with the specification, and also when it
        // is replaced by another list.
        editElementList.privateOwnedRelationship();
        editElementList.addForeignKeyFieldName(
            "FULL_COMPONENT_SPECIFICATIONS.EDIT_ELEMENT_LIST_OID",
            "EDIT_ELEMENT_LISTS.OID");
        descriptor.addMapping(editElementList);

        OneToOneMapping operationExtensionMapping = new OneToOneMapping();
        operationExtensionMapping.setAttributeName("operationExtension");
        operationExtensionMapping.setReferenceClass(ExtensionProfile.class);
        operationExtensionMapping.useBasicIndirection();
        // The extension profile is private-owned, so removing or replacing it deletes the old
        // EXTENSION_PROFILES row.
        operationExtensionMapping.privateOwnedRelationship();
        operationExtensionMapping.addForeignKeyFieldName(
            "FULL_COMPONENT_SPECIFICATIONS.EXTENSION_PROFILE_OID",
            "EXTENSION_PROFILES.OID");
        descriptor.addMapping(operationExtensionMapping);

        OneToOneMapping platformSpecificDataMapping = new OneToOneMapping();
        platformSpecificDataMapping.setAttributeName("platformSpecificData");
        platformSpecificDataMapping.setReferenceClass(SimpleDataStore.class);
        platformSpecificDataMapping.useBasicIndirection();
        // Private-owned: the data store is deleted along with the specification.
        platformSpecificDataMapping.privateOwnedRelationship();
        platformSpecificDataMapping.addForeignKeyFieldName("FULL_COMPONENT_SPECIFICATIONS.PLATFORM_SPECIFIC_DATA_OID",
            "SIMPLE_DATA_STORES.OID");
        descriptor.addMapping(platformSpecificDataMapping);

        // Platform types are shared and not private-owned, so deleting a specification leaves its
        // PLATFORM_TYPES row in place. Loaded eagerly.
        OneToOneMapping platformTypeMapping = new OneToOneMapping();
        platformTypeMapping.setAttributeName("platformType");
        platformTypeMapping.setReferenceClass(PlatformType.class);
        platformTypeMapping.dontUseIndirection();
        platformTypeMapping.addForeignKeyFieldName(
            "FULL_COMPONENT_SPECIFICATIONS.PLATFORM_TYPE_OID",
            "PLATFORM_TYPES.OID");
        descriptor.addMapping(platformTypeMapping);

        return descriptor;
    }

    /**
     * No locking policy here, so concurrent writes to one row are last-write-wins.
     */
    public ClassDescriptor buildImageDataElementsDescriptor() {
        ClassDescriptor descriptor = new
            ClassDescriptor();
        descriptor.setJavaClass(ImageDataElements.class);
        descriptor.addTableName("IMAGE_DATA_ELEMENTS");
        descriptor.addPrimaryKeyFieldName("IMAGE_DATA_ELEMENTS.OID");
        descriptor.useWeakIdentityMap();
        descriptor.setIdentityMapSize(100);
        descriptor.useRemoteWeakIdentityMap();
        descriptor.setRemoteIdentityMapSize(100);
        descriptor.setSequenceNumberFieldName("IMAGE_DATA_ELEMENTS.OID");
        descriptor.setSequenceNumberName("IMAGE_DATA_ELEMENTS_");
        descriptor.setAlias("ImageDataElements");
        descriptor.getQueryManager().checkCacheForDoesExist();

        DirectToFieldMapping m_dataTypeMapping = new DirectToFieldMapping();
        m_dataTypeMapping.setAttributeName("m_dataType");
        m_dataTypeMapping.setFieldName("IMAGE_DATA_ELEMENTS.DATA_TYPE");
        descriptor.addMapping(m_dataTypeMapping);

        DirectToFieldMapping m_expectedLengthMapping = new
            DirectToFieldMapping();
        m_expectedLengthMapping.setAttributeName("m_expectedLength");
        m_expectedLengthMapping.setFieldName("IMAGE_DATA_ELEMENTS.EXPECTED_LENGTH");
        descriptor.addMapping(m_expectedLengthMapping);

        DirectToFieldMapping m_locationMapping = new DirectToFieldMapping();
        m_locationMapping.setAttributeName("m_location");
        m_locationMapping.setFieldName("IMAGE_DATA_ELEMENTS.LOCATION");
        descriptor.addMapping(m_locationMapping);

        DirectToFieldMapping m_nameMapping = new DirectToFieldMapping();
        m_nameMapping.setAttributeName("m_name");
        m_nameMapping.setFieldName("IMAGE_DATA_ELEMENTS.NAME");
        descriptor.addMapping(m_nameMapping);

        DirectToFieldMapping m_orderingindexMapping = new DirectToFieldMapping();
        m_orderingindexMapping.setAttributeName("m_orderingindex");
        m_orderingindexMapping.setFieldName(
            "IMAGE_DATA_ELEMENTS.ORDERING_INDEX");
        descriptor.addMapping(m_orderingindexMapping);

        DirectToFieldMapping newTypeMapping = new DirectToFieldMapping();
        newTypeMapping.setAttributeName("newType");
        newTypeMapping.setFieldName("IMAGE_DATA_ELEMENTS.TYPE");
        descriptor.addMapping(newTypeMapping);

        DirectToFieldMapping primaryKeyMapping = new DirectToFieldMapping();
        primaryKeyMapping.setAttributeName("primaryKey");
        primaryKeyMapping.setFieldName("IMAGE_DATA_ELEMENTS.OID");
        descriptor.addMapping(primaryKeyMapping);

        // No indirection: reading an image data element always loads its ApplicationImage as well.
        OneToOneMapping tl_ApplicationImageMapping = new OneToOneMapping();
        tl_ApplicationImageMapping.setAttributeName("tl_ApplicationImage");
        tl_ApplicationImageMapping.setReferenceClass(ApplicationImage.class);
        tl_ApplicationImageMapping.dontUseIndirection();
        tl_ApplicationImageMapping.addForeignKeyFieldName(
            "IMAGE_DATA_ELEMENTS.APPLICATION_IMAGE_OID",
            "APPLICATION_IMAGES.OID");
        descriptor.addMapping(tl_ApplicationImageMapping);

        return descriptor;
    }
}
