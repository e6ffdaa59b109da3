package com.evvalio.stdpma.databaseproject;

import com.evvalio.pma.application.Application;
import com.evvalio.pma.card.SoftCard;
import com.evvalio.pma.reports.ChipStatusUpdate;
import com.evvalio.pma.request.emvscriptrequest.ESPBusinessFunction;
import com.evvalio.pma.request.emvscriptrequest.ESPBusinessParameter;
import com.evvalio.pma.request.emvscriptrequest.ESPCardSetup;
import com.evvalio.pma.request.emvscriptrequest.ESPParameter;

import org.eclipse.persistence.descriptors.ClassDescriptor;
import org.eclipse.persistence.descriptors.VersionLockingPolicy;
import org.eclipse.persistence.mappings.DirectToFieldMapping;
import org.eclipse.persistence.mappings.OneToManyMapping;
import org.eclipse.persistence.mappings.OneToOneMapping;
import org.eclipse.persistence.sessions.Project;

/**
 * Project that maps the application's entities to database tables.
 */
@SuppressWarnings({ "nls", "rawtypes", "unchecked" })
public class toplinkproject extends Project {

	// Builds a new descriptor on each call for ChipStatusUpdate rows. It has direct mappings only
	// and no optimistic locking.
	public ClassDescriptor buildChipStatusUpdateDescriptor() {
		ClassDescriptor descriptor = new ClassDescriptor();

		descriptor.setJavaClass(ChipStatusUpdate.class);

		descriptor.addTableName("CHIP_STATUS_UPDATE");
		// The identity map and cache are keyed on TRACKING_ID, not OID, so two rows with the same
		// tracking_id resolve to one cached object.
		descriptor.addPrimaryKeyFieldName("CHIP_STATUS_UPDATE.TRACKING_ID");
		// A weak map holds an object only while the application still references it elsewhere. The
		// size of 100 is an initial capacity, not a limit.
		descriptor.useWeakIdentityMap();
		descriptor.setIdentityMapSize(100);
		descriptor.useRemoteWeakIdentityMap();
		descriptor.setRemoteIdentityMapSize(100);
		// OID is filled from the sequence on insert, but it is not the key, so it does not decide
		// identity. The sequence name must match the sequence exactly, including the trailing
		// underscore.
		descriptor.setSequenceNumberFieldName("CHIP_STATUS_UPDATE.OID");
		descriptor.setSequenceNumberName("CHIP_STATUS_UPDATE_");
		descriptor.setAlias("ChipStatusUpdate");
		// The does-exist check consults only the identity map. An object that is not cached is
		// treated as new and written as an insert.
		descriptor.getQueryManager().checkCacheForDoesExist();

		DirectToFieldMapping card_idMapping;
		card_idMapping = new DirectToFieldMapping();
		// Attribute names are the Java field names, which are accessed directly. Renaming a field
		// in the class means renaming it here too.
		card_idMapping.setAttributeName("card_id");
		card_idMapping.setFieldName("CHIP_STATUS_UPDATE.CARD_ID");
		descriptor.addMapping(card_idMapping);

		DirectToFieldMapping chipStatusMapping;
		chipStatusMapping = new DirectToFieldMapping();
		chipStatusMapping.setAttributeName("chipStatus");
		chipStatusMapping.setFieldName("CHIP_STATUS_UPDATE.CHIP_STATUS");
		descriptor.addMapping(chipStatusMapping);

		DirectToFieldMapping prevChipStatusMapping;
		prevChipStatusMapping = new DirectToFieldMapping();
		prevChipStatusMapping.setAttributeName("prevChipStatus");
		prevChipStatusMapping.setFieldName("CHIP_STATUS_UPDATE.PREV_CHIP_STATUS");
		descriptor.addMapping(prevChipStatusMapping);

		DirectToFieldMapping createdMapping;
		createdMapping = new DirectToFieldMapping();
		createdMapping.setAttributeName("created");
		// The created attribute is stored in the STATUS_UPDATED column, not in a column named
		// after the attribute.
		createdMapping.setFieldName("CHIP_STATUS_UPDATE.STATUS_UPDATED");
		descriptor.addMapping(createdMapping);

		DirectToFieldMapping product_idMapping;
		product_idMapping = new DirectToFieldMapping();
		product_idMapping.setAttributeName("product_id");
		product_idMapping.setFieldName("CHIP_STATUS_UPDATE.PRODUCT_ID");
		descriptor.addMapping(product_idMapping);

		DirectToFieldMapping tracking_idMapping;
		tracking_idMapping = new DirectToFieldMapping();
		tracking_idMapping.setAttributeName("tracking_id");
		tracking_idMapping.setFieldName("CHIP_STATUS_UPDATE.TRACKING_ID");
		// This mapping carries the primary key field, so it must stay mapped for reads and for
		// identity to work.
		descriptor.addMapping(tracking_idMapping);

		DirectToFieldMapping primaryKeyMapping;
		primaryKeyMapping = new DirectToFieldMapping();
		primaryKeyMapping.setAttributeName("primaryKey");
		primaryKeyMapping.setFieldName("CHIP_STATUS_UPDATE.OID");
		descriptor.addMapping(primaryKeyMapping);

		return descriptor;
	}

	// Builds a new descriptor for ESPBusinessParameter, with version locking and a lazy reference
	// to its owning business function.
	public ClassDescriptor buildESPBusinessParametersDescriptor() {
		ClassDescriptor descriptor = new ClassDescriptor();

		descriptor.setJavaClass(ESPBusinessParameter.class);

		descriptor.addTableName("ESP_BUSINESS_PARAMETERS");
		descriptor.addPrimaryKeyFieldName("ESP_BUSINESS_PARAMETERS.OID");
		// The soft-cache weak map also keeps the 100 most recently used objects softly reachable,
		// so they can outlive application references until memory is short.
		descriptor.useSoftCacheWeakIdentityMap();
		descriptor.setIdentityMapSize(100);
		descriptor.useRemoteSoftCacheWeakIdentityMap();
		descriptor.setRemoteIdentityMapSize(100);
		descriptor.setSequenceNumberFieldName("ESP_BUSINESS_PARAMETERS.OID");
		descriptor.setSequenceNumberName("ESP_BUSINESS_PARAMETERS_");
		// Optimistic locking needs a VERSION_LOCK column. An update or delete whose version no
		// longer matches the row fails with an OptimisticLockException. The version is not mapped
		// to an attribute, so it is held with the cached object rather than in a field.
		VersionLockingPolicy lockingPolicy = new VersionLockingPolicy();
		lockingPolicy.setWriteLockFieldName("ESP_BUSINESS_PARAMETERS.VERSION_LOCK");
		descriptor.setOptimisticLockingPolicy(lockingPolicy);
		// Queries must use this alias, which is plural and differs from the class name
		// ESPBusinessParameter.
		descriptor.setAlias("ESPBusinessParameters");
		descriptor.getQueryManager().checkCacheForDoesExist();

		DirectToFieldMapping primaryKeyMapping;
		primaryKeyMapping = new DirectToFieldMapping();
		primaryKeyMapping.setAttributeName("primaryKey");
		primaryKeyMapping.setFieldName("ESP_BUSINESS_PARAMETERS.OID");
		descriptor.addMapping(primaryKeyMapping);

		DirectToFieldMapping nameMapping;
		nameMapping = new DirectToFieldMapping();
		nameMapping.setAttributeName("name");
		nameMapping.setFieldName("ESP_BUSINESS_PARAMETERS.NAME");
		descriptor.addMapping(nameMapping);

		DirectToFieldMapping nameAliasMapping;
		nameAliasMapping = new DirectToFieldMapping();
		// This attribute is the row's own ALIAS column and is unrelated to the descriptor alias
		// used in queries.
		nameAliasMapping.setAttributeName("alias");
		nameAliasMapping.setFieldName("ESP_BUSINESS_PARAMETERS.ALIAS");
		descriptor.addMapping(nameAliasMapping);

		DirectToFieldMapping statusMapping;
		statusMapping = new DirectToFieldMapping();
		statusMapping.setAttributeName("status");
		statusMapping.setFieldName("ESP_BUSINESS_PARAMETERS.STATUS");
		descriptor.addMapping(statusMapping);

		DirectToFieldMapping valueMapping;
		valueMapping = new DirectToFieldMapping();
		valueMapping.setAttributeName("valueDefault");
		valueMapping.setFieldName("ESP_BUSINESS_PARAMETERS.VALUE_DEFAULT");
		descriptor.addMapping(valueMapping);

		DirectToFieldMapping dateCreatedMapping;
		dateCreatedMapping = new DirectToFieldMapping();
		dateCreatedMapping.setAttributeName("dateCreated");
		dateCreatedMapping.setFieldName("ESP_BUSINESS_PARAMETERS.DATE_CREATED");
		descriptor.addMapping(dateCreatedMapping);

		DirectToFieldMapping dateModifiedMapping;
		dateModifiedMapping = new DirectToFieldMapping();
		dateModifiedMapping.setAttributeName("dateModified");
		dateModifiedMapping.setFieldName("ESP_BUSINESS_PARAMETERS.DATE_MODIFIED");
		descriptor.addMapping(dateModifiedMapping);

		OneToOneMapping busFunctionMapping;
		busFunctionMapping = new OneToOneMapping();
		busFunctionMapping.setAttributeName("businessFunction");
		busFunctionMapping.setReferenceClass(ESPBusinessFunction.class);
		// With basic indirection, the businessFunction attribute must be a ValueHolderInterface.
		// The function is fetched on first access, not with the parameter.
		busFunctionMapping.useBasicIndirection();
		// BUSINESS_FUNCTION_OID refers to ESP_BUSINESS_FUNCTIONS.OID. A null column yields no
		// business function.
		busFunctionMapping.addForeignKeyFieldName("ESP_BUSINESS_PARAMETERS.BUSINESS_FUNCTION_OID", "ESP_BUSINESS_FUNCTIONS.OID");
		descriptor.addMapping(busFunctionMapping);
		return descriptor;
	}

	// Builds a new descriptor for ESPParameter, with version locking and a lazy reference to its
	// soft card.
	public ClassDescriptor buildESPParameterDescriptor() {
		ClassDescriptor descriptor = new ClassDescriptor();

		descriptor.setJavaClass(ESPParameter.class);

		descriptor.addTableName("ESP_PARAMETERS");
		descriptor.addPrimaryKeyFieldName("ESP_PARAMETERS.OID");
		descriptor.useSoftCacheWeakIdentityMap();
		descriptor.setIdentityMapSize(100);
		descriptor.useRemoteSoftCacheWeakIdentityMap();
		descriptor.setRemoteIdentityMapSize(100);
		descriptor.setSequenceNumberFieldName("ESP_PARAMETERS.OID");
		descriptor.setSequenceNumberName("ESP_PARAMETERS_");
		VersionLockingPolicy lockingPolicy = new VersionLockingPolicy();
		lockingPolicy.setWriteLockFieldName("ESP_PARAMETERS.VERSION_LOCK");
		descriptor.setOptimisticLockingPolicy(lockingPolicy);
		descriptor.setAlias("ESPParameter");
		descriptor.getQueryManager().checkCacheForDoesExist();

		DirectToFieldMapping applicationTypeMapping;
		applicationTypeMapping = new DirectToFieldMapping();
		applicationTypeMapping.setAttributeName("applicationType");
		applicationTypeMapping.setFieldName("ESP_PARAMETERS.APPLICATION_TYPE");
		descriptor.addMapping(applicationTypeMapping);

		DirectToFieldMapping applicationVersionMapping;
		applicationVersionMapping = new DirectToFieldMapping();
		applicationVersionMapping.setAttributeName("applicationVersion");
		applicationVersionMapping.setFieldName("ESP_PARAMETERS.APPLICATION_VERSION");
		descriptor.addMapping(applicationVersionMapping);

		DirectToFieldMapping businessFunctionIdMapping;
		businessFunctionIdMapping = new DirectToFieldMapping();
		businessFunctionIdMapping.setAttributeName("businessFunctionId");
		businessFunctionIdMapping.setFieldName("ESP_PARAMETERS.BUSINESS_FUNCTION_ID");
		descriptor.addMapping(businessFunctionIdMapping);

		DirectToFieldMapping deleteStateMapping;
		deleteStateMapping = new DirectToFieldMapping();
		deleteStateMapping.setAttributeName("deleteState");
		deleteStateMapping.setFieldName("ESP_PARAMETERS.DELETE_STATE");
		descriptor.addMapping(deleteStateMapping);

		DirectToFieldMapping deliveredStateMapping;
		deliveredStateMapping = new DirectToFieldMapping();
		deliveredStateMapping.setAttributeName("deliveredState");
		deliveredStateMapping.setFieldName("ESP_PARAMETERS.DELIVERED_STATE");
		descriptor.addMapping(deliveredStateMapping);

		DirectToFieldMapping nameMapping;
		nameMapping = new DirectToFieldMapping();
		nameMapping.setAttributeName("name");
		nameMapping.setFieldName("ESP_PARAMETERS.NAME");
		descriptor.addMapping(nameMapping);

		DirectToFieldMapping parameterFlagMapping;
		parameterFlagMapping = new DirectToFieldMapping();
		parameterFlagMapping.setAttributeName("parameterFlag");
		parameterFlagMapping.setFieldName("ESP_PARAMETERS.PARAMETER_FLAG");
		descriptor.addMapping(parameterFlagMapping);

		DirectToFieldMapping primaryKeyMapping;
		primaryKeyMapping = new DirectToFieldMapping();
		primaryKeyMapping.setAttributeName("primaryKey");
		primaryKeyMapping.setFieldName("ESP_PARAMETERS.OID");
		descriptor.addMapping(primaryKeyMapping);

		DirectToFieldMapping publishedDateMapping;
		publishedDateMapping = new DirectToFieldMapping();
		publishedDateMapping.setAttributeName("publishedDate");
		// The publishedDate attribute is stored in DATE_PUBLISHED.
		publishedDateMapping.setFieldName("ESP_PARAMETERS.DATE_PUBLISHED");
		descriptor.addMapping(publishedDateMapping);

		DirectToFieldMapping scriptSequenceNumberMapping;
		scriptSequenceNumberMapping = new DirectToFieldMapping();
		scriptSequenceNumberMapping.setAttributeName("scriptSequenceNumber");
		scriptSequenceNumberMapping.setFieldName("ESP_PARAMETERS.SCRIPT_SEQUENCE_NUMBER");
		descriptor.addMapping(scriptSequenceNumberMapping);

		DirectToFieldMapping sentStateMapping;
		sentStateMapping = new DirectToFieldMapping();
		sentStateMapping.setAttributeName("sentState");
		sentStateMapping.setFieldName("ESP_PARAMETERS.SENT_STATE");
		descriptor.addMapping(sentStateMapping);

		DirectToFieldMapping stagedStateMapping;
		stagedStateMapping = new DirectToFieldMapping();
		stagedStateMapping.setAttributeName("stagedState");
		stagedStateMapping.setFieldName("ESP_PARAMETERS.STAGED_STATE");
		descriptor.addMapping(stagedStateMapping);

		DirectToFieldMapping tagMapping;
		tagMapping = new DirectToFieldMapping();
		tagMapping.setAttributeName("tag");
		tagMapping.setFieldName("ESP_PARAMETERS.TAG");
		descriptor.addMapping(tagMapping);

		DirectToFieldMapping valueMapping;
		valueMapping = new DirectToFieldMapping();
		valueMapping.setAttributeName("value");
		valueMapping.setFieldName("ESP_PARAMETERS.VALUE");
		descriptor.addMapping(valueMapping);

		DirectToFieldMapping validStateMapping;
		validStateMapping = new DirectToFieldMapping();
		validStateMapping.setAttributeName("validState");
		validStateMapping.setFieldName("ESP_PARAMETERS.VALID_STATE");
		descriptor.addMapping(validStateMapping);
		
		DirectToFieldMapping trkRefMapping;
		trkRefMapping = new DirectToFieldMapping();
		trkRefMapping.setAttributeName("trackingReference");
		trkRefMapping.setFieldName("ESP_PARAMETERS.TRACKING_REFERENCE");
		descriptor.addMapping(trkRefMapping);

		DirectToFieldMapping scriptOrderRefMapping;
		scriptOrderRefMapping = new DirectToFieldMapping();
		scriptOrderRefMapping.setAttributeName("scriptOrder");
		scriptOrderRefMapping.setFieldName("ESP_PARAMETERS.SCRIPT_ORDER");
		descriptor.addMapping(scriptOrderRefMapping);

		OneToOneMapping softCardMapping;
		softCardMapping = new OneToOneMapping();
		softCardMapping.setAttributeName("softCard");
		softCardMapping.setReferenceClass(SoftCard.class);
		softCardMapping.useBasicIndirection();
		// SOFTCARD_OID refers to SOFTCARDS.OID, and the soft card is read lazily through a value
		// holder.
		softCardMapping.addForeignKeyFieldName("ESP_PARAMETERS.SOFTCARD_OID", "SOFTCARDS.OID");
		descriptor.addMapping(softCardMapping);
		return descriptor;
	}

	// Builds a new descriptor for ESPCardSetup. It has direct mappings only and no relationships.
	public ClassDescriptor buildESPCardSetupDetailsDescriptor() {
		ClassDescriptor descriptor = new ClassDescriptor();

		descriptor.setJavaClass(ESPCardSetup.class);

		descriptor.addTableName("ESP_CARD_SETUP_DETAILS");
		descriptor.addPrimaryKeyFieldName("ESP_CARD_SETUP_DETAILS.OID");
		descriptor.useSoftCacheWeakIdentityMap();
		descriptor.setIdentityMapSize(100);
		descriptor.useRemoteSoftCacheWeakIdentityMap();
		descriptor.setRemoteIdentityMapSize(100);
		descriptor.setSequenceNumberFieldName("ESP_CARD_SETUP_DETAILS.OID");
		descriptor.setSequenceNumberName("ESP_CARD_SETUP_DETAILS_");
		VersionLockingPolicy lockingPolicy = new VersionLockingPolicy();
		lockingPolicy.setWriteLockFieldName("ESP_CARD_SETUP_DETAILS.VERSION_LOCK");
		descriptor.setOptimisticLockingPolicy(lockingPolicy);
		descriptor.setAlias("ESPCardSetup");
		descriptor.getQueryManager().checkCacheForDoesExist();

		DirectToFieldMapping primaryKeyMapping;
		primaryKeyMapping = new DirectToFieldMapping();
		primaryKeyMapping.setAttributeName("primaryKey");
		primaryKeyMapping.setFieldName("ESP_CARD_SETUP_DETAILS.OID");
		descriptor.addMapping(primaryKeyMapping);

		DirectToFieldMapping panMapping;
		panMapping = new DirectToFieldMapping();
		panMapping.setAttributeName("pan");
		panMapping.setFieldName("ESP_CARD_SETUP_DETAILS.PAN");
		descriptor.addMapping(panMapping);

		DirectToFieldMapping panSequenceNumberMapping;
		panSequenceNumberMapping = new DirectToFieldMapping();
		panSequenceNumberMapping.setAttributeName("panSequenceNumber");
		panSequenceNumberMapping.setFieldName("ESP_CARD_SETUP_DETAILS.PAN_SEQUENCE_NUMBER");
		descriptor.addMapping(panSequenceNumberMapping);

		DirectToFieldMapping applicationTypeMapping;
		applicationTypeMapping = new DirectToFieldMapping();
		applicationTypeMapping.setAttributeName("applicationType");
		applicationTypeMapping.setFieldName("ESP_CARD_SETUP_DETAILS.APPLICATION_TYPE");
		descriptor.addMapping(applicationTypeMapping);

		DirectToFieldMapping applicationVersionMapping;
		applicationVersionMapping = new DirectToFieldMapping();
		applicationVersionMapping.setAttributeName("applicationVersion");
		applicationVersionMapping.setFieldName("ESP_CARD_SETUP_DETAILS.APPLICATION_VERSION");
		descriptor.addMapping(applicationVersionMapping);

		DirectToFieldMapping statusMapping;
		statusMapping = new DirectToFieldMapping();
		statusMapping.setAttributeName("status");
		statusMapping.setFieldName("ESP_CARD_SETUP_DETAILS.STATUS");
		descriptor.addMapping(statusMapping);

		DirectToFieldMapping aeTrackingIdMapping;
		aeTrackingIdMapping = new DirectToFieldMapping();
		aeTrackingIdMapping.setAttributeName("aeTrackingId");
		// The attribute names here differ from the columns: aeTrackingId reads TRACKING_ID, and
		// espTrackingId reads TRACKING_ID_ALIAS.
		aeTrackingIdMapping.setFieldName("ESP_CARD_SETUP_DETAILS.TRACKING_ID");
		descriptor.addMapping(aeTrackingIdMapping);

		DirectToFieldMapping espTrackingIdMapping;
		espTrackingIdMapping = new DirectToFieldMapping();
		espTrackingIdMapping.setAttributeName("espTrackingId");
		espTrackingIdMapping.setFieldName("ESP_CARD_SETUP_DETAILS.TRACKING_ID_ALIAS");
		descriptor.addMapping(espTrackingIdMapping);

		DirectToFieldMapping dateCreatedMapping;
		dateCreatedMapping = new DirectToFieldMapping();
		dateCreatedMapping.setAttributeName("dateCreated");
		dateCreatedMapping.setFieldName("ESP_CARD_SETUP_DETAILS.DATE_CREATED");
		descriptor.addMapping(dateCreatedMapping);

		DirectToFieldMapping dateModifiedMapping;
		dateModifiedMapping = new DirectToFieldMapping();
		dateModifiedMapping.setAttributeName("dateModified");
		dateModifiedMapping.setFieldName("ESP_CARD_SETUP_DETAILS.DATE_MODIFIED");
		descriptor.addMapping(dateModifiedMapping);

		DirectToFieldMapping expiryDateMapping;
		expiryDateMapping = new DirectToFieldMapping();
		expiryDateMapping.setAttributeName("expiryDate");
		expiryDateMapping.setFieldName("ESP_CARD_SETUP_DETAILS.EXPIRATION_DATE");
		descriptor.addMapping(expiryDateMapping);

		return descriptor;
	}

	// Builds a new descriptor for ESPBusinessFunction. It owns its business parameters and refers
	// lazily to an application.
	public ClassDescriptor buildESPBusinessFunctionDetailsDescriptor() {
		ClassDescriptor descriptor = new ClassDescriptor();

		descriptor.setJavaClass(ESPBusinessFunction.class);

		descriptor.addTableName("ESP_BUSINESS_FUNCTIONS");
		descriptor.addPrimaryKeyFieldName("ESP_BUSINESS_FUNCTIONS.OID");
		descriptor.useSoftCacheWeakIdentityMap();
		descriptor.setIdentityMapSize(100);
		descriptor.useRemoteSoftCacheWeakIdentityMap();
		descriptor.setRemoteIdentityMapSize(100);
		descriptor.setSequenceNumberFieldName("ESP_BUSINESS_FUNCTIONS.OID");
		descriptor.setSequenceNumberName("ESP_BUSINESS_FUNCTIONS_");
		VersionLockingPolicy lockingPolicy = new VersionLockingPolicy();
		lockingPolicy.setWriteLockFieldName("ESP_BUSINESS_FUNCTIONS.VERSION_LOCK");
		descriptor.setOptimisticLockingPolicy(lockingPolicy);
		// Queries must use this alias, which differs from the class name ESPBusinessFunction.
		descriptor.setAlias("ESPBusinessFunctionDetails");
		descriptor.getQueryManager().checkCacheForDoesExist();

		DirectToFieldMapping primaryKeyMapping;
		primaryKeyMapping = new DirectToFieldMapping();
		primaryKeyMapping.setAttributeName("primaryKey");
		primaryKeyMapping.setFieldName("ESP_BUSINESS_FUNCTIONS.OID");
		descriptor.addMapping(primaryKeyMapping);

		DirectToFieldMapping nameMapping;
		nameMapping = new DirectToFieldMapping();
		nameMapping.setAttributeName("name");
		nameMapping.setFieldName("ESP_BUSINESS_FUNCTIONS.NAME");
		descriptor.addMapping(nameMapping);

		DirectToFieldMapping nameAliasMapping;
		nameAliasMapping = new DirectToFieldMapping();
		nameAliasMapping.setAttributeName("alias");
		nameAliasMapping.setFieldName("ESP_BUSINESS_FUNCTIONS.ALIAS");
		descriptor.addMapping(nameAliasMapping);

		DirectToFieldMapping statusMapping;
		statusMapping = new DirectToFieldMapping();
		statusMapping.setAttributeName("status");
		statusMapping.setFieldName("ESP_BUSINESS_FUNCTIONS.STATUS");
		descriptor.addMapping(statusMapping);

		DirectToFieldMapping dateCreatedMapping;
		dateCreatedMapping = new DirectToFieldMapping();
		dateCreatedMapping.setAttributeName("dateCreated");
		dateCreatedMapping.setFieldName("ESP_BUSINESS_FUNCTIONS.DATE_CREATED");
		descriptor.addMapping(dateCreatedMapping);

		DirectToFieldMapping dateModifiedMapping;
		dateModifiedMapping = new DirectToFieldMapping();
		dateModifiedMapping.setAttributeName("dateModified");
		dateModifiedMapping.setFieldName("ESP_BUSINESS_FUNCTIONS.DATE_MODIFIED");
		descriptor.addMapping(dateModifiedMapping);

		OneToOneMapping softCardMapping;
		softCardMapping = new OneToOneMapping();
		softCardMapping.setAttributeName("application");
		softCardMapping.setReferenceClass(Application.class);

		softCardMapping.useBasicIndirection();
		// This maps the application attribute. APPLICATION_OID refers to APPLICATIONS.OID, and the
		// application is loaded on first access.
		softCardMapping.addForeignKeyFieldName("ESP_BUSINESS_FUNCTIONS.APPLICATION_OID", "APPLICATIONS.OID");
		descriptor.addMapping(softCardMapping);

		OneToManyMapping emvParametersFunctionsMapping;
		emvParametersFunctionsMapping = new OneToManyMapping();
		emvParametersFunctionsMapping.setAttributeName("espBusinessParameters");
		emvParametersFunctionsMapping.setReferenceClass(ESPBusinessParameter.class);
		// With basic indirection, the collection attribute must be a ValueHolderInterface. The
		// parameters are read only on first access.
		emvParametersFunctionsMapping.useBasicIndirection();
		// Private ownership means deleting a business function deletes its parameters. Removing a
		// parameter from the collection deletes that parameter's row.
		emvParametersFunctionsMapping.privateOwnedRelationship();
		// The foreign key is in the parameter table, in the same column that ESPBusinessParameter
		// maps as businessFunction. Set that reference on each parameter so the column and this
		// collection agree.
		emvParametersFunctionsMapping.addTargetForeignKeyFieldName("ESP_BUSINESS_PARAMETERS.BUSINESS_FUNCTION_OID",
			"ESP_BUSINESS_FUNCTIONS.OID");
		descriptor.addMapping(emvParametersFunctionsMapping);

		return descriptor;
	}

}
