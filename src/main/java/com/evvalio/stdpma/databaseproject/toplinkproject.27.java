package com.evvalio.stdpma.databaseproject;

import org.eclipse.persistence.descriptors.ClassDescriptor;
import org.eclipse.persistence.sessions.Project;

/**
 * Project holding the EclipseLink descriptors for workflow stubs, request workflows, part
 * application orders and application updates. Each build method returns a new descriptor on every
 * call.
 */
public class toplinkproject extends Project
{

    /**
     * Maps WorkflowStub to WORKFLOW_STUBS. Each stub links to an optional parent stub and to one
     * workflow whose concrete class is chosen per row.
     */
    public org.eclipse.persistence.descriptors.ClassDescriptor buildWorkflowStubDescriptor() {
		org.eclipse.persistence.descriptors.ClassDescriptor descriptor = new org.eclipse.persistence.descriptors.ClassDescriptor();
		descriptor.setJavaClass(com.evvalio.standardinfrastructure.distributedworkflow.WorkflowStub.class);
		descriptor.addTableName("WORKFLOW_STUBS");
		descriptor.addPrimaryKeyFieldName("WORKFLOW_STUBS.OID");
		// A weak identity map keeps an instance cached only while something else references it.
		// 100 is the starting size, not a cap.
		descriptor.useWeakIdentityMap();
		descriptor.setIdentityMapSize(100);
		// Remote sessions get the same weak caching, also starting at 100.
		descriptor.useRemoteWeakIdentityMap();
		descriptor.setRemoteIdentityMapSize(100);
		// On insert, OID is filled from the sequence named "WORKFLOW_STUBS_". OID is also the
		// primary key and is mapped to primaryKey below, so that attribute receives the generated
		// value.
		descriptor.setSequenceNumberFieldName("WORKFLOW_STUBS.OID");
		descriptor.setSequenceNumberName("WORKFLOW_STUBS_");
		// Every update checks and increments VERSION_LOCK. If another transaction changed the row
		// first, the write fails with an optimistic lock exception instead of overwriting that
		// change.
		org.eclipse.persistence.descriptors.VersionLockingPolicy lockingPolicy1 = new org.eclipse.persistence.descriptors.VersionLockingPolicy();
		lockingPolicy1.setWriteLockFieldName("WORKFLOW_STUBS.VERSION_LOCK");
		descriptor.setOptimisticLockingPolicy(lockingPolicy1);
		descriptor.setAlias("WorkflowStub");
		// With checkCacheForDoesExist, existence is decided from the identity map alone, with no
		// database read. Because the map is weak, a stub that has been garbage collected is no
		// longer cached and is treated as new.
		descriptor.getQueryManager().checkCacheForDoesExist();
		// Registers the query under this exact name, which callers use to run it. The query object
		// is created once, when this descriptor is built.
		descriptor.getQueryManager().addQuery("WorkflowFinder_LocateWorkflow", com.evvalio.standardinfrastructure.distributedworkflow.WorkflowFinder.createLocateWorkflowQuery());

		org.eclipse.persistence.mappings.DirectToFieldMapping completeMapping = new org.eclipse.persistence.mappings.DirectToFieldMapping();
		completeMapping.setAttributeName("complete");
		completeMapping.setFieldName("WORKFLOW_STUBS.COMPLETED");
		descriptor.addMapping(completeMapping);

		org.eclipse.persistence.mappings.DirectToFieldMapping forkedMapping = new org.eclipse.persistence.mappings.DirectToFieldMapping();
		forkedMapping.setAttributeName("forked");
		forkedMapping.setFieldName("WORKFLOW_STUBS.FORKED");
		descriptor.addMapping(forkedMapping);

		org.eclipse.persistence.mappings.DirectToFieldMapping forkedChildrenCountMapping = new org.eclipse.persistence.mappings.DirectToFieldMapping();
		forkedChildrenCountMapping.setAttributeName("forkedChildrenCount");
		forkedChildrenCountMapping.setFieldName("WORKFLOW_STUBS.FORKED_COUNT");
		descriptor.addMapping(forkedChildrenCountMapping);

		org.eclipse.persistence.mappings.DirectToFieldMapping fullyForkedMapping = new org.eclipse.persistence.mappings.DirectToFieldMapping();
		fullyForkedMapping.setAttributeName("fullyForked");
		fullyForkedMapping.setFieldName("WORKFLOW_STUBS.FULLY_FORKED");
		descriptor.addMapping(fullyForkedMapping);

		org.eclipse.persistence.mappings.DirectToFieldMapping joinedChildrenCountMapping = new org.eclipse.persistence.mappings.DirectToFieldMapping();
		joinedChildrenCountMapping.setAttributeName("joinedChildrenCount");
		joinedChildrenCountMapping.setFieldName("WORKFLOW_STUBS.JOINED_COUNT");
		descriptor.addMapping(joinedChildrenCountMapping);

		org.eclipse.persistence.mappings.DirectToFieldMapping lastAppliedMessageIDMapping = new org.eclipse.persistence.mappings.DirectToFieldMapping();
		lastAppliedMessageIDMapping.setAttributeName("lastAppliedMessageID");
		lastAppliedMessageIDMapping.setFieldName("WORKFLOW_STUBS.LAST_MESSAGE_ID");
		descriptor.addMapping(lastAppliedMessageIDMapping);

		org.eclipse.persistence.mappings.DirectToFieldMapping lastTransactionTimestampMapping = new org.eclipse.persistence.mappings.DirectToFieldMapping();
		lastTransactionTimestampMapping.setAttributeName("lastTransactionTimestamp");
		lastTransactionTimestampMapping.setFieldName("WORKFLOW_STUBS.LAST_TXN_TIME");
		descriptor.addMapping(lastTransactionTimestampMapping);

		org.eclipse.persistence.mappings.DirectToFieldMapping listeningMapping = new org.eclipse.persistence.mappings.DirectToFieldMapping();
		listeningMapping.setAttributeName("listening");
		listeningMapping.setFieldName("WORKFLOW_STUBS.LISTENING");
		descriptor.addMapping(listeningMapping);

		org.eclipse.persistence.mappings.DirectToFieldMapping tokenMapping = new org.eclipse.persistence.mappings.DirectToFieldMapping();
		tokenMapping.setAttributeName("tokenID");
		tokenMapping.setFieldName("WORKFLOW_STUBS.TOKEN_ID");
		descriptor.addMapping(tokenMapping);

		org.eclipse.persistence.mappings.DirectToFieldMapping nodeTypeMapping = new org.eclipse.persistence.mappings.DirectToFieldMapping();
		nodeTypeMapping.setAttributeName("nodeType");
		nodeTypeMapping.setFieldName("WORKFLOW_STUBS.NODE_TYPE");
		descriptor.addMapping(nodeTypeMapping);

		org.eclipse.persistence.mappings.DirectToFieldMapping parkedMapping = new org.eclipse.persistence.mappings.DirectToFieldMapping();
		parkedMapping.setAttributeName("parked");
		parkedMapping.setFieldName("WORKFLOW_STUBS.PARKED");
		descriptor.addMapping(parkedMapping);

		org.eclipse.persistence.mappings.DirectToFieldMapping primaryKeyMapping = new org.eclipse.persistence.mappings.DirectToFieldMapping();
		primaryKeyMapping.setAttributeName("primaryKey");
		primaryKeyMapping.setFieldName("WORKFLOW_STUBS.OID");
		descriptor.addMapping(primaryKeyMapping);

		org.eclipse.persistence.mappings.DirectToFieldMapping priorityMapping = new org.eclipse.persistence.mappings.DirectToFieldMapping();
		priorityMapping.setAttributeName("priority");
		priorityMapping.setFieldName("WORKFLOW_STUBS.PRIORITY");
		descriptor.addMapping(priorityMapping);

		org.eclipse.persistence.mappings.DirectToFieldMapping serviceNameMapping = new org.eclipse.persistence.mappings.DirectToFieldMapping();
		serviceNameMapping.setAttributeName("serviceName");
		serviceNameMapping.setFieldName("WORKFLOW_STUBS.SERVICE_NAME");
		descriptor.addMapping(serviceNameMapping);

		org.eclipse.persistence.mappings.DirectToFieldMapping suspendedMapping = new org.eclipse.persistence.mappings.DirectToFieldMapping();
		suspendedMapping.setAttributeName("suspended");
		suspendedMapping.setFieldName("WORKFLOW_STUBS.SUSPENDED");
		descriptor.addMapping(suspendedMapping);

		org.eclipse.persistence.mappings.DirectToFieldMapping timeOutInMinutesMapping = new org.eclipse.persistence.mappings.DirectToFieldMapping();
		timeOutInMinutesMapping.setAttributeName("timeOutInMinutes");
		timeOutInMinutesMapping.setFieldName("WORKFLOW_STUBS.TIME_OUT_MINUTES");
		descriptor.addMapping(timeOutInMinutesMapping);

		org.eclipse.persistence.mappings.DirectToFieldMapping timingOutMapping = new org.eclipse.persistence.mappings.DirectToFieldMapping();
		timingOutMapping.setAttributeName("timingOut");
		timingOutMapping.setFieldName("WORKFLOW_STUBS.TIMING_OUT");
		descriptor.addMapping(timingOutMapping);

		// Self-reference within WORKFLOW_STUBS: PARENT_OID holds the parent stub's OID, and a null
		// PARENT_OID leaves parent empty.
		org.eclipse.persistence.mappings.OneToOneMapping parentMapping = new org.eclipse.persistence.mappings.OneToOneMapping();
		parentMapping.setAttributeName("parent");
		parentMapping.setReferenceClass(com.evvalio.standardinfrastructure.distributedworkflow.WorkflowStub.class);
		// With basic indirection the parent attribute must be a value holder. The parent row is
		// read only when the holder is first accessed.
		parentMapping.useBasicIndirection();
		parentMapping.addForeignKeyFieldName("WORKFLOW_STUBS.PARENT_OID", "WORKFLOW_STUBS.OID");
		descriptor.addMapping(parentMapping);

		org.eclipse.persistence.mappings.DirectToFieldMapping correlationIDMapping = new org.eclipse.persistence.mappings.DirectToFieldMapping();
		correlationIDMapping.setAttributeName("correlationID");
		correlationIDMapping.setFieldName("WORKFLOW_STUBS.CORRELATION_ID");
		descriptor.addMapping(correlationIDMapping);

		// workflow may be any of the DistributedWorkflow classes listed below. It is also behind
		// basic indirection, so it is read lazily.
		org.eclipse.persistence.mappings.VariableOneToOneMapping workflowMapping = new org.eclipse.persistence.mappings.VariableOneToOneMapping();
		workflowMapping.setAttributeName("workflow");
		workflowMapping.setReferenceClass(com.evvalio.standardinfrastructure.distributedworkflow.DistributedWorkflow.class);
		workflowMapping.useBasicIndirection();
		// WORKFLOW_OID is compared against the query key "primaryKey", not a fixed column, so
		// every class listed below must define a query key or mapped attribute of that name.
		workflowMapping.addForeignQueryKeyName("WORKFLOW_STUBS.WORKFLOW_OID", "primaryKey");
		// WORKFLOW_TYPE holds one of the indicator strings below and picks which class is loaded
		// for the row. A new workflow class needs its own indicator here. A row whose type string
		// has no entry cannot be resolved to a class, and renaming a string breaks reads of rows
		// written with the old one.
		workflowMapping.setTypeFieldName("WORKFLOW_STUBS.WORKFLOW_TYPE");
		workflowMapping.addClassIndicator(com.evvalio.pma.consignment.uploadconsignment.UploadConsignment.class, "UploadConsignment");
		workflowMapping.addClassIndicator(com.evvalio.pma.request.replacerequest.ReplaceCardRequest.class, "ReplaceCardRequest");
		workflowMapping.addClassIndicator(com.evvalio.pma.request.renewrequest.RenewCardRequest.class, "RenewCardRequest");
		workflowMapping.addClassIndicator(com.evvalio.pma.request.createrequest.CreateCardRequest.class, "CreateCardRequest");
		workflowMapping.addClassIndicator(com.evvalio.pma.request.updaterequest.UpdateCardRequest.class, "UpdateCardRequest");
		workflowMapping.addClassIndicator(com.evvalio.pma.request.emvscriptrequest.EMVScriptRequest.class, "EMVScriptRequest");
		workflowMapping.addClassIndicator(com.evvalio.pma.request.uploadrequest.UploadManifestRequest.class, "UploadManifestRequest");
		workflowMapping.addClassIndicator(com.evvalio.pma.consignment.issuerconsignment.IssuerConsignment.class, "IssuerConsignment");
		workflowMapping.addClassIndicator(com.evvalio.pma.datagathering.DataFunctionInvocation.class, "DataFunctionInvocation");
		workflowMapping.addClassIndicator(com.evvalio.pma.datagathering.DataGatheringEngine.class, "DataGatheringEngine");
		workflowMapping.addClassIndicator(com.evvalio.pma.consignment.accountdeletion.AccountDeletionConsignment.class, "AccountDeletionConsignment");
		descriptor.addMapping(workflowMapping);

		return descriptor;
	}

/**
 * Maps the request Workflow to WORKFLOWS, with an ordered list of state transitions as its
 * history.
 */
public org.eclipse.persistence.descriptors.ClassDescriptor buildcomplatform7pmarequestworkflowWorkflowDescriptor() {
		org.eclipse.persistence.descriptors.ClassDescriptor descriptor = new org.eclipse.persistence.descriptors.ClassDescriptor();
		descriptor.setJavaClass(com.evvalio.pma.request.workflow.Workflow.class);
		descriptor.addTableName("WORKFLOWS");
		descriptor.addPrimaryKeyFieldName("WORKFLOWS.OID");
		descriptor.useWeakIdentityMap();
		descriptor.setIdentityMapSize(100);
		descriptor.useRemoteWeakIdentityMap();
		descriptor.setRemoteIdentityMapSize(100);
		descriptor.setSequenceNumberFieldName("WORKFLOWS.OID");
		descriptor.setSequenceNumberName("WORKFLOWS_");
		// Same VERSION_LOCK optimistic check as on WORKFLOW_STUBS: a concurrent update makes the
		// later write fail.
		org.eclipse.persistence.descriptors.VersionLockingPolicy lockingPolicy2  = new org.eclipse.persistence.descriptors.VersionLockingPolicy();
		lockingPolicy2.setWriteLockFieldName("WORKFLOWS.VERSION_LOCK");
		descriptor.setOptimisticLockingPolicy(lockingPolicy2);
		descriptor.setAlias("Workflow");
		descriptor.getQueryManager().checkCacheForDoesExist();

		org.eclipse.persistence.mappings.DirectToFieldMapping primaryKeyMapping = new org.eclipse.persistence.mappings.DirectToFieldMapping();
		primaryKeyMapping.setAttributeName("primaryKey");
		primaryKeyMapping.setFieldName("WORKFLOWS.OID");
		descriptor.addMapping(primaryKeyMapping);

		org.eclipse.persistence.mappings.OneToManyMapping m_historyMapping = new org.eclipse.persistence.mappings.OneToManyMapping();
		m_historyMapping.setAttributeName("m_history");
		m_historyMapping.setReferenceClass(com.evvalio.pma.request.workflow.RequestStateTransition.class);
		m_historyMapping.useBasicIndirection();
		// History is loaded sorted ascending by m_orderingindex, so that attribute alone decides
		// the order of transitions.
		m_historyMapping.addAscendingOrdering("m_orderingindex");
		// The foreign key sits on the transition side: REQUEST_STATE_TRANSITIONS.WORKFLOW_OID
		// points back to WORKFLOWS.OID.
		m_historyMapping.addTargetForeignKeyFieldName("REQUEST_STATE_TRANSITIONS.WORKFLOW_OID", "WORKFLOWS.OID");
		descriptor.addMapping(m_historyMapping);

		return descriptor;
	}



	/**
	 * Interface descriptor for the standardinfrastructure Workflow interface. It has no table or
	 * mappings and lets queries be made against the interface and the classes that implement it.
	 */
	public org.eclipse.persistence.descriptors.ClassDescriptor buildcomplatform7standardinfrastructureworkflowWorkflowDescriptor() {
		org.eclipse.persistence.descriptors.ClassDescriptor descriptor = new org.eclipse.persistence.descriptors.ClassDescriptor();
		descriptor.descriptorIsForInterface();
		descriptor.setJavaClass(com.evvalio.standardinfrastructure.workflow.Workflow.class);
		descriptor.setAlias("Workflow");

		return descriptor;
	}


	/**
	 * Maps PartAppOrder to PARTAPPORDER. It has no version column, so concurrent updates are not
	 * checked here.
	 */
	public ClassDescriptor buildPartAppOrderDescriptor() {
		ClassDescriptor descriptor = new ClassDescriptor();
		descriptor.setJavaClass(com.evvalio.pma.product.PartAppOrder.class);
		descriptor.addTableName("PARTAPPORDER");
		descriptor.addPrimaryKeyFieldName("PARTAPPORDER.OID");
		descriptor.useWeakIdentityMap();
		descriptor.setIdentityMapSize(100);
		descriptor.useRemoteWeakIdentityMap();
		descriptor.setRemoteIdentityMapSize(100);
		descriptor.setSequenceNumberFieldName("PARTAPPORDER.OID");
		descriptor.setSequenceNumberName("PARTAPPORDER_");
		descriptor.setAlias("PartAppOrder");
		descriptor.getQueryManager().checkCacheForDoesExist();
		// Both queries come from PartAppOrder's static factories and are registered under these
		// names.
		descriptor.getQueryManager().addQuery("PartAppOrder_LocateByQ1", com.evvalio.pma.product.PartAppOrder.createLocateByQ1Query());
		descriptor.getQueryManager().addQuery("PartAppOrder_LocateByQ2", com.evvalio.pma.product.PartAppOrder.createLocateByQ2Query());
		
		org.eclipse.persistence.mappings.DirectToFieldMapping childMapping = new org.eclipse.persistence.mappings.DirectToFieldMapping();
		childMapping.setAttributeName("child");
		childMapping.setFieldName("PARTAPPORDER.CHILD");
		descriptor.addMapping(childMapping);
		
		org.eclipse.persistence.mappings.DirectToFieldMapping childIdMapping = new org.eclipse.persistence.mappings.DirectToFieldMapping();
		childIdMapping.setAttributeName("childId");
		childIdMapping.setFieldName("PARTAPPORDER.CHILD_ID");
		descriptor.addMapping(childIdMapping);
		
		org.eclipse.persistence.mappings.DirectToFieldMapping childScopeMapping = new org.eclipse.persistence.mappings.DirectToFieldMapping();
		childScopeMapping.setAttributeName("childScope");
		childScopeMapping.setFieldName("PARTAPPORDER.CHILD_SCOPE");
		descriptor.addMapping(childScopeMapping);

		org.eclipse.persistence.mappings.DirectToFieldMapping childVnMapping = new org.eclipse.persistence.mappings.DirectToFieldMapping();
		childVnMapping.setAttributeName("childVn");
		childVnMapping.setFieldName("PARTAPPORDER.CHILD_VN");
		descriptor.addMapping(childVnMapping);
		
		// oid maps the same OID column that serves as primary key and sequence field, so it
		// receives the value assigned from "PARTAPPORDER_".
		org.eclipse.persistence.mappings.DirectToFieldMapping oidMapping = new org.eclipse.persistence.mappings.DirectToFieldMapping();
		oidMapping.setAttributeName("oid");
		oidMapping.setFieldName("PARTAPPORDER.OID");
		descriptor.addMapping(oidMapping);
		
		org.eclipse.persistence.mappings.DirectToFieldMapping orderMapping = new org.eclipse.persistence.mappings.DirectToFieldMapping();
		orderMapping.setAttributeName("order");
		orderMapping.setFieldName("PARTAPPORDER.ORDERS");
		descriptor.addMapping(orderMapping);
		
		org.eclipse.persistence.mappings.DirectToFieldMapping parentMapping = new org.eclipse.persistence.mappings.DirectToFieldMapping();
		parentMapping.setAttributeName("parent");
		parentMapping.setFieldName("PARTAPPORDER.PARENT");
		descriptor.addMapping(parentMapping);
		
		org.eclipse.persistence.mappings.DirectToFieldMapping parentIdMapping = new org.eclipse.persistence.mappings.DirectToFieldMapping();
		parentIdMapping.setAttributeName("parentId");
		parentIdMapping.setFieldName("PARTAPPORDER.PARENT_ID");
		descriptor.addMapping(parentIdMapping);
		
		org.eclipse.persistence.mappings.DirectToFieldMapping parentScopeMapping = new org.eclipse.persistence.mappings.DirectToFieldMapping();
		parentScopeMapping.setAttributeName("parentScope");
		parentScopeMapping.setFieldName("PARTAPPORDER.PARENT_SCOPE");
		descriptor.addMapping(parentScopeMapping);

		org.eclipse.persistence.mappings.DirectToFieldMapping parentVnMapping = new org.eclipse.persistence.mappings.DirectToFieldMapping();
		parentVnMapping.setAttributeName("parentVn");
		parentVnMapping.setFieldName("PARTAPPORDER.PARENT_VN");
		descriptor.addMapping(parentVnMapping);
		
		org.eclipse.persistence.mappings.DirectToFieldMapping partTypeMapping = new org.eclipse.persistence.mappings.DirectToFieldMapping();
		partTypeMapping.setAttributeName("partType");
		partTypeMapping.setFieldName("PARTAPPORDER.PART_TYPE");
		descriptor.addMapping(partTypeMapping);
		
		org.eclipse.persistence.mappings.DirectToFieldMapping platIdMapping = new org.eclipse.persistence.mappings.DirectToFieldMapping();
		platIdMapping.setAttributeName("platId");
		platIdMapping.setFieldName("PARTAPPORDER.PLAT_ID");
		descriptor.addMapping(platIdMapping);
		
		org.eclipse.persistence.mappings.DirectToFieldMapping platScopeMapping = new org.eclipse.persistence.mappings.DirectToFieldMapping();
		platScopeMapping.setAttributeName("platScope");
		platScopeMapping.setFieldName("PARTAPPORDER.PLAT_SCOPE");
		descriptor.addMapping(platScopeMapping);
		
		org.eclipse.persistence.mappings.DirectToFieldMapping platVnMapping = new org.eclipse.persistence.mappings.DirectToFieldMapping();
		platVnMapping.setAttributeName("platVn");
		platVnMapping.setFieldName("PARTAPPORDER.PLAT_VN");
		descriptor.addMapping(platVnMapping);
		
		org.eclipse.persistence.mappings.DirectToFieldMapping aidMapping = new org.eclipse.persistence.mappings.DirectToFieldMapping();
		aidMapping.setAttributeName("aid");
		aidMapping.setFieldName("PARTAPPORDER.AID");
		descriptor.addMapping(aidMapping);
		
		return descriptor;
		
		
	}
	
/**
 * Maps ApplicationUpdate to APPLICATION_UPDATE. It has no version column and uses weak caching
 * with a cache-only existence check, like the descriptors above.
 */
public ClassDescriptor buildApplicationUpdateDescriptor() {
	ClassDescriptor descriptor = new ClassDescriptor();
	
	descriptor.setJavaClass(com.evvalio.pma.reports.ApplicationUpdate.class);
	descriptor.addTableName("APPLICATION_UPDATE");
	descriptor.addPrimaryKeyFieldName("APPLICATION_UPDATE.OID");
	descriptor.useWeakIdentityMap();
	descriptor.setIdentityMapSize(100);
	descriptor.useRemoteWeakIdentityMap();
	descriptor.setRemoteIdentityMapSize(100);
	descriptor.setSequenceNumberFieldName("APPLICATION_UPDATE.OID");
	descriptor.setSequenceNumberName("APPLICATION_UPDATE_");
	descriptor.setAlias("ApplicationUpdate");
	descriptor.getQueryManager().checkCacheForDoesExist();
	// appName is stored in BUSINESS_APP_ID, and productName below is stored in PRODUCT_ID.
	org.eclipse.persistence.mappings.DirectToFieldMapping appNameMapping = new org.eclipse.persistence.mappings.DirectToFieldMapping();
	appNameMapping.setAttributeName("appName");
	appNameMapping.setFieldName("APPLICATION_UPDATE.BUSINESS_APP_ID");
	descriptor.addMapping(appNameMapping);
	
	org.eclipse.persistence.mappings.DirectToFieldMapping cardIdMapping = new org.eclipse.persistence.mappings.DirectToFieldMapping();
	cardIdMapping.setAttributeName("cardId");
	cardIdMapping.setFieldName("APPLICATION_UPDATE.CARD_ID");
	descriptor.addMapping(cardIdMapping);
	
	org.eclipse.persistence.mappings.DirectToFieldMapping cardOprMapping = new org.eclipse.persistence.mappings.DirectToFieldMapping();
	cardOprMapping.setAttributeName("cardOpr");
	cardOprMapping.setFieldName("APPLICATION_UPDATE.CARD_OPERATION");
	descriptor.addMapping(cardOprMapping);
	
	org.eclipse.persistence.mappings.DirectToFieldMapping cardUpdatedDateMapping = new org.eclipse.persistence.mappings.DirectToFieldMapping();
	cardUpdatedDateMapping.setAttributeName("cardUpdatedDate");
	cardUpdatedDateMapping.setFieldName("APPLICATION_UPDATE.CARD_UPDATE_DATE");
	descriptor.addMapping(cardUpdatedDateMapping);
	
	org.eclipse.persistence.mappings.DirectToFieldMapping destinationIdMapping = new org.eclipse.persistence.mappings.DirectToFieldMapping();
	destinationIdMapping.setAttributeName("destinationId");
	destinationIdMapping.setFieldName("APPLICATION_UPDATE.DESTINATION_ID");
	descriptor.addMapping(destinationIdMapping);
	
	// primaryKey maps the sequenced OID column, so it receives the value assigned from
	// "APPLICATION_UPDATE_".
	org.eclipse.persistence.mappings.DirectToFieldMapping primaryKeyMapping = new org.eclipse.persistence.mappings.DirectToFieldMapping();
	primaryKeyMapping.setAttributeName("primaryKey");
	primaryKeyMapping.setFieldName("APPLICATION_UPDATE.OID");
	descriptor.addMapping(primaryKeyMapping);
	
	org.eclipse.persistence.mappings.DirectToFieldMapping productNameMapping = new org.eclipse.persistence.mappings.DirectToFieldMapping();
	productNameMapping.setAttributeName("productName");
	productNameMapping.setFieldName("APPLICATION_UPDATE.PRODUCT_ID");
	descriptor.addMapping(productNameMapping);
	
	
	return descriptor;
	
	
}
	
}
