package com.evvalio.stdpma.databaseproject;

import com.evvalio.pma.application.Application;
import com.evvalio.pma.card.SoftCard;
import com.evvalio.pma.card.cardhistory.ReportableRequest;
import com.evvalio.pma.card.manifestapplication.ManifestApplication;
import com.evvalio.pma.card.manifestproduct.ManifestProduct;
import com.evvalio.pma.card.manifestproductpart.ManifestProductPart;
import com.evvalio.pma.datagathering.DataFunctionInvocation;
import com.evvalio.pma.datagathering.DataGatheringEngine;
import com.evvalio.pma.datagathering.DataGatheringError;
import com.evvalio.pma.datagathering.DataGatheringNode;
import com.evvalio.pma.datasource.DataSource;
import com.evvalio.pma.datasource.DataSourceRegistry;
import com.evvalio.pma.datasource.SourcedFunction;
import com.evvalio.pma.datastorage.SimpleDataStore;
import com.evvalio.pma.multiissuer.WorkflowContext;
import com.evvalio.pma.operation.OperationExtension;
import com.evvalio.pma.platform.FullComponentSpecification;
import com.evvalio.pma.platform.PlatformType;
import com.evvalio.pma.product.PMAProduct;
import com.evvalio.pma.product.PMAProductPart;
import com.evvalio.pma.request.Request;
import com.evvalio.pma.request.data.RequestDescription;
import com.evvalio.pma.request.operations.DeleteDeliveryPackageRequest;
import com.evvalio.sdsextension.creationdestination.BureauWithManagementPreference;
import com.evvalio.sdsextension.creationdestination.DestinationComponentSpecification;
import com.evvalio.standardinfrastructure.datastorage.DataStoreElementReferenceable;
import com.evvalio.standardinfrastructure.distributedworkflow.DistributedWorkflow;
import com.evvalio.standardinfrastructure.multiissuer.DirectUser;
import com.evvalio.standardinfrastructure.multiissuer.Role;
import com.evvalio.standardinfrastructure.multiissuer.Scope;
import java.util.ArrayList;

import org.eclipse.persistence.descriptors.ClassDescriptor;
import org.eclipse.persistence.descriptors.VersionLockingPolicy;
import org.eclipse.persistence.mappings.AggregateObjectMapping;
import org.eclipse.persistence.mappings.DirectToFieldMapping;
import org.eclipse.persistence.mappings.ManyToManyMapping;
import org.eclipse.persistence.mappings.OneToManyMapping;
import org.eclipse.persistence.mappings.OneToOneMapping;
import org.eclipse.persistence.mappings.VariableOneToOneMapping;
import org.eclipse.persistence.sessions.Project;

/**
 * Builds the EclipseLink descriptors that map these domain classes onto their tables.
 * Table-qualified field names such as "DATA_FUNCTION_INVOCATIONS.OID" must match the database
 * schema exactly, and each alias is the name used for that class in queries.
 */
public class toplinkproject extends Project {

	/**
	 * DataFunctionInvocation
	 */
	public ClassDescriptor buildDataFunctionInvocationDescriptor() {
		ClassDescriptor descriptor = new ClassDescriptor();

		// Initialise the descriptor
		descriptor.setJavaClass(DataFunctionInvocation.class);
		descriptor.addTableName("DATA_FUNCTION_INVOCATIONS");
		// OID is both the key and the sequenced field, so new rows get their OID from the sequence
		// named below. That name must match the sequence already in use.
		descriptor.addPrimaryKeyFieldName("DATA_FUNCTION_INVOCATIONS.OID");
		// Registering the class under DistributedWorkflow means queries made against that
		// interface also return invocations.
		descriptor.getInterfacePolicy().addParentInterface(
				DistributedWorkflow.class);
		// Cached objects can be garbage collected once nothing else references them. The size of
		// 100 is a starting size, not a limit.
		descriptor.useWeakIdentityMap();
		descriptor.setIdentityMapSize(100);
		descriptor.useRemoteWeakIdentityMap();
		descriptor.setRemoteIdentityMapSize(100);
		descriptor
				.setSequenceNumberFieldName("DATA_FUNCTION_INVOCATIONS.OID");
		descriptor.setSequenceNumberName("DATA_FUNCTION_INVOCATIONS_");
		// Each update checks and increments VERSION_LOCK. If another session changed the row
		// first, the write fails with an optimistic lock exception instead of overwriting it.
		VersionLockingPolicy versionLockingPolicy = new VersionLockingPolicy();
		versionLockingPolicy
				.setWriteLockFieldName("DATA_FUNCTION_INVOCATIONS.VERSION_LOCK");
		descriptor.setOptimisticLockingPolicy(versionLockingPolicy);
		descriptor.setAlias("DataFunctionInvocation");
		// Existence checks look only in the cache, so an object whose key is not cached is treated
		// as new and inserted.
		descriptor.getQueryManager().checkCacheForDoesExist();

		// Describe the attributes for TopLink
		{
			DirectToFieldMapping mapping = new DirectToFieldMapping();
			mapping.setAttributeName("isNeeded");
			mapping.setFieldName("DATA_FUNCTION_INVOCATIONS.NEEDED");
			descriptor.addMapping(mapping);
		}
		{
			DirectToFieldMapping mapping = new DirectToFieldMapping();
			mapping.setAttributeName("isPrimary");
			mapping.setFieldName("DATA_FUNCTION_INVOCATIONS.PRIMARY");
			descriptor.addMapping(mapping);
		}
		{
			DirectToFieldMapping mapping = new DirectToFieldMapping();
			mapping.setAttributeName("primaryKey");
			// primaryKey is mapped to the same OID column used as key and sequence field, so the
			// assigned value reaches the object.
			mapping.setFieldName("DATA_FUNCTION_INVOCATIONS.OID");
			descriptor.addMapping(mapping);
		}
		{
			DirectToFieldMapping mapping = new DirectToFieldMapping();
			mapping.setAttributeName("state");
			mapping.setFieldName("DATA_FUNCTION_INVOCATIONS.STATE");
			descriptor.addMapping(mapping);
		}
		{
			// The error is stored inline in this table's own columns. Because null is allowed, a
			// row whose three error columns are all null reads back with a null error.
			// ERROR_CODE_HI holds majorCode and ERROR_CODE_LO holds minorCode.
			AggregateObjectMapping mapping = new AggregateObjectMapping();
			mapping.setAttributeName("error");
			mapping.setReferenceClass(DataGatheringError.class);
			mapping.setIsNullAllowed(true);
			mapping.addFieldNameTranslation(
					"DATA_FUNCTION_INVOCATIONS.ERROR_DESCRIPTION",
					"ERROR_DESCRIPTION");
			mapping.addFieldNameTranslation(
					"DATA_FUNCTION_INVOCATIONS.ERROR_CODE_LO",
					"ERROR_CODE_LO");
			mapping.addFieldNameTranslation(
					"DATA_FUNCTION_INVOCATIONS.ERROR_CODE_HI",
					"ERROR_CODE_HI");
			descriptor.addMapping(mapping);
		}
		{
			// The classifier is stored as an OID plus a type string in CLASSIFIER_TYPE, and the
			// string decides which class the OID is read as. Every stored type value needs an
			// indicator here. Renaming an indicator string would leave existing rows pointing at
			// no class.
			VariableOneToOneMapping mapping = new VariableOneToOneMapping();
			mapping.setAttributeName("classifier");
			mapping.setReferenceClass(OperationExtension.class);
			// With no indirection, the referenced object is read together with the invocation, not
			// on first access.
			mapping.dontUseIndirection();
			mapping
					.addForeignQueryKeyName(
							"DATA_FUNCTION_INVOCATIONS.CLASSIFIER_OID",
							"primaryKey");
			mapping
					.setTypeFieldName("DATA_FUNCTION_INVOCATIONS.CLASSIFIER_TYPE");
			mapping.addClassIndicator(Application.class, "Application");
			mapping.addClassIndicator(PlatformType.class, "PlatformType");
			mapping.addClassIndicator(PMAProduct.class, "PMAProduct");
			mapping.addClassIndicator(
					FullComponentSpecification.class,
					"FullComponentSpecification");
			mapping.addClassIndicator(PMAProductPart.class, "PMAProductPart");
			descriptor.addMapping(mapping);
		}
		{
			OneToOneMapping mapping = new OneToOneMapping();
			mapping.setAttributeName("context");
			mapping.setReferenceClass(WorkflowContext.class);
			mapping.dontUseIndirection();
			// The context is privately owned: deleting the invocation deletes its workflow
			// context, and replacing the context deletes the old one.
			mapping.privateOwnedRelationship();
			mapping
					.addForeignKeyFieldName(
							"DATA_FUNCTION_INVOCATIONS.WORKFLOW_CONTEXT_OID",
							"WORKFLOW_CONTEXTS.OID");
			descriptor.addMapping(mapping);
		}
		{
			OneToOneMapping mapping = new OneToOneMapping();
			mapping.setAttributeName("engine");
			mapping.setReferenceClass(DataGatheringEngine.class);
			mapping.dontUseIndirection();
			mapping
					.addForeignKeyFieldName(
							"DATA_FUNCTION_INVOCATIONS.DATA_GATHERING_ENGINE_OID",
							"DATA_GATHERING_ENGINES.OID");
			descriptor.addMapping(mapping);
		}
		{
			OneToOneMapping mapping = new OneToOneMapping();
			mapping.setAttributeName("function");
			mapping.setReferenceClass(SourcedFunction.class);
			mapping.dontUseIndirection();
			mapping
					.addForeignKeyFieldName(
							"DATA_FUNCTION_INVOCATIONS.SOURCED_FUNCTION_OID",
							"SOURCED_FUNCTIONS.OID");
			descriptor.addMapping(mapping);
		}
		{
			OneToOneMapping mapping = new OneToOneMapping();
			mapping.setAttributeName("outputs");
			mapping.setReferenceClass(SimpleDataStore.class);
			mapping.dontUseIndirection();
			// The output store is privately owned in the same way as the context.
			mapping.privateOwnedRelationship();
			mapping
					.addForeignKeyFieldName(
							"DATA_FUNCTION_INVOCATIONS.OUTPUTS_OID",
							"SIMPLE_DATA_STORES.OID");
			descriptor.addMapping(mapping);
		}

		return descriptor;
	}

	/**
	 * DataGatheringEngine
	 */
	public ClassDescriptor buildDataGatheringEngineDescriptor() {
		ClassDescriptor descriptor = new ClassDescriptor();

		// Initialise the descriptor
		descriptor.setJavaClass(DataGatheringEngine.class);
		// This uses the same key, sequencing, caching, locking and existence-check setup as
		// DataFunctionInvocation.
		descriptor.addTableName("DATA_GATHERING_ENGINES");
		descriptor.addPrimaryKeyFieldName("DATA_GATHERING_ENGINES.OID");
		descriptor.getInterfacePolicy().addParentInterface(
				DistributedWorkflow.class);
		descriptor.useWeakIdentityMap();
		descriptor.setIdentityMapSize(100);
		descriptor.useRemoteWeakIdentityMap();
		descriptor.setRemoteIdentityMapSize(100);
		descriptor
				.setSequenceNumberFieldName("DATA_GATHERING_ENGINES.OID");
		descriptor.setSequenceNumberName("DATA_GATHERING_ENGINES_");
		VersionLockingPolicy versionLockingPolicy = new VersionLockingPolicy();
		versionLockingPolicy
				.setWriteLockFieldName("DATA_GATHERING_ENGINES.VERSION_LOCK");
		descriptor.setOptimisticLockingPolicy(versionLockingPolicy);
		descriptor.setAlias("DataGatheringEngine");
		descriptor.getQueryManager().checkCacheForDoesExist();

		// Describe the attributes for TopLink
		{
			DirectToFieldMapping mapping = new DirectToFieldMapping();
			mapping.setAttributeName("isFailed");
			mapping.setFieldName("DATA_GATHERING_ENGINES.FAILED");
			descriptor.addMapping(mapping);
		}
		{
			DirectToFieldMapping mapping = new DirectToFieldMapping();
			mapping.setAttributeName("primaryKey");
			mapping.setFieldName("DATA_GATHERING_ENGINES.OID");
			descriptor.addMapping(mapping);
		}
		{
			DirectToFieldMapping mapping = new DirectToFieldMapping();
			mapping.setAttributeName("state");
			mapping.setFieldName("DATA_GATHERING_ENGINES.STATE");
			descriptor.addMapping(mapping);
		}
		{
			AggregateObjectMapping mapping = new AggregateObjectMapping();
			mapping.setAttributeName("error");
			mapping.setReferenceClass(DataGatheringError.class);
			mapping.setIsNullAllowed(true);
			mapping.addFieldNameTranslation(
					"DATA_GATHERING_ENGINES.ERROR_DESCRIPTION",
					"ERROR_DESCRIPTION");
			mapping.addFieldNameTranslation(
					"DATA_GATHERING_ENGINES.ERROR_CODE_LO", "ERROR_CODE_LO");
			mapping.addFieldNameTranslation(
					"DATA_GATHERING_ENGINES.ERROR_CODE_HI", "ERROR_CODE_HI");
			descriptor.addMapping(mapping);
		}
		{
			OneToOneMapping mapping = new OneToOneMapping();
			mapping.setAttributeName("context");
			mapping.setReferenceClass(WorkflowContext.class);
			mapping.dontUseIndirection();
			mapping.privateOwnedRelationship();
			mapping
					.addForeignKeyFieldName(
							"DATA_GATHERING_ENGINES.WORKFLOW_CONTEXT_OID",
							"WORKFLOW_CONTEXTS.OID");
			descriptor.addMapping(mapping);
		}
		{
			// This uses the same scheme as the classifier: GATHERING_NODE_TYPE names the node
			// class that GATHERING_NODE_OID belongs to. The indicator strings are persisted data,
			// and a new node class needs its own indicator before its engines can be saved.
			VariableOneToOneMapping mapping = new VariableOneToOneMapping();
			mapping.setAttributeName("root");
			mapping.setReferenceClass(DataGatheringNode.class);
			mapping.dontUseIndirection();
			mapping
					.addForeignQueryKeyName(
							"DATA_GATHERING_ENGINES.GATHERING_NODE_OID",
							"primaryKey");
			mapping
					.setTypeFieldName("DATA_GATHERING_ENGINES.GATHERING_NODE_TYPE");
			mapping.addClassIndicator(ManifestApplication.class,
					"ManifestApplication");
			mapping.addClassIndicator(ManifestProductPart.class,
					"ManifestProductPart");
			mapping.addClassIndicator(SoftCard.class, "SoftCard");
			mapping.addClassIndicator(ManifestProduct.class, "ManifestProduct");
			descriptor.addMapping(mapping);
		}
		{
			// The invocations are read through the invocation table's DATA_GATHERING_ENGINE_OID
			// column, which is the same column the invocation's engine mapping writes, so both
			// sides must agree. The list is privately owned: an invocation removed from it is
			// deleted, and deleting the engine deletes all of them.
			OneToManyMapping mapping = new OneToManyMapping();
			mapping.setAttributeName("invocations");
			mapping.setReferenceClass(DataFunctionInvocation.class);
			mapping.dontUseIndirection();
			mapping.privateOwnedRelationship();
			// No ordering is set, so list order follows whatever the database returns.
			mapping.useCollectionClass(ArrayList.class);
			mapping.addTargetForeignKeyFieldName(
					"DATA_FUNCTION_INVOCATIONS.DATA_GATHERING_ENGINE_OID",
					"DATA_GATHERING_ENGINES.OID");
			descriptor.addMapping(mapping);
		}

		return descriptor;
	}

	/**
	 * DataGatheringError
	 */
	public ClassDescriptor buildDataGatheringErrorDescriptor() {
		ClassDescriptor descriptor = new ClassDescriptor();

		// Initialise the descriptor
		descriptor.descriptorIsAggregate();
		descriptor.setJavaClass(DataGatheringError.class);
		descriptor.setAlias("DataGatheringError");

		// Describe the attributes for TopLink
		{
			DirectToFieldMapping mapping = new DirectToFieldMapping();
			mapping.setAttributeName("description");
			mapping.setFieldName("ERROR_DESCRIPTION");
			descriptor.addMapping(mapping);
		}
		{
			DirectToFieldMapping mapping = new DirectToFieldMapping();
			mapping.setAttributeName("majorCode");
			mapping.setFieldName("ERROR_CODE_HI");
			descriptor.addMapping(mapping);
		}
		{
			DirectToFieldMapping mapping = new DirectToFieldMapping();
			mapping.setAttributeName("minorCode");
			mapping.setFieldName("ERROR_CODE_LO");
			descriptor.addMapping(mapping);
		}
		return descriptor;
	}

	/**
	 * DataGatheringNode
	 */
	public ClassDescriptor buildDataGatheringNodeDescriptor() {
		ClassDescriptor descriptor = new ClassDescriptor();

		// Initialise the descriptor
		descriptor.descriptorIsForInterface();
		descriptor.setJavaClass(DataGatheringNode.class);
		descriptor.setAlias("DataGatheringNode");

		return descriptor;
	}

	/**
	 * DataSource
	 */
	public ClassDescriptor buildDataSourceDescriptor() {
		ClassDescriptor descriptor = new ClassDescriptor();

		// Initialise the descriptor
		descriptor.descriptorIsForInterface();
		descriptor.setJavaClass(DataSource.class);
		descriptor.setAlias("DataSource");

		return descriptor;
	}

	/**
	 * DataSourceRegistry
	 */
	public ClassDescriptor buildDataSourceRegistryDescriptor() {
		ClassDescriptor descriptor = new ClassDescriptor();

		// Initialise the descriptor
		descriptor.descriptorIsForInterface();
		descriptor.setJavaClass(DataSourceRegistry.class);
		descriptor.setAlias("DataSourceRegistry");

		return descriptor;
	}

	/**
	 * DataStoreElementReferenceable
	 */
	public ClassDescriptor buildDataStoreElementReferenceableDescriptor() {
		ClassDescriptor descriptor = new ClassDescriptor();

		// Initialise the descriptor
		descriptor.descriptorIsForInterface();
		descriptor.setJavaClass(DataStoreElementReferenceable.class);
		descriptor.setAlias("DataStoreElementReferenceable");

		return descriptor;
	}

	/**
	 * DeleteDeliveryPackageRequest
	 */
	public ClassDescriptor buildDeleteDeliveryPackageRequestDescriptor() {
		ClassDescriptor descriptor = new ClassDescriptor();

		// Initialise the descriptor
		descriptor.setJavaClass(DeleteDeliveryPackageRequest.class);
		descriptor.addTableName("REQUESTS");
		// Rows live in the parent's REQUESTS table, so the key, sequencing and identity map come
		// from the Request descriptor rather than being set here.
		descriptor.getInheritancePolicy().setParentClass(Request.class);
		descriptor.getInterfacePolicy().addParentInterface(
				ReportableRequest.class);
		VersionLockingPolicy versionLockingPolicy = new VersionLockingPolicy();
		versionLockingPolicy.setWriteLockFieldName("REQUESTS.VERSION_LOCK");
		descriptor.setOptimisticLockingPolicy(versionLockingPolicy);
		descriptor.setAlias("DeleteDeliveryPackageRequest");
		descriptor.getQueryManager().checkCacheForDoesExist();

		// Describe the attributes for TopLink
		{
			DirectToFieldMapping mapping = new DirectToFieldMapping();
			mapping.setAttributeName("primaryKey");
			mapping.setFieldName("REQUESTS.OID");
			// This mapping is read-only: primaryKey is filled when a row is read, but REQUESTS.OID
			// is never written through it.
			mapping.readOnly();
			descriptor.addMapping(mapping);
		}
		{
			AggregateObjectMapping mapping = new AggregateObjectMapping();
			mapping.setAttributeName("requestdescription");
			mapping.setReferenceClass(RequestDescription.class);
			// Because null is not allowed, an instance is always built on read, even when both
			// columns are null. The attribute must not be null when the request is written.
			mapping.setIsNullAllowed(false);
			mapping.addFieldNameTranslation("REQUESTS.REQUEST_DATE",
					"REQUEST_DATE");
			mapping.addFieldNameTranslation("REQUESTS.DESCRIPTION",
					"DESCRIPTION");
			descriptor.addMapping(mapping);
		}

		return descriptor;
	}

	/**
	 * DestinationComponentSpecification
	 */
	public ClassDescriptor buildDestinationComponentSpecificationDescriptor() {
		ClassDescriptor descriptor = new ClassDescriptor();

		// Initialise the descriptor
		descriptor.setJavaClass(DestinationComponentSpecification.class);
		// This uses the same key, sequencing, caching, locking and existence-check setup as the
		// workflow classes above.
		descriptor.addTableName("DESTINATION_COMPONENT_SPECS");
		descriptor
				.addPrimaryKeyFieldName("DESTINATION_COMPONENT_SPECS.OID");
		descriptor.useWeakIdentityMap();
		descriptor.setIdentityMapSize(100);
		descriptor.useRemoteWeakIdentityMap();
		descriptor.setRemoteIdentityMapSize(100);
		descriptor
				.setSequenceNumberFieldName("DESTINATION_COMPONENT_SPECS.OID");
		descriptor.setSequenceNumberName("DESTINATION_COMPONENT_SPECS_");
		VersionLockingPolicy versionLockingPolicy = new VersionLockingPolicy();
		versionLockingPolicy
				.setWriteLockFieldName("DESTINATION_COMPONENT_SPECS.VERSION_LOCK");
		descriptor.setOptimisticLockingPolicy(versionLockingPolicy);
		descriptor.setAlias("DestinationComponentSpecification");
		descriptor.getQueryManager().checkCacheForDoesExist();

		// Describe the attributes for TopLink
		{
			DirectToFieldMapping mapping = new DirectToFieldMapping();
			mapping.setAttributeName("PMAStockReference");
			mapping.setFieldName("DESTINATION_COMPONENT_SPECS.PMA_STOCK_REFERENCE");
			descriptor.addMapping(mapping);
		}
		{
			DirectToFieldMapping mapping = new DirectToFieldMapping();
			mapping.setAttributeName("destinationStockReference");
			mapping.setFieldName("DESTINATION_COMPONENT_SPECS.DESTINATION_STOCK_REF");
			descriptor.addMapping(mapping);
		}
		{
			DirectToFieldMapping mapping = new DirectToFieldMapping();
			mapping.setAttributeName("primaryKey");
			mapping.setFieldName("DESTINATION_COMPONENT_SPECS.OID");
			descriptor.addMapping(mapping);
		}
		{
			OneToOneMapping mapping = new OneToOneMapping();
			mapping.setAttributeName("tl_BureauWithManagementPreferenceForDestinationStockReferenceMap");
			mapping.setReferenceClass(BureauWithManagementPreference.class);
			mapping.dontUseIndirection();
			// This is a plain foreign key to BUREAUS.OID. It is not privately owned, so deleting
			// the spec leaves the bureau in place.
			mapping.addForeignKeyFieldName("DESTINATION_COMPONENT_SPECS.BUREAU_OID", "BUREAUS.OID");
			descriptor.addMapping(mapping);
		}
		return descriptor;
	}

	/**
	 * DirectUser
	 */
	public ClassDescriptor buildDirectUserDescriptor() {
		ClassDescriptor descriptor = new ClassDescriptor();

		// Initialise the descriptor
		descriptor.setJavaClass(DirectUser.class);
		// Caching and sequencing match the other classes, but no optimistic locking policy is set,
		// so DIRECT_USERS needs no VERSION_LOCK column.
		descriptor.addTableName("DIRECT_USERS");
		descriptor.addPrimaryKeyFieldName("DIRECT_USERS.OID");
		descriptor.useWeakIdentityMap();
		descriptor.setIdentityMapSize(100);
		descriptor.useRemoteWeakIdentityMap();
		descriptor.setRemoteIdentityMapSize(100);
		descriptor.setSequenceNumberFieldName("DIRECT_USERS.OID");
		descriptor.setSequenceNumberName("DIRECT_USERS_");
		descriptor.setAlias("DirectUser");
		descriptor.getQueryManager().checkCacheForDoesExist();

		// Describe the attributes for TopLink
		{
			DirectToFieldMapping mapping = new DirectToFieldMapping();
			mapping.setAttributeName("name");
			mapping.setFieldName("DIRECT_USERS.NAME");
			descriptor.addMapping(mapping);
		}
		{
			DirectToFieldMapping mapping = new DirectToFieldMapping();
			mapping.setAttributeName("primaryKey");
			mapping.setFieldName("DIRECT_USERS.OID");
			descriptor.addMapping(mapping);
		}
		{
			OneToOneMapping mapping = new OneToOneMapping();
			mapping.setAttributeName("scope");
			mapping.setReferenceClass(Scope.class);
			// The scope is not privately owned, so deleting a user leaves its scope in place.
			mapping.dontUseIndirection();
			mapping.addForeignKeyFieldName("DIRECT_USERS.SCOPE_OID",
					"SCOPES.OID");
			descriptor.addMapping(mapping);
		}
		{
			// Roles are linked through USER_ROLES_RELATIONS. Deleting a user removes its relation
			// rows but not the roles themselves.
			ManyToManyMapping mapping = new ManyToManyMapping();
			mapping.setAttributeName("roles");
			mapping.setReferenceClass(Role.class);
			mapping.dontUseIndirection();
			mapping.setRelationTableName("USER_ROLES_RELATIONS");
			mapping.addSourceRelationKeyFieldName(
					"USER_ROLES_RELATIONS.DIRECT_USER_OID", "DIRECT_USERS.OID");
			mapping.addTargetRelationKeyFieldName(
					"USER_ROLES_RELATIONS.ROLE_OID", "ROLES.OID");
			descriptor.addMapping(mapping);
		}

		return descriptor;
	}

}
