package com.evvalio.stdpma.databaseproject;

import com.evvalio.pma.datastorage.BusinessDataStore;
import com.evvalio.pma.datastorage.FulfilmentDataStore;
import com.evvalio.pma.datastorage.PersonalisationDataStore;
import com.evvalio.pma.datastorage.PersonalisationDataStoreElement;
import com.evvalio.pma.datastorage.PlatformSpecificDataStore;
import com.evvalio.pma.datastorage.ScriptBusinessCommandDataStoreElement;
import com.evvalio.pma.datastorage.ScriptBusinessCommandDataStoreItemElement;
import com.evvalio.pma.datastorage.ScriptBusinessDataStores;
import com.evvalio.pma.datastorage.SimpleDataStore;
import com.evvalio.pma.security.ClassifiedSecurityDataSetGroup;
import com.evvalio.pma.security.SecurityDataSetGroup;
import com.evvalio.securecrypto.generickeyvalue.SCIKey;
import com.evvalio.standardinfrastructure.datastorage.DataStoreElementReferenceable;
import com.evvalio.standardinfrastructure.security.EncryptedKey;
import com.evvalio.standardinfrastructure.security.MIEncryptedKey;
import com.evvalio.standardinfrastructure.security.SecureTransportString;
import java.util.HashMap;

import org.eclipse.persistence.descriptors.ClassDescriptor;
import org.eclipse.persistence.descriptors.VersionLockingPolicy;
import org.eclipse.persistence.exceptions.DescriptorException;
import org.eclipse.persistence.mappings.DatabaseMapping;
import org.eclipse.persistence.mappings.DirectToFieldMapping;
import org.eclipse.persistence.mappings.OneToManyMapping;
import org.eclipse.persistence.mappings.OneToOneMapping;
import org.eclipse.persistence.mappings.VariableOneToOneMapping;
import org.eclipse.persistence.mappings.converters.SerializedObjectConverter;
import org.eclipse.persistence.sessions.Project;
import org.eclipse.persistence.sessions.Session;

public class toplinkproject extends Project {

	/*
	 * Serialized object converter that passes null values through without
	 * converting them.
	 */
	public class MyBlobConverter extends SerializedObjectConverter {

		public MyBlobConverter() {
			super();
		}

		public MyBlobConverter(DatabaseMapping m) {
			super(m);
		}

		@Override
		public Object convertDataValueToObjectValue(Object dataValue, Session session)
				throws DescriptorException {
			// Null returns before the serializer is reached, so an empty OTHER_VALUE column reads
			// back as a null attribute.
			if (dataValue == null) {
				return null;
			}
			return super.convertDataValueToObjectValue(dataValue, session);
		}

		@Override
		public Object convertObjectValueToDataValue(Object objectValue, Session session) {
			if (objectValue == null) {
				return null;
			}
			return super.convertObjectValueToDataValue(objectValue, session);
		}

	}

	/**
	 * Maps PersonalisationDataStoreElement to PERSONAL_DATA_STORE_ELEMENTS. Unlike the two script
	 * descriptors, it sets no optimistic locking policy, so concurrent updates to one row are not
	 * detected.
	 */
	public ClassDescriptor buildPersonalisationDataStoreElementDescriptor() {
		ClassDescriptor descriptor = new ClassDescriptor();
		descriptor.setJavaClass(PersonalisationDataStoreElement.class);
		descriptor.addTableName("PERSONAL_DATA_STORE_ELEMENTS");
		descriptor.addPrimaryKeyFieldName("PERSONAL_DATA_STORE_ELEMENTS.OID");
		// A weak identity map keeps cached objects only while the application still references
		// them; 100 is the initial size, not a cap.
		descriptor.useWeakIdentityMap();
		descriptor.setIdentityMapSize(100);
		descriptor.useRemoteWeakIdentityMap();
		descriptor.setRemoteIdentityMapSize(100);
		// OID is both the sequenced field and the column of the primaryKey attribute, so the
		// number assigned on insert is what primaryKey reads back.
		descriptor.setSequenceNumberFieldName("PERSONAL_DATA_STORE_ELEMENTS.OID");
		descriptor.setSequenceNumberName("PERSONAL_DATA_STORE_ELEMENTS_");
		descriptor.setAlias("PersonalisationDataStoreElement");
		// Existence checks consult only the cache: an object found there counts as existing and
		// one not found counts as new, with no database query.
		descriptor.getQueryManager().checkCacheForDoesExist();

		{
			DirectToFieldMapping mapping = new DirectToFieldMapping();
			mapping.setAttributeName("dateValue");
			mapping.setFieldName("PERSONAL_DATA_STORE_ELEMENTS.DATE_VALUE");
			descriptor.addMapping(mapping);
		}
		{
			DirectToFieldMapping mapping = new DirectToFieldMapping();
			mapping.setAttributeName("encoding");
			mapping.setFieldName("PERSONAL_DATA_STORE_ELEMENTS.ENCODING");
			descriptor.addMapping(mapping);
		}
		{
			DirectToFieldMapping mapping = new DirectToFieldMapping();
			mapping.setAttributeName("integerValue");
			mapping.setFieldName("PERSONAL_DATA_STORE_ELEMENTS.INTEGER_VALUE");
			descriptor.addMapping(mapping);
		}
		{
			DirectToFieldMapping mapping = new DirectToFieldMapping();
			mapping.setAttributeName("name");
			mapping.setFieldName("PERSONAL_DATA_STORE_ELEMENTS.NAME");
			descriptor.addMapping(mapping);
		}
		{
			DirectToFieldMapping mapping = new DirectToFieldMapping();
			mapping.setAttributeName("primaryKey");
			mapping.setFieldName("PERSONAL_DATA_STORE_ELEMENTS.OID");
			descriptor.addMapping(mapping);
		}
		{
			DirectToFieldMapping mapping = new DirectToFieldMapping();
			mapping.setAttributeName("stringValue");
			mapping.setFieldName("PERSONAL_DATA_STORE_ELEMENTS.STRING_VALUE");
			descriptor.addMapping(mapping);
		}
		{
			DirectToFieldMapping mapping = new DirectToFieldMapping();
			mapping.setConverter(new MyBlobConverter());
			mapping.setAttributeName("otherValue");
			mapping.setFieldName("PERSONAL_DATA_STORE_ELEMENTS.OTHER_VALUE");
			descriptor.addMapping(mapping);
		}
		{
			// KEY_TYPE holds the indicator string that selects the target class; a stored value
			// not listed here maps to no class, and renaming an indicator strands existing rows.
			VariableOneToOneMapping mapping = new VariableOneToOneMapping();
			mapping.setAttributeName("keyValue");
			mapping.setReferenceClass(SCIKey.class);
			mapping.useBasicIndirection();
			// The foreign key is matched against each target's "primaryKey" query key, so every
			// indicated class must define one.
			mapping.addForeignQueryKeyName("PERSONAL_DATA_STORE_ELEMENTS.KEY_ELEMENT_OID",
					"primaryKey");
			mapping.setTypeFieldName("PERSONAL_DATA_STORE_ELEMENTS.KEY_TYPE");
			mapping.addClassIndicator(EncryptedKey.class, "ENCRYPTED_KEY");
			mapping.addClassIndicator(MIEncryptedKey.class, "MI_KEY");
			descriptor.addMapping(mapping);
		}
		{
			// REFERENCED_ELEMENT_TYPE uses class simple names as indicators, a different
			// vocabulary from the ENCRYPTED_KEY and MI_KEY values in KEY_TYPE, even for the same
			// two key classes.
			VariableOneToOneMapping mapping = new VariableOneToOneMapping();
			mapping.setAttributeName("referenceableValue");
			mapping.setReferenceClass(DataStoreElementReferenceable.class);
			mapping.useBasicIndirection();
			mapping.addForeignQueryKeyName(
					"PERSONAL_DATA_STORE_ELEMENTS.REFERENCED_ELEMENT_OID", "primaryKey");
			mapping.setTypeFieldName("PERSONAL_DATA_STORE_ELEMENTS.REFERENCED_ELEMENT_TYPE");
			mapping.addClassIndicator(ClassifiedSecurityDataSetGroup.class,
					"ClassifiedSecurityDataSetGroup");
			mapping.addClassIndicator(SecurityDataSetGroup.class, "SecurityDataSetGroup");
			mapping.addClassIndicator(SimpleDataStore.class, "SimpleDataStore");
			mapping.addClassIndicator(PersonalisationDataStore.class, "PersonalisationDataStore");
			mapping.addClassIndicator(PlatformSpecificDataStore.class, "PlatformSpecificDataStore");
			mapping.addClassIndicator(EncryptedKey.class, "EncryptedKey");
			mapping.addClassIndicator(BusinessDataStore.class, "BusinessDataStore");
			mapping.addClassIndicator(ScriptBusinessDataStores.class, "ScriptBusinessDataStores");
			mapping.addClassIndicator(FulfilmentDataStore.class, "FulfilmentDataStore");
			mapping.addClassIndicator(MIEncryptedKey.class, "MIEncryptedKey");
			descriptor.addMapping(mapping);
		}
		{
			OneToOneMapping mapping = new OneToOneMapping();
			mapping.setAttributeName("secureTransportString");
			mapping.setReferenceClass(SecureTransportString.class);
			// With basic indirection the attribute holds a value holder, and the target row is
			// read on first access.
			mapping.useBasicIndirection();
			mapping.addForeignKeyFieldName(
					"PERSONAL_DATA_STORE_ELEMENTS.SECURE_TRANSPORT_STRING_OID",
					"SECURE_TRANSPORT_STRINGS.OID");
			descriptor.addMapping(mapping);
		}
		{
			// PERSONAL_DATA_STORE_OID is the back link to the owning PersonalisationDataStore.
			OneToOneMapping mapping = new OneToOneMapping();
			mapping.setAttributeName("tl_EncodingDataStore");
			mapping.setReferenceClass(PersonalisationDataStore.class);
			mapping.useBasicIndirection();
			mapping.addForeignKeyFieldName(
					"PERSONAL_DATA_STORE_ELEMENTS.PERSONAL_DATA_STORE_OID",
					"PERSONAL_DATA_STORES.OID");
			descriptor.addMapping(mapping);
		}

		return descriptor;
	}

	// ///////////////////////////////////////////////////////
	// ////// ScriptBusinessDataStore
	// //////////////////////////////////////////////////
	// ///////////////////////////////////////////////////////
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public ClassDescriptor buildScriptBusinessDataStoreDescriptor() {
		ClassDescriptor descriptor = new ClassDescriptor();
		descriptor.setJavaClass(ScriptBusinessDataStores.class);
		descriptor.addTableName("SCRIPT_BUSINESS_DATA_STORES");
		descriptor.addPrimaryKeyFieldName("SCRIPT_BUSINESS_DATA_STORES.OID");
		// Registers the class as a DataStoreElementReferenceable so it can be the target of the
		// referenceableValue mappings, which list it under the "ScriptBusinessDataStores"
		// indicator.
		descriptor.getInterfacePolicy().addParentInterface(DataStoreElementReferenceable.class);
		descriptor.useWeakIdentityMap();
		descriptor.setIdentityMapSize(100);
		descriptor.useRemoteWeakIdentityMap();
		descriptor.setRemoteIdentityMapSize(100);
		descriptor.setSequenceNumberFieldName("SCRIPT_BUSINESS_DATA_STORES.OID");
		descriptor.setSequenceNumberName("SCRIPT_BUSINESS_DATA_STORES_");

		/* Version locking policy */
		VersionLockingPolicy policy = new VersionLockingPolicy();
		// Each update writes and checks VERSION_LOCK; an update made against a stale version fails
		// with an optimistic lock exception instead of overwriting.
		policy.setWriteLockFieldName("SCRIPT_BUSINESS_DATA_STORES.VERSION_LOCK");
		descriptor.setOptimisticLockingPolicy(policy);

		descriptor.setAlias("ScriptBusinessDataStores");
		descriptor.getQueryManager().checkCacheForDoesExist();

		// Mapping for primary key
		{
			DirectToFieldMapping mapping = new DirectToFieldMapping();
			mapping.setAttributeName("primaryKey");
			mapping.setFieldName("SCRIPT_BUSINESS_DATA_STORES.OID");
			descriptor.addMapping(mapping);
		}
		{
			DirectToFieldMapping mapping = new DirectToFieldMapping();
			mapping.setAttributeName("businessFunctionId");
			mapping.setFieldName("SCRIPT_BUSINESS_DATA_STORES.BUSINESS_FUNCTION_ID");
			descriptor.addMapping(mapping);
		}

		{
			OneToManyMapping mapping = new OneToManyMapping();
			mapping.setAttributeName("elements");
			mapping.setReferenceClass(ScriptBusinessCommandDataStoreElement.class);
			mapping.useBasicIndirection();
			// Elements are keyed by their getName() result; two children with one name under the
			// same parent leave only one entry in the map, though both rows remain.
			mapping.useMapClass(HashMap.class, "getName");
			// The join column lives on the child table and is the same column the child's
			// tl_EncodingDataStore mapping writes, so both sides must name the same parent.
			mapping.addTargetForeignKeyFieldName(
					"COMMAND_DATA_STORES.SCRIPT_BUSINESS_DATA_STORE_OID",
					"SCRIPT_BUSINESS_DATA_STORES.OID");
			descriptor.addMapping(mapping);
		}

		return descriptor;
	}

	// ///////////////////////////////////////////////////////
	// ////// ScriptBusinessCommandDataStoreElement
	// //////
	// ///////////////////////////////////////////////////////
	@SuppressWarnings("unchecked")
	public ClassDescriptor buildScriptBusinessCommandDataStoreElementDescriptor() {
		ClassDescriptor descriptor = new ClassDescriptor();
		descriptor.setJavaClass(ScriptBusinessCommandDataStoreElement.class);
		descriptor.addTableName("COMMAND_DATA_STORES");
		descriptor.addPrimaryKeyFieldName("COMMAND_DATA_STORES.OID");
		descriptor.useWeakIdentityMap();
		descriptor.setIdentityMapSize(100);
		descriptor.useRemoteWeakIdentityMap();
		descriptor.setRemoteIdentityMapSize(100);
		descriptor.setSequenceNumberFieldName("COMMAND_DATA_STORES.OID");
		descriptor.setSequenceNumberName("COMMAND_DATA_STORES_");

		/* Version locking policy */
		VersionLockingPolicy policy = new VersionLockingPolicy();
		policy.setWriteLockFieldName("COMMAND_DATA_STORES.VERSION_LOCK");
		descriptor.setOptimisticLockingPolicy(policy);

		descriptor.setAlias("ScriptBusinessCommandDataStoreElement");
		descriptor.getQueryManager().checkCacheForDoesExist();

		{
			DirectToFieldMapping mapping = new DirectToFieldMapping();
			mapping.setAttributeName("primaryKey");
			mapping.setFieldName("COMMAND_DATA_STORES.OID");
			descriptor.addMapping(mapping);
		}
		{
			DirectToFieldMapping mapping = new DirectToFieldMapping();
			mapping.setAttributeName("dateValue");
			mapping.setFieldName("COMMAND_DATA_STORES.DATE_VALUE");
			descriptor.addMapping(mapping);
		}
		{
			DirectToFieldMapping mapping = new DirectToFieldMapping();
			mapping.setAttributeName("encoding");
			mapping.setFieldName("COMMAND_DATA_STORES.ENCODING");
			descriptor.addMapping(mapping);
		}
		{
			DirectToFieldMapping mapping = new DirectToFieldMapping();
			mapping.setAttributeName("integerValue");
			mapping.setFieldName("COMMAND_DATA_STORES.INTEGER_VALUE");
			descriptor.addMapping(mapping);
		}
		{
			DirectToFieldMapping mapping = new DirectToFieldMapping();
			mapping.setAttributeName("name");
			mapping.setFieldName("COMMAND_DATA_STORES.NAME");
			descriptor.addMapping(mapping);
		}
		{
			DirectToFieldMapping mapping = new DirectToFieldMapping();
			mapping.setAttributeName("stringValue");
			mapping.setFieldName("COMMAND_DATA_STORES.STRING_VALUE");
			descriptor.addMapping(mapping);
		}
		{
			DirectToFieldMapping mapping = new DirectToFieldMapping();
			mapping.setConverter(new MyBlobConverter());
			mapping.setAttributeName("otherValue");
			mapping.setFieldName("COMMAND_DATA_STORES.OTHER_VALUE");
			descriptor.addMapping(mapping);
		}
		{
			DirectToFieldMapping mapping = new DirectToFieldMapping();
			mapping.setAttributeName("command");
			mapping.setFieldName("COMMAND_DATA_STORES.COMMAND");
			descriptor.addMapping(mapping);
		}
		{
			VariableOneToOneMapping mapping = new VariableOneToOneMapping();
			mapping.setAttributeName("keyValue");
			mapping.setReferenceClass(SCIKey.class);
			mapping.useBasicIndirection();
			mapping.addForeignQueryKeyName("COMMAND_DATA_STORES.KEY_ELEMENT_OID", "primaryKey");
			mapping.setTypeFieldName("COMMAND_DATA_STORES.KEY_TYPE");
			// These indicator values match the KEY_TYPE mapping of the personalisation element.
			mapping.addClassIndicator(EncryptedKey.class, "ENCRYPTED_KEY");
			mapping.addClassIndicator(MIEncryptedKey.class, "MI_KEY");
			descriptor.addMapping(mapping);
		}
		{
			VariableOneToOneMapping mapping = new VariableOneToOneMapping();
			mapping.setAttributeName("referenceableValue");
			mapping.setReferenceClass(DataStoreElementReferenceable.class);
			mapping.useBasicIndirection();
			mapping.addForeignQueryKeyName("COMMAND_DATA_STORES.REFERENCED_ELEMENT_OID",
					"primaryKey");
			mapping.setTypeFieldName("COMMAND_DATA_STORES.REFERENCED_ELEMENT_TYPE");
			mapping.addClassIndicator(ClassifiedSecurityDataSetGroup.class,
					"ClassifiedSecurityDataSetGroup");
			mapping.addClassIndicator(SecurityDataSetGroup.class, "SecurityDataSetGroup");
			mapping.addClassIndicator(SimpleDataStore.class, "SimpleDataStore");
			mapping.addClassIndicator(PersonalisationDataStore.class, "PersonalisationDataStore");
			mapping.addClassIndicator(PlatformSpecificDataStore.class, "PlatformSpecificDataStore");
			mapping.addClassIndicator(EncryptedKey.class, "EncryptedKey");
			mapping.addClassIndicator(BusinessDataStore.class, "BusinessDataStore");
			mapping.addClassIndicator(ScriptBusinessDataStores.class, "ScriptBusinessDataStores");
			mapping.addClassIndicator(FulfilmentDataStore.class, "FulfilmentDataStore");
			mapping.addClassIndicator(MIEncryptedKey.class, "MIEncryptedKey");
			descriptor.addMapping(mapping);
		}

		{
			OneToOneMapping mapping = new OneToOneMapping();
			mapping.setAttributeName("secureTransportString");
			mapping.setReferenceClass(SecureTransportString.class);
			mapping.useBasicIndirection();
			mapping.addForeignKeyFieldName(
					"COMMAND_DATA_STORES.SECURE_TRANSPORT_STRING_OID",
					"SECURE_TRANSPORT_STRINGS.OID");
			descriptor.addMapping(mapping);
		}
		{
			OneToOneMapping mapping = new OneToOneMapping();
			mapping.setAttributeName("tl_EncodingDataStore");
			mapping.setReferenceClass(ScriptBusinessDataStores.class);
			mapping.useBasicIndirection();
			mapping.addForeignKeyFieldName(
					"COMMAND_DATA_STORES.SCRIPT_BUSINESS_DATA_STORE_OID",
					"SCRIPT_BUSINESS_DATA_STORES.OID");
			descriptor.addMapping(mapping);
		}

		{
			OneToManyMapping mapping = new OneToManyMapping();
			mapping.setAttributeName("dseElements");
			mapping.setReferenceClass(ScriptBusinessCommandDataStoreItemElement.class);
			mapping.useBasicIndirection();
			// Item elements are keyed by getName(), with the same duplicate-name rule as the
			// parent's elements map.
			mapping.useMapClass(HashMap.class, "getName");
			mapping.addTargetForeignKeyFieldName(
					"COMMAND_DATASTORE_ELEMENTS.COMMAND_DATA_STORE_OID",
					"COMMAND_DATA_STORES.OID");
			descriptor.addMapping(mapping);
		}

		return descriptor;
	}

}
