package com.evvalio.stdpma.databaseproject;

import com.evvalio.standardinfrastructure.versioning.Versionable;
import java.util.HashMap;

import org.eclipse.persistence.mappings.AggregateObjectMapping;
import org.eclipse.persistence.mappings.DirectToFieldMapping;
import org.eclipse.persistence.mappings.OneToManyMapping;
import org.eclipse.persistence.mappings.OneToOneMapping;
import org.eclipse.persistence.sessions.Project;

/**
 * Each build method returns one EclipseLink descriptor mapping a domain class, or an aggregate or
 * interface, onto its table columns.
 */
public class toplinkproject extends Project {
	public org.eclipse.persistence.descriptors.ClassDescriptor buildCardEventDescriptor() {
		org.eclipse.persistence.descriptors.ClassDescriptor descriptor = new org.eclipse.persistence.descriptors.ClassDescriptor();

		descriptor.setJavaClass(com.evvalio.pma.request.uploadrequest.CardEvent.class);
		descriptor.addTableName("CARD_EVENTS");
		descriptor.addPrimaryKeyFieldName("CARD_EVENTS.OID");

		// Weak identity maps let cached objects be collected once nothing else references them.
		// The size 100 is only an initial capacity, not a limit.
		descriptor.useWeakIdentityMap();
		descriptor.setIdentityMapSize(100);
		descriptor.useRemoteWeakIdentityMap();
		descriptor.setRemoteIdentityMapSize(100);

		// On insert, OID is filled from the CARD_EVENTS_ sequence, so callers don't set the
		// primary key themselves.
		descriptor.setSequenceNumberFieldName("CARD_EVENTS.OID");
		descriptor.setSequenceNumberName("CARD_EVENTS_");

		descriptor.setAlias("CardEvent");

		// Existence checks look only in the cache, so an object missing from the cache is treated
		// as new and inserted. A row that already exists in the database but isn't cached will
		// then fail on a duplicate primary key.
		descriptor.getQueryManager().checkCacheForDoesExist();

		DirectToFieldMapping dateMapping;
		dateMapping = new DirectToFieldMapping();
		dateMapping.setAttributeName("date");
		dateMapping.setFieldName("CARD_EVENTS.EVENT_DATE");

		descriptor.addMapping(dateMapping);

		DirectToFieldMapping descriptionMapping;
		descriptionMapping = new DirectToFieldMapping();
		descriptionMapping.setAttributeName("description");
		descriptionMapping.setFieldName("CARD_EVENTS.DESCRIPTION");

		descriptor.addMapping(descriptionMapping);

		DirectToFieldMapping primaryKeyMapping;
		primaryKeyMapping = new DirectToFieldMapping();
		primaryKeyMapping.setAttributeName("primaryKey");
		primaryKeyMapping.setFieldName("CARD_EVENTS.OID");

		descriptor.addMapping(primaryKeyMapping);

		DirectToFieldMapping trackingidMapping;
		trackingidMapping = new DirectToFieldMapping();
		trackingidMapping.setAttributeName("trackingid");
		trackingidMapping.setFieldName("CARD_EVENTS.TRACKING_ID");

		descriptor.addMapping(trackingidMapping);

		OneToOneMapping tl_uploadManifestRequestMapping;
		tl_uploadManifestRequestMapping = new OneToOneMapping();
		tl_uploadManifestRequestMapping.setAttributeName("tl_uploadManifestRequest");
		tl_uploadManifestRequestMapping.setReferenceClass(com.evvalio.pma.request.uploadrequest.UploadManifestRequest.class);
		// Without indirection, the referenced upload manifest request is read eagerly whenever a
		// card event is read.
		tl_uploadManifestRequestMapping.dontUseIndirection();

		tl_uploadManifestRequestMapping.addForeignKeyFieldName("CARD_EVENTS.UPLOAD_MANIFEST_REQUEST_OID", "UPLOAD_MANIFEST_REQUESTS.OID");

		descriptor.addMapping(tl_uploadManifestRequestMapping);

		return descriptor;
	}

	public org.eclipse.persistence.descriptors.ClassDescriptor buildCardHistoryDescriptor() {
		org.eclipse.persistence.descriptors.ClassDescriptor descriptor = new org.eclipse.persistence.descriptors.ClassDescriptor();

		descriptor.setJavaClass(com.evvalio.pma.card.cardhistory.CardHistory.class);
		descriptor.addTableName("CARD_HISTORY");
		descriptor.addPrimaryKeyFieldName("CARD_HISTORY.OID");

		descriptor.useWeakIdentityMap();
		descriptor.setIdentityMapSize(100);
		descriptor.useRemoteWeakIdentityMap();
		descriptor.setRemoteIdentityMapSize(100);

		descriptor.setSequenceNumberFieldName("CARD_HISTORY.OID");
		descriptor.setSequenceNumberName("CARD_HISTORY_");

		descriptor.setAlias("CardHistory");

		descriptor.getQueryManager().checkCacheForDoesExist();

		DirectToFieldMapping primaryKeyMapping;
		primaryKeyMapping = new DirectToFieldMapping();
		primaryKeyMapping.setAttributeName("primaryKey");
		primaryKeyMapping.setFieldName("CARD_HISTORY.OID");

		descriptor.addMapping(primaryKeyMapping);

		OneToManyMapping requestsMapping;
		requestsMapping = new OneToManyMapping();
		requestsMapping.setAttributeName("requests");
		requestsMapping.setReferenceClass(com.evvalio.pma.card.cardhistory.TL_CardRequestHolder.class);
		// Basic indirection loads the holders on first access. The requests attribute must be a
		// value holder.
		requestsMapping.useBasicIndirection();
		
		// Private ownership means deleting a history also deletes its request holders. A holder
		// removed from the collection is deleted on commit.
		requestsMapping.privateOwnedRelationship();

		// Holders are read in ascending order of their ordering_index attribute. New holders need
		// a value there for the order to be stable.
		requestsMapping.addAscendingOrdering("ordering_index");


		// The foreign key sits in the target table: REQUEST_HOLDERS.TL_CARDHISTORY holds the
		// owning history's OID.
		requestsMapping.addTargetForeignKeyFieldName("REQUEST_HOLDERS.TL_CARDHISTORY", "CARD_HISTORY.OID");

		descriptor.addMapping(requestsMapping);

		return descriptor;
	}

	public org.eclipse.persistence.descriptors.ClassDescriptor buildCardManifestDescriptor() {
		org.eclipse.persistence.descriptors.ClassDescriptor descriptor = new org.eclipse.persistence.descriptors.ClassDescriptor();
		// An aggregate has no table or identity of its own. Its fields are stored in the row of
		// whichever descriptor embeds it.
		descriptor.descriptorIsAggregate();

		descriptor.setJavaClass(com.evvalio.pma.card.manifest.CardManifest.class);

		descriptor.setAlias("CardManifest");

		AggregateObjectMapping applicationViewMapping;
		applicationViewMapping = new AggregateObjectMapping();
		applicationViewMapping.setAttributeName("applicationView");

		// With null not allowed, the aggregate is always built on read, even when all its columns
		// are null. It must not be set to null before a write.
		applicationViewMapping.setIsNullAllowed(false);
		applicationViewMapping.setReferenceClass(com.evvalio.pma.card.manifestapplication.ManifestApplicationWatcher.class);

		// The aggregate's OID field is stored in the owner's applicationViewOID column. This gives
		// the two views, which both map OID, separate columns.
		applicationViewMapping.addFieldNameTranslation("applicationViewOID", "OID");

		descriptor.addMapping(applicationViewMapping);

		AggregateObjectMapping productViewMapping;
		productViewMapping = new AggregateObjectMapping();
		productViewMapping.setAttributeName("productView");

		productViewMapping.setIsNullAllowed(false);
		productViewMapping.setReferenceClass(com.evvalio.pma.card.manifestproduct.ManifestProductWatcher.class);

		productViewMapping.addFieldNameTranslation("productViewOID", "OID");

		descriptor.addMapping(productViewMapping);

		return descriptor;
	}

	public org.eclipse.persistence.descriptors.ClassDescriptor buildCardOperationDescriptor() {
		org.eclipse.persistence.descriptors.ClassDescriptor descriptor = new org.eclipse.persistence.descriptors.ClassDescriptor();

		descriptor.setJavaClass(com.evvalio.pma.operation.CardOperation.class);
		descriptor.addTableName("CARD_OPERATIONS");
		descriptor.addPrimaryKeyFieldName("CARD_OPERATIONS.OID");

		// Registering Versionable as a parent interface lets queries on Versionable return
		// CardOperation rows.
		descriptor.getInterfacePolicy().addParentInterface(Versionable.class);

		descriptor.useWeakIdentityMap();
		descriptor.setIdentityMapSize(100);
		descriptor.useRemoteWeakIdentityMap();
		descriptor.setRemoteIdentityMapSize(100);

		descriptor.setSequenceNumberFieldName("CARD_OPERATIONS.OID");
		descriptor.setSequenceNumberName("CARD_OPERATIONS_");

		// The VERSION_LOCK column is incremented on every update. An update whose version no
		// longer matches the row fails with an optimistic lock exception. This column is separate
		// from the VERSION column mapped through mark.
		org.eclipse.persistence.descriptors.VersionLockingPolicy lockingPolicy;
		lockingPolicy = new org.eclipse.persistence.descriptors.VersionLockingPolicy();
		lockingPolicy.setWriteLockFieldName("CARD_OPERATIONS.VERSION_LOCK");
		descriptor.setOptimisticLockingPolicy(lockingPolicy);

		descriptor.setAlias("CardOperation");

		descriptor.getQueryManager().checkCacheForDoesExist();

		// The named query is built once, when the descriptor is built, by CardOperation's static
		// factory.
		descriptor.getQueryManager().addQuery("CardOperation_LocateByOID", com.evvalio.pma.operation.CardOperation.createLocateByOIDQuery());

		DirectToFieldMapping primaryKeyMapping;
		primaryKeyMapping = new DirectToFieldMapping();
		primaryKeyMapping.setAttributeName("primaryKey");
		primaryKeyMapping.setFieldName("CARD_OPERATIONS.OID");

		descriptor.addMapping(primaryKeyMapping);

		AggregateObjectMapping markMapping;
		markMapping = new AggregateObjectMapping();
		markMapping.setAttributeName("mark");

		markMapping.setIsNullAllowed(false);
		markMapping.setReferenceClass(com.evvalio.standardinfrastructure.versioning.VersionMark.class);

		// Each of these maps one VersionMark field to the CARD_OPERATIONS column of the same name,
		// so the mark is stored inline in the operation row.
		markMapping.addFieldNameTranslation("CARD_OPERATIONS.NOTES", "NOTES");

		markMapping.addFieldNameTranslation("CARD_OPERATIONS.AREA_OID", "AREA_OID");

		markMapping.addFieldNameTranslation("CARD_OPERATIONS.STATUS", "STATUS");

		markMapping.addFieldNameTranslation("CARD_OPERATIONS.DESCRIPTION", "DESCRIPTION");

		markMapping.addFieldNameTranslation("CARD_OPERATIONS.CONFIGURATION_VERSION_OID", "CONFIGURATION_VERSION_OID");

		markMapping.addFieldNameTranslation("CARD_OPERATIONS.ID", "ID");

		markMapping.addFieldNameTranslation("CARD_OPERATIONS.OWNER", "OWNER");

		markMapping.addFieldNameTranslation("CARD_OPERATIONS.VERSION", "VERSION");

		markMapping.addFieldNameTranslation("CARD_OPERATIONS.NAME", "NAME");

		descriptor.addMapping(markMapping);

		return descriptor;
	}

	public org.eclipse.persistence.descriptors.ClassDescriptor buildCardRequestDescriptor() {
		org.eclipse.persistence.descriptors.ClassDescriptor descriptor = new org.eclipse.persistence.descriptors.ClassDescriptor();
		// An interface descriptor has no table. Queries against CardRequest are answered by the
		// descriptors of the classes that implement it.
		descriptor.descriptorIsForInterface();

		descriptor.setJavaClass(com.evvalio.pma.card.partactions.CardRequest.class);

		descriptor.setAlias("CardRequest");

		return descriptor;
	}

	public org.eclipse.persistence.descriptors.ClassDescriptor buildCardRequestDetailsDescriptor() {
		org.eclipse.persistence.descriptors.ClassDescriptor descriptor = new org.eclipse.persistence.descriptors.ClassDescriptor();
		// The field names here are unqualified because the owning mapping's table supplies them.
		// Each owner's table must have all six columns.
		descriptor.descriptorIsAggregate();

		descriptor.setJavaClass(com.evvalio.pma.request.data.CardRequestDetails.class);

		descriptor.setAlias("CardRequestDetails");

		DirectToFieldMapping destinationScopeNameMapping;
		destinationScopeNameMapping = new DirectToFieldMapping();
		destinationScopeNameMapping.setAttributeName("destinationScopeName");
		destinationScopeNameMapping.setFieldName("DESTINATION_SCOPE_NAME");

		descriptor.addMapping(destinationScopeNameMapping);

		DirectToFieldMapping destinationidMapping;
		destinationidMapping = new DirectToFieldMapping();
		destinationidMapping.setAttributeName("destinationid");
		destinationidMapping.setFieldName("DESTINATION_ID");

		descriptor.addMapping(destinationidMapping);

		DirectToFieldMapping forcedMapping;
		forcedMapping = new DirectToFieldMapping();
		forcedMapping.setAttributeName("forced");
		forcedMapping.setFieldName("FORCED");

		descriptor.addMapping(forcedMapping);

		DirectToFieldMapping sourceidMapping;
		sourceidMapping = new DirectToFieldMapping();
		sourceidMapping.setAttributeName("sourceid");
		sourceidMapping.setFieldName("SOURCE_ID");

		descriptor.addMapping(sourceidMapping);

		DirectToFieldMapping trackingidMapping;
		trackingidMapping = new DirectToFieldMapping();
		trackingidMapping.setAttributeName("trackingid");
		trackingidMapping.setFieldName("TRACKING_ID");

		descriptor.addMapping(trackingidMapping);

		DirectToFieldMapping testBatchRequestMapping;
		testBatchRequestMapping = new DirectToFieldMapping();
		testBatchRequestMapping.setAttributeName("testBatchRequest");
		testBatchRequestMapping.setFieldName("TEST_BATCH_REQUEST");

		descriptor.addMapping(testBatchRequestMapping);

		return descriptor;
	}

	public org.eclipse.persistence.descriptors.ClassDescriptor buildCardRequestListenerDescriptor() {
		org.eclipse.persistence.descriptors.ClassDescriptor descriptor = new org.eclipse.persistence.descriptors.ClassDescriptor();
		descriptor.descriptorIsForInterface();

		descriptor.setJavaClass(com.evvalio.pma.request.listener.CardRequestListener.class);

		descriptor.setAlias("CardRequestListener");

		return descriptor;
	}

	public org.eclipse.persistence.descriptors.ClassDescriptor buildClassifiedSecurityDataSetGroupDescriptor() {
		org.eclipse.persistence.descriptors.ClassDescriptor descriptor = new org.eclipse.persistence.descriptors.ClassDescriptor();

		descriptor.setJavaClass(com.evvalio.pma.security.ClassifiedSecurityDataSetGroup.class);
		descriptor.addTableName("PMASEC_CLASSIFIED_DS_GROUPS");
		descriptor.addPrimaryKeyFieldName("PMASEC_CLASSIFIED_DS_GROUPS.OID");

		descriptor.getInterfacePolicy().addParentInterface(com.evvalio.standardinfrastructure.datastorage.DataStoreElementReferenceable.class);

		descriptor.useWeakIdentityMap();
		descriptor.setIdentityMapSize(100);
		descriptor.useRemoteWeakIdentityMap();
		descriptor.setRemoteIdentityMapSize(100);

		descriptor.setSequenceNumberFieldName("PMASEC_CLASSIFIED_DS_GROUPS.OID");
		descriptor.setSequenceNumberName("PMASEC_CLASSIFIED_DS_GROUPS_");

		descriptor.setAlias("ClassifiedSecurityDataSetGroup");

		descriptor.getQueryManager().checkCacheForDoesExist();

		DirectToFieldMapping primaryKeyMapping;
		primaryKeyMapping = new DirectToFieldMapping();
		primaryKeyMapping.setAttributeName("primaryKey");
		primaryKeyMapping.setFieldName("PMASEC_CLASSIFIED_DS_GROUPS.OID");

		descriptor.addMapping(primaryKeyMapping);

		OneToManyMapping dsGroupsMapping;
		dsGroupsMapping = new OneToManyMapping();
		dsGroupsMapping.setAttributeName("dsGroups");
		dsGroupsMapping.setReferenceClass(com.evvalio.pma.security.SecurityDataSetGroup.class);
		dsGroupsMapping.useBasicIndirection();
		
		dsGroupsMapping.privateOwnedRelationship();

		// The groups are held in a HashMap keyed by each group's getName result. Two groups with
		// the same name leave only one entry in the map.
		dsGroupsMapping.useMapClass(HashMap.class, "getName");

		// The foreign key lives in PMASEC_DATASET_GROUPS and points back at the owning classified
		// group's OID.
		dsGroupsMapping.addTargetForeignKeyFieldName("PMASEC_DATASET_GROUPS.CLASSICATION_OID", "PMASEC_CLASSIFIED_DS_GROUPS.OID");

		descriptor.addMapping(dsGroupsMapping);

		return descriptor;
	}

	public org.eclipse.persistence.descriptors.ClassDescriptor buildConfidentialStringDescriptor() {
		org.eclipse.persistence.descriptors.ClassDescriptor descriptor = new org.eclipse.persistence.descriptors.ClassDescriptor();

		descriptor.setJavaClass(com.evvalio.standardinfrastructure.security.ConfidentialString.class);
		descriptor.addTableName("SECURE_TRANSPORT_STRINGS");

		// As a child in the SecureTransportString hierarchy, this descriptor takes its primary key
		// and identity settings from the parent. It adds only its own table.
		descriptor.getInheritancePolicy().setParentClass(com.evvalio.standardinfrastructure.security.SecureTransportString.class);

		descriptor.setAlias("ConfidentialString");

		descriptor.getQueryManager().checkCacheForDoesExist();

		return descriptor;
	}

	public org.eclipse.persistence.descriptors.ClassDescriptor buildConfigurationDescriptor() {
		org.eclipse.persistence.descriptors.ClassDescriptor descriptor = new org.eclipse.persistence.descriptors.ClassDescriptor();

		descriptor.setJavaClass(com.evvalio.standardinfrastructure.versioning.Configuration.class);
		descriptor.addTableName("CONFIGURATION_VERSIONS");
		descriptor.addPrimaryKeyFieldName("CONFIGURATION_VERSIONS.OID");

		descriptor.getInterfacePolicy().addParentInterface(Versionable.class);

		descriptor.useWeakIdentityMap();
		descriptor.setIdentityMapSize(100);
		descriptor.useRemoteWeakIdentityMap();
		descriptor.setRemoteIdentityMapSize(100);

		descriptor.setSequenceNumberFieldName("CONFIGURATION_VERSIONS.OID");
		descriptor.setSequenceNumberName("CONFIGURATION_VERSIONS_");

		org.eclipse.persistence.descriptors.VersionLockingPolicy lockingPolicy;
		lockingPolicy = new org.eclipse.persistence.descriptors.VersionLockingPolicy();
		lockingPolicy.setWriteLockFieldName("CONFIGURATION_VERSIONS.VERSION_LOCK");
		descriptor.setOptimisticLockingPolicy(lockingPolicy);

		descriptor.setAlias("Configuration");

		descriptor.getQueryManager().checkCacheForDoesExist();

		DirectToFieldMapping createdMapping;
		createdMapping = new DirectToFieldMapping();
		createdMapping.setAttributeName("created");
		createdMapping.setFieldName("CONFIGURATION_VERSIONS.CREATED");

		descriptor.addMapping(createdMapping);

		DirectToFieldMapping primaryKeyMapping;
		primaryKeyMapping = new DirectToFieldMapping();
		primaryKeyMapping.setAttributeName("primaryKey");
		primaryKeyMapping.setFieldName("CONFIGURATION_VERSIONS.OID");

		descriptor.addMapping(primaryKeyMapping);

		AggregateObjectMapping markMapping;
		markMapping = new AggregateObjectMapping();
		markMapping.setAttributeName("mark");

		markMapping.setIsNullAllowed(false);
		markMapping.setReferenceClass(com.evvalio.standardinfrastructure.versioning.VersionMark.class);

		// As with CardOperation, the VersionMark fields are stored inline in
		// CONFIGURATION_VERSIONS columns. The lock column is kept apart from VERSION.
		markMapping.addFieldNameTranslation("CONFIGURATION_VERSIONS.NOTES", "NOTES");

		markMapping.addFieldNameTranslation("CONFIGURATION_VERSIONS.AREA_OID", "AREA_OID");

		markMapping.addFieldNameTranslation("CONFIGURATION_VERSIONS.STATUS", "STATUS");

		markMapping.addFieldNameTranslation("CONFIGURATION_VERSIONS.DESCRIPTION", "DESCRIPTION");

		markMapping.addFieldNameTranslation("CONFIGURATION_VERSIONS.CONFIGURATION_VERSION_OID", "CONFIGURATION_VERSION_OID");

		markMapping.addFieldNameTranslation("CONFIGURATION_VERSIONS.ID", "ID");

		markMapping.addFieldNameTranslation("CONFIGURATION_VERSIONS.OWNER", "OWNER");

		markMapping.addFieldNameTranslation("CONFIGURATION_VERSIONS.VERSION", "VERSION");

		markMapping.addFieldNameTranslation("CONFIGURATION_VERSIONS.NAME", "NAME");

		descriptor.addMapping(markMapping);

		return descriptor;
	}

	public org.eclipse.persistence.descriptors.ClassDescriptor buildConsignmentDescriptor() {
		org.eclipse.persistence.descriptors.ClassDescriptor descriptor = new org.eclipse.persistence.descriptors.ClassDescriptor();
		descriptor.descriptorIsForInterface();

		descriptor.setJavaClass(com.evvalio.pma.consignment.Consignment.class);

		descriptor.setAlias("Consignment");

		return descriptor;
	}

}
