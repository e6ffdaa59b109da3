package com.evvalio.stdpma.databaseproject;

import com.evvalio.pma.application.Application;
import com.evvalio.pma.datasource.SourcedFunction;
import com.evvalio.pma.datastorage.BusinessDataStore;
import com.evvalio.pma.datastorage.FulfilmentDataStore;
import com.evvalio.pma.datastorage.PersonalisationDataStore;
import com.evvalio.pma.datastorage.PlatformSpecificDataStore;
import com.evvalio.pma.datastorage.PlatformSpecificDataStoreElement;
import com.evvalio.pma.datastorage.ScriptBusinessCommandDataStoreElement;
import com.evvalio.pma.datastorage.ScriptBusinessDataStores;
import com.evvalio.pma.datastorage.SimpleDataStore;
import com.evvalio.pma.platform.PlatformType;
import com.evvalio.pma.product.PMAProductPart;
import com.evvalio.pma.security.ClassifiedSecurityDataSetGroup;
import com.evvalio.pma.security.SecurityDataSetGroup;
import com.evvalio.securecrypto.generickeyvalue.SCIKey;
import com.evvalio.standardinfrastructure.datastorage.DataStoreElementReferenceable;
import com.evvalio.standardinfrastructure.security.EncryptedKey;
import com.evvalio.standardinfrastructure.security.MIEncryptedKey;
import com.evvalio.standardinfrastructure.security.SecureTransportString;
import java.util.ArrayList;
import java.util.HashMap;

import org.eclipse.persistence.descriptors.ClassDescriptor;
import org.eclipse.persistence.exceptions.DescriptorException;
import org.eclipse.persistence.mappings.DatabaseMapping;
import org.eclipse.persistence.mappings.DirectToFieldMapping;
import org.eclipse.persistence.mappings.ManyToManyMapping;
import org.eclipse.persistence.mappings.OneToManyMapping;
import org.eclipse.persistence.mappings.OneToOneMapping;
import org.eclipse.persistence.mappings.VariableOneToOneMapping;
import org.eclipse.persistence.mappings.converters.SerializedObjectConverter;
import org.eclipse.persistence.sessions.Session;

/**
 * Builds the persistence descriptors that map several data store and
 * platform entities to their database tables and relations.
 */
public class toplinkproject extends org.eclipse.persistence.sessions.Project {
	/**
	 * Stores an attribute as a serialized Java object in a single column. A null attribute is
	 * written as a null column, and a null column reads back as null, instead of either being
	 * handed to the serializer.
	 */
	public class MyBlobConverter extends SerializedObjectConverter {

		public MyBlobConverter() {
			super();
		}

		public MyBlobConverter(DatabaseMapping theMapping) {
			super(theMapping);
		}

		// null database values pass through unconverted
		@Override
		public Object convertDataValueToObjectValue(Object dataValue,
				Session session) throws DescriptorException {
			if (dataValue == null) {
				return null;
			}
			return super.convertDataValueToObjectValue(dataValue, session);
		}

		// null attribute values pass through unconverted
		@Override
		public Object convertObjectValueToDataValue(Object objectValue,
				Session session) {
			if (objectValue == null) {
				return null;
			}
			return super.convertObjectValueToDataValue(objectValue, session);
		}
	}

	/**
	 * Maps one element of a command data store. A value may be held as a date, integer, string,
	 * serialized object, key, referenceable object or secure transport string.
	 */
	public ClassDescriptor buildScriptBusinessCommandDataStoreItemElementDescriptor() {
		org.eclipse.persistence.descriptors.ClassDescriptor descriptor = new org.eclipse.persistence.descriptors.ClassDescriptor();
		descriptor
				.setJavaClass(com.evvalio.pma.datastorage.ScriptBusinessCommandDataStoreItemElement.class);

		descriptor.addTableName("COMMAND_DATASTORE_ELEMENTS");
		descriptor.addPrimaryKeyFieldName("COMMAND_DATASTORE_ELEMENTS.OID");

		// Weak identity maps let cached objects be collected once nothing else references them.
		// The size of 100 is only an initial capacity, not a cap.
		descriptor.useWeakIdentityMap();
		descriptor.setIdentityMapSize(100);
		descriptor.useRemoteWeakIdentityMap();
		descriptor.setRemoteIdentityMapSize(100);
		descriptor.setSequenceNumberFieldName("COMMAND_DATASTORE_ELEMENTS.OID");
		descriptor.setSequenceNumberName("COMMAND_DATASTORE_ELEMENTS_");
		descriptor.setAlias("ScriptBusinessCommandDataStoreItemElements");
		// Existence checks are answered from the identity map, not the database. A row deleted
		// elsewhere while its object is still cached is treated as existing, which affects whether
		// a write becomes an insert or an update.
		descriptor.getQueryManager().checkCacheForDoesExist();

		// Property mappings.
		// primaryKey
		DirectToFieldMapping primaryKeyMapping = new DirectToFieldMapping();

		primaryKeyMapping.setAttributeName("primaryKey");

		primaryKeyMapping.setFieldName("COMMAND_DATASTORE_ELEMENTS.OID");
		descriptor.addMapping(primaryKeyMapping);

		// dateValue
		DirectToFieldMapping dateValueMapping = new DirectToFieldMapping();

		dateValueMapping.setAttributeName("dateValue");

		dateValueMapping.setFieldName("COMMAND_DATASTORE_ELEMENTS.DATE_VALUE");
		descriptor.addMapping(dateValueMapping);

		// encoding
		DirectToFieldMapping encodingMapping = new DirectToFieldMapping();

		encodingMapping.setAttributeName("encoding");

		encodingMapping.setFieldName("COMMAND_DATASTORE_ELEMENTS.ENCODING");
		descriptor.addMapping(encodingMapping);

		// integerValue
		DirectToFieldMapping integerValueMapping = new DirectToFieldMapping();

		integerValueMapping.setAttributeName("integerValue");

		integerValueMapping
				.setFieldName("COMMAND_DATASTORE_ELEMENTS.INTEGER_VALUE");
		descriptor.addMapping(integerValueMapping);

		// name
		DirectToFieldMapping nameMapping = new DirectToFieldMapping();

		nameMapping.setAttributeName("name");

		nameMapping.setFieldName("COMMAND_DATASTORE_ELEMENTS.NAME");
		descriptor.addMapping(nameMapping);

		// stringValue
		DirectToFieldMapping stringValueMapping = new DirectToFieldMapping();

		stringValueMapping.setAttributeName("stringValue");

		stringValueMapping
				.setFieldName("COMMAND_DATASTORE_ELEMENTS.STRING_VALUE");
		descriptor.addMapping(stringValueMapping);

		// tag
		DirectToFieldMapping tagMapping = new DirectToFieldMapping();

		tagMapping.setAttributeName("tag");

		tagMapping.setFieldName("COMMAND_DATASTORE_ELEMENTS.TAG");
		descriptor.addMapping(tagMapping);

		// otherValue
		DirectToFieldMapping otherValueMapping = new DirectToFieldMapping();
		// otherValue is written as serialized bytes, so changing the class of the stored object
		// can stop existing rows from deserializing.
		otherValueMapping.setConverter(new MyBlobConverter());
		otherValueMapping.setAttributeName("otherValue");

		otherValueMapping
				.setFieldName("COMMAND_DATASTORE_ELEMENTS.OTHER_VALUE");
		descriptor.addMapping(otherValueMapping);

		// keyValue
		VariableOneToOneMapping keyValueMapping = new VariableOneToOneMapping();

		keyValueMapping.setAttributeName("keyValue");
		keyValueMapping.setReferenceClass(SCIKey.class);
		// With basic indirection the attribute must be a value holder, and the target is read on
		// first access, not with the element.
		keyValueMapping.useBasicIndirection();
		// The key column holds the target's "primaryKey" query key, so every class listed below
		// must define that query key.
		keyValueMapping.addForeignQueryKeyName(
				"COMMAND_DATASTORE_ELEMENTS.KEY_ELEMENT_OID", "primaryKey");

		// KEY_TYPE holds the indicator strings given here, and existing rows depend on them.
		// Renaming an indicator stops those rows from resolving to a class.
		keyValueMapping.setTypeFieldName("COMMAND_DATASTORE_ELEMENTS.KEY_TYPE");
		keyValueMapping.addClassIndicator(EncryptedKey.class, "ENCRYPTED_KEY");
		keyValueMapping.addClassIndicator(MIEncryptedKey.class, "MI_KEY");
		descriptor.addMapping(keyValueMapping);

		// referenceableValue
		VariableOneToOneMapping referenceableValueMapping = new VariableOneToOneMapping();

		// A polymorphic reference. REFERENCED_ELEMENT_TYPE chooses the target class and
		// REFERENCED_ELEMENT_OID its key. These indicators use different spellings from the
		// KEY_TYPE ones, for example "EncryptedKey" here versus "ENCRYPTED_KEY" there, so the two
		// columns cannot share values.
		referenceableValueMapping.setAttributeName("referenceableValue");
		referenceableValueMapping
				.setReferenceClass(DataStoreElementReferenceable.class);
		referenceableValueMapping.useBasicIndirection();
		referenceableValueMapping
				.addForeignQueryKeyName(
						"COMMAND_DATASTORE_ELEMENTS.REFERENCED_ELEMENT_OID",
						"primaryKey");

		referenceableValueMapping
				.setTypeFieldName("COMMAND_DATASTORE_ELEMENTS.REFERENCED_ELEMENT_TYPE");
		// Each class listed must be mapped with DataStoreElementReferenceable as a parent
		// interface, as PlatformSpecificDataStore is below.
		referenceableValueMapping.addClassIndicator(
				ClassifiedSecurityDataSetGroup.class,
				"ClassifiedSecurityDataSetGroup");
		referenceableValueMapping.addClassIndicator(SecurityDataSetGroup.class,
				"SecurityDataSetGroup");
		referenceableValueMapping.addClassIndicator(SimpleDataStore.class,
				"SimpleDataStore");
		referenceableValueMapping.addClassIndicator(
				PersonalisationDataStore.class, "PersonalisationDataStore");
		referenceableValueMapping.addClassIndicator(
				PlatformSpecificDataStore.class, "PlatformSpecificDataStore");
		referenceableValueMapping.addClassIndicator(EncryptedKey.class,
				"EncryptedKey");
		referenceableValueMapping.addClassIndicator(BusinessDataStore.class,
				"BusinessDataStore");
		referenceableValueMapping.addClassIndicator(
				ScriptBusinessDataStores.class, "ScriptBusinessDataStores");
		referenceableValueMapping.addClassIndicator(
				FulfilmentDataStore.class, "FulfilmentDataStore");
		referenceableValueMapping.addClassIndicator(
				MIEncryptedKey.class, "MIEncryptedKey");
		descriptor.addMapping(referenceableValueMapping);

		// secureTransportString
		OneToOneMapping secureTransportStringMapping = new OneToOneMapping();

		secureTransportStringMapping.setAttributeName("secureTransportString");
		secureTransportStringMapping
				.setReferenceClass(SecureTransportString.class);
		secureTransportStringMapping.useBasicIndirection();
		secureTransportStringMapping
				.addForeignKeyFieldName(
						"COMMAND_DATASTORE_ELEMENTS.SECURE_TRANSPORT_STRING_OID",
						"SECURE_TRANSPORT_STRINGS.OID");
		descriptor.addMapping(secureTransportStringMapping);

		// tl_encodingDataStoreElement
		OneToOneMapping tl_EncodingDataStoreMapping = new OneToOneMapping();

		tl_EncodingDataStoreMapping
				.setAttributeName("tl_encodingDataStoreElement");
		tl_EncodingDataStoreMapping
				.setReferenceClass(ScriptBusinessCommandDataStoreElement.class);
		// Loaded eagerly together with the element, so the attribute is a plain reference rather
		// than a value holder.
		tl_EncodingDataStoreMapping.dontUseIndirection();
		tl_EncodingDataStoreMapping
				.addForeignKeyFieldName(
						"COMMAND_DATASTORE_ELEMENTS.COMMAND_DATA_STORE_OID",
						"COMMAND_DATA_STORES.OID");
		descriptor.addMapping(tl_EncodingDataStoreMapping);

		return descriptor;
	}

	/**
	 * Maps a product part that depends on a platform, together with its applications and the
	 * sourced functions involved when a platform is added or removed.
	 */
	public ClassDescriptor buildPlatformDependentPartDescriptor() {
		org.eclipse.persistence.descriptors.ClassDescriptor descriptor = new org.eclipse.persistence.descriptors.ClassDescriptor();
		descriptor
				.setJavaClass(com.evvalio.pma.product.PlatformDependentPart.class);

		descriptor.addTableName("PLATFORM_DEPENDENT_PARTS");
		descriptor.addPrimaryKeyFieldName("PLATFORM_DEPENDENT_PARTS.OID");

		descriptor.useWeakIdentityMap();
		descriptor.setIdentityMapSize(100);
		descriptor.useRemoteWeakIdentityMap();
		descriptor.setRemoteIdentityMapSize(100);
		descriptor
				.setSequenceNumberFieldName("PLATFORM_DEPENDENT_PARTS.OID");
		descriptor
				.setSequenceNumberName("PLATFORM_DEPENDENT_PARTS_");
		descriptor.setAlias("PlatformDependentPart");
		descriptor.getQueryManager().checkCacheForDoesExist();

		// Property mappings.
		// primaryKey
		DirectToFieldMapping primaryKeyMapping = new DirectToFieldMapping();

		primaryKeyMapping.setAttributeName("primaryKey");

		primaryKeyMapping
				.setFieldName("PLATFORM_DEPENDENT_PARTS.OID");
		descriptor.addMapping(primaryKeyMapping);

		// technicalGroupId
		DirectToFieldMapping technicalGroupIdMapping = new DirectToFieldMapping();

		technicalGroupIdMapping.setAttributeName("technicalGroupId");

		technicalGroupIdMapping
				.setFieldName("PLATFORM_DEPENDENT_PARTS.TECHNICAL_GROUP_ID");
		descriptor.addMapping(technicalGroupIdMapping);

		// platform
		OneToOneMapping platformMapping = new OneToOneMapping();

		platformMapping.setAttributeName("platform");
		platformMapping.setReferenceClass(PlatformType.class);
		// platform and platformAddedFor both point at PLATFORM_TYPES but through separate columns,
		// so they can name different platform types. Both are read eagerly.
		platformMapping.dontUseIndirection();
		platformMapping
				.addForeignKeyFieldName(
						"PLATFORM_DEPENDENT_PARTS.PLATFORM_TYPE_OID",
						"PLATFORM_TYPES.OID");
		descriptor.addMapping(platformMapping);

		// platformAddedFor
		OneToOneMapping platformAddedForMapping = new OneToOneMapping();

		platformAddedForMapping.setAttributeName("platformAddedFor");
		platformAddedForMapping.setReferenceClass(PlatformType.class);
		platformAddedForMapping.dontUseIndirection();
		platformAddedForMapping
				.addForeignKeyFieldName(
						"PLATFORM_DEPENDENT_PARTS.PLATFORM_TYPE_ADDING_OID",
						"PLATFORM_TYPES.OID");
		descriptor.addMapping(platformAddedForMapping);

		// tl_pmaProductPart
		OneToOneMapping tl_pmaProductPartMapping = new OneToOneMapping();

		tl_pmaProductPartMapping.setAttributeName("tl_pmaProductPart");
		tl_pmaProductPartMapping.setReferenceClass(PMAProductPart.class);
		tl_pmaProductPartMapping.dontUseIndirection();
		tl_pmaProductPartMapping.addForeignKeyFieldName(
				"PLATFORM_DEPENDENT_PARTS.PMAPRODUCT_PART_OID",
				"PMAPRODUCT_PARTS.OID");
		descriptor.addMapping(tl_pmaProductPartMapping);

		// applications
		ManyToManyMapping applicationsMapping = new ManyToManyMapping();

		applicationsMapping.setAttributeName("applications");
		applicationsMapping.setReferenceClass(Application.class);
		applicationsMapping.dontUseIndirection();
		// Applications are read eagerly into an ArrayList. Each entry is one row of
		// PLATFORM_DEPENDENT_PART_APPS.
		applicationsMapping.useCollectionClass(ArrayList.class);
		applicationsMapping
				.setRelationTableName("PLATFORM_DEPENDENT_PART_APPS");
		applicationsMapping.addSourceRelationKeyFieldName(
				"PLATFORM_DEPENDENT_PART_APPS.PLATFORM_DEPENDENT_PART_OID",
				"PLATFORM_DEPENDENT_PARTS.OID");
		applicationsMapping.addTargetRelationKeyFieldName(
				"PLATFORM_DEPENDENT_PART_APPS.APPLICATION_OID",
				"APPLICATIONS.OID");
		descriptor.addMapping(applicationsMapping);

		// newPlatformAddingSourcedFunctions
		ManyToManyMapping newPlatformAddingSourcedFunctionsMapping = new ManyToManyMapping();

		newPlatformAddingSourcedFunctionsMapping
				.setAttributeName("newPlatformAddingSourcedFunctions");
		newPlatformAddingSourcedFunctionsMapping
				.setReferenceClass(SourcedFunction.class);
		// These two sourced-function collections use separate relation tables and are read lazily,
		// so their attributes must be value holders.
		newPlatformAddingSourcedFunctionsMapping.useBasicIndirection();
		newPlatformAddingSourcedFunctionsMapping
				.setRelationTableName("PLATFORM_ADDING_SOURCED_FNS");
		newPlatformAddingSourcedFunctionsMapping
				.addSourceRelationKeyFieldName(
						"PLATFORM_ADDING_SOURCED_FNS.PLATFORM_DEPENDENT_PART_OID",
						"PLATFORM_DEPENDENT_PARTS.OID");
		newPlatformAddingSourcedFunctionsMapping
				.addTargetRelationKeyFieldName(
						"PLATFORM_ADDING_SOURCED_FNS.SOURCED_FUNCTION_OID",
						"SOURCED_FUNCTIONS.OID");
		descriptor.addMapping(newPlatformAddingSourcedFunctionsMapping);

		// newPlatformDeletingSourcedFunctions
		ManyToManyMapping newPlatformDeletingSourcedFunctionsMapping = new ManyToManyMapping();

		newPlatformDeletingSourcedFunctionsMapping
				.setAttributeName("newPlatformDeletingSourcedFunctions");
		newPlatformDeletingSourcedFunctionsMapping
				.setReferenceClass(SourcedFunction.class);
		newPlatformDeletingSourcedFunctionsMapping.useBasicIndirection();
		newPlatformDeletingSourcedFunctionsMapping
				.setRelationTableName("PLATFORM_DELETING_SOURCED_FNS");
		newPlatformDeletingSourcedFunctionsMapping
				.addSourceRelationKeyFieldName(
						"PLATFORM_DELETING_SOURCED_FNS.PLATFORM_DEPENDENT_PART_OID",
						"PLATFORM_DEPENDENT_PARTS.OID");
		newPlatformDeletingSourcedFunctionsMapping
				.addTargetRelationKeyFieldName(
						"PLATFORM_DELETING_SOURCED_FNS.SOURCED_FUNCTION_OID",
						"SOURCED_FUNCTIONS.OID");
		descriptor.addMapping(newPlatformDeletingSourcedFunctionsMapping);

		return descriptor;
	}

	/**
	 * Maps a platform-specific data store, which owns its elements by name and is protected by
	 * optimistic locking.
	 */
	public ClassDescriptor buildPlatformSpecificDataStoreDescriptor() {
		org.eclipse.persistence.descriptors.ClassDescriptor descriptor = new org.eclipse.persistence.descriptors.ClassDescriptor();
		descriptor
				.setJavaClass(com.evvalio.pma.datastorage.PlatformSpecificDataStore.class);

		descriptor.addTableName("PLATFORM_DATA_STORES");
		descriptor.addPrimaryKeyFieldName("PLATFORM_DATA_STORES.OID");

		// Declares the store as a DataStoreElementReferenceable so that a command element's
		// referenceableValue can point at it.
		descriptor.getInterfacePolicy().addParentInterface(DataStoreElementReferenceable.class);
		descriptor.useWeakIdentityMap();
		descriptor.setIdentityMapSize(100);
		descriptor.useRemoteWeakIdentityMap();
		descriptor.setRemoteIdentityMapSize(100);
		descriptor.setSequenceNumberFieldName("PLATFORM_DATA_STORES.OID");
		descriptor.setSequenceNumberName("PLATFORM_DATA_STORES_");
		// Each write increments VERSION_LOCK. An update made with an outdated version fails rather
		// than overwriting another session's change.
		org.eclipse.persistence.descriptors.VersionLockingPolicy lockingPolicy = new org.eclipse.persistence.descriptors.VersionLockingPolicy();
		lockingPolicy.setWriteLockFieldName("PLATFORM_DATA_STORES.VERSION_LOCK");
		descriptor.setOptimisticLockingPolicy(lockingPolicy);
		descriptor.setAlias("PlatformSpecificDataStore");
		descriptor.getQueryManager().checkCacheForDoesExist();

		// Property mappings.
		// primaryKey
		DirectToFieldMapping primaryKeyMapping = new DirectToFieldMapping();

		primaryKeyMapping.setAttributeName("primaryKey");

		primaryKeyMapping
				.setFieldName("PLATFORM_DATA_STORES.OID");
		descriptor.addMapping(primaryKeyMapping);

		// elements
		OneToManyMapping elementsMapping = new OneToManyMapping();

		elementsMapping.setAttributeName("elements");
		elementsMapping.setReferenceClass(PlatformSpecificDataStoreElement.class);
		elementsMapping.useBasicIndirection();
		// Elements are private to the store. An element removed from the map is deleted, and
		// deleting the store deletes all its elements.
		elementsMapping.privateOwnedRelationship();
		// The map is keyed by each element's getName(). Two elements with the same name keep only
		// one entry in the map.
		elementsMapping.useMapClass(HashMap.class, "getName");

		// The foreign key sits on the element table, so each element row records its owning store.
		elementsMapping.addTargetForeignKeyFieldName(
				"PLATFORM_DATA_STORE_ELEMENTS.PLATFORM_DATA_STORE_OID",
						"PLATFORM_DATA_STORES.OID");
		descriptor.addMapping(elementsMapping);

		return descriptor;
	}
}
