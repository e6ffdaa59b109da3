package com.evvalio.stdpma.databaseproject;
import com.evvalio.pma.reports.IssuanceRecorder;
import com.evvalio.pma.request.listener.AbstractCardRequestListener;
import com.evvalio.stdpma.jmsimpl.emvscriptrequest.EMVScriptRequestListenerMessageSender;
import com.evvalio.stdpma.jmsimpl.introducedcard.UploadRequestListenerMessageSender;
import com.evvalio.stdpma.jmsimpl.newcard.IssuerRequestListenerMessageSender;
import com.evvalio.stdpma.jmsimpl.updatecard.UpdateRequestListenerMessageSender;

import org.eclipse.persistence.descriptors.ClassDescriptor;
import org.eclipse.persistence.sessions.Project;

/**
 * Persistence project that sets up the database login and registers the
 * class descriptors.
 */
public class toplinkproject extends Project {

    /**
     * Registers every persistent class with the project before any session is built from it. A
     * class whose descriptor is not added here cannot be read or written.
     */
    public toplinkproject() {
        setName("pma");
        // The login is installed before the descriptors are added, so the project is complete as
        // soon as the constructor returns.
        applyLogin();
        addDescriptor(buildCertificate());
        addDescriptor(buildDeviceType());
        addDescriptor(buildEquipmentVendor());
        addDescriptor(buildReaderVendor());
        addDescriptor(buildPTO());
        addDescriptor(buildRequestedNSAM());
        addDescriptor(buildNCRS());
        addDescriptor(buildEventLogType());
        addDescriptor(buildKeyType());
        addDescriptor(buildImportedDeviceList());
        addDescriptor(buildApplicationDescriptor());
        addDescriptor(buildApplicationImageDescriptor());
        addDescriptor(buildImageDataElementsDescriptor());
        addDescriptor(buildSoftCardDescriptor());
        addDescriptor(buildCardHistoryDescriptor());
        addDescriptor(buildReportableRequestDescriptor());
        addDescriptor(buildTL_CardRequestHolderDescriptor());
        addDescriptor(buildCardManifestDescriptor());
        addDescriptor(buildManifestApplicationDescriptor());
        addDescriptor(buildManifestApplicationWatcherDescriptor());
        addDescriptor(buildManifestProductDescriptor());
        addDescriptor(buildManifestProductWatcherDescriptor());
        addDescriptor(buildManifestProductPartDescriptor());
        addDescriptor(buildManifestProductPartVisitableDescriptor());
        addDescriptor(buildCardRequestDescriptor());
        addDescriptor(buildRequestOperationDescriptor());
        addDescriptor(buildRequestPartDetailsDescriptor());
        addDescriptor(buildRequestPartsDescriptor());
        addDescriptor(buildStagedDeliveryDescriptor());
        addDescriptor(buildStagedPartDescriptor());
        addDescriptor(buildAccountDescriptor());
        addDescriptor(buildPrimaryAccountDescriptor());
        addDescriptor(buildConsignmentDescriptor());
        addDescriptor(buildProviderErrorDescriptor());
        addDescriptor(buildIssuerConsignmentDescriptor());
        addDescriptor(buildIssuerConsignmentContextDescriptor());
        addDescriptor(buildIssuerConsignmentDataDescriptor());
        addDescriptor(buildIssuerConsignmentDriverDescriptor());
        addDescriptor(buildAbstractIssuerConsignmentListenerDescriptor());
        addDescriptor(buildIssuerConsignmentListenerDescriptor());
        addDescriptor(buildConsignmentStateMachineDescriptor());
        addDescriptor(buildUploadConsignmentDescriptor());
        addDescriptor(buildUploadConsignmentContextDescriptor());
        addDescriptor(buildUploadConsignmentDataDescriptor());
        addDescriptor(buildUploadConsignmentDriverDescriptor());
        addDescriptor(buildAbstractUploadConsignmentListenerDescriptor());
        addDescriptor(buildUploadConsignmentListenerDescriptor());
        addDescriptor(buildBOMDataStoreDescriptor());
        addDescriptor(buildBOMDataStoreElementDescriptor());
        addDescriptor(buildDataFunctionInvocationDescriptor());
        addDescriptor(buildDataGatheringEngineDescriptor());
        addDescriptor(buildDataGatheringErrorDescriptor());
        addDescriptor(buildDataGatheringNodeDescriptor());
        addDescriptor(buildScratchPadDataStoreDescriptor());
        addDescriptor(buildScratchPadDataStoreElementDescriptor());
        addDescriptor(buildActualInputParameterDescriptor());
        addDescriptor(buildActualOutputParameterDescriptor());
        addDescriptor(buildDataFunctionDescriptor());
        addDescriptor(buildDataSourceDescriptor());
        addDescriptor(buildDataSourceRegistryDescriptor());
        addDescriptor(buildFormalParameterDescriptor());
        addDescriptor(buildLocalDataSourceRegistryDescriptor());
        addDescriptor(buildSourcedFunctionDescriptor());
        addDescriptor(buildTL_DSRegistryDescriptor());
        addDescriptor(buildBusinessDataStoreDescriptor());
        addDescriptor(buildBusinessDataStoreElementDescriptor());
        addDescriptor(buildEditElementDescriptor());
        addDescriptor(buildEditElementListDescriptor());
        addDescriptor(buildFulfilmentDataStoreDescriptor());
        addDescriptor(buildFulfilmentDataStoreElementDescriptor());
        addDescriptor(buildPersonalisationDataStoreDescriptor());
        addDescriptor(buildPersonalisationDataStoreElementDescriptor());
        addDescriptor(buildPlatformSpecificDataStoreDescriptor());
        addDescriptor(buildPlatformSpecificDataStoreElementDescriptor());
        addDescriptor(buildSimpleDataStoreDescriptor());
        addDescriptor(buildSimpleDataStoreElementDescriptor());
        addDescriptor(buildTXNDataStoreDescriptor());
        addDescriptor(buildTXNDataStoreElementDescriptor());
        addDescriptor(buildStagedDeliveryResultDescriptor());
        addDescriptor(buildDeliveryOperationResultDescriptor());
        addDescriptor(buildExtensionProfileDescriptor());
        addDescriptor(buildFulfilmentDataDescriptor());
        addDescriptor(buildTrackingReferenceNumberDescriptor());
        addDescriptor(buildDataContextDescriptor());
        addDescriptor(buildWorkflowContextDescriptor());
        addDescriptor(buildCardOperationDescriptor());
        addDescriptor(buildOperationExtensionDescriptor());
        addDescriptor(buildOperationExtensionProfileDescriptor());
        addDescriptor(buildOperationPointDescriptor());
        addDescriptor(buildOperationSupplierDescriptor());
        addDescriptor(buildDataElementNameDescriptor());
        addDescriptor(buildFullComponentSpecificationDescriptor());
        addDescriptor(buildOSDescriptor());
        addDescriptor(buildPlatformTypeDescriptor());
        addDescriptor(buildProcessorDescriptor());
        addDescriptor(buildBusinessProductDescriptor());
        addDescriptor(buildDataItemNameDescriptor());
        addDescriptor(buildDataItemSetDescriptor());
        addDescriptor(buildPMAProductDescriptor());
        addDescriptor(buildPMAProductPartDescriptor());
        addDescriptor(buildPlatformDependentPartDescriptor());
        addDescriptor(buildTL_PartGrouperDescriptor());
        addDescriptor(buildTransportKeyDescriptor());
        addDescriptor(buildIssuanceRecordDescriptor());
        addDescriptor(buildIssuanceRecorderDescriptor());
        addDescriptor(buildIssuerCardRequestDescriptor());
        addDescriptor(buildIssuerRequestDetailsDescriptor());
        addDescriptor(buildRequestDescriptor());
        addDescriptor(buildCreateCardRequestDescriptor());
        addDescriptor(buildCardDetailsDescriptor());
        addDescriptor(buildCardRequestDetailsDescriptor());
        addDescriptor(buildProductDetailsDescriptor());
        addDescriptor(buildRequestDescriptionDescriptor());
        addDescriptor(buildAbstractCardRequestListenerDescriptor());
        addDescriptor(buildCardRequestListenerDescriptor());
        addDescriptor(buildDeleteDeliveryPackageRequestDescriptor());
        addDescriptor(buildQueryInstalledPartRequestDescriptor());
        addDescriptor(buildSetCardStatusRequestDescriptor());
        addDescriptor(buildPurgeSupersededCardRequestDescriptor());
        addDescriptor(buildUpdateCardHolderRequestDescriptor());
        addDescriptor(buildRenewCardRequestDescriptor());
        addDescriptor(buildReplaceCardRequestDescriptor());
        addDescriptor(buildSubstituteCardRequestDescriptor());
        addDescriptor(buildUpdateCardRequestDescriptor());
        addDescriptor(buildUpdateRequestDetailsDescriptor());
        addDescriptor(buildCardEventDescriptor());
        addDescriptor(buildExternalRequestDescriptor());
        addDescriptor(buildUploadManifestRequestDescriptor());
        addDescriptor(buildUploadManifestRequestDetailsDescriptor());
        addDescriptor(buildBaseRequestWorkflowDescriptor());
        addDescriptor(buildRequestStateTransitionDescriptor());
        addDescriptor(buildcomplatform7pmarequestworkflowWorkflowDescriptor());
        addDescriptor(buildClassifiedSecurityDataSetGroupDescriptor());
        addDescriptor(buildSecurityDataSetGroupDescriptor());
        addDescriptor(buildSerialNumberDescriptor());
        addDescriptor(buildCINSequenceLookUpDescriptor());
        addDescriptor(buildCertSNSequenceLookUpDescriptor());
        addDescriptor(buildBureauWithManagementPreferenceDescriptor());
        addDescriptor(buildCreationDestinationDescriptor());
        addDescriptor(buildDestinationComponentSpecificationDescriptor());
        addDescriptor(buildTL_ManagementPreferenceGrouperDescriptor());
        addDescriptor(buildSCIKeyDescriptor());
        addDescriptor(buildDataStoreElementReferenceableDescriptor());
        addDescriptor(buildDistributedWorkflowDescriptor());
        addDescriptor(buildPersistentWorkflowMessageDescriptor());
        addDescriptor(buildWorkflowMessageDescriptor());
        addDescriptor(buildWorkflowStubDescriptor());
        addDescriptor(buildAreaDescriptor());
        addDescriptor(buildAreaRightsDescriptor());
        addDescriptor(buildDirectUserDescriptor());
        addDescriptor(buildRoleDescriptor());
        addDescriptor(buildScopeDescriptor());
        addDescriptor(buildScopeRightsDescriptor());
        addDescriptor(buildBlobSecurityDataDescriptor());
        addDescriptor(buildConfidentialStringDescriptor());
        addDescriptor(buildEncryptedKeyDescriptor());
        addDescriptor(buildKeySecurityDataDescriptor());
        addDescriptor(buildMIEncryptedKeyDescriptor());
        addDescriptor(buildPaddingDescriptor());
        addDescriptor(buildSecureStringDescriptor());
        addDescriptor(buildSecureTransportStringDescriptor());
        addDescriptor(buildSecurityDataDescriptor());
        addDescriptor(buildSecurityDataDefinitionDescriptor());
        addDescriptor(buildSecurityDataElementDescriptor());
        addDescriptor(buildSecurityDataSetDescriptor());
        addDescriptor(buildSecurityDataSetTemplateDescriptor());
        addDescriptor(buildLoggersDescriptor());
        addDescriptor(buildConfigurationDescriptor());
        addDescriptor(buildVersionLinkDescriptor());
        addDescriptor(buildVersionMarkDescriptor());
        addDescriptor(buildVersionTrailDescriptor());
        addDescriptor(buildVersionableDescriptor());
        addDescriptor(buildEventDeliveryWorkflowDescriptor());
        addDescriptor(buildcomplatform7standardinfrastructureworkflowWorkflowDescriptor());
        addDescriptor(buildIssuerConsignmentCompletionProcessorDescriptor());
        addDescriptor(buildUploadConsignmentCompletionProcessorDescriptor());
        addDescriptor(buildUploadConsignmentListenerMessageSenderDescriptor());
        addDescriptor(buildUploadRequestListenerMessageSenderDescriptor());
        addDescriptor(buildUpdateRequestListenerMessageSenderDescriptor());
        addDescriptor(buildIssuerConsignmentListenerMessageSenderDescriptor());
        addDescriptor(buildIssuerRequestListenerMessageSenderDescriptor());
        addDescriptor(buildPartAppOrderDescriptor());
        addDescriptor(buildApplicationUpdateDescriptor());
        addDescriptor(buildChipStatusUpdateDescriptor());
        addDescriptor(buildScriptBusinessCommandDataStoreElementDescriptor());
        addDescriptor(buildScriptBusinessDataStoreDescriptor());
        addDescriptor(buildEMVScriptRequestDescriptor());
        addDescriptor(buildEMVScriptRequestDetailsDescriptor());
        addDescriptor(buildEMVScriptRequestListenerMessageSenderDescriptor());
        addDescriptor(buildScriptBusinessCommandDataStoreItemElementDescriptor());
        addDescriptor(buildESPParameterDescriptor());
        addDescriptor(buildESPCardSetupDetailsDescriptor());
        addDescriptor(buildESPBusinessFunctionDetailsDescriptor());
        addDescriptor(buildESPBusinessParametersDescriptor());
        addDescriptor(buildESPScriptUpdateStatusDetailsDescriptor());
        addDescriptor(buildESPScriptUpdateStatusParametersDescriptor());
        addDescriptor(buildEMVParametersDescriptor());
        addDescriptor(buildESPStageScriptRequestDescriptor());
        addDescriptor(buildESPScriptDataItemsDescriptor());
        addDescriptor(buildESPStageScriptSearchDescriptor());
        addDescriptor(buildESPSoftcardStageSearchDescriptor());
        addDescriptor(buildESPStageScriptSearchDetailsDescriptor());
        addDescriptor(buildBureauStatusDescriptor());
        addDescriptor(buildDataSetElementsDescriptor());
        addDescriptor(buildDataSetDescriptor());
        addDescriptor(buildDataSetSecurityDataDescriptor());
        addDescriptor(buildAccountDeletionConsignmentDescriptor());
        addDescriptor(buildAccountDeletionConsignmentContextDescriptor());
        addDescriptor(buildAccountDeletionConsignmentDataDescriptor());
        addDescriptor(buildAccountDeletionConsignmentDriverDescriptor());
        addDescriptor(buildAbstractAccountDeletionConsignmentListenerDescriptor());
        addDescriptor(buildAccountDeletionConsignmentListenerDescriptor());
        addDescriptor(buildAccountDeletionConsignmentCompletionProcessorDescriptor());
        addDescriptor(buildAccountDeletionConsignmentListenerMessageSenderDescriptor());
        addDescriptor(buildAccountDeletionRequestsDescriptor());
        addDescriptor(buildAccountDeletionRequestsArchivesDescriptor());
    }

    /**
     * Builds the one DatabaseLogin for this project and installs it with setLogin. Every session
     * created from the project connects with these settings.
     */
    public void applyLogin() {
        org.eclipse.persistence.sessions.DatabaseLogin login = new org.eclipse.persistence.sessions.DatabaseLogin();
        login.usePlatform(new org.eclipse.persistence.platform.database.oracle.Oracle10Platform());
        login.setDriverClassName("oracle.jdbc.driver.OracleDriver");
        // The oci8 URL uses the Oracle OCI driver, which needs the native Oracle client libraries
        // on the host where the session logs in.
        login.setConnectionString("jdbc:oracle:oci8:@pmadev");
        login.setUserName("dbuser");
        login.setPassword(null);
        login.setEncryptedPassword(null);
        // Other values are written into the SQL as literals, and statements are not cached.
        // Turning binding on changes how every statement is sent.
        login.setShouldBindAllParameters(false);
        login.setShouldCacheAllStatements(false);
        // Byte arrays are still bound as parameters even though other parameters are not. This
        // keeps binary values out of the SQL text.
        login.setUsesByteArrayBinding(true);
        login.setUsesStringBinding(false);
        // Stream binding only matters when byte-array binding is on. With it off, byte arrays are
        // bound whole rather than streamed.
        if (login.shouldUseByteArrayBinding())
        {
            login.setUsesStreamsForBinding(false); 
        }
        // Field names are used exactly as written in the descriptors. The upper-case names there
        // must match the Oracle columns as they are.
        login.setShouldForceFieldNamesToUpperCase(false);
        // Values from JDBC are converted by faster, platform-specific routes instead of the
        // generic conversion path.
        login.setShouldOptimizeDataConversion(true);
        // Trailing blanks are removed from strings read back, for example from fixed-width CHAR
        // columns. A value saved as "AB  " therefore reads back as "AB".
        login.setShouldTrimStrings(true);
        login.setUsesBatchWriting(false);
        // JDBC batch writing is a sub-setting of batch writing. It takes effect only once batch
        // writing is enabled above.
        if (login.shouldUseBatchWriting())
        {
            login.setUsesJDBCBatchWriting(true); 
        }
        // Connections and transactions are handled by the persistence layer itself, not by a
        // container pool or JTA.
        login.setUsesExternalConnectionPooling(false);
        login.setUsesExternalTransactionController(false);
        setLogin(login); 
    }

    /**
     * Maps the root of the card request listener hierarchy and every listed subclass onto the
     * single CARD_REQUEST_LISTENERS table. Each listener may also point at another listener
     * through requestListener.
     */
    public org.eclipse.persistence.descriptors.ClassDescriptor buildAbstractCardRequestListenerDescriptor() {
        ClassDescriptor descriptor;
        descriptor = new org.eclipse.persistence.descriptors.ClassDescriptor();
        descriptor.setJavaClass(com.evvalio.pma.request.listener.AbstractCardRequestListener.class);
        descriptor.addTableName("CARD_REQUEST_LISTENERS");
        descriptor.addPrimaryKeyFieldName("CARD_REQUEST_LISTENERS.OID");
        // All listener subclasses share one table. CLASS_TYPE holds the indicator string that
        // picks the Java class when a row is read, so every concrete subclass needs an entry
        // below.
        descriptor.getInheritancePolicy().setClassIndicatorFieldName("CARD_REQUEST_LISTENERS.CLASS_TYPE");
        // Indicator strings are written to and matched against CLASS_TYPE exactly as given, case
        // included. Changing one leaves existing rows with that value unreadable.
        descriptor.getInheritancePolicy().addClassIndicator(com.evvalio.pma.reports.IssuanceRecorder.class, "IssuanceRecorder");
        descriptor.getInheritancePolicy().addClassIndicator(com.evvalio.pma.request.listener.AbstractCardRequestListener.class, "AbstractCardRequestListener");
        descriptor.getInheritancePolicy().addClassIndicator(com.evvalio.stdpma.jmsimpl.introducedcard.UploadRequestListenerMessageSender.class, "UploadRequestListenerMessageSender");
        descriptor.getInheritancePolicy().addClassIndicator(com.evvalio.stdpma.jmsimpl.updatecard.UpdateRequestListenerMessageSender.class, "UpdateRequestListenerMessageSender");
        descriptor.getInheritancePolicy().addClassIndicator(com.evvalio.stdpma.jmsimpl.emvscriptrequest.EMVScriptRequestListenerMessageSender.class, "EMVScriptRequestListenerMessageSender");
        descriptor.getInheritancePolicy().addClassIndicator(com.evvalio.stdpma.jmsimpl.newcard.IssuerRequestListenerMessageSender.class, "IssuerRequestLIstenerMessageSender");
        // Registering the parent interface lets queries and variable mappings name
        // CardRequestListener and still resolve to this table.
        descriptor.getInterfacePolicy().addParentInterface(com.evvalio.pma.request.listener.CardRequestListener.class);
        // Weak identity maps drop cached listeners once the application no longer references them.
        // The size of 100 is a starting capacity, not a limit.
        descriptor.useWeakIdentityMap();
        descriptor.setIdentityMapSize(100);
        // The same caching rule applies to objects held by remote sessions.
        descriptor.useRemoteWeakIdentityMap();
        descriptor.setRemoteIdentityMapSize(100);
        // OID is filled from the sequence named below when the object is first inserted. It is the
        // same field as the primary key mapping, so the two must stay in step.
        descriptor.setSequenceNumberFieldName("CARD_REQUEST_LISTENERS.OID");
        descriptor.setSequenceNumberName("CARD_REQUEST_LISTENERS_");
        descriptor.setAlias("AbstractCardRequestListener");
        // Existence checks look only in the cache and never query the table. An object with an OID
        // that is not cached is treated as new and inserted, so a weakly evicted listener must not
        // be re-registered as if it were unsaved.
        descriptor.getQueryManager().checkCacheForDoesExist();
        org.eclipse.persistence.mappings.DirectToFieldMapping primaryKeyMapping = new org.eclipse.persistence.mappings.DirectToFieldMapping();
        primaryKeyMapping.setAttributeName("primaryKey");
        primaryKeyMapping.setFieldName("CARD_REQUEST_LISTENERS.OID");
        descriptor.addMapping(primaryKeyMapping);
        // The target can be any CardRequestListener implementation, so the row stores both the
        // target's OID and a type string. A plain one-to-one could not tell which class to load.
        org.eclipse.persistence.mappings.VariableOneToOneMapping requestListenerMapping = new org.eclipse.persistence.mappings.VariableOneToOneMapping();
        requestListenerMapping.setAttributeName("requestListener");
        requestListenerMapping.setReferenceClass(com.evvalio.pma.request.listener.CardRequestListener.class);
        // Without indirection, reading a listener also reads the listener it points to, and so on
        // along the chain.
        requestListenerMapping.dontUseIndirection();
        // LISTENER_OID is joined to the target's "primaryKey" query key. Every class listed below
        // must resolve that query key, as this class does through its primaryKey mapping.
        requestListenerMapping.addForeignQueryKeyName("CARD_REQUEST_LISTENERS.LISTENER_OID", "primaryKey");
        // LISTENER_TYPE is a separate indicator set from CLASS_TYPE above. Its strings are matched
        // exactly, and a value stored here only has to agree with the list in this mapping.
        requestListenerMapping.setTypeFieldName("CARD_REQUEST_LISTENERS.LISTENER_TYPE");
        requestListenerMapping.addClassIndicator(UploadRequestListenerMessageSender.class, "UploadRequestListenerMessageSender");
        requestListenerMapping.addClassIndicator(UpdateRequestListenerMessageSender.class, "UpdateRequestListenerMessageSender");
        requestListenerMapping.addClassIndicator(EMVScriptRequestListenerMessageSender.class, "EMVScriptRequestListenerMessageSender");
        requestListenerMapping.addClassIndicator(IssuerRequestListenerMessageSender.class, "IssuerRequestListenerMessageSender");
        requestListenerMapping.addClassIndicator(IssuanceRecorder.class, "IssuanceRecorder");
        requestListenerMapping.addClassIndicator(AbstractCardRequestListener.class, "AbstractCardRequestListener");
        descriptor.addMapping(requestListenerMapping);

        return descriptor;
    }

}
