package com.evvalio.stdpma.databaseproject;
import com.evvalio.pma.card.SoftCard;
import com.evvalio.pma.card.manifestapplication.ManifestApplication;
import com.evvalio.pma.card.manifestproduct.ManifestProduct;
import com.evvalio.pma.card.manifestproductpart.ManifestProductPart;
import com.evvalio.pma.card.partactions.RequestOperation;
import com.evvalio.pma.card.partactions.RequestPartDetails;
import com.evvalio.pma.card.partactions.RequestParts;
import com.evvalio.pma.datagathering.DataGatheringNode;
import com.evvalio.pma.datastorage.PersonalisationDataStore;
import com.evvalio.pma.request.workflow.RequestStateTransition;
import com.evvalio.securecrypto.generickeyvalue.SCIKey;
import com.evvalio.standardinfrastructure.multiissuer.Role;
import com.evvalio.standardinfrastructure.multiissuer.Scope;
import com.evvalio.standardinfrastructure.multiissuer.ScopeRights;
import com.evvalio.standardinfrastructure.workflow.Workflow;
import java.util.ArrayList;

import org.eclipse.persistence.descriptors.ClassDescriptor;
import org.eclipse.persistence.descriptors.VersionLockingPolicy;
import org.eclipse.persistence.mappings.DirectToFieldMapping;
import org.eclipse.persistence.mappings.OneToManyMapping;
import org.eclipse.persistence.mappings.OneToOneMapping;
import org.eclipse.persistence.mappings.VariableOneToOneMapping;
import org.eclipse.persistence.sessions.Project;

/**
 * Each build method returns a new EclipseLink descriptor that maps one class to its table. The
 * descriptor is not attached to this project inside the method itself.
 */
public class toplinkproject extends Project 
{
	public ClassDescriptor buildRequestOperationDescriptor()
	{
		ClassDescriptor descriptor = new ClassDescriptor();
		descriptor.setJavaClass(RequestOperation.class);
		
		// Table information

		descriptor.addTableName("REQUEST_OPERATIONS");

		descriptor.addPrimaryKeyFieldName("REQUEST_OPERATIONS.OID");
		// A weak identity map keeps an object cached only while the application still references
		// it. The size of 100 is the initial capacity, not a limit. The remote map gives the same
		// behaviour for remote sessions.
		descriptor.useWeakIdentityMap();
		descriptor.setIdentityMapSize(100);
		descriptor.useRemoteWeakIdentityMap();
		descriptor.setRemoteIdentityMapSize(100);
		// On insert, OID is taken from the sequence named below, and the same value is then
		// available through the primaryKey attribute mapped to OID.
		descriptor.setSequenceNumberFieldName("REQUEST_OPERATIONS.OID");
		descriptor.setSequenceNumberName("REQUEST_OPERATIONS_");

		// VERSION_LOCK is compared and incremented on every update. If the row was changed since
		// it was read, the write fails with an optimistic lock exception instead of overwriting
		// the other change.
		VersionLockingPolicy requestoperations_policy = new VersionLockingPolicy();
		requestoperations_policy.setWriteLockFieldName("REQUEST_OPERATIONS.VERSION_LOCK");
		descriptor.setOptimisticLockingPolicy(requestoperations_policy);
		// The alias is the name queries use for this class, so renaming it breaks every query that
		// refers to it by that name.
		descriptor.setAlias("RequestOperation");
		
		// Existence checks use the cache rather than the database. A cached object that another
		// process has already deleted is still treated as existing, so it is updated instead of
		// inserted.
		descriptor.getQueryManager().checkCacheForDoesExist();

		// Mapping information

		DirectToFieldMapping requestoperations_orderingIndex_Mapping = new DirectToFieldMapping();
		requestoperations_orderingIndex_Mapping.setAttributeName("orderingIndex");
		requestoperations_orderingIndex_Mapping.setFieldName("REQUEST_OPERATIONS.ORDERING_INDEX");
		descriptor.addMapping(requestoperations_orderingIndex_Mapping);

		DirectToFieldMapping requestoperations_primaryKey_Mapping = new DirectToFieldMapping();
		requestoperations_primaryKey_Mapping.setAttributeName("primaryKey");
		requestoperations_primaryKey_Mapping.setFieldName("REQUEST_OPERATIONS.OID");
		descriptor.addMapping(requestoperations_primaryKey_Mapping);

		DirectToFieldMapping requestoperations_state_Mapping = new DirectToFieldMapping();
		requestoperations_state_Mapping.setAttributeName("state");
		requestoperations_state_Mapping.setFieldName("REQUEST_OPERATIONS.STATE");
		descriptor.addMapping(requestoperations_state_Mapping);

		DirectToFieldMapping requestoperations_functionOID_Mapping = new DirectToFieldMapping();
		requestoperations_functionOID_Mapping.setAttributeName("functionOID");
		requestoperations_functionOID_Mapping.setFieldName("REQUEST_OPERATIONS.SOURCED_FUNCTION_OID");
		descriptor.addMapping(requestoperations_functionOID_Mapping);

		// Polymorphic reference. DG_NODE_TYPE stores one of the indicator strings below, and
		// DG_NODE_OID stores that node's primaryKey. A row whose type value matches no indicator
		// cannot be resolved, so a new node class needs its own indicator here before it can be
		// saved as a node.
		VariableOneToOneMapping requestoperations_node_Mapping = new VariableOneToOneMapping();
		requestoperations_node_Mapping.setAttributeName("node");
		requestoperations_node_Mapping.setReferenceClass(DataGatheringNode.class);
		// With basic indirection, the node is loaded lazily on first access. The "node" attribute
		// must therefore be held in a ValueHolderInterface rather than as a plain reference.
		requestoperations_node_Mapping.useBasicIndirection();
		// The foreign key value is matched against the primaryKey query key of whichever class the
		// type indicator selects, so each listed class must define that query key.
		requestoperations_node_Mapping.addForeignQueryKeyName("REQUEST_OPERATIONS.DG_NODE_OID" , "primaryKey");
		requestoperations_node_Mapping.setTypeFieldName("REQUEST_OPERATIONS.DG_NODE_TYPE");
		requestoperations_node_Mapping.addClassIndicator(ManifestApplication.class, "ManifestApplication");
		requestoperations_node_Mapping.addClassIndicator(ManifestProductPart.class, "ManifestProductPart");
		requestoperations_node_Mapping.addClassIndicator(SoftCard.class, "SoftCard");
		requestoperations_node_Mapping.addClassIndicator(ManifestProduct.class, "ManifestProduct");
		descriptor.addMapping(requestoperations_node_Mapping);

		DirectToFieldMapping requestoperations_operationOID_Mapping = new DirectToFieldMapping();
		requestoperations_operationOID_Mapping.setAttributeName("operationOID");
		requestoperations_operationOID_Mapping.setFieldName("REQUEST_OPERATIONS.CARD_OPERATION_OID");
		descriptor.addMapping(requestoperations_operationOID_Mapping);

		DirectToFieldMapping requestoperations_pointOID_Mapping = new DirectToFieldMapping();
		requestoperations_pointOID_Mapping.setAttributeName("pointOID");
		requestoperations_pointOID_Mapping.setFieldName("REQUEST_OPERATIONS.OP_POINT_OID");
		descriptor.addMapping(requestoperations_pointOID_Mapping);

		DirectToFieldMapping requestoperations_pointType_Mapping = new DirectToFieldMapping();
		requestoperations_pointType_Mapping.setAttributeName("pointType");
		requestoperations_pointType_Mapping.setFieldName("REQUEST_OPERATIONS.OP_POINT_TYPE");
		descriptor.addMapping(requestoperations_pointType_Mapping);

		// Back pointer for RequestParts.m_requestoperations. The one-to-many side reads
		// REQUEST_PARTS_OID but does not write it, so this attribute must be set on each
		// operation, or the link to its parent is not stored.
		OneToOneMapping requestoperations_operationattributes_Mapping = new OneToOneMapping();
		requestoperations_operationattributes_Mapping.setAttributeName("tl_backpointer");
		requestoperations_operationattributes_Mapping.setReferenceClass(RequestParts.class);
		// Without indirection, the parent RequestParts is read together with each operation, and
		// RequestParts reads all its children in turn. Reading one object therefore loads the
		// whole request graph, and the identity map resolves the cycle.
		requestoperations_operationattributes_Mapping.dontUseIndirection();
		requestoperations_operationattributes_Mapping.addForeignKeyFieldName("REQUEST_OPERATIONS.REQUEST_PARTS_OID","REQUEST_PARTS.OID");
		descriptor.addMapping(requestoperations_operationattributes_Mapping);
		return descriptor;
	}

	public ClassDescriptor buildRequestPartDetailsDescriptor()
	{
		ClassDescriptor descriptor = new ClassDescriptor();
		descriptor.setJavaClass(RequestPartDetails.class);
		
		// Table information

		descriptor.addTableName("REQUEST_PART_DETAILS");

		descriptor.addPrimaryKeyFieldName("REQUEST_PART_DETAILS.OID");
		descriptor.useWeakIdentityMap();
		descriptor.setIdentityMapSize(100);
		descriptor.useRemoteWeakIdentityMap();
		descriptor.setRemoteIdentityMapSize(100);
		descriptor.setSequenceNumberFieldName("REQUEST_PART_DETAILS.OID");
		descriptor.setSequenceNumberName("REQUEST_PART_DETAILS_");

		VersionLockingPolicy requestpartdetails_policy = new VersionLockingPolicy();
		requestpartdetails_policy.setWriteLockFieldName("REQUEST_PART_DETAILS.VERSION_LOCK");
		descriptor.setOptimisticLockingPolicy(requestpartdetails_policy);
		descriptor.setAlias("RequestPartDetails");
		
		descriptor.getQueryManager().checkCacheForDoesExist();

		// Mapping information

		DirectToFieldMapping requestpartdetails_m_action_Mapping = new DirectToFieldMapping();
		requestpartdetails_m_action_Mapping.setAttributeName("m_action");
		requestpartdetails_m_action_Mapping.setFieldName("REQUEST_PART_DETAILS.ACTION");
		// The attribute named m_action is mapped to the ACTION column, and its stored value is
		// passed through unchanged.
		descriptor.addMapping(requestpartdetails_m_action_Mapping);

		DirectToFieldMapping requestpartdetails_m_productpartid_Mapping = new DirectToFieldMapping();
		requestpartdetails_m_productpartid_Mapping.setAttributeName("m_productpartid");
		requestpartdetails_m_productpartid_Mapping.setFieldName("REQUEST_PART_DETAILS.PMAPRODUCT_PART_ID");
		descriptor.addMapping(requestpartdetails_m_productpartid_Mapping);

		DirectToFieldMapping requestpartdetails_primaryKey_Mapping = new DirectToFieldMapping();
		requestpartdetails_primaryKey_Mapping.setAttributeName("primaryKey");
		requestpartdetails_primaryKey_Mapping.setFieldName("REQUEST_PART_DETAILS.OID");
		descriptor.addMapping(requestpartdetails_primaryKey_Mapping);

		OneToOneMapping requestpartdetails_m_personalisationdata_Mapping = new OneToOneMapping();
		requestpartdetails_m_personalisationdata_Mapping.setAttributeName("m_personalisationdata");
		requestpartdetails_m_personalisationdata_Mapping.setReferenceClass(PersonalisationDataStore.class);
		requestpartdetails_m_personalisationdata_Mapping.dontUseIndirection();
		// The personalisation data store is read immediately with each detail row, not on first
		// access.
		requestpartdetails_m_personalisationdata_Mapping.addForeignKeyFieldName("REQUEST_PART_DETAILS.PERSONAL_DATA_STORE_OID","PERSONAL_DATA_STORES.OID");
		descriptor.addMapping(requestpartdetails_m_personalisationdata_Mapping);

		OneToOneMapping requestpartdetails_requestpart_Mapping = new OneToOneMapping();
		requestpartdetails_requestpart_Mapping.setAttributeName("tl_requestpart");
		requestpartdetails_requestpart_Mapping.setReferenceClass(RequestParts.class);
		requestpartdetails_requestpart_Mapping.dontUseIndirection();
		requestpartdetails_requestpart_Mapping.addForeignKeyFieldName("REQUEST_PART_DETAILS.REQUEST_PART_OID","REQUEST_PARTS.OID");
		descriptor.addMapping(requestpartdetails_requestpart_Mapping);
		return descriptor;
	}

	public ClassDescriptor buildRequestPartsDescriptor()
	{
		ClassDescriptor descriptor = new ClassDescriptor();
		descriptor.setJavaClass(RequestParts.class);
		
		// Table information

		descriptor.addTableName("REQUEST_PARTS");

		descriptor.addPrimaryKeyFieldName("REQUEST_PARTS.OID");
		descriptor.useWeakIdentityMap();
		descriptor.setIdentityMapSize(100);
		descriptor.useRemoteWeakIdentityMap();
		descriptor.setRemoteIdentityMapSize(100);
		descriptor.setSequenceNumberFieldName("REQUEST_PARTS.OID");
		descriptor.setSequenceNumberName("REQUEST_PARTS_");

		VersionLockingPolicy requestparts_policy = new VersionLockingPolicy();
		requestparts_policy.setWriteLockFieldName("REQUEST_PARTS.VERSION_LOCK");
		descriptor.setOptimisticLockingPolicy(requestparts_policy);
		descriptor.setAlias("RequestParts");
		
		descriptor.getQueryManager().checkCacheForDoesExist();

		// Mapping information

		DirectToFieldMapping requestparts_primaryKey_Mapping = new DirectToFieldMapping();
		requestparts_primaryKey_Mapping.setAttributeName("primaryKey");
		requestparts_primaryKey_Mapping.setFieldName("REQUEST_PARTS.OID");
		descriptor.addMapping(requestparts_primaryKey_Mapping);

		OneToManyMapping requestparts_m_requestoperations_Mapping = new OneToManyMapping();
		requestparts_m_requestoperations_Mapping.setAttributeName("m_requestoperations");
		requestparts_m_requestoperations_Mapping.setReferenceClass(RequestOperation.class);
		requestparts_m_requestoperations_Mapping.dontUseIndirection();
		// The collection is built as an ArrayList, so the attribute's declared type must accept
		// one.
		requestparts_m_requestoperations_Mapping.useCollectionClass(ArrayList.class);
		// List order comes only from orderingIndex when the list is read. Reordering the list in
		// memory is not persisted unless each operation's orderingIndex is updated too.
		requestparts_m_requestoperations_Mapping.addAscendingOrdering("orderingIndex");
		// This must name the same column that RequestOperation.tl_backpointer writes. Otherwise
		// the list reads children that were linked through a different column.
		requestparts_m_requestoperations_Mapping.addTargetForeignKeyFieldName("REQUEST_OPERATIONS.REQUEST_PARTS_OID","REQUEST_PARTS.OID");
		descriptor.addMapping(requestparts_m_requestoperations_Mapping);

		OneToManyMapping requestparts_m_requestpartdetails_Mapping = new OneToManyMapping();
		requestparts_m_requestpartdetails_Mapping.setAttributeName("m_requestpartdetails");
		requestparts_m_requestpartdetails_Mapping.setReferenceClass(RequestPartDetails.class);
		requestparts_m_requestpartdetails_Mapping.dontUseIndirection();
		// This column is written by RequestPartDetails.tl_requestpart, so that attribute must be
		// set on every detail. No ordering is declared, so the order of details in this collection
		// is not fixed.
		requestparts_m_requestpartdetails_Mapping.addTargetForeignKeyFieldName("REQUEST_PART_DETAILS.REQUEST_PART_OID","REQUEST_PARTS.OID");
		descriptor.addMapping(requestparts_m_requestpartdetails_Mapping);
		return descriptor;
	}

	public ClassDescriptor buildRequestStateTransitionDescriptor()
	{
		ClassDescriptor descriptor = new ClassDescriptor();
		descriptor.setJavaClass(RequestStateTransition.class);
		
		// Table information

		descriptor.addTableName("REQUEST_STATE_TRANSITIONS");

		descriptor.addPrimaryKeyFieldName("REQUEST_STATE_TRANSITIONS.OID");
		descriptor.useWeakIdentityMap();
		descriptor.setIdentityMapSize(100);
		descriptor.useRemoteWeakIdentityMap();
		descriptor.setRemoteIdentityMapSize(100);
		descriptor.setSequenceNumberFieldName("REQUEST_STATE_TRANSITIONS.OID");
		descriptor.setSequenceNumberName("REQUEST_STATE_TRANSITIONS_");

		VersionLockingPolicy requeststatetransitions_policy = new VersionLockingPolicy();
		requeststatetransitions_policy.setWriteLockFieldName("REQUEST_STATE_TRANSITIONS.VERSION_LOCK");
		descriptor.setOptimisticLockingPolicy(requeststatetransitions_policy);
		descriptor.setAlias("RequestStateTransition");
		
		descriptor.getQueryManager().checkCacheForDoesExist();

		// Mapping information

		DirectToFieldMapping requeststatetransitions_m_eventdate_Mapping = new DirectToFieldMapping();
		requeststatetransitions_m_eventdate_Mapping.setAttributeName("m_eventdate");
		requeststatetransitions_m_eventdate_Mapping.setFieldName("REQUEST_STATE_TRANSITIONS.EVENT_TIMESTAMP");
		descriptor.addMapping(requeststatetransitions_m_eventdate_Mapping);

		DirectToFieldMapping requeststatetransitions_m_eventdescription_Mapping = new DirectToFieldMapping();
		requeststatetransitions_m_eventdescription_Mapping.setAttributeName("m_eventdescription");
		requeststatetransitions_m_eventdescription_Mapping.setFieldName("REQUEST_STATE_TRANSITIONS.EVENT_DESCRIPTION");
		descriptor.addMapping(requeststatetransitions_m_eventdescription_Mapping);

		DirectToFieldMapping requeststatetransitions_m_fromstate_Mapping = new DirectToFieldMapping();
		requeststatetransitions_m_fromstate_Mapping.setAttributeName("m_fromstate");
		requeststatetransitions_m_fromstate_Mapping.setFieldName("REQUEST_STATE_TRANSITIONS.FROM_STATE");
		descriptor.addMapping(requeststatetransitions_m_fromstate_Mapping);

		// Stored as written by the caller. This mapping does not impose any ordering of
		// transitions by this value.
		DirectToFieldMapping requeststatetransitions_m_orderingindex_Mapping = new DirectToFieldMapping();
		requeststatetransitions_m_orderingindex_Mapping.setAttributeName("m_orderingindex");
		requeststatetransitions_m_orderingindex_Mapping.setFieldName("REQUEST_STATE_TRANSITIONS.ORDERING_INDEX");
		descriptor.addMapping(requeststatetransitions_m_orderingindex_Mapping);

		DirectToFieldMapping requeststatetransitions_m_tostate_Mapping = new DirectToFieldMapping();
		requeststatetransitions_m_tostate_Mapping.setAttributeName("m_tostate");
		requeststatetransitions_m_tostate_Mapping.setFieldName("REQUEST_STATE_TRANSITIONS.TO_STATE");
		descriptor.addMapping(requeststatetransitions_m_tostate_Mapping);

		DirectToFieldMapping requeststatetransitions_primaryKey_Mapping = new DirectToFieldMapping();
		requeststatetransitions_primaryKey_Mapping.setAttributeName("primaryKey");
		requeststatetransitions_primaryKey_Mapping.setFieldName("REQUEST_STATE_TRANSITIONS.OID");
		descriptor.addMapping(requeststatetransitions_primaryKey_Mapping);

		OneToOneMapping requeststatetransitions_workflow_Mapping = new OneToOneMapping();
		requeststatetransitions_workflow_Mapping.setAttributeName("tl_Workflow");
		// Fully qualified because the simple name Workflow in this file refers to the imported
		// standardinfrastructure class, not this one.
		requeststatetransitions_workflow_Mapping.setReferenceClass(com.evvalio.pma.request.workflow.Workflow.class);
		requeststatetransitions_workflow_Mapping.dontUseIndirection();
		requeststatetransitions_workflow_Mapping.addForeignKeyFieldName("REQUEST_STATE_TRANSITIONS.WORKFLOW_OID","WORKFLOWS.OID");
		descriptor.addMapping(requeststatetransitions_workflow_Mapping);
		return descriptor;
	}

	public ClassDescriptor buildRoleDescriptor()
	{
		ClassDescriptor descriptor = new ClassDescriptor();
		descriptor.setJavaClass(Role.class);
		
		// Table information

		descriptor.addTableName("ROLES");

		descriptor.addPrimaryKeyFieldName("ROLES.OID");
		descriptor.useWeakIdentityMap();
		descriptor.setIdentityMapSize(100);
		descriptor.useRemoteWeakIdentityMap();
		descriptor.setRemoteIdentityMapSize(100);
		descriptor.setSequenceNumberFieldName("ROLES.OID");
		descriptor.setSequenceNumberName("ROLES_");
		
		// Role, Scope and ScopeRights have no locking policy. Concurrent updates to the same row
		// therefore succeed, and the last write wins.
		descriptor.setAlias("Role");
		
		descriptor.getQueryManager().checkCacheForDoesExist();

		// Mapping information

		DirectToFieldMapping roles_name_Mapping = new DirectToFieldMapping();
		roles_name_Mapping.setAttributeName("name");
		roles_name_Mapping.setFieldName("ROLES.NAME");
		descriptor.addMapping(roles_name_Mapping);

		DirectToFieldMapping roles_primaryKey_Mapping = new DirectToFieldMapping();
		roles_primaryKey_Mapping.setAttributeName("primaryKey");
		roles_primaryKey_Mapping.setFieldName("ROLES.OID");
		descriptor.addMapping(roles_primaryKey_Mapping);

		OneToOneMapping roles_scope_Mapping = new OneToOneMapping();
		roles_scope_Mapping.setAttributeName("scope");
		roles_scope_Mapping.setReferenceClass(Scope.class);
		roles_scope_Mapping.dontUseIndirection();
		roles_scope_Mapping.addForeignKeyFieldName("ROLES.SCOPE_OID","SCOPES.OID");
		descriptor.addMapping(roles_scope_Mapping);
		return descriptor;
	}

	public ClassDescriptor buildSCIKeyDescriptor()
	{
		ClassDescriptor descriptor = new ClassDescriptor();
		// Interface descriptor with no table of its own. It lets mappings and queries refer to
		// SCIKey, while rows come from the descriptors of the classes that implement it.
		descriptor.descriptorIsForInterface();
		descriptor.setJavaClass(SCIKey.class);
		
		descriptor.setAlias("SCIKey");
		return descriptor;
	}

	public ClassDescriptor buildScopeDescriptor()
	{
		ClassDescriptor descriptor = new ClassDescriptor();
		descriptor.setJavaClass(Scope.class);
		
		// Table information

		descriptor.addTableName("SCOPES");

		descriptor.addPrimaryKeyFieldName("SCOPES.OID");
		descriptor.useWeakIdentityMap();
		descriptor.setIdentityMapSize(100);
		descriptor.useRemoteWeakIdentityMap();
		descriptor.setRemoteIdentityMapSize(100);
		descriptor.setSequenceNumberFieldName("SCOPES.OID");
		descriptor.setSequenceNumberName("SCOPES_");
		
		// Scopes are likewise keyed by OID only. Name lookups go through the named query
		// registered below, which this mapping does not make unique.
		descriptor.setAlias("Scope");
		
		descriptor.getQueryManager().checkCacheForDoesExist();

		// Callers run this query by the name "Scope_LocateByName", so the name must stay
		// unchanged. The query itself is built by Scope.
		descriptor.getQueryManager().addQuery( "Scope_LocateByName", Scope.createLocateByNameQuery());
		
		// Mapping information

		DirectToFieldMapping scopes_name_Mapping = new DirectToFieldMapping();
		scopes_name_Mapping.setAttributeName("name");
		scopes_name_Mapping.setFieldName("SCOPES.NAME");
		descriptor.addMapping(scopes_name_Mapping);

		DirectToFieldMapping scopes_primaryKey_Mapping = new DirectToFieldMapping();
		scopes_primaryKey_Mapping.setAttributeName("primaryKey");
		scopes_primaryKey_Mapping.setFieldName("SCOPES.OID");
		descriptor.addMapping(scopes_primaryKey_Mapping);
		return descriptor;
	}

	public ClassDescriptor buildScopeRightsDescriptor()
	{
		ClassDescriptor descriptor = new ClassDescriptor();
		descriptor.setJavaClass(ScopeRights.class);
		
		// Table information

		descriptor.addTableName("SCOPE_RIGHTS");

		descriptor.addPrimaryKeyFieldName("SCOPE_RIGHTS.OID");
		descriptor.useWeakIdentityMap();
		descriptor.setIdentityMapSize(100);
		descriptor.useRemoteWeakIdentityMap();
		descriptor.setRemoteIdentityMapSize(100);
		descriptor.setSequenceNumberFieldName("SCOPE_RIGHTS.OID");
		descriptor.setSequenceNumberName("SCOPE_RIGHTS_");
		
		descriptor.setAlias("ScopeRights");
		
		descriptor.getQueryManager().checkCacheForDoesExist();

		// Mapping information

		DirectToFieldMapping scoperights_primaryKey_Mapping = new DirectToFieldMapping();
		scoperights_primaryKey_Mapping.setAttributeName("primaryKey");
		scoperights_primaryKey_Mapping.setFieldName("SCOPE_RIGHTS.OID");
		descriptor.addMapping(scoperights_primaryKey_Mapping);

		DirectToFieldMapping scoperights_toAreas_Mapping = new DirectToFieldMapping();
		scoperights_toAreas_Mapping.setAttributeName("toAreas");
		scoperights_toAreas_Mapping.setFieldName("SCOPE_RIGHTS.TO_AREAS");
		descriptor.addMapping(scoperights_toAreas_Mapping);

		DirectToFieldMapping scoperights_toRights_Mapping = new DirectToFieldMapping();
		scoperights_toRights_Mapping.setAttributeName("toRights");
		scoperights_toRights_Mapping.setFieldName("SCOPE_RIGHTS.TO_RIGHTS");
		descriptor.addMapping(scoperights_toRights_Mapping);

		DirectToFieldMapping scoperights_toRoles_Mapping = new DirectToFieldMapping();
		scoperights_toRoles_Mapping.setAttributeName("toRoles");
		scoperights_toRoles_Mapping.setFieldName("SCOPE_RIGHTS.TO_ROLES");
		descriptor.addMapping(scoperights_toRoles_Mapping);

		DirectToFieldMapping scoperights_toUsers_Mapping = new DirectToFieldMapping();
		scoperights_toUsers_Mapping.setAttributeName("toUsers");
		scoperights_toUsers_Mapping.setFieldName("SCOPE_RIGHTS.TO_USERS");
		descriptor.addMapping(scoperights_toUsers_Mapping);

		// Role and scope are read eagerly with each ScopeRights row, and Role in turn reads its
		// own scope eagerly.
		OneToOneMapping scoperights_role_Mapping = new OneToOneMapping();
		scoperights_role_Mapping.setAttributeName("role");
		scoperights_role_Mapping.setReferenceClass(Role.class);
		scoperights_role_Mapping.dontUseIndirection();
		scoperights_role_Mapping.addForeignKeyFieldName("SCOPE_RIGHTS.ROLE_OID","ROLES.OID");
		descriptor.addMapping(scoperights_role_Mapping);

		OneToOneMapping scoperights_scope_Mapping = new OneToOneMapping();
		scoperights_scope_Mapping.setAttributeName("scope");
		scoperights_scope_Mapping.setReferenceClass(Scope.class);
		scoperights_scope_Mapping.dontUseIndirection();
		scoperights_scope_Mapping.addForeignKeyFieldName("SCOPE_RIGHTS.SCOPE_OID","SCOPES.OID");
		descriptor.addMapping(scoperights_scope_Mapping);
		return descriptor;
	}
}
