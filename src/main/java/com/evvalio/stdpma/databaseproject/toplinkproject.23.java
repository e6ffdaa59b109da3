package com.evvalio.stdpma.databaseproject;
import com.evvalio.pma.card.stageddelivery.ResultOfDeliveryOperation;
import com.evvalio.pma.card.stageddelivery.ResultOfStagedDelivery;
import com.evvalio.pma.datastorage.SimpleDataStore;
import com.evvalio.pma.datastorage.SimpleDataStoreElement;
import com.evvalio.pma.datastorage.TXNDataStore;
import com.evvalio.pma.datastorage.TXNDataStoreElement;
import com.evvalio.securecrypto.generickeyvalue.SCIKey;
import com.evvalio.standardinfrastructure.datastorage.DataStoreElementReferenceable;
import com.evvalio.standardinfrastructure.security.EncryptedKey;
import com.evvalio.standardinfrastructure.security.MIEncryptedKey;
import com.evvalio.standardinfrastructure.security.SecureTransportString;
import java.util.ArrayList;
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
import org.eclipse.persistence.sessions.Session;

public class toplinkproject extends org.eclipse.persistence.sessions.Project {

	// Converter that passes null values through unchanged and otherwise
	// behaves like a SerializedObjectConverter for the other value columns.
	public  class MyBlobConverter extends SerializedObjectConverter {
		public MyBlobConverter() {
		}
		public MyBlobConverter(DatabaseMapping mapping) {
			super(mapping);
		}
		
		@Override
		public Object convertDataValueToObjectValue(Object dataValue, Session session) throws DescriptorException {
			// A NULL column is returned as null before the superclass tries to deserialize it.
			if (dataValue==null)
				return null;
			return super.convertDataValueToObjectValue(dataValue, session);
		}
		
		@Override
		public Object convertObjectValueToDataValue(Object objectValue, Session session) {
			// A null attribute is written as a NULL column instead of the serialized form of null.
			if (objectValue == null) {
				return null;
			} else {
				return super.convertObjectValueToDataValue(objectValue, session);
			}
		}
	}

	public ClassDescriptor buildSimpleDataStoreElementDescriptor() {
		ClassDescriptor descriptor;
		descriptor = new ClassDescriptor();
		descriptor.setJavaClass(SimpleDataStoreElement.class);

		descriptor.addTableName("SIMPLE_DATA_STORE_ELEMENTS");

		descriptor.addPrimaryKeyFieldName("SIMPLE_DATA_STORE_ELEMENTS.OID");
		// A weak identity map keeps entries only while the application still refers to them. The
		// size of 100 is the initial capacity, not a limit on the number of cached objects.
		descriptor.useWeakIdentityMap();
		descriptor.setIdentityMapSize(100);

		descriptor.useRemoteWeakIdentityMap();
		descriptor.setRemoteIdentityMapSize(100);

		descriptor.setSequenceNumberFieldName("SIMPLE_DATA_STORE_ELEMENTS.OID");
		descriptor.setSequenceNumberName("SIMPLE_DATA_STORE_ELEMENTS_");
		descriptor.setAlias("SimpleDataStoreElement");
		// Existence checks look only in the cache, so an object that is not in the identity map is
		// treated as new and inserted rather than updated.
		descriptor.getQueryManager().checkCacheForDoesExist();

		DirectToFieldMapping dateValueMapping;
		dateValueMapping = new DirectToFieldMapping();
		dateValueMapping.setAttributeName("dateValue");
		dateValueMapping.setFieldName("SIMPLE_DATA_STORE_ELEMENTS.DATE_VALUE");
		descriptor.addMapping(dateValueMapping);

		DirectToFieldMapping encodingMapping;
		encodingMapping = new DirectToFieldMapping();
		encodingMapping.setAttributeName("encoding");
		encodingMapping.setFieldName("SIMPLE_DATA_STORE_ELEMENTS.ENCODING");
		descriptor.addMapping(encodingMapping);

		DirectToFieldMapping integerValueMapping;
		integerValueMapping = new DirectToFieldMapping();
		integerValueMapping.setAttributeName("integerValue");
		integerValueMapping.setFieldName("SIMPLE_DATA_STORE_ELEMENTS.INTEGER_VALUE");
		descriptor.addMapping(integerValueMapping);

		DirectToFieldMapping nameMapping;
		nameMapping = new DirectToFieldMapping();
		nameMapping.setAttributeName("name");
		nameMapping.setFieldName("SIMPLE_DATA_STORE_ELEMENTS.NAME");
		descriptor.addMapping(nameMapping);

		DirectToFieldMapping primaryKeyMapping;
		primaryKeyMapping = new DirectToFieldMapping();
		primaryKeyMapping.setAttributeName("primaryKey");
		// OID is both the primary key and the sequence field, so the primaryKey attribute gets its
		// value from the SIMPLE_DATA_STORE_ELEMENTS_ sequence on insert. It should not be assigned
		// by hand.
		primaryKeyMapping.setFieldName("SIMPLE_DATA_STORE_ELEMENTS.OID");
		descriptor.addMapping(primaryKeyMapping);

		DirectToFieldMapping stringValueMapping;
		stringValueMapping = new DirectToFieldMapping();
		stringValueMapping.setAttributeName("stringValue");
		stringValueMapping.setFieldName("SIMPLE_DATA_STORE_ELEMENTS.STRING_VALUE");
		descriptor.addMapping(stringValueMapping);

		DirectToFieldMapping aliasMapping;
		aliasMapping = new DirectToFieldMapping();
		aliasMapping.setAttributeName("aliasName");
		aliasMapping.setFieldName("SIMPLE_DATA_STORE_ELEMENTS.ALIASNAME");
		descriptor.addMapping(aliasMapping);
		
		DirectToFieldMapping otherValueMapping;
		otherValueMapping = new DirectToFieldMapping();
		// The no-argument constructor is used here because the converter gets its mapping when
		// this mapping is initialized. A NULL OTHER_VALUE column then reads as null rather than
		// being deserialized.
		otherValueMapping.setConverter( new MyBlobConverter());
		otherValueMapping.setAttributeName("otherValue");
		otherValueMapping.setFieldName("SIMPLE_DATA_STORE_ELEMENTS.OTHER_VALUE");
		descriptor.addMapping(otherValueMapping);

		VariableOneToOneMapping keyValueMapping;
		keyValueMapping = new VariableOneToOneMapping();
		keyValueMapping.setAttributeName("keyValue");
		keyValueMapping.setReferenceClass(SCIKey.class);
		// Basic indirection requires the keyValue attribute to be held in a ValueHolderInterface.
		// The key is loaded only when it is first accessed.
		keyValueMapping.useBasicIndirection();
		keyValueMapping.addForeignQueryKeyName("SIMPLE_DATA_STORE_ELEMENTS.KEY_ELEMENT_OID", "primaryKey");
		keyValueMapping.setTypeFieldName("SIMPLE_DATA_STORE_ELEMENTS.KEY_TYPE");
		// The KEY_TYPE column holds one of these two strings and picks the target class. An SCIKey
		// of any other class cannot be stored, and existing rows keep their strings, so these
		// values must stay unchanged.
		keyValueMapping.addClassIndicator(EncryptedKey.class, "ENCRYPTED_KEY");
		keyValueMapping.addClassIndicator(MIEncryptedKey.class, "MI_KEY");
		descriptor.addMapping(keyValueMapping);

		VariableOneToOneMapping referenceableValueMapping;
		referenceableValueMapping = new VariableOneToOneMapping();
		referenceableValueMapping.setAttributeName("referenceableValue");
		// Only the classes listed below can be stored as the referenced value. Each class needs a
		// "primaryKey" query key, because the foreign key is matched against it.
		referenceableValueMapping.setReferenceClass(DataStoreElementReferenceable.class);
		referenceableValueMapping.useBasicIndirection();
		referenceableValueMapping.addForeignQueryKeyName("SIMPLE_DATA_STORE_ELEMENTS.REFERENCED_ELEMENT_OID", "primaryKey");
		referenceableValueMapping.setTypeFieldName("SIMPLE_DATA_STORE_ELEMENTS.REFERENCED_ELEMENT_TYPE");
		referenceableValueMapping.addClassIndicator(com.evvalio.pma.security.ClassifiedSecurityDataSetGroup.class, "ClassifiedSecurityDataSetGroup");
		referenceableValueMapping.addClassIndicator(com.evvalio.pma.security.SecurityDataSetGroup.class, "SecurityDataSetGroup");
		referenceableValueMapping.addClassIndicator(com.evvalio.pma.datastorage.SimpleDataStore.class, "SimpleDataStore");
		referenceableValueMapping.addClassIndicator(com.evvalio.pma.datastorage.PersonalisationDataStore.class, "PersonalisationDataStore");
		referenceableValueMapping.addClassIndicator(com.evvalio.pma.datastorage.PlatformSpecificDataStore.class, "PlatformSpecificDataStore");
		// These indicator strings are separate from the KEY_TYPE ones above even for the same
		// classes, for example "EncryptedKey" here and "ENCRYPTED_KEY" there. They belong to
		// different columns and must not be mixed up.
		referenceableValueMapping.addClassIndicator(EncryptedKey.class, "EncryptedKey");
		referenceableValueMapping.addClassIndicator(com.evvalio.pma.datastorage.BusinessDataStore.class, "BusinessDataStore");
		referenceableValueMapping.addClassIndicator(com.evvalio.pma.datastorage.ScriptBusinessDataStores.class, "ScriptBusinessDataStores");
		
		referenceableValueMapping.addClassIndicator(com.evvalio.pma.datastorage.FulfilmentDataStore.class, "FulfilmentDataStore");
		referenceableValueMapping.addClassIndicator(MIEncryptedKey.class, "MIEncryptedKey");
		
		descriptor.addMapping(referenceableValueMapping);

		OneToOneMapping secureTransportStringMapping;
		secureTransportStringMapping = new OneToOneMapping();
		secureTransportStringMapping.setAttributeName("secureTransportString");
		secureTransportStringMapping.setReferenceClass(SecureTransportString.class);
		secureTransportStringMapping.useBasicIndirection();
		// SECURE_TRANSPORT_STRING_OID references SECURE_TRANSPORT_STRINGS.OID. The target row is
		// not deleted with this element, because the mapping is not private-owned.
		secureTransportStringMapping.addForeignKeyFieldName("SIMPLE_DATA_STORE_ELEMENTS.SECURE_TRANSPORT_STRING_OID", "SECURE_TRANSPORT_STRINGS.OID");
		descriptor.addMapping(secureTransportStringMapping);

		OneToOneMapping tl_EncodingDataStoreMapping;
		tl_EncodingDataStoreMapping = new OneToOneMapping();
		// This is the back reference to the owning SimpleDataStore, stored in
		// SIMPLE_DATA_STORE_OID.
		tl_EncodingDataStoreMapping.setAttributeName("tl_EncodingDataStore");
		tl_EncodingDataStoreMapping.setReferenceClass(SimpleDataStore.class);
		tl_EncodingDataStoreMapping.useBasicIndirection();
		tl_EncodingDataStoreMapping.addForeignKeyFieldName("SIMPLE_DATA_STORE_ELEMENTS.SIMPLE_DATA_STORE_OID", "SIMPLE_DATA_STORES.OID");
		descriptor.addMapping(tl_EncodingDataStoreMapping);

		return descriptor;
	}	
	
	public ClassDescriptor buildTXNDataStoreDescriptor() {
		ClassDescriptor descriptor;
		descriptor = new ClassDescriptor();
		descriptor.setJavaClass(TXNDataStore.class);
		descriptor.addTableName("TXN_DATA_STORES");
		descriptor.addPrimaryKeyFieldName("TXN_DATA_STORES.OID");
		// Registering DataStoreElementReferenceable as a parent interface lets TXNDataStore be
		// looked up through the interface descriptor.
		descriptor.getInterfacePolicy().addParentInterface(DataStoreElementReferenceable.class);
		descriptor.useWeakIdentityMap();
		descriptor.setIdentityMapSize(100);
		descriptor.useRemoteWeakIdentityMap();
		descriptor.setRemoteIdentityMapSize(100);
		descriptor.setSequenceNumberFieldName("TXN_DATA_STORES.OID");
		descriptor.setSequenceNumberName("TXN_DATA_STORES_");
		
		// Each update increments VERSION_LOCK. An update made with a stale version fails with an
		// optimistic lock exception instead of overwriting another transaction's change.
		VersionLockingPolicy versionLockingPolicy = new VersionLockingPolicy( );
		versionLockingPolicy.setWriteLockFieldName("TXN_DATA_STORES.VERSION_LOCK");
		descriptor.setOptimisticLockingPolicy(versionLockingPolicy);
		
		
		descriptor.setAlias("TXNDataStore");
		descriptor.getQueryManager().checkCacheForDoesExist( );

		DirectToFieldMapping primaryKeyMapping;
		primaryKeyMapping = new DirectToFieldMapping();
		primaryKeyMapping.setAttributeName("primaryKey");
		// The primaryKey attribute is filled from the TXN_DATA_STORES_ sequence on insert, because
		// OID is also the sequence field.
		primaryKeyMapping.setFieldName("TXN_DATA_STORES.OID");
		descriptor.addMapping(primaryKeyMapping);

		OneToManyMapping elementsMapping;
		elementsMapping = new OneToManyMapping();
		elementsMapping.setAttributeName("elements");
		elementsMapping.setReferenceClass( TXNDataStoreElement.class);
		elementsMapping.useBasicIndirection();
		// Elements are keyed by each element's getName(), so two elements of one store with the
		// same name end up as a single map entry, with one of them lost.
		elementsMapping.useMapClass( HashMap.class, "getName");
		// This target foreign key is the same column that the element's tl_EncodingDataStore
		// mapping writes, so an element is only linked to its store when that back reference is
		// set.
		elementsMapping.addTargetForeignKeyFieldName("TXN_DATA_STORES_ELEMENTS.TXN_DATA_STORES_OID", "TXN_DATA_STORES.OID");

		descriptor.addMapping(elementsMapping);	

	
		return descriptor;
	}

	public ClassDescriptor buildTXNDataStoreElementDescriptor() {
		ClassDescriptor descriptor;
		descriptor = new ClassDescriptor();
		descriptor.setJavaClass(TXNDataStoreElement.class);
		descriptor.addTableName("TXN_DATA_STORES_ELEMENTS");
		// The element table has no version lock column, so concurrent updates to an element are
		// not detected here, unlike its owning TXNDataStore.
		descriptor.addPrimaryKeyFieldName("TXN_DATA_STORES_ELEMENTS.OID");
		descriptor.useWeakIdentityMap();
		descriptor.setIdentityMapSize(100);
		descriptor.useRemoteWeakIdentityMap();
		descriptor.setRemoteIdentityMapSize(100);
		descriptor.setSequenceNumberFieldName("TXN_DATA_STORES_ELEMENTS.OID");
		descriptor.setSequenceNumberName("TXN_DATA_STORES_ELEMENTS_");
		descriptor.setAlias("TXNDataStoreElement");
		descriptor.getQueryManager().checkCacheForDoesExist();

		DirectToFieldMapping primaryKeyMapping;
		primaryKeyMapping = new DirectToFieldMapping();
		primaryKeyMapping.setAttributeName("primaryKey");
		primaryKeyMapping.setFieldName("TXN_DATA_STORES_ELEMENTS.OID");
		descriptor.addMapping(primaryKeyMapping);

		OneToOneMapping tl_EncodingDataStoreMapping;
		tl_EncodingDataStoreMapping = new OneToOneMapping();
		tl_EncodingDataStoreMapping.setAttributeName("tl_EncodingDataStore");
		tl_EncodingDataStoreMapping.setReferenceClass(TXNDataStore.class);
		tl_EncodingDataStoreMapping.useBasicIndirection();
		// This is the same column that the TXNDataStore elements mapping joins on, so setting this
		// reference is what attaches the element to its store.
		tl_EncodingDataStoreMapping.addForeignKeyFieldName("TXN_DATA_STORES_ELEMENTS.TXN_DATA_STORES_OID", "TXN_DATA_STORES.OID");
		descriptor.addMapping(tl_EncodingDataStoreMapping);

		DirectToFieldMapping nameMapping;
		nameMapping = new DirectToFieldMapping();
		nameMapping.setAttributeName("name");
		nameMapping.setFieldName("TXN_DATA_STORES_ELEMENTS.NAME");
		descriptor.addMapping(nameMapping);

		DirectToFieldMapping encodingMapping;
		encodingMapping = new DirectToFieldMapping();
		encodingMapping.setAttributeName("encoding");
		encodingMapping.setFieldName("TXN_DATA_STORES_ELEMENTS.ENCODING");
		descriptor.addMapping(encodingMapping);

		DirectToFieldMapping dateValueMapping;
		dateValueMapping = new DirectToFieldMapping();
		dateValueMapping.setAttributeName("dateValue");
		dateValueMapping.setFieldName("TXN_DATA_STORES_ELEMENTS.DATE_VALUE");
		descriptor.addMapping(dateValueMapping);

		DirectToFieldMapping integerValueMapping;
		integerValueMapping = new DirectToFieldMapping();
		integerValueMapping.setAttributeName("integerValue");
		integerValueMapping.setFieldName("TXN_DATA_STORES_ELEMENTS.INTEGER_VALUE");
		descriptor.addMapping(integerValueMapping);

		

		DirectToFieldMapping stringValueMapping;
		stringValueMapping = new DirectToFieldMapping();
		stringValueMapping.setAttributeName("stringValue");
		stringValueMapping.setFieldName("TXN_DATA_STORES_ELEMENTS.STRING_VALUE");
		descriptor.addMapping(stringValueMapping);

		return descriptor;
	}	
	
	public ClassDescriptor buildStagedDeliveryResultDescriptor() {
		ClassDescriptor descriptor;
		descriptor = new ClassDescriptor();
		descriptor.setJavaClass( ResultOfStagedDelivery.class );
		descriptor.addTableName("STAGED_DELIVERY_RESULT");
		descriptor.addPrimaryKeyFieldName("STAGED_DELIVERY_RESULT.OID");
		descriptor.useWeakIdentityMap();
		descriptor.setIdentityMapSize(100);
		descriptor.useRemoteWeakIdentityMap();
		descriptor.setRemoteIdentityMapSize(100);
		descriptor.setSequenceNumberFieldName("STAGED_DELIVERY_RESULT.OID");
		descriptor.setSequenceNumberName("STAGED_DELIVERY_RESULT_");
		VersionLockingPolicy versionLockingPolicy = new VersionLockingPolicy( );
		versionLockingPolicy.setWriteLockFieldName("STAGED_DELIVERY_RESULT.VERSION_LOCK");
		descriptor.setOptimisticLockingPolicy(versionLockingPolicy);
		
		descriptor.setAlias("StagedDeliveryResult");
		descriptor.getQueryManager().checkCacheForDoesExist();

		DirectToFieldMapping primaryKeyMapping;
		primaryKeyMapping = new DirectToFieldMapping();
		primaryKeyMapping.setAttributeName("primaryKey");
		primaryKeyMapping.setFieldName("STAGED_DELIVERY_RESULT.OID");
		descriptor.addMapping(primaryKeyMapping);

		DirectToFieldMapping successMapping;
		successMapping = new DirectToFieldMapping();
		successMapping.setAttributeName("success");
		successMapping.setFieldName("STAGED_DELIVERY_RESULT.SUCCESS");
		descriptor.addMapping(successMapping);

		DirectToFieldMapping resultCodeMapping;
		resultCodeMapping = new DirectToFieldMapping();
		resultCodeMapping.setAttributeName("resultCode");
		resultCodeMapping.setFieldName("STAGED_DELIVERY_RESULT.RESULTCODE");
		descriptor.addMapping(resultCodeMapping);

		DirectToFieldMapping resultMessageMapping;
		resultMessageMapping = new DirectToFieldMapping();
		resultMessageMapping.setAttributeName("resultMessage");
		resultMessageMapping.setFieldName("STAGED_DELIVERY_RESULT.RESULTMESSAGE");
		descriptor.addMapping(resultMessageMapping);

		OneToOneMapping resultDataMapping;
		resultDataMapping = new OneToOneMapping();
		resultDataMapping.setAttributeName("resultdata");
		resultDataMapping.setReferenceClass( TXNDataStore.class);
		resultDataMapping.useBasicIndirection();
		// Private ownership means deleting this result also deletes its TXNDataStore, and
		// replacing resultdata deletes the one it replaced.
		resultDataMapping.privateOwnedRelationship();
		resultDataMapping.addForeignKeyFieldName("STAGED_DELIVERY_RESULT.RESULTDATA_OID", "TXN_DATA_STORES.OID");
		descriptor.addMapping(resultDataMapping);
		
		OneToManyMapping opResultsMapping;
		opResultsMapping = new OneToManyMapping();
		opResultsMapping.setAttributeName("operationResults");
		opResultsMapping.setReferenceClass( ResultOfDeliveryOperation.class);
		opResultsMapping.useBasicIndirection();
		opResultsMapping.useCollectionClass( ArrayList.class);
		// The list is ordered by orderingIndex only when read. The list position is not written
		// back, so each operation result must have its own orderingIndex set before commit.
		opResultsMapping.addAscendingOrdering("orderingIndex");
		// This column is written through the tl_ResultOfStagedDelivery back reference on the
		// operation result. The relationship is not private-owned, so deleting a staged delivery
		// result does not delete its operation results.
		opResultsMapping.addTargetForeignKeyFieldName("DELIVERY_OPERATION_RESULT.STAGED_DELIVERY_RESULT_OID", "STAGED_DELIVERY_RESULT.OID");
		descriptor.addMapping(opResultsMapping);
		
		DirectToFieldMapping cancelledMapping;
		cancelledMapping = new DirectToFieldMapping();
		cancelledMapping.setAttributeName("cancelled");
		cancelledMapping.setFieldName("STAGED_DELIVERY_RESULT.CANCELLED");
		descriptor.addMapping(cancelledMapping);		
		
		DirectToFieldMapping dateappliedMapping;
		dateappliedMapping = new DirectToFieldMapping();
		dateappliedMapping.setAttributeName("dateapplied");
		dateappliedMapping.setFieldName("STAGED_DELIVERY_RESULT.DATEAPPLIED");
		descriptor.addMapping(dateappliedMapping);		
		
		DirectToFieldMapping correlationIDMapping;
		correlationIDMapping = new DirectToFieldMapping();
		correlationIDMapping.setAttributeName("correlationID");
		correlationIDMapping.setFieldName("STAGED_DELIVERY_RESULT.CORRELATIONID");
		descriptor.addMapping(correlationIDMapping);

		return descriptor;
	}	

	

	public ClassDescriptor buildDeliveryOperationResultDescriptor() {
		ClassDescriptor descriptor;
		descriptor = new ClassDescriptor();
		descriptor.setJavaClass( ResultOfDeliveryOperation.class );
		descriptor.addTableName("DELIVERY_OPERATION_RESULT");
		descriptor.addPrimaryKeyFieldName("DELIVERY_OPERATION_RESULT.OID");
		descriptor.useWeakIdentityMap();
		descriptor.setIdentityMapSize(100);
		descriptor.useRemoteWeakIdentityMap();
		descriptor.setRemoteIdentityMapSize(100);
		descriptor.setSequenceNumberFieldName("DELIVERY_OPERATION_RESULT.OID");
		descriptor.setSequenceNumberName("DELIVERY_OPERATION_RESULT_");
		
		VersionLockingPolicy versionLockingPolicy = new VersionLockingPolicy( );
		versionLockingPolicy.setWriteLockFieldName("DELIVERY_OPERATION_RESULT.VERSION_LOCK");
		descriptor.setOptimisticLockingPolicy(versionLockingPolicy);
		
		descriptor.setAlias("DeliveryOperationResult");
		descriptor.getQueryManager().checkCacheForDoesExist();

		DirectToFieldMapping primaryKeyMapping;
		primaryKeyMapping = new DirectToFieldMapping();
		primaryKeyMapping.setAttributeName("primaryKey");
		primaryKeyMapping.setFieldName("DELIVERY_OPERATION_RESULT.OID");
		descriptor.addMapping(primaryKeyMapping);

		OneToOneMapping tl_ResultOfStagedDeliveryMapping;
		tl_ResultOfStagedDeliveryMapping = new OneToOneMapping();
		tl_ResultOfStagedDeliveryMapping.setAttributeName("tl_ResultOfStagedDelivery");
		tl_ResultOfStagedDeliveryMapping.setReferenceClass( ResultOfStagedDelivery.class);
		tl_ResultOfStagedDeliveryMapping.useBasicIndirection();
		// This back reference writes STAGED_DELIVERY_RESULT_OID, which the operationResults
		// mapping of the staged delivery result reads.
		tl_ResultOfStagedDeliveryMapping.addForeignKeyFieldName("DELIVERY_OPERATION_RESULT.STAGED_DELIVERY_RESULT_OID", "STAGED_DELIVERY_RESULT.OID");
		descriptor.addMapping(tl_ResultOfStagedDeliveryMapping);
		
		
		DirectToFieldMapping operationIdMapping;
		operationIdMapping = new DirectToFieldMapping();
		operationIdMapping.setAttributeName("operationId");
		operationIdMapping.setFieldName("DELIVERY_OPERATION_RESULT.OPERATION_ID");
		descriptor.addMapping(operationIdMapping);

		DirectToFieldMapping successMapping;
		successMapping = new DirectToFieldMapping();
		successMapping.setAttributeName("success");
		successMapping.setFieldName("DELIVERY_OPERATION_RESULT.SUCCESS");
		descriptor.addMapping(successMapping);

		DirectToFieldMapping resultCodeMapping;
		resultCodeMapping = new DirectToFieldMapping();
		resultCodeMapping.setAttributeName("resultCode");
		resultCodeMapping.setFieldName("DELIVERY_OPERATION_RESULT.RESULTCODE");
		descriptor.addMapping(resultCodeMapping);	
		
		DirectToFieldMapping resultMessageMapping;
		resultMessageMapping = new DirectToFieldMapping();
		resultMessageMapping.setAttributeName("resultMessage");
		resultMessageMapping.setFieldName("DELIVERY_OPERATION_RESULT.RESULTMESSAGE");
		descriptor.addMapping(resultMessageMapping);	

		DirectToFieldMapping orderingIndexMapping;
		orderingIndexMapping = new DirectToFieldMapping();
		orderingIndexMapping.setAttributeName("orderingIndex");
		// ORDERING_INDEX determines the position of this result in the list of its staged delivery
		// result.
		orderingIndexMapping.setFieldName("DELIVERY_OPERATION_RESULT.ORDERING_INDEX");
		descriptor.addMapping(orderingIndexMapping);	
		
		return descriptor;
	}	

}
