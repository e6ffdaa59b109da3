package com.evvalio.stdpma.databaseproject;
import com.evvalio.pma.card.SoftCard;
import com.evvalio.pma.datastorage.SimpleDataStore;
import com.evvalio.pma.request.emvscriptrequest.EMVScriptRequest;
import com.evvalio.pma.request.emvscriptrequest.EMVScriptRequestDetails;
import com.evvalio.pma.request.updaterequest.UpdateCardRequest;
import com.evvalio.pma.request.updaterequest.UpdateRequestDetails;
import com.evvalio.pma.request.workflow.BaseRequestWorkflow;
import com.evvalio.stdpma.jmsimpl.updatecard.UpdateRequestListenerMessageSender;

import org.eclipse.persistence.descriptors.ClassDescriptor;
import org.eclipse.persistence.descriptors.VersionLockingPolicy;
import org.eclipse.persistence.mappings.AggregateObjectMapping;
import org.eclipse.persistence.mappings.DirectToFieldMapping;
import org.eclipse.persistence.mappings.OneToOneMapping;
import org.eclipse.persistence.mappings.VariableOneToOneMapping;
import org.eclipse.persistence.sessions.Project;

/**
 * EclipseLink project of hand-built descriptors for request types. Each build method returns a new
 * descriptor and does not add it to the project itself.
 */
public class toplinkproject extends Project {


	/**
	 * Builds the descriptor for UpdateCardRequest over UPDATE_CARD_REQUESTS and REQUESTS. The
	 * query manager is set to check only the cache for existence, so an instance absent from the
	 * identity map is taken as new and inserted.
	 */
	public ClassDescriptor buildUpdateCardRequestDescriptor() {
	        ClassDescriptor descriptor = new ClassDescriptor();

	        // Descriptor properties.
	        descriptor.setJavaClass(UpdateCardRequest.class);
	        // The first table added is the primary one. Columns qualified with REQUESTS are stored
	        // in the second table, which EMVScriptRequest also uses.
	        descriptor.addTableName("UPDATE_CARD_REQUESTS");
	        descriptor.addTableName("REQUESTS");
	        descriptor.getInheritancePolicy().setParentClass(BaseRequestWorkflow.class);

	        // Interfaces.
	        descriptor.getInterfacePolicy().addParentInterface(com.evvalio.pma.card.cardhistory.ReportableRequest.class);
	        // Parent interfaces let queries against these interface types include
	        // UpdateCardRequest instances.
	        descriptor.getInterfacePolicy().addParentInterface(com.evvalio.pma.card.partactions.CardRequest.class);
	        descriptor.getInterfacePolicy().addParentInterface(com.evvalio.standardinfrastructure.distributedworkflow.DistributedWorkflow.class);
	        descriptor.getInterfacePolicy().addParentInterface(com.evvalio.standardinfrastructure.workflow.Workflow.class);

	        // Query Manager.
	        descriptor.getQueryManager().checkCacheForDoesExist();

	        // Locking policy.
	        VersionLockingPolicy lockingPolicy = new VersionLockingPolicy();
	        // Each update increments VERSION_LOCK and puts the old value in the WHERE clause.
	        // Example: two sessions both read version 3. The first write sets 4 where VERSION_LOCK
	        // = 3. The second then matches no row and fails with an OptimisticLockException. The
	        // column is in the shared REQUESTS table.
	        lockingPolicy.setWriteLockFieldName("REQUESTS.VERSION_LOCK");
	        descriptor.setOptimisticLockingPolicy(lockingPolicy);
	        // The alias names this class in queries and must be unique within the project.
	        descriptor.setAlias("UpdateCardRequest");

	        // Mappings.
	        DirectToFieldMapping _priorityMapping;
	        _priorityMapping = new DirectToFieldMapping();
	        // Attribute names must match the class's field names exactly, underscores and prefixes
	        // included, since EclipseLink resolves them by name.
	        _priorityMapping.setAttributeName("_priority");
	        _priorityMapping.setFieldName("REQUESTS.PRIORITY");
	        descriptor.addMapping(_priorityMapping);

	        DirectToFieldMapping _stateMapping;
	        _stateMapping = new DirectToFieldMapping();
	        _stateMapping.setAttributeName("_state");
	        _stateMapping.setFieldName("REQUESTS.STATE");
	        descriptor.addMapping(_stateMapping);

	        DirectToFieldMapping deliverycancelledMapping;
	        deliverycancelledMapping = new DirectToFieldMapping();
	        deliverycancelledMapping.setAttributeName("deliverycancelled");
	        deliverycancelledMapping.setFieldName("UPDATE_CARD_REQUESTS.DELIVERY_CANCELLED");
	        descriptor.addMapping(deliverycancelledMapping);

	        DirectToFieldMapping cancelRequestTrackingIdMapping;
	        cancelRequestTrackingIdMapping = new DirectToFieldMapping();
	        cancelRequestTrackingIdMapping.setAttributeName("cancelRequestTrackingNo");
	        cancelRequestTrackingIdMapping.setFieldName("UPDATE_CARD_REQUESTS.CANCEL_REQ_TRACKING_ID");
	        descriptor.addMapping(cancelRequestTrackingIdMapping);

	        DirectToFieldMapping primaryKeyMapping;
	        primaryKeyMapping = new DirectToFieldMapping();
	        primaryKeyMapping.setAttributeName("primaryKey");
	        primaryKeyMapping.setFieldName("UPDATE_CARD_REQUESTS.OID");
	        // Read-only because m_updaterequestdetails also maps its OID field to
	        // UPDATE_CARD_REQUESTS.OID, and that translation is what writes the key. EclipseLink
	        // expects one writable mapping per column, so primaryKey only reflects the value read
	        // back.
	        primaryKeyMapping.readOnly();
	        descriptor.addMapping(primaryKeyMapping);

	        AggregateObjectMapping cardrequestdetailsMapping;
	        cardrequestdetailsMapping = new AggregateObjectMapping();
	        cardrequestdetailsMapping.setAttributeName("cardrequestdetails");
	        cardrequestdetailsMapping.setReferenceClass(com.evvalio.pma.request.data.CardRequestDetails.class);
	        cardrequestdetailsMapping.addFieldNameTranslation("REQUESTS.FORCED", "FORCED");
	        // Each pair is this descriptor's column, then the aggregate's field. Here the
	        // aggregate's TRACKING_ID is stored in REQUESTS.CRD_TRACKING_ID.
	        cardrequestdetailsMapping.addFieldNameTranslation("REQUESTS.CRD_TRACKING_ID", "TRACKING_ID");
	        cardrequestdetailsMapping.addFieldNameTranslation("REQUESTS.DESTINATION_ID", "DESTINATION_ID");
	        cardrequestdetailsMapping.addFieldNameTranslation("REQUESTS.SOURCE_ID", "SOURCE_ID");
	        cardrequestdetailsMapping.addFieldNameTranslation("REQUESTS.DESTINATION_SCOPE_NAME", "DESTINATION_SCOPE_NAME");
	        cardrequestdetailsMapping.addFieldNameTranslation("REQUESTS.TEST_BATCH_REQUEST", "TEST_BATCH_REQUEST");
	        // With nulls disallowed, a request whose REQUESTS detail columns are all null still
	        // reads back with a CardRequestDetails instance. Writing a request whose
	        // cardrequestdetails is null throws a DescriptorException.
	        cardrequestdetailsMapping.setIsNullAllowed(false);
	        descriptor.addMapping(cardrequestdetailsMapping);

	        AggregateObjectMapping m_updaterequestdetailsMapping;
	        m_updaterequestdetailsMapping = new AggregateObjectMapping();
	        m_updaterequestdetailsMapping.setAttributeName("m_updaterequestdetails");
	        m_updaterequestdetailsMapping.setReferenceClass(UpdateRequestDetails.class);
	        m_updaterequestdetailsMapping.addFieldNameTranslation("UPDATE_CARD_REQUESTS.BUSINESS_DATA_STORE_OID", "BUSINESS_DATA_STORE_OID");
	        m_updaterequestdetailsMapping.addFieldNameTranslation("UPDATE_CARD_REQUESTS.REQUEST_PART_OID", "REQUEST_PART_OID");
	        // This translation is the only writable mapping of UPDATE_CARD_REQUESTS.OID in this
	        // descriptor. Removing it leaves the key column unwritten on insert, because
	        // primaryKey is read-only.
	        m_updaterequestdetailsMapping.addFieldNameTranslation("UPDATE_CARD_REQUESTS.OID", "OID");
	        m_updaterequestdetailsMapping.addFieldNameTranslation("UPDATE_CARD_REQUESTS.PMAPRODUCT_DETAIL_OID", "PMAPRODUCT_DETAIL_OID");
	        m_updaterequestdetailsMapping.addFieldNameTranslation("UPDATE_CARD_REQUESTS.PLATFORM_DATA_STORE_OID", "PLATFORM_DATA_STORE_OID");
	        m_updaterequestdetailsMapping.addFieldNameTranslation("UPDATE_CARD_REQUESTS.CARD_DETAIL_OID", "CARD_DETAIL_OID");
	        m_updaterequestdetailsMapping.addFieldNameTranslation("UPDATE_CARD_REQUESTS.PERSONAL_DATA_STORE_OID", "PERSONAL_DATA_STORE_OID");
	        m_updaterequestdetailsMapping.setIsNullAllowed(false);
	        descriptor.addMapping(m_updaterequestdetailsMapping);

	        OneToOneMapping requeststatehistoryMapping;
	        requeststatehistoryMapping = new OneToOneMapping();
	        requeststatehistoryMapping.setAttributeName("requeststatehistory");
	        requeststatehistoryMapping.setReferenceClass(com.evvalio.pma.request.workflow.Workflow.class);
	        // The reference class is the concrete com.evvalio.pma.request.workflow.Workflow, not
	        // the standardinfrastructure Workflow interface listed above; the two share a simple
	        // name. Basic indirection requires the attribute to be a ValueHolderInterface, and the
	        // workflow is read only on first access.
	        requeststatehistoryMapping.addForeignKeyFieldName("UPDATE_CARD_REQUESTS.WORKFLOW_OID", "WORKFLOWS.OID");
	        requeststatehistoryMapping.useBasicIndirection();
	        descriptor.addMapping(requeststatehistoryMapping);

	        OneToOneMapping resultMapping;
	        resultMapping = new OneToOneMapping();
	        resultMapping.setAttributeName("result");
	        resultMapping.setReferenceClass(SimpleDataStore.class);
	        // RESULT_OID lives in the shared REQUESTS table, not the type-specific one. The result
	        // is loaded lazily through a value holder.
	        resultMapping.addForeignKeyFieldName("REQUESTS.RESULT_OID", "SIMPLE_DATA_STORES.OID");
	        resultMapping.useBasicIndirection();
	        descriptor.addMapping(resultMapping);

	        OneToOneMapping softcardMapping;
	        softcardMapping = new OneToOneMapping();
	        softcardMapping.setAttributeName("softcard");
	        softcardMapping.setReferenceClass(com.evvalio.pma.card.SoftCard.class);
	        softcardMapping.addForeignKeyFieldName("UPDATE_CARD_REQUESTS.SOFTCARD_OID", "SOFTCARDS.OID");
	        // Without indirection the SoftCard is read on every request load, and the attribute
	        // holds the SoftCard itself rather than a value holder.
	        softcardMapping.dontUseIndirection();
	        descriptor.addMapping(softcardMapping);

	        VariableOneToOneMapping requestListenerMapping;
	        requestListenerMapping = new VariableOneToOneMapping();
	        requestListenerMapping.setAttributeName("updateRequestListener");
	        // LISTENER_OID is matched against the "primaryKey" query key of whichever class
	        // LISTENER_CLASS_INDICATOR names. Only UpdateRequestListenerMessageSender is
	        // registered here, so a row with any other indicator value cannot be resolved. Another
	        // listener type needs its own addClassIndicator and a primaryKey query key.
	        requestListenerMapping.addForeignQueryKeyName("UPDATE_CARD_REQUESTS.LISTENER_OID", "primaryKey");
	        requestListenerMapping.addClassIndicator(UpdateRequestListenerMessageSender.class, "UpdateRequestListenerMessageSender");
	        requestListenerMapping.dontUseIndirection();
	        requestListenerMapping.setTypeFieldName("UPDATE_CARD_REQUESTS.LISTENER_CLASS_INDICATOR");
	        requestListenerMapping.setReferenceClass(com.evvalio.pma.request.listener.CardRequestListener.class);
	        descriptor.addMapping(requestListenerMapping);

	        OneToOneMapping stagedDeliveryResultMapping;
	        stagedDeliveryResultMapping = new OneToOneMapping();
	        stagedDeliveryResultMapping.setAttributeName("stagedDeliveryResult");
	        stagedDeliveryResultMapping.setReferenceClass(com.evvalio.pma.card.stageddelivery.ResultOfStagedDelivery.class);
	        stagedDeliveryResultMapping.dontUseIndirection();
	        // Private ownership means deleting the request also deletes its
	        // ResultOfStagedDelivery, and replacing the reference deletes the old result. A result
	        // must therefore never be referenced by two requests.
	        stagedDeliveryResultMapping.privateOwnedRelationship();
	        stagedDeliveryResultMapping.addForeignKeyFieldName("REQUESTS.STAGED_DELIVERY_RESULT_OID", "STAGED_DELIVERY_RESULT.OID");
	        descriptor.addMapping(stagedDeliveryResultMapping);

	        return descriptor;
	    }




	 /**
	  * Builds the descriptor for EMVScriptRequest over EMVSCRIPT_REQUESTS and REQUESTS. As with
	  * UpdateCardRequest, existence checks use only the cache, so an instance missing from the
	  * identity map is inserted rather than updated.
	  */
	 public ClassDescriptor buildEMVScriptRequestDescriptor() {
	        ClassDescriptor descriptor = new ClassDescriptor();

	        // Descriptor properties.
	        descriptor.setJavaClass(EMVScriptRequest.class);
	        descriptor.addTableName("EMVSCRIPT_REQUESTS");
	        descriptor.addTableName("REQUESTS");
	        // The key is the OID of the type-specific table, the same column mapped by primaryKey
	        // and by the details aggregate.
	        descriptor.addPrimaryKeyFieldName("EMVSCRIPT_REQUESTS.OID");
	        descriptor.getInheritancePolicy().setParentClass(BaseRequestWorkflow.class);

	        // Interfaces.
	        descriptor.getInterfacePolicy().addParentInterface(com.evvalio.pma.card.cardhistory.ReportableRequest.class);
	        descriptor.getInterfacePolicy().addParentInterface(com.evvalio.pma.card.partactions.CardRequest.class);
	        descriptor.getInterfacePolicy().addParentInterface(com.evvalio.standardinfrastructure.distributedworkflow.DistributedWorkflow.class);
	        descriptor.getInterfacePolicy().addParentInterface(com.evvalio.standardinfrastructure.workflow.Workflow.class);

	        // Query Manager.
	        descriptor.getQueryManager().checkCacheForDoesExist();

	        // Locking policy.
	        VersionLockingPolicy lockingPolicy = new VersionLockingPolicy();
	        lockingPolicy.setWriteLockFieldName("REQUESTS.VERSION_LOCK");
	        descriptor.setOptimisticLockingPolicy(lockingPolicy);
	        descriptor.setAlias("EMVScriptRequest");

	        // Mappings.
	        DirectToFieldMapping _priorityMapping;
	        _priorityMapping = new DirectToFieldMapping();
	        _priorityMapping.setAttributeName("_priority");
	        _priorityMapping.setFieldName("REQUESTS.PRIORITY");
	        descriptor.addMapping(_priorityMapping);

	        DirectToFieldMapping _stateMapping;
	        _stateMapping = new DirectToFieldMapping();
	        _stateMapping.setAttributeName("_state");
	        _stateMapping.setFieldName("REQUESTS.STATE");
	        descriptor.addMapping(_stateMapping);

	        DirectToFieldMapping scriptStatusMapping;
	        scriptStatusMapping = new DirectToFieldMapping();
	        scriptStatusMapping.setAttributeName("deliveryStatus");
	        // The deliveryStatus attribute is stored in the shared REQUESTS.STATUS column rather
	        // than in EMVSCRIPT_REQUESTS.
	        scriptStatusMapping.setFieldName("REQUESTS.STATUS");
	        descriptor.addMapping(scriptStatusMapping);

	        DirectToFieldMapping panMapping;
	        panMapping = new DirectToFieldMapping();
	        panMapping.setAttributeName("pan");
	        panMapping.setFieldName("EMVSCRIPT_REQUESTS.PAN");
	        descriptor.addMapping(panMapping);

	        DirectToFieldMapping panSeqMapping;
	        panSeqMapping = new DirectToFieldMapping();
	        panSeqMapping.setAttributeName("panSequence");
	        panSeqMapping.setFieldName("EMVSCRIPT_REQUESTS.PAN_SEQUENCE");
	        descriptor.addMapping(panSeqMapping);

	        DirectToFieldMapping primaryKeyMapping;
	        primaryKeyMapping = new DirectToFieldMapping();
	        primaryKeyMapping.setAttributeName("primaryKey");
	        primaryKeyMapping.setFieldName("EMVSCRIPT_REQUESTS.OID");
	        // Read-only for the same reason as in the update descriptor: m_emvscriptrequestdetails
	        // maps its OID to EMVSCRIPT_REQUESTS.OID and is the mapping that writes the key.
	        primaryKeyMapping.readOnly();
	        descriptor.addMapping(primaryKeyMapping);

	        // There are four fixed script sequence slots, each a date column paired with a state
	        // column. A fifth sequence needs new columns and mappings.
	        DirectToFieldMapping scriptSequence1DateMapping;
	        scriptSequence1DateMapping = new DirectToFieldMapping();
	        scriptSequence1DateMapping.setAttributeName("scriptSequence_1_Date");
	        scriptSequence1DateMapping.setFieldName("EMVSCRIPT_REQUESTS.SCRIPT_SEQUENCE_1_DATE");
	        descriptor.addMapping(scriptSequence1DateMapping);

	        DirectToFieldMapping scriptSequence2DateMapping;
	        scriptSequence2DateMapping = new DirectToFieldMapping();
	        scriptSequence2DateMapping.setAttributeName("scriptSequence_2_Date");
	        scriptSequence2DateMapping.setFieldName("EMVSCRIPT_REQUESTS.SCRIPT_SEQUENCE_2_DATE");
	        descriptor.addMapping(scriptSequence2DateMapping);

	        DirectToFieldMapping scriptSequence3DateMapping;
	        scriptSequence3DateMapping = new DirectToFieldMapping();
	        scriptSequence3DateMapping.setAttributeName("scriptSequence_3_Date");
	        scriptSequence3DateMapping.setFieldName("EMVSCRIPT_REQUESTS.SCRIPT_SEQUENCE_3_DATE");
	        descriptor.addMapping(scriptSequence3DateMapping);

	        DirectToFieldMapping scriptSequence4DateMapping;
	        scriptSequence4DateMapping = new DirectToFieldMapping();
	        scriptSequence4DateMapping.setAttributeName("scriptSequence_4_Date");
	        scriptSequence4DateMapping.setFieldName("EMVSCRIPT_REQUESTS.SCRIPT_SEQUENCE_4_DATE");
	        descriptor.addMapping(scriptSequence4DateMapping);

	        DirectToFieldMapping scriptSequence1StateMapping;
	        scriptSequence1StateMapping = new DirectToFieldMapping();
	        scriptSequence1StateMapping.setAttributeName("scriptSequence_1_State");
	        scriptSequence1StateMapping.setFieldName("EMVSCRIPT_REQUESTS.SCRIPT_SEQUENCE_1_STATE");
	        descriptor.addMapping(scriptSequence1StateMapping);

	        DirectToFieldMapping scriptSequence2StateMapping;
	        scriptSequence2StateMapping = new DirectToFieldMapping();
	        scriptSequence2StateMapping.setAttributeName("scriptSequence_2_State");
	        scriptSequence2StateMapping.setFieldName("EMVSCRIPT_REQUESTS.SCRIPT_SEQUENCE_2_STATE");
	        descriptor.addMapping(scriptSequence2StateMapping);

	        DirectToFieldMapping scriptSequence3StateMapping;
	        scriptSequence3StateMapping = new DirectToFieldMapping();
	        scriptSequence3StateMapping.setAttributeName("scriptSequence_3_State");
	        scriptSequence3StateMapping.setFieldName("EMVSCRIPT_REQUESTS.SCRIPT_SEQUENCE_3_STATE");
	        descriptor.addMapping(scriptSequence3StateMapping);

	        DirectToFieldMapping scriptSequence4StateMapping;
	        scriptSequence4StateMapping = new DirectToFieldMapping();
	        scriptSequence4StateMapping.setAttributeName("scriptSequence_4_State");
	        scriptSequence4StateMapping.setFieldName("EMVSCRIPT_REQUESTS.SCRIPT_SEQUENCE_4_STATE");
	        descriptor.addMapping(scriptSequence4StateMapping);


	        DirectToFieldMapping scriptFileNameMapping;
	        scriptFileNameMapping = new DirectToFieldMapping();
	        scriptFileNameMapping.setAttributeName("sourceFilename");
	        scriptFileNameMapping.setFieldName("EMVSCRIPT_REQUESTS.SOURCE_FILENAME");
	        descriptor.addMapping(scriptFileNameMapping);

	        DirectToFieldMapping applicationTypeMapping;
	        applicationTypeMapping = new DirectToFieldMapping();
	        applicationTypeMapping.setAttributeName("applicationType");
	        applicationTypeMapping.setFieldName("EMVSCRIPT_REQUESTS.APPLICATION_TYPE");
	        descriptor.addMapping(applicationTypeMapping);

	        DirectToFieldMapping applicationVersionMapping;
	        applicationVersionMapping = new DirectToFieldMapping();
	        applicationVersionMapping.setAttributeName("applicationVersion");
	        applicationVersionMapping.setFieldName("EMVSCRIPT_REQUESTS.APPLICATION_VERSION");
	        descriptor.addMapping(applicationVersionMapping);

	        DirectToFieldMapping businessFunctionGroupMapping;
	        businessFunctionGroupMapping = new DirectToFieldMapping();
	        businessFunctionGroupMapping.setAttributeName("businessFunctionGroup");
	        businessFunctionGroupMapping.setFieldName("EMVSCRIPT_REQUESTS.BUSINESS_FUNCTION_GROUP");
	        descriptor.addMapping(businessFunctionGroupMapping);

	        DirectToFieldMapping scriptTypeMapping;
	        scriptTypeMapping = new DirectToFieldMapping();
	        scriptTypeMapping.setAttributeName("scriptType");
	        scriptTypeMapping.setFieldName("EMVSCRIPT_REQUESTS.SCRIPT_TYPE");
	        descriptor.addMapping(scriptTypeMapping);

	        DirectToFieldMapping validDevicesMapping;
	        validDevicesMapping = new DirectToFieldMapping();
	        validDevicesMapping.setAttributeName("validDevices");
	        validDevicesMapping.setFieldName("EMVSCRIPT_REQUESTS.VALID_DEVICES");
	        descriptor.addMapping(validDevicesMapping);

	        DirectToFieldMapping priorityMapping;
	        priorityMapping = new DirectToFieldMapping();
	        priorityMapping.setAttributeName("priority");
	        // This is a separate attribute from _priority. It is stored in
	        // EMVSCRIPT_REQUESTS.PRIORITY while _priority goes to REQUESTS.PRIORITY, and only the
	        // table qualifier tells the two same-named columns apart.
	        priorityMapping.setFieldName("EMVSCRIPT_REQUESTS.PRIORITY");
	        descriptor.addMapping(priorityMapping);


		    DirectToFieldMapping autoRestageLimitMapping;
		    autoRestageLimitMapping = new DirectToFieldMapping();
		    autoRestageLimitMapping.setAttributeName("autoRestageLimit");
		    autoRestageLimitMapping.setFieldName("EMVSCRIPT_REQUESTS.AUTO_RESTAGE_LIMIT");
		    descriptor.addMapping(autoRestageLimitMapping);


	        DirectToFieldMapping validFromMapping;
	        validFromMapping = new DirectToFieldMapping();
	        validFromMapping.setAttributeName("validFrom");
	        validFromMapping.setFieldName("EMVSCRIPT_REQUESTS.VALID_FROM");
	        descriptor.addMapping(validFromMapping);

	        DirectToFieldMapping validToMapping;
	        validToMapping = new DirectToFieldMapping();
	        validToMapping.setAttributeName("validTo");
	        validToMapping.setFieldName("EMVSCRIPT_REQUESTS.VALID_TO");
	        descriptor.addMapping(validToMapping);


	        AggregateObjectMapping cardrequestdetailsMapping;
	        cardrequestdetailsMapping = new AggregateObjectMapping();
	        cardrequestdetailsMapping.setAttributeName("cardrequestdetails");
	        cardrequestdetailsMapping.setReferenceClass(com.evvalio.pma.request.data.CardRequestDetails.class);
	        cardrequestdetailsMapping.addFieldNameTranslation("REQUESTS.FORCED", "FORCED");
	        cardrequestdetailsMapping.addFieldNameTranslation("REQUESTS.CRD_TRACKING_ID", "TRACKING_ID");
	        cardrequestdetailsMapping.addFieldNameTranslation("REQUESTS.DESTINATION_ID", "DESTINATION_ID");
	        cardrequestdetailsMapping.addFieldNameTranslation("REQUESTS.SOURCE_ID", "SOURCE_ID");
	        cardrequestdetailsMapping.addFieldNameTranslation("REQUESTS.DESTINATION_SCOPE_NAME", "DESTINATION_SCOPE_NAME");
	        cardrequestdetailsMapping.addFieldNameTranslation("REQUESTS.TEST_BATCH_REQUEST", "TEST_BATCH_REQUEST");
	        cardrequestdetailsMapping.setIsNullAllowed(false);
	        descriptor.addMapping(cardrequestdetailsMapping);


	        //aggregate mapping fields for the EMVScriptRequestDetails object
	        AggregateObjectMapping m_emvscriptrequestdetailsMapping;
	        m_emvscriptrequestdetailsMapping = new AggregateObjectMapping();
	        m_emvscriptrequestdetailsMapping.setAttributeName("m_emvscriptrequestdetails");
	        m_emvscriptrequestdetailsMapping.setReferenceClass(EMVScriptRequestDetails.class);
	        m_emvscriptrequestdetailsMapping.addFieldNameTranslation("EMVSCRIPT_REQUESTS.SCRIPT_BUSINESS_FUNCTION_ID", "SCRIPT_BUSINESS_FUNCTION_ID");
	        // This is the writable source of EMVSCRIPT_REQUESTS.OID, the declared primary key. The
	        // primaryKey attribute only mirrors it.
	        m_emvscriptrequestdetailsMapping.addFieldNameTranslation("EMVSCRIPT_REQUESTS.OID", "OID");
	        m_emvscriptrequestdetailsMapping.setIsNullAllowed(false);
	        descriptor.addMapping(m_emvscriptrequestdetailsMapping);

	        OneToOneMapping resultMapping;
	        resultMapping = new OneToOneMapping();
	        resultMapping.setAttributeName("result");
	        resultMapping.setReferenceClass(SimpleDataStore.class);
	        resultMapping.addForeignKeyFieldName("REQUESTS.RESULT_OID", "SIMPLE_DATA_STORES.OID");
	        resultMapping.useBasicIndirection();
	        descriptor.addMapping(resultMapping);

	        OneToOneMapping requeststatehistoryMapping;
	        requeststatehistoryMapping = new OneToOneMapping();
	        requeststatehistoryMapping.setAttributeName("requeststatehistory");
	        requeststatehistoryMapping.setReferenceClass(com.evvalio.pma.request.workflow.Workflow.class);
	        requeststatehistoryMapping.addForeignKeyFieldName("EMVSCRIPT_REQUESTS.WORKFLOW_OID", "WORKFLOWS.OID");
	        requeststatehistoryMapping.useBasicIndirection();
	        descriptor.addMapping(requeststatehistoryMapping);


	        OneToOneMapping softcardMapping;
	        softcardMapping = new OneToOneMapping();
	        softcardMapping.setAttributeName("softcard");
	        softcardMapping.setReferenceClass(SoftCard.class);
	        softcardMapping.addForeignKeyFieldName("EMVSCRIPT_REQUESTS.SOFTCARD_OID", "SOFTCARDS.OID");
	        softcardMapping.dontUseIndirection();
	        descriptor.addMapping(softcardMapping);


	        return descriptor;
	    }

}
