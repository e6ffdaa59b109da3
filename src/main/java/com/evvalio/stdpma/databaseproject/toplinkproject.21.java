package com.evvalio.stdpma.databaseproject;
import com.evvalio.pma.datastorage.BusinessDataStore;
import com.evvalio.pma.datastorage.FulfilmentDataStore;
import com.evvalio.pma.datastorage.PersonalisationDataStore;
import com.evvalio.pma.datastorage.PlatformSpecificDataStore;
import com.evvalio.pma.datastorage.ScriptBusinessDataStores;
import com.evvalio.standardinfrastructure.security.EncryptedKey;
import com.evvalio.standardinfrastructure.security.MIEncryptedKey;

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

/**
 * Builds the persistence descriptors for scratch pads, their elements, secure transport strings
 * and security data. Each build method returns a new descriptor on every call.
 */
public class toplinkproject extends Project {

	/**
	 * Serializes the attribute into a single column and passes nulls straight through in both
	 * directions. A null column reads back as a null attribute, and a null attribute writes a null
	 * column. The base converter is never handed a null. This is an inner class, so it can only be
	 * created from a toplinkproject instance.
	 */
	public class MyBlobConverter extends SerializedObjectConverter {
		public MyBlobConverter() {
			super();
		}

		public MyBlobConverter(DatabaseMapping mapping) {
			super(mapping);
		}

		@Override
		public Object convertDataValueToObjectValue(Object dataValue,
				Session session) throws DescriptorException {
			// An empty column stays null instead of being deserialized.
			if (dataValue == null) {
				return null;
			}
			return super.convertDataValueToObjectValue(dataValue, session);
		}

		@Override
		public Object convertObjectValueToDataValue(Object objectValue,
				Session session) {
			// A null attribute is written as a null column instead of being serialized.
			if (objectValue == null) {
				return null;
			}
			return super.convertObjectValueToDataValue(objectValue, session);
		}
	}

	/**
	 Returns a new ClassDescriptor for the com.evvalio.pma.datagathering.ScratchPadDataStore class.
	*/
	public ClassDescriptor buildScratchPadDataStoreDescriptor() {
		ClassDescriptor descriptor = new ClassDescriptor();

		descriptor.setJavaClass(com.evvalio.pma.datagathering.ScratchPadDataStore.class);
		descriptor.addTableName("SCRATCH_PADS");
		descriptor.addPrimaryKeyFieldName("SCRATCH_PADS.OID");
		// The entries are held weakly, so objects no longer referenced by the application can be
		// collected and re-read later. The size of 100 is an initial capacity, not a cap.
		descriptor.useWeakIdentityMap();
		descriptor.setIdentityMapSize(100);
		descriptor.useRemoteWeakIdentityMap();
		descriptor.setRemoteIdentityMapSize(100);
		// The sequence fills the same OID column that is mapped to "primaryKey", so new objects
		// get their key from the named sequence when they are inserted.
		descriptor.setSequenceNumberFieldName("SCRATCH_PADS.OID");
		descriptor.setSequenceNumberName("SCRATCH_PADS_");

		// Only scratch pads carry a version lock. VERSION_LOCK is incremented on each write, and a
		// write based on a stale version fails instead of overwriting another change.
		VersionLockingPolicy lockingPolicy = new VersionLockingPolicy();
		lockingPolicy.setWriteLockFieldName("SCRATCH_PADS.VERSION_LOCK");
		descriptor.setOptimisticLockingPolicy(lockingPolicy);
		descriptor.setAlias("ScratchPadDataStore");
		// Existence is decided from the cache alone. An object not in the identity map is treated
		// as new and inserted rather than updated.
		descriptor.getQueryManager().checkCacheForDoesExist();

		// Mappings

			// DirectToFieldMapping: primaryKey ==> SCRATCH_PADS.OID
			DirectToFieldMapping primaryKeyMapping = new DirectToFieldMapping();
			// This is the same OID column that the sequence fills, so "primaryKey" receives the
			// generated key.
			primaryKeyMapping.setAttributeName("primaryKey");
			primaryKeyMapping.setFieldName("SCRATCH_PADS.OID");
			descriptor.addMapping(primaryKeyMapping);

			// OneToManyMapping: elements ==> com.evvalio.pma.datagathering.ScratchPadDataStoreElement
			OneToManyMapping elementsMapping = new OneToManyMapping();
			elementsMapping.setAttributeName("elements");
			elementsMapping.setReferenceClass(com.evvalio.pma.datagathering.ScratchPadDataStoreElement.class);
			// With basic indirection the "elements" attribute must be a ValueHolderInterface. The
			// collection is only queried when it is first accessed.
			elementsMapping.useBasicIndirection();
			// Elements are held in a HashMap keyed by each element's getName(). If two elements in
			// one pad share a name, only one of them stays in the map.
			elementsMapping.useMapClass(java.util.HashMap.class , "getName");
			// The collection is found through the element table's SCRATCH_PAD_OID, which must
			// match the back-reference in the element descriptor.
			elementsMapping.addTargetForeignKeyFieldName("SCRATCH_PAD_ELEMENTS.SCRATCH_PAD_OID", "SCRATCH_PADS.OID");
			descriptor.addMapping(elementsMapping);

		return descriptor;
	}

	/**
	 Returns a new ClassDescriptor for the com.evvalio.pma.datagathering.ScratchPadDataStoreElement class.
	*/
	public ClassDescriptor buildScratchPadDataStoreElementDescriptor() {
		ClassDescriptor descriptor = new ClassDescriptor();

		descriptor.setJavaClass(com.evvalio.pma.datagathering.ScratchPadDataStoreElement.class);
		descriptor.addTableName("SCRATCH_PAD_ELEMENTS");
		descriptor.addPrimaryKeyFieldName("SCRATCH_PAD_ELEMENTS.OID");
		descriptor.useWeakIdentityMap();
		descriptor.setIdentityMapSize(100);
		descriptor.useRemoteWeakIdentityMap();
		descriptor.setRemoteIdentityMapSize(100);
		descriptor.setSequenceNumberFieldName("SCRATCH_PAD_ELEMENTS.OID");
		descriptor.setSequenceNumberName("SCRATCH_PAD_ELEMENTS_");
		descriptor.setAlias("ScratchPadDataStoreElement");
		descriptor.getQueryManager().checkCacheForDoesExist();


		// Mappings

			// DirectToFieldMapping: available ==> SCRATCH_PAD_ELEMENTS.AVAILABLE
			DirectToFieldMapping availableMapping = new DirectToFieldMapping();
			availableMapping.setAttributeName("available");
			availableMapping.setFieldName("SCRATCH_PAD_ELEMENTS.AVAILABLE");
			descriptor.addMapping(availableMapping);

			// DirectToFieldMapping: dateValue ==> SCRATCH_PAD_ELEMENTS.DATE_VALUE
			DirectToFieldMapping dateValueMapping = new DirectToFieldMapping();
			dateValueMapping.setAttributeName("dateValue");
			dateValueMapping.setFieldName("SCRATCH_PAD_ELEMENTS.DATE_VALUE");
			descriptor.addMapping(dateValueMapping);

			// DirectToFieldMapping: encoding ==> SCRATCH_PAD_ELEMENTS.ENCODING
			DirectToFieldMapping encodingMapping = new DirectToFieldMapping();
			encodingMapping.setAttributeName("encoding");
			encodingMapping.setFieldName("SCRATCH_PAD_ELEMENTS.ENCODING");
			descriptor.addMapping(encodingMapping);

			// DirectToFieldMapping: integerValue ==> SCRATCH_PAD_ELEMENTS.INTEGER_VALUE
			DirectToFieldMapping integerValueMapping = new DirectToFieldMapping();
			integerValueMapping.setAttributeName("integerValue");
			integerValueMapping.setFieldName("SCRATCH_PAD_ELEMENTS.INTEGER_VALUE");
			descriptor.addMapping(integerValueMapping);

			// DirectToFieldMapping: name ==> SCRATCH_PAD_ELEMENTS.NAME
			DirectToFieldMapping nameMapping = new DirectToFieldMapping();
			nameMapping.setAttributeName("name");
			nameMapping.setFieldName("SCRATCH_PAD_ELEMENTS.NAME");
			descriptor.addMapping(nameMapping);

			// DirectToFieldMapping: primaryKey ==> SCRATCH_PAD_ELEMENTS.OID
			DirectToFieldMapping primaryKeyMapping = new DirectToFieldMapping();
			primaryKeyMapping.setAttributeName("primaryKey");
			primaryKeyMapping.setFieldName("SCRATCH_PAD_ELEMENTS.OID");
			descriptor.addMapping(primaryKeyMapping);

			// DirectToFieldMapping: refreshable ==> SCRATCH_PAD_ELEMENTS.REFRESHABLE
			DirectToFieldMapping refreshableMapping = new DirectToFieldMapping();
			refreshableMapping.setAttributeName("refreshable");
			refreshableMapping.setFieldName("SCRATCH_PAD_ELEMENTS.REFRESHABLE");
			descriptor.addMapping(refreshableMapping);

			// DirectToFieldMapping: saveInManifest ==> SCRATCH_PAD_ELEMENTS.KEEP_IN_MANIFEST
			DirectToFieldMapping saveInManifestMapping = new DirectToFieldMapping();
			saveInManifestMapping.setAttributeName("saveInManifest");
			saveInManifestMapping.setFieldName("SCRATCH_PAD_ELEMENTS.KEEP_IN_MANIFEST");
			descriptor.addMapping(saveInManifestMapping);

			// DirectToFieldMapping: stringValue ==> SCRATCH_PAD_ELEMENTS.STRING_VALUE
			DirectToFieldMapping stringValueMapping = new DirectToFieldMapping();
			stringValueMapping.setAttributeName("stringValue");
			stringValueMapping.setFieldName("SCRATCH_PAD_ELEMENTS.STRING_VALUE");
			descriptor.addMapping(stringValueMapping);

			// DirectToFieldMapping: otherValue ==> SCRATCH_PAD_ELEMENTS.OTHER_VALUE
			DirectToFieldMapping otherValueMapping = new DirectToFieldMapping();
			// OTHER_VALUE holds the serialized form of "otherValue". A null attribute and a null
			// column map to each other without being serialized.
			otherValueMapping.setConverter(new MyBlobConverter());
			otherValueMapping.setAttributeName("otherValue");
			otherValueMapping.setFieldName("SCRATCH_PAD_ELEMENTS.OTHER_VALUE");
			descriptor.addMapping(otherValueMapping);

			// VariableOneToOneMapping: keyValue ==> com.evvalio.securecrypto.generickeyvalue.SCIKey
			VariableOneToOneMapping keyValueMapping = new VariableOneToOneMapping();
			keyValueMapping.setAttributeName("keyValue");
			keyValueMapping.setReferenceClass(com.evvalio.securecrypto.generickeyvalue.SCIKey.class);
			// The referenced key is loaded on first access through a value holder, not with the
			// element.
			keyValueMapping.useBasicIndirection();
			// Every class listed as an indicator below must expose a "primaryKey" query key.
			// KEY_ELEMENT_OID is matched against it in whichever class KEY_TYPE selects.
			keyValueMapping.addForeignQueryKeyName("SCRATCH_PAD_ELEMENTS.KEY_ELEMENT_OID", "primaryKey");
			keyValueMapping.setTypeFieldName("SCRATCH_PAD_ELEMENTS.KEY_TYPE");
			// These indicator strings are compared with values already stored in KEY_TYPE and must
			// keep their exact spelling. If one is changed, existing rows no longer resolve to a
			// class.
			keyValueMapping.addClassIndicator(MIEncryptedKey.class, "MI_KEY");
			keyValueMapping.addClassIndicator(EncryptedKey.class, "ENCRYPED_KEY");
			descriptor.addMapping(keyValueMapping);

			// VariableOneToOneMapping: referenceableValue ==> com.evvalio.standardinfrastructure.datastorage.DataStoreElementReferenceable
			VariableOneToOneMapping referenceableValueMapping = new VariableOneToOneMapping();
			referenceableValueMapping.setAttributeName("referenceableValue");
			referenceableValueMapping.setReferenceClass(com.evvalio.standardinfrastructure.datastorage.DataStoreElementReferenceable.class);
			referenceableValueMapping.useBasicIndirection();
			// REFERENCED_ELEMENT_OID only holds the key. REFERENCED_ELEMENT_TYPE decides which
			// class and table it is looked up in, and every listed class must expose "primaryKey".
			referenceableValueMapping.addForeignQueryKeyName("SCRATCH_PAD_ELEMENTS.REFERENCED_ELEMENT_OID", "primaryKey");
			referenceableValueMapping.setTypeFieldName("SCRATCH_PAD_ELEMENTS.REFERENCED_ELEMENT_TYPE");
			// The stored indicators in this column are the simple class names. They differ from
			// the KEY_TYPE strings used for the same key classes above, so each column keeps its
			// own vocabulary. An instance of a class not listed here has no indicator to write.
			referenceableValueMapping.addClassIndicator(com.evvalio.pma.security.ClassifiedSecurityDataSetGroup.class , "ClassifiedSecurityDataSetGroup");
			referenceableValueMapping.addClassIndicator(com.evvalio.pma.security.SecurityDataSetGroup.class , "SecurityDataSetGroup");
			referenceableValueMapping.addClassIndicator(com.evvalio.pma.datastorage.SimpleDataStore.class, "SimpleDataStore");
			referenceableValueMapping.addClassIndicator(PersonalisationDataStore.class, "PersonalisationDataStore");
			referenceableValueMapping.addClassIndicator(PlatformSpecificDataStore.class, "PlatformSpecificDataStore");
			referenceableValueMapping.addClassIndicator(EncryptedKey.class, "EncryptedKey");
			referenceableValueMapping.addClassIndicator(BusinessDataStore.class, "BusinessDataStore");
			referenceableValueMapping.addClassIndicator(ScriptBusinessDataStores.class, "ScriptBusinessDataStores");
			referenceableValueMapping.addClassIndicator(FulfilmentDataStore.class, "FulfilmentDataStore");
			referenceableValueMapping.addClassIndicator(MIEncryptedKey.class, "MIEncryptedKey");
			descriptor.addMapping(referenceableValueMapping);

			// OneToOneMapping: secureTransportString ==> com.evvalio.standardinfrastructure.security.SecureTransportString
			OneToOneMapping secureTransportStringMapping = new OneToOneMapping();
			secureTransportStringMapping.setAttributeName("secureTransportString");
			// The reference is to the inheritance root, so a row here may load as any subclass
			// chosen by its TYPE_INDICATOR.
			secureTransportStringMapping.setReferenceClass(com.evvalio.standardinfrastructure.security.SecureTransportString.class);
			secureTransportStringMapping.useBasicIndirection();
			secureTransportStringMapping.addForeignKeyFieldName("SCRATCH_PAD_ELEMENTS.SECURE_TRANSPORT_STRINGS_OID", "SECURE_TRANSPORT_STRINGS.OID");
			descriptor.addMapping(secureTransportStringMapping);

			// OneToOneMapping: tl_EncodingDataStore ==> com.evvalio.pma.datagathering.ScratchPadDataStore
			OneToOneMapping tl_EncodingDataStoreMapping = new OneToOneMapping();
			tl_EncodingDataStoreMapping.setAttributeName("tl_EncodingDataStore");
			tl_EncodingDataStoreMapping.setReferenceClass(com.evvalio.pma.datagathering.ScratchPadDataStore.class);
			tl_EncodingDataStoreMapping.useBasicIndirection();
			// This is the same column the parent's "elements" mapping uses as its target foreign
			// key. Both sides must name the same column, or the element's back-reference and the
			// parent's collection will disagree.
			tl_EncodingDataStoreMapping.addForeignKeyFieldName("SCRATCH_PAD_ELEMENTS.SCRATCH_PAD_OID", "SCRATCH_PADS.OID");
			descriptor.addMapping(tl_EncodingDataStoreMapping);

		return descriptor;
	}

	/**
	 Returns a new ClassDescriptor for the com.evvalio.standardinfrastructure.security.SecureString class.
	*/
	public ClassDescriptor buildSecureStringDescriptor() {
		ClassDescriptor descriptor = new ClassDescriptor();

		descriptor.setJavaClass(com.evvalio.standardinfrastructure.security.SecureString.class);
		descriptor.addTableName("SECURE_TRANSPORT_STRINGS");
		// SecureString is stored in its parent's SECURE_TRANSPORT_STRINGS table. It takes its
		// primary key, sequencing and parent mappings from the SecureTransportString descriptor
		// and adds only the column mapped below.
		descriptor.getInheritancePolicy().setParentClass(com.evvalio.standardinfrastructure.security.SecureTransportString.class);
		descriptor.setAlias("SecureString");
		descriptor.getQueryManager().checkCacheForDoesExist();

		// Mappings

			// DirectToFieldMapping: isReencryptable ==> SECURE_TRANSPORT_STRINGS.IS_REENCRYPTABLE
			DirectToFieldMapping isReencryptableMapping = new DirectToFieldMapping();
			isReencryptableMapping.setAttributeName("isReencryptable");
			isReencryptableMapping.setFieldName("SECURE_TRANSPORT_STRINGS.IS_REENCRYPTABLE");
			descriptor.addMapping(isReencryptableMapping);

		return descriptor;
	}

	/**
	 Returns a new ClassDescriptor for the com.evvalio.standardinfrastructure.security.SecureTransportString class.
	*/
	public ClassDescriptor buildSecureTransportStringDescriptor() {
		ClassDescriptor descriptor = new ClassDescriptor();

		descriptor.setJavaClass(com.evvalio.standardinfrastructure.security.SecureTransportString.class);
		descriptor.addTableName("SECURE_TRANSPORT_STRINGS");
		descriptor.addPrimaryKeyFieldName("SECURE_TRANSPORT_STRINGS.OID");
		// TYPE_INDICATOR selects the Java class for each row. Rows marked "SECURE_STRING" load as
		// SecureString, and so on. The values must match what is already stored.
		descriptor.getInheritancePolicy().setClassIndicatorFieldName("SECURE_TRANSPORT_STRINGS.TYPE_INDICATOR");
		descriptor.getInheritancePolicy().addClassIndicator(com.evvalio.standardinfrastructure.security.SecureString.class, "SECURE_STRING");
		descriptor.getInheritancePolicy().addClassIndicator(com.evvalio.standardinfrastructure.security.ConfidentialString.class, "CONFIDENTIAL_STRING");
		// The parent class has its own indicator, so plain SecureTransportString instances can be
		// stored and read back as well as its subclasses.
		descriptor.getInheritancePolicy().addClassIndicator(com.evvalio.standardinfrastructure.security.SecureTransportString.class, "SECURE_TRANSPORT_STRING");
		descriptor.useWeakIdentityMap();
		descriptor.setIdentityMapSize(100);
		descriptor.useRemoteWeakIdentityMap();
		descriptor.setRemoteIdentityMapSize(100);
		descriptor.setSequenceNumberFieldName("SECURE_TRANSPORT_STRINGS.OID");
		descriptor.setSequenceNumberName("SECURE_TRANSPORT_STRINGS_");
		descriptor.setAlias("SecureTransportString");
		descriptor.getQueryManager().checkCacheForDoesExist();

		// Mappings

			// DirectToFieldMapping: clearData ==> SECURE_TRANSPORT_STRINGS.CLEAR_DATA
			DirectToFieldMapping clearDataMapping = new DirectToFieldMapping();
			clearDataMapping.setAttributeName("clearData");
			clearDataMapping.setFieldName("SECURE_TRANSPORT_STRINGS.CLEAR_DATA");
			descriptor.addMapping(clearDataMapping);

			// DirectToFieldMapping: encrypted ==> SECURE_TRANSPORT_STRINGS.ENCRYPTED
			DirectToFieldMapping encryptedMapping = new DirectToFieldMapping();
			encryptedMapping.setAttributeName("encrypted");
			encryptedMapping.setFieldName("SECURE_TRANSPORT_STRINGS.ENCRYPTED");
			descriptor.addMapping(encryptedMapping);

			// DirectToFieldMapping: length ==> SECURE_TRANSPORT_STRINGS.LENGTH
			DirectToFieldMapping lengthMapping = new DirectToFieldMapping();
			lengthMapping.setAttributeName("length");
			lengthMapping.setFieldName("SECURE_TRANSPORT_STRINGS.LENGTH");
			descriptor.addMapping(lengthMapping);

			// DirectToFieldMapping: offset ==> SECURE_TRANSPORT_STRINGS.OFFSET
			DirectToFieldMapping offsetMapping = new DirectToFieldMapping();
			offsetMapping.setAttributeName("offset");
			offsetMapping.setFieldName("SECURE_TRANSPORT_STRINGS.OFFSET");
			descriptor.addMapping(offsetMapping);

			// DirectToFieldMapping: primaryKey ==> SECURE_TRANSPORT_STRINGS.OID
			DirectToFieldMapping primaryKeyMapping = new DirectToFieldMapping();
			primaryKeyMapping.setAttributeName("primaryKey");
			primaryKeyMapping.setFieldName("SECURE_TRANSPORT_STRINGS.OID");
			descriptor.addMapping(primaryKeyMapping);

			// OneToOneMapping: encryptionKey ==> com.evvalio.standardinfrastructure.security.EncryptedKey
			OneToOneMapping encryptionKeyMapping = new OneToOneMapping();
			encryptionKeyMapping.setAttributeName("encryptionKey");
			encryptionKeyMapping.setReferenceClass(com.evvalio.standardinfrastructure.security.EncryptedKey.class);
			// The key is read eagerly together with the string, and the attribute holds the
			// EncryptedKey itself. Switching to basic indirection would require the attribute to
			// be a ValueHolderInterface.
			encryptionKeyMapping.dontUseIndirection();
			encryptionKeyMapping.addForeignKeyFieldName("SECURE_TRANSPORT_STRINGS.TRANSPORT_KEY_OID", "ENCRYPTED_KEYS.OID");
			descriptor.addMapping(encryptionKeyMapping);

		return descriptor;
	}

	/**
	 Returns a new ClassDescriptor for the com.evvalio.standardinfrastructure.security.SecurityDataDefinition class.
	*/
	public ClassDescriptor buildSecurityDataDefinitionDescriptor() {
		ClassDescriptor descriptor = new ClassDescriptor();

		descriptor.setJavaClass(com.evvalio.standardinfrastructure.security.SecurityDataDefinition.class);
		descriptor.addTableName("SECURITY_DATA_DEFINITIONS");
		descriptor.addPrimaryKeyFieldName("SECURITY_DATA_DEFINITIONS.OID");
		descriptor.useWeakIdentityMap();
		descriptor.setIdentityMapSize(100);
		descriptor.useRemoteWeakIdentityMap();
		descriptor.setRemoteIdentityMapSize(100);
		descriptor.setSequenceNumberFieldName("SECURITY_DATA_DEFINITIONS.OID");
		descriptor.setSequenceNumberName("SECURITY_DATA_DEFINITIONS_");
		descriptor.setAlias("SecurityDataDefinition");
		descriptor.getQueryManager().checkCacheForDoesExist();

		// Mappings

			// DirectToFieldMapping: name ==> SECURITY_DATA_DEFINITIONS.NAME
			DirectToFieldMapping nameMapping = new DirectToFieldMapping();
			nameMapping.setAttributeName("name");
			nameMapping.setFieldName("SECURITY_DATA_DEFINITIONS.NAME");
			descriptor.addMapping(nameMapping);

			// DirectToFieldMapping: primaryKey ==> SECURITY_DATA_DEFINITIONS.OID
			DirectToFieldMapping primaryKeyMapping = new DirectToFieldMapping();
			primaryKeyMapping.setAttributeName("primaryKey");
			primaryKeyMapping.setFieldName("SECURITY_DATA_DEFINITIONS.OID");
			descriptor.addMapping(primaryKeyMapping);

			// DirectToFieldMapping: type ==> SECURITY_DATA_DEFINITIONS.TYPE
			DirectToFieldMapping typeMapping = new DirectToFieldMapping();
			typeMapping.setAttributeName("type");
			typeMapping.setFieldName("SECURITY_DATA_DEFINITIONS.TYPE");
			descriptor.addMapping(typeMapping);

			// DirectToFieldMapping: aliasName ==> SECURITY_DATA_DEFINITIONS.ALIAS_NAME
			DirectToFieldMapping aliasNameMapping = new DirectToFieldMapping();
			aliasNameMapping.setAttributeName("aliasName");
			aliasNameMapping.setFieldName("SECURITY_DATA_DEFINITIONS.ALIAS_NAME");
			descriptor.addMapping(aliasNameMapping);

			// OneToOneMapping: tl_Template ==> com.evvalio.standardinfrastructure.security.SecurityDataSetTemplate
			OneToOneMapping tl_TemplateMapping = new OneToOneMapping();
			tl_TemplateMapping.setAttributeName("tl_Template");
			tl_TemplateMapping.setReferenceClass(com.evvalio.standardinfrastructure.security.SecurityDataSetTemplate.class);
			// The template is loaded eagerly with each definition, not on first access.
			tl_TemplateMapping.dontUseIndirection();
			tl_TemplateMapping.addForeignKeyFieldName("SECURITY_DATA_DEFINITIONS.TEMPLATE_OID", "SECURITY_DATA_SET_TEMPLATES.OID");
			descriptor.addMapping(tl_TemplateMapping);

		return descriptor;
	}

	/**
	 Returns a new ClassDescriptor for the com.evvalio.standardinfrastructure.security.SecurityData class.
	*/
	public ClassDescriptor buildSecurityDataDescriptor() {
		ClassDescriptor descriptor = new ClassDescriptor();

		// This is a descriptor for an interface and has no table of its own. It lets mappings and
		// queries target SecurityData while the rows live in the implementing classes' tables.
		descriptor.descriptorIsForInterface();
		descriptor.setJavaClass(com.evvalio.standardinfrastructure.security.SecurityData.class);
		descriptor.setAlias("SecurityData");
		return descriptor;
	}

	/**
	 Returns a new ClassDescriptor for the com.evvalio.standardinfrastructure.security.SecurityDataElement class.
	*/
	public ClassDescriptor buildSecurityDataElementDescriptor() {
		ClassDescriptor descriptor = new ClassDescriptor();

		descriptor.setJavaClass(com.evvalio.standardinfrastructure.security.SecurityDataElement.class);
		descriptor.addTableName("SECURITY_DATA_ELEMENTS");
		descriptor.addPrimaryKeyFieldName("SECURITY_DATA_ELEMENTS.OID");
		descriptor.useWeakIdentityMap();
		descriptor.setIdentityMapSize(100);
		descriptor.useRemoteWeakIdentityMap();
		descriptor.setRemoteIdentityMapSize(100);
		descriptor.setSequenceNumberFieldName("SECURITY_DATA_ELEMENTS.OID");
		descriptor.setSequenceNumberName("SECURITY_DATA_ELEMENTS_");
		descriptor.setAlias("SecurityDataElement");
		descriptor.getQueryManager().checkCacheForDoesExist();


		// Mappings

			// DirectToFieldMapping: primaryKey ==> SECURITY_DATA_ELEMENTS.OID
			DirectToFieldMapping primaryKeyMapping = new DirectToFieldMapping();
			primaryKeyMapping.setAttributeName("primaryKey");
			primaryKeyMapping.setFieldName("SECURITY_DATA_ELEMENTS.OID");
			descriptor.addMapping(primaryKeyMapping);

			// VariableOneToOneMapping: securityData ==> com.evvalio.standardinfrastructure.security.SecurityData
			VariableOneToOneMapping securityDataMapping = new VariableOneToOneMapping();
			securityDataMapping.setAttributeName("securityData");
			// The reference class is the SecurityData interface. SECURITY_DATA_INDICATOR picks the
			// concrete implementation, and each listed implementation must expose "primaryKey".
			securityDataMapping.setReferenceClass(com.evvalio.standardinfrastructure.security.SecurityData.class);
			// The security data is loaded eagerly with each element, so the attribute holds the
			// object itself.
			securityDataMapping.dontUseIndirection();
			securityDataMapping.addForeignQueryKeyName("SECURITY_DATA_ELEMENTS.SECURITY_DATA_OID", "primaryKey");
			securityDataMapping.setTypeFieldName("SECURITY_DATA_ELEMENTS.SECURITY_DATA_INDICATOR");
			securityDataMapping.addClassIndicator(com.evvalio.standardinfrastructure.security.KeySecurityData.class, "KeySecurityData");
			securityDataMapping.addClassIndicator(com.evvalio.standardinfrastructure.security.BlobSecurityData.class, "BlobSecurityData");
			securityDataMapping.addClassIndicator(com.evvalio.standardinfrastructure.security.DataSetSecurityData.class, "DataSetSecurityData");
			descriptor.addMapping(securityDataMapping);

			// OneToOneMapping: tl_set ==> com.evvalio.standardinfrastructure.security.SecurityDataSet
			OneToOneMapping tl_setMapping = new OneToOneMapping();
			tl_setMapping.setAttributeName("tl_set");
			tl_setMapping.setReferenceClass(com.evvalio.standardinfrastructure.security.SecurityDataSet.class);
			// The owning set is loaded eagerly, so reading an element also reads its
			// SecurityDataSet row.
			tl_setMapping.dontUseIndirection();
			tl_setMapping.addForeignKeyFieldName("SECURITY_DATA_ELEMENTS.SECURITY_DATA_SET_OID", "SECURITY_DATA_SETS.OID");
			descriptor.addMapping(tl_setMapping);

		return descriptor;
	}
}
