package com.evvalio.stdpma.databaseproject;

import com.evvalio.pma.application.Application;
import com.evvalio.pma.application.ApplicationImage;
import com.evvalio.pma.application.ImageDataElements;
import com.evvalio.pma.card.SoftCard;
import com.evvalio.pma.card.cardhistory.CardHistory;
import com.evvalio.pma.card.cardhistory.ReportableRequest;
import com.evvalio.pma.card.manifest.CardManifest;
import com.evvalio.pma.card.manifestapplication.ManifestApplication;
import com.evvalio.pma.card.manifestproduct.ManifestProduct;
import com.evvalio.pma.card.manifestproductpart.ManifestProductPart;
import com.evvalio.pma.card.partactions.RequestOperation;
import com.evvalio.pma.card.partactions.RequestPartDetails;
import com.evvalio.pma.card.partactions.RequestParts;
import com.evvalio.pma.card.stageddelivery.ResultOfDeliveryOperation;
import com.evvalio.pma.card.stageddelivery.ResultOfStagedDelivery;
import com.evvalio.pma.card.stageddelivery.StagedDelivery;
import com.evvalio.pma.card.stageddelivery.StagedPart;
import com.evvalio.pma.cardholder.Account;
import com.evvalio.pma.cardholder.PrimaryAccount;
import com.evvalio.pma.consignment.accountdeletion.listener.AbstractAccountDeletionConsignmentListener;
import com.evvalio.pma.consignment.accountdeletion.listener.AccountDeletionConsignmentListener;
import com.evvalio.pma.consignment.issuerconsignment.listener.AbstractIssuerConsignmentListener;
import com.evvalio.pma.consignment.issuerconsignment.listener.IssuerConsignmentListener;
import com.evvalio.pma.consignment.uploadconsignment.UploadConsignment;
import com.evvalio.pma.consignment.uploadconsignment.UploadConsignmentData;
import com.evvalio.pma.consignment.uploadconsignment.listener.AbstractUploadConsignmentListener;
import com.evvalio.pma.consignment.uploadconsignment.listener.UploadConsignmentListener;
import com.evvalio.pma.datagathering.BOMDataStore;
import com.evvalio.pma.datagathering.BOMDataStoreElement;
import com.evvalio.pma.datagathering.DataFunctionInvocation;
import com.evvalio.pma.datagathering.DataGatheringEngine;
import com.evvalio.pma.datagathering.DataGatheringError;
import com.evvalio.pma.datagathering.DataGatheringNode;
import com.evvalio.pma.datasource.ActualInputParameter;
import com.evvalio.pma.datasource.ActualOutputParameter;
import com.evvalio.pma.datasource.DataFunction;
import com.evvalio.pma.datasource.DataSource;
import com.evvalio.pma.datasource.DataSourceRegistry;
import com.evvalio.pma.datasource.FormalParameter;
import com.evvalio.pma.datasource.LocalDataSourceRegistry;
import com.evvalio.pma.datasource.SourcedFunction;
import com.evvalio.pma.datastorage.BusinessDataStore;
import com.evvalio.pma.datastorage.BusinessDataStoreElement;
import com.evvalio.pma.datastorage.EditElement;
import com.evvalio.pma.datastorage.EditElementList;
import com.evvalio.pma.datastorage.FulfilmentDataStore;
import com.evvalio.pma.datastorage.FulfilmentDataStoreElement;
import com.evvalio.pma.datastorage.PersonalisationDataStore;
import com.evvalio.pma.datastorage.PersonalisationDataStoreElement;
import com.evvalio.pma.datastorage.PlatformSpecificDataStore;
import com.evvalio.pma.datastorage.PlatformSpecificDataStoreElement;
import com.evvalio.pma.datastorage.ScriptBusinessCommandDataStoreElement;
import com.evvalio.pma.datastorage.ScriptBusinessCommandDataStoreItemElement;
import com.evvalio.pma.datastorage.ScriptBusinessDataStores;
import com.evvalio.pma.datastorage.SimpleDataStore;
import com.evvalio.pma.datastorage.SimpleDataStoreElement;
import com.evvalio.pma.datastorage.TXNDataStore;
import com.evvalio.pma.datastorage.TXNDataStoreElement;
import com.evvalio.pma.extension.ExtensionProfile;
import com.evvalio.pma.miscellaneous.FulfilmentData;
import com.evvalio.pma.multiissuer.WorkflowContext;
import com.evvalio.pma.operation.OperationExtension;
import com.evvalio.pma.operation.OperationExtensionProfile;
import com.evvalio.pma.operation.OperationPoint;
import com.evvalio.pma.operation.OperationSupplier;
import com.evvalio.pma.platform.DataElementName;
import com.evvalio.pma.platform.FullComponentSpecification;
import com.evvalio.pma.platform.OS;
import com.evvalio.pma.platform.PlatformType;
import com.evvalio.pma.platform.Processor;
import com.evvalio.pma.product.BusinessProduct;
import com.evvalio.pma.product.DataItemName;
import com.evvalio.pma.product.DataItemSet;
import com.evvalio.pma.product.PMAProduct;
import com.evvalio.pma.product.PMAProductPart;
import com.evvalio.pma.product.PlatformDependentPart;
import com.evvalio.pma.product.TL_PartGrouper;
import com.evvalio.pma.reports.ChipStatusUpdate;
import com.evvalio.pma.reports.IssuanceRecorder;
import com.evvalio.pma.request.Request;
import com.evvalio.pma.request.accountdeletion.AccountDeletionArchiveDTO;
import com.evvalio.pma.request.accountdeletion.AccountDeletionRequestDTO;
import com.evvalio.pma.request.data.CardDetails;
import com.evvalio.pma.request.data.RequestDescription;
import com.evvalio.pma.request.emvscriptrequest.BureauStatus;
import com.evvalio.pma.request.emvscriptrequest.EMVParameters;
import com.evvalio.pma.request.emvscriptrequest.EMVScriptRequest;
import com.evvalio.pma.request.emvscriptrequest.EMVScriptRequestDetails;
import com.evvalio.pma.request.emvscriptrequest.ESPBusinessFunction;
import com.evvalio.pma.request.emvscriptrequest.ESPBusinessParameter;
import com.evvalio.pma.request.emvscriptrequest.ESPCardSetup;
import com.evvalio.pma.request.emvscriptrequest.ESPParameter;
import com.evvalio.pma.request.emvscriptrequest.ESPScriptUpdateStatusDetails;
import com.evvalio.pma.request.emvscriptrequest.ESPScriptUpdateStatusParameters;
import com.evvalio.pma.request.emvscriptrequest.ESPSoftcardStageSearch;
import com.evvalio.pma.request.emvscriptrequest.ESPStageScriptRequest;
import com.evvalio.pma.request.emvscriptrequest.ESPStageScriptSearch;
import com.evvalio.pma.request.emvscriptrequest.ESPStageScriptSearchDetails;
import com.evvalio.pma.request.listener.AbstractCardRequestListener;
import com.evvalio.pma.request.listener.CardRequestListener;
import com.evvalio.pma.request.operations.DeleteDeliveryPackageRequest;
import com.evvalio.pma.request.operations.PurgeSupersededCardRequest;
import com.evvalio.pma.request.operations.SetCardStatusRequest;
import com.evvalio.pma.request.updaterequest.UpdateCardRequest;
import com.evvalio.pma.request.updaterequest.UpdateRequestDetails;
import com.evvalio.pma.request.uploadrequest.ExternalRequest;
import com.evvalio.pma.request.uploadrequest.UploadManifestRequest;
import com.evvalio.pma.request.workflow.BaseRequestWorkflow;
import com.evvalio.pma.request.workflow.RequestStateTransition;
import com.evvalio.pma.security.ClassifiedSecurityDataSetGroup;
import com.evvalio.pma.security.SecurityDataSetGroup;
import com.evvalio.pmaextension.datasources.cin.SerialNumber;
import com.evvalio.pmaextension.utility.CINSequenceLookUp;
import com.evvalio.pmaextension.utility.CertSerialNumberLookUp;
import com.evvalio.sdsextension.creationdestination.BureauWithManagementPreference;
import com.evvalio.sdsextension.creationdestination.CreationDestination;
import com.evvalio.sdsextension.creationdestination.DestinationComponentSpecification;
import com.evvalio.sdsextension.creationdestination.TL_ManagementPreferenceGrouper;
import com.evvalio.securecrypto.generickeyvalue.SCIKey;
import com.evvalio.standardinfrastructure.datastorage.DataStoreElementReferenceable;
import com.evvalio.standardinfrastructure.distributedworkflow.DistributedWorkflow;
import com.evvalio.standardinfrastructure.distributedworkflow.PersistentWorkflowMessage;
import com.evvalio.standardinfrastructure.distributedworkflow.WorkflowFinder;
import com.evvalio.standardinfrastructure.distributedworkflow.WorkflowMessage;
import com.evvalio.standardinfrastructure.distributedworkflow.WorkflowStub;
import com.evvalio.standardinfrastructure.multiissuer.Area;
import com.evvalio.standardinfrastructure.multiissuer.AreaRights;
import com.evvalio.standardinfrastructure.multiissuer.DataSet;
import com.evvalio.standardinfrastructure.multiissuer.DirectUser;
import com.evvalio.standardinfrastructure.multiissuer.Role;
import com.evvalio.standardinfrastructure.multiissuer.Scope;
import com.evvalio.standardinfrastructure.multiissuer.ScopeRights;
import com.evvalio.standardinfrastructure.security.BlobSecurityData;
import com.evvalio.standardinfrastructure.security.EncryptedKey;
import com.evvalio.standardinfrastructure.security.MIEncryptedKey;
import com.evvalio.standardinfrastructure.security.Padding;
import com.evvalio.standardinfrastructure.security.SecureTransportString;
import com.evvalio.standardinfrastructure.security.SecurityData;
import com.evvalio.standardinfrastructure.security.SecurityDataDefinition;
import com.evvalio.standardinfrastructure.security.SecurityDataElement;
import com.evvalio.standardinfrastructure.security.SecurityDataSet;
import com.evvalio.standardinfrastructure.security.SecurityDataSetTemplate;
import com.evvalio.standardinfrastructure.versioning.Configuration;
import com.evvalio.standardinfrastructure.versioning.VersionMark;
import com.evvalio.standardinfrastructure.versioning.VersionTrail;
import com.evvalio.standardinfrastructure.versioning.Versionable;
import com.evvalio.standardinfrastructure.workflow.EventDeliveryWorkflow;
import com.evvalio.standardinfrastructure.workflow.Workflow;
import com.evvalio.stdpma.batch.consignment.AccountDeletionConsignmentCompletionProcessor;
import com.evvalio.stdpma.batch.consignment.IssuerConsignmentCompletionProcessor;
import com.evvalio.stdpma.batch.consignment.UploadConsignmentCompletionProcessor;
import com.evvalio.stdpma.jmsimpl.accountdeletion.AccountDeletionConsignmentListenerMessageSender;
import com.evvalio.stdpma.jmsimpl.emvscriptrequest.EMVScriptRequestListenerMessageSender;
import com.evvalio.stdpma.jmsimpl.introducedcard.UploadConsignmentListenerMessageSender;
import com.evvalio.stdpma.jmsimpl.introducedcard.UploadRequestListenerMessageSender;
import com.evvalio.stdpma.jmsimpl.newcard.IssuerConsignmentListenerMessageSender;
import com.evvalio.stdpma.jmsimpl.newcard.IssuerRequestListenerMessageSender;
import com.evvalio.stdpma.jmsimpl.updatecard.UpdateRequestListenerMessageSender;

import java.sql.Clob;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import net.aconite.nkam.model.Certificate;
import net.aconite.nkam.model.DeviceType;
import net.aconite.nkam.model.EquipmentVendor;
import net.aconite.nkam.model.EventLog;
import net.aconite.nkam.model.ImportedDeviceList;
import net.aconite.nkam.model.KeyType;
import net.aconite.nkam.model.Ncrs;
import net.aconite.nkam.model.ReaderVendor;
import net.aconite.nkam.model.RequestedNsam;
import net.aconite.nkam.model.TransportOperator;

import org.eclipse.persistence.descriptors.ClassDescriptor;
import org.eclipse.persistence.descriptors.VersionLockingPolicy;
import org.eclipse.persistence.exceptions.DescriptorException;
import org.eclipse.persistence.mappings.AggregateObjectMapping;
import org.eclipse.persistence.mappings.DatabaseMapping;
import org.eclipse.persistence.mappings.DirectToFieldMapping;
import org.eclipse.persistence.mappings.ManyToManyMapping;
import org.eclipse.persistence.mappings.OneToManyMapping;
import org.eclipse.persistence.mappings.OneToOneMapping;
import org.eclipse.persistence.mappings.TransformationMapping;
import org.eclipse.persistence.mappings.VariableOneToOneMapping;
import org.eclipse.persistence.mappings.converters.SerializedObjectConverter;
import org.eclipse.persistence.mappings.converters.TypeConversionConverter;
import org.eclipse.persistence.sessions.Project;
import org.eclipse.persistence.sessions.Session;

/**
 * Persistence project that sets up the database login and registers the
 * class descriptors.
 * <p>
 * Each build method creates the descriptor for one model class and its table. All of them share
 * the defaults from createInitialTableDescriptor. With checkCacheForDoesExist, the existence check
 * before a write is answered from the identity cache, not by querying the table.
 */
@SuppressWarnings({ "nls", "rawtypes", "unchecked" })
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

    /**
     * Serializing converter that passes null through in both directions. A null value is returned
     * as null and never reaches the superclass.
     */
    public class MyBlobConverter extends SerializedObjectConverter {
        public MyBlobConverter() {
        }

        public MyBlobConverter(DatabaseMapping mapping) {
            super(mapping);
        }

        @Override
        public Object convertDataValueToObjectValue(Object fieldValue, Session session) throws DescriptorException {
            // A null column value is never deserialized.
            if (fieldValue == null)
                return null;
            return super.convertDataValueToObjectValue(fieldValue, session);
        }

        @Override
        public Object convertObjectValueToDataValue(Object attributeValue, Session session) {
            // A null attribute is stored as a null column value, not serialized.
            if (attributeValue == null)
                return null;
            return super.convertObjectValueToDataValue(attributeValue, session);
        }
    }

    public ClassDescriptor buildImportedDeviceList() {
        // create initial descriptor
        final ClassDescriptor _descriptor = createInitialTableDescriptor("IMPORTED_DEVICE_LISTS", net.aconite.nkam.model.ImportedDeviceList.class);

        // Add useful query informations
        _descriptor.getQueryManager().checkCacheForDoesExist();
        // Each query is registered under this name, and code that runs it by name must use the
        // same string exactly, including case. The RequestedNsam queries, for example, start with
        // a lower-case "locate".
        _descriptor.getQueryManager().addQuery("ImportedDeviceList_LocateBySAMTypeAndCardID",
                ImportedDeviceList.createLocateBySAMTypeAndCardIDQuery());
        _descriptor.getQueryManager().addQuery("ImportedDeviceList_LocateAll", ImportedDeviceList.createLocateAllQuery());
        _descriptor.getQueryManager().addQuery("ImportedDeviceList_LocateUnverified", ImportedDeviceList.createLocateUnverifiedQuery());

        // Add all mappings
        addMapping(_descriptor, "samType", "IMPORTED_DEVICE_LISTS.SAM_TYPE"); //$NON-NLS-1$
        addMapping(_descriptor, "chipID", "IMPORTED_DEVICE_LISTS.CHIP_ID"); //$NON-NLS-1$
        addMapping(_descriptor, "deviceType", "IMPORTED_DEVICE_LISTS.DEVICE_TYPE"); //$NON-NLS-1$
        addMapping(_descriptor, "certificateSerialNo", "IMPORTED_DEVICE_LISTS.CERTIFICATE_SERIAL_NO"); //$NON-NLS-1$
        // operatorId is stored in the BE_ID column, the same column name that BUSINESS_ENTITIES
        // and REQUESTED_NSAM_DEVICES use for operatorId.
        addMapping(_descriptor, "operatorId", "IMPORTED_DEVICE_LISTS.BE_ID"); //$NON-NLS-1$
        addMapping(_descriptor, "importStatus", "IMPORTED_DEVICE_LISTS.IMPORT_STATUS"); //$NON-NLS-1$
		addMapping(_descriptor, "id", "IMPORTED_DEVICE_LISTS.OID"); //$NON-NLS-1$

        return _descriptor;
    }

    public ClassDescriptor buildKeyType() {
        // create initial descriptor
        final ClassDescriptor _descriptor = createInitialTableDescriptor("KEY_TYPES", net.aconite.nkam.model.KeyType.class);

        // Add useful query informations
        _descriptor.getQueryManager().checkCacheForDoesExist();

        // Add all mappings
        addMapping(_descriptor, "name", "KEY_TYPES.NAME"); //$NON-NLS-1$
        addMapping(_descriptor, "keyTypeId", "KEY_TYPES.KEY_TYPE_ID"); //$NON-NLS-1$
        addMapping(_descriptor, "sortOrder", "KEY_TYPES.SORT_ORDER"); //$NON-NLS-1$
        addMapping(_descriptor, "status", "KEY_TYPES.STATUS"); //$NON-NLS-1$
		addMapping(_descriptor, "id", "KEY_TYPES.OID"); //$NON-NLS-1$

        return _descriptor;
    }

    public ClassDescriptor buildNCRS() {
        // create initial descriptor
        final ClassDescriptor _descriptor = createInitialTableDescriptor("NCRSS", net.aconite.nkam.model.Ncrs.class);

        // Add useful query informations
        _descriptor.getQueryManager().checkCacheForDoesExist();
        _descriptor.getQueryManager().addQuery("NCRS_LocateAll", Ncrs.createLocateAllQuery());
        _descriptor.getQueryManager().addQuery("NCRS_LocateAllByName", Ncrs.createLocateAllByNameQuery());
        _descriptor.getQueryManager().addQuery("NCRS_LocateByOID", Ncrs.createLocateByOIDQuery());
        _descriptor.getQueryManager().addQuery("NCRS_LocateByID", Ncrs.createLocateByIDQuery());

        // Add all mappings
        addMapping(_descriptor, "name", "NCRSS.NAME"); //$NON-NLS-1$
        addMapping(_descriptor, "ncrsId", "NCRSS.NCRS_ID"); //$NON-NLS-1$
        addMapping(_descriptor, "wsdlUrl", "NCRSS.WSDL_URL"); //$NON-NLS-1$
        addMapping(_descriptor, "sortOrder", "NCRSS.SORT_ORDER"); //$NON-NLS-1$
        addMapping(_descriptor, "active", "NCRSS.ACTIVE"); //$NON-NLS-1$
		addMapping(_descriptor, "id", "NCRSS.OID"); //$NON-NLS-1$

        return _descriptor;
    }

    public ClassDescriptor buildPTO() {
        // create initial descriptor
        final ClassDescriptor _descriptor = createInitialTableDescriptor("BUSINESS_ENTITIES", net.aconite.nkam.model.TransportOperator.class);

        // Add useful query informations
        _descriptor.getQueryManager().checkCacheForDoesExist();

        // Add all mappings
        addMapping(_descriptor, "name", "BUSINESS_ENTITIES.NAME"); //$NON-NLS-1$
        addMapping(_descriptor, "abbreviation", "BUSINESS_ENTITIES.ABBREVIATION"); //$NON-NLS-1$
        addMapping(_descriptor, "operatorId", "BUSINESS_ENTITIES.BE_ID"); //$NON-NLS-1$
        addMapping(_descriptor, "cvmkPreference", "BUSINESS_ENTITIES.CVMK_PREFERENCE"); //$NON-NLS-1$
        addMapping(_descriptor, "id", "BUSINESS_ENTITIES.OID"); //$NON-NLS-1$

        // Here the queries are registered after the mappings. The other builders register them
        // before.
        _descriptor.getQueryManager().addQuery("TransportOperator_LocateByID", TransportOperator.createLocateByIDQuery());
        _descriptor.getQueryManager().addQuery("TransportOperator_LocateByOID", TransportOperator.createLocateByOIDQuery());
        _descriptor.getQueryManager().addQuery("TransportOperator_LocateAll", TransportOperator.createLocateAllQuery());
        _descriptor.getQueryManager().addQuery("TransportOperator_LocateAllByName", TransportOperator.createLocateAllByNameQuery());
        return _descriptor;
    }

    public ClassDescriptor buildEquipmentVendor() {
        // create initial descriptor
        final ClassDescriptor _descriptor = createInitialTableDescriptor("EQUIPMENT_VENDORS", net.aconite.nkam.model.EquipmentVendor.class);

        // Add useful query information
        _descriptor.getQueryManager().checkCacheForDoesExist();
        _descriptor.getQueryManager().addQuery("EquipmentVendor_LocateByID", EquipmentVendor.createLocateByIDQuery());
        _descriptor.getQueryManager().addQuery("EquipmentVendor_LocateAllByName", EquipmentVendor.createLocateAllByNameQuery());

        // Add all mappings
        addMapping(_descriptor, "name", "EQUIPMENT_VENDORS.NAME"); //$NON-NLS-1$
        addMapping(_descriptor, "vendorId", "EQUIPMENT_VENDORS.VENDOR_ID"); //$NON-NLS-1$
        addMapping(_descriptor, "sortOrder", "EQUIPMENT_VENDORS.SORT_ORDER"); //$NON-NLS-1$
        addMapping(_descriptor, "status", "EQUIPMENT_VENDORS.STATUS"); //$NON-NLS-1$
		addMapping(_descriptor, "id", "EQUIPMENT_VENDORS.OID"); //$NON-NLS-1$

        return _descriptor;
    }

    public ClassDescriptor buildReaderVendor() {
        // create initial descriptor
        final ClassDescriptor _descriptor = createInitialTableDescriptor("READER_VENDORS", net.aconite.nkam.model.ReaderVendor.class);

        // Add useful query information
        _descriptor.getQueryManager().checkCacheForDoesExist();
        _descriptor.getQueryManager().addQuery("ReaderVendor_LocateByID", ReaderVendor.createLocateByIDQuery());
        _descriptor.getQueryManager().addQuery("ReaderVendor_LocateAllByName", ReaderVendor.createLocateAllByNameQuery());

        // Add all mappings
        addMapping(_descriptor, "name", "READER_VENDORS.NAME"); //$NON-NLS-1$
        addMapping(_descriptor, "vendorId", "READER_VENDORS.VENDOR_ID"); //$NON-NLS-1$
        addMapping(_descriptor, "sortOrder", "READER_VENDORS.SORT_ORDER"); //$NON-NLS-1$
        addMapping(_descriptor, "status", "READER_VENDORS.STATUS"); //$NON-NLS-1$
		addMapping(_descriptor, "id", "READER_VENDORS.OID"); //$NON-NLS-1$

        return _descriptor;
    }

    public ClassDescriptor buildDeviceType() {
        // create initial descriptor
        final ClassDescriptor _descriptor = createInitialTableDescriptor("DEVICE_TYPES", net.aconite.nkam.model.DeviceType.class);

        // Add useful query information
        _descriptor.getQueryManager().checkCacheForDoesExist();

        // Add all mappings
        addMapping(_descriptor, "name", "DEVICE_TYPES.NAME"); //$NON-NLS-1$
        addMapping(_descriptor, "abbreviation", "DEVICE_TYPES.ABBREVIATION"); //$NON-NLS-1$
        addMapping(_descriptor, "deviceType", "DEVICE_TYPES.DEVICE_TYPE"); //$NON-NLS-1$
        addMapping(_descriptor, "keyType", "DEVICE_TYPES.KEY_TYPE"); //$NON-NLS-1$
        addMapping(_descriptor, "id", "DEVICE_TYPES.OID"); //$NON-NLS-1$

        _descriptor.getQueryManager().addQuery("DeviceType_LocateByDeviceType", DeviceType.createLocateByIDQuery());
        _descriptor.getQueryManager().addQuery("DeviceType_LocateByTLA", DeviceType.createLocateByTLAQuery());
        _descriptor.getQueryManager().addQuery("DeviceType_LocateAllByTLA", DeviceType.createLocateAllByTLAQuery());
        _descriptor.getQueryManager().addQuery("DeviceType_LocateAllByName", DeviceType.createLocateAllByNameQuery());

        return _descriptor;
    }

    public ClassDescriptor buildRequestedNSAM() {
        // create initial descriptor
        final ClassDescriptor _descriptor = createInitialTableDescriptor("REQUESTED_NSAM_DEVICES", net.aconite.nkam.model.RequestedNsam.class);

        // Add useful query information
        _descriptor.getQueryManager().checkCacheForDoesExist();

        // Add all mappings
        addMapping(_descriptor, "deviceID", "REQUESTED_NSAM_DEVICES.DEVICE_ID"); //$NON-NLS-1$
        addMapping(_descriptor, "ncrsId", "REQUESTED_NSAM_DEVICES.NCRS_ID"); //$NON-NLS-1$
        addMapping(_descriptor, "operatorId", "REQUESTED_NSAM_DEVICES.BE_ID"); //$NON-NLS-1$
        addMapping(_descriptor, "deviceType", "REQUESTED_NSAM_DEVICES.DEVICE_TYPE"); //$NON-NLS-1$
        addMapping(_descriptor, "appVersion", "REQUESTED_NSAM_DEVICES.APP_VERSION"); //$NON-NLS-1$
		addMapping(_descriptor, "id", "REQUESTED_NSAM_DEVICES.OID"); //$NON-NLS-1$
        // Unlike the mappings above, these lines carry no //$NON-NLS-1$ marker.
        addMapping(_descriptor, "equipmentVendorId", "REQUESTED_NSAM_DEVICES.EQUIPMENT_VENDOR_ID");
        addMapping(_descriptor, "readerVendorId", "REQUESTED_NSAM_DEVICES.READER_VENDOR_ID");
        addMapping(_descriptor, "secureChannelCounter", "REQUESTED_NSAM_DEVICES.SECURE_CHANNEL_COUNTER");
        // softcardID is stored in the SOFTCARD_OID column.
        addMapping(_descriptor, "softcardID", "REQUESTED_NSAM_DEVICES.SOFTCARD_OID");
        addMapping(_descriptor, "apduCommandPosition", "REQUESTED_NSAM_DEVICES.APDU_COMMAND_POSITION");
        addMapping(_descriptor, "tkfRequested", "REQUESTED_NSAM_DEVICES.TKF_REQUESTED");
        addMapping(_descriptor, "tkfKLKGeneration", "REQUESTED_NSAM_DEVICES.TKF_KLK_GEN");
        addMapping(_descriptor, "tkfCVMKGeneration", "REQUESTED_NSAM_DEVICES.TKF_CVMK_GEN");

        _descriptor.getQueryManager().addQuery("RequestedNsam_locateAllForBE", RequestedNsam.createLocateAllForBEQuery());
        _descriptor.getQueryManager().addQuery("RequestedNsam_locateByOID", RequestedNsam.createLocateByOIDQuery());
        _descriptor.getQueryManager().addQuery("RequestedNsam_locateBySoftCard", RequestedNsam.createLocateBySoftCardQuery());
        _descriptor.getQueryManager().addQuery("RequestedNsam_locateByDeviceID", RequestedNsam.createLocateByDeviceIDQuery());
        _descriptor.getQueryManager().addQuery("RequestedNsam_locateLowestDeviceID", RequestedNsam.createLocateLowestDeviceID());

        return _descriptor;
    }

    public ClassDescriptor buildCertificate() {
        // create initial descriptor
        final ClassDescriptor _descriptor = createInitialTableDescriptor("CERTIFICATES", net.aconite.nkam.model.Certificate.class);

        // Add useful query information
        _descriptor.getQueryManager().checkCacheForDoesExist();
        _descriptor.getQueryManager().addQuery("Certificate_LocateAll", Certificate.createLocateAllQuery());

        // Add all mappings
        addMapping(_descriptor, "certificate", "CERTIFICATES.CERTIFICATE"); //$NON-NLS-1$
        addMapping(_descriptor, "id", "CERTIFICATES.OID"); //$NON-NLS-1$

        return _descriptor;
    }

    /**
     * The event log maps OID to the attribute "primaryKey" rather than "id". It registers no named
     * queries and drops the version locking set by createInitialTableDescriptor, so its rows are
     * written without a VERSION check.
     */
    public ClassDescriptor buildEventLogType() {
        // create initial descriptor
        final ClassDescriptor _descriptor = createInitialTableDescriptor("NKAM_EVENT_LOG", net.aconite.nkam.model.EventLog.class);

        // No queries are registered for the event log.

        // Add all mappings
        addMapping(_descriptor, "primaryKey", "NKAM_EVENT_LOG.OID");
        addMapping(_descriptor, "type", "NKAM_EVENT_LOG.TYPE");
        addMapping(_descriptor, "message", "NKAM_EVENT_LOG.MESSAGE");
        addMapping(_descriptor, "time", "NKAM_EVENT_LOG.TIMESTAMP");

        // No optimistic locking for the event log.
        _descriptor.setOptimisticLockingPolicy(null);

        return _descriptor;
    }

    /**
     * Sets up the shared base of every descriptor: table, OID primary key, OID sequence, weak
     * caches and version locking. Each builder must still map an attribute to the OID column
     * itself, as the "id" or "primaryKey" mappings do.
     */
    private ClassDescriptor createInitialTableDescriptor(final String tablename, final Class clazz) {
        final ClassDescriptor _descriptor = new ClassDescriptor();
        _descriptor.setJavaClass(clazz);
        _descriptor.addTableName(tablename);
        // The primary key and the sequence field are the same OID column, so new rows take their
        // OID from the sequence.
        _descriptor.addPrimaryKeyFieldName(tablename + ".OID");
        // Weak identity maps with an initial size of 100 are used for both local and remote
        // sessions.
        _descriptor.useWeakIdentityMap();
        _descriptor.setIdentityMapSize(100);
        _descriptor.useRemoteWeakIdentityMap();
        _descriptor.setRemoteIdentityMapSize(100);
        _descriptor.setSequenceNumberFieldName(tablename + ".OID");
        // The sequence name is the table name plus an underscore, so "KEY_TYPES" uses the sequence
        // "KEY_TYPES_". Renaming a table here also renames the sequence it draws from.
        _descriptor.setSequenceNumberName(tablename + "_");
        final VersionLockingPolicy _lockingPolicy = new VersionLockingPolicy();
        // Every table built here gets optimistic locking on its VERSION column unless a builder
        // replaces the policy afterwards, as buildEventLogType does.
        _lockingPolicy.setWriteLockFieldName(tablename + ".VERSION");
        _descriptor.setOptimisticLockingPolicy(_lockingPolicy);
        // The descriptor's alias is the table name.
        _descriptor.setAlias(tablename);
        return _descriptor;
    }

    /**
     * This is a plain direct mapping with no converter. The field name must carry the descriptor's
     * table prefix, as in "KEY_TYPES.NAME", to match the table given to
     * createInitialTableDescriptor.
     */
    private void addMapping(final ClassDescriptor descriptor, final String attributeName,
                            final String fieldName) {
        // Map the attribute directly on the field
        final DirectToFieldMapping _theAttributeMapping = new DirectToFieldMapping();
        _theAttributeMapping.setAttributeName(attributeName);
        _theAttributeMapping.setFieldName(fieldName);
        descriptor.addMapping(_theAttributeMapping);
    }

     // Serialized-object converter that passes null values through unchanged.
	
    public ClassDescriptor buildAbstractIssuerConsignmentListenerDescriptor() {
        ClassDescriptor descriptor;
        DirectToFieldMapping directMapping;
        VariableOneToOneMapping variableOneToOneMapping;

        descriptor = new ClassDescriptor();
        descriptor.setJavaClass(AbstractIssuerConsignmentListener.class);
                
        descriptor.addTableName("ISSUER_CONSIGNMENT_LISTENERS");

        
        descriptor.addPrimaryKeyFieldName("ISSUER_CONSIGNMENT_LISTENERS.OID");
        // CLASS_TYPE holds one of the indicator strings below and decides which class each row
        // becomes. The abstract root is listed too, so rows carrying its own name can still be
        // mapped.
        descriptor.getInheritancePolicy().setClassIndicatorFieldName("ISSUER_CONSIGNMENT_LISTENERS.CLASS_TYPE");
        descriptor.getInheritancePolicy().addClassIndicator(AbstractIssuerConsignmentListener.class, "AbstractIssuerConsignmentListener");
        descriptor.getInheritancePolicy().addClassIndicator(IssuerConsignmentCompletionProcessor.class, "IssuerConsignmentCompletionProcessor");
        descriptor.getInheritancePolicy().addClassIndicator(IssuerConsignmentListenerMessageSender.class, "IssuerConsignmentListenerMessageSender");

        // Registering the parent interface lets queries and variable one-to-one mappings that
        // target IssuerConsignmentListener find this descriptor.
        descriptor.getInterfacePolicy().addParentInterface(IssuerConsignmentListener.class);

        // A weak identity map keeps cached objects only while the application still references
        // them. The size of 100 is an initial capacity, not an upper limit.
        descriptor.useWeakIdentityMap();
        descriptor.setIdentityMapSize(100);
        descriptor.useRemoteWeakIdentityMap();
        descriptor.setRemoteIdentityMapSize(100);
        // The OID is filled from this sequence on insert. The primaryKey attribute below reads the
        // same column, so both always hold the same value.
        descriptor.setSequenceNumberFieldName("ISSUER_CONSIGNMENT_LISTENERS.OID");
        descriptor.setSequenceNumberName("ISSUER_CONSIGNMENT_LISTENERS_");
        
        VersionLockingPolicy policy = new VersionLockingPolicy();
        // VERSION_LOCK is compared in the WHERE clause of every update and delete and is increased
        // on each update. A mismatch causes an optimistic lock failure. No attribute maps it, so
        // the version is kept in the cache rather than in the object.
        policy.setWriteLockFieldName("ISSUER_CONSIGNMENT_LISTENERS.VERSION_LOCK");
        descriptor.setOptimisticLockingPolicy(policy);
        // Queries that name this descriptor use this alias instead of the class name.
        descriptor.setAlias("AbstractIssuerConsignmentListener");
        // Existence checks use only the cache and send no SELECT. An object missing from the cache
        // is treated as new, even when its row exists.
        descriptor.getQueryManager().checkCacheForDoesExist();

        
        // OID Mapping
        directMapping = new DirectToFieldMapping();
        directMapping.setAttributeName("primaryKey");
        directMapping.setFieldName("ISSUER_CONSIGNMENT_LISTENERS.OID");
        descriptor.addMapping(directMapping);

        // CONSIGNMENT_LISTENER Mapping - Foreign key
        variableOneToOneMapping = new VariableOneToOneMapping();
        variableOneToOneMapping.setAttributeName("consignmentListener");
        variableOneToOneMapping.setReferenceClass(IssuerConsignmentListener.class);
        // With no indirection, the referenced listener is read as soon as this row is read, so a
        // chain of listeners loads in full.
        variableOneToOneMapping.dontUseIndirection();
        // LISTENER_OID holds the value of the "primaryKey" query key of the referenced object.
        // Every class listed below therefore needs a descriptor with a "primaryKey" mapping, as
        // these listener descriptors have.
        variableOneToOneMapping.addForeignQueryKeyName("ISSUER_CONSIGNMENT_LISTENERS.LISTENER_OID", "primaryKey");
        // LISTENER_TYPE stores one of the indicator strings below. On reading, that string picks
        // the class used to resolve LISTENER_OID, and a string not listed here cannot be resolved
        // to a class.
        variableOneToOneMapping.setTypeFieldName("ISSUER_CONSIGNMENT_LISTENERS.LISTENER_TYPE");
        variableOneToOneMapping.addClassIndicator(IssuerConsignmentListenerMessageSender.class, "IssuerConsignmentListenerMessageSender");     
        variableOneToOneMapping.addClassIndicator(AbstractIssuerConsignmentListener.class, "AbstractIssuerConsigmentListener");     
        variableOneToOneMapping.addClassIndicator(IssuerConsignmentCompletionProcessor.class, "IssuerConsignmentCompletionProcessor");
        
        descriptor.addMapping(variableOneToOneMapping);

        

        return descriptor;
    }

    public ClassDescriptor buildAbstractUploadConsignmentListenerDescriptor() {
        ClassDescriptor descriptor;
        DirectToFieldMapping directMapping;
        VariableOneToOneMapping variableOneToOneMapping;
        

        descriptor = new ClassDescriptor();
        descriptor.setJavaClass(AbstractUploadConsignmentListener.class);
                
        descriptor.addTableName("UPLOAD_CONSIGNMENT_LISTENERS");

        
        descriptor.addPrimaryKeyFieldName("UPLOAD_CONSIGNMENT_LISTENERS.OID");
        descriptor.getInheritancePolicy().setClassIndicatorFieldName("UPLOAD_CONSIGNMENT_LISTENERS.CLASS_TYPE");
        descriptor.getInheritancePolicy().addClassIndicator(UploadConsignmentListenerMessageSender.class, "UploadConsignmentListenerMessageSender");
        descriptor.getInheritancePolicy().addClassIndicator(UploadConsignmentCompletionProcessor.class, "UploadConsignmentCompletionProcessor");
        descriptor.getInheritancePolicy().addClassIndicator(AbstractUploadConsignmentListener.class, "AbstractUploadConsignmentListener");

        // UploadConsignmentListener is the reference class of consignmentListener below, so that
        // mapping can only reach this descriptor through this parent interface entry.
        descriptor.getInterfacePolicy().addParentInterface(UploadConsignmentListener.class);

        descriptor.useWeakIdentityMap();
        descriptor.setIdentityMapSize(100);
        descriptor.useRemoteWeakIdentityMap();
        descriptor.setRemoteIdentityMapSize(100);
        descriptor.setSequenceNumberFieldName("UPLOAD_CONSIGNMENT_LISTENERS.OID");
        descriptor.setSequenceNumberName("UPLOAD_CONSIGNMENT_LISTENERS_");
        
        VersionLockingPolicy policy = new VersionLockingPolicy();
        policy.setWriteLockFieldName("UPLOAD_CONSIGNMENT_LISTENERS.VERSION_LOCK");
        descriptor.setOptimisticLockingPolicy(policy);
        descriptor.setAlias("AbstractUploadConsignmentListener");
        // This has the same cache-only existence check as for issuer listeners.
        descriptor.getQueryManager().checkCacheForDoesExist();

        
        // OID Mapping
        directMapping = new DirectToFieldMapping();
        directMapping.setAttributeName("primaryKey");
        directMapping.setFieldName("UPLOAD_CONSIGNMENT_LISTENERS.OID");
        descriptor.addMapping(directMapping);

        // CONSIGNMENT_LISTENER Mapping - Foreign key
        variableOneToOneMapping = new VariableOneToOneMapping();
        variableOneToOneMapping.setAttributeName("consignmentListener");
        variableOneToOneMapping.setReferenceClass(UploadConsignmentListener.class);
        variableOneToOneMapping.dontUseIndirection();
        variableOneToOneMapping.addForeignQueryKeyName("UPLOAD_CONSIGNMENT_LISTENERS.LISTENER_OID", "primaryKey");
        variableOneToOneMapping.setTypeFieldName("UPLOAD_CONSIGNMENT_LISTENERS.LISTENER_TYPE");
        variableOneToOneMapping.addClassIndicator(UploadConsignmentCompletionProcessor.class, "UploadConsignmentCompletionProcessor");     
        variableOneToOneMapping.addClassIndicator(AbstractUploadConsignmentListener.class, "AbstractUploadConsignmentListener");
        variableOneToOneMapping.addClassIndicator(UploadConsignmentListenerMessageSender.class, "UploadConsignmentListenerMessageSender");

        descriptor.addMapping(variableOneToOneMapping);
        
        return descriptor;
    }

	  public ClassDescriptor buildAccountDescriptor() {
	        ClassDescriptor descriptor;
	        OneToOneMapping oneToOneMapping;
	        DirectToFieldMapping directMapping;
	        
	        
	        descriptor = new ClassDescriptor();
	        descriptor.setJavaClass(Account.class);
	                
	        descriptor.addTableName("ACCOUNTS");

	        
	        descriptor.addPrimaryKeyFieldName("ACCOUNTS.OID");

	        descriptor.useWeakIdentityMap();
	        descriptor.setIdentityMapSize(100);
	        descriptor.useRemoteWeakIdentityMap();
	        descriptor.setRemoteIdentityMapSize(100);
	        descriptor.setSequenceNumberFieldName("ACCOUNTS.OID");
	        // Accounts take their OIDs from their own sequence, separate from the other tables in
	        // this project.
	        descriptor.setSequenceNumberName("ACCOUNTS_");
	        
	        VersionLockingPolicy policy = new VersionLockingPolicy();
	        policy.setWriteLockFieldName("ACCOUNTS.VERSION_LOCK");
	        descriptor.setOptimisticLockingPolicy(policy);
	        descriptor.setAlias("Account");
	        descriptor.getQueryManager().checkCacheForDoesExist();

	        
	        // ACCOUNT_LOCK Mapping
	        directMapping = new DirectToFieldMapping();
	        directMapping.setAttributeName("account_lock");
	        directMapping.setFieldName("ACCOUNTS.ACCOUNT_LOCK");
	        descriptor.addMapping(directMapping);

	        // ACCOUNT_NUMBER Mapping
	        directMapping = new DirectToFieldMapping();
	        directMapping.setAttributeName("m_accountNumber");
	        directMapping.setFieldName("ACCOUNTS.ACCOUNT_NUMBER");
	        descriptor.addMapping(directMapping);

	        // OID Mapping
	        directMapping = new DirectToFieldMapping();
	        directMapping.setAttributeName("primaryKey");
	        directMapping.setFieldName("ACCOUNTS.OID");
	        descriptor.addMapping(directMapping);

	        // AREA_OID Mapping - Foreign key
	        oneToOneMapping = new OneToOneMapping();
	        oneToOneMapping.setAttributeName("area");
	        oneToOneMapping.setReferenceClass(Area.class);
	        // Basic indirection expects the area attribute to be a ValueHolderInterface. The Area
	        // is read only when that holder is first accessed.
	        oneToOneMapping.useBasicIndirection();
	        oneToOneMapping.addForeignKeyFieldName("ACCOUNTS.AREA_OID", "AREAS.OID");
	        descriptor.addMapping(oneToOneMapping);
	        

	        // HOLDER_ID Mapping
	        directMapping = new DirectToFieldMapping();
	        directMapping.setAttributeName("holderID");
	        directMapping.setFieldName("ACCOUNTS.HOLDER_ID");
	        descriptor.addMapping(directMapping);
	        
	        // PRIMARY_ACCOUNT_OID Mapping - Foreign key
	        oneToOneMapping = new OneToOneMapping();
	        oneToOneMapping.setAttributeName("tl_primaryaccount");
	        oneToOneMapping.setReferenceClass(PrimaryAccount.class);
	        // The PrimaryAccount is read eagerly together with every Account.
	        oneToOneMapping.dontUseIndirection();
	        oneToOneMapping.addForeignKeyFieldName("ACCOUNTS.PRIMARY_ACCOUNT_OID", "PRIMARY_ACCOUNTS.OID");
	        descriptor.addMapping(oneToOneMapping);
	        
	        return descriptor;
	    }

  public ClassDescriptor buildActualInputParameterDescriptor() {
    ClassDescriptor descriptor;
    OneToOneMapping oneToOneMapping;
    DirectToFieldMapping directMapping;

    descriptor = new ClassDescriptor();
    descriptor.setJavaClass(ActualInputParameter.class);

    descriptor.addTableName("ACTUAL_PARAMETERS");


    descriptor.addPrimaryKeyFieldName("ACTUAL_PARAMETERS.OID");

    descriptor.useWeakIdentityMap();
    descriptor.setIdentityMapSize(100);
    descriptor.useRemoteWeakIdentityMap();
    descriptor.setRemoteIdentityMapSize(100);
    descriptor.setSequenceNumberFieldName("ACTUAL_PARAMETERS.OID");
    // The output parameter descriptor uses the same sequence, so input and output parameters never
    // receive the same OID in the shared table.
    descriptor.setSequenceNumberName("ACTUAL_PARAMETERS_");

    VersionLockingPolicy policy = new VersionLockingPolicy();
    policy.setWriteLockFieldName("ACTUAL_PARAMETERS.VERSION_LOCK");
    descriptor.setOptimisticLockingPolicy(policy);
    descriptor.setAlias("ActualInputParameter");
    descriptor.getQueryManager().checkCacheForDoesExist();


    // ACTUAL_NAME Mapping
    directMapping = new DirectToFieldMapping();
    directMapping.setAttributeName("actualName");
    directMapping.setFieldName("ACTUAL_PARAMETERS.ACTUAL_NAME");
    descriptor.addMapping(directMapping);

    // FORMAL_NAME Mapping
    directMapping = new DirectToFieldMapping();
    directMapping.setAttributeName("formalName");
    directMapping.setFieldName("ACTUAL_PARAMETERS.FORMAL_NAME");
    descriptor.addMapping(directMapping);

    // REGEX VALUE Mapping
    directMapping = new DirectToFieldMapping();
    directMapping.setAttributeName("regexValue");
    directMapping.setFieldName("ACTUAL_PARAMETERS.REGEX_VALUE");
    descriptor.addMapping(directMapping);

    // REGEX TYPE Mapping
    directMapping = new DirectToFieldMapping();
    directMapping.setAttributeName("regexType");
    directMapping.setFieldName("ACTUAL_PARAMETERS.REGEX_TYPE");
    descriptor.addMapping(directMapping);    
    
     // HAS_DEFAULT_INPUT Mapping
    directMapping = new DirectToFieldMapping();
    directMapping.setAttributeName("hasDefaultInput");
    directMapping.setFieldName("ACTUAL_PARAMETERS.HAS_DEFAULT_VALUE");
    // The column is named HAS_DEFAULT_VALUE, while the attribute is hasDefaultInput. The output
    // descriptor maps the same column to hasDefaultOutput.
    descriptor.addMapping(directMapping);

    // IS_OPTIONAL Mapping
    directMapping = new DirectToFieldMapping();
    directMapping.setAttributeName("isOptional");
    directMapping.setFieldName("ACTUAL_PARAMETERS.IS_OPTIONAL");
    // A NULL IS_OPTIONAL column is read as false. When writing, an attribute equal to false is
    // stored as NULL, so false and NULL are the same in this column.
    directMapping.setNullValue(new Boolean(false));
    descriptor.addMapping(directMapping);

    // OID Mapping
    directMapping = new DirectToFieldMapping();
    directMapping.setAttributeName("primaryKey");
    directMapping.setFieldName("ACTUAL_PARAMETERS.OID");
    descriptor.addMapping(directMapping);

    // DEFAULT_INPUT Mapping
    directMapping = new DirectToFieldMapping();
    // MyBlobConverter is an inner class, not a static one, so each converter created here keeps a
    // reference to this project instance.
    directMapping.setConverter(new  MyBlobConverter());
    directMapping.setAttributeName("defaultInput");
    directMapping.setFieldName("ACTUAL_PARAMETERS.DEFAULT_VALUE");
    descriptor.addMapping(directMapping);

    // ALIAS_NAME Mapping
    directMapping = new DirectToFieldMapping();
    directMapping.setAttributeName("aliasName");
    directMapping.setFieldName("ACTUAL_PARAMETERS.ALIAS_NAME");
    descriptor.addMapping(directMapping);

    // TL_IN_FUNCTION_OID Mapping - Foreign key
    oneToOneMapping = new OneToOneMapping();
    oneToOneMapping.setAttributeName("tl_function");
    oneToOneMapping.setReferenceClass(SourcedFunction.class);
    oneToOneMapping.dontUseIndirection();
    // Only TL_IN_FUNCTION_OID links an input parameter to its SourcedFunction, and the function is
    // read eagerly.
    oneToOneMapping.addForeignKeyFieldName("ACTUAL_PARAMETERS.TL_IN_FUNCTION_OID", "SOURCED_FUNCTIONS.OID");
    descriptor.addMapping(oneToOneMapping);

    return descriptor;
  }

  public ClassDescriptor buildActualOutputParameterDescriptor() {
    ClassDescriptor descriptor;
    OneToOneMapping oneToOneMapping;
    DirectToFieldMapping directMapping;

    descriptor = new ClassDescriptor();
    descriptor.setJavaClass(ActualOutputParameter.class);

    // This class shares the ACTUAL_PARAMETERS table, OID sequence and VERSION_LOCK column with
    // ActualInputParameter, and sets no class indicator. A column or sequence change in one
    // descriptor has to be made in the other as well.
    descriptor.addTableName("ACTUAL_PARAMETERS");


    descriptor.addPrimaryKeyFieldName("ACTUAL_PARAMETERS.OID");

    descriptor.useWeakIdentityMap();
    descriptor.setIdentityMapSize(100);
    descriptor.useRemoteWeakIdentityMap();
    descriptor.setRemoteIdentityMapSize(100);
    descriptor.setSequenceNumberFieldName("ACTUAL_PARAMETERS.OID");
    descriptor.setSequenceNumberName("ACTUAL_PARAMETERS_");

    VersionLockingPolicy policy = new VersionLockingPolicy();
    policy.setWriteLockFieldName("ACTUAL_PARAMETERS.VERSION_LOCK");
    descriptor.setOptimisticLockingPolicy(policy);
    descriptor.setAlias("ActualOutputParameter");
    descriptor.getQueryManager().checkCacheForDoesExist();


    // ACTUAL_NAME Mapping
    directMapping = new DirectToFieldMapping();
    directMapping.setAttributeName("actualName");
    directMapping.setFieldName("ACTUAL_PARAMETERS.ACTUAL_NAME");
    descriptor.addMapping(directMapping);

    // ALWAYS_REFRESH Mapping
    directMapping = new DirectToFieldMapping();
    directMapping.setAttributeName("alwaysRefresh");
    directMapping.setFieldName("ACTUAL_PARAMETERS.ALWAYS_REFRESH");
    descriptor.addMapping(directMapping);

    // FORMAL_NAME Mapping
    directMapping = new DirectToFieldMapping();
    directMapping.setAttributeName("formalName");
    directMapping.setFieldName("ACTUAL_PARAMETERS.FORMAL_NAME");
    descriptor.addMapping(directMapping);

    // HAS_DEFAULT_OUTPUT Mapping
    directMapping = new DirectToFieldMapping();
    directMapping.setAttributeName("hasDefaultOutput");
    // HAS_DEFAULT_VALUE and DEFAULT_VALUE are the same columns that ActualInputParameter maps to
    // hasDefaultInput and defaultInput.
    directMapping.setFieldName("ACTUAL_PARAMETERS.HAS_DEFAULT_VALUE");
    descriptor.addMapping(directMapping);

    // KEEP_IN_MANIFEST Mapping
    directMapping = new DirectToFieldMapping();
    directMapping.setAttributeName("keepInManifest");
    directMapping.setFieldName("ACTUAL_PARAMETERS.KEEP_IN_MANIFEST");
    descriptor.addMapping(directMapping);

    // OID Mapping
    directMapping = new DirectToFieldMapping();
    directMapping.setAttributeName("primaryKey");
    directMapping.setFieldName("ACTUAL_PARAMETERS.OID");
    descriptor.addMapping(directMapping);

    // DEFAULT_OUTPUT Mapping
    directMapping = new DirectToFieldMapping();
    directMapping.setConverter(new  MyBlobConverter());
    directMapping.setAttributeName("defaultOutput");
    directMapping.setFieldName("ACTUAL_PARAMETERS.DEFAULT_VALUE");
    descriptor.addMapping(directMapping);

    // TL_OUT_FUNCTION_OID Mapping - Foreign key
    oneToOneMapping = new OneToOneMapping();
    oneToOneMapping.setAttributeName("tl_function");
    oneToOneMapping.setReferenceClass(SourcedFunction.class);
    oneToOneMapping.dontUseIndirection();
    // This uses TL_OUT_FUNCTION_OID where the input descriptor uses TL_IN_FUNCTION_OID, even
    // though both map the attribute name "tl_function".
    oneToOneMapping.addForeignKeyFieldName("ACTUAL_PARAMETERS.TL_OUT_FUNCTION_OID", "SOURCED_FUNCTIONS.OID");
    descriptor.addMapping(oneToOneMapping);

    return descriptor;
  }

    // Serialized-object converter that passes null values through unchanged.


    /**
     * Descriptor for Application. Its row also holds the columns of the embedded VersionMark.
     */
    public ClassDescriptor buildApplicationDescriptor() {
        ClassDescriptor descriptor = new ClassDescriptor();

        descriptor.setJavaClass(Application.class);
        descriptor.addTableName("APPLICATIONS");
        descriptor.addPrimaryKeyFieldName("APPLICATIONS.OID");
        // Listing these interfaces lets queries issued against any of them return Application
        // instances.
        descriptor.getInterfacePolicy().addParentInterface(com.evvalio.pma.operation.OperationExtension.class);
        descriptor.getInterfacePolicy().addParentInterface(com.evvalio.pma.operation.OperationPoint.class);
        descriptor.getInterfacePolicy().addParentInterface(com.evvalio.pma.operation.OperationSupplier.class);
        descriptor.getInterfacePolicy().addParentInterface(com.evvalio.standardinfrastructure.versioning.Versionable.class);
        // Weak identity maps, locally and remotely. The size of 100 is a starting capacity, and
        // cached objects with no other references can be collected.
        descriptor.useWeakIdentityMap();
        descriptor.setIdentityMapSize(100);
        descriptor.useRemoteWeakIdentityMap();
        descriptor.setRemoteIdentityMapSize(100);
        // The sequence field is the primary-key column, which is also mapped to primaryKey below,
        // so a value drawn from the APPLICATIONS_ sequence ends up in that attribute on insert.
        descriptor.setSequenceNumberFieldName("APPLICATIONS.OID");
        descriptor.setSequenceNumberName("APPLICATIONS_");
        // Each update checks and increments VERSION_LOCK, so a write based on a stale copy fails
        // with an optimistic lock error. This column is separate from APPLICATIONS.VERSION, which
        // belongs to the mark aggregate.
        VersionLockingPolicy lockingPolicy = new VersionLockingPolicy();
        lockingPolicy.setWriteLockFieldName("APPLICATIONS.VERSION_LOCK");

        descriptor.setOptimisticLockingPolicy(lockingPolicy);

        descriptor.setAlias("Application");
        // Existence checks look only in the cache: an object not found there is taken to be new
        // and is inserted, not updated. Because the identity maps are weak, an Application whose
        // cached copy was collected falls into that case.
        descriptor.getQueryManager().checkCacheForDoesExist();

        // Callers run this query by the name given here, so renaming it breaks lookups.
        descriptor.getQueryManager().addQuery("Application_LocateByOID", com.evvalio.pma.application.Application.createLocateByOIDQuery());

            DirectToFieldMapping buildTimeMapping = new DirectToFieldMapping();
                buildTimeMapping.setAttributeName("buildTime");
                buildTimeMapping.setFieldName("APPLICATIONS.BUILD_TIME");
            descriptor.addMapping(buildTimeMapping);
            DirectToFieldMapping builderNameMapping = new DirectToFieldMapping();
                builderNameMapping.setAttributeName("builderName");
                builderNameMapping.setFieldName("APPLICATIONS.BUILDER_NAME");
            descriptor.addMapping(builderNameMapping);
            DirectToFieldMapping applicationTypeMapping = new DirectToFieldMapping();
                applicationTypeMapping.setAttributeName("applicationType");
                applicationTypeMapping.setFieldName("APPLICATIONS.APPLICATION_TYPE");
            descriptor.addMapping(applicationTypeMapping);
            DirectToFieldMapping applicationVersionMapping = new DirectToFieldMapping();
                applicationVersionMapping.setAttributeName("applicationVersion");
                applicationVersionMapping.setFieldName("APPLICATIONS.APPLICATION_VERSION");
            descriptor.addMapping(applicationVersionMapping);
            DirectToFieldMapping scriptableMapping = new DirectToFieldMapping();
                scriptableMapping.setAttributeName("scriptable");
                scriptableMapping.setFieldName("APPLICATIONS.SCRIPTABLE");
            descriptor.addMapping(scriptableMapping);
            DirectToFieldMapping installTimeMapping = new DirectToFieldMapping();
                installTimeMapping.setAttributeName("installTime");
                installTimeMapping.setFieldName("APPLICATIONS.INSTALL_TIME");
            descriptor.addMapping(installTimeMapping);
            DirectToFieldMapping memorySizeMapping = new DirectToFieldMapping();
                memorySizeMapping.setAttributeName("memorySize");
                memorySizeMapping.setFieldName("APPLICATIONS.MEMORY_SIZE");
            descriptor.addMapping(memorySizeMapping);
            DirectToFieldMapping minRAMNeededMapping = new DirectToFieldMapping();
                minRAMNeededMapping.setAttributeName("minRAMNeeded");
                minRAMNeededMapping.setFieldName("APPLICATIONS.MIN_RAM");
            descriptor.addMapping(minRAMNeededMapping);
            DirectToFieldMapping newStyleMapping = new DirectToFieldMapping();
                newStyleMapping.setAttributeName("newStyle");
                newStyleMapping.setFieldName("APPLICATIONS.STYLE");
                // With a null value of false, a NULL in STYLE reads back as false, and a false
                // attribute is written as NULL. Code that queries STYLE directly must treat NULL
                // and false alike.
                newStyleMapping.setNullValue(new Boolean(false));
            descriptor.addMapping(newStyleMapping);
            DirectToFieldMapping primaryKeyMapping = new DirectToFieldMapping();
                primaryKeyMapping.setAttributeName("primaryKey");
                // OID is both the key and a plain attribute, so primaryKey carries the row's key
                // value.
                primaryKeyMapping.setFieldName("APPLICATIONS.OID");
            descriptor.addMapping(primaryKeyMapping);
            DirectToFieldMapping returnBlockNameMapping = new DirectToFieldMapping();
                returnBlockNameMapping.setAttributeName("returnBlockName");
                returnBlockNameMapping.setFieldName("APPLICATIONS.RETURN_BLOCK_NAME");
            descriptor.addMapping(returnBlockNameMapping);
            DirectToFieldMapping validFromMapping = new DirectToFieldMapping();
                validFromMapping.setAttributeName("validFrom");
                validFromMapping.setFieldName("APPLICATIONS.VALID_FROM");
            descriptor.addMapping(validFromMapping);
            DirectToFieldMapping validToMapping = new DirectToFieldMapping();
                validToMapping.setAttributeName("validTo");
                validToMapping.setFieldName("APPLICATIONS.VALID_TO");
            descriptor.addMapping(validToMapping);
        AggregateObjectMapping markMapping = new AggregateObjectMapping();
            markMapping.setAttributeName("mark");
            markMapping.setReferenceClass(VersionMark.class);
            // Null is not allowed, so a VersionMark is always built on read, even when all of its
            // columns are NULL.
            markMapping.setIsNullAllowed(false);
                // Each pair maps a column of APPLICATIONS to the field name VersionMark uses. The
                // mark's notes, area, status, ID, owner, version and name live in this row, not in
                // a table of their own.
                markMapping.addFieldNameTranslation("APPLICATIONS.NOTES","NOTES");
                markMapping.addFieldNameTranslation("APPLICATIONS.AREA_OID","AREA_OID");
                markMapping.addFieldNameTranslation("APPLICATIONS.STATUS","STATUS");
                markMapping.addFieldNameTranslation("APPLICATIONS.DESCRIPTION","DESCRIPTION");
                markMapping.addFieldNameTranslation("APPLICATIONS.CONFIGURATION_VERSION_OID","CONFIGURATION_VERSION_OID");
                markMapping.addFieldNameTranslation("APPLICATIONS.ID","ID");
                markMapping.addFieldNameTranslation("APPLICATIONS.OWNER","OWNER");
                markMapping.addFieldNameTranslation("APPLICATIONS.VERSION","VERSION");
                markMapping.addFieldNameTranslation("APPLICATIONS.NAME","NAME");
        descriptor.addMapping(markMapping);
            OneToOneMapping appImageMapping = new OneToOneMapping();
                appImageMapping.setAttributeName("appImage");
                appImageMapping.setReferenceClass(ApplicationImage.class);
                // Basic indirection means the image is not read until the attribute's value holder
                // is first accessed.
                appImageMapping.useBasicIndirection();
                appImageMapping.addForeignKeyFieldName("APPLICATIONS.APPLICATION_IMAGE_OID","APPLICATION_IMAGES.OID");
            descriptor.addMapping(appImageMapping);
            OneToOneMapping extensionProfileMapping = new OneToOneMapping();
                extensionProfileMapping.setAttributeName("extensionProfile");
                extensionProfileMapping.setReferenceClass(ExtensionProfile.class);
                extensionProfileMapping.useBasicIndirection();
                // Private ownership ties the extension profile's life to this Application:
                // deleting the Application, or replacing the reference, deletes the old profile
                // row.
                extensionProfileMapping.privateOwnedRelationship();
                extensionProfileMapping.addForeignKeyFieldName("APPLICATIONS.EXTENSION_PROFILE_OID","EXTENSION_PROFILES.OID");
            descriptor.addMapping(extensionProfileMapping);
            OneToOneMapping platformDataMapping = new OneToOneMapping();
                platformDataMapping.setAttributeName("platformData");
                platformDataMapping.setReferenceClass(SimpleDataStore.class);
                platformDataMapping.useBasicIndirection();
                // The platform data store is private-owned too and is deleted along with the
                // Application.
                platformDataMapping.privateOwnedRelationship();
                platformDataMapping.addForeignKeyFieldName("APPLICATIONS.PLATFORM_DATA_STORE_OID","SIMPLE_DATA_STORES.OID");
            descriptor.addMapping(platformDataMapping);
            OneToManyMapping newBuildingDataRequiredMapping = new OneToManyMapping();
                newBuildingDataRequiredMapping.setAttributeName("newBuildingDataRequired");
                newBuildingDataRequiredMapping.setReferenceClass(DataElementName.class);
                newBuildingDataRequiredMapping.useBasicIndirection();
                // The foreign key sits on the target rows (DATA_ELEMENT_NAMES.APPLICATION_OID).
                // Names dropped from the collection are deleted, not just unlinked.
                newBuildingDataRequiredMapping.privateOwnedRelationship();
                newBuildingDataRequiredMapping.addTargetForeignKeyFieldName("DATA_ELEMENT_NAMES.APPLICATION_OID","APPLICATIONS.OID");
            descriptor.addMapping(newBuildingDataRequiredMapping);
            // Links live only in APPLICATION_PLATFORM_TYPES. Removing a platform type from the
            // collection deletes the join row, not the PlatformType, since this mapping is not
            // private-owned.
            ManyToManyMapping newPlatformsCompatibleWithMapping = new ManyToManyMapping();
                newPlatformsCompatibleWithMapping.setAttributeName("newPlatformsCompatibleWith");
                newPlatformsCompatibleWithMapping.setReferenceClass(PlatformType.class);
                newPlatformsCompatibleWithMapping.useBasicIndirection();
                newPlatformsCompatibleWithMapping.setRelationTableName("APPLICATION_PLATFORM_TYPES");
                newPlatformsCompatibleWithMapping.addSourceRelationKeyFieldName("APPLICATION_PLATFORM_TYPES.APPLICATION_OID","APPLICATIONS.OID");
                newPlatformsCompatibleWithMapping.addTargetRelationKeyFieldName("APPLICATION_PLATFORM_TYPES.PLATFORM_TYPE_OID", "PLATFORM_TYPES.OID");
            descriptor.addMapping(newPlatformsCompatibleWithMapping);
            // Same join-table pattern as above. Sourced functions are shared between applications
            // and survive removal from the collection.
            ManyToManyMapping sourcedFunctionsMapping = new ManyToManyMapping();
                sourcedFunctionsMapping.setAttributeName("sourcedFunctions");
                sourcedFunctionsMapping.setReferenceClass(SourcedFunction.class);
                sourcedFunctionsMapping.useBasicIndirection();
                sourcedFunctionsMapping.setRelationTableName("APPS_TO_SOURCED_FUNCTIONS");
                sourcedFunctionsMapping.addSourceRelationKeyFieldName("APPS_TO_SOURCED_FUNCTIONS.APP_OID","APPLICATIONS.OID");
                sourcedFunctionsMapping.addTargetRelationKeyFieldName("APPS_TO_SOURCED_FUNCTIONS.SOURCED_FUNCTION_OID", "SOURCED_FUNCTIONS.OID");
            descriptor.addMapping(sourcedFunctionsMapping);
            OneToManyMapping espBusinessFunctionsMapping = new OneToManyMapping();
                espBusinessFunctionsMapping.setAttributeName("businessFunctions");
                espBusinessFunctionsMapping.setReferenceClass(ESPBusinessFunction.class);
                espBusinessFunctionsMapping.useBasicIndirection();
                // Business functions are owned by the Application and deleted with it, keyed by
                // ESP_BUSINESS_FUNCTIONS.APPLICATION_OID.
                espBusinessFunctionsMapping.privateOwnedRelationship();
                espBusinessFunctionsMapping.addTargetForeignKeyFieldName("ESP_BUSINESS_FUNCTIONS.APPLICATION_OID","APPLICATIONS.OID");
            descriptor.addMapping(espBusinessFunctionsMapping);
        return descriptor;
    }

    /**
     * Descriptor for ApplicationImage, which uses the same caching, sequencing and version-lock
     * setup as Application.
     */
    public ClassDescriptor buildApplicationImageDescriptor() {
        ClassDescriptor descriptor = new ClassDescriptor();

        descriptor.setJavaClass(ApplicationImage.class);
        descriptor.addTableName("APPLICATION_IMAGES");
        descriptor.addPrimaryKeyFieldName("APPLICATION_IMAGES.OID");
        descriptor.useWeakIdentityMap();
        descriptor.setIdentityMapSize(100);
        descriptor.useRemoteWeakIdentityMap();
        descriptor.setRemoteIdentityMapSize(100);
        descriptor.setSequenceNumberFieldName("APPLICATION_IMAGES.OID");
        descriptor.setSequenceNumberName("APPLICATION_IMAGES_");
        VersionLockingPolicy lockingPolicy = new VersionLockingPolicy();
        lockingPolicy.setWriteLockFieldName("APPLICATION_IMAGES.VERSION_LOCK");

        descriptor.setOptimisticLockingPolicy(lockingPolicy);

        descriptor.setAlias("ApplicationImage");
        descriptor.getQueryManager().checkCacheForDoesExist();

            DirectToFieldMapping aidMapping = new DirectToFieldMapping();
                aidMapping.setAttributeName("aid");
                aidMapping.setFieldName("APPLICATION_IMAGES.AID");
            descriptor.addMapping(aidMapping);
            DirectToFieldMapping appletTypeMapping = new DirectToFieldMapping();
                appletTypeMapping.setAttributeName("appletType");
                appletTypeMapping.setFieldName("APPLICATION_IMAGES.APPLET_TYPE");
            descriptor.addMapping(appletTypeMapping);
            DirectToFieldMapping preloadedMapping = new DirectToFieldMapping();
                preloadedMapping.setAttributeName("preloaded");
                preloadedMapping.setFieldName("APPLICATION_IMAGES.PRELOADED");
            descriptor.addMapping(preloadedMapping);
            DirectToFieldMapping primaryKeyMapping = new DirectToFieldMapping();
                primaryKeyMapping.setAttributeName("primaryKey");
                primaryKeyMapping.setFieldName("APPLICATION_IMAGES.OID");
            descriptor.addMapping(primaryKeyMapping);
            DirectToFieldMapping removeableMapping = new DirectToFieldMapping();
                removeableMapping.setAttributeName("removeable");
                removeableMapping.setFieldName("APPLICATION_IMAGES.REMOVABLE");
            descriptor.addMapping(removeableMapping);
            DirectToFieldMapping m_bytesMapping = new DirectToFieldMapping();
                // The converter stores m_bytes in BYTES through Java serialization. Changing the
                // attribute's class can make existing rows unreadable.
                m_bytesMapping.setConverter(new MyBlobConverter());
                m_bytesMapping.setAttributeName("m_bytes");
                m_bytesMapping.setFieldName("APPLICATION_IMAGES.BYTES");
            descriptor.addMapping(m_bytesMapping);
            OneToOneMapping appletApplicationMapping = new OneToOneMapping();
                appletApplicationMapping.setAttributeName("appletApplication");
                appletApplicationMapping.setReferenceClass(Application.class);
                appletApplicationMapping.useBasicIndirection();
                // This key is held on the image row and is independent of
                // APPLICATIONS.APPLICATION_IMAGE_OID. Each side is written from its own attribute,
                // so setting one reference does not set the other.
                appletApplicationMapping.addForeignKeyFieldName("APPLICATION_IMAGES.CODE_APPLICATION_OID","APPLICATIONS.OID");
            descriptor.addMapping(appletApplicationMapping);
            OneToManyMapping m_imageDataElementsMapping = new OneToManyMapping();
                m_imageDataElementsMapping.setAttributeName("m_imageDataElements");
                m_imageDataElementsMapping.setReferenceClass(ImageDataElements.class);
                // No indirection: the data elements load with every image, sorted ascending by
                // m_orderingindex. Being private-owned, they are deleted with the image or when
                // removed from the collection.
                m_imageDataElementsMapping.dontUseIndirection();
                m_imageDataElementsMapping.privateOwnedRelationship();
                m_imageDataElementsMapping.addAscendingOrdering("m_orderingindex");
                m_imageDataElementsMapping.addTargetForeignKeyFieldName("IMAGE_DATA_ELEMENTS.APPLICATION_IMAGE_OID","APPLICATION_IMAGES.OID");
            descriptor.addMapping(m_imageDataElementsMapping);
        return descriptor;
    }

    /**
     * Descriptor for Area. There is no locking policy, so concurrent updates are not detected.
     */
    public ClassDescriptor buildAreaDescriptor() {
        ClassDescriptor descriptor = new ClassDescriptor();

        descriptor.setJavaClass(Area.class);
        descriptor.addTableName("AREAS");
        descriptor.addPrimaryKeyFieldName("AREAS.OID");
        descriptor.useWeakIdentityMap();
        descriptor.setIdentityMapSize(100);
        descriptor.useRemoteWeakIdentityMap();
        descriptor.setRemoteIdentityMapSize(100);
        descriptor.setSequenceNumberFieldName("AREAS.OID");
        descriptor.setSequenceNumberName("AREAS_");
        descriptor.setAlias("Area");
        descriptor.getQueryManager().checkCacheForDoesExist();

        // The three named queries are registered under the names callers use to run them.
        descriptor.getQueryManager().addQuery("Area_LocateByScopeAndName", com.evvalio.standardinfrastructure.multiissuer.Area.createLocateByScopeAndNameQuery());
        descriptor.getQueryManager().addQuery("Area_LocateByScope", com.evvalio.standardinfrastructure.multiissuer.Area.createLocateByScopeQuery());
        descriptor.getQueryManager().addQuery("Area_LocateByOID", com.evvalio.standardinfrastructure.multiissuer.Area.createLocateByOIDQuery());

            DirectToFieldMapping nameMapping = new DirectToFieldMapping();
                nameMapping.setAttributeName("name");
                nameMapping.setFieldName("AREAS.NAME");
            descriptor.addMapping(nameMapping);
            DirectToFieldMapping primaryKeyMapping = new DirectToFieldMapping();
                primaryKeyMapping.setAttributeName("primaryKey");
                primaryKeyMapping.setFieldName("AREAS.OID");
            descriptor.addMapping(primaryKeyMapping);
            OneToOneMapping scopeMapping = new OneToOneMapping();
                scopeMapping.setAttributeName("scope");
                scopeMapping.setReferenceClass(Scope.class);
                // The scope is read eagerly with each Area.
                scopeMapping.dontUseIndirection();
                scopeMapping.addForeignKeyFieldName("AREAS.SCOPE_OID","SCOPES.OID");
            descriptor.addMapping(scopeMapping);
        return descriptor;
    }

    /**
     * Descriptor for AreaRights, which pairs one Area with one Role and holds the right flags. It
     * has no locking policy.
     */
    public ClassDescriptor buildAreaRightsDescriptor() {
        ClassDescriptor descriptor = new ClassDescriptor();

        descriptor.setJavaClass(AreaRights.class);
        descriptor.addTableName("AREA_RIGHTS");
        descriptor.addPrimaryKeyFieldName("AREA_RIGHTS.OID");
        descriptor.useWeakIdentityMap();
        descriptor.setIdentityMapSize(100);
        descriptor.useRemoteWeakIdentityMap();
        descriptor.setRemoteIdentityMapSize(100);
        descriptor.setSequenceNumberFieldName("AREA_RIGHTS.OID");
        descriptor.setSequenceNumberName("AREA_RIGHTS_");
        descriptor.setAlias("AreaRights");
        descriptor.getQueryManager().checkCacheForDoesExist();

            DirectToFieldMapping canReleaseConfigMapping = new DirectToFieldMapping();
                canReleaseConfigMapping.setAttributeName("canReleaseConfig");
                canReleaseConfigMapping.setFieldName("AREA_RIGHTS.CAN_RELEASE_CONFIG");
            descriptor.addMapping(canReleaseConfigMapping);
            DirectToFieldMapping primaryKeyMapping = new DirectToFieldMapping();
                primaryKeyMapping.setAttributeName("primaryKey");
                primaryKeyMapping.setFieldName("AREA_RIGHTS.OID");
            descriptor.addMapping(primaryKeyMapping);
            DirectToFieldMapping toBusinessConfigMapping = new DirectToFieldMapping();
                toBusinessConfigMapping.setAttributeName("toBusinessConfig");
                toBusinessConfigMapping.setFieldName("AREA_RIGHTS.TO_BUSINESS_CONFIG");
            descriptor.addMapping(toBusinessConfigMapping);
            DirectToFieldMapping toOperationalDataMapping = new DirectToFieldMapping();
                toOperationalDataMapping.setAttributeName("toOperationalData");
                toOperationalDataMapping.setFieldName("AREA_RIGHTS.TO_OPERATIONAL_DATA");
            descriptor.addMapping(toOperationalDataMapping);
            DirectToFieldMapping toTechnicalConfigMapping = new DirectToFieldMapping();
                toTechnicalConfigMapping.setAttributeName("toTechnicalConfig");
                toTechnicalConfigMapping.setFieldName("AREA_RIGHTS.TO_TECHNICAL_CONFIG");
            descriptor.addMapping(toTechnicalConfigMapping);
            OneToOneMapping areaMapping = new OneToOneMapping();
                areaMapping.setAttributeName("area");
                areaMapping.setReferenceClass(Area.class);
                // Area and Role are read eagerly with each AreaRights row.
                areaMapping.dontUseIndirection();
                areaMapping.addForeignKeyFieldName("AREA_RIGHTS.AREA_OID","AREAS.OID");
            descriptor.addMapping(areaMapping);
            OneToOneMapping roleMapping = new OneToOneMapping();
                roleMapping.setAttributeName("role");
                roleMapping.setReferenceClass(Role.class);
                roleMapping.dontUseIndirection();
                roleMapping.addForeignKeyFieldName("AREA_RIGHTS.ROLE_OID","ROLES.OID");
            descriptor.addMapping(roleMapping);
        return descriptor;
    }

  public ClassDescriptor buildBOMDataStoreDescriptor()
   { 
   	ClassDescriptor descriptor = new ClassDescriptor();
   	descriptor.setJavaClass(BOMDataStore.class);
   	descriptor.addTableName("BOM_DATA_STORES");
   	descriptor.addPrimaryKeyFieldName("BOM_DATA_STORES.OID");
   	// A weak identity map lets cached stores be collected once nothing references them. The size
   	// of 100 is the initial capacity, not a limit.
   	descriptor.useWeakIdentityMap();
   	descriptor.setIdentityMapSize(100);
   	descriptor.useRemoteWeakIdentityMap();
   	descriptor.setRemoteIdentityMapSize(100);
   	// New rows take their OID from the sequence named below when they are inserted.
   	descriptor.setSequenceNumberFieldName("BOM_DATA_STORES.OID");
   	descriptor.setSequenceNumberName("BOM_DATA_STORES_");
   	// Each update increments VERSION_LOCK, and an update made against an older version fails
   	// instead of overwriting it.
   	VersionLockingPolicy locking = new VersionLockingPolicy();
   	locking.setWriteLockFieldName("BOM_DATA_STORES.VERSION_LOCK");
   		descriptor.setOptimisticLockingPolicy(locking);
   descriptor.setAlias("BOMDataStore");
   // The does-exist check is answered from the cache alone, so a store that is not cached is
   // treated as new on registration and written as an insert.
   descriptor.getQueryManager().checkCacheForDoesExist();
   
   	// primaryKey Mapping
   DirectToFieldMapping oidMapping = new DirectToFieldMapping();
   oidMapping.setAttributeName("primaryKey"); 
   oidMapping.setFieldName("BOM_DATA_STORES.OID");
   descriptor.addMapping(oidMapping);
   
   	// elements Mapping
   OneToManyMapping onetomanyMapping = new OneToManyMapping();
   onetomanyMapping.setAttributeName("elements");
   onetomanyMapping.setReferenceClass(BOMDataStoreElement.class);
   onetomanyMapping.useBasicIndirection();
   // Private ownership deletes elements along with their store, and deletes any element removed
   // from the map.
   onetomanyMapping.privateOwnedRelationship();
   	// Elements are keyed by getName(), so names must be unique within one store. Two elements with
   	// the same name occupy one map entry.
   	onetomanyMapping.useMapClass(java.util.HashMap.class, "getName");
  	// The foreign key is in the element table. Each element row carries the OID of its owning
  	// store.
  	onetomanyMapping.addTargetForeignKeyFieldName("BOM_DATA_STORE_ELEMENTS.BOM_DATA_STORE_OID", "BOM_DATA_STORES.OID");
   descriptor.addMapping(onetomanyMapping);
   return descriptor;
   	}
  public ClassDescriptor buildBOMDataStoreElementDescriptor()
   { 
   	// Elements have no locking policy of their own, so concurrent changes to one element are not
   	// detected through a version column.
   	ClassDescriptor descriptor = new ClassDescriptor();
   	descriptor.setJavaClass(BOMDataStoreElement.class);
   	descriptor.addTableName("BOM_DATA_STORE_ELEMENTS");
   	descriptor.addPrimaryKeyFieldName("BOM_DATA_STORE_ELEMENTS.OID");
   	descriptor.useWeakIdentityMap();
   	descriptor.setIdentityMapSize(100);
   	descriptor.useRemoteWeakIdentityMap();
   	descriptor.setRemoteIdentityMapSize(100);
   	descriptor.setSequenceNumberFieldName("BOM_DATA_STORE_ELEMENTS.OID");
   	descriptor.setSequenceNumberName("BOM_DATA_STORE_ELEMENTS_");
   descriptor.setAlias("BOMDataStoreElement");
   descriptor.getQueryManager().checkCacheForDoesExist();
   
   	// dateValue Mapping
   DirectToFieldMapping directtofieldMapping = new DirectToFieldMapping();
   directtofieldMapping.setAttributeName("dateValue"); 
   directtofieldMapping.setFieldName("BOM_DATA_STORE_ELEMENTS.DATE_VALUE");
   descriptor.addMapping(directtofieldMapping);
   
   	// encoding Mapping
   DirectToFieldMapping directtofieldMapping0 = new DirectToFieldMapping();
   directtofieldMapping0.setAttributeName("encoding"); 
   directtofieldMapping0.setFieldName("BOM_DATA_STORE_ELEMENTS.ENCODING");
   descriptor.addMapping(directtofieldMapping0);
   
   	// integerValue Mapping
   DirectToFieldMapping directtofieldMapping1 = new DirectToFieldMapping();
   directtofieldMapping1.setAttributeName("integerValue"); 
   directtofieldMapping1.setFieldName("BOM_DATA_STORE_ELEMENTS.INTEGER_VALUE");
   descriptor.addMapping(directtofieldMapping1);
   
   	// name Mapping
   DirectToFieldMapping directtofieldMapping2 = new DirectToFieldMapping();
   directtofieldMapping2.setAttributeName("name"); 
   directtofieldMapping2.setFieldName("BOM_DATA_STORE_ELEMENTS.NAME");
   descriptor.addMapping(directtofieldMapping2);
   
   	// primaryKey Mapping
   DirectToFieldMapping oidMapping = new DirectToFieldMapping();
   oidMapping.setAttributeName("primaryKey"); 
   oidMapping.setFieldName("BOM_DATA_STORE_ELEMENTS.OID");
   descriptor.addMapping(oidMapping);
   
   	// refreshable Mapping
   DirectToFieldMapping directtofieldMapping3 = new DirectToFieldMapping();
   directtofieldMapping3.setAttributeName("refreshable"); 
   directtofieldMapping3.setFieldName("BOM_DATA_STORE_ELEMENTS.REFRESHABLE");
   descriptor.addMapping(directtofieldMapping3);
   
   	// stringValue Mapping
   DirectToFieldMapping directtofieldMapping4 = new DirectToFieldMapping();
   directtofieldMapping4.setAttributeName("stringValue"); 
   directtofieldMapping4.setFieldName("BOM_DATA_STORE_ELEMENTS.STRING_VALUE");
   descriptor.addMapping(directtofieldMapping4);
   
   	// otherValue Mapping
   DirectToFieldMapping directtofieldMapping5 = new DirectToFieldMapping();
   // OTHER_VALUE holds the Java-serialized form of otherValue, so its class must be serializable,
   // and changing that class can stop stored rows from being read back.
   directtofieldMapping5.setConverter(new MyBlobConverter());
   directtofieldMapping5.setAttributeName("otherValue"); 
   directtofieldMapping5.setFieldName("BOM_DATA_STORE_ELEMENTS.OTHER_VALUE");
   descriptor.addMapping(directtofieldMapping5);
   
   	// keyValue Mapping
   VariableOneToOneMapping variableonetooneMapping = new VariableOneToOneMapping();
   variableonetooneMapping.setAttributeName("keyValue");
   variableonetooneMapping.setReferenceClass(SCIKey.class);
   variableonetooneMapping.useBasicIndirection();
  	// Each class named by an indicator must map a query key called primaryKey, as the descriptors
  	// here do for OID.
  	variableonetooneMapping.addForeignQueryKeyName("BOM_DATA_STORE_ELEMENTS.KEY_ELEMENT_OID", "primaryKey");
  	// KEY_TYPE holds the indicator string below, and KEY_ELEMENT_OID is read against the table of
  	// whichever class that string selects. Renaming an indicator leaves existing rows unreadable.
  	variableonetooneMapping.setTypeFieldName("BOM_DATA_STORE_ELEMENTS.KEY_TYPE");
  	variableonetooneMapping.addClassIndicator(EncryptedKey.class, "ENCRYPTED_KEY");
  	variableonetooneMapping.addClassIndicator(MIEncryptedKey.class, "MI_KEY");
   descriptor.addMapping(variableonetooneMapping);
   
   	// referenceableValue Mapping
   VariableOneToOneMapping variableonetooneMapping0 = new VariableOneToOneMapping();
   variableonetooneMapping0.setAttributeName("referenceableValue");
   variableonetooneMapping0.setReferenceClass(DataStoreElementReferenceable.class);
   variableonetooneMapping0.useBasicIndirection();
  	variableonetooneMapping0.addForeignQueryKeyName("BOM_DATA_STORE_ELEMENTS.REFERENCED_ELEMENT_OID", "primaryKey");
  	variableonetooneMapping0.setTypeFieldName("BOM_DATA_STORE_ELEMENTS.REFERENCED_ELEMENT_TYPE");
  	variableonetooneMapping0.addClassIndicator(com.evvalio.pma.security.ClassifiedSecurityDataSetGroup.class, "ClassifiedSecurityDataSetGroup");
  	variableonetooneMapping0.addClassIndicator(com.evvalio.pma.security.SecurityDataSetGroup.class, "SecurityDataSetGroup");
  	variableonetooneMapping0.addClassIndicator(SimpleDataStore.class, "SimpleDataStore");
  	variableonetooneMapping0.addClassIndicator(PersonalisationDataStore.class, "PersonalisationDataStore");
  	variableonetooneMapping0.addClassIndicator(PlatformSpecificDataStore.class, "PlatformSpecificDataStore");
  	// These indicators spell EncryptedKey and MIEncryptedKey differently from those used in
  	// KEY_TYPE, so values from the two type columns are not interchangeable.
  	variableonetooneMapping0.addClassIndicator(EncryptedKey.class, "EncryptedKey");
  	variableonetooneMapping0.addClassIndicator(BusinessDataStore.class, "BusinessDataStore");
  	variableonetooneMapping0.addClassIndicator(ScriptBusinessDataStores.class, "ScriptBusinessDataStores");
  	variableonetooneMapping0.addClassIndicator(FulfilmentDataStore.class, "FulfilmentDataStore");
  	variableonetooneMapping0.addClassIndicator(MIEncryptedKey.class, "MIEncryptedKey");
   descriptor.addMapping(variableonetooneMapping0);
   
   	// secureTransportString Mapping
   OneToOneMapping onetooneMapping = new OneToOneMapping();
   onetooneMapping.setAttributeName("secureTransportString");
   onetooneMapping.setReferenceClass(SecureTransportString.class);
   onetooneMapping.useBasicIndirection();
  	onetooneMapping.addForeignKeyFieldName("BOM_DATA_STORE_ELEMENTS.SECURE_TRANSPORT_STRING_OID", "SECURE_TRANSPORT_STRINGS.OID");
   descriptor.addMapping(onetooneMapping);
   
   	// tl_EncodingDataStore Mapping
   OneToOneMapping onetooneMapping0 = new OneToOneMapping();
   onetooneMapping0.setAttributeName("tl_EncodingDataStore");
   onetooneMapping0.setReferenceClass(BOMDataStore.class);
   onetooneMapping0.useBasicIndirection();
  	// This uses the same BOM_DATA_STORE_OID column as the parent's elements mapping, so the back
  	// reference and the parent's map must agree on which store an element belongs to.
  	onetooneMapping0.addForeignKeyFieldName("BOM_DATA_STORE_ELEMENTS.BOM_DATA_STORE_OID", "BOM_DATA_STORES.OID");
   descriptor.addMapping(onetooneMapping0);
   return descriptor;
   	}
  public ClassDescriptor buildBaseRequestWorkflowDescriptor()
   { 
   	ClassDescriptor descriptor = new ClassDescriptor();
   	descriptor.setJavaClass(BaseRequestWorkflow.class);
   	descriptor.addTableName("REQUESTS");
   	// No primary key, sequence or locking is set here. These are inherited from the Request
   	// descriptor, and its rows share the REQUESTS table.
   	descriptor.getInheritancePolicy().setParentClass(Request.class);
   	descriptor.getInterfacePolicy().addParentInterface(ReportableRequest.class);
   	descriptor.getInterfacePolicy().addParentInterface(Workflow.class);
   descriptor.setAlias("BaseRequestWorkflow");
   descriptor.getQueryManager().checkCacheForDoesExist();
   
   	// _owner Mapping
   DirectToFieldMapping directtofieldMapping = new DirectToFieldMapping();
   directtofieldMapping.setAttributeName("_owner"); 
   // The _owner attribute is stored in the CALLBACK_ID column.
   directtofieldMapping.setFieldName("REQUESTS.CALLBACK_ID");
   descriptor.addMapping(directtofieldMapping);
   
   	// workflowContext Mapping
   OneToOneMapping onetooneMapping = new OneToOneMapping();
   onetooneMapping.setAttributeName("workflowContext");
   onetooneMapping.setReferenceClass(WorkflowContext.class);
   // Without indirection, workflowContext is read together with the request and holds a
   // WorkflowContext directly. The mappings that use basic indirection need ValueHolderInterface
   // attributes instead.
   onetooneMapping.dontUseIndirection();
  	onetooneMapping.addForeignKeyFieldName("REQUESTS.WORKFLOW_CONTEXT_OID", "WORKFLOW_CONTEXTS.OID");
   descriptor.addMapping(onetooneMapping);
   return descriptor;
   	}
  public ClassDescriptor buildBlobSecurityDataDescriptor()
   { 
   	ClassDescriptor descriptor = new ClassDescriptor();
   	descriptor.setJavaClass(BlobSecurityData.class);
   	descriptor.addTableName("BLOB_SECURITY_DATA");
   	descriptor.addPrimaryKeyFieldName("BLOB_SECURITY_DATA.OID");
   	// Registering SecurityData as a parent interface lets queries on that interface also return
   	// BlobSecurityData rows.
   	descriptor.getInterfacePolicy().addParentInterface(SecurityData.class);
   	descriptor.useWeakIdentityMap();
   	descriptor.setIdentityMapSize(100);
   	descriptor.useRemoteWeakIdentityMap();
   	descriptor.setRemoteIdentityMapSize(100);
   	descriptor.setSequenceNumberFieldName("BLOB_SECURITY_DATA.OID");
   	descriptor.setSequenceNumberName("BLOB_SECURITY_DATA_");
   descriptor.setAlias("BlobSecurityData");
   descriptor.getQueryManager().checkCacheForDoesExist();
   
   	// name Mapping
   DirectToFieldMapping directtofieldMapping = new DirectToFieldMapping();
   directtofieldMapping.setAttributeName("name"); 
   directtofieldMapping.setFieldName("BLOB_SECURITY_DATA.NAME");
   descriptor.addMapping(directtofieldMapping);
   
   	// primaryKey Mapping
   DirectToFieldMapping directtofieldMapping0 = new DirectToFieldMapping();
   directtofieldMapping0.setAttributeName("primaryKey"); 
   directtofieldMapping0.setFieldName("BLOB_SECURITY_DATA.OID");
   descriptor.addMapping(directtofieldMapping0);
   
   	// sourceFile Mapping
   DirectToFieldMapping directtofieldMapping1 = new DirectToFieldMapping();
   directtofieldMapping1.setAttributeName("sourceFile"); 
   directtofieldMapping1.setFieldName("BLOB_SECURITY_DATA.SOURCE_FILE");
   descriptor.addMapping(directtofieldMapping1);
   
   	// value Mapping
   DirectToFieldMapping directtofieldMapping2 = new DirectToFieldMapping();
   directtofieldMapping2.setAttributeName("value"); 
   directtofieldMapping2.setFieldName("BLOB_SECURITY_DATA.VALUE");
   descriptor.addMapping(directtofieldMapping2);
   return descriptor;
   	}
  public ClassDescriptor buildBureauWithManagementPreferenceDescriptor()
   { 
   	ClassDescriptor descriptor = new ClassDescriptor();
   	descriptor.setJavaClass(BureauWithManagementPreference.class);
   	descriptor.addTableName("BUREAUS");
   	descriptor.addPrimaryKeyFieldName("BUREAUS.OID");
   	descriptor.getInterfacePolicy().addParentInterface(CreationDestination.class);
   	descriptor.useWeakIdentityMap();
   	descriptor.setIdentityMapSize(100);
   	descriptor.useRemoteWeakIdentityMap();
   	descriptor.setRemoteIdentityMapSize(100);
   	descriptor.setSequenceNumberFieldName("BUREAUS.OID");
   	descriptor.setSequenceNumberName("BUREAUS_");
   	VersionLockingPolicy locking = new VersionLockingPolicy();
   	locking.setWriteLockFieldName("BUREAUS.VERSION_LOCK");
   		descriptor.setOptimisticLockingPolicy(locking);
   descriptor.setAlias("BureauWithManagementPreference");
   descriptor.getQueryManager().checkCacheForDoesExist();
   // Callers find this query by its string name, so renaming it means updating every lookup.
   descriptor.getQueryManager().addQuery("BureauWithManagementPreference_LocateByIDAndScope", com.evvalio.sdsextension.creationdestination.BureauWithManagementPreference.createLocateByIDAndScopeQuery());
   
   	// destinationId Mapping
   DirectToFieldMapping directtofieldMapping = new DirectToFieldMapping();
   directtofieldMapping.setAttributeName("destinationId"); 
   directtofieldMapping.setFieldName("BUREAUS.DESTINATION_ID");
   descriptor.addMapping(directtofieldMapping);
   
   	// notes Mapping
   DirectToFieldMapping directtofieldMapping0 = new DirectToFieldMapping();
   directtofieldMapping0.setAttributeName("notes"); 
   directtofieldMapping0.setFieldName("BUREAUS.NOTES");
   descriptor.addMapping(directtofieldMapping0);
   
   	// primaryKey Mapping
   DirectToFieldMapping directtofieldMapping1 = new DirectToFieldMapping();
   directtofieldMapping1.setAttributeName("primaryKey"); 
   directtofieldMapping1.setFieldName("BUREAUS.OID");
   descriptor.addMapping(directtofieldMapping1);
   
   	// scope Mapping
   DirectToFieldMapping directtofieldMapping2 = new DirectToFieldMapping();
   directtofieldMapping2.setAttributeName("scope"); 
   directtofieldMapping2.setFieldName("BUREAUS.SCOPE");
   descriptor.addMapping(directtofieldMapping2);
   
   	// componentSpecs Mapping
   OneToManyMapping onetomanyMapping = new OneToManyMapping();
   onetomanyMapping.setAttributeName("componentSpecs");
   onetomanyMapping.setReferenceClass(DestinationComponentSpecification.class);
   onetomanyMapping.useBasicIndirection();
   	// Component specs are keyed by getDestinationStockReference, so that reference must be unique
   	// within a bureau.
   	onetomanyMapping.useMapClass(java.util.HashMap.class, "getDestinationStockReference");
  	onetomanyMapping.addTargetForeignKeyFieldName("DESTINATION_COMPONENT_SPECS.BUREAU_OID", "BUREAUS.OID");
   onetomanyMapping.privateOwnedRelationship();
   descriptor.addMapping(onetomanyMapping);
   
   	// preferredDestinationStockReference Mapping
   OneToManyMapping onetomanyMapping0 = new OneToManyMapping();
   onetomanyMapping0.setAttributeName("preferredDestinationStockReference");
   onetomanyMapping0.setReferenceClass(TL_ManagementPreferenceGrouper.class);
   onetomanyMapping0.useBasicIndirection();
   	// Despite the attribute name, these groupers are keyed by getProductId, so one entry is kept
   	// per product for each bureau.
   	onetomanyMapping0.useMapClass(java.util.HashMap.class, "getProductId");
  	// STOCK_PREFERENCES rows point back to their bureau through BUREAU_OID.
  	onetomanyMapping0.addTargetForeignKeyFieldName("STOCK_PREFERENCES.BUREAU_OID", "BUREAUS.OID");
   onetomanyMapping0.privateOwnedRelationship();
   descriptor.addMapping(onetomanyMapping0);
   return descriptor;
   	}
  public ClassDescriptor buildBusinessDataStoreDescriptor()
   { 
   	ClassDescriptor descriptor = new ClassDescriptor();
   	descriptor.setJavaClass(BusinessDataStore.class);
   	descriptor.addTableName("BUSINESS_DATA_STORES");
   	descriptor.addPrimaryKeyFieldName("BUSINESS_DATA_STORES.OID");
   	// Registering this interface lets a BusinessDataStore be the referenceableValue target of a
   	// BOM data store element.
   	descriptor.getInterfacePolicy().addParentInterface(DataStoreElementReferenceable.class);
   	descriptor.useWeakIdentityMap();
   	descriptor.setIdentityMapSize(100);
   	descriptor.useRemoteWeakIdentityMap();
   	descriptor.setRemoteIdentityMapSize(100);
   	descriptor.setSequenceNumberFieldName("BUSINESS_DATA_STORES.OID");
   	descriptor.setSequenceNumberName("BUSINESS_DATA_STORES_");
   	VersionLockingPolicy locking = new VersionLockingPolicy();
   	locking.setWriteLockFieldName("BUSINESS_DATA_STORES.VERSION_LOCK");
   		descriptor.setOptimisticLockingPolicy(locking);
   descriptor.setAlias("BusinessDataStore");
   descriptor.getQueryManager().checkCacheForDoesExist();
   
   	// primaryKey Mapping
   DirectToFieldMapping directtofieldMapping = new DirectToFieldMapping();
   directtofieldMapping.setAttributeName("primaryKey"); 
   directtofieldMapping.setFieldName("BUSINESS_DATA_STORES.OID");
   descriptor.addMapping(directtofieldMapping);
   
   	// elements Mapping
   OneToManyMapping onetomanyMapping = new OneToManyMapping();
   onetomanyMapping.setAttributeName("elements");
   onetomanyMapping.setReferenceClass(BusinessDataStoreElement.class);
   onetomanyMapping.useBasicIndirection();
   onetomanyMapping.privateOwnedRelationship();
   	// Business store elements are also keyed by getName(), so names must be unique within one
   	// store.
   	onetomanyMapping.useMapClass(java.util.HashMap.class, "getName");
  	onetomanyMapping.addTargetForeignKeyFieldName("BUSINESS_DATA_STORE_ELEMENTS.BUSINESS_DATA_STORE_OID", "BUSINESS_DATA_STORES.OID");
   descriptor.addMapping(onetomanyMapping);
   return descriptor;
   	}

    public ClassDescriptor buildBusinessDataStoreElementDescriptor() {
        ClassDescriptor descriptor = new ClassDescriptor();

        descriptor.setJavaClass(BusinessDataStoreElement.class);
        descriptor.addTableName("BUSINESS_DATA_STORE_ELEMENTS");
        descriptor.addPrimaryKeyFieldName("BUSINESS_DATA_STORE_ELEMENTS.OID");
        // Cached objects are held only weakly, so entries disappear once nothing else references
        // them. The size of 100 is a sizing hint, not a limit on how many objects are cached.
        descriptor.useWeakIdentityMap();
        descriptor.setIdentityMapSize(100);
        descriptor.useRemoteWeakIdentityMap();
        descriptor.setRemoteIdentityMapSize(100);
        // OID is both the primary key and the sequence field, so the generated number lands in
        // OID. Because primaryKey is also mapped to OID, that attribute carries the same generated
        // value.
        descriptor.setSequenceNumberFieldName("BUSINESS_DATA_STORE_ELEMENTS.OID");
        // This name selects the counter that supplies OIDs for this table. It must match the
        // sequence the session's sequencing uses, trailing underscore included.
        descriptor.setSequenceNumberName("BUSINESS_DATA_STORE_ELEMENTS_");

        descriptor.setAlias("BusinessDataStoreElement");
        // Existence is decided from the cache alone: an object that is not in the identity map is
        // treated as new and inserted, even if its row already exists in the table.
        descriptor.getQueryManager().checkCacheForDoesExist();

        DirectToFieldMapping dateValueMapping;
        dateValueMapping = new DirectToFieldMapping();
        ((DirectToFieldMapping)dateValueMapping).setAttributeName("dateValue");
        ((DirectToFieldMapping)dateValueMapping).setFieldName("BUSINESS_DATA_STORE_ELEMENTS.DATE_VALUE");
        descriptor.addMapping(dateValueMapping);

        DirectToFieldMapping encodingMapping;
        encodingMapping = new DirectToFieldMapping();
        ((DirectToFieldMapping)encodingMapping).setAttributeName("encoding");
        ((DirectToFieldMapping)encodingMapping).setFieldName("BUSINESS_DATA_STORE_ELEMENTS.ENCODING");
        descriptor.addMapping(encodingMapping);

        DirectToFieldMapping integerValueMapping;
        integerValueMapping = new DirectToFieldMapping();
        ((DirectToFieldMapping)integerValueMapping).setAttributeName("integerValue");
        ((DirectToFieldMapping)integerValueMapping).setFieldName("BUSINESS_DATA_STORE_ELEMENTS.INTEGER_VALUE");
        descriptor.addMapping(integerValueMapping);

        DirectToFieldMapping nameMapping;
        nameMapping = new DirectToFieldMapping();
        ((DirectToFieldMapping)nameMapping).setAttributeName("name");
        ((DirectToFieldMapping)nameMapping).setFieldName("BUSINESS_DATA_STORE_ELEMENTS.NAME");
        descriptor.addMapping(nameMapping);

        DirectToFieldMapping primaryKeyMapping;
        primaryKeyMapping = new DirectToFieldMapping();
        ((DirectToFieldMapping)primaryKeyMapping).setAttributeName("primaryKey");
        ((DirectToFieldMapping)primaryKeyMapping).setFieldName("BUSINESS_DATA_STORE_ELEMENTS.OID");
        descriptor.addMapping(primaryKeyMapping);

        DirectToFieldMapping stringValueMapping;
        stringValueMapping = new DirectToFieldMapping();
        ((DirectToFieldMapping)stringValueMapping).setAttributeName("stringValue");
        ((DirectToFieldMapping)stringValueMapping).setFieldName("BUSINESS_DATA_STORE_ELEMENTS.STRING_VALUE");
        descriptor.addMapping(stringValueMapping);
        
        // The converter stores otherValue as serialised Java bytes. Any object kept here must be
        // Serializable, and its class must still deserialise when old rows are read. Because
        // MyBlobConverter is an inner class, this construction binds the converter to this project
        // instance.
        DirectToFieldMapping otherValueMapping;
        otherValueMapping = new DirectToFieldMapping();
        ((DirectToFieldMapping)otherValueMapping).setConverter(new MyBlobConverter());
        ((DirectToFieldMapping)otherValueMapping).setAttributeName("otherValue");
        ((DirectToFieldMapping)otherValueMapping).setFieldName("BUSINESS_DATA_STORE_ELEMENTS.OTHER_VALUE");
        descriptor.addMapping(otherValueMapping);
        
        // The class loaded for keyValue is chosen per row from KEY_TYPE, where "ENCRYPTED_KEY"
        // means EncryptedKey and "MI_KEY" means MIEncryptedKey. The join goes through a query key
        // named "primaryKey", so each of these classes needs that query key on its own descriptor.
        // Indicator strings are stored exactly as written; changing one, spelling included, leaves
        // existing rows with a type value no class matches.
        VariableOneToOneMapping keyValueMapping;
        keyValueMapping = new VariableOneToOneMapping();
        ((VariableOneToOneMapping)keyValueMapping).setAttributeName("keyValue");
        ((VariableOneToOneMapping)keyValueMapping).setReferenceClass(SCIKey.class);
        ((VariableOneToOneMapping)keyValueMapping).useBasicIndirection();
        ((VariableOneToOneMapping)keyValueMapping).addForeignQueryKeyName("BUSINESS_DATA_STORE_ELEMENTS.KEY_ELEMENT_OID", "primaryKey");
        ((VariableOneToOneMapping)keyValueMapping).setTypeFieldName("BUSINESS_DATA_STORE_ELEMENTS.KEY_TYPE");
        ((VariableOneToOneMapping)keyValueMapping).addClassIndicator(EncryptedKey.class, "ENCRYPTED_KEY");
        ((VariableOneToOneMapping)keyValueMapping).addClassIndicator(MIEncryptedKey.class, "MI_KEY");
        descriptor.addMapping(keyValueMapping);
        
        // This uses the same scheme as keyValue but with its own type column. EncryptedKey is
        // stored here as "EncryptedKey" and in KEY_TYPE as "ENCRYPTED_KEY", and MIEncryptedKey
        // likewise has two different strings. The two indicator sets are independent, and a value
        // from one column cannot be used in the other. A referenceable class needs an indicator
        // added here before it can be held in this attribute.
        VariableOneToOneMapping referenceableValueMapping;
        referenceableValueMapping = new VariableOneToOneMapping();
        ((VariableOneToOneMapping)referenceableValueMapping).setAttributeName("referenceableValue");
        ((VariableOneToOneMapping)referenceableValueMapping).setReferenceClass(DataStoreElementReferenceable.class);
        ((VariableOneToOneMapping)referenceableValueMapping).useBasicIndirection();
        ((VariableOneToOneMapping)referenceableValueMapping).addForeignQueryKeyName("BUSINESS_DATA_STORE_ELEMENTS.REFERENCED_ELEMENT_OID", "primaryKey");
        ((VariableOneToOneMapping)referenceableValueMapping).setTypeFieldName("BUSINESS_DATA_STORE_ELEMENTS.REFERENCED_ELEMENT_TYPE");
        ((VariableOneToOneMapping)referenceableValueMapping).addClassIndicator(ClassifiedSecurityDataSetGroup.class, "ClassifiedSecurityDataSetGroup");
        ((VariableOneToOneMapping)referenceableValueMapping).addClassIndicator(SimpleDataStore.class, "SimpleDataStore");
        ((VariableOneToOneMapping)referenceableValueMapping).addClassIndicator(PersonalisationDataStore.class, "PersonalisationDataStore");
        ((VariableOneToOneMapping)referenceableValueMapping).addClassIndicator(PlatformSpecificDataStore.class, "PlatformSpecificDataStore");
        ((VariableOneToOneMapping)referenceableValueMapping).addClassIndicator(EncryptedKey.class, "EncryptedKey");
        ((VariableOneToOneMapping)referenceableValueMapping).addClassIndicator(BusinessDataStore.class, "BusinessDataStore");
        ((VariableOneToOneMapping)referenceableValueMapping).addClassIndicator(ScriptBusinessDataStores.class, "ScriptBusinessDataStores");
        ((VariableOneToOneMapping)referenceableValueMapping).addClassIndicator(FulfilmentDataStore.class, "FulfilmentDataStore");
        ((VariableOneToOneMapping)referenceableValueMapping).addClassIndicator(SecurityDataSetGroup.class, "SecutiryDataSetGroup");
        ((VariableOneToOneMapping)referenceableValueMapping).addClassIndicator(MIEncryptedKey.class, "MIEncryptedKey");
        descriptor.addMapping(referenceableValueMapping);

        // With basic indirection the attribute holds a value holder, and the SecureTransportString
        // is read on first access rather than with the element. The field in the class must
        // therefore be declared as a value holder type.
        OneToOneMapping secureTransportStringMapping;
        secureTransportStringMapping = new OneToOneMapping();
        ((OneToOneMapping)secureTransportStringMapping).setAttributeName("secureTransportString");
        ((OneToOneMapping)secureTransportStringMapping).setReferenceClass(SecureTransportString.class);
        ((OneToOneMapping)secureTransportStringMapping).useBasicIndirection();
        ((OneToOneMapping)secureTransportStringMapping).addForeignKeyFieldName("BUSINESS_DATA_STORE_ELEMENTS.SECURE_TRANSPORT_STRING_OID", "SECURE_TRANSPORT_STRINGS.OID");
        descriptor.addMapping(secureTransportStringMapping);
        
        // Each element points to its owning store through BUSINESS_DATA_STORE_OID. The store is
        // also loaded lazily through a value holder.
        OneToOneMapping tl_EncodingDataStoreMapping;
        tl_EncodingDataStoreMapping = new OneToOneMapping();
        ((OneToOneMapping)tl_EncodingDataStoreMapping).setAttributeName("tl_EncodingDataStore");
        ((OneToOneMapping)tl_EncodingDataStoreMapping).setReferenceClass(BusinessDataStore.class);
        ((OneToOneMapping)tl_EncodingDataStoreMapping).useBasicIndirection();
        ((OneToOneMapping)tl_EncodingDataStoreMapping).addForeignKeyFieldName("BUSINESS_DATA_STORE_ELEMENTS.BUSINESS_DATA_STORE_OID", "BUSINESS_DATA_STORES.OID");
        descriptor.addMapping(tl_EncodingDataStoreMapping);
        

        return descriptor;
    }

    public ClassDescriptor buildBusinessProductDescriptor() {
        ClassDescriptor descriptor = new ClassDescriptor();

        descriptor.setJavaClass(BusinessProduct.class);
        descriptor.addTableName("BUSINESS_PRODUCTS");
        descriptor.addPrimaryKeyFieldName("BUSINESS_PRODUCTS.OID");
        descriptor.useWeakIdentityMap();
        descriptor.setIdentityMapSize(100);
        descriptor.useRemoteWeakIdentityMap();
        descriptor.setRemoteIdentityMapSize(100);
        descriptor.setSequenceNumberFieldName("BUSINESS_PRODUCTS.OID");
        descriptor.setSequenceNumberName("BUSINESS_PRODUCTS_");

        descriptor.setAlias("BusinessProduct");
        descriptor.getQueryManager().checkCacheForDoesExist();
        // Queries are registered under these exact names, and lookups go by string. Renaming one
        // here breaks every lookup that still uses the old name.
        descriptor.getQueryManager().addQuery("BusinessProduct_LocateByScopeAndName", BusinessProduct.createLocateByScopeAndNameQuery());
        descriptor.getQueryManager().addQuery("BusinessProduct_LocateByName", BusinessProduct.createLocateByNameQuery());

        DirectToFieldMapping nameMapping;
        nameMapping = new DirectToFieldMapping();
        ((DirectToFieldMapping)nameMapping).setAttributeName("name");
        ((DirectToFieldMapping)nameMapping).setFieldName("BUSINESS_PRODUCTS.NAME");
        descriptor.addMapping(nameMapping);

        DirectToFieldMapping idMapping;
        idMapping = new DirectToFieldMapping();
        ((DirectToFieldMapping)idMapping).setAttributeName("id");
        ((DirectToFieldMapping)idMapping).setFieldName("BUSINESS_PRODUCTS.ID");
        descriptor.addMapping(idMapping);

        DirectToFieldMapping ownerMapping;
        ownerMapping = new DirectToFieldMapping();
        ((DirectToFieldMapping)ownerMapping).setAttributeName("owner");
        ((DirectToFieldMapping)ownerMapping).setFieldName("BUSINESS_PRODUCTS.OWNER");
        descriptor.addMapping(ownerMapping);

        DirectToFieldMapping descriptionMapping;
        descriptionMapping = new DirectToFieldMapping();
        ((DirectToFieldMapping)descriptionMapping).setAttributeName("description");
        ((DirectToFieldMapping)descriptionMapping).setFieldName("BUSINESS_PRODUCTS.DESCRIPTION");
        descriptor.addMapping(descriptionMapping);

        DirectToFieldMapping notesMapping;
        notesMapping = new DirectToFieldMapping();
        ((DirectToFieldMapping)notesMapping).setAttributeName("notes");
        ((DirectToFieldMapping)notesMapping).setFieldName("BUSINESS_PRODUCTS.NOTES");
        descriptor.addMapping(notesMapping);

        DirectToFieldMapping statusMapping;
        statusMapping = new DirectToFieldMapping();
        ((DirectToFieldMapping)statusMapping).setAttributeName("status");
        ((DirectToFieldMapping)statusMapping).setFieldName("BUSINESS_PRODUCTS.STATUS");
        descriptor.addMapping(statusMapping);

        DirectToFieldMapping versionMapping;
        versionMapping = new DirectToFieldMapping();
        ((DirectToFieldMapping)versionMapping).setAttributeName("version");
        ((DirectToFieldMapping)versionMapping).setFieldName("BUSINESS_PRODUCTS.VERSION");
        descriptor.addMapping(versionMapping);

        // Without indirection, configuration, area, product trail and test product are all read
        // along with every BusinessProduct. These attributes hold the objects directly rather than
        // value holders.
        OneToOneMapping tl_configurationMapping;
        tl_configurationMapping = new OneToOneMapping();
        ((OneToOneMapping)tl_configurationMapping).setAttributeName("tl_configuration");
        ((OneToOneMapping)tl_configurationMapping).setReferenceClass(Configuration.class);
        ((OneToOneMapping)tl_configurationMapping).dontUseIndirection();
        ((OneToOneMapping)tl_configurationMapping).addForeignKeyFieldName("BUSINESS_PRODUCTS.CONFIGURATION_VERSION_OID", "CONFIGURATION_VERSIONS.OID");
        descriptor.addMapping(tl_configurationMapping);

        DirectToFieldMapping primaryKeyMapping;
        primaryKeyMapping = new DirectToFieldMapping();
        ((DirectToFieldMapping)primaryKeyMapping).setAttributeName("primaryKey");
        ((DirectToFieldMapping)primaryKeyMapping).setFieldName("BUSINESS_PRODUCTS.OID");
        descriptor.addMapping(primaryKeyMapping);

        OneToOneMapping areaMapping;
        areaMapping = new OneToOneMapping();
        ((OneToOneMapping)areaMapping).setAttributeName("area");
        ((OneToOneMapping)areaMapping).setReferenceClass(Area.class);
        ((OneToOneMapping)areaMapping).dontUseIndirection();
        ((OneToOneMapping)areaMapping).addForeignKeyFieldName("BUSINESS_PRODUCTS.AREA_OID", "AREAS.OID");
        descriptor.addMapping(areaMapping);

        OneToOneMapping productTrailMapping;
        productTrailMapping = new OneToOneMapping();
        ((OneToOneMapping)productTrailMapping).setAttributeName("productTrail");
        ((OneToOneMapping)productTrailMapping).setReferenceClass(VersionTrail.class);
        ((OneToOneMapping)productTrailMapping).dontUseIndirection();
        ((OneToOneMapping)productTrailMapping).addForeignKeyFieldName("BUSINESS_PRODUCTS.VERSION_TRAIL_OID", "VERSION_TRAILS.OID");
        descriptor.addMapping(productTrailMapping);

        OneToOneMapping testProductMapping;
        testProductMapping = new OneToOneMapping();
        ((OneToOneMapping)testProductMapping).setAttributeName("testProduct");
        ((OneToOneMapping)testProductMapping).setReferenceClass(PMAProduct.class);
        ((OneToOneMapping)testProductMapping).dontUseIndirection();
        ((OneToOneMapping)testProductMapping).addForeignKeyFieldName("BUSINESS_PRODUCTS.TEST_PMAPRODUCT_OID", "PMAPRODUCTS.OID");
        descriptor.addMapping(testProductMapping);

        return descriptor;
    }

    public ClassDescriptor buildCINSequenceLookUpDescriptor() {
        ClassDescriptor descriptor = new ClassDescriptor();

        descriptor.setJavaClass(CINSequenceLookUp.class);
        descriptor.addTableName("CIN_SEQUENCE");
        descriptor.addPrimaryKeyFieldName("CIN_SEQUENCE.OID");
        descriptor.useWeakIdentityMap();
        descriptor.setIdentityMapSize(100);
        descriptor.useRemoteWeakIdentityMap();
        descriptor.setRemoteIdentityMapSize(100);
        descriptor.setSequenceNumberFieldName("CIN_SEQUENCE.OID");
        descriptor.setSequenceNumberName("CIN_SEQUENCE_");

        // Each update checks and then increments VERSION_LOCK. Two sessions that change the same
        // row cannot both commit; the later one fails with an optimistic lock exception and must
        // re-read the row before retrying.
        VersionLockingPolicy policy = new VersionLockingPolicy();
        policy.setWriteLockFieldName("CIN_SEQUENCE.VERSION_LOCK");
        descriptor.setOptimisticLockingPolicy(policy);

        descriptor.setAlias("CINSequenceLookUp");
        descriptor.getQueryManager().checkCacheForDoesExist();

        // id is mapped onto OID, the same column as the primary key and sequence field, so it
        // holds the generated number. This descriptor has no separate primaryKey attribute.
        DirectToFieldMapping idMapping;
        idMapping = new DirectToFieldMapping();
        ((DirectToFieldMapping)idMapping).setAttributeName("id");
        ((DirectToFieldMapping)idMapping).setFieldName("CIN_SEQUENCE.OID");
        descriptor.addMapping(idMapping);

        DirectToFieldMapping tracePatternMapping;
        tracePatternMapping = new DirectToFieldMapping();
        ((DirectToFieldMapping)tracePatternMapping).setAttributeName("tracePattern");
        ((DirectToFieldMapping)tracePatternMapping).setFieldName("CIN_SEQUENCE.TRACEPATTERN");
        descriptor.addMapping(tracePatternMapping);

        return descriptor;
    }

    /**
     * This descriptor follows the same layout as the CIN sequence descriptor: OID is exposed as
     * id, and version locking uses its own VERSION_LOCK column.
     */
    public ClassDescriptor buildCertSNSequenceLookUpDescriptor() {
        ClassDescriptor descriptor = new ClassDescriptor();

        descriptor.setJavaClass(CertSerialNumberLookUp.class);
        descriptor.addTableName("CERT_SN_SEQUENCE");
        descriptor.addPrimaryKeyFieldName("CERT_SN_SEQUENCE.OID");
        descriptor.useWeakIdentityMap();
        descriptor.setIdentityMapSize(100);
        descriptor.useRemoteWeakIdentityMap();
        descriptor.setRemoteIdentityMapSize(100);
        descriptor.setSequenceNumberFieldName("CERT_SN_SEQUENCE.OID");
        descriptor.setSequenceNumberName("CERT_SN_SEQUENCE_");

        VersionLockingPolicy policy = new VersionLockingPolicy();
        policy.setWriteLockFieldName("CERT_SN_SEQUENCE.VERSION_LOCK");
        descriptor.setOptimisticLockingPolicy(policy);

        descriptor.setAlias("CertSerialNumberLookUp");
        descriptor.getQueryManager().checkCacheForDoesExist();

        DirectToFieldMapping idMapping;
        idMapping = new DirectToFieldMapping();
        ((DirectToFieldMapping)idMapping).setAttributeName("id");
        ((DirectToFieldMapping)idMapping).setFieldName("CERT_SN_SEQUENCE.OID");
        descriptor.addMapping(idMapping);

        DirectToFieldMapping tracePatternMapping;
        tracePatternMapping = new DirectToFieldMapping();
        ((DirectToFieldMapping)tracePatternMapping).setAttributeName("tracePattern");
        ((DirectToFieldMapping)tracePatternMapping).setFieldName("CERT_SN_SEQUENCE.TRACEPATTERN");
        descriptor.addMapping(tracePatternMapping);

        return descriptor;
    }

    public ClassDescriptor buildCardDetailsDescriptor() {
        ClassDescriptor descriptor = new ClassDescriptor();

        descriptor.setJavaClass(CardDetails.class);
        descriptor.addTableName("CARD_DETAILS");
        descriptor.addPrimaryKeyFieldName("CARD_DETAILS.OID");
        descriptor.useWeakIdentityMap();
        descriptor.setIdentityMapSize(100);
        descriptor.useRemoteWeakIdentityMap();
        descriptor.setRemoteIdentityMapSize(100);
        descriptor.setSequenceNumberFieldName("CARD_DETAILS.OID");
        descriptor.setSequenceNumberName("CARD_DETAILS_");

        // Card rows use the same version locking as the sequence tables. Concurrent edits to one
        // card therefore conflict instead of one overwriting the other.
        VersionLockingPolicy policy = new VersionLockingPolicy();
        policy.setWriteLockFieldName("CARD_DETAILS.VERSION_LOCK");
        descriptor.setOptimisticLockingPolicy(policy);

        descriptor.setAlias("CardDetails");
        descriptor.getQueryManager().checkCacheForDoesExist();

        DirectToFieldMapping m_cardIdMapping;
        m_cardIdMapping = new DirectToFieldMapping();
        ((DirectToFieldMapping)m_cardIdMapping).setAttributeName("m_cardId");
        ((DirectToFieldMapping)m_cardIdMapping).setFieldName("CARD_DETAILS.CARD_ID");
        descriptor.addMapping(m_cardIdMapping);

        DirectToFieldMapping m_plasticnumberMapping;
        m_plasticnumberMapping = new DirectToFieldMapping();
        ((DirectToFieldMapping)m_plasticnumberMapping).setAttributeName("m_plasticnumber");
        ((DirectToFieldMapping)m_plasticnumberMapping).setFieldName("CARD_DETAILS.PLASTIC_NUMBER");
        descriptor.addMapping(m_plasticnumberMapping);

        DirectToFieldMapping m_stockreferenceMapping;
        m_stockreferenceMapping = new DirectToFieldMapping();
        ((DirectToFieldMapping)m_stockreferenceMapping).setAttributeName("m_stockreference");
        ((DirectToFieldMapping)m_stockreferenceMapping).setFieldName("CARD_DETAILS.STOCK_REFERENCE");
        descriptor.addMapping(m_stockreferenceMapping);

        DirectToFieldMapping primaryKeyMapping;
        primaryKeyMapping = new DirectToFieldMapping();
        ((DirectToFieldMapping)primaryKeyMapping).setAttributeName("primaryKey");
        ((DirectToFieldMapping)primaryKeyMapping).setFieldName("CARD_DETAILS.OID");
        descriptor.addMapping(primaryKeyMapping);

        // The business data store is loaded eagerly here. Element rows, by contrast, reach
        // BUSINESS_DATA_STORES through a value holder.
        OneToOneMapping m_businessdataMapping;
        m_businessdataMapping = new OneToOneMapping();
        ((OneToOneMapping)m_businessdataMapping).setAttributeName("m_businessdata");
        ((OneToOneMapping)m_businessdataMapping).setReferenceClass(BusinessDataStore.class);
        ((OneToOneMapping)m_businessdataMapping).dontUseIndirection();
        ((OneToOneMapping)m_businessdataMapping).addForeignKeyFieldName("CARD_DETAILS.BUSINESS_DATA_STORE_OID", "BUSINESS_DATA_STORES.OID");
        descriptor.addMapping(m_businessdataMapping);

        return descriptor;
    }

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

		// The aggregate's OID field (the source key of its elements) is the card's own SOFTCARDS.OID.
		// It is named here, not left to the card's translations: EclipseLink carries a 1:M source key
		// through one aggregate level only.
		applicationViewMapping.addFieldNameTranslation("SOFTCARDS.OID", "OID");

		descriptor.addMapping(applicationViewMapping);

		AggregateObjectMapping productViewMapping;
		productViewMapping = new AggregateObjectMapping();
		productViewMapping.setAttributeName("productView");

		productViewMapping.setIsNullAllowed(false);
		productViewMapping.setReferenceClass(com.evvalio.pma.card.manifestproduct.ManifestProductWatcher.class);

		productViewMapping.addFieldNameTranslation("SOFTCARDS.OID", "OID");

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

    /**
     * Returns the TOPLink descriptor for the consignment state-machine entity,
     * including its table, identity map, optimistic locking, and basic field-
     * level mappings.
     * 
     * @return a descriptor initialized for the consignment state-machine type
     */
    public org.eclipse.persistence.descriptors.ClassDescriptor buildConsignmentStateMachineDescriptor() {
        org.eclipse.persistence.descriptors.ClassDescriptor descriptor = new org.eclipse.persistence.descriptors.ClassDescriptor();
        descriptor.setJavaClass(com.evvalio.pma.consignment.statemachine.ConsignmentStateMachine.class);
        descriptor.addTableName("CONSIGNMENTS");
        descriptor.addPrimaryKeyFieldName("CONSIGNMENTS.OID");
        // The value stored in CONSIGNMENT_TYPE picks which subclass is built for a row, and
        // inserts write the matching string. The strings below must equal the stored values
        // exactly, so renaming one leaves existing rows with a value that no longer matches.
        descriptor.getInheritancePolicy().setClassIndicatorFieldName("CONSIGNMENTS.CONSIGNMENT_TYPE");
        descriptor.getInheritancePolicy().addClassIndicator(com.evvalio.pma.consignment.uploadconsignment.UploadConsignment.class, "UploadConsignment");
        descriptor.getInheritancePolicy().addClassIndicator(com.evvalio.pma.consignment.issuerconsignment.IssuerConsignment.class, "IssuerConsignment");
        descriptor.getInheritancePolicy().addClassIndicator(com.evvalio.pma.consignment.accountdeletion.AccountDeletionConsignment.class, "AccountDeletionConsignment");
        // A weak map keeps an object only while the application still references it, so 100 is the
        // starting capacity, not a limit on how many objects are cached.
        descriptor.useWeakIdentityMap();
        descriptor.setIdentityMapSize(100);
        // The same weak-map rule and starting size apply to the cache used by remote sessions.
        descriptor.useRemoteWeakIdentityMap();
        descriptor.setRemoteIdentityMapSize(100);
        // OID is assigned on insert from the sequence named CONSIGNMENTS_. The same column is the
        // primary key and is also mapped to the primaryKey attribute, so the key field, sequence
        // field and mapping must change together.
        descriptor.setSequenceNumberFieldName("CONSIGNMENTS.OID");
        descriptor.setSequenceNumberName("CONSIGNMENTS_");
        // Each update increments VERSION_LOCK and adds it to the WHERE clause. An object read at
        // version 3 is updated with VERSION_LOCK = 4 where VERSION_LOCK = 3. If another commit
        // already moved it to 4, no row matches and an OptimisticLockException is raised.
        org.eclipse.persistence.descriptors.VersionLockingPolicy lockingPolicy = new org.eclipse.persistence.descriptors.VersionLockingPolicy();
        lockingPolicy.setWriteLockFieldName("CONSIGNMENTS.VERSION_LOCK");
        descriptor.setOptimisticLockingPolicy(lockingPolicy);
        descriptor.setAlias("ConsignmentStateMachine");
        // With this setting an existence check consults only the identity map, never the database.
        // An object whose OID is not in the cache is taken as new and would be inserted rather
        // than updated.
        descriptor.getQueryManager().checkCacheForDoesExist();
        org.eclipse.persistence.mappings.DirectToFieldMapping completedMapping;
        completedMapping = new org.eclipse.persistence.mappings.DirectToFieldMapping();
        completedMapping.setAttributeName("completed");
        completedMapping.setFieldName("CONSIGNMENTS.COMPLETED");
        descriptor.addMapping(completedMapping);
        org.eclipse.persistence.mappings.DirectToFieldMapping creationCompleteMapping;
        creationCompleteMapping = new org.eclipse.persistence.mappings.DirectToFieldMapping();
        creationCompleteMapping.setAttributeName("creationComplete");
        creationCompleteMapping.setFieldName("CONSIGNMENTS.CREATION_COMPLETE");
        descriptor.addMapping(creationCompleteMapping);
        org.eclipse.persistence.mappings.DirectToFieldMapping noOfServersMapping;
        noOfServersMapping = new org.eclipse.persistence.mappings.DirectToFieldMapping();
        noOfServersMapping.setAttributeName("noOfServers");
        noOfServersMapping.setFieldName("CONSIGNMENTS.NO_OF_SERVERS");
        descriptor.addMapping(noOfServersMapping);
        org.eclipse.persistence.mappings.DirectToFieldMapping primaryKeyMapping;
        primaryKeyMapping = new org.eclipse.persistence.mappings.DirectToFieldMapping();
        primaryKeyMapping.setAttributeName("primaryKey");
        primaryKeyMapping.setFieldName("CONSIGNMENTS.OID");
        descriptor.addMapping(primaryKeyMapping);
        org.eclipse.persistence.mappings.DirectToFieldMapping processingCompleteMapping;
        processingCompleteMapping = new org.eclipse.persistence.mappings.DirectToFieldMapping();
        processingCompleteMapping.setAttributeName("processingComplete");
        // The attribute and column names differ here: processingComplete is stored in
        // REQUESTS_COMPLETE.
        processingCompleteMapping.setFieldName("CONSIGNMENTS.REQUESTS_COMPLETE");
        descriptor.addMapping(processingCompleteMapping);
        org.eclipse.persistence.mappings.DirectToFieldMapping serverIdMapping;
        serverIdMapping = new org.eclipse.persistence.mappings.DirectToFieldMapping();
        serverIdMapping.setAttributeName("serverId");
        serverIdMapping.setFieldName("CONSIGNMENTS.SERVER_ID");
        descriptor.addMapping(serverIdMapping);
        org.eclipse.persistence.mappings.DirectToFieldMapping stateNumberMapping;
        stateNumberMapping = new org.eclipse.persistence.mappings.DirectToFieldMapping();
        stateNumberMapping.setAttributeName("stateNumber");
        stateNumberMapping.setFieldName("CONSIGNMENTS.STATE_NUMBER");
        descriptor.addMapping(stateNumberMapping);
        org.eclipse.persistence.mappings.DirectToFieldMapping terminalErrorMapping;
        terminalErrorMapping = new org.eclipse.persistence.mappings.DirectToFieldMapping();
        terminalErrorMapping.setAttributeName("terminalError");
        terminalErrorMapping.setFieldName("CONSIGNMENTS.TERMINAL_ERROR");
        descriptor.addMapping(terminalErrorMapping);
        org.eclipse.persistence.mappings.DirectToFieldMapping validationCompleteMapping;
        validationCompleteMapping = new org.eclipse.persistence.mappings.DirectToFieldMapping();
        validationCompleteMapping.setAttributeName("validationComplete");
        validationCompleteMapping.setFieldName("CONSIGNMENTS.VALIDATION_COMPLETE");
        descriptor.addMapping(validationCompleteMapping);
        org.eclipse.persistence.mappings.OneToOneMapping areaMapping;
        areaMapping = new org.eclipse.persistence.mappings.OneToOneMapping();
        areaMapping.setAttributeName("area");
        areaMapping.setReferenceClass(com.evvalio.standardinfrastructure.multiissuer.Area.class);
        // Basic indirection defers reading the Area until first access, so the area attribute must
        // be held in a ValueHolderInterface rather than typed as Area.
        areaMapping.useBasicIndirection();
        areaMapping.addForeignKeyFieldName("CONSIGNMENTS.AREA_OID", "AREAS.OID");
        descriptor.addMapping(areaMapping);
        org.eclipse.persistence.mappings.OneToOneMapping workflowContextMapping;
        workflowContextMapping = new org.eclipse.persistence.mappings.OneToOneMapping();
        workflowContextMapping.setAttributeName("workflowContext");
        workflowContextMapping.setReferenceClass(com.evvalio.pma.multiissuer.WorkflowContext.class);
        // Without indirection the WorkflowContext is read along with every consignment, so the
        // attribute holds the object directly.
        workflowContextMapping.dontUseIndirection();
        workflowContextMapping.addForeignKeyFieldName("CONSIGNMENTS.WORKFLOW_CONTEXT_OID", "WORKFLOW_CONTEXTS.OID");
        descriptor.addMapping(workflowContextMapping);
        return descriptor;
    }
    /**
     * Returns the TOPLink descriptor for the create-card request entity, which
     * is persisted across the requests table and the issuer card request table
     * and inherits behavior from the base issuer card request type.
     * 
     * @return a descriptor initialized for the create-card request type
     */
    public org.eclipse.persistence.descriptors.ClassDescriptor buildCreateCardRequestDescriptor() {
        org.eclipse.persistence.descriptors.ClassDescriptor descriptor = new org.eclipse.persistence.descriptors.ClassDescriptor();
        descriptor.setJavaClass(com.evvalio.pma.request.createrequest.CreateCardRequest.class);
        // Each instance is stored as one row in each of these tables. No key field is declared in
        // this descriptor, so the primary key, sequencing and cache settings come from the
        // IssuerCardRequest parent descriptor.
        descriptor.addTableName("REQUESTS");
        descriptor.addTableName("ISSUER_CARD_REQUESTS");
        descriptor.getInheritancePolicy().setParentClass(com.evvalio.pma.request.IssuerCardRequest.class);
        // The interface policy lets queries over these interfaces return CreateCardRequest
        // instances.
        descriptor.getInterfacePolicy().addParentInterface(com.evvalio.pma.card.cardhistory.ReportableRequest.class);
        descriptor.getInterfacePolicy().addParentInterface(com.evvalio.pma.card.partactions.CardRequest.class);
        descriptor.getInterfacePolicy().addParentInterface(com.evvalio.standardinfrastructure.distributedworkflow.DistributedWorkflow.class);
        descriptor.getInterfacePolicy().addParentInterface(com.evvalio.standardinfrastructure.workflow.Workflow.class);
        org.eclipse.persistence.descriptors.VersionLockingPolicy lockingPolicy = new org.eclipse.persistence.descriptors.VersionLockingPolicy();
        lockingPolicy.setWriteLockFieldName("REQUESTS.VERSION_LOCK");
        descriptor.setOptimisticLockingPolicy(lockingPolicy);
        descriptor.setAlias("CreateCardRequest");
        // As for consignments, an existence check consults only the cache.
        descriptor.getQueryManager().checkCacheForDoesExist();
        org.eclipse.persistence.mappings.DirectToFieldMapping primaryKeyMapping;
        primaryKeyMapping = new org.eclipse.persistence.mappings.DirectToFieldMapping();
        primaryKeyMapping.setAttributeName("primaryKey");
        primaryKeyMapping.setFieldName("REQUESTS.OID");
        // This mapping is read-only: it fills primaryKey from REQUESTS.OID but never writes that
        // column on insert or update.
        primaryKeyMapping.readOnly();
        descriptor.addMapping(primaryKeyMapping);
        return descriptor;
    }
    /**
     * Returns the TOPLink descriptor for the creation-destination interface,
     * registering the query that looks up destinations by identifier and scope
     * through the destination manager.
     * 
     * @return a descriptor initialized for the creation-destination interface
     */
    public org.eclipse.persistence.descriptors.ClassDescriptor buildCreationDestinationDescriptor() {
        org.eclipse.persistence.descriptors.ClassDescriptor descriptor = new org.eclipse.persistence.descriptors.ClassDescriptor();
        // An interface descriptor has no table or mappings of its own. Queries against
        // CreationDestination run against the classes that implement it.
        descriptor.descriptorIsForInterface();
        descriptor.setJavaClass(com.evvalio.sdsextension.creationdestination.CreationDestination.class);
        descriptor.setAlias("CreationDestination");
        // The query object is built once, when this descriptor is built. Callers find it by this
        // name string, which must match exactly.
        descriptor.getQueryManager().addQuery("CreationDestination_LocateByIDAndScope", com.evvalio.sdsextension.creationdestination.CreationDestinationManager.createLocateByIDAndScopeQuery());
        return descriptor;
    }
    /**
     * Returns the TOPLink descriptor for the data-context entity, including
     * its table, identity map, named queries, direct field mappings, and one-
     * to-one area and scope references.
     * 
     * @return a descriptor initialized for the data-context type
     */
    public org.eclipse.persistence.descriptors.ClassDescriptor buildDataContextDescriptor() {
        org.eclipse.persistence.descriptors.ClassDescriptor descriptor = new org.eclipse.persistence.descriptors.ClassDescriptor();
        descriptor.setJavaClass(com.evvalio.pma.multiissuer.DataContext.class);
        descriptor.addTableName("DATA_CONTEXTS");
        descriptor.addPrimaryKeyFieldName("DATA_CONTEXTS.OID");
        descriptor.useWeakIdentityMap();
        // As with consignments, 100 is the starting size of a weak map, not a cap.
        descriptor.setIdentityMapSize(100);
        descriptor.useRemoteWeakIdentityMap();
        descriptor.setRemoteIdentityMapSize(100);
        descriptor.setSequenceNumberFieldName("DATA_CONTEXTS.OID");
        descriptor.setSequenceNumberName("DATA_CONTEXTS_");
        descriptor.setAlias("DataContext");
        descriptor.getQueryManager().checkCacheForDoesExist();
        // Both queries are built by DataContext's static factories while the project is
        // constructed, and callers look them up by these names.
        descriptor.getQueryManager().addQuery("DataContext_LocateByScopeAndName", com.evvalio.pma.multiissuer.DataContext.createLocateByScopeAndNameQuery());
        descriptor.getQueryManager().addQuery("DataContext_LocateByOID", com.evvalio.pma.multiissuer.DataContext.createLocateByOIDQuery());
        org.eclipse.persistence.mappings.DirectToFieldMapping SDS_dataContextNameMapping;
        SDS_dataContextNameMapping = new org.eclipse.persistence.mappings.DirectToFieldMapping();
        SDS_dataContextNameMapping.setAttributeName("SDS_dataContextName");
        SDS_dataContextNameMapping.setFieldName("DATA_CONTEXTS.SDS_DATA_CONTEXT_NAME");
        descriptor.addMapping(SDS_dataContextNameMapping);
        org.eclipse.persistence.mappings.DirectToFieldMapping SDS_scopeNameMapping;
        SDS_scopeNameMapping = new org.eclipse.persistence.mappings.DirectToFieldMapping();
        SDS_scopeNameMapping.setAttributeName("SDS_scopeName");
        SDS_scopeNameMapping.setFieldName("DATA_CONTEXTS.SDS_SCOPE_NAME");
        descriptor.addMapping(SDS_scopeNameMapping);
        org.eclipse.persistence.mappings.DirectToFieldMapping nameMapping;
        nameMapping = new org.eclipse.persistence.mappings.DirectToFieldMapping();
        nameMapping.setAttributeName("name");
        nameMapping.setFieldName("DATA_CONTEXTS.NAME");
        descriptor.addMapping(nameMapping);
        org.eclipse.persistence.mappings.DirectToFieldMapping primaryKeyMapping;
        primaryKeyMapping = new org.eclipse.persistence.mappings.DirectToFieldMapping();
        primaryKeyMapping.setAttributeName("primaryKey");
        primaryKeyMapping.setFieldName("DATA_CONTEXTS.OID");
        descriptor.addMapping(primaryKeyMapping);
        // All eight references below are read eagerly, so loading one DataContext also reads up to
        // seven Area rows and one Scope row.
        org.eclipse.persistence.mappings.OneToOneMapping accountAreaMapping;
        accountAreaMapping = new org.eclipse.persistence.mappings.OneToOneMapping();
        accountAreaMapping.setAttributeName("accountArea");
        accountAreaMapping.setReferenceClass(com.evvalio.standardinfrastructure.multiissuer.Area.class);
        accountAreaMapping.dontUseIndirection();
        // The column is ACCOUNTS_AREA_OID while the attribute is accountArea.
        accountAreaMapping.addForeignKeyFieldName("DATA_CONTEXTS.ACCOUNTS_AREA_OID", "AREAS.OID");
        descriptor.addMapping(accountAreaMapping);
        org.eclipse.persistence.mappings.OneToOneMapping areaMapping;
        areaMapping = new org.eclipse.persistence.mappings.OneToOneMapping();
        areaMapping.setAttributeName("area");
        areaMapping.setReferenceClass(com.evvalio.standardinfrastructure.multiissuer.Area.class);
        areaMapping.dontUseIndirection();
        areaMapping.addForeignKeyFieldName("DATA_CONTEXTS.AREA_OID", "AREAS.OID");
        descriptor.addMapping(areaMapping);
        org.eclipse.persistence.mappings.OneToOneMapping billAreaMapping;
        billAreaMapping = new org.eclipse.persistence.mappings.OneToOneMapping();
        billAreaMapping.setAttributeName("billArea");
        billAreaMapping.setReferenceClass(com.evvalio.standardinfrastructure.multiissuer.Area.class);
        billAreaMapping.dontUseIndirection();
        billAreaMapping.addForeignKeyFieldName("DATA_CONTEXTS.BILL_AREA_OID", "AREAS.OID");
        descriptor.addMapping(billAreaMapping);
        org.eclipse.persistence.mappings.OneToOneMapping cardAndRequestAreaMapping;
        cardAndRequestAreaMapping = new org.eclipse.persistence.mappings.OneToOneMapping();
        cardAndRequestAreaMapping.setAttributeName("cardAndRequestArea");
        cardAndRequestAreaMapping.setReferenceClass(com.evvalio.standardinfrastructure.multiissuer.Area.class);
        cardAndRequestAreaMapping.dontUseIndirection();
        // CARD_REQUEST_AREA_OID holds the cardAndRequestArea reference; the column and attribute
        // names differ.
        cardAndRequestAreaMapping.addForeignKeyFieldName("DATA_CONTEXTS.CARD_REQUEST_AREA_OID", "AREAS.OID");
        descriptor.addMapping(cardAndRequestAreaMapping);
        org.eclipse.persistence.mappings.OneToOneMapping cardholderAreaMapping;
        cardholderAreaMapping = new org.eclipse.persistence.mappings.OneToOneMapping();
        cardholderAreaMapping.setAttributeName("cardholderArea");
        cardholderAreaMapping.setReferenceClass(com.evvalio.standardinfrastructure.multiissuer.Area.class);
        cardholderAreaMapping.dontUseIndirection();
        cardholderAreaMapping.addForeignKeyFieldName("DATA_CONTEXTS.CARDHOLDER_AREA_OID", "AREAS.OID");
        descriptor.addMapping(cardholderAreaMapping);
        org.eclipse.persistence.mappings.OneToOneMapping productScopeMapping;
        productScopeMapping = new org.eclipse.persistence.mappings.OneToOneMapping();
        productScopeMapping.setAttributeName("productScope");
        productScopeMapping.setReferenceClass(com.evvalio.standardinfrastructure.multiissuer.Scope.class);
        productScopeMapping.dontUseIndirection();
        productScopeMapping.addForeignKeyFieldName("DATA_CONTEXTS.PRODUCT_SCOPE_OID", "SCOPES.OID");
        descriptor.addMapping(productScopeMapping);
        org.eclipse.persistence.mappings.OneToOneMapping securityDataAreaMapping;
        securityDataAreaMapping = new org.eclipse.persistence.mappings.OneToOneMapping();
        securityDataAreaMapping.setAttributeName("securityDataArea");
        securityDataAreaMapping.setReferenceClass(com.evvalio.standardinfrastructure.multiissuer.Area.class);
        securityDataAreaMapping.dontUseIndirection();
        securityDataAreaMapping.addForeignKeyFieldName("DATA_CONTEXTS.SECURITY_DATA_AREA_OID", "AREAS.OID");
        descriptor.addMapping(securityDataAreaMapping);
        org.eclipse.persistence.mappings.OneToOneMapping slaAreaMapping;
        slaAreaMapping = new org.eclipse.persistence.mappings.OneToOneMapping();
        slaAreaMapping.setAttributeName("slaArea");
        slaAreaMapping.setReferenceClass(com.evvalio.standardinfrastructure.multiissuer.Area.class);
        slaAreaMapping.dontUseIndirection();
        slaAreaMapping.addForeignKeyFieldName("DATA_CONTEXTS.SLA_AREA_OID", "AREAS.OID");
        descriptor.addMapping(slaAreaMapping);
        return descriptor;
    }
    /**
     * Returns the TOPLink descriptor for the data-element name entity,
     * including its table, identity map, and direct references to the
     * application and platform-type metadata.
     * 
     * @return a descriptor initialized for the data-element name type
     */
    public org.eclipse.persistence.descriptors.ClassDescriptor buildDataElementNameDescriptor() {
        org.eclipse.persistence.descriptors.ClassDescriptor descriptor = new org.eclipse.persistence.descriptors.ClassDescriptor();
        descriptor.setJavaClass(com.evvalio.pma.platform.DataElementName.class);
        descriptor.addTableName("DATA_ELEMENT_NAMES");
        descriptor.addPrimaryKeyFieldName("DATA_ELEMENT_NAMES.OID");
        descriptor.useWeakIdentityMap();
        descriptor.setIdentityMapSize(100);
        descriptor.useRemoteWeakIdentityMap();
        descriptor.setRemoteIdentityMapSize(100);
        descriptor.setSequenceNumberFieldName("DATA_ELEMENT_NAMES.OID");
        descriptor.setSequenceNumberName("DATA_ELEMENT_NAMES_");
        descriptor.setAlias("DataElementName");
        descriptor.getQueryManager().checkCacheForDoesExist();
        org.eclipse.persistence.mappings.DirectToFieldMapping nameMapping;
        nameMapping = new org.eclipse.persistence.mappings.DirectToFieldMapping();
        nameMapping.setAttributeName("name");
        nameMapping.setFieldName("DATA_ELEMENT_NAMES.NAME");
        descriptor.addMapping(nameMapping);
        org.eclipse.persistence.mappings.DirectToFieldMapping primaryKeyMapping;
        primaryKeyMapping = new org.eclipse.persistence.mappings.DirectToFieldMapping();
        primaryKeyMapping.setAttributeName("primaryKey");
        primaryKeyMapping.setFieldName("DATA_ELEMENT_NAMES.OID");
        descriptor.addMapping(primaryKeyMapping);
        org.eclipse.persistence.mappings.DirectToFieldMapping typeMapping;
        typeMapping = new org.eclipse.persistence.mappings.DirectToFieldMapping();
        typeMapping.setAttributeName("type");
        typeMapping.setFieldName("DATA_ELEMENT_NAMES.TYPE");
        descriptor.addMapping(typeMapping);
        org.eclipse.persistence.mappings.OneToOneMapping tl_applicationMapping;
        tl_applicationMapping = new org.eclipse.persistence.mappings.OneToOneMapping();
        tl_applicationMapping.setAttributeName("tl_application");
        tl_applicationMapping.setReferenceClass(com.evvalio.pma.application.Application.class);
        tl_applicationMapping.dontUseIndirection();
        tl_applicationMapping.addForeignKeyFieldName("DATA_ELEMENT_NAMES.APPLICATION_OID", "APPLICATIONS.OID");
        descriptor.addMapping(tl_applicationMapping);
        // Two separate foreign key columns point into PLATFORM_TYPES, so the adding and deleting
        // platform types are stored independently of each other.
        org.eclipse.persistence.mappings.OneToOneMapping tl_platformTypeAddingMapping;
        tl_platformTypeAddingMapping = new org.eclipse.persistence.mappings.OneToOneMapping();
        tl_platformTypeAddingMapping.setAttributeName("tl_platformTypeAdding");
        tl_platformTypeAddingMapping.setReferenceClass(com.evvalio.pma.platform.PlatformType.class);
        tl_platformTypeAddingMapping.dontUseIndirection();
        tl_platformTypeAddingMapping.addForeignKeyFieldName("DATA_ELEMENT_NAMES.PLATFORM_TYPE_ADDING_OID", "PLATFORM_TYPES.OID");
        descriptor.addMapping(tl_platformTypeAddingMapping);
        org.eclipse.persistence.mappings.OneToOneMapping tl_platformTypeDeletingMapping;
        tl_platformTypeDeletingMapping = new org.eclipse.persistence.mappings.OneToOneMapping();
        tl_platformTypeDeletingMapping.setAttributeName("tl_platformTypeDeleting");
        tl_platformTypeDeletingMapping.setReferenceClass(com.evvalio.pma.platform.PlatformType.class);
        tl_platformTypeDeletingMapping.dontUseIndirection();
        tl_platformTypeDeletingMapping.addForeignKeyFieldName("DATA_ELEMENT_NAMES.PLATFORM_TYPE_DELETING_OID", "PLATFORM_TYPES.OID");
        descriptor.addMapping(tl_platformTypeDeletingMapping);
        return descriptor;
    }
    /**
     * Returns the TOPLink descriptor for the data-function entity, including
     * versioning, identity mapping, optimistic locking, the version-mark
     * aggregate mapping, and name-keyed one-to-many mappings for inputs and
     * outputs.
     * 
     * @return a descriptor initialized for the data-function type
     */
    public org.eclipse.persistence.descriptors.ClassDescriptor buildDataFunctionDescriptor() {
        org.eclipse.persistence.descriptors.ClassDescriptor descriptor = new org.eclipse.persistence.descriptors.ClassDescriptor();
        descriptor.setJavaClass(com.evvalio.pma.datasource.DataFunction.class);
        descriptor.addTableName("DATA_FUNCTIONS");
        descriptor.addPrimaryKeyFieldName("DATA_FUNCTIONS.OID");
        // Registering Versionable as a parent interface lets queries over Versionable include
        // DataFunction.
        descriptor.getInterfacePolicy().addParentInterface(com.evvalio.standardinfrastructure.versioning.Versionable.class);
        descriptor.useWeakIdentityMap();
        descriptor.setIdentityMapSize(100);
        descriptor.useRemoteWeakIdentityMap();
        descriptor.setRemoteIdentityMapSize(100);
        descriptor.setSequenceNumberFieldName("DATA_FUNCTIONS.OID");
        descriptor.setSequenceNumberName("DATA_FUNCTIONS_");
        org.eclipse.persistence.descriptors.VersionLockingPolicy lockingPolicy = new org.eclipse.persistence.descriptors.VersionLockingPolicy();
        lockingPolicy.setWriteLockFieldName("DATA_FUNCTIONS.VERSION_LOCK");
        descriptor.setOptimisticLockingPolicy(lockingPolicy);
        descriptor.setAlias("DataFunction");
        descriptor.getQueryManager().checkCacheForDoesExist();
        org.eclipse.persistence.mappings.DirectToFieldMapping primaryKeyMapping;
        primaryKeyMapping = new org.eclipse.persistence.mappings.DirectToFieldMapping();
        primaryKeyMapping.setAttributeName("primaryKey");
        primaryKeyMapping.setFieldName("DATA_FUNCTIONS.OID");
        descriptor.addMapping(primaryKeyMapping);
        org.eclipse.persistence.mappings.DirectToFieldMapping timeOutInMinutesMapping;
        timeOutInMinutesMapping = new org.eclipse.persistence.mappings.DirectToFieldMapping();
        timeOutInMinutesMapping.setAttributeName("timeOutInMinutes");
        // The column is named TIMEOUT; the unit appears only in the attribute name.
        timeOutInMinutesMapping.setFieldName("DATA_FUNCTIONS.TIMEOUT");
        descriptor.addMapping(timeOutInMinutesMapping);
        org.eclipse.persistence.mappings.AggregateObjectMapping markMapping;
        markMapping = new org.eclipse.persistence.mappings.AggregateObjectMapping();
        markMapping.setAttributeName("mark");
        markMapping.setReferenceClass(com.evvalio.standardinfrastructure.versioning.VersionMark.class);
        // With null not allowed, a mark is always built on read even when every translated column
        // is null, and the mark must be non-null when the function is written.
        markMapping.setIsNullAllowed(false);
        // Each pair maps a DATA_FUNCTIONS column (left) onto the field name used by VersionMark's
        // aggregate descriptor (right). Every field that aggregate maps needs a pair here.
        markMapping.addFieldNameTranslation("DATA_FUNCTIONS.NOTES", "NOTES");
        markMapping.addFieldNameTranslation("DATA_FUNCTIONS.AREA_OID", "AREA_OID");
        markMapping.addFieldNameTranslation("DATA_FUNCTIONS.STATUS", "STATUS");
        markMapping.addFieldNameTranslation("DATA_FUNCTIONS.DESCRIPTION", "DESCRIPTION");
        markMapping.addFieldNameTranslation("DATA_FUNCTIONS.CONFIGURATION_VERSION_OID", "CONFIGURATION_VERSION_OID");
        markMapping.addFieldNameTranslation("DATA_FUNCTIONS.ID", "ID");
        markMapping.addFieldNameTranslation("DATA_FUNCTIONS.OWNER", "OWNER");
        markMapping.addFieldNameTranslation("DATA_FUNCTIONS.VERSION", "VERSION");
        markMapping.addFieldNameTranslation("DATA_FUNCTIONS.NAME", "NAME");
        descriptor.addMapping(markMapping);
        org.eclipse.persistence.mappings.OneToManyMapping inputsMapping;
        inputsMapping = new org.eclipse.persistence.mappings.OneToManyMapping();
        inputsMapping.setAttributeName("inputs");
        inputsMapping.setReferenceClass(com.evvalio.pma.datasource.FormalParameter.class);
        inputsMapping.dontUseIndirection();
        // Private ownership means a parameter removed from the map is deleted, and deleting the
        // function deletes all its parameters. A FormalParameter must therefore belong to one
        // function only.
        inputsMapping.privateOwnedRelationship();
        // Inputs are held in a HashMap keyed by each parameter's getName() result. Two input
        // parameters with the same name collapse into one map entry, so names must be unique
        // within one function's inputs.
        inputsMapping.useMapClass(java.util.HashMap.class, "getName");
        // The foreign key lives in FORMAL_PARAMETERS, not in this table. An input parameter row
        // points back through INPUT_FORMAL_PARAMETER_OID, which lets the one FormalParameter class
        // serve both the inputs and outputs collections.
        inputsMapping.addTargetForeignKeyFieldName("FORMAL_PARAMETERS.INPUT_FORMAL_PARAMETER_OID", "DATA_FUNCTIONS.OID");
        descriptor.addMapping(inputsMapping);
        org.eclipse.persistence.mappings.OneToManyMapping outputsMapping;
        outputsMapping = new org.eclipse.persistence.mappings.OneToManyMapping();
        outputsMapping.setAttributeName("outputs");
        outputsMapping.setReferenceClass(com.evvalio.pma.datasource.FormalParameter.class);
        outputsMapping.dontUseIndirection();
        outputsMapping.privateOwnedRelationship();
        outputsMapping.useMapClass(java.util.HashMap.class, "getName");
        // Outputs use a separate back-reference column, so a parameter row joins this map only
        // through OUTPUT_FORMAL_PARAMETER_OID.
        outputsMapping.addTargetForeignKeyFieldName("FORMAL_PARAMETERS.OUTPUT_FORMAL_PARAMETER_OID", "DATA_FUNCTIONS.OID");
        descriptor.addMapping(outputsMapping);
        return descriptor;
    }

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

  public ClassDescriptor buildDistributedWorkflowDescriptor() {
    ClassDescriptor descriptor = new ClassDescriptor();
    // Interface descriptor, with no table or mappings of its own. Queries by this alias are
    // answered from descriptors of classes that list DistributedWorkflow as a parent interface.
    descriptor.descriptorIsForInterface();
    descriptor.setJavaClass(DistributedWorkflow.class);
    descriptor.setAlias("DistributedWorkflow");
    return descriptor;
  }

  public ClassDescriptor buildEditElementDescriptor() {
    ClassDescriptor descriptor = new ClassDescriptor();
    descriptor.setJavaClass(EditElement.class);
    descriptor.addTableName("EDIT_ELEMENTS");
    descriptor.addPrimaryKeyFieldName("EDIT_ELEMENTS.OID");
    // Entries in a weak map go once nothing references the object; 100 is the starting size, not a
    // limit. The remote settings below apply the same rules to remote sessions.
    descriptor.useWeakIdentityMap();
    descriptor.setIdentityMapSize(100);
    descriptor.useRemoteWeakIdentityMap();
    descriptor.setRemoteIdentityMapSize(100);
    // New rows get their OID from the EDIT_ELEMENTS_ sequence at insert. primaryKey maps the same
    // column, so the attribute receives the generated value.
    descriptor.setSequenceNumberFieldName("EDIT_ELEMENTS.OID");
    descriptor.setSequenceNumberName("EDIT_ELEMENTS_");
    descriptor.setAlias("EditElement");
    // Existence checks use the cache only. An object not found there is treated as new and
    // inserted, so writing an instance whose row already exists but is not cached can fail on a
    // duplicate key.
    descriptor.getQueryManager().checkCacheForDoesExist();

    DirectToFieldMapping descriptionMapping;
    descriptionMapping = new DirectToFieldMapping();
    descriptionMapping.setAttributeName("description");
    descriptionMapping.setFieldName("EDIT_ELEMENTS.DESCRIPTION");
    descriptor.addMapping(descriptionMapping);

    DirectToFieldMapping nameMapping;
    nameMapping = new DirectToFieldMapping();
    nameMapping.setAttributeName("name");
    nameMapping.setFieldName("EDIT_ELEMENTS.NAME");
    descriptor.addMapping(nameMapping);

    DirectToFieldMapping primaryKeyMapping;
    primaryKeyMapping = new DirectToFieldMapping();
    primaryKeyMapping.setAttributeName("primaryKey");
    primaryKeyMapping.setFieldName("EDIT_ELEMENTS.OID");
    descriptor.addMapping(primaryKeyMapping);

    OneToOneMapping tl_editElementListMapping;
    tl_editElementListMapping = new OneToOneMapping();
    tl_editElementListMapping.setAttributeName("tl_editElementList");
    tl_editElementListMapping.setReferenceClass(EditElementList.class);
    // Without indirection, the list is read together with each element, and the attribute holds
    // the EditElementList itself.
    tl_editElementListMapping.dontUseIndirection();
    tl_editElementListMapping.addForeignKeyFieldName("EDIT_ELEMENTS.EDIT_ELEMENT_LIST_OID", "EDIT_ELEMENT_LISTS.OID");
    descriptor.addMapping(tl_editElementListMapping);

    return descriptor;
  }

  public ClassDescriptor buildEditElementListDescriptor() {
    ClassDescriptor descriptor = new ClassDescriptor();
    descriptor.setJavaClass(EditElementList.class);
    descriptor.addTableName("EDIT_ELEMENT_LISTS");
    descriptor.addPrimaryKeyFieldName("EDIT_ELEMENT_LISTS.OID");
    descriptor.useWeakIdentityMap();
    descriptor.setIdentityMapSize(100);
    descriptor.useRemoteWeakIdentityMap();
    descriptor.setRemoteIdentityMapSize(100);
    descriptor.setSequenceNumberFieldName("EDIT_ELEMENT_LISTS.OID");
    descriptor.setSequenceNumberName("EDIT_ELEMENT_LISTS_");
    descriptor.setAlias("EditElementList");
    descriptor.getQueryManager().checkCacheForDoesExist();

    DirectToFieldMapping descriptionMapping;
    descriptionMapping = new DirectToFieldMapping();
    descriptionMapping.setAttributeName("description");
    descriptionMapping.setFieldName("EDIT_ELEMENT_LISTS.DESCRIPTION");
    descriptor.addMapping(descriptionMapping);

    DirectToFieldMapping idMapping;
    idMapping = new DirectToFieldMapping();
    idMapping.setAttributeName("id");
    idMapping.setFieldName("EDIT_ELEMENT_LISTS.ID");
    descriptor.addMapping(idMapping);

    DirectToFieldMapping nameMapping;
    nameMapping = new DirectToFieldMapping();
    nameMapping.setAttributeName("name");
    nameMapping.setFieldName("EDIT_ELEMENT_LISTS.NAME");
    descriptor.addMapping(nameMapping);

    DirectToFieldMapping primaryKeyMapping;
    primaryKeyMapping = new DirectToFieldMapping();
    primaryKeyMapping.setAttributeName("primaryKey");
    primaryKeyMapping.setFieldName("EDIT_ELEMENT_LISTS.OID");
    descriptor.addMapping(primaryKeyMapping);

    DirectToFieldMapping typeMapping;
    typeMapping = new DirectToFieldMapping();
    typeMapping.setAttributeName("type");
    typeMapping.setFieldName("EDIT_ELEMENT_LISTS.TYPE");
    descriptor.addMapping(typeMapping);

    OneToManyMapping editElementsMapping;
    editElementsMapping = new OneToManyMapping();
    editElementsMapping.setAttributeName("editElements");
    editElementsMapping.setReferenceClass(EditElement.class);
    // With basic indirection, the elements load on first access, so the attribute is held in a
    // ValueHolderInterface.
    editElementsMapping.useBasicIndirection();
    // EDIT_ELEMENT_LIST_OID sits in EDIT_ELEMENTS and is written through EditElement's
    // tl_editElementList. Adding to this collection without setting that attribute leaves the
    // column unset.
    editElementsMapping.addTargetForeignKeyFieldName("EDIT_ELEMENTS.EDIT_ELEMENT_LIST_OID", "EDIT_ELEMENT_LISTS.OID");
    descriptor.addMapping(editElementsMapping);

    return descriptor;
  }

  public ClassDescriptor buildEncryptedKeyDescriptor() {
    ClassDescriptor descriptor = new ClassDescriptor();
    descriptor.setJavaClass(EncryptedKey.class);
    descriptor.addTableName("ENCRYPTED_KEYS");
    // The second table is joined on the primary key, so a row in MI_ENCRYPTED_KEYS shares its OID
    // with the matching ENCRYPTED_KEYS row.
    descriptor.addTableName("MI_ENCRYPTED_KEYS");
    descriptor.addPrimaryKeyFieldName("ENCRYPTED_KEYS.OID");

    // CLASS_IDENTIFIER selects the class built for each row: "MI_ENCRYPTED_KEY" gives
    // MIEncryptedKey and "ENCRYPTED_KEY" gives EncryptedKey. A new subclass needs its own
    // indicator here, and a row holding any other value cannot be read.
    descriptor.getInheritancePolicy().setClassIndicatorFieldName("ENCRYPTED_KEYS.CLASS_IDENTIFIER");
    descriptor.getInheritancePolicy().addClassIndicator(MIEncryptedKey.class, "MI_ENCRYPTED_KEY");
    descriptor.getInheritancePolicy().addClassIndicator(EncryptedKey.class, "ENCRYPTED_KEY");

    // Listing these interfaces lets queries against SCIKey or DataStoreElementReferenceable return
    // EncryptedKey instances.
    descriptor.getInterfacePolicy().addParentInterface(SCIKey.class);
    descriptor.getInterfacePolicy().addParentInterface(DataStoreElementReferenceable.class);
    descriptor.useWeakIdentityMap();
    descriptor.setIdentityMapSize(100);
    descriptor.useRemoteWeakIdentityMap();
    descriptor.setRemoteIdentityMapSize(100);
    descriptor.setSequenceNumberFieldName("ENCRYPTED_KEYS.OID");
    descriptor.setSequenceNumberName("ENCRYPTED_KEYS_");
    descriptor.setAlias("EncryptedKey");
    descriptor.getQueryManager().checkCacheForDoesExist();

    DirectToFieldMapping primaryKeyMapping;
    primaryKeyMapping = new DirectToFieldMapping();
    primaryKeyMapping.setAttributeName("primaryKey");
    primaryKeyMapping.setFieldName("ENCRYPTED_KEYS.OID");
    descriptor.addMapping(primaryKeyMapping);

    // keyValue is one attribute spread over nine columns. On read, dbToSCIKey builds it from the
    // row. On write, each named method supplies one column. The names are looked up reflectively
    // on the mapped class, so renaming a method fails when the descriptor initializes. A new
    // column needs both a field transformation here and handling in dbToSCIKey.
    TransformationMapping keyValueMapping;
    keyValueMapping = new TransformationMapping();
    keyValueMapping.setAttributeName("keyValue");
    keyValueMapping.setAttributeTransformation("dbToSCIKey");
    keyValueMapping.addFieldTransformation("ENCRYPTED_KEYS.KEY_TYPE", "keyTypeToDb");
    keyValueMapping.addFieldTransformation("ENCRYPTED_KEYS.SM_EXTENSION", "smExtensionToDb");
    keyValueMapping.addFieldTransformation("ENCRYPTED_KEYS.SM_VERSION", "smVersionToDb");
    keyValueMapping.addFieldTransformation("ENCRYPTED_KEYS.KEY_SIZE", "keySizeToDb");
    keyValueMapping.addFieldTransformation("ENCRYPTED_KEYS.MK_IDENTIFIER", "mkIdentifierToDb");
    keyValueMapping.addFieldTransformation("ENCRYPTED_KEYS.KEY_USAGE", "keyUsageToDb");
    keyValueMapping.addFieldTransformation("ENCRYPTED_KEYS.SM_TYPE", "sMTypeToDb");
    keyValueMapping.addFieldTransformation("ENCRYPTED_KEYS.KEY_VALUE", "keyValueToDb");
    keyValueMapping.addFieldTransformation("ENCRYPTED_KEYS.COMPONENT", "componentToDb");
    descriptor.addMapping(keyValueMapping);

    return descriptor;
  }

  public ClassDescriptor buildEventDeliveryWorkflowDescriptor() {
    ClassDescriptor descriptor = new ClassDescriptor();
    descriptor.setJavaClass(EventDeliveryWorkflow.class);
    descriptor.addTableName("WORKFLOW_EVENTS");
    descriptor.addPrimaryKeyFieldName("WORKFLOW_EVENTS.OID");
    descriptor.getInterfacePolicy().addParentInterface(Workflow.class);
    descriptor.useWeakIdentityMap();
    descriptor.setIdentityMapSize(100);
    descriptor.useRemoteWeakIdentityMap();
    descriptor.setRemoteIdentityMapSize(100);
    descriptor.setSequenceNumberFieldName("WORKFLOW_EVENTS.OID");
    descriptor.setSequenceNumberName("WORKFLOW_EVENTS_");
    descriptor.setAlias("EventDeliveryWorkflow");
    descriptor.getQueryManager().checkCacheForDoesExist();

    DirectToFieldMapping _classNameMapping;
    _classNameMapping = new DirectToFieldMapping();
    _classNameMapping.setAttributeName("_className");
    _classNameMapping.setFieldName("WORKFLOW_EVENTS.CLASS_NAME");
    descriptor.addMapping(_classNameMapping);

    DirectToFieldMapping _eventIdMapping;
    _eventIdMapping = new DirectToFieldMapping();
    _eventIdMapping.setAttributeName("_eventId");
    _eventIdMapping.setFieldName("WORKFLOW_EVENTS.EVENT_ID");
    descriptor.addMapping(_eventIdMapping);

    DirectToFieldMapping _keyMapping;
    _keyMapping = new DirectToFieldMapping();
    _keyMapping.setAttributeName("_key");
    _keyMapping.setFieldName("WORKFLOW_EVENTS.WORKFLOW_KEY");
    descriptor.addMapping(_keyMapping);

    DirectToFieldMapping _stateMapping;
    _stateMapping = new DirectToFieldMapping();
    _stateMapping.setAttributeName("_state");
    _stateMapping.setFieldName("WORKFLOW_EVENTS.STATE");
    descriptor.addMapping(_stateMapping);

    DirectToFieldMapping primaryKeyMapping;
    primaryKeyMapping = new DirectToFieldMapping();
    primaryKeyMapping.setAttributeName("primaryKey");
    primaryKeyMapping.setFieldName("WORKFLOW_EVENTS.OID");
    descriptor.addMapping(primaryKeyMapping);

    return descriptor;
  }

  public ClassDescriptor buildExtensionProfileDescriptor() {
    ClassDescriptor descriptor = new ClassDescriptor();
    descriptor.setJavaClass(ExtensionProfile.class);
    descriptor.addTableName("EXTENSION_PROFILES");
    descriptor.addPrimaryKeyFieldName("EXTENSION_PROFILES.OID");
    descriptor.useWeakIdentityMap();
    descriptor.setIdentityMapSize(100);
    descriptor.useRemoteWeakIdentityMap();
    descriptor.setRemoteIdentityMapSize(100);
    descriptor.setSequenceNumberFieldName("EXTENSION_PROFILES.OID");
    descriptor.setSequenceNumberName("EXTENSION_PROFILES_");
    descriptor.setAlias("ExtensionProfile");
    descriptor.getQueryManager().checkCacheForDoesExist();

    DirectToFieldMapping primaryKeyMapping;
    primaryKeyMapping = new DirectToFieldMapping();
    primaryKeyMapping.setAttributeName("primaryKey");
    primaryKeyMapping.setFieldName("EXTENSION_PROFILES.OID");
    descriptor.addMapping(primaryKeyMapping);

    OneToManyMapping operationProfilesMapping;
    operationProfilesMapping = new OneToManyMapping();
    operationProfilesMapping.setAttributeName("operationProfiles");
    operationProfilesMapping.setReferenceClass(OperationExtensionProfile.class);
    operationProfilesMapping.useBasicIndirection();
    // Private ownership means a profile removed from the map is deleted, and deleting the
    // ExtensionProfile deletes all its operation profiles with it.
    operationProfilesMapping.privateOwnedRelationship();
    // The map is keyed by each profile's getSupportedOperation value. Two profiles with the same
    // operation collapse to one entry, with the later one loaded replacing the earlier.
    operationProfilesMapping.useMapClass(HashMap.class, "getSupportedOperation");
    operationProfilesMapping.addTargetForeignKeyFieldName("OPERATION_EXTENSION_PROFILES.EXTENSION_PROFILE_OID", "EXTENSION_PROFILES.OID");
    descriptor.addMapping(operationProfilesMapping);

    ManyToManyMapping commonDataSupplyMapping;
    commonDataSupplyMapping = new ManyToManyMapping();
    commonDataSupplyMapping.setAttributeName("commonDataSupply");
    commonDataSupplyMapping.setReferenceClass(SourcedFunction.class);
    commonDataSupplyMapping.useBasicIndirection();
    // Only the link rows in COMMON_DATA_SUPPLY are inserted or removed for this collection.
    // SourcedFunction rows are not deleted along with the profile.
    commonDataSupplyMapping.setRelationTableName("COMMON_DATA_SUPPLY");
    commonDataSupplyMapping.addSourceRelationKeyFieldName("COMMON_DATA_SUPPLY.EXTENSION_PROFILE_OID", "EXTENSION_PROFILES.OID");
    commonDataSupplyMapping.addTargetRelationKeyFieldName("COMMON_DATA_SUPPLY.SOURCED_FUNCTION_OID", "SOURCED_FUNCTIONS.OID");
    descriptor.addMapping(commonDataSupplyMapping);

    return descriptor;
  }

  public ClassDescriptor buildExternalRequestDescriptor() {
    ClassDescriptor descriptor = new ClassDescriptor();
    descriptor.setJavaClass(ExternalRequest.class);
    descriptor.addTableName("REQUESTS");
    // As a Request subclass, this descriptor takes its primary key, sequencing, caching and
    // inheritance settings from the Request descriptor, which is why none are set here.
    descriptor.getInheritancePolicy().setParentClass(Request.class);
    descriptor.getInterfacePolicy().addParentInterface(ReportableRequest.class);

    // Each update raises VERSION_LOCK by one and requires the old value in its WHERE clause. If
    // two sessions both read version 3, the first update writes 4, and the second matches no row
    // and fails with an OptimisticLockException.
    VersionLockingPolicy policy;
    policy = new VersionLockingPolicy();
    policy.setWriteLockFieldName("REQUESTS.VERSION_LOCK");
    descriptor.setOptimisticLockingPolicy(policy);
    descriptor.setAlias("ExternalRequest");
    descriptor.getQueryManager().checkCacheForDoesExist();

    DirectToFieldMapping primaryKeyMapping;
    primaryKeyMapping = new DirectToFieldMapping();
    primaryKeyMapping.setAttributeName("primaryKey");
    primaryKeyMapping.setFieldName("REQUESTS.OID");
    // Read-only because REQUESTS.OID is already written through the inherited primary key; this
    // mapping only fills the attribute on read.
    primaryKeyMapping.readOnly();
    descriptor.addMapping(primaryKeyMapping);

    AggregateObjectMapping requestdescriptionMapping;
    requestdescriptionMapping = new AggregateObjectMapping();

    requestdescriptionMapping.setAttributeName("requestdescription");
    requestdescriptionMapping.setReferenceClass(RequestDescription.class);
    // Reading always builds a RequestDescription, even when both of its columns are null. Writing
    // a request whose requestdescription is null raises an error.
    requestdescriptionMapping.setIsNullAllowed(false);
    // Each pair binds a REQUESTS column to the field name used by the RequestDescription
    // descriptor.
    requestdescriptionMapping.addFieldNameTranslation("REQUESTS.REQUEST_DATE", "REQUEST_DATE");
    requestdescriptionMapping.addFieldNameTranslation("REQUESTS.DESCRIPTION", "DESCRIPTION");
    descriptor.addMapping(requestdescriptionMapping);

    return descriptor;
  }

  public ClassDescriptor buildFormalParameterDescriptor() {
    ClassDescriptor descriptor = new ClassDescriptor();
    descriptor.setJavaClass(FormalParameter.class);
    descriptor.addTableName("FORMAL_PARAMETERS");
    descriptor.addPrimaryKeyFieldName("FORMAL_PARAMETERS.OID");
    descriptor.useWeakIdentityMap();
    descriptor.setIdentityMapSize(100);
    descriptor.useRemoteWeakIdentityMap();
    descriptor.setRemoteIdentityMapSize(100);
    descriptor.setSequenceNumberFieldName("FORMAL_PARAMETERS.OID");
    descriptor.setSequenceNumberName("FORMAL_PARAMETERS_");

    VersionLockingPolicy policy;
    policy = new VersionLockingPolicy();
    policy.setWriteLockFieldName("FORMAL_PARAMETERS.VERSION_LOCK");
    descriptor.setOptimisticLockingPolicy(policy);
    descriptor.setAlias("FormalParameter");
    descriptor.getQueryManager().checkCacheForDoesExist();

    DirectToFieldMapping nameMapping;
    nameMapping = new DirectToFieldMapping();
    nameMapping.setAttributeName("name");
    nameMapping.setFieldName("FORMAL_PARAMETERS.NAME");
    descriptor.addMapping(nameMapping);

    DirectToFieldMapping primaryKeyMapping;
    primaryKeyMapping = new DirectToFieldMapping();
    primaryKeyMapping.setAttributeName("primaryKey");
    primaryKeyMapping.setFieldName("FORMAL_PARAMETERS.OID");
    descriptor.addMapping(primaryKeyMapping);

    DirectToFieldMapping typeMapping;
    typeMapping = new DirectToFieldMapping();
    typeMapping.setAttributeName("type");
    typeMapping.setFieldName("FORMAL_PARAMETERS.TYPE");
    descriptor.addMapping(typeMapping);

    OneToOneMapping tl_inputMapping;
    tl_inputMapping = new OneToOneMapping();
    tl_inputMapping.setAttributeName("tl_input");
    tl_inputMapping.setReferenceClass(DataFunction.class);
    tl_inputMapping.dontUseIndirection();
    // Input and output are separate foreign keys into DATA_FUNCTIONS, so one row can reference two
    // different functions; both are read eagerly.
    tl_inputMapping.addForeignKeyFieldName("FORMAL_PARAMETERS.INPUT_FORMAL_PARAMETER_OID", "DATA_FUNCTIONS.OID");
    descriptor.addMapping(tl_inputMapping);

    OneToOneMapping tl_outputMapping;
    tl_outputMapping = new OneToOneMapping();
    tl_outputMapping.setAttributeName("tl_output");
    tl_outputMapping.setReferenceClass(DataFunction.class);
    tl_outputMapping.dontUseIndirection();
    tl_outputMapping.addForeignKeyFieldName("FORMAL_PARAMETERS.OUTPUT_FORMAL_PARAMETER_OID", "DATA_FUNCTIONS.OID");
    descriptor.addMapping(tl_outputMapping);

    return descriptor;
  }

  public ClassDescriptor buildFulfilmentDataDescriptor() {
    ClassDescriptor descriptor = new ClassDescriptor();
    descriptor.setJavaClass(FulfilmentData.class);
    descriptor.addTableName("FULFILMENT_DATA");
    descriptor.addPrimaryKeyFieldName("FULFILMENT_DATA.OID");
    descriptor.getInterfacePolicy().addParentInterface(Versionable.class);
    descriptor.useWeakIdentityMap();
    descriptor.setIdentityMapSize(100);
    descriptor.useRemoteWeakIdentityMap();
    descriptor.setRemoteIdentityMapSize(100);
    descriptor.setSequenceNumberFieldName("FULFILMENT_DATA.OID");
    descriptor.setSequenceNumberName("FULFILMENT_DATA_");

    VersionLockingPolicy policy;
    policy = new VersionLockingPolicy();
    policy.setWriteLockFieldName("FULFILMENT_DATA.VERSION_LOCK");
    descriptor.setOptimisticLockingPolicy(policy);
    descriptor.setAlias("FulfilmentData");
    descriptor.getQueryManager().checkCacheForDoesExist();

    DirectToFieldMapping primaryKeyMapping;
    primaryKeyMapping = new DirectToFieldMapping();
    primaryKeyMapping.setAttributeName("primaryKey");
    primaryKeyMapping.setFieldName("FULFILMENT_DATA.OID");
    descriptor.addMapping(primaryKeyMapping);

    AggregateObjectMapping markMapping;
    markMapping = new AggregateObjectMapping();

    markMapping.setAttributeName("mark");
    markMapping.setReferenceClass(VersionMark.class);
    // As with RequestDescription, a mark is always built on read, and writing with a null mark
    // raises an error.
    markMapping.setIsNullAllowed(false);
    // All nine VersionMark columns live in FULFILMENT_DATA. A field added to VersionMark's
    // descriptor needs a translation here too.
    markMapping.addFieldNameTranslation("FULFILMENT_DATA.NOTES", "NOTES");
    markMapping.addFieldNameTranslation("FULFILMENT_DATA.AREA_OID", "AREA_OID");
    markMapping.addFieldNameTranslation("FULFILMENT_DATA.STATUS", "STATUS");
    markMapping.addFieldNameTranslation("FULFILMENT_DATA.DESCRIPTION", "DESCRIPTION");
    markMapping.addFieldNameTranslation("FULFILMENT_DATA.CONFIGURATION_VERSION_OID", "CONFIGURATION_VERSION_OID");
    markMapping.addFieldNameTranslation("FULFILMENT_DATA.ID", "ID");
    markMapping.addFieldNameTranslation("FULFILMENT_DATA.OWNER", "OWNER");
    markMapping.addFieldNameTranslation("FULFILMENT_DATA.VERSION", "VERSION");
    markMapping.addFieldNameTranslation("FULFILMENT_DATA.NAME", "NAME");
    descriptor.addMapping(markMapping);

    OneToOneMapping storeMapping;
    storeMapping = new OneToOneMapping();
    storeMapping.setAttributeName("store");
    storeMapping.setReferenceClass(SimpleDataStore.class);
    storeMapping.dontUseIndirection();
    storeMapping.addForeignKeyFieldName("FULFILMENT_DATA.SIMPLE_DATA_STORE_OID", "SIMPLE_DATA_STORES.OID");
    descriptor.addMapping(storeMapping);

    return descriptor;
  }

    public ClassDescriptor buildFulfilmentDataStoreDescriptor() {
        ClassDescriptor descriptor = new
            ClassDescriptor();
        descriptor.setJavaClass(FulfilmentDataStore.class);
        descriptor.addTableName("FULFILMENT_DATA_STORES");
        descriptor.addPrimaryKeyFieldName("FULFILMENT_DATA_STORES.OID");
        // Registered under DataStoreElementReferenceable so the element's referenceableValue
        // mapping, typed as that interface, can resolve a FulfilmentDataStore.
        descriptor.getInterfacePolicy().addParentInterface(DataStoreElementReferenceable.class);
        // The weak identity map holds weakly referenced objects; 100 is a starting size, not a
        // hard cap on cached objects.
        descriptor.useWeakIdentityMap();
        descriptor.setIdentityMapSize(100);
        descriptor.useRemoteWeakIdentityMap();
        descriptor.setRemoteIdentityMapSize(100);
        // OID is both the primary key and the sequence field, so a new object gets its OID from
        // this sequence on insert.
        descriptor.setSequenceNumberFieldName("FULFILMENT_DATA_STORES.OID");
        descriptor.setSequenceNumberName("FULFILMENT_DATA_STORES_");
        // Optimistic locking on VERSION_LOCK: an update or delete whose version no longer matches
        // the row fails instead of overwriting. The version is not mapped to an attribute.
        VersionLockingPolicy policy = new
            VersionLockingPolicy();
        policy.setWriteLockFieldName("FULFILMENT_DATA_STORES.VERSION_LOCK");
        descriptor.setOptimisticLockingPolicy(policy);
        descriptor.setAlias("FulfilmentDataStore");
        // The does-exist check looks only at the identity map, so an object not in the cache is
        // treated as new and inserted. Weak entries that have been collected count as absent.
        descriptor.getQueryManager().checkCacheForDoesExist();

        DirectToFieldMapping primaryKeyMapping = new DirectToFieldMapping();
        primaryKeyMapping.setAttributeName("primaryKey");
        primaryKeyMapping.setFieldName("FULFILMENT_DATA_STORES.OID");
        descriptor.addMapping(primaryKeyMapping);

        OneToManyMapping elementsMapping = new OneToManyMapping();
        elementsMapping.setAttributeName("elements");
        elementsMapping.setReferenceClass(FulfilmentDataStoreElement.class);
        elementsMapping.useBasicIndirection();
        // Elements are held in a HashMap keyed by each element's getName(). Two elements with the
        // same name in one store collapse to a single entry.
        elementsMapping.useMapClass(HashMap.class, "getName");
        // The foreign key sits on the element table. The element's tl_EncodingDataStore mapping
        // writes the same column, so both sides must point at the same store.
        elementsMapping.addTargetForeignKeyFieldName("FULFILMENT_DATA_STORE_ELEMENTS.FULFILMENT_DATA_STORE_OID",
            "FULFILMENT_DATA_STORES.OID");
        descriptor.addMapping(elementsMapping);

        return descriptor;
    }

    /**
     * Unlike the store, elements have no locking policy, so concurrent updates to one element row
     * are last-write-wins.
     */
    public ClassDescriptor buildFulfilmentDataStoreElementDescriptor() {
        ClassDescriptor descriptor = new ClassDescriptor();
        descriptor.setJavaClass(FulfilmentDataStoreElement.class);
        descriptor.addTableName("FULFILMENT_DATA_STORE_ELEMENTS");
        descriptor.addPrimaryKeyFieldName("FULFILMENT_DATA_STORE_ELEMENTS.OID");
        descriptor.useWeakIdentityMap();
        descriptor.setIdentityMapSize(100);
        descriptor.useRemoteWeakIdentityMap();
        descriptor.setRemoteIdentityMapSize(100);
        descriptor.setSequenceNumberFieldName(
            "FULFILMENT_DATA_STORE_ELEMENTS.OID");
        descriptor.setSequenceNumberName("FULFILMENT_DATA_STORE_ELEMENT_");
        descriptor.setAlias("FulfilmentDataStoreElement");
        descriptor.getQueryManager().checkCacheForDoesExist();

        DirectToFieldMapping dateValueMapping = new DirectToFieldMapping();
        dateValueMapping.setAttributeName("dateValue");
        dateValueMapping.setFieldName(
            "FULFILMENT_DATA_STORE_ELEMENTS.DATE_VALUE");
        descriptor.addMapping(dateValueMapping);

        DirectToFieldMapping encodingMapping = new DirectToFieldMapping();
        encodingMapping.setAttributeName("encoding");
        encodingMapping.setFieldName("FULFILMENT_DATA_STORE_ELEMENTS.ENCODING");
        descriptor.addMapping(encodingMapping);

        DirectToFieldMapping integerValueMapping = new DirectToFieldMapping();
        integerValueMapping.setAttributeName("integerValue");
        integerValueMapping.setFieldName(
            "FULFILMENT_DATA_STORE_ELEMENTS.INTEGER_VALUE");
        descriptor.addMapping(integerValueMapping);

        DirectToFieldMapping nameMapping = new DirectToFieldMapping();
        nameMapping.setAttributeName("name");
        nameMapping.setFieldName("FULFILMENT_DATA_STORE_ELEMENTS.NAME");
        descriptor.addMapping(nameMapping);

        DirectToFieldMapping primaryKeyMapping = new DirectToFieldMapping();
        primaryKeyMapping.setAttributeName("primaryKey");
        primaryKeyMapping.setFieldName("FULFILMENT_DATA_STORE_ELEMENTS.OID");
        descriptor.addMapping(primaryKeyMapping);

        DirectToFieldMapping stringValueMapping = new DirectToFieldMapping();
        stringValueMapping.setAttributeName("stringValue");
        stringValueMapping.setFieldName(
            "FULFILMENT_DATA_STORE_ELEMENTS.STRING_VALUE");
        descriptor.addMapping(stringValueMapping);

        DirectToFieldMapping otherValueMapping = new DirectToFieldMapping();
        // OTHER_VALUE holds Java-serialized bytes, so changing the serialized form of a stored
        // class can make existing rows unreadable.
        otherValueMapping.setConverter(new MyBlobConverter());
        otherValueMapping.setAttributeName("otherValue");
        otherValueMapping.setFieldName(
            "FULFILMENT_DATA_STORE_ELEMENTS.OTHER_VALUE");
        descriptor.addMapping(otherValueMapping);

        // Polymorphic reference: KEY_TYPE holds the indicator string that picks the target class,
        // and KEY_ELEMENT_OID holds that object's primaryKey. A row whose KEY_TYPE has no
        // indicator below cannot be built, so a new key class needs its own indicator.
        VariableOneToOneMapping keyValueMapping = new VariableOneToOneMapping();
        keyValueMapping.setAttributeName("keyValue");
        keyValueMapping.setReferenceClass(SCIKey.class);
        keyValueMapping.useBasicIndirection();
        keyValueMapping.addForeignQueryKeyName(
            "FULFILMENT_DATA_STORE_ELEMENTS.KEY_ELEMENT_OID", "primaryKey");
        keyValueMapping.setTypeFieldName(
            "FULFILMENT_DATA_STORE_ELEMENTS.KEY_TYPE");
        // These indicators ("ENCRYPTED_KEY", "MI_KEY") differ from the ones used for the same
        // classes in REFERENCED_ELEMENT_TYPE ("EncryptedKey", "MIEncryptedKey"). The two columns
        // are not interchangeable.
        keyValueMapping.addClassIndicator(
            EncryptedKey.class,
            "ENCRYPTED_KEY");
        keyValueMapping.addClassIndicator(
            MIEncryptedKey.class,
            "MI_KEY");
        descriptor.addMapping(keyValueMapping);

        VariableOneToOneMapping referenceableValueMapping = new
            VariableOneToOneMapping();
        referenceableValueMapping.setAttributeName("referenceableValue");
        referenceableValueMapping.setReferenceClass(DataStoreElementReferenceable.class);
        referenceableValueMapping.useBasicIndirection();
        // "primaryKey" must resolve as a query key on every class listed below, since the OID is
        // joined through it.
        referenceableValueMapping.addForeignQueryKeyName(
            "FULFILMENT_DATA_STORE_ELEMENTS.REFERENCED_ELEMENT_OID",
            "primaryKey");
        referenceableValueMapping.setTypeFieldName(
            "FULFILMENT_DATA_STORE_ELEMENTS.REFERENCED_ELEMENT_TYPE");
        // Each indicator is the stored type string for its class. Renaming one orphans rows
        // already written with the old value.
        referenceableValueMapping.addClassIndicator(
            ClassifiedSecurityDataSetGroup.class,
            "ClassifiedSecurityDataSetGroup");
        referenceableValueMapping.addClassIndicator(
            SecurityDataSetGroup.class,
            "SecurityDataSetGroup");
        referenceableValueMapping.addClassIndicator(
            SimpleDataStore.class,
            "SimpleDataStore");
        referenceableValueMapping.addClassIndicator(
            PersonalisationDataStore.class,
            "PersonalisationDataStore");
        referenceableValueMapping.addClassIndicator(
            PlatformSpecificDataStore.class,
            "PlatformSpecificDataStore");
        referenceableValueMapping.addClassIndicator(
            EncryptedKey.class,
            "EncryptedKey");
        referenceableValueMapping.addClassIndicator(
            BusinessDataStore.class,
            "BusinessDataStore");
        referenceableValueMapping.addClassIndicator(
            ScriptBusinessDataStores.class,
            "ScriptBusinessDataStores");
        referenceableValueMapping.addClassIndicator(
            FulfilmentDataStore.class,
            "FulfilmentDataStore");
        referenceableValueMapping.addClassIndicator(
            MIEncryptedKey.class,
            "MIEncryptedKey");
        descriptor.addMapping(referenceableValueMapping);

        // Lazy reference through the foreign key on the element row. It is not private-owned, so
        // the SECURE_TRANSPORT_STRINGS row outlives the element.
        OneToOneMapping secureTransportStringMapping = new OneToOneMapping();
        secureTransportStringMapping.setAttributeName("secureTransportString");
        secureTransportStringMapping.setReferenceClass(
            SecureTransportString.class);
        secureTransportStringMapping.useBasicIndirection();
        secureTransportStringMapping.addForeignKeyFieldName(
            "FULFILMENT_DATA_STORE_ELEMENTS.SECURE_TRANSPORT_STRING_OID",
            "SECURE_TRANSPORT_STRINGS.OID");
        descriptor.addMapping(secureTransportStringMapping);

        OneToOneMapping tl_EncodingDataStoreMapping = new OneToOneMapping();
        tl_EncodingDataStoreMapping.setAttributeName("tl_EncodingDataStore");
        tl_EncodingDataStoreMapping.setReferenceClass(
            FulfilmentDataStore.class);
        tl_EncodingDataStoreMapping.useBasicIndirection();
        // Same column as the target foreign key of FulfilmentDataStore.elements; setting this and
        // adding to that map must agree.
        tl_EncodingDataStoreMapping.addForeignKeyFieldName(
            "FULFILMENT_DATA_STORE_ELEMENTS.FULFILMENT_DATA_STORE_OID",
            "FULFILMENT_DATA_STORES.OID");
        descriptor.addMapping(tl_EncodingDataStoreMapping);

        return descriptor;
    }

    public ClassDescriptor buildFullComponentSpecificationDescriptor() {
        ClassDescriptor descriptor = new
            ClassDescriptor();
        descriptor.setJavaClass(FullComponentSpecification.class);
        descriptor.addTableName("FULL_COMPONENT_SPECIFICATIONS");
        descriptor.addPrimaryKeyFieldName("FULL_COMPONENT_SPECIFICATIONS.OID");
        // These parent interfaces let queries and references typed as any of them resolve to
        // FullComponentSpecification.
        descriptor.getInterfacePolicy().addParentInterface(OperationExtension.class);
        descriptor.getInterfacePolicy().addParentInterface(OperationPoint.class);
        descriptor.getInterfacePolicy().addParentInterface(OperationSupplier.class);
        descriptor.getInterfacePolicy().addParentInterface(Versionable.class);
        descriptor.useWeakIdentityMap();
        descriptor.setIdentityMapSize(100);
        descriptor.useRemoteWeakIdentityMap();
        descriptor.setRemoteIdentityMapSize(100);
        descriptor.setSequenceNumberFieldName(
            "FULL_COMPONENT_SPECIFICATIONS.OID");
        descriptor.setSequenceNumberName("FULL_COMPONENT_SPECIFICATIONS_");
        VersionLockingPolicy lockingPolicy = new
            VersionLockingPolicy();
        lockingPolicy.setWriteLockFieldName(
            "FULL_COMPONENT_SPECIFICATIONS.VERSION_LOCK");
        descriptor.setOptimisticLockingPolicy(lockingPolicy);
        descriptor.setAlias("FullComponentSpecification");
        descriptor.getQueryManager().checkCacheForDoesExist();
        // Registered under this exact name; callers fetch the query by that string.
        descriptor.getQueryManager().addQuery(
            "FullComponentSpecification_LocateByOID",
            FullComponentSpecification.createLocateByOIDQuery());

        DirectToFieldMapping cardBrokerNameMapping = new
            DirectToFieldMapping();
        cardBrokerNameMapping.setAttributeName("cardBrokerName");
        cardBrokerNameMapping.setFieldName(
            "FULL_COMPONENT_SPECIFICATIONS.CARD_BROKER_NAME");
        descriptor.addMapping(cardBrokerNameMapping);

        DirectToFieldMapping gpVersionMapping = new DirectToFieldMapping();
        gpVersionMapping.setAttributeName("gpVersion");
        gpVersionMapping.setFieldName(
            "FULL_COMPONENT_SPECIFICATIONS.GP_VERSION");
        descriptor.addMapping(gpVersionMapping);

        DirectToFieldMapping gpIINMapping = new DirectToFieldMapping();
        gpIINMapping.setAttributeName("gpIIN");
        gpIINMapping.setFieldName("FULL_COMPONENT_SPECIFICATIONS.GP_IIN");
        descriptor.addMapping(gpIINMapping);

        DirectToFieldMapping primaryKeyMapping = new DirectToFieldMapping();
        primaryKeyMapping.setAttributeName("primaryKey");
        primaryKeyMapping.setFieldName("FULL_COMPONENT_SPECIFICATIONS.OID");
        descriptor.addMapping(primaryKeyMapping);

        // VersionMark fields live in this table's own row. Each translation maps the aggregate's
        // field name to the column here.
        AggregateObjectMapping mark = new AggregateObjectMapping();
        mark.setAttributeName("mark");
        mark.setReferenceClass(VersionMark.class);
        // A mark is always built on read, even when every translated column is NULL, and writing
        // requires a non-null mark.
        mark.setIsNullAllowed(false);
        mark.addFieldNameTranslation(
            "FULL_COMPONENT_SPECIFICATIONS.NOTES", "NOTES");
        mark.addFieldNameTranslation(
            "FULL_COMPONENT_SPECIFICATIONS.AREA_OID", "AREA_OID");
        mark.addFieldNameTranslation(
            "FULL_COMPONENT_SPECIFICATIONS.STATUS", "STATUS");
        mark.addFieldNameTranslation(
            "FULL_COMPONENT_SPECIFICATIONS.DESCRIPTION", "DESCRIPTION");
        mark.addFieldNameTranslation(
            "FULL_COMPONENT_SPECIFICATIONS.CONFIGURATION_VERSION_OID",
            "CONFIGURATION_VERSION_OID");
        mark.addFieldNameTranslation(
            "FULL_COMPONENT_SPECIFICATIONS.ID", "ID");
        mark.addFieldNameTranslation(
            "FULL_COMPONENT_SPECIFICATIONS.OWNER", "OWNER");
        mark.addFieldNameTranslation(
            "FULL_COMPONENT_SPECIFICATIONS.VERSION", "VERSION");
        mark.addFieldNameTranslation(
            "FULL_COMPONENT_SPECIFICATIONS.NAME", "NAME");
        descriptor.addMapping(mark);

        OneToOneMapping editElementList = new OneToOneMapping();
        editElementList.setAttributeName("editElementList");
        editElementList.setReferenceClass(EditElementList.class);
        // Loaded eagerly with the specification.
        editElementList.dontUseIndirection();
        // Private ownership deletes the edit element list with the specification, and also when it
        // is replaced by another list.
        editElementList.privateOwnedRelationship();
        editElementList.addForeignKeyFieldName(
            "FULL_COMPONENT_SPECIFICATIONS.EDIT_ELEMENT_LIST_OID",
            "EDIT_ELEMENT_LISTS.OID");
        descriptor.addMapping(editElementList);

        OneToOneMapping operationExtensionMapping = new OneToOneMapping();
        operationExtensionMapping.setAttributeName("operationExtension");
        operationExtensionMapping.setReferenceClass(ExtensionProfile.class);
        operationExtensionMapping.useBasicIndirection();
        // The extension profile is private-owned, so removing or replacing it deletes the old
        // EXTENSION_PROFILES row.
        operationExtensionMapping.privateOwnedRelationship();
        operationExtensionMapping.addForeignKeyFieldName(
            "FULL_COMPONENT_SPECIFICATIONS.EXTENSION_PROFILE_OID",
            "EXTENSION_PROFILES.OID");
        descriptor.addMapping(operationExtensionMapping);

        OneToOneMapping platformSpecificDataMapping = new OneToOneMapping();
        platformSpecificDataMapping.setAttributeName("platformSpecificData");
        platformSpecificDataMapping.setReferenceClass(SimpleDataStore.class);
        platformSpecificDataMapping.useBasicIndirection();
        // Private-owned: the data store is deleted along with the specification.
        platformSpecificDataMapping.privateOwnedRelationship();
        platformSpecificDataMapping.addForeignKeyFieldName("FULL_COMPONENT_SPECIFICATIONS.PLATFORM_SPECIFIC_DATA_OID",
            "SIMPLE_DATA_STORES.OID");
        descriptor.addMapping(platformSpecificDataMapping);

        // Platform types are shared and not private-owned, so deleting a specification leaves its
        // PLATFORM_TYPES row in place. Loaded eagerly.
        OneToOneMapping platformTypeMapping = new OneToOneMapping();
        platformTypeMapping.setAttributeName("platformType");
        platformTypeMapping.setReferenceClass(PlatformType.class);
        platformTypeMapping.dontUseIndirection();
        platformTypeMapping.addForeignKeyFieldName(
            "FULL_COMPONENT_SPECIFICATIONS.PLATFORM_TYPE_OID",
            "PLATFORM_TYPES.OID");
        descriptor.addMapping(platformTypeMapping);

        return descriptor;
    }

    /**
     * No locking policy here, so concurrent writes to one row are last-write-wins.
     */
    public ClassDescriptor buildImageDataElementsDescriptor() {
        ClassDescriptor descriptor = new
            ClassDescriptor();
        descriptor.setJavaClass(ImageDataElements.class);
        descriptor.addTableName("IMAGE_DATA_ELEMENTS");
        descriptor.addPrimaryKeyFieldName("IMAGE_DATA_ELEMENTS.OID");
        descriptor.useWeakIdentityMap();
        descriptor.setIdentityMapSize(100);
        descriptor.useRemoteWeakIdentityMap();
        descriptor.setRemoteIdentityMapSize(100);
        descriptor.setSequenceNumberFieldName("IMAGE_DATA_ELEMENTS.OID");
        descriptor.setSequenceNumberName("IMAGE_DATA_ELEMENTS_");
        descriptor.setAlias("ImageDataElements");
        descriptor.getQueryManager().checkCacheForDoesExist();

        DirectToFieldMapping m_dataTypeMapping = new DirectToFieldMapping();
        m_dataTypeMapping.setAttributeName("m_dataType");
        m_dataTypeMapping.setFieldName("IMAGE_DATA_ELEMENTS.DATA_TYPE");
        descriptor.addMapping(m_dataTypeMapping);

        DirectToFieldMapping m_expectedLengthMapping = new
            DirectToFieldMapping();
        m_expectedLengthMapping.setAttributeName("m_expectedLength");
        m_expectedLengthMapping.setFieldName("IMAGE_DATA_ELEMENTS.EXPECTED_LENGTH");
        descriptor.addMapping(m_expectedLengthMapping);

        DirectToFieldMapping m_locationMapping = new DirectToFieldMapping();
        m_locationMapping.setAttributeName("m_location");
        m_locationMapping.setFieldName("IMAGE_DATA_ELEMENTS.LOCATION");
        descriptor.addMapping(m_locationMapping);

        DirectToFieldMapping m_nameMapping = new DirectToFieldMapping();
        m_nameMapping.setAttributeName("m_name");
        m_nameMapping.setFieldName("IMAGE_DATA_ELEMENTS.NAME");
        descriptor.addMapping(m_nameMapping);

        DirectToFieldMapping m_orderingindexMapping = new DirectToFieldMapping();
        m_orderingindexMapping.setAttributeName("m_orderingindex");
        m_orderingindexMapping.setFieldName(
            "IMAGE_DATA_ELEMENTS.ORDERING_INDEX");
        descriptor.addMapping(m_orderingindexMapping);

        DirectToFieldMapping newTypeMapping = new DirectToFieldMapping();
        newTypeMapping.setAttributeName("newType");
        newTypeMapping.setFieldName("IMAGE_DATA_ELEMENTS.TYPE");
        descriptor.addMapping(newTypeMapping);

        DirectToFieldMapping primaryKeyMapping = new DirectToFieldMapping();
        primaryKeyMapping.setAttributeName("primaryKey");
        primaryKeyMapping.setFieldName("IMAGE_DATA_ELEMENTS.OID");
        descriptor.addMapping(primaryKeyMapping);

        // No indirection: reading an image data element always loads its ApplicationImage as well.
        OneToOneMapping tl_ApplicationImageMapping = new OneToOneMapping();
        tl_ApplicationImageMapping.setAttributeName("tl_ApplicationImage");
        tl_ApplicationImageMapping.setReferenceClass(ApplicationImage.class);
        tl_ApplicationImageMapping.dontUseIndirection();
        tl_ApplicationImageMapping.addForeignKeyFieldName(
            "IMAGE_DATA_ELEMENTS.APPLICATION_IMAGE_OID",
            "APPLICATION_IMAGES.OID");
        descriptor.addMapping(tl_ApplicationImageMapping);

        return descriptor;
    }

    /**
     * One row per card issued while the IssuanceRecorder listens. Like the other report tables of
     * the reports package it has no locking policy.
     */
    public ClassDescriptor buildIssuanceRecordDescriptor() {
        ClassDescriptor descriptor = new ClassDescriptor();
        descriptor.setJavaClass(com.evvalio.pma.reports.IssuanceRecord.class);
        descriptor.addTableName("ISSUANCE_RECORDS");
        descriptor.addPrimaryKeyFieldName("ISSUANCE_RECORDS.OID");
        descriptor.useWeakIdentityMap();
        descriptor.setIdentityMapSize(100);
        descriptor.useRemoteWeakIdentityMap();
        descriptor.setRemoteIdentityMapSize(100);
        descriptor.setSequenceNumberFieldName("ISSUANCE_RECORDS.OID");
        descriptor.setSequenceNumberName("ISSUANCE_RECORDS_");
        descriptor.setAlias("IssuanceRecord");
        descriptor.getQueryManager().checkCacheForDoesExist();

        DirectToFieldMapping primaryKeyMapping = new DirectToFieldMapping();
        primaryKeyMapping.setAttributeName("primaryKey");
        primaryKeyMapping.setFieldName("ISSUANCE_RECORDS.OID");
        descriptor.addMapping(primaryKeyMapping);

        DirectToFieldMapping trackingIdMapping = new DirectToFieldMapping();
        trackingIdMapping.setAttributeName("trackingId");
        trackingIdMapping.setFieldName("ISSUANCE_RECORDS.TRACKING_ID");
        descriptor.addMapping(trackingIdMapping);

        DirectToFieldMapping cardIdMapping = new DirectToFieldMapping();
        cardIdMapping.setAttributeName("cardId");
        cardIdMapping.setFieldName("ISSUANCE_RECORDS.CARD_ID");
        descriptor.addMapping(cardIdMapping);

        // As in APPLICATION_UPDATE, the product is recorded by name in the PRODUCT_ID column.
        DirectToFieldMapping productNameMapping = new DirectToFieldMapping();
        productNameMapping.setAttributeName("productName");
        productNameMapping.setFieldName("ISSUANCE_RECORDS.PRODUCT_ID");
        descriptor.addMapping(productNameMapping);

        DirectToFieldMapping destinationIdMapping = new DirectToFieldMapping();
        destinationIdMapping.setAttributeName("destinationId");
        destinationIdMapping.setFieldName("ISSUANCE_RECORDS.DESTINATION_ID");
        descriptor.addMapping(destinationIdMapping);

        DirectToFieldMapping issueDateMapping = new DirectToFieldMapping();
        issueDateMapping.setAttributeName("issueDate");
        issueDateMapping.setFieldName("ISSUANCE_RECORDS.ISSUE_DATE");
        descriptor.addMapping(issueDateMapping);

        return descriptor;
    }

    /**
     * A card request listener stored in CARD_REQUEST_LISTENERS under the "IssuanceRecorder"
     * indicator. Like the message senders it is found again by its listener id.
     */
    public ClassDescriptor buildIssuanceRecorderDescriptor() {
        ClassDescriptor descriptor = new ClassDescriptor();
        descriptor.setJavaClass(com.evvalio.pma.reports.IssuanceRecorder.class);
        descriptor.addTableName("CARD_REQUEST_LISTENERS");
        // Key, sequence and cache come from AbstractCardRequestListener.
        descriptor.getInheritancePolicy().setParentClass(com.evvalio.pma.request.listener.AbstractCardRequestListener.class);
        descriptor.getInterfacePolicy().addParentInterface(CardRequestListener.class);
        descriptor.setAlias("IssuanceRecorder");
        descriptor.getQueryManager().checkCacheForDoesExist();

        DirectToFieldMapping listeneridMapping = new DirectToFieldMapping();
        listeneridMapping.setAttributeName("listenerid");
        listeneridMapping.setFieldName("CARD_REQUEST_LISTENERS.LISTENER_ID");
        descriptor.addMapping(listeneridMapping);

        DirectToFieldMapping primaryKeyMapping = new DirectToFieldMapping();
        primaryKeyMapping.setAttributeName("primaryKey");
        primaryKeyMapping.setFieldName("CARD_REQUEST_LISTENERS.OID");
        // Read-only, as for the message senders in the same table.
        primaryKeyMapping.readOnly();
        descriptor.addMapping(primaryKeyMapping);

        return descriptor;
    }

    /**
     * The card requests of issuer consignments (create, renew and replace) span REQUESTS and
     * ISSUER_CARD_REQUESTS. CreateCardRequest and SubstituteCardRequest are its subclasses, and
     * the IssuerRequestDetails aggregate names its own ISSUER_CARD_REQUESTS columns.
     */
    public ClassDescriptor buildIssuerCardRequestDescriptor() {
        ClassDescriptor descriptor = new ClassDescriptor();
        descriptor.setJavaClass(com.evvalio.pma.request.IssuerCardRequest.class);
        descriptor.addTableName("REQUESTS");
        descriptor.addTableName("ISSUER_CARD_REQUESTS");
        // Key, sequence and cache come from the Request descriptor through BaseRequestWorkflow.
        descriptor.getInheritancePolicy().setParentClass(com.evvalio.pma.request.workflow.BaseRequestWorkflow.class);
        descriptor.getInterfacePolicy().addParentInterface(com.evvalio.pma.card.cardhistory.ReportableRequest.class);
        descriptor.getInterfacePolicy().addParentInterface(com.evvalio.pma.card.partactions.CardRequest.class);
        descriptor.getInterfacePolicy().addParentInterface(com.evvalio.standardinfrastructure.distributedworkflow.DistributedWorkflow.class);
        descriptor.getInterfacePolicy().addParentInterface(com.evvalio.standardinfrastructure.workflow.Workflow.class);
        VersionLockingPolicy lockingPolicy = new VersionLockingPolicy();
        lockingPolicy.setWriteLockFieldName("REQUESTS.VERSION_LOCK");
        descriptor.setOptimisticLockingPolicy(lockingPolicy);
        descriptor.setAlias("IssuerCardRequest");
        descriptor.getQueryManager().checkCacheForDoesExist();

        DirectToFieldMapping _priorityMapping = new DirectToFieldMapping();
        _priorityMapping.setAttributeName("_priority");
        _priorityMapping.setFieldName("REQUESTS.PRIORITY");
        descriptor.addMapping(_priorityMapping);

        // The monitor selects issuer requests on this attribute, by state.
        DirectToFieldMapping _stateMapping = new DirectToFieldMapping();
        _stateMapping.setAttributeName("_state");
        _stateMapping.setFieldName("REQUESTS.STATE");
        descriptor.addMapping(_stateMapping);

        DirectToFieldMapping primaryKeyMapping = new DirectToFieldMapping();
        primaryKeyMapping.setAttributeName("primaryKey");
        primaryKeyMapping.setFieldName("ISSUER_CARD_REQUESTS.OID");
        // Read-only, as in the renew and replace descriptors: the key is written through the
        // inherited primary key.
        primaryKeyMapping.readOnly();
        descriptor.addMapping(primaryKeyMapping);

        AggregateObjectMapping cardrequestdetailsMapping = new AggregateObjectMapping();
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

        // The IssuerRequestDetails fields are already qualified with ISSUER_CARD_REQUESTS, so no
        // translation is needed.
        AggregateObjectMapping m_issuerrequestdetailsMapping = new AggregateObjectMapping();
        m_issuerrequestdetailsMapping.setAttributeName("m_issuerrequestdetails");
        m_issuerrequestdetailsMapping.setReferenceClass(com.evvalio.pma.request.IssuerRequestDetails.class);
        m_issuerrequestdetailsMapping.setIsNullAllowed(false);
        descriptor.addMapping(m_issuerrequestdetailsMapping);

        // The request workflow holding the state transitions; the monitor selects issuer requests
        // by it.
        OneToOneMapping requeststatehistoryMapping = new OneToOneMapping();
        requeststatehistoryMapping.setAttributeName("requeststatehistory");
        requeststatehistoryMapping.setReferenceClass(com.evvalio.pma.request.workflow.Workflow.class);
        requeststatehistoryMapping.useBasicIndirection();
        requeststatehistoryMapping.addForeignKeyFieldName("ISSUER_CARD_REQUESTS.WORKFLOW_OID", "WORKFLOWS.OID");
        descriptor.addMapping(requeststatehistoryMapping);

        OneToOneMapping resultMapping = new OneToOneMapping();
        resultMapping.setAttributeName("result");
        resultMapping.setReferenceClass(com.evvalio.pma.datastorage.SimpleDataStore.class);
        resultMapping.useBasicIndirection();
        resultMapping.addForeignKeyFieldName("REQUESTS.RESULT_OID", "SIMPLE_DATA_STORES.OID");
        descriptor.addMapping(resultMapping);

        OneToOneMapping softcardMapping = new OneToOneMapping();
        softcardMapping.setAttributeName("softcard");
        softcardMapping.setReferenceClass(com.evvalio.pma.card.SoftCard.class);
        softcardMapping.dontUseIndirection();
        softcardMapping.addForeignKeyFieldName("ISSUER_CARD_REQUESTS.SOFTCARD_OID", "SOFTCARDS.OID");
        descriptor.addMapping(softcardMapping);

        // The listener told about the request. The indicators are those of the issuer
        // consignment's requestListener, which hands its listener on to its requests.
        VariableOneToOneMapping requestListenerMapping = new VariableOneToOneMapping();
        requestListenerMapping.setAttributeName("requestListener");
        requestListenerMapping.setReferenceClass(CardRequestListener.class);
        requestListenerMapping.dontUseIndirection();
        requestListenerMapping.addForeignQueryKeyName("ISSUER_CARD_REQUESTS.LISTENER_OID", "primaryKey");
        requestListenerMapping.setTypeFieldName("ISSUER_CARD_REQUESTS.LISTENER_CLASS_INDICATOR");
        requestListenerMapping.addClassIndicator(com.evvalio.stdpma.jmsimpl.newcard.IssuerRequestListenerMessageSender.class,
                                                 "IssuerRequestListenerMessageSender");
        requestListenerMapping.addClassIndicator(com.evvalio.pma.reports.IssuanceRecorder.class,
                                                 "IssuanceRecorder");
        requestListenerMapping.addClassIndicator(com.evvalio.pma.consignment.issuerconsignment.IssuerConsignment.class,
                                                 "IssuerConsignment");
        requestListenerMapping.addClassIndicator(com.evvalio.pma.request.listener.AbstractCardRequestListener.class,
                                                 "AbstractCardRequestListener");
        descriptor.addMapping(requestListenerMapping);

        OneToOneMapping stagedDeliveryResultMapping = new OneToOneMapping();
        stagedDeliveryResultMapping.setAttributeName("stagedDeliveryResult");
        stagedDeliveryResultMapping.setReferenceClass(com.evvalio.pma.card.stageddelivery.ResultOfStagedDelivery.class);
        stagedDeliveryResultMapping.dontUseIndirection();
        stagedDeliveryResultMapping.privateOwnedRelationship();
        stagedDeliveryResultMapping.addForeignKeyFieldName("REQUESTS.STAGED_DELIVERY_RESULT_OID", "STAGED_DELIVERY_RESULT.OID");
        descriptor.addMapping(stagedDeliveryResultMapping);

        return descriptor;
    }

    //  Table Descriptors
    //-------------------

    public ClassDescriptor buildIssuerConsignmentDescriptor()
    {
    	ClassDescriptor descriptor = new ClassDescriptor();

        descriptor.setJavaClass(com.evvalio.pma.consignment.issuerconsignment.IssuerConsignment.class);
        // Two tables: every field of this class must be qualified with the table it lives in, or
        // it cannot be placed in the right row.
        descriptor.addTableName("ISSUER_CONSIGNMENTS");
        descriptor.addTableName("CONSIGNMENTS");
        // Inheritance from ConsignmentStateMachine supplies the primary key and parent mappings,
        // so no key field is declared here.
        descriptor.getInheritancePolicy().setParentClass(com.evvalio.pma.consignment.statemachine.ConsignmentStateMachine.class);
        // Listing these interfaces lets references and queries typed by CardRequestListener,
        // DistributedWorkflow or Workflow find this class.
        descriptor.getInterfacePolicy().addParentInterface(com.evvalio.pma.request.listener.CardRequestListener.class);
        descriptor.getInterfacePolicy().addParentInterface(com.evvalio.standardinfrastructure.distributedworkflow.DistributedWorkflow.class);
        descriptor.getInterfacePolicy().addParentInterface(com.evvalio.standardinfrastructure.workflow.Workflow.class);
        descriptor.setAlias("IssuerConsignment");
        // Existence checks use the cache only, so an object that was never read or registered in
        // this session is treated as new and inserted, even if its row already exists.
        descriptor.getQueryManager().checkCacheForDoesExist();

        DirectToFieldMapping consignmentTypeMapping = new DirectToFieldMapping();
        consignmentTypeMapping.setAttributeName("consignmentType");
        // Qualified with ISSUER_CONSIGNMENTS because the descriptor spans two tables.
        consignmentTypeMapping.setFieldName("ISSUER_CONSIGNMENTS.CONSIGNMENT_TYPE");
        descriptor.addMapping(consignmentTypeMapping);

        DirectToFieldMapping createdRequestsCountMapping = new DirectToFieldMapping();
        createdRequestsCountMapping.setAttributeName("createdRequestsCount");
        createdRequestsCountMapping.setFieldName("ISSUER_CONSIGNMENTS.CREATED_REQUESTS_COUNT");
        descriptor.addMapping(createdRequestsCountMapping);

        DirectToFieldMapping requestMessageMapping = new DirectToFieldMapping();
        requestMessageMapping.setAttributeName("requestMessage");
        requestMessageMapping.setFieldName("ISSUER_CONSIGNMENTS.REQUEST_MESSAGE");
        descriptor.addMapping(requestMessageMapping);

        DirectToFieldMapping primaryKeyMapping = new DirectToFieldMapping();
        primaryKeyMapping.setAttributeName("primaryKey");
        primaryKeyMapping.setFieldName("ISSUER_CONSIGNMENTS.OID");
        descriptor.addMapping(primaryKeyMapping);

        DirectToFieldMapping providedRequestsCountMapping = new DirectToFieldMapping();
        providedRequestsCountMapping.setAttributeName("providedRequestsCount");
        providedRequestsCountMapping.setFieldName("ISSUER_CONSIGNMENTS.PROVIDED_REQUESTS_COUNT");
        descriptor.addMapping(providedRequestsCountMapping);

        DirectToFieldMapping requestSourceIDMapping = new DirectToFieldMapping();
        requestSourceIDMapping.setAttributeName("requestSourceID");
        requestSourceIDMapping.setFieldName("ISSUER_CONSIGNMENTS.REQUEST_SOURCE_ID");
        descriptor.addMapping(requestSourceIDMapping);

        DirectToFieldMapping resultsFilenameMapping = new DirectToFieldMapping();
        resultsFilenameMapping.setAttributeName("resultsFilename");
        resultsFilenameMapping.setFieldName("ISSUER_CONSIGNMENTS.RESULTS_FILE_NAME");
        descriptor.addMapping(resultsFilenameMapping);

        DirectToFieldMapping sourceFilenameMapping = new DirectToFieldMapping();
        sourceFilenameMapping.setAttributeName("sourceFilename");
        sourceFilenameMapping.setFieldName("ISSUER_CONSIGNMENTS.SOURCE_FILE_NAME");
        descriptor.addMapping(sourceFilenameMapping);

        DirectToFieldMapping transactionSizeMapping = new DirectToFieldMapping();
        transactionSizeMapping.setAttributeName("transactionSize");
        transactionSizeMapping.setFieldName("ISSUER_CONSIGNMENTS.TRANSACTION_SIZE");
        descriptor.addMapping(transactionSizeMapping);

        DirectToFieldMapping validatedRequestsCountMapping = new DirectToFieldMapping();
        validatedRequestsCountMapping.setAttributeName("validatedRequestsCount");
        validatedRequestsCountMapping.setFieldName("ISSUER_CONSIGNMENTS.VALIDATED_REQUESTS_COUNT");
        descriptor.addMapping(validatedRequestsCountMapping);

        AggregateObjectMapping consignmentdataMapping = new AggregateObjectMapping();
        consignmentdataMapping.setAttributeName("consignmentdata");
        consignmentdataMapping.setReferenceClass(com.evvalio.pma.consignment.issuerconsignment.IssuerConsignmentData.class);
        // With nulls allowed, a row whose translated columns are all null reads back as a null
        // consignmentdata, and a null value writes nulls to all of them.
        consignmentdataMapping.setIsNullAllowed(true);
        // Each field of IssuerConsignmentData needs a translation to a column here; a field added
        // to that class without one is not stored.
        consignmentdataMapping.addFieldNameTranslation("ISSUER_CONSIGNMENTS.CONSIGNMENT_REQUEST_TYPE", "CONSIGNMENT_REQUEST_TYPE");
        consignmentdataMapping.addFieldNameTranslation("ISSUER_CONSIGNMENTS.ISSUER_NAME", "ISSUER_NAME");
        consignmentdataMapping.addFieldNameTranslation("ISSUER_CONSIGNMENTS.DATA_CONTEXT_ID", "DATA_CONTEXT_ID");
        consignmentdataMapping.addFieldNameTranslation("ISSUER_CONSIGNMENTS.PACKAGES_DELIVERED_TIMESTAMP", "PACKAGES_DELIVERED_TIMESTAMP");
        consignmentdataMapping.addFieldNameTranslation("ISSUER_CONSIGNMENTS.DATA_CONTEXT_SCOPE", "DATA_CONTEXT_SCOPE");
        consignmentdataMapping.addFieldNameTranslation("ISSUER_CONSIGNMENTS.BUREAU_ID", "BUREAU_ID");
        consignmentdataMapping.addFieldNameTranslation("ISSUER_CONSIGNMENTS.BUSINESS_PRODUCT", "BUSINESS_PRODUCT");
        consignmentdataMapping.addFieldNameTranslation("ISSUER_CONSIGNMENTS.CARD_PROFILE_ID", "CARD_PROFILE_ID");
        consignmentdataMapping.addFieldNameTranslation("ISSUER_CONSIGNMENTS.PROCESS_COMPLETE_TIMESTAMP", "PROCESS_COMPLETE_TIMESTAMP");
        consignmentdataMapping.addFieldNameTranslation("ISSUER_CONSIGNMENTS.CARD_PROFILE_VERSION", "CARD_PROFILE_VERSION");
        consignmentdataMapping.addFieldNameTranslation("ISSUER_CONSIGNMENTS.PROCESS_START_TIMESTAMP", "PROCESS_START_TIMESTAMP");
        consignmentdataMapping.addFieldNameTranslation("ISSUER_CONSIGNMENTS.BUREAU_SCOPE", "BUREAU_SCOPE");
        descriptor.addMapping(consignmentdataMapping);

        // The type column stores the indicator string, not a class name, so each string must match
        // the stored rows exactly, including case; renaming one orphans existing rows, and a
        // listener class without an indicator here cannot be saved.
        VariableOneToOneMapping consignmentListenerMapping = new VariableOneToOneMapping();
        consignmentListenerMapping.setAttributeName("consignmentListener");
        consignmentListenerMapping.setReferenceClass(com.evvalio.pma.consignment.issuerconsignment.listener.IssuerConsignmentListener.class);
        // Without indirection the listener is loaded together with the consignment on every read.
        consignmentListenerMapping.dontUseIndirection();
        // The listener column holds the target's primaryKey query key value, so every class listed
        // below must resolve a query key named primaryKey.
        consignmentListenerMapping.addForeignQueryKeyName("ISSUER_CONSIGNMENTS.CONSIGNMENT_LISTENER", "primaryKey");
        consignmentListenerMapping.setTypeFieldName("ISSUER_CONSIGNMENTS.CONSIGNMENT_LISTENER_TYPE");
        consignmentListenerMapping.addClassIndicator(com.evvalio.stdpma.jmsimpl.newcard.IssuerConsignmentListenerMessageSender.class,
                                     "IssuerConsignmentLIstenerMessageSender");
        consignmentListenerMapping.addClassIndicator(com.evvalio.stdpma.batch.consignment.IssuerConsignmentCompletionProcessor.class,
                                     "IssuerConsignmentCompletionProcessor");
        consignmentListenerMapping.addClassIndicator(com.evvalio.pma.consignment.issuerconsignment.listener.AbstractIssuerConsignmentListener.class,
                                     "AbstractIssuerConsignmentListener");
        descriptor.addMapping(consignmentListenerMapping);

        // The context object is loaded together with the consignment, since indirection is off.
        OneToOneMapping contextMapping = new OneToOneMapping();
        contextMapping.setAttributeName("context");
        contextMapping.setReferenceClass(com.evvalio.pma.consignment.issuerconsignment.IssuerConsignmentContext.class);
        contextMapping.dontUseIndirection();
        // Privately owned: the context is deleted with its consignment, and a replaced context is
        // deleted too, so one context must never be shared between consignments.
        contextMapping.privateOwnedRelationship();
        // The foreign key sits in ISSUER_CONSIGNMENTS, so the context row is written before the
        // consignment row that points at it.
        contextMapping.addForeignKeyFieldName("ISSUER_CONSIGNMENTS.ISSUER_CONSIGNMENT_CTXT_OID", "ISSUER_CONSIGNMENT_CONTEXTS.OID");
        descriptor.addMapping(contextMapping);

        VariableOneToOneMapping requestListenerMapping = new VariableOneToOneMapping();
        requestListenerMapping.setAttributeName("requestListener");
        requestListenerMapping.setReferenceClass(CardRequestListener.class);
        requestListenerMapping.dontUseIndirection();
        requestListenerMapping.addForeignQueryKeyName("ISSUER_CONSIGNMENTS.REQUEST_LISTENER", "primaryKey");
        requestListenerMapping.setTypeFieldName("ISSUER_CONSIGNMENTS.REQUEST_LISTENER_TYPE");
        requestListenerMapping.addClassIndicator(com.evvalio.stdpma.jmsimpl.newcard.IssuerRequestListenerMessageSender.class,
        		                                 "IssuerRequestListenerMessageSender");
        requestListenerMapping.addClassIndicator(com.evvalio.pma.reports.IssuanceRecorder.class,
        		                                 "IssuanceRecorder");
        // IssuerConsignment can act as its own request listener because this descriptor lists
        // CardRequestListener as a parent interface.
        requestListenerMapping.addClassIndicator(com.evvalio.pma.consignment.issuerconsignment.IssuerConsignment.class,
        		                                 "IssuerConsignment");
        requestListenerMapping.addClassIndicator(com.evvalio.pma.request.listener.AbstractCardRequestListener.class,
        		                                 "AbstractCardRequestListener");
        descriptor.addMapping(requestListenerMapping);

        return descriptor;
    }

    /**
     * The completion processor is an issuer consignment listener in ISSUER_CONSIGNMENT_LISTENERS.
     * It maps only its key, read-only, like the account deletion completion processor.
     */
    public ClassDescriptor buildIssuerConsignmentCompletionProcessorDescriptor()
    {
        ClassDescriptor descriptor = new ClassDescriptor();
        descriptor.setJavaClass(com.evvalio.stdpma.batch.consignment.IssuerConsignmentCompletionProcessor.class);
        descriptor.addTableName("ISSUER_CONSIGNMENT_LISTENERS");
        descriptor.getInheritancePolicy().setParentClass(com.evvalio.pma.consignment.issuerconsignment.listener.AbstractIssuerConsignmentListener.class);
        descriptor.getInterfacePolicy().addParentInterface(com.evvalio.pma.consignment.issuerconsignment.listener.IssuerConsignmentListener.class);
        descriptor.setAlias("IssuerConsignmentCompletionProcessor");
        descriptor.getQueryManager().checkCacheForDoesExist();

        DirectToFieldMapping primaryKeyMapping = new DirectToFieldMapping();
        primaryKeyMapping.setAttributeName("primaryKey");
        primaryKeyMapping.setFieldName("ISSUER_CONSIGNMENT_LISTENERS.OID");
        primaryKeyMapping.readOnly();
        descriptor.addMapping(primaryKeyMapping);

        return descriptor;
    }

    /**
     * The context an issuer consignment points at through ISSUER_CONSIGNMENT_CTXT_OID. It counts
     * the failed and the successful requests of the consignment.
     */
    public ClassDescriptor buildIssuerConsignmentContextDescriptor()
    {
        ClassDescriptor descriptor = new ClassDescriptor();
        descriptor.setJavaClass(com.evvalio.pma.consignment.issuerconsignment.IssuerConsignmentContext.class);
        descriptor.addTableName("ISSUER_CONSIGNMENT_CONTEXTS");
        descriptor.addPrimaryKeyFieldName("ISSUER_CONSIGNMENT_CONTEXTS.OID");
        descriptor.useWeakIdentityMap();
        descriptor.setIdentityMapSize(100);
        descriptor.useRemoteWeakIdentityMap();
        descriptor.setRemoteIdentityMapSize(100);
        descriptor.setSequenceNumberFieldName("ISSUER_CONSIGNMENT_CONTEXTS.OID");
        descriptor.setSequenceNumberName("ISSUER_CONSIGNMENT_CONTEXTS_");
        descriptor.setAlias("IssuerConsignmentContext");
        descriptor.getQueryManager().checkCacheForDoesExist();

        DirectToFieldMapping failedRequestsMapping = new DirectToFieldMapping();
        failedRequestsMapping.setAttributeName("failedRequests");
        failedRequestsMapping.setFieldName("ISSUER_CONSIGNMENT_CONTEXTS.FAILED_REQUESTS");
        descriptor.addMapping(failedRequestsMapping);

        DirectToFieldMapping primaryKeyMapping = new DirectToFieldMapping();
        primaryKeyMapping.setAttributeName("primaryKey");
        primaryKeyMapping.setFieldName("ISSUER_CONSIGNMENT_CONTEXTS.OID");
        descriptor.addMapping(primaryKeyMapping);

        DirectToFieldMapping successfulRequestsMapping = new DirectToFieldMapping();
        successfulRequestsMapping.setAttributeName("successfulRequests");
        successfulRequestsMapping.setFieldName("ISSUER_CONSIGNMENT_CONTEXTS.SUCCESSFUL_REQUESTS");
        descriptor.addMapping(successfulRequestsMapping);

        return descriptor;
    }

    /**
     * Aggregate stored in the ISSUER_CONSIGNMENTS row through the consignmentdata mapping, which
     * translates each of these twelve fields.
     */
    public ClassDescriptor buildIssuerConsignmentDataDescriptor()
    {
        ClassDescriptor descriptor = new ClassDescriptor();
        descriptor.descriptorIsAggregate();
        descriptor.setJavaClass(com.evvalio.pma.consignment.issuerconsignment.IssuerConsignmentData.class);
        descriptor.setAlias("IssuerConsignmentData");

        DirectToFieldMapping request_typeMapping = new DirectToFieldMapping();
        request_typeMapping.setAttributeName("request_type");
        request_typeMapping.setFieldName("CONSIGNMENT_REQUEST_TYPE");
        descriptor.addMapping(request_typeMapping);

        DirectToFieldMapping issuer_nameMapping = new DirectToFieldMapping();
        issuer_nameMapping.setAttributeName("issuer_name");
        issuer_nameMapping.setFieldName("ISSUER_NAME");
        descriptor.addMapping(issuer_nameMapping);

        DirectToFieldMapping data_context_idMapping = new DirectToFieldMapping();
        data_context_idMapping.setAttributeName("data_context_id");
        data_context_idMapping.setFieldName("DATA_CONTEXT_ID");
        descriptor.addMapping(data_context_idMapping);

        DirectToFieldMapping data_context_scopeMapping = new DirectToFieldMapping();
        data_context_scopeMapping.setAttributeName("data_context_scope");
        data_context_scopeMapping.setFieldName("DATA_CONTEXT_SCOPE");
        descriptor.addMapping(data_context_scopeMapping);

        // A test batch names a card profile, any other batch a business product.
        DirectToFieldMapping business_productMapping = new DirectToFieldMapping();
        business_productMapping.setAttributeName("business_product");
        business_productMapping.setFieldName("BUSINESS_PRODUCT");
        descriptor.addMapping(business_productMapping);

        DirectToFieldMapping card_profile_idMapping = new DirectToFieldMapping();
        card_profile_idMapping.setAttributeName("card_profile_id");
        card_profile_idMapping.setFieldName("CARD_PROFILE_ID");
        descriptor.addMapping(card_profile_idMapping);

        DirectToFieldMapping card_profile_versionMapping = new DirectToFieldMapping();
        card_profile_versionMapping.setAttributeName("card_profile_version");
        card_profile_versionMapping.setFieldName("CARD_PROFILE_VERSION");
        descriptor.addMapping(card_profile_versionMapping);

        DirectToFieldMapping bureau_idMapping = new DirectToFieldMapping();
        bureau_idMapping.setAttributeName("bureau_id");
        bureau_idMapping.setFieldName("BUREAU_ID");
        descriptor.addMapping(bureau_idMapping);

        DirectToFieldMapping bureau_scopeMapping = new DirectToFieldMapping();
        bureau_scopeMapping.setAttributeName("bureau_scope");
        bureau_scopeMapping.setFieldName("BUREAU_SCOPE");
        descriptor.addMapping(bureau_scopeMapping);

        DirectToFieldMapping processing_start_timeMapping = new DirectToFieldMapping();
        processing_start_timeMapping.setAttributeName("processing_start_time");
        processing_start_timeMapping.setFieldName("PROCESS_START_TIMESTAMP");
        descriptor.addMapping(processing_start_timeMapping);

        DirectToFieldMapping processing_completion_timeMapping = new DirectToFieldMapping();
        processing_completion_timeMapping.setAttributeName("processing_completion_time");
        processing_completion_timeMapping.setFieldName("PROCESS_COMPLETE_TIMESTAMP");
        descriptor.addMapping(processing_completion_timeMapping);

        DirectToFieldMapping packages_delivered_timeMapping = new DirectToFieldMapping();
        packages_delivered_timeMapping.setAttributeName("packages_delivered_time");
        packages_delivered_timeMapping.setFieldName("PACKAGES_DELIVERED_TIMESTAMP");
        descriptor.addMapping(packages_delivered_timeMapping);

        return descriptor;
    }

    public ClassDescriptor buildIssuerConsignmentDriverDescriptor()
    {
    	ClassDescriptor descriptor = new ClassDescriptor();

        // Interface descriptor with no table, so queries and references on IssuerConsignmentDriver
        // resolve across the classes that implement it.
        descriptor.descriptorIsForInterface();
        descriptor.setJavaClass(com.evvalio.pma.consignment.issuerconsignment.IssuerConsignmentDriver.class);
        descriptor.setAlias("IssuerConsignmentDriver");

        return descriptor;
    }

    public ClassDescriptor buildIssuerConsignmentListenerDescriptor()
    {
    	ClassDescriptor descriptor = new ClassDescriptor();

        // Interface descriptor that lets consignmentListener refer to any implementor of
        // IssuerConsignmentListener.
        descriptor.descriptorIsForInterface();
        descriptor.setJavaClass(com.evvalio.pma.consignment.issuerconsignment.listener.IssuerConsignmentListener.class);
        descriptor.setAlias("IssuerConsignmentListener");

        return descriptor;
    }

    public ClassDescriptor buildIssuerConsignmentListenerMessageSenderDescriptor()
    {
    	ClassDescriptor descriptor = new ClassDescriptor();

        descriptor.setJavaClass(com.evvalio.stdpma.jmsimpl.newcard.IssuerConsignmentListenerMessageSender.class);
        descriptor.addTableName("ISSUER_CONSIGNMENT_LISTENERS");
        // Inherits from AbstractIssuerConsignmentListener, which is also a class indicator, so a
        // stored row may resolve to either class.
        descriptor.getInheritancePolicy().setParentClass(com.evvalio.pma.consignment.issuerconsignment.listener.AbstractIssuerConsignmentListener.class);
        descriptor.getInterfacePolicy().addParentInterface(com.evvalio.pma.consignment.issuerconsignment.listener.IssuerConsignmentListener.class);
        descriptor.setAlias("IssuerConsignmentListenerMessageSender");
        descriptor.getQueryManager().checkCacheForDoesExist();

        DirectToFieldMapping listeneridMapping = new DirectToFieldMapping();
        listeneridMapping.setAttributeName("listenerid");
        listeneridMapping.setFieldName("ISSUER_CONSIGNMENT_LISTENERS.LISTENER_ID");
        descriptor.addMapping(listeneridMapping);

        DirectToFieldMapping primaryKeyMapping = new DirectToFieldMapping();
        primaryKeyMapping.setAttributeName("primaryKey");
        primaryKeyMapping.setFieldName("ISSUER_CONSIGNMENT_LISTENERS.OID");
        // Read-only, so this mapping never writes OID; the key column must be written by another
        // mapping in the class hierarchy, as two writable mappings of one field are not allowed.
        primaryKeyMapping.readOnly();
        descriptor.addMapping(primaryKeyMapping);

        return descriptor;
    }

    public ClassDescriptor buildIssuerRequestDetailsDescriptor()
    {
    	ClassDescriptor descriptor = new ClassDescriptor();

        // Aggregate with no table of its own; its foreign keys name ISSUER_CARD_REQUESTS columns,
        // so any owner embedding it must store them in a table with those columns.
        descriptor.descriptorIsAggregate();
        descriptor.setJavaClass(com.evvalio.pma.request.IssuerRequestDetails.class);
        descriptor.setAlias("IssuerRequestDetails");

        OneToOneMapping businessdataMapping = new OneToOneMapping();
        businessdataMapping.setAttributeName("businessdata");
        businessdataMapping.setReferenceClass(com.evvalio.pma.datastorage.BusinessDataStore.class);
        businessdataMapping.dontUseIndirection();
        // Foreign keys sit in ISSUER_CARD_REQUESTS, so each referenced row is written before the
        // request row that points at it.
        businessdataMapping.addForeignKeyFieldName("ISSUER_CARD_REQUESTS.BUSINESS_DATA_STORE_OID", "BUSINESS_DATA_STORES.OID");
        descriptor.addMapping(businessdataMapping);

        OneToOneMapping cardPersonalisationDataMapping = new OneToOneMapping();
        cardPersonalisationDataMapping.setAttributeName("cardPersonalisationData");
        // Two attributes point at PersonalisationDataStore through separate key columns, so card
        // personalisation data and cardholder details are separate rows in PERSONAL_DATA_STORES.
        cardPersonalisationDataMapping.setReferenceClass(com.evvalio.pma.datastorage.PersonalisationDataStore.class);
        cardPersonalisationDataMapping.dontUseIndirection();
        cardPersonalisationDataMapping.addForeignKeyFieldName("ISSUER_CARD_REQUESTS.CARD_PERSO_DATA_STORE_OID", "PERSONAL_DATA_STORES.OID");
        descriptor.addMapping(cardPersonalisationDataMapping);

        OneToOneMapping carddetailsMapping = new OneToOneMapping();
        carddetailsMapping.setAttributeName("carddetails");
        carddetailsMapping.setReferenceClass(com.evvalio.pma.request.data.CardDetails.class);
        carddetailsMapping.dontUseIndirection();
        carddetailsMapping.addForeignKeyFieldName("ISSUER_CARD_REQUESTS.CARD_DETAIL_OID", "CARD_DETAILS.OID");
        descriptor.addMapping(carddetailsMapping);

        OneToOneMapping cardholderdetailsMapping = new OneToOneMapping();
        cardholderdetailsMapping.setAttributeName("cardholderdetails");
        cardholderdetailsMapping.setReferenceClass(com.evvalio.pma.datastorage.PersonalisationDataStore.class);
        cardholderdetailsMapping.dontUseIndirection();
        cardholderdetailsMapping.addForeignKeyFieldName("ISSUER_CARD_REQUESTS.PERSONAL_DATA_STORE_OID", "PERSONAL_DATA_STORES.OID");
        descriptor.addMapping(cardholderdetailsMapping);

        OneToOneMapping fulfilmentdataMapping = new OneToOneMapping();
        fulfilmentdataMapping.setAttributeName("fulfilmentdata");
        fulfilmentdataMapping.setReferenceClass(com.evvalio.pma.datastorage.FulfilmentDataStore.class);
        fulfilmentdataMapping.dontUseIndirection();
        fulfilmentdataMapping.addForeignKeyFieldName("ISSUER_CARD_REQUESTS.FULFILMENT_DATA_STORE_OID", "FULFILMENT_DATA_STORES.OID");
        descriptor.addMapping(fulfilmentdataMapping);

        OneToOneMapping productdetailsMapping = new OneToOneMapping();
        productdetailsMapping.setAttributeName("productdetails");
        productdetailsMapping.setReferenceClass(com.evvalio.pma.request.data.ProductDetails.class);
        productdetailsMapping.dontUseIndirection();
        productdetailsMapping.addForeignKeyFieldName("ISSUER_CARD_REQUESTS.PMAPRODUCT_DETAIL_OID", "PMAPRODUCT_DETAILS.OID");
        descriptor.addMapping(productdetailsMapping);

        OneToOneMapping productpartdatasetsMapping = new OneToOneMapping();
        productpartdatasetsMapping.setAttributeName("productpartdatasets");
        productpartdatasetsMapping.setReferenceClass(RequestParts.class);
        productpartdatasetsMapping.dontUseIndirection();
        productpartdatasetsMapping.addForeignKeyFieldName("ISSUER_CARD_REQUESTS.REQUEST_PART_OID", "REQUEST_PARTS.OID");
        descriptor.addMapping(productpartdatasetsMapping);

        return descriptor;
    }

    public ClassDescriptor buildIssuerRequestListenerMessageSenderDescriptor()
    {
    	ClassDescriptor descriptor = new ClassDescriptor();

        descriptor.setJavaClass(com.evvalio.stdpma.jmsimpl.newcard.IssuerRequestListenerMessageSender.class);
        descriptor.addTableName("CARD_REQUEST_LISTENERS");
        // Inherits from AbstractCardRequestListener, so rows can resolve to this sender or to the
        // abstract parent through the request listener indicators.
        descriptor.getInheritancePolicy().setParentClass(com.evvalio.pma.request.listener.AbstractCardRequestListener.class);
        descriptor.getInterfacePolicy().addParentInterface(CardRequestListener.class);
        descriptor.setAlias("IssuerRequestListenerMessageSender");
        descriptor.getQueryManager().checkCacheForDoesExist();

        DirectToFieldMapping listeneridMapping = new DirectToFieldMapping();
        listeneridMapping.setAttributeName("listenerid");
        listeneridMapping.setFieldName("CARD_REQUEST_LISTENERS.LISTENER_ID");
        descriptor.addMapping(listeneridMapping);

        DirectToFieldMapping primaryKeyMapping = new DirectToFieldMapping();
        primaryKeyMapping.setAttributeName("primaryKey");
        primaryKeyMapping.setFieldName("CARD_REQUEST_LISTENERS.OID");
        // Read-only for the same reason as the consignment listener key: OID is written elsewhere
        // in the hierarchy.
        primaryKeyMapping.readOnly();
        descriptor.addMapping(primaryKeyMapping);

        return descriptor;
    }

    public ClassDescriptor buildKeySecurityDataDescriptor()
    {
    	ClassDescriptor descriptor = new ClassDescriptor();

        descriptor.setJavaClass(com.evvalio.standardinfrastructure.security.KeySecurityData.class);
        descriptor.addTableName("KEY_SECURITY_DATA");
        // This class has no inheritance parent, so it declares its own primary key column.
        descriptor.addPrimaryKeyFieldName("KEY_SECURITY_DATA.OID");
        descriptor.getInterfacePolicy().addParentInterface(com.evvalio.standardinfrastructure.security.SecurityData.class);
        // A weak map keeps an entry only while the application still references the object; the
        // size of 100 is the starting capacity, not a cap.
        descriptor.useWeakIdentityMap();
        descriptor.setIdentityMapSize(100);
        descriptor.useRemoteWeakIdentityMap();
        descriptor.setRemoteIdentityMapSize(100);
        // OID is filled from the KEY_SECURITY_DATA_ sequence on insert, so primaryKey is set by
        // the sequence rather than by the caller; the name must match the entry the sequence table
        // or database sequence uses.
        descriptor.setSequenceNumberFieldName("KEY_SECURITY_DATA.OID");
        descriptor.setSequenceNumberName("KEY_SECURITY_DATA_");
        descriptor.setAlias("KeySecurityData");
        descriptor.getQueryManager().checkCacheForDoesExist();

        DirectToFieldMapping nameMapping = new DirectToFieldMapping();
        nameMapping.setAttributeName("name");
        nameMapping.setFieldName("KEY_SECURITY_DATA.NAME");
        descriptor.addMapping(nameMapping);

        DirectToFieldMapping primaryKeyMapping = new DirectToFieldMapping();
        primaryKeyMapping.setAttributeName("primaryKey");
        primaryKeyMapping.setFieldName("KEY_SECURITY_DATA.OID");
        descriptor.addMapping(primaryKeyMapping);

        // The encrypted key is read together with this row; the foreign key in KEY_SECURITY_DATA
        // points at MI_ENCRYPTED_KEYS.OID.
        OneToOneMapping importedKeyMapping = new OneToOneMapping();
        importedKeyMapping.setAttributeName("importedKey");
        importedKeyMapping.setReferenceClass(MIEncryptedKey.class);
        importedKeyMapping.dontUseIndirection();
        importedKeyMapping.addForeignKeyFieldName("KEY_SECURITY_DATA.ENCRYPTED_KEY_OID", "MI_ENCRYPTED_KEYS.OID");
        descriptor.addMapping(importedKeyMapping);

        return descriptor;
    }

    public ClassDescriptor buildDataSetSecurityDataDescriptor()
    {
    	ClassDescriptor descriptor = new ClassDescriptor();

        descriptor.setJavaClass(com.evvalio.standardinfrastructure.security.DataSetSecurityData.class);
        descriptor.addTableName("DATA_SET_SECURITY_DATA");
        descriptor.addPrimaryKeyFieldName("DATA_SET_SECURITY_DATA.OID");
        descriptor.getInterfacePolicy().addParentInterface(com.evvalio.standardinfrastructure.security.SecurityData.class);
        descriptor.useWeakIdentityMap();
        descriptor.setIdentityMapSize(100);
        descriptor.useRemoteWeakIdentityMap();
        descriptor.setRemoteIdentityMapSize(100);
        // OID is filled from the DATA_SET_SECURITY_DATA_ sequence on insert, and this name must
        // match the sequence entry in the database.
        descriptor.setSequenceNumberFieldName("DATA_SET_SECURITY_DATA.OID");
        descriptor.setSequenceNumberName("DATA_SET_SECURITY_DATA_");
        descriptor.setAlias("DataSetSecurityData");
        descriptor.getQueryManager().checkCacheForDoesExist();

        DirectToFieldMapping nameMapping = new DirectToFieldMapping();
        nameMapping.setAttributeName("name");
        nameMapping.setFieldName("DATA_SET_SECURITY_DATA.NAME");
        descriptor.addMapping(nameMapping);

        DirectToFieldMapping primaryKeyMapping = new DirectToFieldMapping();
        primaryKeyMapping.setAttributeName("primaryKey");
        primaryKeyMapping.setFieldName("DATA_SET_SECURITY_DATA.OID");
        descriptor.addMapping(primaryKeyMapping);

        // The data set is read together with this row; DATA_SET_OID must hold an existing
        // DATA_SET.OID or be null.
        OneToOneMapping dataSetMapping = new OneToOneMapping();
        dataSetMapping.setAttributeName("dataSet");
        dataSetMapping.setReferenceClass(DataSet.class);
        dataSetMapping.dontUseIndirection();
        dataSetMapping.addForeignKeyFieldName("DATA_SET_SECURITY_DATA.DATA_SET_OID", "DATA_SET.OID");
        descriptor.addMapping(dataSetMapping);

       return descriptor;
    }

  public org.eclipse.persistence.descriptors.ClassDescriptor buildLocalDataSourceRegistryDescriptor() {
    org.eclipse.persistence.descriptors.ClassDescriptor descriptor = new org.eclipse.persistence.descriptors.ClassDescriptor();
    descriptor.setJavaClass(com.evvalio.pma.datasource.LocalDataSourceRegistry.class);
    descriptor.addTableName("DATA_SOURCE_REGISTRIES");
    descriptor.addPrimaryKeyFieldName("DATA_SOURCE_REGISTRIES.OID");
    // Queries against DataSourceRegistry can return instances of this class.
    descriptor.getInterfacePolicy().addParentInterface(com.evvalio.pma.datasource.DataSourceRegistry.class);
    // With a weak identity map, cached objects stay only while referenced; 100 is an initial size,
    // not a cap.
    descriptor.useWeakIdentityMap();
    descriptor.setIdentityMapSize(100);
    descriptor.useRemoteWeakIdentityMap();
    descriptor.setRemoteIdentityMapSize(100);
    // The sequence fills the same OID column used as the primary key and the primaryKey attribute.
    descriptor.setSequenceNumberFieldName("DATA_SOURCE_REGISTRIES.OID");
    descriptor.setSequenceNumberName("DATA_SOURCE_REGISTRIES_");
    // Each update checks and bumps VERSION_LOCK; a row changed by someone else since it was read
    // raises an optimistic lock error instead of being overwritten.
    org.eclipse.persistence.descriptors.VersionLockingPolicy lockingPolicy = new org.eclipse.persistence.descriptors.VersionLockingPolicy();
    lockingPolicy.setWriteLockFieldName("DATA_SOURCE_REGISTRIES.VERSION_LOCK");
    descriptor.setOptimisticLockingPolicy(lockingPolicy);
    descriptor.setAlias("LocalDataSourceRegistry");
    // Whether to insert or update is decided from the cache alone, so an object with an existing
    // key that is not cached is written as an insert.
    descriptor.getQueryManager().checkCacheForDoesExist();
    org.eclipse.persistence.mappings.DirectToFieldMapping primaryKeyMapping = new org.eclipse.persistence.mappings.DirectToFieldMapping();
    primaryKeyMapping.setAttributeName("primaryKey");
    primaryKeyMapping.setFieldName("DATA_SOURCE_REGISTRIES.OID");
    descriptor.addMapping(primaryKeyMapping);
    org.eclipse.persistence.mappings.OneToManyMapping registryMapping = new org.eclipse.persistence.mappings.OneToManyMapping();
    registryMapping.setAttributeName("registry");
    registryMapping.setReferenceClass(com.evvalio.pma.datasource.TL_DSRegistry.class);
    registryMapping.dontUseIndirection();
    // Entries removed from the map, or left behind when the registry is deleted, are deleted with
    // it.
    registryMapping.privateOwnedRelationship();
    // Map keys come from getDataSourceName on each TL_DSRegistry, so names must be distinct within
    // one registry; two rows with the same name leave only one map entry.
    registryMapping.useMapClass(java.util.HashMap.class, "getDataSourceName");
    // The foreign key is held in DATA_SOURCES and points back at this registry's OID.
    registryMapping.addTargetForeignKeyFieldName("DATA_SOURCES.DATA_SOURCE_REGISTRY_OID", "DATA_SOURCE_REGISTRIES.OID");
    descriptor.addMapping(registryMapping);
    return descriptor;
  }

  public org.eclipse.persistence.descriptors.ClassDescriptor buildLoggersDescriptor() {
    org.eclipse.persistence.descriptors.ClassDescriptor descriptor = new org.eclipse.persistence.descriptors.ClassDescriptor();
    descriptor.setJavaClass(com.evvalio.standardinfrastructure.systemlogging.Loggers.class);
    descriptor.addTableName("LOGGERS");
    // Identity is the logger name, not OID, so two rows with the same LOGGERNAME are one cached
    // object, while OID is still filled from the LOGGERS_ sequence on insert.
    descriptor.addPrimaryKeyFieldName("LOGGERS.LOGGERNAME");
    descriptor.useWeakIdentityMap();
    descriptor.setIdentityMapSize(100);
    descriptor.useRemoteWeakIdentityMap();
    descriptor.setRemoteIdentityMapSize(100);
    descriptor.setSequenceNumberFieldName("LOGGERS.OID");
    descriptor.setSequenceNumberName("LOGGERS_");
    descriptor.setAlias("Loggers");
    descriptor.getQueryManager().checkCacheForDoesExist();
    org.eclipse.persistence.mappings.DirectToFieldMapping cellMapping = new org.eclipse.persistence.mappings.DirectToFieldMapping();
    cellMapping.setAttributeName("cell");
    cellMapping.setGetMethodName("getCell");
    cellMapping.setSetMethodName("setCell");
    cellMapping.setFieldName("LOGGERS.CELL");
    descriptor.addMapping(cellMapping);
    org.eclipse.persistence.mappings.DirectToFieldMapping loggerTypeMapping = new org.eclipse.persistence.mappings.DirectToFieldMapping();
    loggerTypeMapping.setAttributeName("loggerType");
    loggerTypeMapping.setGetMethodName("getLoggerType");
    loggerTypeMapping.setSetMethodName("setLoggerType");
    loggerTypeMapping.setFieldName("LOGGERS.LOGGERTYPE");
    descriptor.addMapping(loggerTypeMapping);
    org.eclipse.persistence.mappings.DirectToFieldMapping loggerNameMapping = new org.eclipse.persistence.mappings.DirectToFieldMapping();
    // Values go through the get and set methods listed; the attribute name is only what queries
    // use to refer to the field.
    loggerNameMapping.setAttributeName("logger_name");
    loggerNameMapping.setGetMethodName("getLoggerName");
    loggerNameMapping.setSetMethodName("setLoggerName");
    loggerNameMapping.setFieldName("LOGGERS.LOGGERNAME");
    descriptor.addMapping(loggerNameMapping);
    org.eclipse.persistence.mappings.DirectToFieldMapping nodeMapping = new org.eclipse.persistence.mappings.DirectToFieldMapping();
    nodeMapping.setAttributeName("node");
    nodeMapping.setGetMethodName("getNode");
    nodeMapping.setSetMethodName("setNode");
    nodeMapping.setFieldName("LOGGERS.NODE");
    descriptor.addMapping(nodeMapping);
    org.eclipse.persistence.mappings.DirectToFieldMapping oidMapping = new org.eclipse.persistence.mappings.DirectToFieldMapping();
    oidMapping.setAttributeName("oid");
    oidMapping.setFieldName("LOGGERS.OID");
    descriptor.addMapping(oidMapping);
    org.eclipse.persistence.mappings.DirectToFieldMapping processMapping = new org.eclipse.persistence.mappings.DirectToFieldMapping();
    processMapping.setAttributeName("process");
    processMapping.setGetMethodName("getProcess");
    processMapping.setSetMethodName("setProcess");
    processMapping.setFieldName("LOGGERS.PROCESS");
    descriptor.addMapping(processMapping);
    org.eclipse.persistence.mappings.DirectToFieldMapping severityRangeMapping = new org.eclipse.persistence.mappings.DirectToFieldMapping();
    severityRangeMapping.setAttributeName("severity_range");
    severityRangeMapping.setGetMethodName("getSeverityRange");
    severityRangeMapping.setSetMethodName("setSeverityRange");
    severityRangeMapping.setFieldName("LOGGERS.SEVERITYRANGE");
    descriptor.addMapping(severityRangeMapping);
    org.eclipse.persistence.mappings.DirectToFieldMapping typeSpecificParamsMapping = new org.eclipse.persistence.mappings.DirectToFieldMapping();
    typeSpecificParamsMapping.setAttributeName("type_specific_params");
    typeSpecificParamsMapping.setGetMethodName("getTypeSpecificParams");
    typeSpecificParamsMapping.setSetMethodName("setTypeSpecificParams");
    typeSpecificParamsMapping.setFieldName("LOGGERS.TYPESPECIFICPARAMS");
    descriptor.addMapping(typeSpecificParamsMapping);
    return descriptor;
  }

  public org.eclipse.persistence.descriptors.ClassDescriptor buildMIEncryptedKeyDescriptor() {
    org.eclipse.persistence.descriptors.ClassDescriptor descriptor = new org.eclipse.persistence.descriptors.ClassDescriptor();
    descriptor.setJavaClass(com.evvalio.standardinfrastructure.security.MIEncryptedKey.class);
    descriptor.addTableName("MI_ENCRYPTED_KEYS");
    // Table, primary key, identity map and sequencing come from the EncryptedKey descriptor;
    // MI_ENCRYPTED_KEYS only adds the subclass's own columns.
    descriptor.getInheritancePolicy().setParentClass(com.evvalio.standardinfrastructure.security.EncryptedKey.class);
    descriptor.getInterfacePolicy().addParentInterface(com.evvalio.securecrypto.generickeyvalue.SCIKey.class);
    descriptor.getInterfacePolicy().addParentInterface(com.evvalio.standardinfrastructure.datastorage.DataStoreElementReferenceable.class);
    descriptor.getInterfacePolicy().addParentInterface(com.evvalio.standardinfrastructure.versioning.Versionable.class);
    descriptor.setAlias("MIEncryptedKey");
    descriptor.getQueryManager().checkCacheForDoesExist();
    org.eclipse.persistence.mappings.AggregateObjectMapping markMapping = new org.eclipse.persistence.mappings.AggregateObjectMapping();
    markMapping.setAttributeName("mark");
    markMapping.setReferenceClass(com.evvalio.standardinfrastructure.versioning.VersionMark.class);
    // A mark object is always built on read, even when every mark column is null, and writing a
    // key whose mark is null fails instead of storing nulls.
    markMapping.setIsNullAllowed(false);
    markMapping.addFieldNameTranslation("MI_ENCRYPTED_KEYS.NOTES", "NOTES");
    markMapping.addFieldNameTranslation("MI_ENCRYPTED_KEYS.AREA_OID", "AREA_OID");
    markMapping.addFieldNameTranslation("MI_ENCRYPTED_KEYS.STATUS", "STATUS");
    markMapping.addFieldNameTranslation("MI_ENCRYPTED_KEYS.DESCRIPTION", "DESCRIPTION");
    markMapping.addFieldNameTranslation("MI_ENCRYPTED_KEYS.CONFIGURATION_VERSION_OID", "CONFIGURATION_VERSION_OID");
    markMapping.addFieldNameTranslation("MI_ENCRYPTED_KEYS.ID", "ID");
    markMapping.addFieldNameTranslation("MI_ENCRYPTED_KEYS.OWNER", "OWNER");
    markMapping.addFieldNameTranslation("MI_ENCRYPTED_KEYS.VERSION", "VERSION");
    // The aggregate's NAME field is stored in VERSION_NAME here; all other mark columns keep their
    // names.
    markMapping.addFieldNameTranslation("MI_ENCRYPTED_KEYS.VERSION_NAME", "NAME");
    descriptor.addMapping(markMapping);
    return descriptor;
  }

  public org.eclipse.persistence.descriptors.ClassDescriptor buildManifestApplicationDescriptor() {
    org.eclipse.persistence.descriptors.ClassDescriptor descriptor = new org.eclipse.persistence.descriptors.ClassDescriptor();
    descriptor.setJavaClass(com.evvalio.pma.card.manifestapplication.ManifestApplication.class);
    descriptor.addTableName("MANIFEST_APPLICATIONS");
    descriptor.addPrimaryKeyFieldName("MANIFEST_APPLICATIONS.OID");
    descriptor.getInterfacePolicy().addParentInterface(com.evvalio.pma.datagathering.DataGatheringNode.class);
    descriptor.useWeakIdentityMap();
    descriptor.setIdentityMapSize(100);
    descriptor.useRemoteWeakIdentityMap();
    descriptor.setRemoteIdentityMapSize(100);
    descriptor.setSequenceNumberFieldName("MANIFEST_APPLICATIONS.OID");
    descriptor.setSequenceNumberName("MANIFEST_APPLICATIONS_");
    org.eclipse.persistence.descriptors.VersionLockingPolicy lockingPolicy = new org.eclipse.persistence.descriptors.VersionLockingPolicy();
    lockingPolicy.setWriteLockFieldName("MANIFEST_APPLICATIONS.VERSION_LOCK");
    descriptor.setOptimisticLockingPolicy(lockingPolicy);
    descriptor.setAlias("ManifestApplication");
    descriptor.getQueryManager().checkCacheForDoesExist();
    org.eclipse.persistence.mappings.DirectToFieldMapping dateCreatedMapping = new org.eclipse.persistence.mappings.DirectToFieldMapping();
    dateCreatedMapping.setAttributeName("dateCreated");
    dateCreatedMapping.setFieldName("MANIFEST_APPLICATIONS.DATE_CREATED");
    descriptor.addMapping(dateCreatedMapping);
    org.eclipse.persistence.mappings.DirectToFieldMapping isPreInstalledMapping = new org.eclipse.persistence.mappings.DirectToFieldMapping();
    isPreInstalledMapping.setAttributeName("isPreInstalled");
    isPreInstalledMapping.setFieldName("MANIFEST_APPLICATIONS.PREINSTALLED");
    descriptor.addMapping(isPreInstalledMapping);
    org.eclipse.persistence.mappings.DirectToFieldMapping primaryKeyMapping = new org.eclipse.persistence.mappings.DirectToFieldMapping();
    primaryKeyMapping.setAttributeName("primaryKey");
    primaryKeyMapping.setFieldName("MANIFEST_APPLICATIONS.OID");
    descriptor.addMapping(primaryKeyMapping);
    org.eclipse.persistence.mappings.DirectToFieldMapping referenceCountMapping = new org.eclipse.persistence.mappings.DirectToFieldMapping();
    referenceCountMapping.setAttributeName("referenceCount");
    referenceCountMapping.setFieldName("MANIFEST_APPLICATIONS.REFERENCE_COUNT");
    descriptor.addMapping(referenceCountMapping);
    org.eclipse.persistence.mappings.DirectToFieldMapping statusMapping = new org.eclipse.persistence.mappings.DirectToFieldMapping();
    statusMapping.setAttributeName("status");
    statusMapping.setFieldName("MANIFEST_APPLICATIONS.STATUS");
    descriptor.addMapping(statusMapping);
    org.eclipse.persistence.mappings.DirectToFieldMapping applicationMapping = new org.eclipse.persistence.mappings.DirectToFieldMapping();
    // Only the raw OID is kept; no object is loaded or joined for it.
    applicationMapping.setAttributeName("applicationOID");
    applicationMapping.setFieldName("MANIFEST_APPLICATIONS.APPLICATION_OID");
    descriptor.addMapping(applicationMapping);
    org.eclipse.persistence.mappings.OneToOneMapping billOfMaterialsMapping = new org.eclipse.persistence.mappings.OneToOneMapping();
    billOfMaterialsMapping.setAttributeName("billOfMaterials");
    billOfMaterialsMapping.setReferenceClass(com.evvalio.pma.datagathering.BOMDataStore.class);
    billOfMaterialsMapping.dontUseIndirection();
    billOfMaterialsMapping.privateOwnedRelationship();
    // The key is held in this table, so the BOM data store is written before the application row
    // and deleted along with it.
    billOfMaterialsMapping.addForeignKeyFieldName("MANIFEST_APPLICATIONS.BILL_OF_MATERIALS_OID", "BOM_DATA_STORES.OID");
    descriptor.addMapping(billOfMaterialsMapping);
    org.eclipse.persistence.mappings.OneToOneMapping dataSourcesMapping = new org.eclipse.persistence.mappings.OneToOneMapping();
    dataSourcesMapping.setAttributeName("dataSources");
    dataSourcesMapping.setReferenceClass(com.evvalio.pma.datasource.LocalDataSourceRegistry.class);
    dataSourcesMapping.dontUseIndirection();
    dataSourcesMapping.privateOwnedRelationship();
    // Owned like the BOM data store; deleting the application also deletes its data source
    // registry.
    dataSourcesMapping.addForeignKeyFieldName("MANIFEST_APPLICATIONS.DATA_SOURCE_REGISTRY_OID", "DATA_SOURCE_REGISTRIES.OID");
    descriptor.addMapping(dataSourcesMapping);
    org.eclipse.persistence.mappings.OneToOneMapping ownerMapping = new org.eclipse.persistence.mappings.OneToOneMapping();
    ownerMapping.setAttributeName("tl_owner");
    ownerMapping.setReferenceClass(com.evvalio.pma.card.SoftCard.class);
    ownerMapping.dontUseIndirection();
    // Not privately owned, so deleting an application leaves its SoftCard in place.
    ownerMapping.addForeignKeyFieldName("MANIFEST_APPLICATIONS.SOFTCARD_OID", "SOFTCARDS.OID");
    descriptor.addMapping(ownerMapping);
    org.eclipse.persistence.mappings.OneToOneMapping partMapping = new org.eclipse.persistence.mappings.OneToOneMapping();
    partMapping.setAttributeName("part");
    partMapping.setReferenceClass(com.evvalio.pma.card.manifestproductpart.ManifestProductPart.class);
    partMapping.dontUseIndirection();
    partMapping.addForeignKeyFieldName("MANIFEST_APPLICATIONS.MANIFEST_PMAPRODUCT_PARTS_OID", "MANIFEST_PMAPRODUCT_PARTS.OID");
    descriptor.addMapping(partMapping);
    return descriptor;
  }

  public org.eclipse.persistence.descriptors.ClassDescriptor buildManifestApplicationWatcherDescriptor() {
    org.eclipse.persistence.descriptors.ClassDescriptor descriptor = new org.eclipse.persistence.descriptors.ClassDescriptor();
    // An aggregate has no table or key of its own; its fields live in the owning descriptor's row,
    // and it has no identity apart from that owner.
    descriptor.descriptorIsAggregate();
    descriptor.setJavaClass(com.evvalio.pma.card.manifestapplication.ManifestApplicationWatcher.class);
    descriptor.setAlias("ManifestApplicationWatcher");
    org.eclipse.persistence.mappings.OneToManyMapping elementsMapping = new org.eclipse.persistence.mappings.OneToManyMapping();
    elementsMapping.setAttributeName("elements");
    elementsMapping.setReferenceClass(com.evvalio.pma.card.manifestapplication.ManifestApplication.class);
    // Basic indirection loads the applications only when first accessed, so the "elements"
    // attribute must be held in a ValueHolderInterface, not a plain collection.
    elementsMapping.useBasicIndirection();
    elementsMapping.privateOwnedRelationship();
    // This column is the same one the tl_owner mapping of ManifestApplication writes, so the
    // watcher's element list and each application's owner must name the same SoftCard, or the
    // application drops out of that card's elements on the next read.
    elementsMapping.addTargetForeignKeyFieldName("MANIFEST_APPLICATIONS.SOFTCARD_OID", "SOFTCARDS.OID");
    descriptor.addMapping(elementsMapping);
    return descriptor;
  }

  /**
   * A product installed on, or staged for, a card. Like a manifest application it is a data
   * gathering node with its own bill of materials and data sources, and it keeps only the OID of
   * its PMAProduct.
   */
  public org.eclipse.persistence.descriptors.ClassDescriptor buildManifestProductDescriptor() {
    org.eclipse.persistence.descriptors.ClassDescriptor descriptor = new org.eclipse.persistence.descriptors.ClassDescriptor();
    descriptor.setJavaClass(com.evvalio.pma.card.manifestproduct.ManifestProduct.class);
    descriptor.addTableName("MANIFEST_PMAPRODUCTS");
    descriptor.addPrimaryKeyFieldName("MANIFEST_PMAPRODUCTS.OID");
    descriptor.getInterfacePolicy().addParentInterface(com.evvalio.pma.datagathering.DataGatheringNode.class);
    descriptor.useWeakIdentityMap();
    descriptor.setIdentityMapSize(100);
    descriptor.useRemoteWeakIdentityMap();
    descriptor.setRemoteIdentityMapSize(100);
    descriptor.setSequenceNumberFieldName("MANIFEST_PMAPRODUCTS.OID");
    descriptor.setSequenceNumberName("MANIFEST_PMAPRODUCTS_");
    org.eclipse.persistence.descriptors.VersionLockingPolicy lockingPolicy = new org.eclipse.persistence.descriptors.VersionLockingPolicy();
    lockingPolicy.setWriteLockFieldName("MANIFEST_PMAPRODUCTS.VERSION_LOCK");
    descriptor.setOptimisticLockingPolicy(lockingPolicy);
    descriptor.setAlias("ManifestProduct");
    descriptor.getQueryManager().checkCacheForDoesExist();
    org.eclipse.persistence.mappings.DirectToFieldMapping dateCreatedMapping = new org.eclipse.persistence.mappings.DirectToFieldMapping();
    dateCreatedMapping.setAttributeName("dateCreated");
    dateCreatedMapping.setFieldName("MANIFEST_PMAPRODUCTS.DATE_CREATED");
    descriptor.addMapping(dateCreatedMapping);
    // The card's watcher reads its products in ascending order of this index (see
    // DescriptorAmendments.orderManifestProducts).
    org.eclipse.persistence.mappings.DirectToFieldMapping m_orderingindexMapping = new org.eclipse.persistence.mappings.DirectToFieldMapping();
    m_orderingindexMapping.setAttributeName("m_orderingindex");
    m_orderingindexMapping.setFieldName("MANIFEST_PMAPRODUCTS.ORDERING_INDEX");
    descriptor.addMapping(m_orderingindexMapping);
    org.eclipse.persistence.mappings.DirectToFieldMapping primaryKeyMapping = new org.eclipse.persistence.mappings.DirectToFieldMapping();
    primaryKeyMapping.setAttributeName("primaryKey");
    primaryKeyMapping.setFieldName("MANIFEST_PMAPRODUCTS.OID");
    descriptor.addMapping(primaryKeyMapping);
    org.eclipse.persistence.mappings.DirectToFieldMapping statusMapping = new org.eclipse.persistence.mappings.DirectToFieldMapping();
    statusMapping.setAttributeName("status");
    statusMapping.setFieldName("MANIFEST_PMAPRODUCTS.STATUS");
    descriptor.addMapping(statusMapping);
    org.eclipse.persistence.mappings.DirectToFieldMapping productMapping = new org.eclipse.persistence.mappings.DirectToFieldMapping();
    // Only the raw OID is kept, as for the application of a manifest application.
    productMapping.setAttributeName("productOID");
    productMapping.setFieldName("MANIFEST_PMAPRODUCTS.PMAPRODUCT_OID");
    descriptor.addMapping(productMapping);
    org.eclipse.persistence.mappings.OneToOneMapping billOfMaterialsMapping = new org.eclipse.persistence.mappings.OneToOneMapping();
    billOfMaterialsMapping.setAttributeName("billOfMaterials");
    billOfMaterialsMapping.setReferenceClass(com.evvalio.pma.datagathering.BOMDataStore.class);
    billOfMaterialsMapping.dontUseIndirection();
    billOfMaterialsMapping.privateOwnedRelationship();
    billOfMaterialsMapping.addForeignKeyFieldName("MANIFEST_PMAPRODUCTS.BILL_OF_MATERIALS_OID", "BOM_DATA_STORES.OID");
    descriptor.addMapping(billOfMaterialsMapping);
    org.eclipse.persistence.mappings.OneToOneMapping dataSourcesMapping = new org.eclipse.persistence.mappings.OneToOneMapping();
    dataSourcesMapping.setAttributeName("dataSources");
    dataSourcesMapping.setReferenceClass(com.evvalio.pma.datasource.LocalDataSourceRegistry.class);
    dataSourcesMapping.dontUseIndirection();
    dataSourcesMapping.privateOwnedRelationship();
    dataSourcesMapping.addForeignKeyFieldName("MANIFEST_PMAPRODUCTS.DATA_SOURCE_REGISTRY_OID", "DATA_SOURCE_REGISTRIES.OID");
    descriptor.addMapping(dataSourcesMapping);
    org.eclipse.persistence.mappings.OneToOneMapping ownerMapping = new org.eclipse.persistence.mappings.OneToOneMapping();
    ownerMapping.setAttributeName("tl_owner");
    ownerMapping.setReferenceClass(com.evvalio.pma.card.SoftCard.class);
    ownerMapping.dontUseIndirection();
    // The same column is the target foreign key of the card's ManifestProductWatcher elements.
    ownerMapping.addForeignKeyFieldName("MANIFEST_PMAPRODUCTS.SOFTCARD_OID", "SOFTCARDS.OID");
    descriptor.addMapping(ownerMapping);
    // The card request that installed or staged the product. REQUEST_TYPE holds the indicator
    // of the request class; each one maps the primaryKey query key.
    org.eclipse.persistence.mappings.VariableOneToOneMapping requestMapping = new org.eclipse.persistence.mappings.VariableOneToOneMapping();
    requestMapping.setAttributeName("request");
    requestMapping.setReferenceClass(com.evvalio.pma.card.partactions.CardRequest.class);
    requestMapping.useBasicIndirection();
    requestMapping.addForeignQueryKeyName("MANIFEST_PMAPRODUCTS.REQUEST_OID", "primaryKey");
    requestMapping.setTypeFieldName("MANIFEST_PMAPRODUCTS.REQUEST_TYPE");
    requestMapping.addClassIndicator(com.evvalio.pma.request.createrequest.CreateCardRequest.class, "CreateCardRequest");
    requestMapping.addClassIndicator(com.evvalio.pma.request.renewrequest.RenewCardRequest.class, "RenewCardRequest");
    requestMapping.addClassIndicator(com.evvalio.pma.request.replacerequest.ReplaceCardRequest.class, "ReplaceCardRequest");
    requestMapping.addClassIndicator(com.evvalio.pma.request.updaterequest.UpdateCardRequest.class, "UpdateCardRequest");
    requestMapping.addClassIndicator(com.evvalio.pma.request.emvscriptrequest.EMVScriptRequest.class, "EMVScriptRequest");
    descriptor.addMapping(requestMapping);
    org.eclipse.persistence.mappings.OneToOneMapping stagedDeliveryMapping = new org.eclipse.persistence.mappings.OneToOneMapping();
    stagedDeliveryMapping.setAttributeName("stagedDelivery");
    stagedDeliveryMapping.setReferenceClass(com.evvalio.pma.card.stageddelivery.StagedDelivery.class);
    stagedDeliveryMapping.dontUseIndirection();
    // The staged delivery belongs to this product and is deleted with it.
    stagedDeliveryMapping.privateOwnedRelationship();
    stagedDeliveryMapping.addForeignKeyFieldName("MANIFEST_PMAPRODUCTS.STAGED_DELIVERY_OID", "STAGED_DELIVERIES.OID");
    descriptor.addMapping(stagedDeliveryMapping);
    org.eclipse.persistence.mappings.OneToManyMapping partsMapping = new org.eclipse.persistence.mappings.OneToManyMapping();
    partsMapping.setAttributeName("parts");
    partsMapping.setReferenceClass(com.evvalio.pma.card.manifestproductpart.ManifestProductPart.class);
    partsMapping.useBasicIndirection();
    partsMapping.privateOwnedRelationship();
    // Written through the tl_product mapping of each ManifestProductPart.
    partsMapping.addTargetForeignKeyFieldName("MANIFEST_PMAPRODUCT_PARTS.MANIFEST_PMAPRODUCT_OID", "MANIFEST_PMAPRODUCTS.OID");
    descriptor.addMapping(partsMapping);
    return descriptor;
  }

  /**
   * One part of a manifest product. Manifest applications and staged parts point at it through
   * MANIFEST_PMAPRODUCT_PARTS.OID; it keeps only the OID of its PMAProductPart.
   */
  public org.eclipse.persistence.descriptors.ClassDescriptor buildManifestProductPartDescriptor() {
    org.eclipse.persistence.descriptors.ClassDescriptor descriptor = new org.eclipse.persistence.descriptors.ClassDescriptor();
    descriptor.setJavaClass(com.evvalio.pma.card.manifestproductpart.ManifestProductPart.class);
    descriptor.addTableName("MANIFEST_PMAPRODUCT_PARTS");
    descriptor.addPrimaryKeyFieldName("MANIFEST_PMAPRODUCT_PARTS.OID");
    descriptor.getInterfacePolicy().addParentInterface(com.evvalio.pma.datagathering.DataGatheringNode.class);
    descriptor.getInterfacePolicy().addParentInterface(com.evvalio.pma.card.manifestproductpart.ManifestProductPartVisitable.class);
    descriptor.useWeakIdentityMap();
    descriptor.setIdentityMapSize(100);
    descriptor.useRemoteWeakIdentityMap();
    descriptor.setRemoteIdentityMapSize(100);
    descriptor.setSequenceNumberFieldName("MANIFEST_PMAPRODUCT_PARTS.OID");
    descriptor.setSequenceNumberName("MANIFEST_PMAPRODUCT_PARTS_");
    org.eclipse.persistence.descriptors.VersionLockingPolicy lockingPolicy = new org.eclipse.persistence.descriptors.VersionLockingPolicy();
    lockingPolicy.setWriteLockFieldName("MANIFEST_PMAPRODUCT_PARTS.VERSION_LOCK");
    descriptor.setOptimisticLockingPolicy(lockingPolicy);
    descriptor.setAlias("ManifestProductPart");
    descriptor.getQueryManager().checkCacheForDoesExist();
    org.eclipse.persistence.mappings.DirectToFieldMapping dateCreatedMapping = new org.eclipse.persistence.mappings.DirectToFieldMapping();
    dateCreatedMapping.setAttributeName("dateCreated");
    dateCreatedMapping.setFieldName("MANIFEST_PMAPRODUCT_PARTS.DATE_CREATED");
    descriptor.addMapping(dateCreatedMapping);
    org.eclipse.persistence.mappings.DirectToFieldMapping primaryKeyMapping = new org.eclipse.persistence.mappings.DirectToFieldMapping();
    primaryKeyMapping.setAttributeName("primaryKey");
    primaryKeyMapping.setFieldName("MANIFEST_PMAPRODUCT_PARTS.OID");
    descriptor.addMapping(primaryKeyMapping);
    org.eclipse.persistence.mappings.DirectToFieldMapping statusMapping = new org.eclipse.persistence.mappings.DirectToFieldMapping();
    statusMapping.setAttributeName("status");
    statusMapping.setFieldName("MANIFEST_PMAPRODUCT_PARTS.STATUS");
    descriptor.addMapping(statusMapping);
    org.eclipse.persistence.mappings.DirectToFieldMapping partMapping = new org.eclipse.persistence.mappings.DirectToFieldMapping();
    // Only the raw OID of the PMAProductPart is kept.
    partMapping.setAttributeName("partOID");
    partMapping.setFieldName("MANIFEST_PMAPRODUCT_PARTS.PMAPRODUCT_PART_OID");
    descriptor.addMapping(partMapping);
    org.eclipse.persistence.mappings.OneToOneMapping billOfMaterialsMapping = new org.eclipse.persistence.mappings.OneToOneMapping();
    billOfMaterialsMapping.setAttributeName("billOfMaterials");
    billOfMaterialsMapping.setReferenceClass(com.evvalio.pma.datagathering.BOMDataStore.class);
    billOfMaterialsMapping.dontUseIndirection();
    billOfMaterialsMapping.privateOwnedRelationship();
    billOfMaterialsMapping.addForeignKeyFieldName("MANIFEST_PMAPRODUCT_PARTS.BILL_OF_MATERIALS_OID", "BOM_DATA_STORES.OID");
    descriptor.addMapping(billOfMaterialsMapping);
    org.eclipse.persistence.mappings.OneToOneMapping dataSourcesMapping = new org.eclipse.persistence.mappings.OneToOneMapping();
    dataSourcesMapping.setAttributeName("dataSources");
    dataSourcesMapping.setReferenceClass(com.evvalio.pma.datasource.LocalDataSourceRegistry.class);
    dataSourcesMapping.dontUseIndirection();
    dataSourcesMapping.privateOwnedRelationship();
    dataSourcesMapping.addForeignKeyFieldName("MANIFEST_PMAPRODUCT_PARTS.DATA_SOURCE_REGISTRY_OID", "DATA_SOURCE_REGISTRIES.OID");
    descriptor.addMapping(dataSourcesMapping);
    org.eclipse.persistence.mappings.OneToOneMapping productMapping = new org.eclipse.persistence.mappings.OneToOneMapping();
    productMapping.setAttributeName("tl_product");
    productMapping.setReferenceClass(com.evvalio.pma.card.manifestproduct.ManifestProduct.class);
    productMapping.dontUseIndirection();
    productMapping.addForeignKeyFieldName("MANIFEST_PMAPRODUCT_PARTS.MANIFEST_PMAPRODUCT_OID", "MANIFEST_PMAPRODUCTS.OID");
    descriptor.addMapping(productMapping);
    org.eclipse.persistence.mappings.OneToManyMapping applicationsMapping = new org.eclipse.persistence.mappings.OneToManyMapping();
    applicationsMapping.setAttributeName("applications");
    applicationsMapping.setReferenceClass(com.evvalio.pma.card.manifestapplication.ManifestApplication.class);
    applicationsMapping.useBasicIndirection();
    // Not private-owned: the applications belong to the card's application watcher. This is the
    // column the part mapping of ManifestApplication writes.
    applicationsMapping.addTargetForeignKeyFieldName("MANIFEST_APPLICATIONS.MANIFEST_PMAPRODUCT_PARTS_OID", "MANIFEST_PMAPRODUCT_PARTS.OID");
    descriptor.addMapping(applicationsMapping);
    return descriptor;
  }

  public org.eclipse.persistence.descriptors.ClassDescriptor buildManifestProductPartVisitableDescriptor() {
    org.eclipse.persistence.descriptors.ClassDescriptor descriptor = new org.eclipse.persistence.descriptors.ClassDescriptor();
    // Interface descriptor: queries on it are answered by ManifestProductPart.
    descriptor.descriptorIsForInterface();
    descriptor.setJavaClass(com.evvalio.pma.card.manifestproductpart.ManifestProductPartVisitable.class);
    descriptor.setAlias("ManifestProductPartVisitable");
    return descriptor;
  }

  public org.eclipse.persistence.descriptors.ClassDescriptor buildManifestProductWatcherDescriptor() {
    org.eclipse.persistence.descriptors.ClassDescriptor descriptor = new org.eclipse.persistence.descriptors.ClassDescriptor();
    // Aggregate in the card manifest, next to ManifestApplicationWatcher; the manifest translates
    // its OID field to the card's SOFTCARDS.OID.
    descriptor.descriptorIsAggregate();
    descriptor.setJavaClass(com.evvalio.pma.card.manifestproduct.ManifestProductWatcher.class);
    descriptor.setAlias("ManifestProductWatcher");
    org.eclipse.persistence.mappings.OneToManyMapping elementsMapping = new org.eclipse.persistence.mappings.OneToManyMapping();
    elementsMapping.setAttributeName("elements");
    elementsMapping.setReferenceClass(com.evvalio.pma.card.manifestproduct.ManifestProduct.class);
    elementsMapping.useBasicIndirection();
    elementsMapping.privateOwnedRelationship();
    // The column the tl_owner mapping of ManifestProduct writes.
    elementsMapping.addTargetForeignKeyFieldName("MANIFEST_PMAPRODUCTS.SOFTCARD_OID", "SOFTCARDS.OID");
    descriptor.addMapping(elementsMapping);
    // The products are read in ascending order of m_orderingindex.
    DescriptorAmendments.orderManifestProducts(descriptor);
    return descriptor;
  }

  /**
   * The operating system of a platform type. Like the processor it is a versioned item whose
   * VersionMark is stored in its own row.
   */
  public org.eclipse.persistence.descriptors.ClassDescriptor buildOSDescriptor() {
    org.eclipse.persistence.descriptors.ClassDescriptor descriptor = new org.eclipse.persistence.descriptors.ClassDescriptor();
    descriptor.setJavaClass(com.evvalio.pma.platform.OS.class);
    descriptor.addTableName("OS");
    descriptor.addPrimaryKeyFieldName("OS.OID");
    descriptor.getInterfacePolicy().addParentInterface(com.evvalio.standardinfrastructure.versioning.Versionable.class);
    descriptor.useWeakIdentityMap();
    descriptor.setIdentityMapSize(100);
    descriptor.useRemoteWeakIdentityMap();
    descriptor.setRemoteIdentityMapSize(100);
    descriptor.setSequenceNumberFieldName("OS.OID");
    descriptor.setSequenceNumberName("OS_");
    org.eclipse.persistence.descriptors.VersionLockingPolicy lockingPolicy = new org.eclipse.persistence.descriptors.VersionLockingPolicy();
    lockingPolicy.setWriteLockFieldName("OS.VERSION_LOCK");
    descriptor.setOptimisticLockingPolicy(lockingPolicy);
    descriptor.setAlias("OS");
    descriptor.getQueryManager().checkCacheForDoesExist();
    org.eclipse.persistence.mappings.DirectToFieldMapping primaryKeyMapping = new org.eclipse.persistence.mappings.DirectToFieldMapping();
    primaryKeyMapping.setAttributeName("primaryKey");
    primaryKeyMapping.setFieldName("OS.OID");
    descriptor.addMapping(primaryKeyMapping);
    org.eclipse.persistence.mappings.AggregateObjectMapping markMapping = new org.eclipse.persistence.mappings.AggregateObjectMapping();
    markMapping.setAttributeName("mark");
    markMapping.setReferenceClass(com.evvalio.standardinfrastructure.versioning.VersionMark.class);
    markMapping.setIsNullAllowed(false);
    markMapping.addFieldNameTranslation("OS.NOTES", "NOTES");
    markMapping.addFieldNameTranslation("OS.AREA_OID", "AREA_OID");
    markMapping.addFieldNameTranslation("OS.STATUS", "STATUS");
    markMapping.addFieldNameTranslation("OS.DESCRIPTION", "DESCRIPTION");
    markMapping.addFieldNameTranslation("OS.CONFIGURATION_VERSION_OID", "CONFIGURATION_VERSION_OID");
    markMapping.addFieldNameTranslation("OS.ID", "ID");
    markMapping.addFieldNameTranslation("OS.OWNER", "OWNER");
    markMapping.addFieldNameTranslation("OS.VERSION", "VERSION");
    markMapping.addFieldNameTranslation("OS.NAME", "NAME");
    descriptor.addMapping(markMapping);
    return descriptor;
  }

  public org.eclipse.persistence.descriptors.ClassDescriptor buildOperationExtensionDescriptor() {
    org.eclipse.persistence.descriptors.ClassDescriptor descriptor = new org.eclipse.persistence.descriptors.ClassDescriptor();
    // Interface descriptor for the classifier of a data function invocation: applications,
    // platform types, products, parts and component specifications.
    descriptor.descriptorIsForInterface();
    descriptor.setJavaClass(com.evvalio.pma.operation.OperationExtension.class);
    descriptor.setAlias("OperationExtension");
    return descriptor;
  }

    public ClassDescriptor buildOperationExtensionProfileDescriptor()
    {
        ClassDescriptor descriptor = new ClassDescriptor();
        descriptor.setJavaClass(OperationExtensionProfile.class);

        // Table name
        descriptor.addTableName("OPERATION_EXTENSION_PROFILES");
        descriptor.addPrimaryKeyFieldName("OPERATION_EXTENSION_PROFILES.OID");

        // Descriptor properties.
        descriptor.useWeakIdentityMap();
        // The weak identity map lets unreferenced objects be garbage collected; 100 is only the
        // initial size and does not cap the cache.
        descriptor.setIdentityMapSize(100);
        // Remote sessions get their own weak identity map, sized the same as the local one.
        descriptor.useRemoteWeakIdentityMap();
        descriptor.setRemoteIdentityMapSize(100);
        // The sequence writes into the primary key column, so new objects get their OID from
        // OPERATION_EXTENSION_PROFILES_ at commit, not from application code.
        descriptor.setSequenceNumberFieldName("OPERATION_EXTENSION_PROFILES.OID");
        descriptor.setSequenceNumberName("OPERATION_EXTENSION_PROFILES_");
        descriptor.setAlias("OperationExtensionProfile");
        // The existence check looks only in the cache, so an object with this key that is not
        // cached is treated as new and inserted rather than updated.
        descriptor.getQueryManager().checkCacheForDoesExist();

        DirectToFieldMapping primaryKeyMapping = new DirectToFieldMapping();
        primaryKeyMapping.setAttributeName("primaryKey");
        // The primary key attribute maps the same OID column that the sequence fills.
        primaryKeyMapping.setFieldName("OPERATION_EXTENSION_PROFILES.OID");
        descriptor.addMapping(primaryKeyMapping);

        OneToOneMapping dataRequirementsMapping = new OneToOneMapping();
        dataRequirementsMapping.setAttributeName("dataRequirements");
        dataRequirementsMapping.setReferenceClass(com.evvalio.pma.datasource.SourcedFunction.class);
        // With basic indirection the attribute holds a value holder and the SourcedFunction is
        // only read on first access.
        dataRequirementsMapping.useBasicIndirection();
        dataRequirementsMapping.addForeignKeyFieldName("OPERATION_EXTENSION_PROFILES.DATA_REQUIREMENTS_SF_OID", "SOURCED_FUNCTIONS.OID");
        descriptor.addMapping(dataRequirementsMapping);

        OneToOneMapping supportedOperationMapping = new OneToOneMapping();
        supportedOperationMapping.setAttributeName("supportedOperation");
        supportedOperationMapping.setReferenceClass(com.evvalio.pma.operation.CardOperation.class);
        // No indirection, so the CardOperation is read together with this profile on every load.
        supportedOperationMapping.dontUseIndirection();
        supportedOperationMapping.addForeignKeyFieldName("OPERATION_EXTENSION_PROFILES.SUPPORTED_OPERATION_OID", "CARD_OPERATIONS.OID");
        descriptor.addMapping(supportedOperationMapping);

        OneToOneMapping tl_extensionProfileMapping = new OneToOneMapping();
        tl_extensionProfileMapping.setAttributeName("tl_extensionProfile");
        tl_extensionProfileMapping.setReferenceClass(com.evvalio.pma.extension.ExtensionProfile.class);
        tl_extensionProfileMapping.dontUseIndirection();
        // The same EXTENSION_PROFILES row can also be referenced by
        // PMAProducts.EXTENSION_PROFILE_OID; this mapping is not private-owned, so deleting this
        // profile leaves it in place.
        tl_extensionProfileMapping.addForeignKeyFieldName("OPERATION_EXTENSION_PROFILES.EXTENSION_PROFILE_OID", "EXTENSION_PROFILES.OID");
        descriptor.addMapping(tl_extensionProfileMapping);

        ManyToManyMapping dataSupplyMapping = new ManyToManyMapping();
        dataSupplyMapping.setAttributeName("dataSupply");
        dataSupplyMapping.setReferenceClass(com.evvalio.pma.datasource.SourcedFunction.class);
        dataSupplyMapping.useBasicIndirection();
        // The link table holds one row per profile and SourcedFunction pair; dataSupply and
        // dataRequirements both refer to SOURCED_FUNCTIONS but are stored separately.
        dataSupplyMapping.setRelationTableName("OP_EXT_SUPPLY_TO_SFS");
        dataSupplyMapping.addSourceRelationKeyFieldName("OP_EXT_SUPPLY_TO_SFS.OP_EXT_PROFILE_OID", "OPERATION_EXTENSION_PROFILES.OID");
        dataSupplyMapping.addTargetRelationKeyFieldName("OP_EXT_SUPPLY_TO_SFS.SOURCED_FUNCTION_OID", "SOURCED_FUNCTIONS.OID");
        descriptor.addMapping(dataSupplyMapping);

        return descriptor;
    }

    public ClassDescriptor buildOperationPointDescriptor()
    {
        ClassDescriptor descriptor = new ClassDescriptor();

        // Interface class.
        descriptor.descriptorIsForInterface();
        descriptor.setJavaClass(OperationPoint.class);

        descriptor.setAlias("OperationPoint");
        return descriptor;
    }

    public ClassDescriptor buildOperationSupplierDescriptor()
    {
        ClassDescriptor descriptor = new ClassDescriptor();

        // Interface class.
        descriptor.descriptorIsForInterface();
        descriptor.setJavaClass(OperationSupplier.class);

        descriptor.setAlias("OperationSupplier");
        return descriptor;
    }

    public ClassDescriptor buildDataItemNameDescriptor()
    {
        ClassDescriptor descriptor = new ClassDescriptor();
        descriptor.setJavaClass(DataItemName.class);

        // Table name
        descriptor.addTableName("RETAINED_ITEM_NAMES");
        descriptor.addPrimaryKeyFieldName("RETAINED_ITEM_NAMES.OID");

        // Descriptor properties.
        descriptor.useWeakIdentityMap();
        descriptor.setIdentityMapSize(100);
        descriptor.useRemoteWeakIdentityMap();
        descriptor.setRemoteIdentityMapSize(100);
        descriptor.setSequenceNumberFieldName("RETAINED_ITEM_NAMES.OID");
        descriptor.setSequenceNumberName("RETAINED_ITEM_NAMES_");
        descriptor.setAlias("DataItemName");
        descriptor.getQueryManager().checkCacheForDoesExist();

        DirectToFieldMapping primaryKeyMapping = new DirectToFieldMapping();
        primaryKeyMapping.setAttributeName("primaryKey");
        primaryKeyMapping.setFieldName("RETAINED_ITEM_NAMES.OID");
        descriptor.addMapping(primaryKeyMapping);

        DirectToFieldMapping nameMapping = new DirectToFieldMapping();
        nameMapping.setAttributeName("name");
        nameMapping.setFieldName("RETAINED_ITEM_NAMES.NAME");
        descriptor.addMapping(nameMapping);

        OneToOneMapping ownerMapping = new OneToOneMapping();
        ownerMapping.setAttributeName("owner");
        ownerMapping.setReferenceClass(com.evvalio.pma.product.DataItemSet.class);
        ownerMapping.dontUseIndirection();
        // Each name refers to exactly one set, and the set's names collection is read back through
        // this column.
        ownerMapping.addForeignKeyFieldName("RETAINED_ITEM_NAMES.RETAINED_ITEM_SETS_OID", "RETAINED_ITEM_SETS.OID");
        descriptor.addMapping(ownerMapping);

        return descriptor;
    }

    public ClassDescriptor buildDataItemSetDescriptor()
    {
        ClassDescriptor descriptor = new ClassDescriptor();
        descriptor.setJavaClass(DataItemSet.class);

        // Table name
        descriptor.addTableName("RETAINED_ITEM_SETS");
        descriptor.addPrimaryKeyFieldName("RETAINED_ITEM_SETS.OID");

        // Descriptor properties.
        descriptor.useWeakIdentityMap();
        descriptor.setIdentityMapSize(100);
        descriptor.useRemoteWeakIdentityMap();
        descriptor.setRemoteIdentityMapSize(100);
        descriptor.setSequenceNumberFieldName("RETAINED_ITEM_SETS.OID");
        descriptor.setSequenceNumberName("RETAINED_ITEM_SETS_");
        descriptor.setAlias("DataItemSet");
        descriptor.getQueryManager().checkCacheForDoesExist();

        DirectToFieldMapping primaryKeyMapping = new DirectToFieldMapping();
        primaryKeyMapping.setAttributeName("primaryKey");
        primaryKeyMapping.setFieldName("RETAINED_ITEM_SETS.OID");
        descriptor.addMapping(primaryKeyMapping);

        OneToManyMapping namesMapping = new OneToManyMapping();
        namesMapping.setAttributeName("names");
        namesMapping.setReferenceClass(com.evvalio.pma.product.DataItemName.class);
        namesMapping.dontUseIndirection();
        // Private ownership means a name removed from this set is deleted, and deleting the set
        // deletes all its names, so a name must never be shared between sets.
        namesMapping.privateOwnedRelationship();
        // With a HashSet, names that are equal by equals/hashCode collapse to a single element
        // when the collection is built.
        namesMapping.useCollectionClass(HashSet.class);
        // This column is the same one DataItemName.owner writes, so a name only appears in a set's
        // collection once its owner points at that set.
        namesMapping.addTargetForeignKeyFieldName("RETAINED_ITEM_NAMES.RETAINED_ITEM_SETS_OID", "RETAINED_ITEM_SETS.OID");
        descriptor.addMapping(namesMapping);

        return descriptor;
    }

    public ClassDescriptor buildPMAProductDescriptor()
    {
        ClassDescriptor descriptor = new ClassDescriptor();
        descriptor.setJavaClass(PMAProduct.class);

        // Table name
        descriptor.addTableName("PMAPRODUCTS");
        descriptor.addPrimaryKeyFieldName("PMAPRODUCTS.OID");

        // Registering these parent interfaces lets queries on OperationExtension,
        // OperationSupplier or Versionable return PMAProduct instances.
        descriptor.getInterfacePolicy().addParentInterface(com.evvalio.pma.operation.OperationExtension.class);
        descriptor.getInterfacePolicy().addParentInterface(com.evvalio.pma.operation.OperationSupplier.class);
        descriptor.getInterfacePolicy().addParentInterface(com.evvalio.standardinfrastructure.versioning.Versionable.class);
        // Descriptor properties.
        descriptor.useWeakIdentityMap();
        descriptor.setIdentityMapSize(100);
        descriptor.useRemoteWeakIdentityMap();
        descriptor.setRemoteIdentityMapSize(100);
        descriptor.setSequenceNumberFieldName("PMAPRODUCTS.OID");
        descriptor.setSequenceNumberName("PMAPRODUCTS_");

        // Optimistic locking - version fields
        VersionLockingPolicy policy97 = new VersionLockingPolicy();
        // VERSION_LOCK is compared and incremented on every update, so an update against a row
        // someone else changed since it was read fails with an optimistic lock error instead of
        // overwriting it.
        policy97.setWriteLockFieldName("PMAPRODUCTS.VERSION_LOCK");
        descriptor.setOptimisticLockingPolicy(policy97);

        descriptor.setAlias("PMAProduct");
        descriptor.getQueryManager().checkCacheForDoesExist();
        // The named query is registered with the descriptor here, so callers must use this exact
        // name to run it.
        descriptor.getQueryManager().addQuery("PMAProduct_LocateByOID", PMAProduct.createLocateByOIDQuery());

        DirectToFieldMapping allowCreateFromRenewReplaceMapping = new DirectToFieldMapping();
        allowCreateFromRenewReplaceMapping.setAttributeName("allowCreateFromRenewReplace");
        // The attribute and column names differ here; any query on this attribute must go through
        // the mapping, not the column name.
        allowCreateFromRenewReplaceMapping.setFieldName("PMAPRODUCTS.ALLOW_CREATE_FROM_SUBSTITUTE");
        descriptor.addMapping(allowCreateFromRenewReplaceMapping);

        DirectToFieldMapping iinCheckingRequiredMapping = new DirectToFieldMapping();
        iinCheckingRequiredMapping.setAttributeName("iinCheckingRequired");
        iinCheckingRequiredMapping.setFieldName("PMAPRODUCTS.IIN_CHECKING_REQUIRED");
        descriptor.addMapping(iinCheckingRequiredMapping);

        DirectToFieldMapping cardSecurityNotificationRequiredMapping = new DirectToFieldMapping();
        cardSecurityNotificationRequiredMapping.setAttributeName("cardSecurityNotificationRequired");
        cardSecurityNotificationRequiredMapping.setFieldName("PMAPRODUCTS.SECURITY_NOTIFICATION_REQUIRED");
        descriptor.addMapping(cardSecurityNotificationRequiredMapping);

        DirectToFieldMapping primaryKeyMapping = new DirectToFieldMapping();
        primaryKeyMapping.setAttributeName("primaryKey");
        primaryKeyMapping.setFieldName("PMAPRODUCTS.OID");
        descriptor.addMapping(primaryKeyMapping);

        DirectToFieldMapping returnBlockNameMapping = new DirectToFieldMapping();
        returnBlockNameMapping.setAttributeName("returnBlockName");
        returnBlockNameMapping.setFieldName("PMAPRODUCTS.RETURN_BLOCK_NAME");
        descriptor.addMapping(returnBlockNameMapping);

        DirectToFieldMapping validFromMapping = new DirectToFieldMapping();
        validFromMapping.setAttributeName("validFrom");
        validFromMapping.setFieldName("PMAPRODUCTS.VALID_FROM");
        descriptor.addMapping(validFromMapping);

        DirectToFieldMapping validToMapping = new DirectToFieldMapping();
        validToMapping.setAttributeName("validTo");
        validToMapping.setFieldName("PMAPRODUCTS.VALID_TO");
        descriptor.addMapping(validToMapping);

        AggregateObjectMapping markMapping = new AggregateObjectMapping();
        markMapping.setAttributeName("mark");
        markMapping.setReferenceClass(VersionMark.class);
        // With null not allowed, a VersionMark is always built, even when every translated column
        // is null, so mark is never null after a read.
        markMapping.setIsNullAllowed(false);
        // Each translation maps a VersionMark field onto a column of PMAPRODUCTS, so the version
        // details live in the product row itself and have no separate table.
        markMapping.addFieldNameTranslation("PMAPRODUCTS.NOTES", "NOTES");
        markMapping.addFieldNameTranslation("PMAPRODUCTS.AREA_OID", "AREA_OID");
        markMapping.addFieldNameTranslation("PMAPRODUCTS.STATUS", "STATUS");
        markMapping.addFieldNameTranslation("PMAPRODUCTS.DESCRIPTION", "DESCRIPTION");
        markMapping.addFieldNameTranslation("PMAPRODUCTS.CONFIGURATION_VERSION_OID", "CONFIGURATION_VERSION_OID");
        markMapping.addFieldNameTranslation("PMAPRODUCTS.ID", "ID");
        markMapping.addFieldNameTranslation("PMAPRODUCTS.OWNER", "OWNER");
        markMapping.addFieldNameTranslation("PMAPRODUCTS.VERSION", "VERSION");
        markMapping.addFieldNameTranslation("PMAPRODUCTS.NAME", "NAME");
        descriptor.addMapping(markMapping);

        OneToOneMapping creationFulfilmentMapping = new OneToOneMapping();
        creationFulfilmentMapping.setAttributeName("creationFulfilment");
        creationFulfilmentMapping.setReferenceClass(com.evvalio.pma.miscellaneous.FulfilmentData.class);
        creationFulfilmentMapping.useBasicIndirection();
        // Private ownership ties each FulfilmentData row to one product and one role; the four
        // fulfilment mappings use different columns, so one row must not be shared among them.
        creationFulfilmentMapping.privateOwnedRelationship();
        creationFulfilmentMapping.addForeignKeyFieldName("PMAPRODUCTS.CREATION_FULFILMENT_OID", "FULFILMENT_DATA.OID");
        descriptor.addMapping(creationFulfilmentMapping);

        OneToOneMapping editElementListMapping = new OneToOneMapping();
        editElementListMapping.setAttributeName("editElementList");
        editElementListMapping.setReferenceClass(com.evvalio.pma.datastorage.EditElementList.class);
        // The edit element list is read eagerly with the product, and deleting the product deletes
        // it.
        editElementListMapping.dontUseIndirection();
        editElementListMapping.privateOwnedRelationship();
        editElementListMapping.addForeignKeyFieldName("PMAPRODUCTS.EDIT_ELEMENT_LIST_OID", "EDIT_ELEMENT_LISTS.OID");
        descriptor.addMapping(editElementListMapping);

        OneToOneMapping mandatoryPartsMapping = new OneToOneMapping();
        mandatoryPartsMapping.setAttributeName("mandatoryParts");
        mandatoryPartsMapping.setReferenceClass(TL_PartGrouper.class);
        mandatoryPartsMapping.useBasicIndirection();
        mandatoryPartsMapping.privateOwnedRelationship();
        // Mandatory and optional parts both map to PMAPRODUCT_GROUPS and differ only in their
        // foreign key column, so a group object must not be used for both.
        mandatoryPartsMapping.addForeignKeyFieldName("PMAPRODUCTS.MANDATORY_GROUP_OID", "PMAPRODUCT_GROUPS.OID");
        descriptor.addMapping(mandatoryPartsMapping);

        OneToOneMapping operationExtensionMapping = new OneToOneMapping();
        operationExtensionMapping.setAttributeName("operationExtension");
        operationExtensionMapping.setReferenceClass(com.evvalio.pma.extension.ExtensionProfile.class);
        operationExtensionMapping.useBasicIndirection();
        // Private ownership here means deleting the product deletes its extension profile, even
        // when an OperationExtensionProfile still refers to it.
        operationExtensionMapping.privateOwnedRelationship();
        operationExtensionMapping.addForeignKeyFieldName("PMAPRODUCTS.EXTENSION_PROFILE_OID", "EXTENSION_PROFILES.OID");
        descriptor.addMapping(operationExtensionMapping);

        OneToOneMapping optionalPartsMapping = new OneToOneMapping();
        optionalPartsMapping.setAttributeName("optionalParts");
        optionalPartsMapping.setReferenceClass(TL_PartGrouper.class);
        optionalPartsMapping.useBasicIndirection();
        optionalPartsMapping.privateOwnedRelationship();
        optionalPartsMapping.addForeignKeyFieldName("PMAPRODUCTS.OPTIONAL_GROUP_OID", "PMAPRODUCT_GROUPS.OID");
        descriptor.addMapping(optionalPartsMapping);

        OneToOneMapping platformSpecificDataMapping = new OneToOneMapping();
        platformSpecificDataMapping.setAttributeName("platformSpecificData");
        platformSpecificDataMapping.setReferenceClass(com.evvalio.pma.datastorage.SimpleDataStore.class);
        platformSpecificDataMapping.useBasicIndirection();
        platformSpecificDataMapping.privateOwnedRelationship();
        platformSpecificDataMapping.addForeignKeyFieldName("PMAPRODUCTS.PLATFORM_SPECIFIC_DATA_OID", "SIMPLE_DATA_STORES.OID");
        descriptor.addMapping(platformSpecificDataMapping);

        OneToOneMapping renewalFulfilmentMapping = new OneToOneMapping();
        renewalFulfilmentMapping.setAttributeName("renewalFulfilment");
        renewalFulfilmentMapping.setReferenceClass(com.evvalio.pma.miscellaneous.FulfilmentData.class);
        renewalFulfilmentMapping.useBasicIndirection();
        renewalFulfilmentMapping.privateOwnedRelationship();
        renewalFulfilmentMapping.addForeignKeyFieldName("PMAPRODUCTS.RENEWAL_FULFILMENT_OID", "FULFILMENT_DATA.OID");
        descriptor.addMapping(renewalFulfilmentMapping);

        OneToOneMapping replacementFulfilmentMapping = new OneToOneMapping();
        replacementFulfilmentMapping.setAttributeName("replacementFulfilment");
        replacementFulfilmentMapping.setReferenceClass(com.evvalio.pma.miscellaneous.FulfilmentData.class);
        replacementFulfilmentMapping.useBasicIndirection();
        replacementFulfilmentMapping.privateOwnedRelationship();
        replacementFulfilmentMapping.addForeignKeyFieldName("PMAPRODUCTS.REPLACEMENT_FULFILMENT_OID", "FULFILMENT_DATA.OID");
        descriptor.addMapping(replacementFulfilmentMapping);

        OneToOneMapping updateFulfilmentMapping = new OneToOneMapping();
        updateFulfilmentMapping.setAttributeName("updateFulfilment");
        updateFulfilmentMapping.setReferenceClass(com.evvalio.pma.miscellaneous.FulfilmentData.class);
        updateFulfilmentMapping.useBasicIndirection();
        updateFulfilmentMapping.privateOwnedRelationship();
        updateFulfilmentMapping.addForeignKeyFieldName("PMAPRODUCTS.UPDATE_FULFILMENT_OID", "FULFILMENT_DATA.OID");
        descriptor.addMapping(updateFulfilmentMapping);

        OneToManyMapping issuerTransportKeysMapping = new OneToManyMapping();
        issuerTransportKeysMapping.setAttributeName("issuerTransportKeys");
        issuerTransportKeysMapping.setReferenceClass(com.evvalio.pma.product.TransportKey.class);
        issuerTransportKeysMapping.useBasicIndirection();
        // Transport keys are not private-owned, so deleting the product or dropping a key from
        // this collection leaves the key row in place.
        issuerTransportKeysMapping.addTargetForeignKeyFieldName("TRANSPORT_KEYS.ISSUER_PMAPRODUCT_OID", "PMAPRODUCTS.OID");
        descriptor.addMapping(issuerTransportKeysMapping);

        OneToManyMapping uploadTransportKeysMapping = new OneToManyMapping();
        uploadTransportKeysMapping.setAttributeName("uploadTransportKeys");
        uploadTransportKeysMapping.setReferenceClass(com.evvalio.pma.product.TransportKey.class);
        uploadTransportKeysMapping.useBasicIndirection();
        // Upload keys use their own column, so one TransportKey can be linked to a product as
        // issuer key, as upload key, or to two different products in those roles.
        uploadTransportKeysMapping.addTargetForeignKeyFieldName("TRANSPORT_KEYS.UPLOAD_PMAPRODUCT_OID", "PMAPRODUCTS.OID");
        descriptor.addMapping(uploadTransportKeysMapping);

        ManyToManyMapping possibleComponentsMapping = new ManyToManyMapping();
        possibleComponentsMapping.setAttributeName("possibleComponents");
        possibleComponentsMapping.setReferenceClass(com.evvalio.pma.platform.FullComponentSpecification.class);
        possibleComponentsMapping.useBasicIndirection();
        // The link table holds one row per product and component specification pair; removing a
        // specification from the collection removes only the link row.
        possibleComponentsMapping.setRelationTableName("PMAPRODUCT_FULL_COMP_SPECS");
        possibleComponentsMapping.addSourceRelationKeyFieldName("PMAPRODUCT_FULL_COMP_SPECS.PMAPRODUCT_OID", "PMAPRODUCTS.OID");
        possibleComponentsMapping.addTargetRelationKeyFieldName("PMAPRODUCT_FULL_COMP_SPECS.FULL_COMPONENT_SPEC_OID", "FULL_COMPONENT_SPECIFICATIONS.OID");
        descriptor.addMapping(possibleComponentsMapping);

        OneToOneMapping retainedPersoDataItemsMapping = new OneToOneMapping();
        retainedPersoDataItemsMapping.setAttributeName("retainedPersoDataItems");
        retainedPersoDataItemsMapping.setReferenceClass(com.evvalio.pma.product.DataItemSet.class);
        retainedPersoDataItemsMapping.useBasicIndirection();
        // Each product owns its own retained item set, and deleting the product deletes the set
        // together with its names.
        retainedPersoDataItemsMapping.privateOwnedRelationship();
        retainedPersoDataItemsMapping.addForeignKeyFieldName("PMAPRODUCTS.RETAINED_ITEM_SETS_OID", "RETAINED_ITEM_SETS.OID");
        descriptor.addMapping(retainedPersoDataItemsMapping);

        return descriptor;
    }

    public ClassDescriptor buildPMAProductPartDescriptor() {
        ClassDescriptor descriptor = new ClassDescriptor();

        descriptor.setJavaClass(PMAProductPart.class);

        descriptor.addTableName("PMAPRODUCT_PARTS");

        descriptor.addPrimaryKeyFieldName("PMAPRODUCT_PARTS.OID");

        // Queries against these interfaces can return PMAProductPart instances.
        descriptor.getInterfacePolicy().addParentInterface(OperationExtension.class);
        descriptor.getInterfacePolicy().addParentInterface(OperationSupplier.class);
        descriptor.getInterfacePolicy().addParentInterface(Versionable.class);

        // Cached objects are held weakly and can be released once nothing else references them.
        // 100 is only the initial size.
        descriptor.useWeakIdentityMap();
        descriptor.setIdentityMapSize(100);
        descriptor.useRemoteWeakIdentityMap();
        descriptor.setRemoteIdentityMapSize(100);

        // New rows take their OID from this sequence. OID is also mapped to primaryKey, so the
        // attribute receives the generated value.
        descriptor.setSequenceNumberFieldName("PMAPRODUCT_PARTS.OID");
        descriptor.setSequenceNumberName("PMAPRODUCT_PARTS_");

        // VERSION_LOCK is incremented on every update. An update whose version no longer matches
        // the row fails with an optimistic lock exception.
        org.eclipse.persistence.descriptors.VersionLockingPolicy lockingPolicy = new org.eclipse.persistence.descriptors.VersionLockingPolicy();

        lockingPolicy.setWriteLockFieldName("PMAPRODUCT_PARTS.VERSION_LOCK");

        descriptor.setOptimisticLockingPolicy(lockingPolicy);

        descriptor.setAlias("PMAProductPart");

        // Existence is judged from the cache alone. An object the weak identity map has already
        // released counts as new, so writing it runs an insert instead of an update.
        descriptor.getQueryManager().checkCacheForDoesExist();

        // Callers look this query up by its name string, so renaming it here breaks those lookups.
        descriptor.getQueryManager().addQuery("PMAProductPart_LocateByOID", PMAProductPart.createLocateByOIDQuery());

        DirectToFieldMapping daysValidForMapping = new DirectToFieldMapping();

        daysValidForMapping.setAttributeName("daysValidFor");
        daysValidForMapping.setFieldName("PMAPRODUCT_PARTS.DAYS_VALID");
        descriptor.addMapping(daysValidForMapping);

        DirectToFieldMapping newStyleMapping = new DirectToFieldMapping();

        newStyleMapping.setAttributeName("newStyle");
        newStyleMapping.setFieldName("PMAPRODUCT_PARTS.STYLE");
        // A NULL STYLE column reads as false, and false is written back as NULL.
        newStyleMapping.setNullValue(new Boolean(false));
        descriptor.addMapping(newStyleMapping);

        DirectToFieldMapping autoRenewMapping = new DirectToFieldMapping();

        autoRenewMapping.setAttributeName("autoRenew");
        autoRenewMapping.setFieldName("PMAPRODUCT_PARTS.AUTORENEW");
        // A NULL AUTORENEW column reads as true. A true attribute is written back as NULL, so NULL
        // and true mean the same thing in this column.
        autoRenewMapping.setNullValue(new Boolean(true));
        descriptor.addMapping(autoRenewMapping);

        DirectToFieldMapping primaryKeyMapping = new DirectToFieldMapping();

        primaryKeyMapping.setAttributeName("primaryKey");
        primaryKeyMapping.setFieldName("PMAPRODUCT_PARTS.OID");
        descriptor.addMapping(primaryKeyMapping);

        DirectToFieldMapping returnBlockNameMapping = new DirectToFieldMapping();

        returnBlockNameMapping.setAttributeName("returnBlockName");
        returnBlockNameMapping.setFieldName("PMAPRODUCT_PARTS.RETURN_BLOCK_NAME");
        descriptor.addMapping(returnBlockNameMapping);

        DirectToFieldMapping typeMapping = new DirectToFieldMapping();

        typeMapping.setAttributeName("type");
        typeMapping.setFieldName("PMAPRODUCT_PARTS.TYPE");
        descriptor.addMapping(typeMapping);

        AggregateObjectMapping markMapping = new AggregateObjectMapping();

        markMapping.setAttributeName("mark");
        markMapping.setReferenceClass(VersionMark.class);
        // The VersionMark is built even when all of its columns are NULL, so a read part always
        // has a non-null mark.
        markMapping.setIsNullAllowed(false);
        // VersionMark columns are unqualified in its own descriptor. Each translation binds one of
        // them to this table, and any VersionMark column left untranslated has no column to map to
        // here.
        markMapping.addFieldNameTranslation("PMAPRODUCT_PARTS.NOTES", "NOTES");
        markMapping.addFieldNameTranslation("PMAPRODUCT_PARTS.AREA_OID", "AREA_OID");
        markMapping.addFieldNameTranslation("PMAPRODUCT_PARTS.STATUS", "STATUS");
        markMapping.addFieldNameTranslation("PMAPRODUCT_PARTS.DESCRIPTION", "DESCRIPTION");
        markMapping.addFieldNameTranslation("PMAPRODUCT_PARTS.CONFIGURATION_VERSION_OID", "CONFIGURATION_VERSION_OID");
        markMapping.addFieldNameTranslation("PMAPRODUCT_PARTS.ID", "ID");
        markMapping.addFieldNameTranslation("PMAPRODUCT_PARTS.OWNER", "OWNER");
        markMapping.addFieldNameTranslation("PMAPRODUCT_PARTS.VERSION", "VERSION");
        markMapping.addFieldNameTranslation("PMAPRODUCT_PARTS.NAME", "NAME");
        descriptor.addMapping(markMapping);

        OneToOneMapping operationExtensionMapping = new OneToOneMapping();

        operationExtensionMapping.setAttributeName("operationExtension");
        operationExtensionMapping.setReferenceClass(ExtensionProfile.class);
        // The profile loads on first access. Because it is private-owned, it is deleted along with
        // the part and also when it is replaced or removed.
        operationExtensionMapping.useBasicIndirection();
        operationExtensionMapping.privateOwnedRelationship();
        operationExtensionMapping.addForeignKeyFieldName("PMAPRODUCT_PARTS.EXTENSION_PROFILE_OID", "EXTENSION_PROFILES.OID");
        descriptor.addMapping(operationExtensionMapping);

        OneToOneMapping platformSpecificDataMapping = new OneToOneMapping();

        platformSpecificDataMapping.setAttributeName("platformSpecificData");
        platformSpecificDataMapping.setReferenceClass(SimpleDataStore.class);
        platformSpecificDataMapping.useBasicIndirection();
        platformSpecificDataMapping.privateOwnedRelationship();
        platformSpecificDataMapping.addForeignKeyFieldName("PMAPRODUCT_PARTS.PLATFORM_SPECIFIC_DATA_OID", "SIMPLE_DATA_STORES.OID");
        descriptor.addMapping(platformSpecificDataMapping);

        OneToManyMapping platformDependentPartsMapping = new OneToManyMapping();

        platformDependentPartsMapping.setAttributeName("platformDependentParts");
        platformDependentPartsMapping.setReferenceClass(PlatformDependentPart.class);
        platformDependentPartsMapping.useBasicIndirection();
        platformDependentPartsMapping.privateOwnedRelationship();
        // The collection is a HashMap keyed by each PlatformDependentPart's getKey() result. Parts
        // that return equal keys take one map entry, so only one of them is reachable.
        platformDependentPartsMapping.useMapClass(HashMap.class, "getKey");
        // The foreign key is in the target table, so each PLATFORM_DEPENDENT_PARTS row points back
        // to its owning part.
        platformDependentPartsMapping.addTargetForeignKeyFieldName("PLATFORM_DEPENDENT_PARTS.PMAPRODUCT_PART_OID", "PMAPRODUCT_PARTS.OID");
        descriptor.addMapping(platformDependentPartsMapping);

        ManyToManyMapping sourcedFunctionsMapping = new ManyToManyMapping();

        sourcedFunctionsMapping.setAttributeName("sourcedFunctions");
        sourcedFunctionsMapping.setReferenceClass(SourcedFunction.class);
        sourcedFunctionsMapping.useBasicIndirection();
        // Links are rows in the relation table. Removing a function from the collection deletes
        // only the link row, not the SourcedFunction.
        sourcedFunctionsMapping.setRelationTableName("PARTS_TO_SOURCED_FUNCTIONS");
        sourcedFunctionsMapping.addSourceRelationKeyFieldName("PARTS_TO_SOURCED_FUNCTIONS.PART_OID", "PMAPRODUCT_PARTS.OID");
        sourcedFunctionsMapping.addTargetRelationKeyFieldName("PARTS_TO_SOURCED_FUNCTIONS.SOURCED_FUNCTION_OID", "SOURCED_FUNCTIONS.OID");
        descriptor.addMapping(sourcedFunctionsMapping);

        return descriptor;
    }

    public ClassDescriptor buildPaddingDescriptor() {
        ClassDescriptor descriptor = new ClassDescriptor();

        // An aggregate has no table or primary key. It is stored only inside an owner's row,
        // through an AggregateObjectMapping that translates FRONT_PADDING and PADDING_LENGTH.
        descriptor.descriptorIsAggregate();

        descriptor.setJavaClass(Padding.class);

        descriptor.setAlias("Padding");

        DirectToFieldMapping m_padding_frontMapping = new DirectToFieldMapping();

        m_padding_frontMapping.setAttributeName("m_padding_front");
        m_padding_frontMapping.setFieldName("FRONT_PADDING");
        // A NULL FRONT_PADDING reads as true.
        m_padding_frontMapping.setNullValue(new Boolean(true));
        descriptor.addMapping(m_padding_frontMapping);

        DirectToFieldMapping m_padding_lengthMapping = new DirectToFieldMapping();

        m_padding_lengthMapping.setAttributeName("m_padding_length");
        m_padding_lengthMapping.setFieldName("PADDING_LENGTH");
        // A NULL PADDING_LENGTH reads as 0, and a length of 0 is written back as NULL.
        m_padding_lengthMapping.setNullValue(new Integer(0));
        descriptor.addMapping(m_padding_lengthMapping);

        return descriptor;
    }

    public ClassDescriptor buildPersistentWorkflowMessageDescriptor() {
        ClassDescriptor descriptor = new ClassDescriptor();

        descriptor.setJavaClass(PersistentWorkflowMessage.class);

        descriptor.addTableName("WORKFLOW_MESSAGES");

        descriptor.addPrimaryKeyFieldName("WORKFLOW_MESSAGES.OID");

        descriptor.useWeakIdentityMap();
        descriptor.setIdentityMapSize(100);
        descriptor.useRemoteWeakIdentityMap();
        descriptor.setRemoteIdentityMapSize(100);

        descriptor.setSequenceNumberFieldName("WORKFLOW_MESSAGES.OID");
        descriptor.setSequenceNumberName("WORKFLOW_MESSAGES_");

        descriptor.setAlias("PersistentWorkflowMessage");

        descriptor.getQueryManager().checkCacheForDoesExist();

        // WorkflowFinder looks these finder queries up by the names registered here.
        descriptor.getQueryManager().addQuery("WorkflowFinder_LocateNextMessages", WorkflowFinder.createLocateNextMessagesQuery());
        descriptor.getQueryManager().addQuery("WorkflowFinder_LocateNextMessage", WorkflowFinder.createLocateNextMessageQuery());
        descriptor.getQueryManager().addQuery("WorkflowFinder_LocateWorkflowMessage", WorkflowFinder.createLocateWorkflowMessageQuery());
        descriptor.getQueryManager().addQuery("WorkflowFinder_GetNonWorkflowMessagesSentFromStub", WorkflowFinder.createGetNonWorkflowMessagesSentFromStubQuery());

        DirectToFieldMapping claimedMapping = new DirectToFieldMapping();

        claimedMapping.setAttributeName("claimed");
        claimedMapping.setFieldName("WORKFLOW_MESSAGES.CLAIMED");
        descriptor.addMapping(claimedMapping);

        DirectToFieldMapping primaryKeyMapping = new DirectToFieldMapping();

        primaryKeyMapping.setAttributeName("primaryKey");
        primaryKeyMapping.setFieldName("WORKFLOW_MESSAGES.OID");
        descriptor.addMapping(primaryKeyMapping);

        AggregateObjectMapping wmMapping = new AggregateObjectMapping();

        wmMapping.setAttributeName("wm");
        wmMapping.setReferenceClass(WorkflowMessage.class);
        // The WorkflowMessage is built even when all of its columns are NULL, so wm is never null
        // after a read.
        wmMapping.setIsNullAllowed(false);
        wmMapping.addFieldNameTranslation("WORKFLOW_MESSAGES.CHILD_OID", "CHILD_OID");
        wmMapping.addFieldNameTranslation("WORKFLOW_MESSAGES.EVENT_NUMBER", "EVENT_NUMBER");
        wmMapping.addFieldNameTranslation("WORKFLOW_MESSAGES.RESOURCE_ID", "RESOURCE_ID");
        wmMapping.addFieldNameTranslation("WORKFLOW_MESSAGES.DATA", "DATA");
        wmMapping.addFieldNameTranslation("WORKFLOW_MESSAGES.MESSAGE_TYPE", "MESSAGE_TYPE");
        wmMapping.addFieldNameTranslation("WORKFLOW_MESSAGES.TARGET_WORKFLOW_OID", "TARGET_WORKFLOW_OID");
        wmMapping.addFieldNameTranslation("WORKFLOW_MESSAGES.TIME_OUT_MINUTES_REDUCTION", "TIME_OUT_MINUTES_REDUCTION");
        wmMapping.addFieldNameTranslation("WORKFLOW_MESSAGES.NODE_TYPE", "NODE_TYPE");
        wmMapping.addFieldNameTranslation("WORKFLOW_MESSAGES.CHILD_SUCCEEDED", "CHILD_SUCCEEDED");
        wmMapping.addFieldNameTranslation("WORKFLOW_MESSAGES.PRIORITY", "PRIORITY");
        descriptor.addMapping(wmMapping);

        OneToOneMapping sourceWorkflowMapping = new OneToOneMapping();

        sourceWorkflowMapping.setAttributeName("sourceWorkflow");
        sourceWorkflowMapping.setReferenceClass(WorkflowStub.class);
        // The stub is read together with the message, so sourceWorkflow holds a WorkflowStub
        // directly and not a value holder.
        sourceWorkflowMapping.dontUseIndirection();
        sourceWorkflowMapping.addForeignKeyFieldName("WORKFLOW_MESSAGES.SOURCE_WORKFLOW_OID", "WORKFLOW_STUBS.OID");
        descriptor.addMapping(sourceWorkflowMapping);

        return descriptor;
    }

    public ClassDescriptor buildPersonalisationDataStoreDescriptor() {
        ClassDescriptor descriptor = new ClassDescriptor();

        descriptor.setJavaClass(PersonalisationDataStore.class);

        descriptor.addTableName("PERSONAL_DATA_STORES");

        descriptor.addPrimaryKeyFieldName("PERSONAL_DATA_STORES.OID");

        descriptor.getInterfacePolicy().addParentInterface(DataStoreElementReferenceable.class);

        descriptor.useWeakIdentityMap();
        descriptor.setIdentityMapSize(100);
        descriptor.useRemoteWeakIdentityMap();
        descriptor.setRemoteIdentityMapSize(100);

        descriptor.setSequenceNumberFieldName("PERSONAL_DATA_STORES.OID");
        descriptor.setSequenceNumberName("PERSONAL_DATA_STORES_");

        VersionLockingPolicy lockingPolicy = new VersionLockingPolicy();

        lockingPolicy.setWriteLockFieldName("PERSONAL_DATA_STORES.VERSION_LOCK");

        descriptor.setOptimisticLockingPolicy(lockingPolicy);

        descriptor.setAlias("PersonalisationDataStore");

        descriptor.getQueryManager().checkCacheForDoesExist();

        DirectToFieldMapping primaryKeyMapping = new DirectToFieldMapping();

        primaryKeyMapping.setAttributeName("primaryKey");
        primaryKeyMapping.setFieldName("PERSONAL_DATA_STORES.OID");
        descriptor.addMapping(primaryKeyMapping);

        OneToManyMapping elementsMapping = new OneToManyMapping();

        elementsMapping.setAttributeName("elements");
        elementsMapping.setReferenceClass(PersonalisationDataStoreElement.class);
        elementsMapping.useBasicIndirection();
        // Elements are keyed by getName(), so two elements with equal names take one map entry.
        // Unlike the product parts, elements are not private-owned and are not deleted with their
        // store.
        elementsMapping.useMapClass(HashMap.class, "getName");
        elementsMapping.addTargetForeignKeyFieldName("PERSONAL_DATA_STORE_ELEMENTS.PERSONAL_DATA_STORE_OID", "PERSONAL_DATA_STORES.OID");
        descriptor.addMapping(elementsMapping);

        return descriptor;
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

	/**
	 * Maps one element of a command data store. A value may be held as a date, integer, string,
	 * serialized object, key, referenceable object or secure transport string.
	 */
	public ClassDescriptor buildScriptBusinessCommandDataStoreItemElementDescriptor() {
		org.eclipse.persistence.descriptors.ClassDescriptor descriptor = new org.eclipse.persistence.descriptors.ClassDescriptor();
		descriptor
				.setJavaClass(com.evvalio.pma.datastorage.ScriptBusinessCommandDataStoreItemElement.class);

		descriptor.addTableName("COMMAND_DATASTORE_ELEMENTS");
		descriptor.addPrimaryKeyFieldName("COMMAND_DATASTORE_ELEMENTS.OID");

		// Weak identity maps let cached objects be collected once nothing else references them.
		// The size of 100 is only an initial capacity, not a cap.
		descriptor.useWeakIdentityMap();
		descriptor.setIdentityMapSize(100);
		descriptor.useRemoteWeakIdentityMap();
		descriptor.setRemoteIdentityMapSize(100);
		descriptor.setSequenceNumberFieldName("COMMAND_DATASTORE_ELEMENTS.OID");
		descriptor.setSequenceNumberName("COMMAND_DATASTORE_ELEMENTS_");
		descriptor.setAlias("ScriptBusinessCommandDataStoreItemElements");
		// Existence checks are answered from the identity map, not the database. A row deleted
		// elsewhere while its object is still cached is treated as existing, which affects whether
		// a write becomes an insert or an update.
		descriptor.getQueryManager().checkCacheForDoesExist();

		// Property mappings.
		// primaryKey
		DirectToFieldMapping primaryKeyMapping = new DirectToFieldMapping();

		primaryKeyMapping.setAttributeName("primaryKey");

		primaryKeyMapping.setFieldName("COMMAND_DATASTORE_ELEMENTS.OID");
		descriptor.addMapping(primaryKeyMapping);

		// dateValue
		DirectToFieldMapping dateValueMapping = new DirectToFieldMapping();

		dateValueMapping.setAttributeName("dateValue");

		dateValueMapping.setFieldName("COMMAND_DATASTORE_ELEMENTS.DATE_VALUE");
		descriptor.addMapping(dateValueMapping);

		// encoding
		DirectToFieldMapping encodingMapping = new DirectToFieldMapping();

		encodingMapping.setAttributeName("encoding");

		encodingMapping.setFieldName("COMMAND_DATASTORE_ELEMENTS.ENCODING");
		descriptor.addMapping(encodingMapping);

		// integerValue
		DirectToFieldMapping integerValueMapping = new DirectToFieldMapping();

		integerValueMapping.setAttributeName("integerValue");

		integerValueMapping
				.setFieldName("COMMAND_DATASTORE_ELEMENTS.INTEGER_VALUE");
		descriptor.addMapping(integerValueMapping);

		// name
		DirectToFieldMapping nameMapping = new DirectToFieldMapping();

		nameMapping.setAttributeName("name");

		nameMapping.setFieldName("COMMAND_DATASTORE_ELEMENTS.NAME");
		descriptor.addMapping(nameMapping);

		// stringValue
		DirectToFieldMapping stringValueMapping = new DirectToFieldMapping();

		stringValueMapping.setAttributeName("stringValue");

		stringValueMapping
				.setFieldName("COMMAND_DATASTORE_ELEMENTS.STRING_VALUE");
		descriptor.addMapping(stringValueMapping);

		// tag
		DirectToFieldMapping tagMapping = new DirectToFieldMapping();

		tagMapping.setAttributeName("tag");

		tagMapping.setFieldName("COMMAND_DATASTORE_ELEMENTS.TAG");
		descriptor.addMapping(tagMapping);

		// otherValue
		DirectToFieldMapping otherValueMapping = new DirectToFieldMapping();
		// otherValue is written as serialized bytes, so changing the class of the stored object
		// can stop existing rows from deserializing.
		otherValueMapping.setConverter(new MyBlobConverter());
		otherValueMapping.setAttributeName("otherValue");

		otherValueMapping
				.setFieldName("COMMAND_DATASTORE_ELEMENTS.OTHER_VALUE");
		descriptor.addMapping(otherValueMapping);

		// keyValue
		VariableOneToOneMapping keyValueMapping = new VariableOneToOneMapping();

		keyValueMapping.setAttributeName("keyValue");
		keyValueMapping.setReferenceClass(SCIKey.class);
		// With basic indirection the attribute must be a value holder, and the target is read on
		// first access, not with the element.
		keyValueMapping.useBasicIndirection();
		// The key column holds the target's "primaryKey" query key, so every class listed below
		// must define that query key.
		keyValueMapping.addForeignQueryKeyName(
				"COMMAND_DATASTORE_ELEMENTS.KEY_ELEMENT_OID", "primaryKey");

		// KEY_TYPE holds the indicator strings given here, and existing rows depend on them.
		// Renaming an indicator stops those rows from resolving to a class.
		keyValueMapping.setTypeFieldName("COMMAND_DATASTORE_ELEMENTS.KEY_TYPE");
		keyValueMapping.addClassIndicator(EncryptedKey.class, "ENCRYPTED_KEY");
		keyValueMapping.addClassIndicator(MIEncryptedKey.class, "MI_KEY");
		descriptor.addMapping(keyValueMapping);

		// referenceableValue
		VariableOneToOneMapping referenceableValueMapping = new VariableOneToOneMapping();

		// A polymorphic reference. REFERENCED_ELEMENT_TYPE chooses the target class and
		// REFERENCED_ELEMENT_OID its key. These indicators use different spellings from the
		// KEY_TYPE ones, for example "EncryptedKey" here versus "ENCRYPTED_KEY" there, so the two
		// columns cannot share values.
		referenceableValueMapping.setAttributeName("referenceableValue");
		referenceableValueMapping
				.setReferenceClass(DataStoreElementReferenceable.class);
		referenceableValueMapping.useBasicIndirection();
		referenceableValueMapping
				.addForeignQueryKeyName(
						"COMMAND_DATASTORE_ELEMENTS.REFERENCED_ELEMENT_OID",
						"primaryKey");

		referenceableValueMapping
				.setTypeFieldName("COMMAND_DATASTORE_ELEMENTS.REFERENCED_ELEMENT_TYPE");
		// Each class listed must be mapped with DataStoreElementReferenceable as a parent
		// interface, as PlatformSpecificDataStore is below.
		referenceableValueMapping.addClassIndicator(
				ClassifiedSecurityDataSetGroup.class,
				"ClassifiedSecurityDataSetGroup");
		referenceableValueMapping.addClassIndicator(SecurityDataSetGroup.class,
				"SecurityDataSetGroup");
		referenceableValueMapping.addClassIndicator(SimpleDataStore.class,
				"SimpleDataStore");
		referenceableValueMapping.addClassIndicator(
				PersonalisationDataStore.class, "PersonalisationDataStore");
		referenceableValueMapping.addClassIndicator(
				PlatformSpecificDataStore.class, "PlatformSpecificDataStore");
		referenceableValueMapping.addClassIndicator(EncryptedKey.class,
				"EncryptedKey");
		referenceableValueMapping.addClassIndicator(BusinessDataStore.class,
				"BusinessDataStore");
		referenceableValueMapping.addClassIndicator(
				ScriptBusinessDataStores.class, "ScriptBusinessDataStores");
		referenceableValueMapping.addClassIndicator(
				FulfilmentDataStore.class, "FulfilmentDataStore");
		referenceableValueMapping.addClassIndicator(
				MIEncryptedKey.class, "MIEncryptedKey");
		descriptor.addMapping(referenceableValueMapping);

		// secureTransportString
		OneToOneMapping secureTransportStringMapping = new OneToOneMapping();

		secureTransportStringMapping.setAttributeName("secureTransportString");
		secureTransportStringMapping
				.setReferenceClass(SecureTransportString.class);
		secureTransportStringMapping.useBasicIndirection();
		secureTransportStringMapping
				.addForeignKeyFieldName(
						"COMMAND_DATASTORE_ELEMENTS.SECURE_TRANSPORT_STRING_OID",
						"SECURE_TRANSPORT_STRINGS.OID");
		descriptor.addMapping(secureTransportStringMapping);

		// tl_encodingDataStoreElement
		OneToOneMapping tl_EncodingDataStoreMapping = new OneToOneMapping();

		tl_EncodingDataStoreMapping
				.setAttributeName("tl_encodingDataStoreElement");
		tl_EncodingDataStoreMapping
				.setReferenceClass(ScriptBusinessCommandDataStoreElement.class);
		// Loaded eagerly together with the element, so the attribute is a plain reference rather
		// than a value holder.
		tl_EncodingDataStoreMapping.dontUseIndirection();
		tl_EncodingDataStoreMapping
				.addForeignKeyFieldName(
						"COMMAND_DATASTORE_ELEMENTS.COMMAND_DATA_STORE_OID",
						"COMMAND_DATA_STORES.OID");
		descriptor.addMapping(tl_EncodingDataStoreMapping);

		return descriptor;
	}

	/**
	 * Maps a product part that depends on a platform, together with its applications and the
	 * sourced functions involved when a platform is added or removed.
	 */
	public ClassDescriptor buildPlatformDependentPartDescriptor() {
		org.eclipse.persistence.descriptors.ClassDescriptor descriptor = new org.eclipse.persistence.descriptors.ClassDescriptor();
		descriptor
				.setJavaClass(com.evvalio.pma.product.PlatformDependentPart.class);

		descriptor.addTableName("PLATFORM_DEPENDENT_PARTS");
		descriptor.addPrimaryKeyFieldName("PLATFORM_DEPENDENT_PARTS.OID");

		descriptor.useWeakIdentityMap();
		descriptor.setIdentityMapSize(100);
		descriptor.useRemoteWeakIdentityMap();
		descriptor.setRemoteIdentityMapSize(100);
		descriptor
				.setSequenceNumberFieldName("PLATFORM_DEPENDENT_PARTS.OID");
		descriptor
				.setSequenceNumberName("PLATFORM_DEPENDENT_PARTS_");
		descriptor.setAlias("PlatformDependentPart");
		descriptor.getQueryManager().checkCacheForDoesExist();

		// Property mappings.
		// primaryKey
		DirectToFieldMapping primaryKeyMapping = new DirectToFieldMapping();

		primaryKeyMapping.setAttributeName("primaryKey");

		primaryKeyMapping
				.setFieldName("PLATFORM_DEPENDENT_PARTS.OID");
		descriptor.addMapping(primaryKeyMapping);

		// technicalGroupId
		DirectToFieldMapping technicalGroupIdMapping = new DirectToFieldMapping();

		technicalGroupIdMapping.setAttributeName("technicalGroupId");

		technicalGroupIdMapping
				.setFieldName("PLATFORM_DEPENDENT_PARTS.TECHNICAL_GROUP_ID");
		descriptor.addMapping(technicalGroupIdMapping);

		// platform
		OneToOneMapping platformMapping = new OneToOneMapping();

		platformMapping.setAttributeName("platform");
		platformMapping.setReferenceClass(PlatformType.class);
		// platform and platformAddedFor both point at PLATFORM_TYPES but through separate columns,
		// so they can name different platform types. Both are read eagerly.
		platformMapping.dontUseIndirection();
		platformMapping
				.addForeignKeyFieldName(
						"PLATFORM_DEPENDENT_PARTS.PLATFORM_TYPE_OID",
						"PLATFORM_TYPES.OID");
		descriptor.addMapping(platformMapping);

		// platformAddedFor
		OneToOneMapping platformAddedForMapping = new OneToOneMapping();

		platformAddedForMapping.setAttributeName("platformAddedFor");
		platformAddedForMapping.setReferenceClass(PlatformType.class);
		platformAddedForMapping.dontUseIndirection();
		platformAddedForMapping
				.addForeignKeyFieldName(
						"PLATFORM_DEPENDENT_PARTS.PLATFORM_TYPE_ADDING_OID",
						"PLATFORM_TYPES.OID");
		descriptor.addMapping(platformAddedForMapping);

		// tl_pmaProductPart
		OneToOneMapping tl_pmaProductPartMapping = new OneToOneMapping();

		tl_pmaProductPartMapping.setAttributeName("tl_pmaProductPart");
		tl_pmaProductPartMapping.setReferenceClass(PMAProductPart.class);
		tl_pmaProductPartMapping.dontUseIndirection();
		tl_pmaProductPartMapping.addForeignKeyFieldName(
				"PLATFORM_DEPENDENT_PARTS.PMAPRODUCT_PART_OID",
				"PMAPRODUCT_PARTS.OID");
		descriptor.addMapping(tl_pmaProductPartMapping);

		// applications
		ManyToManyMapping applicationsMapping = new ManyToManyMapping();

		applicationsMapping.setAttributeName("applications");
		applicationsMapping.setReferenceClass(Application.class);
		applicationsMapping.dontUseIndirection();
		// Applications are read eagerly into an ArrayList. Each entry is one row of
		// PLATFORM_DEPENDENT_PART_APPS.
		applicationsMapping.useCollectionClass(ArrayList.class);
		applicationsMapping
				.setRelationTableName("PLATFORM_DEPENDENT_PART_APPS");
		applicationsMapping.addSourceRelationKeyFieldName(
				"PLATFORM_DEPENDENT_PART_APPS.PLATFORM_DEPENDENT_PART_OID",
				"PLATFORM_DEPENDENT_PARTS.OID");
		applicationsMapping.addTargetRelationKeyFieldName(
				"PLATFORM_DEPENDENT_PART_APPS.APPLICATION_OID",
				"APPLICATIONS.OID");
		descriptor.addMapping(applicationsMapping);

		// newPlatformAddingSourcedFunctions
		ManyToManyMapping newPlatformAddingSourcedFunctionsMapping = new ManyToManyMapping();

		newPlatformAddingSourcedFunctionsMapping
				.setAttributeName("newPlatformAddingSourcedFunctions");
		newPlatformAddingSourcedFunctionsMapping
				.setReferenceClass(SourcedFunction.class);
		// These two sourced-function collections use separate relation tables and are read lazily,
		// so their attributes must be value holders.
		newPlatformAddingSourcedFunctionsMapping.useBasicIndirection();
		newPlatformAddingSourcedFunctionsMapping
				.setRelationTableName("PLATFORM_ADDING_SOURCED_FNS");
		newPlatformAddingSourcedFunctionsMapping
				.addSourceRelationKeyFieldName(
						"PLATFORM_ADDING_SOURCED_FNS.PLATFORM_DEPENDENT_PART_OID",
						"PLATFORM_DEPENDENT_PARTS.OID");
		newPlatformAddingSourcedFunctionsMapping
				.addTargetRelationKeyFieldName(
						"PLATFORM_ADDING_SOURCED_FNS.SOURCED_FUNCTION_OID",
						"SOURCED_FUNCTIONS.OID");
		descriptor.addMapping(newPlatformAddingSourcedFunctionsMapping);

		// newPlatformDeletingSourcedFunctions
		ManyToManyMapping newPlatformDeletingSourcedFunctionsMapping = new ManyToManyMapping();

		newPlatformDeletingSourcedFunctionsMapping
				.setAttributeName("newPlatformDeletingSourcedFunctions");
		newPlatformDeletingSourcedFunctionsMapping
				.setReferenceClass(SourcedFunction.class);
		newPlatformDeletingSourcedFunctionsMapping.useBasicIndirection();
		newPlatformDeletingSourcedFunctionsMapping
				.setRelationTableName("PLATFORM_DELETING_SOURCED_FNS");
		newPlatformDeletingSourcedFunctionsMapping
				.addSourceRelationKeyFieldName(
						"PLATFORM_DELETING_SOURCED_FNS.PLATFORM_DEPENDENT_PART_OID",
						"PLATFORM_DEPENDENT_PARTS.OID");
		newPlatformDeletingSourcedFunctionsMapping
				.addTargetRelationKeyFieldName(
						"PLATFORM_DELETING_SOURCED_FNS.SOURCED_FUNCTION_OID",
						"SOURCED_FUNCTIONS.OID");
		descriptor.addMapping(newPlatformDeletingSourcedFunctionsMapping);

		return descriptor;
	}

	/**
	 * Maps a platform-specific data store, which owns its elements by name and is protected by
	 * optimistic locking.
	 */
	public ClassDescriptor buildPlatformSpecificDataStoreDescriptor() {
		org.eclipse.persistence.descriptors.ClassDescriptor descriptor = new org.eclipse.persistence.descriptors.ClassDescriptor();
		descriptor
				.setJavaClass(com.evvalio.pma.datastorage.PlatformSpecificDataStore.class);

		descriptor.addTableName("PLATFORM_DATA_STORES");
		descriptor.addPrimaryKeyFieldName("PLATFORM_DATA_STORES.OID");

		// Declares the store as a DataStoreElementReferenceable so that a command element's
		// referenceableValue can point at it.
		descriptor.getInterfacePolicy().addParentInterface(DataStoreElementReferenceable.class);
		descriptor.useWeakIdentityMap();
		descriptor.setIdentityMapSize(100);
		descriptor.useRemoteWeakIdentityMap();
		descriptor.setRemoteIdentityMapSize(100);
		descriptor.setSequenceNumberFieldName("PLATFORM_DATA_STORES.OID");
		descriptor.setSequenceNumberName("PLATFORM_DATA_STORES_");
		// Each write increments VERSION_LOCK. An update made with an outdated version fails rather
		// than overwriting another session's change.
		org.eclipse.persistence.descriptors.VersionLockingPolicy lockingPolicy = new org.eclipse.persistence.descriptors.VersionLockingPolicy();
		lockingPolicy.setWriteLockFieldName("PLATFORM_DATA_STORES.VERSION_LOCK");
		descriptor.setOptimisticLockingPolicy(lockingPolicy);
		descriptor.setAlias("PlatformSpecificDataStore");
		descriptor.getQueryManager().checkCacheForDoesExist();

		// Property mappings.
		// primaryKey
		DirectToFieldMapping primaryKeyMapping = new DirectToFieldMapping();

		primaryKeyMapping.setAttributeName("primaryKey");

		primaryKeyMapping
				.setFieldName("PLATFORM_DATA_STORES.OID");
		descriptor.addMapping(primaryKeyMapping);

		// elements
		OneToManyMapping elementsMapping = new OneToManyMapping();

		elementsMapping.setAttributeName("elements");
		elementsMapping.setReferenceClass(PlatformSpecificDataStoreElement.class);
		elementsMapping.useBasicIndirection();
		// Elements are private to the store. An element removed from the map is deleted, and
		// deleting the store deletes all its elements.
		elementsMapping.privateOwnedRelationship();
		// The map is keyed by each element's getName(). Two elements with the same name keep only
		// one entry in the map.
		elementsMapping.useMapClass(HashMap.class, "getName");

		// The foreign key sits on the element table, so each element row records its owning store.
		elementsMapping.addTargetForeignKeyFieldName(
				"PLATFORM_DATA_STORE_ELEMENTS.PLATFORM_DATA_STORE_OID",
						"PLATFORM_DATA_STORES.OID");
		descriptor.addMapping(elementsMapping);

		return descriptor;
	}

    /**
     * Builds the descriptor for PlatformSpecificDataStoreElement. A typed value is held in one of
     * several value columns, and the key and referenceable values are polymorphic references
     * chosen by a type column.
     */
    public ClassDescriptor buildPlatformSpecificDataStoreElementDescriptor() {
        ClassDescriptor descriptor = new ClassDescriptor();
        descriptor.setJavaClass(PlatformSpecificDataStoreElement.class);
        descriptor.addTableName("PLATFORM_DATA_STORE_ELEMENTS");
        descriptor.addPrimaryKeyFieldName("PLATFORM_DATA_STORE_ELEMENTS.OID");

        // Cached elements are held weakly and can be collected once the application drops them, so
        // 100 is a starting size, not a count kept in memory. Remote sessions use the same rule.
        descriptor.useWeakIdentityMap();
        descriptor.setIdentityMapSize(100);
        descriptor.useRemoteWeakIdentityMap();
        descriptor.setRemoteIdentityMapSize(100);

        // OID is assigned from the named sequence before insert, so the sequence name must match
        // the one defined in the database.
        descriptor.setSequenceNumberFieldName("PLATFORM_DATA_STORE_ELEMENTS.OID");
        descriptor.setSequenceNumberName("PLATFORM_DATA_STORE_ELEMENTS_");
        descriptor.setAlias("PlatformSpecificDataStoreElement");

        // Existence checks look only in the cache, so an element that the weak identity map has
        // already dropped is taken as new and is inserted, not updated.
        descriptor.getQueryManager().checkCacheForDoesExist();

        // Mapping dateValue
        DirectToFieldMapping dateValueMapping = new DirectToFieldMapping();
        dateValueMapping.setAttributeName("dateValue");
        dateValueMapping.setFieldName("PLATFORM_DATA_STORE_ELEMENTS.DATE_VALUE");
        descriptor.addMapping(dateValueMapping);

        // Mapping encoding
        DirectToFieldMapping encodingMapping = new DirectToFieldMapping();
        encodingMapping.setAttributeName("encoding");
        encodingMapping.setFieldName("PLATFORM_DATA_STORE_ELEMENTS.ENCODING");
        descriptor.addMapping(encodingMapping);

        // Mapping integerValue
        DirectToFieldMapping integerValueMapping = new DirectToFieldMapping();
        integerValueMapping.setAttributeName("integerValue");
        integerValueMapping.setFieldName("PLATFORM_DATA_STORE_ELEMENTS.INTEGER_VALUE");
        descriptor.addMapping(integerValueMapping);

        // Mapping name
        DirectToFieldMapping nameMapping = new DirectToFieldMapping();
        nameMapping.setAttributeName("name");
        nameMapping.setFieldName("PLATFORM_DATA_STORE_ELEMENTS.NAME");
        descriptor.addMapping(nameMapping);

        // Mapping primaryKey
        DirectToFieldMapping primaryKeyMapping = new DirectToFieldMapping();
        primaryKeyMapping.setAttributeName("primaryKey");
        // This shares the OID column with the sequence field, so the number assigned at insert
        // lands in primaryKey.
        primaryKeyMapping.setFieldName("PLATFORM_DATA_STORE_ELEMENTS.OID");
        descriptor.addMapping(primaryKeyMapping);

        // Mapping stringValue
        DirectToFieldMapping stringValueMapping = new DirectToFieldMapping();
        stringValueMapping.setAttributeName("stringValue");
        stringValueMapping.setFieldName("PLATFORM_DATA_STORE_ELEMENTS.STRING_VALUE");
        descriptor.addMapping(stringValueMapping);

        // Mapping otherValue
        DirectToFieldMapping otherValueMapping = new DirectToFieldMapping();
        otherValueMapping.setConverter(new MyBlobConverter());
        otherValueMapping.setAttributeName("otherValue");
        otherValueMapping.setFieldName("PLATFORM_DATA_STORE_ELEMENTS.OTHER_VALUE");
        descriptor.addMapping(otherValueMapping);

        // Mapping keyValue
        VariableOneToOneMapping keyValueMapping = new VariableOneToOneMapping();
        keyValueMapping.setAttributeName("keyValue");
        keyValueMapping.setReferenceClass(SCIKey.class);
        // With basic indirection the attribute must be a value holder, and the key is read only on
        // first access.
        keyValueMapping.useBasicIndirection();
        keyValueMapping.addForeignQueryKeyName("PLATFORM_DATA_STORE_ELEMENTS.KEY_ELEMENT_OID", "primaryKey");
        keyValueMapping.setTypeFieldName("PLATFORM_DATA_STORE_ELEMENTS.KEY_TYPE");
        // KEY_TYPE stores these indicator strings, so renaming one stops existing rows from
        // resolving their key. A key whose class is not listed here cannot be written.
        keyValueMapping.addClassIndicator(EncryptedKey.class, "ENCRYPTED_KEY");
        keyValueMapping.addClassIndicator(MIEncryptedKey.class, "MI_KEY");
        descriptor.addMapping(keyValueMapping);

        // Mapping referenceableValue
        VariableOneToOneMapping referenceableValueMapping = new VariableOneToOneMapping();
        referenceableValueMapping.setAttributeName("referenceableValue");
        referenceableValueMapping.setReferenceClass(DataStoreElementReferenceable.class);
        referenceableValueMapping.useBasicIndirection();
        referenceableValueMapping.addForeignQueryKeyName("PLATFORM_DATA_STORE_ELEMENTS.REFERENCED_ELEMENT_OID", "primaryKey");
        referenceableValueMapping.setTypeFieldName("PLATFORM_DATA_STORE_ELEMENTS.REFERENCED_ELEMENT_TYPE");
        // REFERENCED_ELEMENT_TYPE uses its own indicators. EncryptedKey is "EncryptedKey" here but
        // "ENCRYPTED_KEY" in KEY_TYPE, so the two type columns cannot share values. Every listed
        // class needs a "primaryKey" query key for the foreign key to match.
        referenceableValueMapping.addClassIndicator(ClassifiedSecurityDataSetGroup.class, "ClassifiedSecurityDataSetGroup");
        referenceableValueMapping.addClassIndicator(SecurityDataSetGroup.class, "SecurityDataSetGroup");
        referenceableValueMapping.addClassIndicator(SimpleDataStore.class, "SimpleDataStore");
        referenceableValueMapping.addClassIndicator(PersonalisationDataStore.class, "PersonalisationDataStore");
        referenceableValueMapping.addClassIndicator(PlatformSpecificDataStore.class, "PlatformSpecificDataStore");
        referenceableValueMapping.addClassIndicator(EncryptedKey.class, "EncryptedKey");
        referenceableValueMapping.addClassIndicator(BusinessDataStore.class, "BusinessDataStore");
        referenceableValueMapping.addClassIndicator(ScriptBusinessDataStores.class, "ScriptBusinessDataStores");
        referenceableValueMapping.addClassIndicator(FulfilmentDataStore.class, "FulfilmentDataStore");
        referenceableValueMapping.addClassIndicator(MIEncryptedKey.class, "MIEncryptedKey");
        descriptor.addMapping(referenceableValueMapping);

        // Mapping secureTransportString
        OneToOneMapping secureTransportStringMapping = new OneToOneMapping();
        secureTransportStringMapping.setAttributeName("secureTransportString");
        secureTransportStringMapping.setReferenceClass(SecureTransportString.class);
        secureTransportStringMapping.useBasicIndirection();
        secureTransportStringMapping.addForeignKeyFieldName("PLATFORM_DATA_STORE_ELEMENTS.SECURE_TRANSPORT_STRING_OID", "SECURE_TRANSPORT_STRINGS.OID");
        descriptor.addMapping(secureTransportStringMapping);

        // Mapping tl_EncodingDataStore
        OneToOneMapping tl_EncodingDataStoreMapping = new OneToOneMapping();
        tl_EncodingDataStoreMapping.setAttributeName("tl_EncodingDataStore");
        tl_EncodingDataStoreMapping.setReferenceClass(PlatformSpecificDataStore.class);
        tl_EncodingDataStoreMapping.useBasicIndirection();
        // This is the back reference to the owning store through PLATFORM_DATA_STORE_OID.
        tl_EncodingDataStoreMapping.addForeignKeyFieldName("PLATFORM_DATA_STORE_ELEMENTS.PLATFORM_DATA_STORE_OID", "PLATFORM_DATA_STORES.OID");
        descriptor.addMapping(tl_EncodingDataStoreMapping);
        return descriptor;
    }

    /**
     * Builds the descriptor for PlatformType with version locking, an embedded VersionMark, and
     * private-owned profile, data store and requirement lists.
     */
    public ClassDescriptor buildPlatformTypeDescriptor() {
        ClassDescriptor descriptor = new ClassDescriptor();
        descriptor.setJavaClass(PlatformType.class);
        descriptor.addTableName("PLATFORM_TYPES");
        descriptor.addPrimaryKeyFieldName("PLATFORM_TYPES.OID");
        // This registers PlatformType as an implementor of these interfaces, so mappings or
        // queries typed by them can return platform types.
        descriptor.getInterfacePolicy().addParentInterface(OperationExtension.class);
        descriptor.getInterfacePolicy().addParentInterface(OperationPoint.class);
        descriptor.getInterfacePolicy().addParentInterface(OperationSupplier.class);
        descriptor.getInterfacePolicy().addParentInterface(Versionable.class);

        descriptor.useWeakIdentityMap();
        descriptor.setIdentityMapSize(100);
        descriptor.useRemoteWeakIdentityMap();
        descriptor.setRemoteIdentityMapSize(100);

        descriptor.setSequenceNumberFieldName("PLATFORM_TYPES.OID");
        descriptor.setSequenceNumberName("PLATFORM_TYPES_");

        // VERSION_LOCK is incremented on every update and checked in its WHERE clause. If two
        // sessions both read 3 and the first writes 4, the second update matches no row and fails
        // with an optimistic lock error.
        VersionLockingPolicy lockingPolicy = new VersionLockingPolicy();
        lockingPolicy.setWriteLockFieldName("PLATFORM_TYPES.VERSION_LOCK");
        descriptor.setOptimisticLockingPolicy(lockingPolicy);

        descriptor.setAlias("PlatformType");

        descriptor.getQueryManager().checkCacheForDoesExist();
        // Callers fetch this query by the exact string "PlatformType_LocateByOID".
        descriptor.getQueryManager().addQuery("PlatformType_LocateByOID", PlatformType.createLocateByOIDQuery());

        // Mapping newStyle
        DirectToFieldMapping newStyleMapping = new DirectToFieldMapping();
        newStyleMapping.setAttributeName("newStyle");
        newStyleMapping.setFieldName("PLATFORM_TYPES.STYLE");
        // A NULL STYLE column reads as false, and a false newStyle is written back as NULL, so
        // rows never hold false in this column.
        newStyleMapping.setNullValue(new Boolean(false));
        descriptor.addMapping(newStyleMapping);

        // Mapping packagerName
        DirectToFieldMapping packagerNameMapping = new DirectToFieldMapping();
        packagerNameMapping.setAttributeName("packagerName");
        packagerNameMapping.setFieldName("PLATFORM_TYPES.PACKAGER_NAME");
        descriptor.addMapping(packagerNameMapping);

        // Mapping primaryKey
        DirectToFieldMapping primaryKeyMapping = new DirectToFieldMapping();
        primaryKeyMapping.setAttributeName("primaryKey");
        primaryKeyMapping.setFieldName("PLATFORM_TYPES.OID");
        descriptor.addMapping(primaryKeyMapping);

        // Mapping sdsDestination
        DirectToFieldMapping sdsDestinationMapping = new DirectToFieldMapping();
        sdsDestinationMapping.setAttributeName("sdsDestination");
        sdsDestinationMapping.setFieldName("PLATFORM_TYPES.SDS_PLATFORM_TYPE");
        descriptor.addMapping(sdsDestinationMapping);

        // Mapping mark
        AggregateObjectMapping markMapping = new AggregateObjectMapping();
        markMapping.setAttributeName("mark");
        markMapping.setReferenceClass(VersionMark.class);
        // mark must never be null when a platform type is written. On read, a VersionMark is built
        // even when all of its columns are NULL.
        markMapping.setIsNullAllowed(false);
        // The left names are PLATFORM_TYPES columns and the right names are VersionMark's own
        // fields. The mark's VERSION column is separate from VERSION_LOCK, which the locking
        // policy owns.
        markMapping.addFieldNameTranslation("PLATFORM_TYPES.NOTES", "NOTES");
        markMapping.addFieldNameTranslation("PLATFORM_TYPES.AREA_OID", "AREA_OID");
        markMapping.addFieldNameTranslation("PLATFORM_TYPES.STATUS", "STATUS");
        markMapping.addFieldNameTranslation("PLATFORM_TYPES.DESCRIPTION", "DESCRIPTION");
        markMapping.addFieldNameTranslation("PLATFORM_TYPES.CONFIGURATION_VERSION_OID", "CONFIGURATION_VERSION_OID");
        markMapping.addFieldNameTranslation("PLATFORM_TYPES.ID", "ID");
        markMapping.addFieldNameTranslation("PLATFORM_TYPES.OWNER", "OWNER");
        markMapping.addFieldNameTranslation("PLATFORM_TYPES.VERSION", "VERSION");
        markMapping.addFieldNameTranslation("PLATFORM_TYPES.NAME", "NAME");
        descriptor.addMapping(markMapping);

        // Mapping OS
        OneToOneMapping OSMapping = new OneToOneMapping();
        OSMapping.setAttributeName("OS");
        OSMapping.setReferenceClass(OS.class);
        // OS is read eagerly and held directly, not through a value holder. It is not
        // private-owned, so deleting a platform type leaves its OS row.
        OSMapping.dontUseIndirection();
        OSMapping.addForeignKeyFieldName("PLATFORM_TYPES.OS_OID", "OS.OID");
        descriptor.addMapping(OSMapping);

        // Mapping operationExtension
        OneToOneMapping operationExtensionMapping = new OneToOneMapping();
        operationExtensionMapping.setAttributeName("operationExtension");
        operationExtensionMapping.setReferenceClass(ExtensionProfile.class);
        operationExtensionMapping.useBasicIndirection();
        // This is private-owned, so the profile is deleted with its platform type or when it is
        // replaced. It must not be shared between platform types.
        operationExtensionMapping.privateOwnedRelationship();
        operationExtensionMapping.addForeignKeyFieldName("PLATFORM_TYPES.EXTENSION_PROFILE_OID", "EXTENSION_PROFILES.OID");
        descriptor.addMapping(operationExtensionMapping);

        // Mapping platformSpecificData
        OneToOneMapping platformSpecificDataMapping = new OneToOneMapping();
        platformSpecificDataMapping.setAttributeName("platformSpecificData");
        platformSpecificDataMapping.setReferenceClass(SimpleDataStore.class);
        platformSpecificDataMapping.useBasicIndirection();
        // This is private-owned, so the data store is deleted with its platform type or when it is
        // replaced.
        platformSpecificDataMapping.privateOwnedRelationship();
        platformSpecificDataMapping.addForeignKeyFieldName("PLATFORM_TYPES.PLATFORM_SPECIFIC_DATA_OID", "SIMPLE_DATA_STORES.OID");
        descriptor.addMapping(platformSpecificDataMapping);

        // Mapping processor
        OneToOneMapping processorMapping = new OneToOneMapping();
        processorMapping.setAttributeName("processor");
        processorMapping.setReferenceClass(Processor.class);
        processorMapping.dontUseIndirection();
        processorMapping.addForeignKeyFieldName("PLATFORM_TYPES.PROCESSOR_OID", "PROCESSORS.OID");
        descriptor.addMapping(processorMapping);

        // Mapping newAddingDataRequirement
        OneToManyMapping newAddingDataRequirementMapping = new OneToManyMapping();
        newAddingDataRequirementMapping.setAttributeName("newAddingDataRequirement");
        newAddingDataRequirementMapping.setReferenceClass(DataElementName.class);
        newAddingDataRequirementMapping.dontUseIndirection();
        // Both requirement lists live in DATA_ELEMENT_NAMES, told apart by which back-reference
        // column holds the platform type OID. Because the relation is private-owned, removing a
        // name from the list deletes its row.
        newAddingDataRequirementMapping.privateOwnedRelationship();
        newAddingDataRequirementMapping.addTargetForeignKeyFieldName("DATA_ELEMENT_NAMES.PLATFORM_TYPE_ADDING_OID", "PLATFORM_TYPES.OID");
        descriptor.addMapping(newAddingDataRequirementMapping);

        // Mapping newDeletingDataRequirement
        OneToManyMapping newDeletingDataRequirementMapping = new OneToManyMapping();
        newDeletingDataRequirementMapping.setAttributeName("newDeletingDataRequirement");
        newDeletingDataRequirementMapping.setReferenceClass(DataElementName.class);
        newDeletingDataRequirementMapping.dontUseIndirection();
        newDeletingDataRequirementMapping.privateOwnedRelationship();
        newDeletingDataRequirementMapping.addTargetForeignKeyFieldName("DATA_ELEMENT_NAMES.PLATFORM_TYPE_DELETING_OID", "PLATFORM_TYPES.OID");
        descriptor.addMapping(newDeletingDataRequirementMapping);
        return descriptor;
    }

    /**
     * Builds the descriptor for PrimaryAccount with version locking and a lazily loaded area.
     */
    public ClassDescriptor buildPrimaryAccountDescriptor() {
        ClassDescriptor descriptor = new ClassDescriptor();
        descriptor.setJavaClass(PrimaryAccount.class);
        descriptor.addTableName("PRIMARY_ACCOUNTS");
        descriptor.addPrimaryKeyFieldName("PRIMARY_ACCOUNTS.OID");

        descriptor.useWeakIdentityMap();
        descriptor.setIdentityMapSize(100);
        descriptor.useRemoteWeakIdentityMap();
        descriptor.setRemoteIdentityMapSize(100);

        descriptor.setSequenceNumberFieldName("PRIMARY_ACCOUNTS.OID");
        descriptor.setSequenceNumberName("PRIMARY_ACCOUNTS_");

        VersionLockingPolicy lockingPolicy = new VersionLockingPolicy();
        lockingPolicy.setWriteLockFieldName("PRIMARY_ACCOUNTS.VERSION_LOCK");
        descriptor.setOptimisticLockingPolicy(lockingPolicy);

        descriptor.setAlias("PrimaryAccount");

        descriptor.getQueryManager().checkCacheForDoesExist();

        // Mapping m_accountNumber
        DirectToFieldMapping m_accountNumberMapping = new DirectToFieldMapping();
        m_accountNumberMapping.setAttributeName("m_accountNumber");
        m_accountNumberMapping.setFieldName("PRIMARY_ACCOUNTS.ACCOUNT_NUMBER");
        descriptor.addMapping(m_accountNumberMapping);

        // Mapping primaryKey
        DirectToFieldMapping primaryKeyMapping = new DirectToFieldMapping();
        primaryKeyMapping.setAttributeName("primaryKey");
        primaryKeyMapping.setFieldName("PRIMARY_ACCOUNTS.OID");
        descriptor.addMapping(primaryKeyMapping);

        // Mapping m_area
        OneToOneMapping m_areaMapping = new OneToOneMapping();
        m_areaMapping.setAttributeName("m_area");
        m_areaMapping.setReferenceClass(Area.class);
        m_areaMapping.useBasicIndirection();
        // The area is not private-owned, so deleting an account leaves its area row.
        m_areaMapping.addForeignKeyFieldName("PRIMARY_ACCOUNTS.AREA_OID", "AREAS.OID");
        descriptor.addMapping(m_areaMapping);

        // Mapping holderID
        DirectToFieldMapping holderIDMapping = new DirectToFieldMapping();
        holderIDMapping.setAttributeName("holderID");
        holderIDMapping.setFieldName("PRIMARY_ACCOUNTS.HOLDER_ID");
        descriptor.addMapping(holderIDMapping);
        return descriptor;
    }

    /**
     * Maps Processor onto a single PROCESSORS row, including the fields of its VersionMark.
     */
    public ClassDescriptor buildProcessorDescriptor()
    {
        ClassDescriptor descriptor = new ClassDescriptor();
        descriptor.setJavaClass(com.evvalio.pma.platform.Processor.class);
        descriptor.addTableName("PROCESSORS");
        descriptor.addPrimaryKeyFieldName("PROCESSORS.OID");
        // Declaring Versionable as a parent interface lets queries on Versionable include
        // processors.
        descriptor.getInterfacePolicy().addParentInterface(com.evvalio.standardinfrastructure.versioning.Versionable.class);
        // Weak identity map: cached processors stay only while something else references them. 100
        // sets the initial size, not a hard limit.
        descriptor.useWeakIdentityMap();
        descriptor.setIdentityMapSize(100);
        descriptor.useRemoteWeakIdentityMap();
        descriptor.setRemoteIdentityMapSize(100);
        // OID is both the key and the sequenced field. A new processor gets its OID from the
        // "PROCESSORS_" sequence on insert, and the primaryKey mapping below exposes it as an
        // attribute.
        descriptor.setSequenceNumberFieldName("PROCESSORS.OID");
        descriptor.setSequenceNumberName("PROCESSORS_");
        VersionLockingPolicy lockingPolicy = new VersionLockingPolicy();
        // Each update raises VERSION_LOCK and checks the previous value. If the row changed in
        // between, the write fails with an optimistic lock error instead of overwriting.
        lockingPolicy.setWriteLockFieldName("PROCESSORS.VERSION_LOCK");
        descriptor.setOptimisticLockingPolicy(lockingPolicy);
        descriptor.setAlias("Processor");
        // Existence checks use the cache only. An object found there counts as existing, and one
        // not found counts as new, with no database read.
        descriptor.getQueryManager().checkCacheForDoesExist();
        DirectToFieldMapping coprocessorMapping = new DirectToFieldMapping();
        coprocessorMapping.setAttributeName("coprocessor");
        coprocessorMapping.setFieldName("PROCESSORS.COPROCESSOR");
        descriptor.addMapping(coprocessorMapping);
        DirectToFieldMapping eepromMapping = new DirectToFieldMapping();
        eepromMapping.setAttributeName("eeprom");
        eepromMapping.setFieldName("PROCESSORS.EEPROM");
        descriptor.addMapping(eepromMapping);
        DirectToFieldMapping hardwareRNGMapping = new DirectToFieldMapping();
        hardwareRNGMapping.setAttributeName("hardwareRNG");
        hardwareRNGMapping.setFieldName("PROCESSORS.HARDWARE_RNG");
        descriptor.addMapping(hardwareRNGMapping);
        DirectToFieldMapping primaryKeyMapping = new DirectToFieldMapping();
        primaryKeyMapping.setAttributeName("primaryKey");
        primaryKeyMapping.setFieldName("PROCESSORS.OID");
        descriptor.addMapping(primaryKeyMapping);
        DirectToFieldMapping ramMapping = new DirectToFieldMapping();
        ramMapping.setAttributeName("ram");
        ramMapping.setFieldName("PROCESSORS.RAM");
        descriptor.addMapping(ramMapping);
        DirectToFieldMapping speedMapping = new DirectToFieldMapping();
        speedMapping.setAttributeName("speed");
        speedMapping.setFieldName("PROCESSORS.SPEED");
        descriptor.addMapping(speedMapping);
        AggregateObjectMapping markMapping = new AggregateObjectMapping();
        markMapping.setAttributeName("mark");
        markMapping.setReferenceClass(com.evvalio.standardinfrastructure.versioning.VersionMark.class);
        // A VersionMark is always built on read, even when every translated column is null.
        markMapping.setIsNullAllowed(false);        
        // Translations send each unqualified VersionMark field to a PROCESSORS column, so the mark
        // is stored in the processor's own row.
        markMapping.addFieldNameTranslation("PROCESSORS.NOTES", "NOTES");
        markMapping.addFieldNameTranslation("PROCESSORS.AREA_OID", "AREA_OID");
        markMapping.addFieldNameTranslation("PROCESSORS.STATUS", "STATUS");
        markMapping.addFieldNameTranslation("PROCESSORS.DESCRIPTION", "DESCRIPTION");
        markMapping.addFieldNameTranslation("PROCESSORS.CONFIGURATION_VERSION_OID", "CONFIGURATION_VERSION_OID");
        markMapping.addFieldNameTranslation("PROCESSORS.ID", "ID");
        markMapping.addFieldNameTranslation("PROCESSORS.OWNER", "OWNER");
        markMapping.addFieldNameTranslation("PROCESSORS.VERSION", "VERSION");
        markMapping.addFieldNameTranslation("PROCESSORS.NAME", "NAME");
        descriptor.addMapping(markMapping);
        return descriptor;
    }
    
    public ClassDescriptor buildProductDetailsDescriptor()
    {
        ClassDescriptor descriptor = new ClassDescriptor();
        descriptor.setJavaClass(com.evvalio.pma.request.data.ProductDetails.class);
        descriptor.addTableName("PMAPRODUCT_DETAILS");
        descriptor.addPrimaryKeyFieldName("PMAPRODUCT_DETAILS.OID");
        descriptor.useWeakIdentityMap();
        descriptor.setIdentityMapSize(100);
        descriptor.useRemoteWeakIdentityMap();
        descriptor.setRemoteIdentityMapSize(100);
        descriptor.setSequenceNumberFieldName("PMAPRODUCT_DETAILS.OID");
        descriptor.setSequenceNumberName("PMAPRODUCT_DETAILS_");
        VersionLockingPolicy lockingPolicy = new VersionLockingPolicy();
        lockingPolicy.setWriteLockFieldName("PMAPRODUCT_DETAILS.VERSION_LOCK");
        descriptor.setOptimisticLockingPolicy(lockingPolicy);
        descriptor.setAlias("ProductDetails");
        descriptor.getQueryManager().checkCacheForDoesExist();
        // Attribute names must match the class's field names exactly, m_ prefix included, because
        // each mapping finds its attribute by name.
        DirectToFieldMapping m_productIdMapping = new DirectToFieldMapping();
        m_productIdMapping.setAttributeName("m_productId");
        m_productIdMapping.setFieldName("PMAPRODUCT_DETAILS.PMAPRODUCT_ID");
        descriptor.addMapping(m_productIdMapping);
        DirectToFieldMapping m_productNameMapping = new DirectToFieldMapping();
        m_productNameMapping.setAttributeName("m_productName");
        m_productNameMapping.setFieldName("PMAPRODUCT_DETAILS.PMAPRODUCT_NAME");
        descriptor.addMapping(m_productNameMapping);
        DirectToFieldMapping m_productVersionMapping = new DirectToFieldMapping();
        m_productVersionMapping.setAttributeName("m_productVersion");
        m_productVersionMapping.setFieldName("PMAPRODUCT_DETAILS.PMAPRODUCT_VERSION");
        descriptor.addMapping(m_productVersionMapping);
        DirectToFieldMapping m_productionstatusMapping = new DirectToFieldMapping();
        m_productionstatusMapping.setAttributeName("m_productionstatus");
        m_productionstatusMapping.setFieldName("PMAPRODUCT_DETAILS.PRODUCTION_STATUS");
        descriptor.addMapping(m_productionstatusMapping);    
        DirectToFieldMapping primaryKeyMapping = new DirectToFieldMapping();
        primaryKeyMapping.setAttributeName("primaryKey");
        primaryKeyMapping.setFieldName("PMAPRODUCT_DETAILS.OID");
        descriptor.addMapping(primaryKeyMapping);
        return descriptor;
    }

    public ClassDescriptor buildProviderErrorDescriptor()
    {
        ClassDescriptor descriptor = new ClassDescriptor();
        descriptor.setJavaClass(com.evvalio.pma.consignment.ProviderError.class);
        descriptor.addTableName("PROVIDER_ERRORS");
        descriptor.addPrimaryKeyFieldName("PROVIDER_ERRORS.OID");
        descriptor.useWeakIdentityMap();
        descriptor.setIdentityMapSize(100);
        descriptor.useRemoteWeakIdentityMap();
        descriptor.setRemoteIdentityMapSize(100);
        descriptor.setSequenceNumberFieldName("PROVIDER_ERRORS.OID");
        descriptor.setSequenceNumberName("PROVIDER_ERRORS_");
        // No optimistic locking policy is set for ProviderError, so its updates carry no version
        // check.
        descriptor.setAlias("ProviderError");
        descriptor.getQueryManager().checkCacheForDoesExist();
        // The consignment is held only as a key value, not as a mapped relationship, so loading an
        // error never loads the consignment.
        DirectToFieldMapping consignmentPrimaryKeyMapping = new DirectToFieldMapping();
        consignmentPrimaryKeyMapping.setAttributeName("consignmentPrimaryKey");
        consignmentPrimaryKeyMapping.setFieldName("PROVIDER_ERRORS.CONSIGNMENT_OID");
        descriptor.addMapping(consignmentPrimaryKeyMapping);
        DirectToFieldMapping messageMapping = new DirectToFieldMapping();
        messageMapping.setAttributeName("message");
        messageMapping.setFieldName("PROVIDER_ERRORS.MESSAGE");
        descriptor.addMapping(messageMapping);
        DirectToFieldMapping primaryKeyMapping = new DirectToFieldMapping();
        primaryKeyMapping.setAttributeName("primaryKey");
        primaryKeyMapping.setFieldName("PROVIDER_ERRORS.OID");
        descriptor.addMapping(primaryKeyMapping);
        DirectToFieldMapping typeMapping = new DirectToFieldMapping();
        typeMapping.setAttributeName("type");
        typeMapping.setFieldName("PROVIDER_ERRORS.TYPE");
        descriptor.addMapping(typeMapping);
        return descriptor;
    }

    public ClassDescriptor buildQueryInstalledPartRequestDescriptor()
    {
        ClassDescriptor descriptor = new ClassDescriptor();
        descriptor.setJavaClass(com.evvalio.pma.request.operations.QueryInstalledPartRequest.class);
        descriptor.addTableName("REQUESTS");
        // Rows share the parent's REQUESTS table and are told apart by the REQUEST_TYPE indicator
        // set in buildRequestDescriptor. Key, sequence and cache settings come from the parent,
        // which is why none are set here.
        descriptor.getInheritancePolicy().setParentClass(com.evvalio.pma.request.Request.class);
        descriptor.getInterfacePolicy().addParentInterface(com.evvalio.pma.card.cardhistory.ReportableRequest.class);
        VersionLockingPolicy lockingPolicy = new VersionLockingPolicy();
        // Same VERSION_LOCK column as the Request descriptor, so parent and subclass check one
        // counter per row.
        lockingPolicy.setWriteLockFieldName("REQUESTS.VERSION_LOCK");
        descriptor.setOptimisticLockingPolicy(lockingPolicy);
        descriptor.setAlias("QueryInstalledPartRequest");
        descriptor.getQueryManager().checkCacheForDoesExist();
        DirectToFieldMapping primaryKeyMapping = new DirectToFieldMapping();
        primaryKeyMapping.setAttributeName("primaryKey");
        primaryKeyMapping.setFieldName("REQUESTS.OID");
        // Read-only because the inherited Request mapping already writes REQUESTS.OID; a second
        // writable mapping of the same column would conflict with it.
        primaryKeyMapping.readOnly();
        descriptor.addMapping(primaryKeyMapping);
        AggregateObjectMapping requestdescriptionMapping = new AggregateObjectMapping();
        requestdescriptionMapping.setAttributeName("requestdescription");
        requestdescriptionMapping.setReferenceClass(com.evvalio.pma.request.data.RequestDescription.class);
        // With null disallowed, a RequestDescription object is built even when both of its columns
        // are null.
        requestdescriptionMapping.setIsNullAllowed(false);        
        // Each bare field of RequestDescription needs a translation onto a REQUESTS column, or it
        // has no column to read or write.
        requestdescriptionMapping.addFieldNameTranslation("REQUESTS.REQUEST_DATE", "REQUEST_DATE");
        requestdescriptionMapping.addFieldNameTranslation("REQUESTS.DESCRIPTION", "DESCRIPTION");
        descriptor.addMapping(requestdescriptionMapping);
        return descriptor;
    }

    public ClassDescriptor buildRenewCardRequestDescriptor()
    {
        ClassDescriptor descriptor = new ClassDescriptor();
        descriptor.setJavaClass(com.evvalio.pma.request.renewrequest.RenewCardRequest.class);
        // Subclass data is kept in ISSUER_CARD_REQUESTS next to the shared REQUESTS row.
        descriptor.addTableName("ISSUER_CARD_REQUESTS");
        descriptor.addTableName("REQUESTS");
        // The "RenewCardRequest" indicator in buildRequestDescriptor selects this descriptor. Its
        // parent is SubstituteCardRequest, so the mappings of SubstituteCardRequest and Request
        // are inherited.
        descriptor.getInheritancePolicy().setParentClass(com.evvalio.pma.request.substituterequest.SubstituteCardRequest.class);
        descriptor.getInterfacePolicy().addParentInterface(com.evvalio.pma.card.cardhistory.ReportableRequest.class);
        descriptor.getInterfacePolicy().addParentInterface(com.evvalio.pma.card.partactions.CardRequest.class);
        descriptor.getInterfacePolicy().addParentInterface(com.evvalio.standardinfrastructure.distributedworkflow.DistributedWorkflow.class);
        descriptor.getInterfacePolicy().addParentInterface(com.evvalio.standardinfrastructure.workflow.Workflow.class);
        descriptor.setAlias("RenewCardRequest");
        descriptor.getQueryManager().checkCacheForDoesExist();
        DirectToFieldMapping primaryKeyMapping = new DirectToFieldMapping();
        primaryKeyMapping.setAttributeName("primaryKey");
        primaryKeyMapping.setFieldName("ISSUER_CARD_REQUESTS.OID");
        // Read-only: the attribute is filled from ISSUER_CARD_REQUESTS.OID on read but never
        // written through this mapping.
        primaryKeyMapping.readOnly();
        descriptor.addMapping(primaryKeyMapping);
        return descriptor;
    }

    public ClassDescriptor buildReplaceCardRequestDescriptor()
    {
        ClassDescriptor descriptor = new ClassDescriptor();
        descriptor.setJavaClass(com.evvalio.pma.request.replacerequest.ReplaceCardRequest.class);
        descriptor.addTableName("ISSUER_CARD_REQUESTS");
        descriptor.addTableName("REQUESTS");
        // Same layout as RenewCardRequest; only the class and the "ReplaceCardRequest" indicator
        // differ.
        descriptor.getInheritancePolicy().setParentClass(com.evvalio.pma.request.substituterequest.SubstituteCardRequest.class);
        descriptor.getInterfacePolicy().addParentInterface(com.evvalio.pma.card.cardhistory.ReportableRequest.class);
        descriptor.getInterfacePolicy().addParentInterface(com.evvalio.pma.card.partactions.CardRequest.class);
        descriptor.getInterfacePolicy().addParentInterface(com.evvalio.standardinfrastructure.distributedworkflow.DistributedWorkflow.class);
        descriptor.getInterfacePolicy().addParentInterface(com.evvalio.standardinfrastructure.workflow.Workflow.class);
        descriptor.setAlias("ReplaceCardRequest");
        descriptor.getQueryManager().checkCacheForDoesExist();
        DirectToFieldMapping primaryKeyMapping = new DirectToFieldMapping();
        primaryKeyMapping.setAttributeName("primaryKey");
        primaryKeyMapping.setFieldName("ISSUER_CARD_REQUESTS.OID");
        primaryKeyMapping.readOnly();
        descriptor.addMapping(primaryKeyMapping);
        return descriptor;
    }

    public ClassDescriptor buildReportableRequestDescriptor()
    {
        ClassDescriptor descriptor = new ClassDescriptor();
        // Interface descriptor with no table or key of its own. Queries against ReportableRequest
        // run over the descriptors that list it as a parent interface, such as Request and the
        // request subclasses in this class.
        descriptor.descriptorIsForInterface();
        descriptor.setJavaClass(com.evvalio.pma.card.cardhistory.ReportableRequest.class);
        descriptor.setAlias("ReportableRequest");
        return descriptor;
    }

    public ClassDescriptor buildRequestDescriptionDescriptor()
    {
        ClassDescriptor descriptor = new ClassDescriptor();
        // Aggregate descriptor with no table. Its field names are bare, and each owning mapping
        // translates them; for example, REQUEST_DATE becomes REQUESTS.REQUEST_DATE. Renaming a
        // field here means updating every such translation.
        descriptor.descriptorIsAggregate();
        descriptor.setJavaClass(com.evvalio.pma.request.data.RequestDescription.class);
        descriptor.setAlias("RequestDescription");
        DirectToFieldMapping dateMapping = new DirectToFieldMapping();
        dateMapping.setAttributeName("date");
        dateMapping.setFieldName("REQUEST_DATE");
        descriptor.addMapping(dateMapping);
        DirectToFieldMapping descriptionMapping = new DirectToFieldMapping();
        descriptionMapping.setAttributeName("description");
        descriptionMapping.setFieldName("DESCRIPTION");
        descriptor.addMapping(descriptionMapping);
        return descriptor;
    }

    public ClassDescriptor buildRequestDescriptor()
    {
        ClassDescriptor descriptor = new ClassDescriptor();
        descriptor.setJavaClass(com.evvalio.pma.request.Request.class);
        descriptor.addTableName("REQUESTS");
        descriptor.addPrimaryKeyFieldName("REQUESTS.OID");
        // REQUEST_TYPE picks the subclass built from each row. The strings below are stored in
        // existing rows, so changing one leaves those rows without a match, while renaming a Java
        // class only needs its entry here updated. No indicator is registered for Request itself.
        descriptor.getInheritancePolicy().setClassIndicatorFieldName("REQUESTS.REQUEST_TYPE");
        descriptor.getInheritancePolicy().addClassIndicator(com.evvalio.pma.request.substituterequest.SubstituteCardRequest.class, "SubstituteCardRequest");
        descriptor.getInheritancePolicy().addClassIndicator(com.evvalio.pma.request.renewrequest.RenewCardRequest.class, "RenewCardRequest");
        descriptor.getInheritancePolicy().addClassIndicator(com.evvalio.pma.request.workflow.BaseRequestWorkflow.class, "BaseRequestWorkflow");
        descriptor.getInheritancePolicy().addClassIndicator(com.evvalio.pma.request.operations.UpdateCardHolderRequest.class, "UpdateCardHolderRequest");
        descriptor.getInheritancePolicy().addClassIndicator(com.evvalio.pma.request.updaterequest.UpdateCardRequest.class, "UpdateCardRequest");
        descriptor.getInheritancePolicy().addClassIndicator(com.evvalio.pma.request.emvscriptrequest.EMVScriptRequest.class, "EMVScriptRequest");
        descriptor.getInheritancePolicy().addClassIndicator(com.evvalio.pma.request.operations.QueryInstalledPartRequest.class, "QueryInstalledPartRequest");
        descriptor.getInheritancePolicy().addClassIndicator(com.evvalio.pma.request.IssuerCardRequest.class, "IssuerCardRequest");
        descriptor.getInheritancePolicy().addClassIndicator(com.evvalio.pma.request.replacerequest.ReplaceCardRequest.class, "ReplaceCardRequest");
        descriptor.getInheritancePolicy().addClassIndicator(com.evvalio.pma.request.uploadrequest.UploadManifestRequest.class, "UploadManifestRequest");
        descriptor.getInheritancePolicy().addClassIndicator(com.evvalio.pma.request.operations.DeleteDeliveryPackageRequest.class, "DeleteDeliveryPackageRequest");
        descriptor.getInheritancePolicy().addClassIndicator(com.evvalio.pma.request.createrequest.CreateCardRequest.class, "CreateCardRequest");
        descriptor.getInheritancePolicy().addClassIndicator(com.evvalio.pma.request.operations.SetCardStatusRequest.class, "SetCardStatusRequest");
        descriptor.getInheritancePolicy().addClassIndicator(com.evvalio.pma.request.operations.PurgeSupersededCardRequest.class, "PurgeSupersededCardRequest");
        descriptor.getInheritancePolicy().addClassIndicator(com.evvalio.pma.request.uploadrequest.ExternalRequest.class, "ExternalRequest");
        descriptor.getInterfacePolicy().addParentInterface(com.evvalio.pma.card.cardhistory.ReportableRequest.class);
        descriptor.useWeakIdentityMap();
        descriptor.setIdentityMapSize(100);
        descriptor.useRemoteWeakIdentityMap();
        descriptor.setRemoteIdentityMapSize(100);
        descriptor.setSequenceNumberFieldName("REQUESTS.OID");
        descriptor.setSequenceNumberName("REQUESTS_");
        VersionLockingPolicy lockingPolicy = new VersionLockingPolicy();
        lockingPolicy.setWriteLockFieldName("REQUESTS.VERSION_LOCK");
        descriptor.setOptimisticLockingPolicy(lockingPolicy);
        descriptor.setAlias("Request");
        descriptor.getQueryManager().checkCacheForDoesExist();
        DirectToFieldMapping primaryKeyMapping = new DirectToFieldMapping();
        primaryKeyMapping.setAttributeName("primaryKey");
        primaryKeyMapping.setFieldName("REQUESTS.OID");
        descriptor.addMapping(primaryKeyMapping);
        DirectToFieldMapping trackingidMapping = new DirectToFieldMapping();
        trackingidMapping.setAttributeName("trackingid");
        trackingidMapping.setFieldName("REQUESTS.TRACKING_ID");
        descriptor.addMapping(trackingidMapping);
        OneToOneMapping areaMapping = new OneToOneMapping();
        areaMapping.setAttributeName("area");
        areaMapping.setReferenceClass(com.evvalio.standardinfrastructure.multiissuer.Area.class);
        // Basic indirection delays loading the Area until it is first accessed. The area attribute
        // must be a ValueHolderInterface for this to work.
        areaMapping.useBasicIndirection();
        // REQUESTS.AREA_OID holds the key of the referenced row in AREAS.
        areaMapping.addForeignKeyFieldName("REQUESTS.AREA_OID", "AREAS.OID");
        descriptor.addMapping(areaMapping);
        return descriptor;
    }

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

    public ClassDescriptor buildSecurityDataSetDescriptor() {
        ClassDescriptor descriptor = new ClassDescriptor();
        descriptor.setJavaClass(SecurityDataSet.class);
        descriptor.addTableName("SECURITY_DATA_SETS");
        descriptor.addPrimaryKeyFieldName("SECURITY_DATA_SETS.OID");
        // Declaring Versionable lets queries against that interface return this class too.
        descriptor.getInterfacePolicy().addParentInterface(Versionable.class);
        descriptor.useWeakIdentityMap();
        // The size of 100 is only the initial capacity; weak entries are dropped once the
        // application no longer references them.
        descriptor.setIdentityMapSize(100);
        descriptor.useRemoteWeakIdentityMap();
        descriptor.setRemoteIdentityMapSize(100);
        // New rows get OID from the sequence named here. The primaryKey mapping below reads the
        // same column, so the assigned value appears in that attribute after insert.
        descriptor.setSequenceNumberFieldName("SECURITY_DATA_SETS.OID");
        descriptor.setSequenceNumberName("SECURITY_DATA_SETS_");
        descriptor.setAlias("SecurityDataSet");
        // Existence checks for writes consult only the cache. An object found there is updated,
        // and one not found is inserted, without querying the table first. With a weak identity
        // map, an entry no longer referenced can be collected, so the same rule then treats the
        // object as new.
        descriptor.getQueryManager().checkCacheForDoesExist();
        DirectToFieldMapping primaryKeyMapping = new DirectToFieldMapping();
        primaryKeyMapping.setAttributeName("primaryKey");
        primaryKeyMapping.setFieldName("SECURITY_DATA_SETS.OID");
        descriptor.addMapping(primaryKeyMapping);
        AggregateObjectMapping markMapping = new AggregateObjectMapping();
        markMapping.setAttributeName("mark");
        markMapping.setReferenceClass(VersionMark.class);
        // With nulls disallowed, a row whose mark columns are all null still yields an empty
        // VersionMark rather than null. Callers can rely on mark never being null after a read.
        markMapping.setIsNullAllowed(false);
        // The mark columns are translated onto this table; the same nine columns appear for
        // templates below, so both tables must carry them.
        markMapping.addFieldNameTranslation("SECURITY_DATA_SETS.NOTES", "NOTES");
        markMapping.addFieldNameTranslation("SECURITY_DATA_SETS.AREA_OID", "AREA_OID");
        markMapping.addFieldNameTranslation("SECURITY_DATA_SETS.STATUS", "STATUS");
        markMapping.addFieldNameTranslation("SECURITY_DATA_SETS.DESCRIPTION", "DESCRIPTION");
        markMapping.addFieldNameTranslation("SECURITY_DATA_SETS.CONFIGURATION_VERSION_OID", "CONFIGURATION_VERSION_OID");
        markMapping.addFieldNameTranslation("SECURITY_DATA_SETS.ID", "ID");
        markMapping.addFieldNameTranslation("SECURITY_DATA_SETS.OWNER", "OWNER");
        markMapping.addFieldNameTranslation("SECURITY_DATA_SETS.VERSION", "VERSION");
        markMapping.addFieldNameTranslation("SECURITY_DATA_SETS.NAME", "NAME");
        descriptor.addMapping(markMapping);
        OneToOneMapping templateMapping = new OneToOneMapping();
        templateMapping.setAttributeName("template");
        templateMapping.setReferenceClass(SecurityDataSetTemplate.class);
        // The template is read eagerly with each data set, so its descriptor must be registered in
        // the same project.
        templateMapping.dontUseIndirection();
        templateMapping.addForeignKeyFieldName("SECURITY_DATA_SETS.TEMPLATE_OID", "SECURITY_DATA_SET_TEMPLATES.OID");
        descriptor.addMapping(templateMapping);
        OneToManyMapping securityDataElementsMapping = new OneToManyMapping();
        securityDataElementsMapping.setAttributeName("securityDataElements");
        securityDataElementsMapping.setReferenceClass(SecurityDataElement.class);
        // Basic indirection defers the query until first access, so the attribute has to be
        // declared as a value holder rather than a plain collection.
        securityDataElementsMapping.useBasicIndirection();
        // Private ownership deletes an element row when the element is removed from the collection
        // or its data set is deleted. Elements must therefore not be shared between data sets.
        securityDataElementsMapping.privateOwnedRelationship();
        securityDataElementsMapping.addTargetForeignKeyFieldName("SECURITY_DATA_ELEMENTS.SECURITY_DATA_SET_OID", "SECURITY_DATA_SETS.OID");
        descriptor.addMapping(securityDataElementsMapping);
        return descriptor;
    }    

    public ClassDescriptor buildSecurityDataSetGroupDescriptor() {
        ClassDescriptor descriptor = new ClassDescriptor();
        descriptor.setJavaClass(SecurityDataSetGroup.class);
        descriptor.addTableName("PMASEC_DATASET_GROUPS");
        descriptor.addPrimaryKeyFieldName("PMASEC_DATASET_GROUPS.OID");
        descriptor.getInterfacePolicy().addParentInterface(DataStoreElementReferenceable.class);
        descriptor.useWeakIdentityMap();
        descriptor.setIdentityMapSize(100);
        descriptor.useRemoteWeakIdentityMap();
        descriptor.setRemoteIdentityMapSize(100);
        descriptor.setSequenceNumberFieldName("PMASEC_DATASET_GROUPS.OID");
        descriptor.setSequenceNumberName("PMASEC_DATASET_GROUPS_");
        descriptor.setAlias("SecurityDataSetGroup");
        descriptor.getQueryManager().checkCacheForDoesExist();
        // The named query is built once when the descriptor is built and is run by this name from
        // the session.
        descriptor.getQueryManager().addQuery("SecurityDataSetGroup_LocateByName", SecurityDataSetGroup.createLocateByNameQuery());
        DirectToFieldMapping nameMapping = new DirectToFieldMapping();
        nameMapping.setAttributeName("name");
        nameMapping.setFieldName("PMASEC_DATASET_GROUPS.NAME");
        descriptor.addMapping(nameMapping);
        DirectToFieldMapping primaryKeyMapping = new DirectToFieldMapping();
        primaryKeyMapping.setAttributeName("primaryKey");
        primaryKeyMapping.setFieldName("PMASEC_DATASET_GROUPS.OID");
        descriptor.addMapping(primaryKeyMapping);
        OneToOneMapping classifiedGroupMapping = new OneToOneMapping();
        classifiedGroupMapping.setAttributeName("tl_ClassifiedSecurityDataSetGroup");
        classifiedGroupMapping.setReferenceClass(ClassifiedSecurityDataSetGroup.class);
        classifiedGroupMapping.dontUseIndirection();
        // The group holds the CLASSICATION_OID foreign key, spelled as the column stands. Without
        // indirection, the classified group is read together with every group.
        classifiedGroupMapping.addForeignKeyFieldName("PMASEC_DATASET_GROUPS.CLASSICATION_OID", "PMASEC_CLASSIFIED_DS_GROUPS.OID");
        descriptor.addMapping(classifiedGroupMapping);
        ManyToManyMapping securityDataSetsMapping = new ManyToManyMapping();
        securityDataSetsMapping.setAttributeName("securityDataSets");
        securityDataSetsMapping.setReferenceClass(SecurityDataSet.class);
        securityDataSetsMapping.useBasicIndirection();
        securityDataSetsMapping.setRelationTableName("PMASEC_DATASET_GROUP_DATASETS");
        // Only rows of the join table PMASEC_DATASET_GROUP_DATASETS link groups to data sets.
        // Removing a data set from a group deletes the join row, not the SECURITY_DATA_SETS row,
        // since this mapping is not privately owned.
        securityDataSetsMapping.addSourceRelationKeyFieldName("PMASEC_DATASET_GROUP_DATASETS.PMASEC_DATASET_GROUP_OID", "PMASEC_DATASET_GROUPS.OID");
        securityDataSetsMapping.addTargetRelationKeyFieldName("PMASEC_DATASET_GROUP_DATASETS.SECURITY_DATA_SET_OID", "SECURITY_DATA_SETS.OID");
        descriptor.addMapping(securityDataSetsMapping);
        return descriptor;
    }

    public ClassDescriptor buildSecurityDataSetTemplateDescriptor() {
        ClassDescriptor descriptor = new ClassDescriptor();
        descriptor.setJavaClass(SecurityDataSetTemplate.class);
        descriptor.addTableName("SECURITY_DATA_SET_TEMPLATES");
        descriptor.addPrimaryKeyFieldName("SECURITY_DATA_SET_TEMPLATES.OID");
        descriptor.getInterfacePolicy().addParentInterface(Versionable.class);
        descriptor.useWeakIdentityMap();
        descriptor.setIdentityMapSize(100);
        descriptor.useRemoteWeakIdentityMap();
        descriptor.setRemoteIdentityMapSize(100);
        descriptor.setSequenceNumberFieldName("SECURITY_DATA_SET_TEMPLATES.OID");
        descriptor.setSequenceNumberName("SECURITY_DATA_SET_TEMPLATES_");
        descriptor.setAlias("SecurityDataSetTemplate");
        descriptor.getQueryManager().checkCacheForDoesExist();
        DirectToFieldMapping primaryKeyMapping = new DirectToFieldMapping();
        primaryKeyMapping.setAttributeName("primaryKey");
        primaryKeyMapping.setFieldName("SECURITY_DATA_SET_TEMPLATES.OID");
        descriptor.addMapping(primaryKeyMapping);
        AggregateObjectMapping markMapping = new AggregateObjectMapping();
        markMapping.setAttributeName("mark");
        markMapping.setReferenceClass(VersionMark.class);
        markMapping.setIsNullAllowed(false);
        markMapping.addFieldNameTranslation("SECURITY_DATA_SET_TEMPLATES.NOTES", "NOTES");
        markMapping.addFieldNameTranslation("SECURITY_DATA_SET_TEMPLATES.AREA_OID", "AREA_OID");
        markMapping.addFieldNameTranslation("SECURITY_DATA_SET_TEMPLATES.STATUS", "STATUS");
        markMapping.addFieldNameTranslation("SECURITY_DATA_SET_TEMPLATES.DESCRIPTION", "DESCRIPTION");
        markMapping.addFieldNameTranslation("SECURITY_DATA_SET_TEMPLATES.CONFIGURATION_VERSION_OID", "CONFIGURATION_VERSION_OID");
        markMapping.addFieldNameTranslation("SECURITY_DATA_SET_TEMPLATES.ID", "ID");
        markMapping.addFieldNameTranslation("SECURITY_DATA_SET_TEMPLATES.OWNER", "OWNER");
        markMapping.addFieldNameTranslation("SECURITY_DATA_SET_TEMPLATES.VERSION", "VERSION");
        markMapping.addFieldNameTranslation("SECURITY_DATA_SET_TEMPLATES.NAME", "NAME");
        descriptor.addMapping(markMapping);
        // Definitions are privately owned by their template, so deleting a template removes its
        // definition rows as well.
        OneToManyMapping securityDataDefinitionsMapping = new OneToManyMapping();
        securityDataDefinitionsMapping.setAttributeName("securityDataDefinitions");
        securityDataDefinitionsMapping.setReferenceClass(SecurityDataDefinition.class);
        securityDataDefinitionsMapping.useBasicIndirection();
        securityDataDefinitionsMapping.privateOwnedRelationship();
        securityDataDefinitionsMapping.addTargetForeignKeyFieldName("SECURITY_DATA_DEFINITIONS.TEMPLATE_OID", "SECURITY_DATA_SET_TEMPLATES.OID");
        descriptor.addMapping(securityDataDefinitionsMapping);
        return descriptor;
    }
    public ClassDescriptor buildSerialNumberDescriptor()
    {
        ClassDescriptor descriptor = new ClassDescriptor();
        // SerialNumber has only its key mapped and no version lock, so concurrent updates are not
        // detected.
        descriptor.setJavaClass(SerialNumber.class);
        descriptor.addTableName("SERIAL_NUMBERS");
        descriptor.addPrimaryKeyFieldName("SERIAL_NUMBERS.OID");
        descriptor.useWeakIdentityMap();
        descriptor.setIdentityMapSize(100);
        descriptor.useRemoteWeakIdentityMap();
        descriptor.setRemoteIdentityMapSize(100);
        descriptor.setSequenceNumberFieldName("SERIAL_NUMBERS.OID");
        descriptor.setSequenceNumberName("SERIAL_NUMBERS_");
        descriptor.setAlias("SerialNumber");
        descriptor.getQueryManager().checkCacheForDoesExist();
        DirectToFieldMapping primaryKeyMapping = new DirectToFieldMapping();
        primaryKeyMapping.setAttributeName("primaryKey");
        primaryKeyMapping.setFieldName("SERIAL_NUMBERS.OID");
        descriptor.addMapping(primaryKeyMapping);
        return descriptor;
    }
    public ClassDescriptor buildSetCardStatusRequestDescriptor() {
        ClassDescriptor descriptor = new ClassDescriptor();
        descriptor.setJavaClass(SetCardStatusRequest.class);
        // Both request classes share REQUESTS with Request; the class indicator is resolved
        // through the parent's inheritance policy.
        descriptor.addTableName("REQUESTS");
        descriptor.getInheritancePolicy().setParentClass(Request.class);
        descriptor.getInterfacePolicy().addParentInterface(ReportableRequest.class);
        
        VersionLockingPolicy lockingPolicy = new VersionLockingPolicy();
        lockingPolicy.setWriteLockFieldName("REQUESTS.VERSION_LOCK");
        // Each update increments VERSION_LOCK and matches on the old value. If another session
        // changed the row first, the update matches nothing and raises an optimistic lock
        // exception instead of overwriting.
        descriptor.setOptimisticLockingPolicy(lockingPolicy);
        
       descriptor.setAlias("SetCardStatusRequest");
        descriptor.getQueryManager().checkCacheForDoesExist();
        DirectToFieldMapping primaryKeyMapping = new DirectToFieldMapping();
        primaryKeyMapping.setAttributeName("primaryKey");
        primaryKeyMapping.setFieldName("REQUESTS.OID");
        // Read-only means this mapping only loads REQUESTS.OID into primaryKey and never writes
        // it. No primary key or sequence is declared here, because the key comes through the
        // Request parent set above.
        primaryKeyMapping.readOnly();
        descriptor.addMapping(primaryKeyMapping);
        AggregateObjectMapping requestdescriptionMapping = new AggregateObjectMapping();
        requestdescriptionMapping.setAttributeName("requestdescription");
        requestdescriptionMapping.setReferenceClass(RequestDescription.class);
        // Request date and description are stored inline in REQUESTS; a row with both null still
        // gives a non-null RequestDescription.
        requestdescriptionMapping.setIsNullAllowed(false);
        requestdescriptionMapping.addFieldNameTranslation("REQUESTS.REQUEST_DATE", "REQUEST_DATE");
        requestdescriptionMapping.addFieldNameTranslation("REQUESTS.DESCRIPTION", "DESCRIPTION");
        descriptor.addMapping(requestdescriptionMapping);
        return descriptor;
    }

    public ClassDescriptor buildPurgeSupersededCardRequestDescriptor() {
        ClassDescriptor descriptor = new ClassDescriptor();
        descriptor.setJavaClass(PurgeSupersededCardRequest.class);
        // The same REQUESTS table, lock column and request description as SetCardStatusRequest;
        // keep the two in step when either changes.
        descriptor.addTableName("REQUESTS");        
        descriptor.getInheritancePolicy().setParentClass(Request.class);
        descriptor.getInterfacePolicy().addParentInterface(ReportableRequest.class);
        
        VersionLockingPolicy lockingPolicy = new VersionLockingPolicy();
        lockingPolicy.setWriteLockFieldName("REQUESTS.VERSION_LOCK");
        descriptor.setOptimisticLockingPolicy(lockingPolicy);
               
        descriptor.setAlias("PurgeSupersededCardRequest");
         descriptor.getQueryManager().checkCacheForDoesExist();
        DirectToFieldMapping primaryKeyMapping = new DirectToFieldMapping();
        primaryKeyMapping.setAttributeName("primaryKey");
        primaryKeyMapping.setFieldName("REQUESTS.OID");
        primaryKeyMapping.readOnly();
        descriptor.addMapping(primaryKeyMapping);
        AggregateObjectMapping requestdescriptionMapping = new AggregateObjectMapping();
        requestdescriptionMapping.setAttributeName("requestdescription");
        requestdescriptionMapping.setReferenceClass(RequestDescription.class);
        requestdescriptionMapping.setIsNullAllowed(false);
        requestdescriptionMapping.addFieldNameTranslation("REQUESTS.REQUEST_DATE", "REQUEST_DATE");
        requestdescriptionMapping.addFieldNameTranslation("REQUESTS.DESCRIPTION", "DESCRIPTION");
        descriptor.addMapping(requestdescriptionMapping);
        
        return descriptor;
    }

    /**
     * The method builds a descriptor to map "SimpleDataStore" class
     * 
     * @return ClassDescriptor - returns the simple data store descriptor
     */
    public ClassDescriptor buildSimpleDataStoreDescriptor() {
        ClassDescriptor descriptor = new ClassDescriptor();
        descriptor.setJavaClass(SimpleDataStore.class);
        descriptor.addTableName("SIMPLE_DATA_STORES");
        descriptor.addPrimaryKeyFieldName("SIMPLE_DATA_STORES.OID");
        descriptor.getInterfacePolicy().addParentInterface(DataStoreElementReferenceable.class);
        descriptor.useWeakIdentityMap();
        descriptor.setIdentityMapSize(100);
        descriptor.useRemoteWeakIdentityMap();
        descriptor.setRemoteIdentityMapSize(100);
        descriptor.setSequenceNumberFieldName("SIMPLE_DATA_STORES.OID");
        descriptor.setSequenceNumberName("SIMPLE_DATA_STORES_");
        VersionLockingPolicy lockingPolicy = new VersionLockingPolicy();
        // Concurrent edits of one data store are rejected on commit through VERSION_LOCK, not
        // merged.
        lockingPolicy.setWriteLockFieldName("SIMPLE_DATA_STORES.VERSION_LOCK");
        descriptor.setOptimisticLockingPolicy(lockingPolicy);
		
        descriptor.setAlias("SimpleDataStore");
        
       descriptor.getQueryManager().checkCacheForDoesExist();
        
        DirectToFieldMapping primaryKeyMapping = new DirectToFieldMapping();
        primaryKeyMapping.setAttributeName("primaryKey");
        primaryKeyMapping.setFieldName("SIMPLE_DATA_STORES.OID");
        descriptor.addMapping(primaryKeyMapping);

        // elements are held in a HashMap keyed by each element's getName()
        OneToManyMapping elementsMapping = new OneToManyMapping();
        // Element rows point back through SIMPLE_DATA_STORE_OID; they are loaded on first access
        // and deleted with their store.
        elementsMapping.setAttributeName("elements");
        elementsMapping.setReferenceClass(SimpleDataStoreElement.class);
        elementsMapping.useBasicIndirection();
        elementsMapping.privateOwnedRelationship();
        // A second element with the same getName() replaces the first in the HashMap after a read.
        // All rows stay in the table, but only one of them is reachable through elements.
        elementsMapping.useMapClass(HashMap.class, "getName");
        elementsMapping.addTargetForeignKeyFieldName("SIMPLE_DATA_STORE_ELEMENTS.SIMPLE_DATA_STORE_OID", "SIMPLE_DATA_STORES.OID");
        descriptor.addMapping(elementsMapping);

        return descriptor;
    }

	// Converter that passes null values through unchanged and otherwise
	// behaves like a SerializedObjectConverter for the other value columns.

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

    /**
     * Maps SoftCard to SOFTCARDS. The card privately owns its BOM, business, platform, history,
     * data-source and ESP parameter data, and only references its account and area.
     */
    public ClassDescriptor buildSoftCardDescriptor() {
        ClassDescriptor descriptor = new ClassDescriptor();

        descriptor.setJavaClass(SoftCard.class);

        descriptor.addTableName("SOFTCARDS");
        descriptor.addPrimaryKeyFieldName("SOFTCARDS.OID");

        // Registers SoftCard as an implementor of DataGatheringNode, so queries against that
        // interface also search SOFTCARDS.
        descriptor.getInterfacePolicy().addParentInterface(
                com.evvalio.pma.datagathering.DataGatheringNode.class);

        // Cached cards stay in the weak map only while the application still references them. 100
        // is the initial size, not a limit.
        descriptor.useWeakIdentityMap();
        descriptor.setIdentityMapSize(100);
        // The same caching rule applies to objects held by remote sessions.
        descriptor.useRemoteWeakIdentityMap();
        descriptor.setRemoteIdentityMapSize(100);
        // A new card's OID is drawn from the sequence named SOFTCARDS_ and written into
        // SOFTCARDS.OID before the insert.
        descriptor.setSequenceNumberFieldName("SOFTCARDS.OID");
        descriptor.setSequenceNumberName("SOFTCARDS_");
        org.eclipse.persistence.descriptors.VersionLockingPolicy policySoftCardversionLocking = new org.eclipse.persistence.descriptors.VersionLockingPolicy();
        policySoftCardversionLocking.setWriteLockFieldName("SOFTCARDS.VERSION_LOCK");
        // Every update checks and increments VERSION_LOCK. Updating a row whose version has
        // changed since it was read fails with an OptimisticLockException instead of overwriting
        // the other change.
        descriptor.setOptimisticLockingPolicy(policySoftCardversionLocking);
        descriptor.setAlias("SoftCard");

        // Existence checks look only at the cache. A card deleted from the database by another
        // process but still cached is taken as existing, so writing it issues an UPDATE rather
        // than an INSERT.
        descriptor.getQueryManager().checkCacheForDoesExist();
        // Callers run this query by the name SoftCard_LocateByCardID, so the name must stay in
        // step with those lookups.
        descriptor.getQueryManager().addQuery("SoftCard_LocateByCardID",
                SoftCard.createLocateByCardIDQuery());
        DirectToFieldMapping mapSoftCardcardIdFieldMapping = new DirectToFieldMapping();
        mapSoftCardcardIdFieldMapping.setAttributeName("cardId");
        mapSoftCardcardIdFieldMapping.setFieldName("SOFTCARDS.CARD_ID");
        descriptor.addMapping(mapSoftCardcardIdFieldMapping);
        DirectToFieldMapping mapSoftCardcardStatusFieldMapping = new DirectToFieldMapping();
        mapSoftCardcardStatusFieldMapping.setAttributeName("cardStatus");
        mapSoftCardcardStatusFieldMapping.setFieldName("SOFTCARDS.STATUS");
        descriptor.addMapping(mapSoftCardcardStatusFieldMapping);
        DirectToFieldMapping mapSoftCardplasticNumberFieldMapping = new DirectToFieldMapping();
        mapSoftCardplasticNumberFieldMapping.setAttributeName("plasticNumber");
        mapSoftCardplasticNumberFieldMapping.setFieldName("SOFTCARDS.PLASTIC_NUMBER");
        descriptor.addMapping(mapSoftCardplasticNumberFieldMapping);
        DirectToFieldMapping mapSoftCardpanSequenceNumberFieldMapping = new DirectToFieldMapping();
        mapSoftCardpanSequenceNumberFieldMapping.setAttributeName("panSequenceNumber");
        mapSoftCardpanSequenceNumberFieldMapping.setFieldName("SOFTCARDS.PAN_SEQUENCE_NUMBER");
        descriptor.addMapping(mapSoftCardpanSequenceNumberFieldMapping);
        // primaryKey exposes the OID as an ordinary attribute on the same column as the primary
        // key and sequence settings, so it holds the sequence-assigned value once the card is
        // inserted.
        DirectToFieldMapping mapSoftCardprimaryKeyFieldMapping = new DirectToFieldMapping();
        mapSoftCardprimaryKeyFieldMapping.setAttributeName("primaryKey");
        mapSoftCardprimaryKeyFieldMapping.setFieldName("SOFTCARDS.OID");
        descriptor.addMapping(mapSoftCardprimaryKeyFieldMapping);
        DirectToFieldMapping mapSoftCardtimeofIssueMapping = new DirectToFieldMapping();
        mapSoftCardtimeofIssueMapping.setAttributeName("timeofIssue");
        mapSoftCardtimeofIssueMapping.setFieldName("SOFTCARDS.TIME_OF_ISSUE");
        descriptor.addMapping(mapSoftCardtimeofIssueMapping);
        DirectToFieldMapping mapSoftCardvalidFromMapping = new DirectToFieldMapping();
        mapSoftCardvalidFromMapping.setAttributeName("validFrom");
        mapSoftCardvalidFromMapping.setFieldName("SOFTCARDS.VALID_FROM");
        descriptor.addMapping(mapSoftCardvalidFromMapping);
        DirectToFieldMapping mapSoftCardvalidToMapping = new DirectToFieldMapping();
        mapSoftCardvalidToMapping.setAttributeName("validTo");
        mapSoftCardvalidToMapping.setFieldName("SOFTCARDS.VALID_TO");
        descriptor.addMapping(mapSoftCardvalidToMapping);
        DirectToFieldMapping mapSoftCardtextualNameMapping = new DirectToFieldMapping();
        mapSoftCardtextualNameMapping.setAttributeName("textualName");
        mapSoftCardtextualNameMapping.setFieldName("SOFTCARDS.TEXTUALNAME");
        descriptor.addMapping(mapSoftCardtextualNameMapping);
        DirectToFieldMapping mapSoftCardemailMapping = new DirectToFieldMapping();
        mapSoftCardemailMapping.setAttributeName("email");
        mapSoftCardemailMapping.setFieldName("SOFTCARDS.EMAIL");
        descriptor.addMapping(mapSoftCardemailMapping);
        DirectToFieldMapping mapSoftCardreissuedMapping = new DirectToFieldMapping();
        mapSoftCardreissuedMapping.setAttributeName("reissued");
        mapSoftCardreissuedMapping.setFieldName("SOFTCARDS.REISSUED");
        descriptor.addMapping(mapSoftCardreissuedMapping);
        AggregateObjectMapping mapSoftCardmanifestMapping = new AggregateObjectMapping();
        mapSoftCardmanifestMapping.setAttributeName("manifest");
        mapSoftCardmanifestMapping.setReferenceClass(CardManifest.class);
        mapSoftCardmanifestMapping.setIsNullAllowed(false);
        // Both manifest fields are translated from the card's own SOFTCARDS.OID, so CardManifest
        // has no columns of its own here. Because null is not allowed, a CardManifest is always
        // built when a card is read, and saving a card whose manifest is null raises an error.
        mapSoftCardmanifestMapping.addFieldNameTranslation("SOFTCARDS.OID", "productViewOID");
        mapSoftCardmanifestMapping.addFieldNameTranslation("SOFTCARDS.OID",
                "applicationViewOID");
        descriptor.addMapping(mapSoftCardmanifestMapping);
        OneToOneMapping mapSoftCardaccountMapping = new OneToOneMapping();
        mapSoftCardaccountMapping.setAttributeName("account");
        mapSoftCardaccountMapping.setReferenceClass(Account.class);
        // The account is read together with the card. It is not privately owned, so deleting the
        // card leaves the account row in place.
        mapSoftCardaccountMapping.dontUseIndirection();
        mapSoftCardaccountMapping.addForeignKeyFieldName("SOFTCARDS.ACCOUNT_OID",
                "ACCOUNTS.OID");
        descriptor.addMapping(mapSoftCardaccountMapping);
        OneToOneMapping mapSoftCardareaMapping = new OneToOneMapping();
        mapSoftCardareaMapping.setAttributeName("area");
        mapSoftCardareaMapping.setReferenceClass(Area.class);
        // Basic indirection requires the area attribute in SoftCard to be a ValueHolderInterface,
        // and the area is read only when first accessed. Switching between this and
        // dontUseIndirection needs the field type changed to match, or descriptor initialisation
        // fails.
        mapSoftCardareaMapping.useBasicIndirection();
        mapSoftCardareaMapping.addForeignKeyFieldName("SOFTCARDS.AREA_OID", "AREAS.OID");
        descriptor.addMapping(mapSoftCardareaMapping);
        OneToOneMapping mapSoftCardbillOfMaterialsMapping = new OneToOneMapping();
        mapSoftCardbillOfMaterialsMapping.setAttributeName("billOfMaterials");
        mapSoftCardbillOfMaterialsMapping.setReferenceClass(BOMDataStore.class);
        mapSoftCardbillOfMaterialsMapping.dontUseIndirection();
        // The BOM data store is privately owned: deleting the card deletes it, and replacing the
        // reference deletes the old one. A BOM data store must therefore never be shared between
        // cards.
        mapSoftCardbillOfMaterialsMapping.privateOwnedRelationship();
        mapSoftCardbillOfMaterialsMapping.addForeignKeyFieldName(
                "SOFTCARDS.BILL_OF_MATERIALS_OID", "BOM_DATA_STORES.OID");
        descriptor.addMapping(mapSoftCardbillOfMaterialsMapping);
        OneToOneMapping mapSoftCardbusinessDataMapping = new OneToOneMapping();
        mapSoftCardbusinessDataMapping.setAttributeName("businessData");
        mapSoftCardbusinessDataMapping.setReferenceClass(BusinessDataStore.class);
        mapSoftCardbusinessDataMapping.useBasicIndirection();
        mapSoftCardbusinessDataMapping.privateOwnedRelationship();
        mapSoftCardbusinessDataMapping.addForeignKeyFieldName(
                "SOFTCARDS.BUSINESS_DATA_STORE_OID", "BUSINESS_DATA_STORES.OID");
        descriptor.addMapping(mapSoftCardbusinessDataMapping);
        // Only the OID of the full component specification is stored. No object is loaded or kept
        // in step with it, so a stale OID is not detected by this mapping.
        DirectToFieldMapping mapSoftCardcomponentSpecificationMapping = new DirectToFieldMapping();
        mapSoftCardcomponentSpecificationMapping.setAttributeName("componentSpecificationOID");
        mapSoftCardcomponentSpecificationMapping
                .setFieldName("SOFTCARDS.FULL_COMPONENT_SPEC_OID");
        descriptor.addMapping(mapSoftCardcomponentSpecificationMapping);
        OneToOneMapping mapSoftCarddataSourcesMapping = new OneToOneMapping();
        mapSoftCarddataSourcesMapping.setAttributeName("dataSources");
        mapSoftCarddataSourcesMapping.setReferenceClass(LocalDataSourceRegistry.class);
        mapSoftCarddataSourcesMapping.dontUseIndirection();
        mapSoftCarddataSourcesMapping.privateOwnedRelationship();
        mapSoftCarddataSourcesMapping.addForeignKeyFieldName(
                "SOFTCARDS.DATA_SOURCE_REGISTRY_OID", "DATA_SOURCE_REGISTRIES.OID");
        descriptor.addMapping(mapSoftCarddataSourcesMapping);
        OneToOneMapping mapSoftCardhistoryMapping = new OneToOneMapping();
        mapSoftCardhistoryMapping.setAttributeName("history");
        mapSoftCardhistoryMapping.setReferenceClass(CardHistory.class);
        mapSoftCardhistoryMapping.useBasicIndirection();
        mapSoftCardhistoryMapping.privateOwnedRelationship();
        mapSoftCardhistoryMapping.addForeignKeyFieldName("SOFTCARDS.CARD_HISTORY_OID",
                "CARD_HISTORY.OID");
        descriptor.addMapping(mapSoftCardhistoryMapping);
        OneToOneMapping mapSoftCardplatformDataMapping = new OneToOneMapping();
        mapSoftCardplatformDataMapping.setAttributeName("platformData");
        mapSoftCardplatformDataMapping.setReferenceClass(PlatformSpecificDataStore.class);
        mapSoftCardplatformDataMapping.useBasicIndirection();
        mapSoftCardplatformDataMapping.privateOwnedRelationship();
        mapSoftCardplatformDataMapping.addForeignKeyFieldName(
                "SOFTCARDS.PLATFORM_DATA_STORE_OID", "PLATFORM_DATA_STORES.OID");
        descriptor.addMapping(mapSoftCardplatformDataMapping);
        OneToManyMapping mapSoftCardespParametersMapping = new OneToManyMapping();
        mapSoftCardespParametersMapping.setAttributeName("espParameters");
        mapSoftCardespParametersMapping.setReferenceClass(ESPParameter.class);
        mapSoftCardespParametersMapping.useBasicIndirection();
        mapSoftCardespParametersMapping.privateOwnedRelationship();
        // Each ESP parameter row points back at its card through SOFTCARD_OID. As private parts,
        // parameters are deleted with the card and also when dropped from the collection.
        mapSoftCardespParametersMapping.addTargetForeignKeyFieldName(
                "ESP_PARAMETERS.SOFTCARD_OID", "SOFTCARDS.OID");
        descriptor.addMapping(mapSoftCardespParametersMapping);
        return descriptor;
    }

    /**
     * Maps SourcedFunction to SOURCED_FUNCTIONS, with its version mark embedded in the same row
     * and its actual parameters kept in maps keyed by actual name.
     */
    public ClassDescriptor buildSourcedFunctionDescriptor() {
        ClassDescriptor descriptor = new ClassDescriptor();

        descriptor.setJavaClass(SourcedFunction.class);

        descriptor.addTableName("SOURCED_FUNCTIONS");
        descriptor.addPrimaryKeyFieldName("SOURCED_FUNCTIONS.OID");

        // Queries against Versionable also search SOURCED_FUNCTIONS.
        descriptor.getInterfacePolicy().addParentInterface(
                com.evvalio.standardinfrastructure.versioning.Versionable.class);

        descriptor.useWeakIdentityMap();
        descriptor.setIdentityMapSize(100);
        descriptor.useRemoteWeakIdentityMap();
        descriptor.setRemoteIdentityMapSize(100);
        descriptor.setSequenceNumberFieldName("SOURCED_FUNCTIONS.OID");
        descriptor.setSequenceNumberName("SOURCED_FUNCTIONS_");
        org.eclipse.persistence.descriptors.VersionLockingPolicy policySourcedFunctionversionLocking = new org.eclipse.persistence.descriptors.VersionLockingPolicy();
        policySourcedFunctionversionLocking.setWriteLockFieldName("SOURCED_FUNCTIONS.VERSION_LOCK");
        descriptor.setOptimisticLockingPolicy(policySourcedFunctionversionLocking);
        descriptor.setAlias("SourcedFunction");

        descriptor.getQueryManager().checkCacheForDoesExist();
        descriptor.getQueryManager().addQuery("SourcedFunction_LocateByOID",
                SourcedFunction.createLocateByOIDQuery());
        DirectToFieldMapping mapSourcedFunctiondataSourceNameMapping = new DirectToFieldMapping();
        mapSourcedFunctiondataSourceNameMapping.setAttributeName("dataSourceName");
        mapSourcedFunctiondataSourceNameMapping.setFieldName("SOURCED_FUNCTIONS.DATA_SOURCE_NAME");
        descriptor.addMapping(mapSourcedFunctiondataSourceNameMapping);
        DirectToFieldMapping mapSourcedFunctionprimaryKeyFieldMapping = new DirectToFieldMapping();
        mapSourcedFunctionprimaryKeyFieldMapping.setAttributeName("primaryKey");
        mapSourcedFunctionprimaryKeyFieldMapping.setFieldName("SOURCED_FUNCTIONS.OID");
        descriptor.addMapping(mapSourcedFunctionprimaryKeyFieldMapping);
        AggregateObjectMapping mapSourcedFunctionmarkMapping = new AggregateObjectMapping();
        mapSourcedFunctionmarkMapping.setAttributeName("mark");
        mapSourcedFunctionmarkMapping.setReferenceClass(VersionMark.class);
        // A SourcedFunction with a null mark cannot be saved, and a VersionMark is always built on
        // read.
        mapSourcedFunctionmarkMapping.setIsNullAllowed(false);
        // The VersionMark columns live in SOURCED_FUNCTIONS itself. Each pair maps a column of
        // this table (left) to the field name used by VersionMark's aggregate descriptor (right),
        // so renaming a table column changes only the left side.
        mapSourcedFunctionmarkMapping.addFieldNameTranslation("SOURCED_FUNCTIONS.NOTES", "NOTES");
        mapSourcedFunctionmarkMapping.addFieldNameTranslation("SOURCED_FUNCTIONS.AREA_OID",
                "AREA_OID");
        mapSourcedFunctionmarkMapping.addFieldNameTranslation("SOURCED_FUNCTIONS.STATUS", "STATUS");
        mapSourcedFunctionmarkMapping.addFieldNameTranslation("SOURCED_FUNCTIONS.DESCRIPTION",
                "DESCRIPTION");
        mapSourcedFunctionmarkMapping.addFieldNameTranslation(
                "SOURCED_FUNCTIONS.CONFIGURATION_VERSION_OID", "CONFIGURATION_VERSION_OID");
        mapSourcedFunctionmarkMapping.addFieldNameTranslation("SOURCED_FUNCTIONS.ID",
                "ID");
        mapSourcedFunctionmarkMapping.addFieldNameTranslation("SOURCED_FUNCTIONS.OWNER", "OWNER");
        mapSourcedFunctionmarkMapping.addFieldNameTranslation("SOURCED_FUNCTIONS.VERSION",
                "VERSION");
        mapSourcedFunctionmarkMapping.addFieldNameTranslation("SOURCED_FUNCTIONS.NAME",
                "NAME");
        descriptor.addMapping(mapSourcedFunctionmarkMapping);
        OneToOneMapping mapSourcedFunctiondataFunctionMapping = new OneToOneMapping();
        mapSourcedFunctiondataFunctionMapping.setAttributeName("dataFunction");
        mapSourcedFunctiondataFunctionMapping.setReferenceClass(DataFunction.class);
        // The data function is read with the sourced function and is not privately owned, so it
        // may be shared and it survives deletion of this function.
        mapSourcedFunctiondataFunctionMapping.dontUseIndirection();
        mapSourcedFunctiondataFunctionMapping.addForeignKeyFieldName(
                "SOURCED_FUNCTIONS.DATA_FUNCTION_OID", "DATA_FUNCTIONS.OID");
        descriptor.addMapping(mapSourcedFunctiondataFunctionMapping);
        OneToManyMapping mapSourcedFunctioninputsMapping = new OneToManyMapping();
        mapSourcedFunctioninputsMapping.setAttributeName("inputs");
        mapSourcedFunctioninputsMapping.setReferenceClass(ActualInputParameter.class);
        mapSourcedFunctioninputsMapping.dontUseIndirection();
        mapSourcedFunctioninputsMapping.privateOwnedRelationship();
        // Inputs are held in a HashMap keyed by each parameter's getActualName() result. If two
        // inputs share an actual name, only one of them is left in the map after a read.
        mapSourcedFunctioninputsMapping.useMapClass(HashMap.class, "getActualName");
        // Inputs and outputs share the ACTUAL_PARAMETERS table. A row belongs to the input map
        // when TL_IN_FUNCTION_OID holds this function's OID, and to the output map when
        // TL_OUT_FUNCTION_OID does.
        mapSourcedFunctioninputsMapping
                .addTargetForeignKeyFieldName("ACTUAL_PARAMETERS.TL_IN_FUNCTION_OID", "SOURCED_FUNCTIONS.OID");
        descriptor.addMapping(mapSourcedFunctioninputsMapping);
        OneToManyMapping mapSourcedFunctionoutputsMapping = new OneToManyMapping();
        mapSourcedFunctionoutputsMapping.setAttributeName("outputs");
        mapSourcedFunctionoutputsMapping.setReferenceClass(ActualOutputParameter.class);
        mapSourcedFunctionoutputsMapping.dontUseIndirection();
        mapSourcedFunctionoutputsMapping.privateOwnedRelationship();
        mapSourcedFunctionoutputsMapping.useMapClass(HashMap.class, "getActualName");
        mapSourcedFunctionoutputsMapping.addTargetForeignKeyFieldName(
                "ACTUAL_PARAMETERS.TL_OUT_FUNCTION_OID", "SOURCED_FUNCTIONS.OID");
        descriptor.addMapping(mapSourcedFunctionoutputsMapping);
        return descriptor;
    }

    /**
     * Maps StagedDelivery to STAGED_DELIVERIES. The delivery privately owns its parts and links to
     * manifest applications through a join table.
     */
    public ClassDescriptor buildStagedDeliveryDescriptor() {
        ClassDescriptor descriptor = new ClassDescriptor();

        descriptor.setJavaClass(StagedDelivery.class);

        descriptor.addTableName("STAGED_DELIVERIES");
        descriptor.addPrimaryKeyFieldName("STAGED_DELIVERIES.OID");

        descriptor.useWeakIdentityMap();
        descriptor.setIdentityMapSize(100);
        descriptor.useRemoteWeakIdentityMap();
        descriptor.setRemoteIdentityMapSize(100);
        descriptor.setSequenceNumberFieldName("STAGED_DELIVERIES.OID");
        descriptor.setSequenceNumberName("STAGED_DELIVERIES_");
        org.eclipse.persistence.descriptors.VersionLockingPolicy policyStagedDeliveryversionLocking = new org.eclipse.persistence.descriptors.VersionLockingPolicy();
        policyStagedDeliveryversionLocking.setWriteLockFieldName("STAGED_DELIVERIES.VERSION_LOCK");
        descriptor.setOptimisticLockingPolicy(policyStagedDeliveryversionLocking);
        descriptor.setAlias("StagedDelivery");

        descriptor.getQueryManager().checkCacheForDoesExist();
        DirectToFieldMapping mapStagedDeliverycreationDateMapping = new DirectToFieldMapping();
        mapStagedDeliverycreationDateMapping.setAttributeName("creationDate");
        mapStagedDeliverycreationDateMapping.setFieldName("STAGED_DELIVERIES.DATE_CREATED");
        descriptor.addMapping(mapStagedDeliverycreationDateMapping);
        DirectToFieldMapping mapStagedDeliveryexpiryDateMapping = new DirectToFieldMapping();
        mapStagedDeliveryexpiryDateMapping.setAttributeName("expiryDate");
        mapStagedDeliveryexpiryDateMapping.setFieldName("STAGED_DELIVERIES.EXPIRY_DATE");
        descriptor.addMapping(mapStagedDeliveryexpiryDateMapping);
        DirectToFieldMapping mapStagedDeliveryprimaryKeyFieldMapping = new DirectToFieldMapping();
        mapStagedDeliveryprimaryKeyFieldMapping.setAttributeName("primaryKey");
        mapStagedDeliveryprimaryKeyFieldMapping.setFieldName("STAGED_DELIVERIES.OID");
        descriptor.addMapping(mapStagedDeliveryprimaryKeyFieldMapping);
        DirectToFieldMapping mapStagedDeliverysatisfiedMapping = new DirectToFieldMapping();
        mapStagedDeliverysatisfiedMapping.setAttributeName("satisfied");
        mapStagedDeliverysatisfiedMapping.setFieldName("STAGED_DELIVERIES.SATISFIED");
        descriptor.addMapping(mapStagedDeliverysatisfiedMapping);
        OneToManyMapping mapStagedDeliverypartsMapping = new OneToManyMapping();
        mapStagedDeliverypartsMapping.setAttributeName("parts");
        mapStagedDeliverypartsMapping.setReferenceClass(StagedPart.class);
        // Parts are read with the delivery and deleted with it. StagedPart's staged mapping uses
        // the same STAGED_DELIVERY_PARTS.STAGED_DELIVERY_OID column, so both mappings must name
        // that column, and a part's staged field should point at the delivery that holds it.
        mapStagedDeliverypartsMapping.dontUseIndirection();
        mapStagedDeliverypartsMapping.privateOwnedRelationship();
        mapStagedDeliverypartsMapping.addTargetForeignKeyFieldName(
                "STAGED_DELIVERY_PARTS.STAGED_DELIVERY_OID", "STAGED_DELIVERIES.OID");
        descriptor.addMapping(mapStagedDeliverypartsMapping);
        ManyToManyMapping mapStagedDeliveryapplicationsMapping = new ManyToManyMapping();
        mapStagedDeliveryapplicationsMapping.setAttributeName("applications");
        mapStagedDeliveryapplicationsMapping.setReferenceClass(ManifestApplication.class);
        mapStagedDeliveryapplicationsMapping.dontUseIndirection();
        // Links to manifest applications live only in STAGED_DELIVERY_MANIFEST_APPS. Adding or
        // removing an application changes join rows, never the MANIFEST_APPLICATIONS rows
        // themselves.
        mapStagedDeliveryapplicationsMapping.setRelationTableName("STAGED_DELIVERY_MANIFEST_APPS");
        mapStagedDeliveryapplicationsMapping.addSourceRelationKeyFieldName(
                "STAGED_DELIVERY_MANIFEST_APPS.STAGED_DELIVERY_OID", "STAGED_DELIVERIES.OID");
        mapStagedDeliveryapplicationsMapping.addTargetRelationKeyFieldName(
                "STAGED_DELIVERY_MANIFEST_APPS.MANIFEST_APPLICATION_OID",
                "MANIFEST_APPLICATIONS.OID");
        descriptor.addMapping(mapStagedDeliveryapplicationsMapping);
        return descriptor;
    }

    /**
     * Maps StagedPart to STAGED_DELIVERY_PARTS. Each part references one manifest product part and
     * the delivery it belongs to.
     */
    public ClassDescriptor buildStagedPartDescriptor() {
        ClassDescriptor descriptor = new ClassDescriptor();

        descriptor.setJavaClass(StagedPart.class);

        descriptor.addTableName("STAGED_DELIVERY_PARTS");
        descriptor.addPrimaryKeyFieldName("STAGED_DELIVERY_PARTS.OID");

        descriptor.useWeakIdentityMap();
        descriptor.setIdentityMapSize(100);
        descriptor.useRemoteWeakIdentityMap();
        descriptor.setRemoteIdentityMapSize(100);
        descriptor.setSequenceNumberFieldName("STAGED_DELIVERY_PARTS.OID");
        descriptor.setSequenceNumberName("STAGED_DELIVERY_PARTS_");
        org.eclipse.persistence.descriptors.VersionLockingPolicy policyStagedPartversionLocking = new org.eclipse.persistence.descriptors.VersionLockingPolicy();
        policyStagedPartversionLocking.setWriteLockFieldName("STAGED_DELIVERY_PARTS.VERSION_LOCK");
        descriptor.setOptimisticLockingPolicy(policyStagedPartversionLocking);
        descriptor.setAlias("StagedPart");

        descriptor.getQueryManager().checkCacheForDoesExist();
        DirectToFieldMapping mapStagedPartisAddMapping = new DirectToFieldMapping();
        mapStagedPartisAddMapping.setAttributeName("isAdd");
        // The isAdd attribute is stored in the LOADED column.
        mapStagedPartisAddMapping.setFieldName("STAGED_DELIVERY_PARTS.LOADED");
        descriptor.addMapping(mapStagedPartisAddMapping);
        DirectToFieldMapping mapStagedPartprimaryKeyFieldMapping = new DirectToFieldMapping();
        mapStagedPartprimaryKeyFieldMapping.setAttributeName("primaryKey");
        mapStagedPartprimaryKeyFieldMapping.setFieldName("STAGED_DELIVERY_PARTS.OID");
        descriptor.addMapping(mapStagedPartprimaryKeyFieldMapping);
        OneToOneMapping mapStagedPartpartMapping = new OneToOneMapping();
        mapStagedPartpartMapping.setAttributeName("part");
        // The product part is not privately owned, so deleting a staged part leaves its
        // ManifestProductPart row in place.
        mapStagedPartpartMapping.setReferenceClass(ManifestProductPart.class);
        mapStagedPartpartMapping.dontUseIndirection();
        mapStagedPartpartMapping.addForeignKeyFieldName(
                "STAGED_DELIVERY_PARTS.MANIFEST_PMAPRODUCT_PART_OID",
                "MANIFEST_PMAPRODUCT_PARTS.OID");
        descriptor.addMapping(mapStagedPartpartMapping);
        OneToOneMapping mapStagedPartstagedMapping = new OneToOneMapping();
        mapStagedPartstagedMapping.setAttributeName("staged");
        mapStagedPartstagedMapping.setReferenceClass(StagedDelivery.class);
        mapStagedPartstagedMapping.dontUseIndirection();
        mapStagedPartstagedMapping.addForeignKeyFieldName(
                "STAGED_DELIVERY_PARTS.STAGED_DELIVERY_OID", "STAGED_DELIVERIES.OID");
        descriptor.addMapping(mapStagedPartstagedMapping);
        return descriptor;
    }

    /**
     * Maps SubstituteCardRequest, the parent of the renew and replace requests, over
     * ISSUER_CARD_REQUESTS and REQUESTS. Everything else comes from IssuerCardRequest.
     */
    public ClassDescriptor buildSubstituteCardRequestDescriptor() {
        ClassDescriptor descriptor = new ClassDescriptor();
        descriptor.setJavaClass(com.evvalio.pma.request.substituterequest.SubstituteCardRequest.class);
        descriptor.addTableName("ISSUER_CARD_REQUESTS");
        descriptor.addTableName("REQUESTS");
        descriptor.getInheritancePolicy().setParentClass(com.evvalio.pma.request.IssuerCardRequest.class);
        descriptor.getInterfacePolicy().addParentInterface(
                com.evvalio.pma.card.cardhistory.ReportableRequest.class);
        descriptor.getInterfacePolicy().addParentInterface(
                com.evvalio.pma.card.partactions.CardRequest.class);
        descriptor.getInterfacePolicy().addParentInterface(
                com.evvalio.standardinfrastructure.distributedworkflow.DistributedWorkflow.class);
        descriptor.getInterfacePolicy().addParentInterface(
                com.evvalio.standardinfrastructure.workflow.Workflow.class);
        descriptor.setAlias("SubstituteCardRequest");
        descriptor.getQueryManager().checkCacheForDoesExist();
        DirectToFieldMapping mapSubstituteCardRequestprimaryKeyFieldMapping = new DirectToFieldMapping();
        mapSubstituteCardRequestprimaryKeyFieldMapping.setAttributeName("primaryKey");
        mapSubstituteCardRequestprimaryKeyFieldMapping.setFieldName("ISSUER_CARD_REQUESTS.OID");
        mapSubstituteCardRequestprimaryKeyFieldMapping.readOnly();
        descriptor.addMapping(mapSubstituteCardRequestprimaryKeyFieldMapping);
        return descriptor;
    }

    /**
     * Maps TL_CardRequestHolder to REQUEST_HOLDERS. Each holder ties one request to the history of
     * a card; the history reads its holders in ascending order of ordering_index.
     */
    public ClassDescriptor buildTL_CardRequestHolderDescriptor() {
        ClassDescriptor descriptor = new ClassDescriptor();
        descriptor.setJavaClass(com.evvalio.pma.card.cardhistory.TL_CardRequestHolder.class);
        descriptor.addTableName("REQUEST_HOLDERS");
        descriptor.addPrimaryKeyFieldName("REQUEST_HOLDERS.OID");
        descriptor.useWeakIdentityMap();
        descriptor.setIdentityMapSize(100);
        descriptor.useRemoteWeakIdentityMap();
        descriptor.setRemoteIdentityMapSize(100);
        descriptor.setSequenceNumberFieldName("REQUEST_HOLDERS.OID");
        descriptor.setSequenceNumberName("REQUEST_HOLDERS_");
        descriptor.setAlias("TL_CardRequestHolder");
        descriptor.getQueryManager().checkCacheForDoesExist();
        DirectToFieldMapping mapTL_CardRequestHolderprimaryKeyFieldMapping = new DirectToFieldMapping();
        mapTL_CardRequestHolderprimaryKeyFieldMapping.setAttributeName("primaryKey");
        mapTL_CardRequestHolderprimaryKeyFieldMapping.setFieldName("REQUEST_HOLDERS.OID");
        descriptor.addMapping(mapTL_CardRequestHolderprimaryKeyFieldMapping);
        DirectToFieldMapping mapTL_CardRequestHolderordering_indexMapping = new DirectToFieldMapping();
        mapTL_CardRequestHolderordering_indexMapping.setAttributeName("ordering_index");
        mapTL_CardRequestHolderordering_indexMapping.setFieldName("REQUEST_HOLDERS.ORDERING_INDEX");
        descriptor.addMapping(mapTL_CardRequestHolderordering_indexMapping);
        // Every reportable request is a Request in REQUESTS, so the holder keeps a plain key; the
        // request type column of REQUESTS picks the class on reading.
        OneToOneMapping mapTL_CardRequestHolderrequestMapping = new OneToOneMapping();
        mapTL_CardRequestHolderrequestMapping.setAttributeName("request");
        mapTL_CardRequestHolderrequestMapping.setReferenceClass(com.evvalio.pma.request.Request.class);
        mapTL_CardRequestHolderrequestMapping.dontUseIndirection();
        mapTL_CardRequestHolderrequestMapping.addForeignKeyFieldName("REQUEST_HOLDERS.REQUEST_OID",
                "REQUESTS.OID");
        descriptor.addMapping(mapTL_CardRequestHolderrequestMapping);
        OneToOneMapping mapTL_CardRequestHoldertl_cardhistoryMapping = new OneToOneMapping();
        mapTL_CardRequestHoldertl_cardhistoryMapping.setAttributeName("tl_cardhistory");
        mapTL_CardRequestHoldertl_cardhistoryMapping.setReferenceClass(CardHistory.class);
        mapTL_CardRequestHoldertl_cardhistoryMapping.dontUseIndirection();
        // The target foreign key of the requests mapping of CardHistory.
        mapTL_CardRequestHoldertl_cardhistoryMapping.addForeignKeyFieldName(
                "REQUEST_HOLDERS.TL_CARDHISTORY", "CARD_HISTORY.OID");
        descriptor.addMapping(mapTL_CardRequestHoldertl_cardhistoryMapping);
        return descriptor;
    }

    /**
     * Maps TL_DSRegistry to DATA_SOURCES. A local data source registry holds its entries in a map
     * keyed by getDataSourceName.
     */
    public ClassDescriptor buildTL_DSRegistryDescriptor() {
        ClassDescriptor descriptor = new ClassDescriptor();
        descriptor.setJavaClass(com.evvalio.pma.datasource.TL_DSRegistry.class);
        descriptor.addTableName("DATA_SOURCES");
        descriptor.addPrimaryKeyFieldName("DATA_SOURCES.OID");
        descriptor.useWeakIdentityMap();
        descriptor.setIdentityMapSize(100);
        descriptor.useRemoteWeakIdentityMap();
        descriptor.setRemoteIdentityMapSize(100);
        descriptor.setSequenceNumberFieldName("DATA_SOURCES.OID");
        descriptor.setSequenceNumberName("DATA_SOURCES_");
        descriptor.setAlias("TL_DSRegistry");
        descriptor.getQueryManager().checkCacheForDoesExist();
        DirectToFieldMapping mapTL_DSRegistryprimaryKeyFieldMapping = new DirectToFieldMapping();
        mapTL_DSRegistryprimaryKeyFieldMapping.setAttributeName("primaryKey");
        mapTL_DSRegistryprimaryKeyFieldMapping.setFieldName("DATA_SOURCES.OID");
        descriptor.addMapping(mapTL_DSRegistryprimaryKeyFieldMapping);
        DirectToFieldMapping mapTL_DSRegistrydataSourceNameMapping = new DirectToFieldMapping();
        mapTL_DSRegistrydataSourceNameMapping.setAttributeName("dataSourceName");
        mapTL_DSRegistrydataSourceNameMapping.setFieldName("DATA_SOURCES.DATA_SOURCE_NAME");
        descriptor.addMapping(mapTL_DSRegistrydataSourceNameMapping);
        OneToOneMapping mapTL_DSRegistrytl_registryMapping = new OneToOneMapping();
        mapTL_DSRegistrytl_registryMapping.setAttributeName("tl_registry");
        mapTL_DSRegistrytl_registryMapping.setReferenceClass(LocalDataSourceRegistry.class);
        mapTL_DSRegistrytl_registryMapping.dontUseIndirection();
        // The target foreign key of the registry mapping of LocalDataSourceRegistry.
        mapTL_DSRegistrytl_registryMapping.addForeignKeyFieldName(
                "DATA_SOURCES.DATA_SOURCE_REGISTRY_OID", "DATA_SOURCE_REGISTRIES.OID");
        descriptor.addMapping(mapTL_DSRegistrytl_registryMapping);
        return descriptor;
    }

    /**
     * Maps TL_ManagementPreferenceGrouper to STOCK_PREFERENCES: the destination stock a bureau
     * prefers for one product. The bureau keys its groupers by getProductId.
     */
    public ClassDescriptor buildTL_ManagementPreferenceGrouperDescriptor() {
        ClassDescriptor descriptor = new ClassDescriptor();
        descriptor.setJavaClass(TL_ManagementPreferenceGrouper.class);
        descriptor.addTableName("STOCK_PREFERENCES");
        descriptor.addPrimaryKeyFieldName("STOCK_PREFERENCES.OID");
        descriptor.useWeakIdentityMap();
        descriptor.setIdentityMapSize(100);
        descriptor.useRemoteWeakIdentityMap();
        descriptor.setRemoteIdentityMapSize(100);
        descriptor.setSequenceNumberFieldName("STOCK_PREFERENCES.OID");
        descriptor.setSequenceNumberName("STOCK_PREFERENCES_");
        org.eclipse.persistence.descriptors.VersionLockingPolicy policyStockPreferenceversionLocking = new org.eclipse.persistence.descriptors.VersionLockingPolicy();
        policyStockPreferenceversionLocking.setWriteLockFieldName("STOCK_PREFERENCES.VERSION_LOCK");
        descriptor.setOptimisticLockingPolicy(policyStockPreferenceversionLocking);
        descriptor.setAlias("TL_ManagementPreferenceGrouper");
        descriptor.getQueryManager().checkCacheForDoesExist();
        DirectToFieldMapping mapStockPreferenceprimaryKeyFieldMapping = new DirectToFieldMapping();
        mapStockPreferenceprimaryKeyFieldMapping.setAttributeName("primaryKey");
        mapStockPreferenceprimaryKeyFieldMapping.setFieldName("STOCK_PREFERENCES.OID");
        descriptor.addMapping(mapStockPreferenceprimaryKeyFieldMapping);
        DirectToFieldMapping mapStockPreferenceproductIdMapping = new DirectToFieldMapping();
        mapStockPreferenceproductIdMapping.setAttributeName("productId");
        mapStockPreferenceproductIdMapping.setFieldName("STOCK_PREFERENCES.PRODUCT_ID");
        descriptor.addMapping(mapStockPreferenceproductIdMapping);
        DirectToFieldMapping mapStockPreferencedestinationStockReferenceMapping = new DirectToFieldMapping();
        mapStockPreferencedestinationStockReferenceMapping.setAttributeName("destinationStockReference");
        mapStockPreferencedestinationStockReferenceMapping.setFieldName("STOCK_PREFERENCES.DESTINATION_STOCK_REF");
        descriptor.addMapping(mapStockPreferencedestinationStockReferenceMapping);
        // Named like the bureau link of DestinationComponentSpecification: the owner, then the map
        // key it is kept under.
        OneToOneMapping mapStockPreferencebureauMapping = new OneToOneMapping();
        mapStockPreferencebureauMapping.setAttributeName("tl_BureauWithManagementPreferenceForProductIdMap");
        mapStockPreferencebureauMapping.setReferenceClass(BureauWithManagementPreference.class);
        mapStockPreferencebureauMapping.dontUseIndirection();
        mapStockPreferencebureauMapping.addForeignKeyFieldName("STOCK_PREFERENCES.BUREAU_OID",
                "BUREAUS.OID");
        descriptor.addMapping(mapStockPreferencebureauMapping);
        return descriptor;
    }

    /**
     * Maps TL_PartGrouper to PMAPRODUCT_GROUPS. A product holds two groupers, its mandatory and its
     * optional parts; the parts of a group are linked through PMAPRODUCT_GROUP_PARTS.
     */
    public ClassDescriptor buildTL_PartGrouperDescriptor() {
        ClassDescriptor descriptor = new ClassDescriptor();
        descriptor.setJavaClass(TL_PartGrouper.class);
        descriptor.addTableName("PMAPRODUCT_GROUPS");
        descriptor.addPrimaryKeyFieldName("PMAPRODUCT_GROUPS.OID");
        descriptor.useWeakIdentityMap();
        descriptor.setIdentityMapSize(100);
        descriptor.useRemoteWeakIdentityMap();
        descriptor.setRemoteIdentityMapSize(100);
        descriptor.setSequenceNumberFieldName("PMAPRODUCT_GROUPS.OID");
        descriptor.setSequenceNumberName("PMAPRODUCT_GROUPS_");
        org.eclipse.persistence.descriptors.VersionLockingPolicy policyTL_PartGrouperversionLocking = new org.eclipse.persistence.descriptors.VersionLockingPolicy();
        policyTL_PartGrouperversionLocking.setWriteLockFieldName("PMAPRODUCT_GROUPS.VERSION_LOCK");
        descriptor.setOptimisticLockingPolicy(policyTL_PartGrouperversionLocking);
        descriptor.setAlias("TL_PartGrouper");
        descriptor.getQueryManager().checkCacheForDoesExist();
        DirectToFieldMapping mapTL_PartGrouperprimaryKeyFieldMapping = new DirectToFieldMapping();
        mapTL_PartGrouperprimaryKeyFieldMapping.setAttributeName("primaryKey");
        mapTL_PartGrouperprimaryKeyFieldMapping.setFieldName("PMAPRODUCT_GROUPS.OID");
        descriptor.addMapping(mapTL_PartGrouperprimaryKeyFieldMapping);
        // Parts are shared versioned items, so only the link rows go with the group.
        ManyToManyMapping mapTL_PartGrouperpartsMapping = new ManyToManyMapping();
        mapTL_PartGrouperpartsMapping.setAttributeName("parts");
        mapTL_PartGrouperpartsMapping.setReferenceClass(PMAProductPart.class);
        mapTL_PartGrouperpartsMapping.useBasicIndirection();
        mapTL_PartGrouperpartsMapping.setRelationTableName("PMAPRODUCT_GROUP_PARTS");
        mapTL_PartGrouperpartsMapping.addSourceRelationKeyFieldName(
                "PMAPRODUCT_GROUP_PARTS.PMAPRODUCT_GROUP_OID", "PMAPRODUCT_GROUPS.OID");
        mapTL_PartGrouperpartsMapping.addTargetRelationKeyFieldName(
                "PMAPRODUCT_GROUP_PARTS.PMAPRODUCT_PART_OID", "PMAPRODUCT_PARTS.OID");
        descriptor.addMapping(mapTL_PartGrouperpartsMapping);
        return descriptor;
    }

    /**
     * Maps TrackingReferenceNumber to TRACKING_REFERENCE_NUMBERS: a tracking reference allocated to
     * a request in an area, so that the same reference is not used twice.
     */
    public ClassDescriptor buildTrackingReferenceNumberDescriptor() {
        ClassDescriptor descriptor = new ClassDescriptor();
        descriptor.setJavaClass(com.evvalio.pma.miscellaneous.TrackingReferenceNumber.class);
        descriptor.addTableName("TRACKING_REFERENCE_NUMBERS");
        descriptor.addPrimaryKeyFieldName("TRACKING_REFERENCE_NUMBERS.OID");
        descriptor.useWeakIdentityMap();
        descriptor.setIdentityMapSize(100);
        descriptor.useRemoteWeakIdentityMap();
        descriptor.setRemoteIdentityMapSize(100);
        descriptor.setSequenceNumberFieldName("TRACKING_REFERENCE_NUMBERS.OID");
        descriptor.setSequenceNumberName("TRACKING_REFERENCE_NUMBERS_");
        descriptor.setAlias("TrackingReferenceNumber");
        descriptor.getQueryManager().checkCacheForDoesExist();
        DirectToFieldMapping mapTrackingReferenceNumberprimaryKeyFieldMapping = new DirectToFieldMapping();
        mapTrackingReferenceNumberprimaryKeyFieldMapping.setAttributeName("primaryKey");
        mapTrackingReferenceNumberprimaryKeyFieldMapping.setFieldName("TRACKING_REFERENCE_NUMBERS.OID");
        descriptor.addMapping(mapTrackingReferenceNumberprimaryKeyFieldMapping);
        DirectToFieldMapping mapTrackingReferenceNumbertrackingReferenceMapping = new DirectToFieldMapping();
        mapTrackingReferenceNumbertrackingReferenceMapping.setAttributeName("trackingReference");
        mapTrackingReferenceNumbertrackingReferenceMapping.setFieldName("TRACKING_REFERENCE_NUMBERS.TRACKING_REFERENCE");
        descriptor.addMapping(mapTrackingReferenceNumbertrackingReferenceMapping);
        OneToOneMapping mapTrackingReferenceNumberareaMapping = new OneToOneMapping();
        mapTrackingReferenceNumberareaMapping.setAttributeName("area");
        mapTrackingReferenceNumberareaMapping.setReferenceClass(Area.class);
        mapTrackingReferenceNumberareaMapping.useBasicIndirection();
        mapTrackingReferenceNumberareaMapping.addForeignKeyFieldName("TRACKING_REFERENCE_NUMBERS.AREA_OID",
                "AREAS.OID");
        descriptor.addMapping(mapTrackingReferenceNumberareaMapping);
        return descriptor;
    }

    /**
     * Maps TransportKey to TRANSPORT_KEYS. A product lists its issuer and its upload transport
     * keys through two separate foreign key columns of this table.
     */
    public ClassDescriptor buildTransportKeyDescriptor() {
        ClassDescriptor descriptor = new ClassDescriptor();
        descriptor.setJavaClass(com.evvalio.pma.product.TransportKey.class);
        descriptor.addTableName("TRANSPORT_KEYS");
        descriptor.addPrimaryKeyFieldName("TRANSPORT_KEYS.OID");
        descriptor.useWeakIdentityMap();
        descriptor.setIdentityMapSize(100);
        descriptor.useRemoteWeakIdentityMap();
        descriptor.setRemoteIdentityMapSize(100);
        descriptor.setSequenceNumberFieldName("TRANSPORT_KEYS.OID");
        descriptor.setSequenceNumberName("TRANSPORT_KEYS_");
        org.eclipse.persistence.descriptors.VersionLockingPolicy policyTransportKeyversionLocking = new org.eclipse.persistence.descriptors.VersionLockingPolicy();
        policyTransportKeyversionLocking.setWriteLockFieldName("TRANSPORT_KEYS.VERSION_LOCK");
        descriptor.setOptimisticLockingPolicy(policyTransportKeyversionLocking);
        descriptor.setAlias("TransportKey");
        descriptor.getQueryManager().checkCacheForDoesExist();
        DirectToFieldMapping mapTransportKeyprimaryKeyFieldMapping = new DirectToFieldMapping();
        mapTransportKeyprimaryKeyFieldMapping.setAttributeName("primaryKey");
        mapTransportKeyprimaryKeyFieldMapping.setFieldName("TRANSPORT_KEYS.OID");
        descriptor.addMapping(mapTransportKeyprimaryKeyFieldMapping);
        DirectToFieldMapping mapTransportKeynameMapping = new DirectToFieldMapping();
        mapTransportKeynameMapping.setAttributeName("name");
        mapTransportKeynameMapping.setFieldName("TRANSPORT_KEYS.NAME");
        descriptor.addMapping(mapTransportKeynameMapping);
        OneToOneMapping mapTransportKeyencryptedKeyMapping = new OneToOneMapping();
        mapTransportKeyencryptedKeyMapping.setAttributeName("encryptedKey");
        mapTransportKeyencryptedKeyMapping.setReferenceClass(EncryptedKey.class);
        mapTransportKeyencryptedKeyMapping.dontUseIndirection();
        mapTransportKeyencryptedKeyMapping.addForeignKeyFieldName("TRANSPORT_KEYS.ENCRYPTED_KEY_OID",
                "ENCRYPTED_KEYS.OID");
        descriptor.addMapping(mapTransportKeyencryptedKeyMapping);
        // The target foreign keys of issuerTransportKeys and uploadTransportKeys of PMAProduct.
        OneToOneMapping mapTransportKeyissuerProductMapping = new OneToOneMapping();
        mapTransportKeyissuerProductMapping.setAttributeName("tl_issuerProduct");
        mapTransportKeyissuerProductMapping.setReferenceClass(PMAProduct.class);
        mapTransportKeyissuerProductMapping.dontUseIndirection();
        mapTransportKeyissuerProductMapping.addForeignKeyFieldName(
                "TRANSPORT_KEYS.ISSUER_PMAPRODUCT_OID", "PMAPRODUCTS.OID");
        descriptor.addMapping(mapTransportKeyissuerProductMapping);
        OneToOneMapping mapTransportKeyuploadProductMapping = new OneToOneMapping();
        mapTransportKeyuploadProductMapping.setAttributeName("tl_uploadProduct");
        mapTransportKeyuploadProductMapping.setReferenceClass(PMAProduct.class);
        mapTransportKeyuploadProductMapping.dontUseIndirection();
        mapTransportKeyuploadProductMapping.addForeignKeyFieldName(
                "TRANSPORT_KEYS.UPLOAD_PMAPRODUCT_OID", "PMAPRODUCTS.OID");
        descriptor.addMapping(mapTransportKeyuploadProductMapping);
        return descriptor;
    }

    /**
     * Maps UpdateCardHolderRequest, a reportable request kept in REQUESTS with its description,
     * like the set-card-status request.
     */
    public ClassDescriptor buildUpdateCardHolderRequestDescriptor() {
        ClassDescriptor descriptor = new ClassDescriptor();
        descriptor.setJavaClass(com.evvalio.pma.request.operations.UpdateCardHolderRequest.class);
        descriptor.addTableName("REQUESTS");
        descriptor.getInheritancePolicy().setParentClass(Request.class);
        descriptor.getInterfacePolicy().addParentInterface(ReportableRequest.class);
        org.eclipse.persistence.descriptors.VersionLockingPolicy policyUpdateCardHolderRequestversionLocking = new org.eclipse.persistence.descriptors.VersionLockingPolicy();
        policyUpdateCardHolderRequestversionLocking.setWriteLockFieldName("REQUESTS.VERSION_LOCK");
        descriptor.setOptimisticLockingPolicy(policyUpdateCardHolderRequestversionLocking);
        descriptor.setAlias("UpdateCardHolderRequest");
        descriptor.getQueryManager().checkCacheForDoesExist();
        DirectToFieldMapping mapUpdateCardHolderRequestprimaryKeyFieldMapping = new DirectToFieldMapping();
        mapUpdateCardHolderRequestprimaryKeyFieldMapping.setAttributeName("primaryKey");
        mapUpdateCardHolderRequestprimaryKeyFieldMapping.setFieldName("REQUESTS.OID");
        mapUpdateCardHolderRequestprimaryKeyFieldMapping.readOnly();
        descriptor.addMapping(mapUpdateCardHolderRequestprimaryKeyFieldMapping);
        // The monitor selects these requests by requestdescription.date.
        AggregateObjectMapping mapUpdateCardHolderRequestrequestdescriptionMapping = new AggregateObjectMapping();
        mapUpdateCardHolderRequestrequestdescriptionMapping.setAttributeName("requestdescription");
        mapUpdateCardHolderRequestrequestdescriptionMapping.setReferenceClass(RequestDescription.class);
        mapUpdateCardHolderRequestrequestdescriptionMapping.setIsNullAllowed(false);
        mapUpdateCardHolderRequestrequestdescriptionMapping.addFieldNameTranslation("REQUESTS.REQUEST_DATE",
                "REQUEST_DATE");
        mapUpdateCardHolderRequestrequestdescriptionMapping.addFieldNameTranslation("REQUESTS.DESCRIPTION",
                "DESCRIPTION");
        descriptor.addMapping(mapUpdateCardHolderRequestrequestdescriptionMapping);
        return descriptor;
    }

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

	/**
	 * Aggregate stored in UPDATE_CARD_REQUESTS through m_updaterequestdetails, which translates
	 * each field below. Its OID field is the writable copy of the request key.
	 */
	public ClassDescriptor buildUpdateRequestDetailsDescriptor() {
		ClassDescriptor descriptor = new ClassDescriptor();
		descriptor.descriptorIsAggregate();
		descriptor.setJavaClass(UpdateRequestDetails.class);
		descriptor.setAlias("UpdateRequestDetails");

		DirectToFieldMapping primaryKeyMapping = new DirectToFieldMapping();
		primaryKeyMapping.setAttributeName("primaryKey");
		primaryKeyMapping.setFieldName("OID");
		descriptor.addMapping(primaryKeyMapping);

		OneToOneMapping businessdataMapping = new OneToOneMapping();
		businessdataMapping.setAttributeName("businessdata");
		businessdataMapping.setReferenceClass(com.evvalio.pma.datastorage.BusinessDataStore.class);
		businessdataMapping.dontUseIndirection();
		businessdataMapping.addForeignKeyFieldName("BUSINESS_DATA_STORE_OID", "BUSINESS_DATA_STORES.OID");
		descriptor.addMapping(businessdataMapping);

		OneToOneMapping productpartdatasetsMapping = new OneToOneMapping();
		productpartdatasetsMapping.setAttributeName("productpartdatasets");
		productpartdatasetsMapping.setReferenceClass(RequestParts.class);
		productpartdatasetsMapping.dontUseIndirection();
		productpartdatasetsMapping.addForeignKeyFieldName("REQUEST_PART_OID", "REQUEST_PARTS.OID");
		descriptor.addMapping(productpartdatasetsMapping);

		OneToOneMapping productdetailsMapping = new OneToOneMapping();
		productdetailsMapping.setAttributeName("productdetails");
		productdetailsMapping.setReferenceClass(com.evvalio.pma.request.data.ProductDetails.class);
		productdetailsMapping.dontUseIndirection();
		productdetailsMapping.addForeignKeyFieldName("PMAPRODUCT_DETAIL_OID", "PMAPRODUCT_DETAILS.OID");
		descriptor.addMapping(productdetailsMapping);

		OneToOneMapping platformdataMapping = new OneToOneMapping();
		platformdataMapping.setAttributeName("platformdata");
		platformdataMapping.setReferenceClass(PlatformSpecificDataStore.class);
		platformdataMapping.dontUseIndirection();
		platformdataMapping.addForeignKeyFieldName("PLATFORM_DATA_STORE_OID", "PLATFORM_DATA_STORES.OID");
		descriptor.addMapping(platformdataMapping);

		OneToOneMapping carddetailsMapping = new OneToOneMapping();
		carddetailsMapping.setAttributeName("carddetails");
		carddetailsMapping.setReferenceClass(CardDetails.class);
		carddetailsMapping.dontUseIndirection();
		carddetailsMapping.addForeignKeyFieldName("CARD_DETAIL_OID", "CARD_DETAILS.OID");
		descriptor.addMapping(carddetailsMapping);

		OneToOneMapping cardholderdetailsMapping = new OneToOneMapping();
		cardholderdetailsMapping.setAttributeName("cardholderdetails");
		cardholderdetailsMapping.setReferenceClass(PersonalisationDataStore.class);
		cardholderdetailsMapping.dontUseIndirection();
		cardholderdetailsMapping.addForeignKeyFieldName("PERSONAL_DATA_STORE_OID", "PERSONAL_DATA_STORES.OID");
		descriptor.addMapping(cardholderdetailsMapping);

		return descriptor;
	}

	/**
	 * Card request listener of update requests, in CARD_REQUEST_LISTENERS; found again by its
	 * listener id.
	 */
	public ClassDescriptor buildUpdateRequestListenerMessageSenderDescriptor() {
		ClassDescriptor descriptor = new ClassDescriptor();
		descriptor.setJavaClass(UpdateRequestListenerMessageSender.class);
		descriptor.addTableName("CARD_REQUEST_LISTENERS");
		descriptor.getInheritancePolicy().setParentClass(AbstractCardRequestListener.class);
		descriptor.getInterfacePolicy().addParentInterface(CardRequestListener.class);
		descriptor.setAlias("UpdateRequestListenerMessageSender");
		descriptor.getQueryManager().checkCacheForDoesExist();

		DirectToFieldMapping listeneridMapping = new DirectToFieldMapping();
		listeneridMapping.setAttributeName("listenerid");
		listeneridMapping.setFieldName("CARD_REQUEST_LISTENERS.LISTENER_ID");
		descriptor.addMapping(listeneridMapping);

		DirectToFieldMapping primaryKeyMapping = new DirectToFieldMapping();
		primaryKeyMapping.setAttributeName("primaryKey");
		primaryKeyMapping.setFieldName("CARD_REQUEST_LISTENERS.OID");
		primaryKeyMapping.readOnly();
		descriptor.addMapping(primaryKeyMapping);

		return descriptor;
	}

	/**
	 * Builds the descriptor for UploadConsignment, the consignment of an import (introduced card)
	 * file, over UPLOAD_CONSIGNMENTS and CONSIGNMENTS. It follows the issuer consignment: the
	 * state machine parent supplies the key, and the data, listener and context are its own.
	 */
	public ClassDescriptor buildUploadConsignmentDescriptor() {
		ClassDescriptor descriptor = new ClassDescriptor();
		descriptor.setJavaClass(UploadConsignment.class);
		descriptor.addTableName("UPLOAD_CONSIGNMENTS");
		descriptor.addTableName("CONSIGNMENTS");
		descriptor.getInheritancePolicy().setParentClass(com.evvalio.pma.consignment.statemachine.ConsignmentStateMachine.class);
		descriptor.getInterfacePolicy().addParentInterface(DistributedWorkflow.class);
		descriptor.getInterfacePolicy().addParentInterface(com.evvalio.standardinfrastructure.workflow.Workflow.class);
		descriptor.setAlias("UploadConsignment");
		descriptor.getQueryManager().checkCacheForDoesExist();

		DirectToFieldMapping createdRequestsCountMapping = new DirectToFieldMapping();
		createdRequestsCountMapping.setAttributeName("createdRequestsCount");
		createdRequestsCountMapping.setFieldName("UPLOAD_CONSIGNMENTS.CREATED_REQUESTS_COUNT");
		descriptor.addMapping(createdRequestsCountMapping);

		DirectToFieldMapping primaryKeyMapping = new DirectToFieldMapping();
		primaryKeyMapping.setAttributeName("primaryKey");
		primaryKeyMapping.setFieldName("UPLOAD_CONSIGNMENTS.OID");
		descriptor.addMapping(primaryKeyMapping);

		DirectToFieldMapping providedRequestsCountMapping = new DirectToFieldMapping();
		providedRequestsCountMapping.setAttributeName("providedRequestsCount");
		providedRequestsCountMapping.setFieldName("UPLOAD_CONSIGNMENTS.PROVIDED_REQUESTS_COUNT");
		descriptor.addMapping(providedRequestsCountMapping);

		DirectToFieldMapping requestSourceIDMapping = new DirectToFieldMapping();
		requestSourceIDMapping.setAttributeName("requestSourceID");
		requestSourceIDMapping.setFieldName("UPLOAD_CONSIGNMENTS.REQUEST_SOURCE_ID");
		descriptor.addMapping(requestSourceIDMapping);

		DirectToFieldMapping resultsFilenameMapping = new DirectToFieldMapping();
		resultsFilenameMapping.setAttributeName("resultsFilename");
		resultsFilenameMapping.setFieldName("UPLOAD_CONSIGNMENTS.RESULTS_FILE_NAME");
		descriptor.addMapping(resultsFilenameMapping);

		// The monitor finds upload consignments by this name.
		DirectToFieldMapping sourceFilenameMapping = new DirectToFieldMapping();
		sourceFilenameMapping.setAttributeName("sourceFilename");
		sourceFilenameMapping.setFieldName("UPLOAD_CONSIGNMENTS.SOURCE_FILE_NAME");
		descriptor.addMapping(sourceFilenameMapping);

		DirectToFieldMapping transactionSizeMapping = new DirectToFieldMapping();
		transactionSizeMapping.setAttributeName("transactionSize");
		transactionSizeMapping.setFieldName("UPLOAD_CONSIGNMENTS.TRANSACTION_SIZE");
		descriptor.addMapping(transactionSizeMapping);

		DirectToFieldMapping validatedRequestsCountMapping = new DirectToFieldMapping();
		validatedRequestsCountMapping.setAttributeName("validatedRequestsCount");
		validatedRequestsCountMapping.setFieldName("UPLOAD_CONSIGNMENTS.VALIDATED_REQUESTS_COUNT");
		descriptor.addMapping(validatedRequestsCountMapping);

		// One translation per field of the UploadConsignmentData aggregate.
		AggregateObjectMapping consignmentdataMapping = new AggregateObjectMapping();
		consignmentdataMapping.setAttributeName("consignmentdata");
		consignmentdataMapping.setReferenceClass(UploadConsignmentData.class);
		consignmentdataMapping.setIsNullAllowed(true);
		consignmentdataMapping.addFieldNameTranslation("UPLOAD_CONSIGNMENTS.USER_ID", "USER_ID");
		consignmentdataMapping.addFieldNameTranslation("UPLOAD_CONSIGNMENTS.USER_SCOPE", "USER_SCOPE");
		consignmentdataMapping.addFieldNameTranslation("UPLOAD_CONSIGNMENTS.ROLE_ID", "ROLE_ID");
		consignmentdataMapping.addFieldNameTranslation("UPLOAD_CONSIGNMENTS.ROLE_SCOPE", "ROLE_SCOPE");
		consignmentdataMapping.addFieldNameTranslation("UPLOAD_CONSIGNMENTS.PROCESS_START_TIMESTAMP", "PROCESS_START_TIMESTAMP");
		consignmentdataMapping.addFieldNameTranslation("UPLOAD_CONSIGNMENTS.PROCESS_COMPLETE_TIMESTAMP", "PROCESS_COMPLETE_TIMESTAMP");
		descriptor.addMapping(consignmentdataMapping);

		// The type column stores the indicator string; each listener class maps the primaryKey
		// query key.
		VariableOneToOneMapping consignmentListenerMapping = new VariableOneToOneMapping();
		consignmentListenerMapping.setAttributeName("consignmentListener");
		consignmentListenerMapping.setReferenceClass(UploadConsignmentListener.class);
		consignmentListenerMapping.dontUseIndirection();
		consignmentListenerMapping.addForeignQueryKeyName("UPLOAD_CONSIGNMENTS.CONSIGNMENT_LISTENER", "primaryKey");
		consignmentListenerMapping.setTypeFieldName("UPLOAD_CONSIGNMENTS.CONSIGNMENT_LISTENER_TYPE");
		consignmentListenerMapping.addClassIndicator(UploadConsignmentListenerMessageSender.class, "UploadConsignmentListenerMessageSender");
		consignmentListenerMapping.addClassIndicator(UploadConsignmentCompletionProcessor.class, "UploadConsignmentCompletionProcessor");
		consignmentListenerMapping.addClassIndicator(AbstractUploadConsignmentListener.class, "AbstractUploadConsignmentListener");
		descriptor.addMapping(consignmentListenerMapping);

		// Private-owned like the issuer consignment's context: deleted with the consignment.
		OneToOneMapping contextMapping = new OneToOneMapping();
		contextMapping.setAttributeName("context");
		contextMapping.setReferenceClass(com.evvalio.pma.consignment.uploadconsignment.UploadConsignmentContext.class);
		contextMapping.dontUseIndirection();
		contextMapping.privateOwnedRelationship();
		contextMapping.addForeignKeyFieldName("UPLOAD_CONSIGNMENTS.UPLOAD_CONSIGNMENT_CTXT_OID", "UPLOAD_CONSIGNMENT_CONTEXTS.OID");
		descriptor.addMapping(contextMapping);

		return descriptor;
	}

	/**
	 * The completion processor of upload consignments, in UPLOAD_CONSIGNMENT_LISTENERS. It maps
	 * only its key, read-only.
	 */
	public ClassDescriptor buildUploadConsignmentCompletionProcessorDescriptor() {
		ClassDescriptor descriptor = new ClassDescriptor();
		descriptor.setJavaClass(UploadConsignmentCompletionProcessor.class);
		descriptor.addTableName("UPLOAD_CONSIGNMENT_LISTENERS");
		descriptor.getInheritancePolicy().setParentClass(AbstractUploadConsignmentListener.class);
		descriptor.getInterfacePolicy().addParentInterface(UploadConsignmentListener.class);
		descriptor.setAlias("UploadConsignmentCompletionProcessor");
		descriptor.getQueryManager().checkCacheForDoesExist();

		DirectToFieldMapping primaryKeyMapping = new DirectToFieldMapping();
		primaryKeyMapping.setAttributeName("primaryKey");
		primaryKeyMapping.setFieldName("UPLOAD_CONSIGNMENT_LISTENERS.OID");
		primaryKeyMapping.readOnly();
		descriptor.addMapping(primaryKeyMapping);

		return descriptor;
	}

	/**
	 * The context an upload consignment points at through UPLOAD_CONSIGNMENT_CTXT_OID, counting
	 * its failed and successful requests.
	 */
	public ClassDescriptor buildUploadConsignmentContextDescriptor() {
		ClassDescriptor descriptor = new ClassDescriptor();
		descriptor.setJavaClass(com.evvalio.pma.consignment.uploadconsignment.UploadConsignmentContext.class);
		descriptor.addTableName("UPLOAD_CONSIGNMENT_CONTEXTS");
		descriptor.addPrimaryKeyFieldName("UPLOAD_CONSIGNMENT_CONTEXTS.OID");
		descriptor.useWeakIdentityMap();
		descriptor.setIdentityMapSize(100);
		descriptor.useRemoteWeakIdentityMap();
		descriptor.setRemoteIdentityMapSize(100);
		descriptor.setSequenceNumberFieldName("UPLOAD_CONSIGNMENT_CONTEXTS.OID");
		descriptor.setSequenceNumberName("UPLOAD_CONSIGNMENT_CONTEXTS_");
		descriptor.setAlias("UploadConsignmentContext");
		descriptor.getQueryManager().checkCacheForDoesExist();

		DirectToFieldMapping failedRequestsMapping = new DirectToFieldMapping();
		failedRequestsMapping.setAttributeName("failedRequests");
		failedRequestsMapping.setFieldName("UPLOAD_CONSIGNMENT_CONTEXTS.FAILED_REQUESTS");
		descriptor.addMapping(failedRequestsMapping);

		DirectToFieldMapping primaryKeyMapping = new DirectToFieldMapping();
		primaryKeyMapping.setAttributeName("primaryKey");
		primaryKeyMapping.setFieldName("UPLOAD_CONSIGNMENT_CONTEXTS.OID");
		descriptor.addMapping(primaryKeyMapping);

		DirectToFieldMapping successfulRequestsMapping = new DirectToFieldMapping();
		successfulRequestsMapping.setAttributeName("successfulRequests");
		successfulRequestsMapping.setFieldName("UPLOAD_CONSIGNMENT_CONTEXTS.SUCCESSFUL_REQUESTS");
		descriptor.addMapping(successfulRequestsMapping);

		return descriptor;
	}

	/**
	 * Aggregate stored in the UPLOAD_CONSIGNMENTS row: the importing user and role, and the start
	 * and completion times.
	 */
	public ClassDescriptor buildUploadConsignmentDataDescriptor() {
		ClassDescriptor descriptor = new ClassDescriptor();
		descriptor.descriptorIsAggregate();
		descriptor.setJavaClass(UploadConsignmentData.class);
		descriptor.setAlias("UploadConsignmentData");

		DirectToFieldMapping user_idMapping = new DirectToFieldMapping();
		user_idMapping.setAttributeName("user_id");
		user_idMapping.setFieldName("USER_ID");
		descriptor.addMapping(user_idMapping);

		DirectToFieldMapping user_scopeMapping = new DirectToFieldMapping();
		user_scopeMapping.setAttributeName("user_scope");
		user_scopeMapping.setFieldName("USER_SCOPE");
		descriptor.addMapping(user_scopeMapping);

		DirectToFieldMapping role_idMapping = new DirectToFieldMapping();
		role_idMapping.setAttributeName("role_id");
		role_idMapping.setFieldName("ROLE_ID");
		descriptor.addMapping(role_idMapping);

		DirectToFieldMapping role_scopeMapping = new DirectToFieldMapping();
		role_scopeMapping.setAttributeName("role_scope");
		role_scopeMapping.setFieldName("ROLE_SCOPE");
		descriptor.addMapping(role_scopeMapping);

		DirectToFieldMapping processing_start_timeMapping = new DirectToFieldMapping();
		processing_start_timeMapping.setAttributeName("processing_start_time");
		processing_start_timeMapping.setFieldName("PROCESS_START_TIMESTAMP");
		descriptor.addMapping(processing_start_timeMapping);

		DirectToFieldMapping processing_completion_timeMapping = new DirectToFieldMapping();
		processing_completion_timeMapping.setAttributeName("processing_completion_time");
		processing_completion_timeMapping.setFieldName("PROCESS_COMPLETE_TIMESTAMP");
		descriptor.addMapping(processing_completion_timeMapping);

		return descriptor;
	}

	public ClassDescriptor buildUploadConsignmentDriverDescriptor() {
		ClassDescriptor descriptor = new ClassDescriptor();
		// Interface descriptor with no table.
		descriptor.descriptorIsForInterface();
		descriptor.setJavaClass(com.evvalio.pma.consignment.uploadconsignment.UploadConsignmentDriver.class);
		descriptor.setAlias("UploadConsignmentDriver");
		return descriptor;
	}

	public ClassDescriptor buildUploadConsignmentListenerDescriptor() {
		ClassDescriptor descriptor = new ClassDescriptor();
		// Interface descriptor that lets consignmentListener refer to any upload consignment
		// listener.
		descriptor.descriptorIsForInterface();
		descriptor.setJavaClass(UploadConsignmentListener.class);
		descriptor.setAlias("UploadConsignmentListener");
		return descriptor;
	}

	/**
	 * The message sender of upload consignments, in UPLOAD_CONSIGNMENT_LISTENERS, with its listener
	 * id.
	 */
	public ClassDescriptor buildUploadConsignmentListenerMessageSenderDescriptor() {
		ClassDescriptor descriptor = new ClassDescriptor();
		descriptor.setJavaClass(UploadConsignmentListenerMessageSender.class);
		descriptor.addTableName("UPLOAD_CONSIGNMENT_LISTENERS");
		descriptor.getInheritancePolicy().setParentClass(AbstractUploadConsignmentListener.class);
		descriptor.getInterfacePolicy().addParentInterface(UploadConsignmentListener.class);
		descriptor.setAlias("UploadConsignmentListenerMessageSender");
		descriptor.getQueryManager().checkCacheForDoesExist();

		DirectToFieldMapping listeneridMapping = new DirectToFieldMapping();
		listeneridMapping.setAttributeName("listenerid");
		listeneridMapping.setFieldName("UPLOAD_CONSIGNMENT_LISTENERS.LISTENER_ID");
		descriptor.addMapping(listeneridMapping);

		DirectToFieldMapping primaryKeyMapping = new DirectToFieldMapping();
		primaryKeyMapping.setAttributeName("primaryKey");
		primaryKeyMapping.setFieldName("UPLOAD_CONSIGNMENT_LISTENERS.OID");
		primaryKeyMapping.readOnly();
		descriptor.addMapping(primaryKeyMapping);

		return descriptor;
	}

	/**
	 * Builds the descriptor for UploadManifestRequest, one card of an import file, over REQUESTS
	 * and UPLOAD_MANIFEST_REQUESTS (joined on OID, as the upload consignment reporter's SQL does).
	 * CONSIGNMENT_OID holds the key of its upload consignment, and the card events of the import
	 * point back at it.
	 */
	public ClassDescriptor buildUploadManifestRequestDescriptor() {
		ClassDescriptor descriptor = new ClassDescriptor();
		descriptor.setJavaClass(UploadManifestRequest.class);
		descriptor.addTableName("REQUESTS");
		descriptor.addTableName("UPLOAD_MANIFEST_REQUESTS");
		descriptor.getInheritancePolicy().setParentClass(BaseRequestWorkflow.class);
		descriptor.getInterfacePolicy().addParentInterface(com.evvalio.pma.card.cardhistory.ReportableRequest.class);
		descriptor.getInterfacePolicy().addParentInterface(DistributedWorkflow.class);
		descriptor.getInterfacePolicy().addParentInterface(com.evvalio.standardinfrastructure.workflow.Workflow.class);
		VersionLockingPolicy lockingPolicy = new VersionLockingPolicy();
		lockingPolicy.setWriteLockFieldName("REQUESTS.VERSION_LOCK");
		descriptor.setOptimisticLockingPolicy(lockingPolicy);
		descriptor.setAlias("UploadManifestRequest");
		descriptor.getQueryManager().checkCacheForDoesExist();

		DirectToFieldMapping _priorityMapping = new DirectToFieldMapping();
		_priorityMapping.setAttributeName("_priority");
		_priorityMapping.setFieldName("REQUESTS.PRIORITY");
		descriptor.addMapping(_priorityMapping);

		DirectToFieldMapping _stateMapping = new DirectToFieldMapping();
		_stateMapping.setAttributeName("_state");
		_stateMapping.setFieldName("REQUESTS.STATE");
		descriptor.addMapping(_stateMapping);

		DirectToFieldMapping primaryKeyMapping = new DirectToFieldMapping();
		primaryKeyMapping.setAttributeName("primaryKey");
		primaryKeyMapping.setFieldName("UPLOAD_MANIFEST_REQUESTS.OID");
		primaryKeyMapping.readOnly();
		descriptor.addMapping(primaryKeyMapping);

		// Compared with the upload consignment's primary key, like CONSIGNMENT_OID of
		// PROVIDER_ERRORS.
		DirectToFieldMapping consignmentPrimaryKeyMapping = new DirectToFieldMapping();
		consignmentPrimaryKeyMapping.setAttributeName("consignmentPrimaryKey");
		consignmentPrimaryKeyMapping.setFieldName("UPLOAD_MANIFEST_REQUESTS.CONSIGNMENT_OID");
		descriptor.addMapping(consignmentPrimaryKeyMapping);

		AggregateObjectMapping requestdescriptionMapping = new AggregateObjectMapping();
		requestdescriptionMapping.setAttributeName("requestdescription");
		requestdescriptionMapping.setReferenceClass(com.evvalio.pma.request.data.RequestDescription.class);
		requestdescriptionMapping.setIsNullAllowed(false);
		requestdescriptionMapping.addFieldNameTranslation("REQUESTS.REQUEST_DATE", "REQUEST_DATE");
		requestdescriptionMapping.addFieldNameTranslation("REQUESTS.DESCRIPTION", "DESCRIPTION");
		descriptor.addMapping(requestdescriptionMapping);

		// The UploadManifestRequestDetails fields are already qualified with
		// UPLOAD_MANIFEST_REQUESTS, so no translation is needed.
		AggregateObjectMapping m_uploadmanifestrequestdetailsMapping = new AggregateObjectMapping();
		m_uploadmanifestrequestdetailsMapping.setAttributeName("m_uploadmanifestrequestdetails");
		m_uploadmanifestrequestdetailsMapping.setReferenceClass(com.evvalio.pma.request.uploadrequest.UploadManifestRequestDetails.class);
		m_uploadmanifestrequestdetailsMapping.setIsNullAllowed(false);
		descriptor.addMapping(m_uploadmanifestrequestdetailsMapping);

		// The card events of the import; each one points back through tl_uploadManifestRequest.
		OneToManyMapping cardEventsMapping = new OneToManyMapping();
		cardEventsMapping.setAttributeName("cardEvents");
		cardEventsMapping.setReferenceClass(com.evvalio.pma.request.uploadrequest.CardEvent.class);
		cardEventsMapping.useBasicIndirection();
		cardEventsMapping.privateOwnedRelationship();
		cardEventsMapping.addTargetForeignKeyFieldName("CARD_EVENTS.UPLOAD_MANIFEST_REQUEST_OID", "UPLOAD_MANIFEST_REQUESTS.OID");
		descriptor.addMapping(cardEventsMapping);

		return descriptor;
	}

	/**
	 * Aggregate holding the data of one imported card. Like IssuerRequestDetails its fields are
	 * qualified with the owner's table, here UPLOAD_MANIFEST_REQUESTS.
	 */
	public ClassDescriptor buildUploadManifestRequestDetailsDescriptor() {
		ClassDescriptor descriptor = new ClassDescriptor();
		descriptor.descriptorIsAggregate();
		descriptor.setJavaClass(com.evvalio.pma.request.uploadrequest.UploadManifestRequestDetails.class);
		descriptor.setAlias("UploadManifestRequestDetails");

		DirectToFieldMapping trackingreferenceMapping = new DirectToFieldMapping();
		trackingreferenceMapping.setAttributeName("trackingreference");
		trackingreferenceMapping.setFieldName("UPLOAD_MANIFEST_REQUESTS.TRACKING_REFERENCE");
		descriptor.addMapping(trackingreferenceMapping);

		DirectToFieldMapping issuingsystemMapping = new DirectToFieldMapping();
		issuingsystemMapping.setAttributeName("issuingsystem");
		issuingsystemMapping.setFieldName("UPLOAD_MANIFEST_REQUESTS.ISSUING_SYSTEM");
		descriptor.addMapping(issuingsystemMapping);

		DirectToFieldMapping bureauscopeMapping = new DirectToFieldMapping();
		bureauscopeMapping.setAttributeName("bureauscope");
		bureauscopeMapping.setFieldName("UPLOAD_MANIFEST_REQUESTS.BUREAU_SCOPE");
		descriptor.addMapping(bureauscopeMapping);

		DirectToFieldMapping bureauidMapping = new DirectToFieldMapping();
		bureauidMapping.setAttributeName("bureauid");
		bureauidMapping.setFieldName("UPLOAD_MANIFEST_REQUESTS.BUREAU_ID");
		descriptor.addMapping(bureauidMapping);

		DirectToFieldMapping chipstatusMapping = new DirectToFieldMapping();
		chipstatusMapping.setAttributeName("chipstatus");
		chipstatusMapping.setFieldName("UPLOAD_MANIFEST_REQUESTS.CHIP_STATUS");
		descriptor.addMapping(chipstatusMapping);

		DirectToFieldMapping productionstatusMapping = new DirectToFieldMapping();
		productionstatusMapping.setAttributeName("productionstatus");
		productionstatusMapping.setFieldName("UPLOAD_MANIFEST_REQUESTS.PRODUCTION_STATUS");
		descriptor.addMapping(productionstatusMapping);

		DirectToFieldMapping datacontextidMapping = new DirectToFieldMapping();
		datacontextidMapping.setAttributeName("datacontextid");
		datacontextidMapping.setFieldName("UPLOAD_MANIFEST_REQUESTS.DATA_CONTEXT_ID");
		descriptor.addMapping(datacontextidMapping);

		DirectToFieldMapping datacontextscopeMapping = new DirectToFieldMapping();
		datacontextscopeMapping.setAttributeName("datacontextscope");
		datacontextscopeMapping.setFieldName("UPLOAD_MANIFEST_REQUESTS.DATA_CONTEXT_SCOPE");
		descriptor.addMapping(datacontextscopeMapping);

		// The upload consignment reporter reads the business data elements of a request through
		// this column.
		OneToOneMapping businessdataMapping = new OneToOneMapping();
		businessdataMapping.setAttributeName("businessdata");
		businessdataMapping.setReferenceClass(com.evvalio.pma.datastorage.BusinessDataStore.class);
		businessdataMapping.dontUseIndirection();
		businessdataMapping.addForeignKeyFieldName("UPLOAD_MANIFEST_REQUESTS.BUSINESS_DATA_STORE_OID", "BUSINESS_DATA_STORES.OID");
		descriptor.addMapping(businessdataMapping);

		OneToOneMapping cardPersonalisationDataMapping = new OneToOneMapping();
		cardPersonalisationDataMapping.setAttributeName("cardPersonalisationData");
		cardPersonalisationDataMapping.setReferenceClass(PersonalisationDataStore.class);
		cardPersonalisationDataMapping.dontUseIndirection();
		cardPersonalisationDataMapping.addForeignKeyFieldName("UPLOAD_MANIFEST_REQUESTS.CARD_PERSO_DATA_STORE_OID", "PERSONAL_DATA_STORES.OID");
		descriptor.addMapping(cardPersonalisationDataMapping);

		OneToOneMapping carddetailsMapping = new OneToOneMapping();
		carddetailsMapping.setAttributeName("carddetails");
		carddetailsMapping.setReferenceClass(CardDetails.class);
		carddetailsMapping.dontUseIndirection();
		carddetailsMapping.addForeignKeyFieldName("UPLOAD_MANIFEST_REQUESTS.CARD_DETAIL_OID", "CARD_DETAILS.OID");
		descriptor.addMapping(carddetailsMapping);

		OneToOneMapping cardholderdetailsMapping = new OneToOneMapping();
		cardholderdetailsMapping.setAttributeName("cardholderdetails");
		cardholderdetailsMapping.setReferenceClass(PersonalisationDataStore.class);
		cardholderdetailsMapping.dontUseIndirection();
		cardholderdetailsMapping.addForeignKeyFieldName("UPLOAD_MANIFEST_REQUESTS.PERSONAL_DATA_STORE_OID", "PERSONAL_DATA_STORES.OID");
		descriptor.addMapping(cardholderdetailsMapping);

		OneToOneMapping fulfilmentdataMapping = new OneToOneMapping();
		fulfilmentdataMapping.setAttributeName("fulfilmentdata");
		fulfilmentdataMapping.setReferenceClass(FulfilmentDataStore.class);
		fulfilmentdataMapping.dontUseIndirection();
		fulfilmentdataMapping.addForeignKeyFieldName("UPLOAD_MANIFEST_REQUESTS.FULFILMENT_DATA_STORE_OID", "FULFILMENT_DATA_STORES.OID");
		descriptor.addMapping(fulfilmentdataMapping);

		OneToOneMapping productdetailsMapping = new OneToOneMapping();
		productdetailsMapping.setAttributeName("productdetails");
		productdetailsMapping.setReferenceClass(com.evvalio.pma.request.data.ProductDetails.class);
		productdetailsMapping.dontUseIndirection();
		productdetailsMapping.addForeignKeyFieldName("UPLOAD_MANIFEST_REQUESTS.PMAPRODUCT_DETAIL_OID", "PMAPRODUCT_DETAILS.OID");
		descriptor.addMapping(productdetailsMapping);

		OneToOneMapping productpartdatasetsMapping = new OneToOneMapping();
		productpartdatasetsMapping.setAttributeName("productpartdatasets");
		productpartdatasetsMapping.setReferenceClass(RequestParts.class);
		productpartdatasetsMapping.dontUseIndirection();
		productpartdatasetsMapping.addForeignKeyFieldName("UPLOAD_MANIFEST_REQUESTS.REQUEST_PART_OID", "REQUEST_PARTS.OID");
		descriptor.addMapping(productpartdatasetsMapping);

		OneToOneMapping platformdataMapping = new OneToOneMapping();
		platformdataMapping.setAttributeName("platformdata");
		platformdataMapping.setReferenceClass(SimpleDataStore.class);
		platformdataMapping.dontUseIndirection();
		platformdataMapping.addForeignKeyFieldName("UPLOAD_MANIFEST_REQUESTS.SIMPLE_DATA_STORE_OID", "SIMPLE_DATA_STORES.OID");
		descriptor.addMapping(platformdataMapping);

		return descriptor;
	}

	/**
	 * Card request listener of upload (import) requests, in CARD_REQUEST_LISTENERS; found again by
	 * its listener id.
	 */
	public ClassDescriptor buildUploadRequestListenerMessageSenderDescriptor() {
		ClassDescriptor descriptor = new ClassDescriptor();
		descriptor.setJavaClass(UploadRequestListenerMessageSender.class);
		descriptor.addTableName("CARD_REQUEST_LISTENERS");
		descriptor.getInheritancePolicy().setParentClass(AbstractCardRequestListener.class);
		descriptor.getInterfacePolicy().addParentInterface(CardRequestListener.class);
		descriptor.setAlias("UploadRequestListenerMessageSender");
		descriptor.getQueryManager().checkCacheForDoesExist();

		DirectToFieldMapping listeneridMapping = new DirectToFieldMapping();
		listeneridMapping.setAttributeName("listenerid");
		listeneridMapping.setFieldName("CARD_REQUEST_LISTENERS.LISTENER_ID");
		descriptor.addMapping(listeneridMapping);

		DirectToFieldMapping primaryKeyMapping = new DirectToFieldMapping();
		primaryKeyMapping.setAttributeName("primaryKey");
		primaryKeyMapping.setFieldName("CARD_REQUEST_LISTENERS.OID");
		primaryKeyMapping.readOnly();
		descriptor.addMapping(primaryKeyMapping);

		return descriptor;
	}

    /**
     * VersionLink rows join a versioned object to its neighbouring versions. Links are cached,
     * sequenced and optimistically locked.
     */
    public ClassDescriptor buildVersionLinkDescriptor()
    {
        ClassDescriptor descriptor = new ClassDescriptor();
        descriptor.setJavaClass(com.evvalio.standardinfrastructure.versioning.VersionLink.class);
        descriptor.addTableName("VERSION_LINKS");
        descriptor.addPrimaryKeyFieldName("VERSION_LINKS.OID");
        // Objects stay cached only while something references them. With checkCacheForDoesExist,
        // an evicted existing object can be taken as new.
        descriptor.useWeakIdentityMap();
        descriptor.setIdentityMapSize(100);
        descriptor.useRemoteWeakIdentityMap();
        descriptor.setRemoteIdentityMapSize(100);
        // The key is taken from the sequence named on the next line when a new link is inserted.
        descriptor.setSequenceNumberFieldName("VERSION_LINKS.OID");
        descriptor.setSequenceNumberName("VERSION_LINKS_");

        // VERSION_LOCK is bumped on every update. An update carrying a stale value fails with an
        // optimistic lock exception. It is separate from VERSION, which maps the domain "version"
        // attribute.
        VersionLockingPolicy lockingPolicy = new VersionLockingPolicy();
        lockingPolicy.setWriteLockFieldName("VERSION_LINKS.VERSION_LOCK");
        descriptor.setOptimisticLockingPolicy(lockingPolicy);

        descriptor.setAlias("VersionLink");
        // Existence checks use only the identity map. An object not in the cache is assumed new
        // and is inserted rather than updated.
        descriptor.getQueryManager().checkCacheForDoesExist();

        DirectToFieldMapping idMapping = new DirectToFieldMapping();
        idMapping.setAttributeName("id");
        idMapping.setFieldName("VERSION_LINKS.ID");
        descriptor.addMapping(idMapping);

        // OID is both the primary key and the sequence field, so the sequence value assigned on
        // insert also fills primaryKey.
        DirectToFieldMapping primaryKeyMapping = new DirectToFieldMapping();
        primaryKeyMapping.setAttributeName("primaryKey");
        primaryKeyMapping.setFieldName("VERSION_LINKS.OID");
        descriptor.addMapping(primaryKeyMapping);

        DirectToFieldMapping versionMapping = new DirectToFieldMapping();
        versionMapping.setAttributeName("version");
        versionMapping.setFieldName("VERSION_LINKS.VERSION");
        descriptor.addMapping(versionMapping);

        VariableOneToOneMapping actualMapping = new VariableOneToOneMapping();
        actualMapping.setAttributeName("actual");
        actualMapping.setReferenceClass(com.evvalio.standardinfrastructure.versioning.Versionable.class);
        // The target is fetched only when "actual" is first read, so loading a link does not pull
        // in the versioned object.
        actualMapping.useBasicIndirection();
        // The ACTUAL_INDICATOR column stores one of the strings below, and ACTUAL holds the
        // target's primaryKey. Together they locate the target row. Every class that can sit
        // behind a link needs an entry here, or it has no indicator to write or read. The strings
        // are stored in existing rows, so renaming one orphans those rows.
        actualMapping.addForeignQueryKeyName("VERSION_LINKS.ACTUAL", "primaryKey");
        actualMapping.setTypeFieldName("VERSION_LINKS.ACTUAL_INDICATOR");
        actualMapping.addClassIndicator(com.evvalio.pma.platform.OS.class, "OS");
        actualMapping.addClassIndicator(com.evvalio.pma.miscellaneous.FulfilmentData.class, "FulfilmentData");
        actualMapping.addClassIndicator(com.evvalio.standardinfrastructure.security.SecurityDataSetTemplate.class, "SecurityDataSetTemplate");
        actualMapping.addClassIndicator(com.evvalio.pma.platform.Processor.class, "Processor");
        actualMapping.addClassIndicator(com.evvalio.pma.product.PMAProductPart.class, "PMAProductPart");
        actualMapping.addClassIndicator(com.evvalio.standardinfrastructure.versioning.Configuration.class, "Configuration");
        actualMapping.addClassIndicator(com.evvalio.pma.product.PMAProduct.class, "PMAProduct");
        actualMapping.addClassIndicator(com.evvalio.pma.operation.CardOperation.class, "CardOperation");
        actualMapping.addClassIndicator(com.evvalio.pma.platform.PlatformType.class, "PlatformType");
        actualMapping.addClassIndicator(com.evvalio.pma.datasource.SourcedFunction.class, "SourcedFunction");
        actualMapping.addClassIndicator(com.evvalio.pma.platform.FullComponentSpecification.class, "FullComponentSpecification");
        actualMapping.addClassIndicator(com.evvalio.standardinfrastructure.security.SecurityDataSet.class, "SecurityDataSet");
        actualMapping.addClassIndicator(com.evvalio.pma.datasource.DataFunction.class, "DataFunction");
        actualMapping.addClassIndicator(com.evvalio.pma.application.Application.class, "Application");
        actualMapping.addClassIndicator(com.evvalio.standardinfrastructure.security.MIEncryptedKey.class, "MIEncryptedKey");
        descriptor.addMapping(actualMapping);

        OneToOneMapping nextMapping = new OneToOneMapping();
        nextMapping.setAttributeName("next");
        nextMapping.setReferenceClass(com.evvalio.standardinfrastructure.versioning.VersionLink.class);
        // next and previous form a doubly linked chain of links in the same table. With lazy
        // loading, reading one link does not walk the whole chain. Eager loading here would load
        // every linked version.
        nextMapping.useBasicIndirection();
        nextMapping.addForeignKeyFieldName("VERSION_LINKS.NEXT", "VERSION_LINKS.OID");
        descriptor.addMapping(nextMapping);

        OneToOneMapping previousMapping = new OneToOneMapping();
        previousMapping.setAttributeName("previous");
        previousMapping.setReferenceClass(com.evvalio.standardinfrastructure.versioning.VersionLink.class);
        previousMapping.useBasicIndirection();
        previousMapping.addForeignKeyFieldName("VERSION_LINKS.PREVIOUS", "VERSION_LINKS.OID");
        descriptor.addMapping(previousMapping);

        return descriptor;
    }

    // ----------------------------------------------------------

    public ClassDescriptor buildVersionMarkDescriptor()
    {
        ClassDescriptor descriptor = new ClassDescriptor();
        // An aggregate has no table or key of its own. Its unqualified field names are resolved
        // against the table of whichever descriptor embeds it.
        descriptor.descriptorIsAggregate();
        descriptor.setJavaClass(com.evvalio.standardinfrastructure.versioning.VersionMark.class);
        descriptor.setAlias("VersionMark");

        DirectToFieldMapping descriptionMapping = new DirectToFieldMapping();
        descriptionMapping.setAttributeName("description");
        descriptionMapping.setFieldName("DESCRIPTION");
        descriptor.addMapping(descriptionMapping);

        DirectToFieldMapping idMapping = new DirectToFieldMapping();
        idMapping.setAttributeName("id");
        idMapping.setFieldName("ID");
        descriptor.addMapping(idMapping);

        DirectToFieldMapping nameMapping = new DirectToFieldMapping();
        nameMapping.setAttributeName("name");
        nameMapping.setFieldName("NAME");
        descriptor.addMapping(nameMapping);

        DirectToFieldMapping notesMapping = new DirectToFieldMapping();
        notesMapping.setAttributeName("notes");
        notesMapping.setFieldName("NOTES");
        descriptor.addMapping(notesMapping);

        DirectToFieldMapping ownerMapping = new DirectToFieldMapping();
        ownerMapping.setAttributeName("owner");
        ownerMapping.setFieldName("OWNER");
        descriptor.addMapping(ownerMapping);

        DirectToFieldMapping productionStatusMapping = new DirectToFieldMapping();
        productionStatusMapping.setAttributeName("productionStatus");
        productionStatusMapping.setFieldName("STATUS");
        descriptor.addMapping(productionStatusMapping);

        DirectToFieldMapping versionMapping = new DirectToFieldMapping();
        versionMapping.setAttributeName("version");
        versionMapping.setFieldName("VERSION");
        descriptor.addMapping(versionMapping);

        OneToOneMapping areaMapping = new OneToOneMapping();
        areaMapping.setAttributeName("area");
        areaMapping.setReferenceClass(com.evvalio.standardinfrastructure.multiissuer.Area.class);
        areaMapping.dontUseIndirection();
        areaMapping.addForeignKeyFieldName("PROCESSORS.AREA_OID", "AREAS.OID");
        descriptor.addMapping(areaMapping);

        OneToOneMapping tl_configurationMapping = new OneToOneMapping();
        tl_configurationMapping.setAttributeName("tl_configuration");
        tl_configurationMapping.setReferenceClass(com.evvalio.standardinfrastructure.versioning.Configuration.class);
        tl_configurationMapping.dontUseIndirection();
        tl_configurationMapping.addForeignKeyFieldName("PROCESSORS.CONFIGURATION_VERSION_OID", "CONFIGURATION_VERSIONS.OID");
        descriptor.addMapping(tl_configurationMapping);

        return descriptor;
    }

    // ----------------------------------------------------------

    public ClassDescriptor buildVersionTrailDescriptor()
    {
        // A VersionTrail is identified by id, classification and area, and points to its most
        // recent link.
        ClassDescriptor descriptor = new ClassDescriptor();
        descriptor.setJavaClass(com.evvalio.standardinfrastructure.versioning.VersionTrail.class);
        descriptor.addTableName("VERSION_TRAILS");
        descriptor.addPrimaryKeyFieldName("VERSION_TRAILS.OID");
        descriptor.useWeakIdentityMap();
        descriptor.setIdentityMapSize(100);
        descriptor.useRemoteWeakIdentityMap();
        descriptor.setRemoteIdentityMapSize(100);
        descriptor.setSequenceNumberFieldName("VERSION_TRAILS.OID");
        descriptor.setSequenceNumberName("VERSION_TRAILS_");

        VersionLockingPolicy lockingPolicy = new VersionLockingPolicy();
        lockingPolicy.setWriteLockFieldName("VERSION_TRAILS.VERSION_LOCK");
        descriptor.setOptimisticLockingPolicy(lockingPolicy);

        descriptor.setAlias("VersionTrail");
        descriptor.getQueryManager().checkCacheForDoesExist();
        // Callers look these queries up by name, so the name strings must stay in step with the
        // code that executes them.
        descriptor.getQueryManager().addQuery("VersionTrail_LocateByIdClassificationAndScope", com.evvalio.standardinfrastructure.versioning.VersionTrail.createLocateByIdClassificationAndScopeQuery());
        descriptor.getQueryManager().addQuery("VersionTrail_LocateByLikeIdClassificationAndScope", com.evvalio.standardinfrastructure.versioning.VersionTrail.createLocateByLikeIdClassificationAndScopeQuery());

        DirectToFieldMapping classificationMapping = new DirectToFieldMapping();
        classificationMapping.setAttributeName("classification");
        classificationMapping.setFieldName("VERSION_TRAILS.CLASSIFICATION");
        descriptor.addMapping(classificationMapping);

        DirectToFieldMapping descriptionMapping = new DirectToFieldMapping();
        descriptionMapping.setAttributeName("description");
        descriptionMapping.setFieldName("VERSION_TRAILS.DESCRIPTION");
        descriptor.addMapping(descriptionMapping);

        DirectToFieldMapping idMapping = new DirectToFieldMapping();
        idMapping.setAttributeName("id");
        idMapping.setFieldName("VERSION_TRAILS.ID");
        descriptor.addMapping(idMapping);

        DirectToFieldMapping primaryKeyMapping = new DirectToFieldMapping();
        primaryKeyMapping.setAttributeName("primaryKey");
        primaryKeyMapping.setFieldName("VERSION_TRAILS.OID");
        descriptor.addMapping(primaryKeyMapping);

        OneToOneMapping areaMapping = new OneToOneMapping();
        areaMapping.setAttributeName("area");
        areaMapping.setReferenceClass(com.evvalio.standardinfrastructure.multiissuer.Area.class);
        areaMapping.dontUseIndirection();
        areaMapping.addForeignKeyFieldName("VERSION_TRAILS.AREA_OID", "AREAS.OID");
        descriptor.addMapping(areaMapping);

        OneToOneMapping latestMapping = new OneToOneMapping();
        latestMapping.setAttributeName("latest");
        latestMapping.setReferenceClass(com.evvalio.standardinfrastructure.versioning.VersionLink.class);
        // Reading a trail always loads its latest link. That link's own next/previous stay lazy,
        // so the older chain is not read.
        latestMapping.dontUseIndirection();
        latestMapping.addForeignKeyFieldName("VERSION_TRAILS.LATEST", "VERSION_LINKS.OID");
        descriptor.addMapping(latestMapping);

        return descriptor;
    }

    // ----------------------------------------------------------

    public ClassDescriptor buildVersionableDescriptor()
    {
        ClassDescriptor descriptor = new ClassDescriptor();
        // This lets the interface serve as the reference class of variable one-to-one mappings.
        // Queries on it cover the implementing classes.
        descriptor.descriptorIsForInterface();
        descriptor.setJavaClass(com.evvalio.standardinfrastructure.versioning.Versionable.class);
        descriptor.setAlias("Versionable");
        return descriptor;
    }

    // ----------------------------------------------------------

    public ClassDescriptor buildWorkflowContextDescriptor()
    {
        ClassDescriptor descriptor = new ClassDescriptor();
        descriptor.setJavaClass(com.evvalio.pma.multiissuer.WorkflowContext.class);
        descriptor.addTableName("WORKFLOW_CONTEXTS");
        descriptor.addPrimaryKeyFieldName("WORKFLOW_CONTEXTS.OID");
        descriptor.useWeakIdentityMap();
        descriptor.setIdentityMapSize(100);
        descriptor.useRemoteWeakIdentityMap();
        descriptor.setRemoteIdentityMapSize(100);
        descriptor.setSequenceNumberFieldName("WORKFLOW_CONTEXTS.OID");
        descriptor.setSequenceNumberName("WORKFLOW_CONTEXTS_");
        descriptor.setAlias("WorkflowContext");
        descriptor.getQueryManager().checkCacheForDoesExist();

        DirectToFieldMapping primaryKeyMapping = new DirectToFieldMapping();
        primaryKeyMapping.setAttributeName("primaryKey");
        primaryKeyMapping.setFieldName("WORKFLOW_CONTEXTS.OID");
        descriptor.addMapping(primaryKeyMapping);

        // Stored as a plain number, not as a mapped relationship, so nothing is loaded or cascaded
        // through it.
        DirectToFieldMapping stubOIDMapping = new DirectToFieldMapping();
        stubOIDMapping.setAttributeName("stubOID");
        stubOIDMapping.setFieldName("WORKFLOW_CONTEXTS.WORKFLOW_STUB_OID");
        descriptor.addMapping(stubOIDMapping);

        DirectToFieldMapping dataContextMapping = new DirectToFieldMapping();
        dataContextMapping.setAttributeName("dataContextOID");
        dataContextMapping.setFieldName("WORKFLOW_CONTEXTS.DATA_CONTEXT_OID");
        descriptor.addMapping(dataContextMapping);

        VariableOneToOneMapping workflowMapping = new VariableOneToOneMapping();
        workflowMapping.setAttributeName("workflow");
        workflowMapping.setReferenceClass(com.evvalio.standardinfrastructure.workflow.Workflow.class);
        // The workflow is read together with its context, not deferred.
        workflowMapping.dontUseIndirection();
        // Same scheme as the VersionLink "actual" mapping. WORKFLOW_TYPE selects the class from
        // the indicators below, and WORKFLOW_OID matches that class's primaryKey query key.
        // Existing rows depend on these exact strings.
        workflowMapping.addForeignQueryKeyName("WORKFLOW_CONTEXTS.WORKFLOW_OID", "primaryKey");
        workflowMapping.setTypeFieldName("WORKFLOW_CONTEXTS.WORKFLOW_TYPE");
        workflowMapping.addClassIndicator(com.evvalio.pma.consignment.issuerconsignment.IssuerConsignment.class, "IssuerConsignment");
        workflowMapping.addClassIndicator(com.evvalio.pma.request.updaterequest.UpdateCardRequest.class, "UpdateCardRequest");
        workflowMapping.addClassIndicator(com.evvalio.pma.request.emvscriptrequest.EMVScriptRequest.class, "EMVScriptRequest");
        workflowMapping.addClassIndicator(com.evvalio.pma.consignment.uploadconsignment.UploadConsignment.class, "UploadConsignment");
        workflowMapping.addClassIndicator(com.evvalio.pma.request.uploadrequest.UploadManifestRequest.class, "UploadManifestRequest");
        workflowMapping.addClassIndicator(com.evvalio.pma.request.createrequest.CreateCardRequest.class, "CreateCardRequest");
        workflowMapping.addClassIndicator(com.evvalio.pma.request.renewrequest.RenewCardRequest.class, "RenewCardRequest");
        workflowMapping.addClassIndicator(com.evvalio.pma.request.replacerequest.ReplaceCardRequest.class, "ReplaceCardRequest");
        workflowMapping.addClassIndicator(com.evvalio.pma.consignment.accountdeletion.AccountDeletionConsignment.class, "AccountDeletionConsignment");
        descriptor.addMapping(workflowMapping);

        return descriptor;
    }

    // ----------------------------------------------------------

    public ClassDescriptor buildWorkflowMessageDescriptor()
    {
        ClassDescriptor descriptor = new ClassDescriptor();
        // Embedded in an owning descriptor's table. The unqualified field names below take that
        // table.
        descriptor.descriptorIsAggregate();
        descriptor.setJavaClass(com.evvalio.standardinfrastructure.distributedworkflow.WorkflowMessage.class);
        descriptor.setAlias("WorkflowMessage");

        DirectToFieldMapping childOIDMapping = new DirectToFieldMapping();
        childOIDMapping.setAttributeName("childOID");
        childOIDMapping.setFieldName("CHILD_OID");
        descriptor.addMapping(childOIDMapping);

        DirectToFieldMapping childSucceededMapping = new DirectToFieldMapping();
        childSucceededMapping.setAttributeName("childSucceeded");
        childSucceededMapping.setFieldName("CHILD_SUCCEEDED");
        descriptor.addMapping(childSucceededMapping);

        DirectToFieldMapping eventNumberMapping = new DirectToFieldMapping();
        eventNumberMapping.setAttributeName("eventNumber");
        eventNumberMapping.setFieldName("EVENT_NUMBER");
        descriptor.addMapping(eventNumberMapping);

        DirectToFieldMapping messageTypeMapping = new DirectToFieldMapping();
        messageTypeMapping.setAttributeName("messageType");
        messageTypeMapping.setFieldName("MESSAGE_TYPE");
        descriptor.addMapping(messageTypeMapping);

        DirectToFieldMapping nodeTypeMapping = new DirectToFieldMapping();
        nodeTypeMapping.setAttributeName("nodeType");
        nodeTypeMapping.setFieldName("NODE_TYPE");
        descriptor.addMapping(nodeTypeMapping);

        DirectToFieldMapping priorityMapping = new DirectToFieldMapping();
        priorityMapping.setAttributeName("priority");
        priorityMapping.setFieldName("PRIORITY");
        descriptor.addMapping(priorityMapping);

        DirectToFieldMapping resourceMapping = new DirectToFieldMapping();
        resourceMapping.setAttributeName("resource");
        resourceMapping.setFieldName("RESOURCE_ID");
        descriptor.addMapping(resourceMapping);

        DirectToFieldMapping targetWorkflowOIDMapping = new DirectToFieldMapping();
        targetWorkflowOIDMapping.setAttributeName("targetWorkflowOID");
        targetWorkflowOIDMapping.setFieldName("TARGET_WORKFLOW_OID");
        descriptor.addMapping(targetWorkflowOIDMapping);

        DirectToFieldMapping timeOutMinutesReductionMapping = new DirectToFieldMapping();
        timeOutMinutesReductionMapping.setAttributeName("timeOutMinutesReduction");
        timeOutMinutesReductionMapping.setFieldName("TIME_OUT_MINUTES_REDUCTION");
        descriptor.addMapping(timeOutMinutesReductionMapping);

        DirectToFieldMapping dataMapping = new DirectToFieldMapping();
        // The whole data object is stored serialized in DATA. Its class must stay deserializable
        // from rows already written.
        dataMapping.setConverter(new MyBlobConverter());
        dataMapping.setAttributeName("data");
        dataMapping.setFieldName("DATA");
        descriptor.addMapping(dataMapping);

        return descriptor;
    }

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

	/**
	 * Aggregate stored in EMVSCRIPT_REQUESTS through m_emvscriptrequestdetails, which translates
	 * its two fields. The OID field is the writable copy of the request key.
	 */
	public ClassDescriptor buildEMVScriptRequestDetailsDescriptor() {
		ClassDescriptor descriptor = new ClassDescriptor();
		descriptor.descriptorIsAggregate();
		descriptor.setJavaClass(EMVScriptRequestDetails.class);
		descriptor.setAlias("EMVScriptRequestDetails");

		DirectToFieldMapping primaryKeyMapping;
		primaryKeyMapping = new DirectToFieldMapping();
		primaryKeyMapping.setAttributeName("primaryKey");
		primaryKeyMapping.setFieldName("OID");
		descriptor.addMapping(primaryKeyMapping);

		// The script business data of the request, stored by the key of its data store.
		OneToOneMapping scriptBusinessDataMapping;
		scriptBusinessDataMapping = new OneToOneMapping();
		scriptBusinessDataMapping.setAttributeName("scriptBusinessData");
		scriptBusinessDataMapping.setReferenceClass(ScriptBusinessDataStores.class);
		scriptBusinessDataMapping.dontUseIndirection();
		scriptBusinessDataMapping.addForeignKeyFieldName("SCRIPT_BUSINESS_FUNCTION_ID", "SCRIPT_BUSINESS_DATA_STORES.OID");
		descriptor.addMapping(scriptBusinessDataMapping);

		return descriptor;
	}

	/**
	 * Card request listener of EMV script requests, in CARD_REQUEST_LISTENERS; found again by its
	 * listener id.
	 */
	public ClassDescriptor buildEMVScriptRequestListenerMessageSenderDescriptor() {
		ClassDescriptor descriptor = new ClassDescriptor();
		descriptor.setJavaClass(EMVScriptRequestListenerMessageSender.class);
		descriptor.addTableName("CARD_REQUEST_LISTENERS");
		descriptor.getInheritancePolicy().setParentClass(AbstractCardRequestListener.class);
		descriptor.getInterfacePolicy().addParentInterface(CardRequestListener.class);
		descriptor.setAlias("EMVScriptRequestListenerMessageSender");
		descriptor.getQueryManager().checkCacheForDoesExist();

		DirectToFieldMapping listeneridMapping;
		listeneridMapping = new DirectToFieldMapping();
		listeneridMapping.setAttributeName("listenerid");
		listeneridMapping.setFieldName("CARD_REQUEST_LISTENERS.LISTENER_ID");
		descriptor.addMapping(listeneridMapping);

		DirectToFieldMapping primaryKeyMapping;
		primaryKeyMapping = new DirectToFieldMapping();
		primaryKeyMapping.setAttributeName("primaryKey");
		primaryKeyMapping.setFieldName("CARD_REQUEST_LISTENERS.OID");
		primaryKeyMapping.readOnly();
		descriptor.addMapping(primaryKeyMapping);

		return descriptor;
	}

	/**
	 * A script status update reported by the ESP for one script of a card, with its parameters.
	 */
	public ClassDescriptor buildESPScriptUpdateStatusDetailsDescriptor() {
		ClassDescriptor descriptor = new ClassDescriptor();
		descriptor.setJavaClass(ESPScriptUpdateStatusDetails.class);
		descriptor.addTableName("ESP_SCRIPT_UPDATE_STATUS");
		descriptor.addPrimaryKeyFieldName("ESP_SCRIPT_UPDATE_STATUS.OID");
		descriptor.useSoftCacheWeakIdentityMap();
		descriptor.setIdentityMapSize(100);
		descriptor.useRemoteSoftCacheWeakIdentityMap();
		descriptor.setRemoteIdentityMapSize(100);
		descriptor.setSequenceNumberFieldName("ESP_SCRIPT_UPDATE_STATUS.OID");
		descriptor.setSequenceNumberName("ESP_SCRIPT_UPDATE_STATUS_");
		VersionLockingPolicy lockingPolicy = new VersionLockingPolicy();
		lockingPolicy.setWriteLockFieldName("ESP_SCRIPT_UPDATE_STATUS.VERSION_LOCK");
		descriptor.setOptimisticLockingPolicy(lockingPolicy);
		descriptor.setAlias("ESPScriptUpdateStatusDetails");
		descriptor.getQueryManager().checkCacheForDoesExist();

		DirectToFieldMapping primaryKeyMapping;
		primaryKeyMapping = new DirectToFieldMapping();
		primaryKeyMapping.setAttributeName("primaryKey");
		primaryKeyMapping.setFieldName("ESP_SCRIPT_UPDATE_STATUS.OID");
		descriptor.addMapping(primaryKeyMapping);

		DirectToFieldMapping trkRefMapping;
		trkRefMapping = new DirectToFieldMapping();
		trkRefMapping.setAttributeName("trackingReference");
		trkRefMapping.setFieldName("ESP_SCRIPT_UPDATE_STATUS.TRACKING_REFERENCE");
		descriptor.addMapping(trkRefMapping);

		DirectToFieldMapping statusMapping;
		statusMapping = new DirectToFieldMapping();
		statusMapping.setAttributeName("status");
		statusMapping.setFieldName("ESP_SCRIPT_UPDATE_STATUS.STATUS");
		descriptor.addMapping(statusMapping);

		DirectToFieldMapping dateCreatedMapping;
		dateCreatedMapping = new DirectToFieldMapping();
		dateCreatedMapping.setAttributeName("dateCreated");
		dateCreatedMapping.setFieldName("ESP_SCRIPT_UPDATE_STATUS.DATE_CREATED");
		descriptor.addMapping(dateCreatedMapping);

		OneToManyMapping parametersMapping;
		parametersMapping = new OneToManyMapping();
		parametersMapping.setAttributeName("parameters");
		parametersMapping.setReferenceClass(ESPScriptUpdateStatusParameters.class);
		parametersMapping.useBasicIndirection();
		parametersMapping.privateOwnedRelationship();
		parametersMapping.addTargetForeignKeyFieldName("ESP_SCRIPT_UPDATE_STATUS_PARAMS.STATUS_DETAILS_OID",
			"ESP_SCRIPT_UPDATE_STATUS.OID");
		descriptor.addMapping(parametersMapping);

		return descriptor;
	}

	/**
	 * One parameter of a script status update. It points back at its status details.
	 */
	public ClassDescriptor buildESPScriptUpdateStatusParametersDescriptor() {
		ClassDescriptor descriptor = new ClassDescriptor();
		descriptor.setJavaClass(ESPScriptUpdateStatusParameters.class);
		descriptor.addTableName("ESP_SCRIPT_UPDATE_STATUS_PARAMS");
		descriptor.addPrimaryKeyFieldName("ESP_SCRIPT_UPDATE_STATUS_PARAMS.OID");
		descriptor.useSoftCacheWeakIdentityMap();
		descriptor.setIdentityMapSize(100);
		descriptor.useRemoteSoftCacheWeakIdentityMap();
		descriptor.setRemoteIdentityMapSize(100);
		descriptor.setSequenceNumberFieldName("ESP_SCRIPT_UPDATE_STATUS_PARAMS.OID");
		descriptor.setSequenceNumberName("ESP_SCRIPT_UPDATE_STATUS_PARAMS_");
		VersionLockingPolicy lockingPolicy = new VersionLockingPolicy();
		lockingPolicy.setWriteLockFieldName("ESP_SCRIPT_UPDATE_STATUS_PARAMS.VERSION_LOCK");
		descriptor.setOptimisticLockingPolicy(lockingPolicy);
		descriptor.setAlias("ESPScriptUpdateStatusParameters");
		descriptor.getQueryManager().checkCacheForDoesExist();

		DirectToFieldMapping primaryKeyMapping;
		primaryKeyMapping = new DirectToFieldMapping();
		primaryKeyMapping.setAttributeName("primaryKey");
		primaryKeyMapping.setFieldName("ESP_SCRIPT_UPDATE_STATUS_PARAMS.OID");
		descriptor.addMapping(primaryKeyMapping);

		DirectToFieldMapping nameMapping;
		nameMapping = new DirectToFieldMapping();
		nameMapping.setAttributeName("name");
		nameMapping.setFieldName("ESP_SCRIPT_UPDATE_STATUS_PARAMS.NAME");
		descriptor.addMapping(nameMapping);

		DirectToFieldMapping valueMapping;
		valueMapping = new DirectToFieldMapping();
		valueMapping.setAttributeName("value");
		valueMapping.setFieldName("ESP_SCRIPT_UPDATE_STATUS_PARAMS.VALUE");
		descriptor.addMapping(valueMapping);

		OneToOneMapping statusDetailsMapping;
		statusDetailsMapping = new OneToOneMapping();
		statusDetailsMapping.setAttributeName("tl_statusDetails");
		statusDetailsMapping.setReferenceClass(ESPScriptUpdateStatusDetails.class);
		statusDetailsMapping.dontUseIndirection();
		statusDetailsMapping.addForeignKeyFieldName("ESP_SCRIPT_UPDATE_STATUS_PARAMS.STATUS_DETAILS_OID", "ESP_SCRIPT_UPDATE_STATUS.OID");
		descriptor.addMapping(statusDetailsMapping);

		return descriptor;
	}

	/**
	 * The EMV parameters of an application type and version, each a tag with a name and value.
	 */
	public ClassDescriptor buildEMVParametersDescriptor() {
		ClassDescriptor descriptor = new ClassDescriptor();
		descriptor.setJavaClass(EMVParameters.class);
		descriptor.addTableName("EMV_PARAMETERS");
		descriptor.addPrimaryKeyFieldName("EMV_PARAMETERS.OID");
		descriptor.useSoftCacheWeakIdentityMap();
		descriptor.setIdentityMapSize(100);
		descriptor.useRemoteSoftCacheWeakIdentityMap();
		descriptor.setRemoteIdentityMapSize(100);
		descriptor.setSequenceNumberFieldName("EMV_PARAMETERS.OID");
		descriptor.setSequenceNumberName("EMV_PARAMETERS_");
		VersionLockingPolicy lockingPolicy = new VersionLockingPolicy();
		lockingPolicy.setWriteLockFieldName("EMV_PARAMETERS.VERSION_LOCK");
		descriptor.setOptimisticLockingPolicy(lockingPolicy);
		descriptor.setAlias("EMVParameters");
		descriptor.getQueryManager().checkCacheForDoesExist();

		DirectToFieldMapping primaryKeyMapping;
		primaryKeyMapping = new DirectToFieldMapping();
		primaryKeyMapping.setAttributeName("primaryKey");
		primaryKeyMapping.setFieldName("EMV_PARAMETERS.OID");
		descriptor.addMapping(primaryKeyMapping);

		DirectToFieldMapping applicationTypeMapping;
		applicationTypeMapping = new DirectToFieldMapping();
		applicationTypeMapping.setAttributeName("applicationType");
		applicationTypeMapping.setFieldName("EMV_PARAMETERS.APPLICATION_TYPE");
		descriptor.addMapping(applicationTypeMapping);

		DirectToFieldMapping applicationVersionMapping;
		applicationVersionMapping = new DirectToFieldMapping();
		applicationVersionMapping.setAttributeName("applicationVersion");
		applicationVersionMapping.setFieldName("EMV_PARAMETERS.APPLICATION_VERSION");
		descriptor.addMapping(applicationVersionMapping);

		DirectToFieldMapping nameMapping;
		nameMapping = new DirectToFieldMapping();
		nameMapping.setAttributeName("name");
		nameMapping.setFieldName("EMV_PARAMETERS.NAME");
		descriptor.addMapping(nameMapping);

		DirectToFieldMapping tagMapping;
		tagMapping = new DirectToFieldMapping();
		tagMapping.setAttributeName("tag");
		tagMapping.setFieldName("EMV_PARAMETERS.TAG");
		descriptor.addMapping(tagMapping);

		DirectToFieldMapping valueMapping;
		valueMapping = new DirectToFieldMapping();
		valueMapping.setAttributeName("value");
		valueMapping.setFieldName("EMV_PARAMETERS.VALUE");
		descriptor.addMapping(valueMapping);

		return descriptor;
	}

	/**
	 * A stage script request sent to the ESP for one card. The request manager finds it again by
	 * espTrackingId when the ESP answers, and its data items are stored with it.
	 */
	public ClassDescriptor buildESPStageScriptRequestDescriptor() {
		ClassDescriptor descriptor = new ClassDescriptor();
		descriptor.setJavaClass(ESPStageScriptRequest.class);
		descriptor.addTableName("ESP_STAGE_SCRIPT_REQUESTS");
		descriptor.addPrimaryKeyFieldName("ESP_STAGE_SCRIPT_REQUESTS.OID");
		descriptor.useSoftCacheWeakIdentityMap();
		descriptor.setIdentityMapSize(100);
		descriptor.useRemoteSoftCacheWeakIdentityMap();
		descriptor.setRemoteIdentityMapSize(100);
		descriptor.setSequenceNumberFieldName("ESP_STAGE_SCRIPT_REQUESTS.OID");
		descriptor.setSequenceNumberName("ESP_STAGE_SCRIPT_REQUESTS_");
		VersionLockingPolicy lockingPolicy = new VersionLockingPolicy();
		lockingPolicy.setWriteLockFieldName("ESP_STAGE_SCRIPT_REQUESTS.VERSION_LOCK");
		descriptor.setOptimisticLockingPolicy(lockingPolicy);
		descriptor.setAlias("ESPStageScriptRequest");
		descriptor.getQueryManager().checkCacheForDoesExist();

		DirectToFieldMapping primaryKeyMapping;
		primaryKeyMapping = new DirectToFieldMapping();
		primaryKeyMapping.setAttributeName("primaryKey");
		primaryKeyMapping.setFieldName("ESP_STAGE_SCRIPT_REQUESTS.OID");
		descriptor.addMapping(primaryKeyMapping);

		DirectToFieldMapping panMapping;
		panMapping = new DirectToFieldMapping();
		panMapping.setAttributeName("pan");
		panMapping.setFieldName("ESP_STAGE_SCRIPT_REQUESTS.PAN");
		descriptor.addMapping(panMapping);

		DirectToFieldMapping panSequenceNumberMapping;
		panSequenceNumberMapping = new DirectToFieldMapping();
		panSequenceNumberMapping.setAttributeName("panSequenceNumber");
		panSequenceNumberMapping.setFieldName("ESP_STAGE_SCRIPT_REQUESTS.PAN_SEQUENCE_NUMBER");
		descriptor.addMapping(panSequenceNumberMapping);

		DirectToFieldMapping scopeMapping;
		scopeMapping = new DirectToFieldMapping();
		scopeMapping.setAttributeName("scope");
		scopeMapping.setFieldName("ESP_STAGE_SCRIPT_REQUESTS.SCOPE");
		descriptor.addMapping(scopeMapping);

		DirectToFieldMapping contextMapping;
		contextMapping = new DirectToFieldMapping();
		contextMapping.setAttributeName("context");
		contextMapping.setFieldName("ESP_STAGE_SCRIPT_REQUESTS.CONTEXT_ID");
		descriptor.addMapping(contextMapping);

		DirectToFieldMapping applicationNameMapping;
		applicationNameMapping = new DirectToFieldMapping();
		applicationNameMapping.setAttributeName("applicationName");
		applicationNameMapping.setFieldName("ESP_STAGE_SCRIPT_REQUESTS.APPLICATION_NAME");
		descriptor.addMapping(applicationNameMapping);

		DirectToFieldMapping businessFunctionNameMapping;
		businessFunctionNameMapping = new DirectToFieldMapping();
		businessFunctionNameMapping.setAttributeName("businessFunctionName");
		businessFunctionNameMapping.setFieldName("ESP_STAGE_SCRIPT_REQUESTS.BUSINESS_FUNCTION_NAME");
		descriptor.addMapping(businessFunctionNameMapping);

		// As for card setups: the customer's tracking id in TRACKING_ID, the id sent to the ESP in
		// TRACKING_ID_ALIAS.
		DirectToFieldMapping customerTrackingIdMapping;
		customerTrackingIdMapping = new DirectToFieldMapping();
		customerTrackingIdMapping.setAttributeName("customerTrackingId");
		customerTrackingIdMapping.setFieldName("ESP_STAGE_SCRIPT_REQUESTS.TRACKING_ID");
		descriptor.addMapping(customerTrackingIdMapping);

		DirectToFieldMapping espTrackingIdMapping;
		espTrackingIdMapping = new DirectToFieldMapping();
		espTrackingIdMapping.setAttributeName("espTrackingId");
		espTrackingIdMapping.setFieldName("ESP_STAGE_SCRIPT_REQUESTS.TRACKING_ID_ALIAS");
		descriptor.addMapping(espTrackingIdMapping);

		DirectToFieldMapping statusMapping;
		statusMapping = new DirectToFieldMapping();
		statusMapping.setAttributeName("status");
		statusMapping.setFieldName("ESP_STAGE_SCRIPT_REQUESTS.STATUS");
		descriptor.addMapping(statusMapping);

		OneToManyMapping dataItemsMapping;
		dataItemsMapping = new OneToManyMapping();
		dataItemsMapping.setAttributeName("dataItems");
		dataItemsMapping.setReferenceClass(com.evvalio.pma.request.data.emvscriptrequest.DataItem.class);
		dataItemsMapping.dontUseIndirection();
		dataItemsMapping.privateOwnedRelationship();
		// Written through the stageScriptRequest mapping of each data item.
		dataItemsMapping.addTargetForeignKeyFieldName("ESP_SCRIPT_DATA_ITEMS.STAGE_SCRIPT_REQUEST_OID",
			"ESP_STAGE_SCRIPT_REQUESTS.OID");
		descriptor.addMapping(dataItemsMapping);

		return descriptor;
	}

	/**
	 * The data items of a stage script request: name, value and tag of each script data item.
	 */
	public ClassDescriptor buildESPScriptDataItemsDescriptor() {
		ClassDescriptor descriptor = new ClassDescriptor();
		descriptor.setJavaClass(com.evvalio.pma.request.data.emvscriptrequest.DataItem.class);
		descriptor.addTableName("ESP_SCRIPT_DATA_ITEMS");
		descriptor.addPrimaryKeyFieldName("ESP_SCRIPT_DATA_ITEMS.OID");
		descriptor.useSoftCacheWeakIdentityMap();
		descriptor.setIdentityMapSize(100);
		descriptor.useRemoteSoftCacheWeakIdentityMap();
		descriptor.setRemoteIdentityMapSize(100);
		descriptor.setSequenceNumberFieldName("ESP_SCRIPT_DATA_ITEMS.OID");
		descriptor.setSequenceNumberName("ESP_SCRIPT_DATA_ITEMS_");
		VersionLockingPolicy lockingPolicy = new VersionLockingPolicy();
		lockingPolicy.setWriteLockFieldName("ESP_SCRIPT_DATA_ITEMS.VERSION_LOCK");
		descriptor.setOptimisticLockingPolicy(lockingPolicy);
		descriptor.setAlias("ESPScriptDataItems");
		descriptor.getQueryManager().checkCacheForDoesExist();

		DirectToFieldMapping primaryKeyMapping;
		primaryKeyMapping = new DirectToFieldMapping();
		primaryKeyMapping.setAttributeName("primaryKey");
		primaryKeyMapping.setFieldName("ESP_SCRIPT_DATA_ITEMS.OID");
		descriptor.addMapping(primaryKeyMapping);

		DirectToFieldMapping nameMapping;
		nameMapping = new DirectToFieldMapping();
		nameMapping.setAttributeName("name");
		nameMapping.setFieldName("ESP_SCRIPT_DATA_ITEMS.NAME");
		descriptor.addMapping(nameMapping);

		DirectToFieldMapping valueMapping;
		valueMapping = new DirectToFieldMapping();
		valueMapping.setAttributeName("value");
		valueMapping.setFieldName("ESP_SCRIPT_DATA_ITEMS.VALUE");
		descriptor.addMapping(valueMapping);

		DirectToFieldMapping tagMapping;
		tagMapping = new DirectToFieldMapping();
		tagMapping.setAttributeName("tag");
		tagMapping.setFieldName("ESP_SCRIPT_DATA_ITEMS.TAG");
		descriptor.addMapping(tagMapping);

		OneToOneMapping stageScriptRequestMapping;
		stageScriptRequestMapping = new OneToOneMapping();
		stageScriptRequestMapping.setAttributeName("stageScriptRequest");
		stageScriptRequestMapping.setReferenceClass(ESPStageScriptRequest.class);
		stageScriptRequestMapping.dontUseIndirection();
		stageScriptRequestMapping.addForeignKeyFieldName("ESP_SCRIPT_DATA_ITEMS.STAGE_SCRIPT_REQUEST_OID", "ESP_STAGE_SCRIPT_REQUESTS.OID");
		descriptor.addMapping(stageScriptRequestMapping);

		return descriptor;
	}

	/**
	 * A search over the staged scripts of the ESP; each hit is an ESPStageScriptSearchDetails row.
	 */
	public ClassDescriptor buildESPStageScriptSearchDescriptor() {
		ClassDescriptor descriptor = new ClassDescriptor();
		descriptor.setJavaClass(ESPStageScriptSearch.class);
		descriptor.addTableName("ESP_STAGE_SCRIPT_SEARCH");
		descriptor.addPrimaryKeyFieldName("ESP_STAGE_SCRIPT_SEARCH.OID");
		descriptor.useSoftCacheWeakIdentityMap();
		descriptor.setIdentityMapSize(100);
		descriptor.useRemoteSoftCacheWeakIdentityMap();
		descriptor.setRemoteIdentityMapSize(100);
		descriptor.setSequenceNumberFieldName("ESP_STAGE_SCRIPT_SEARCH.OID");
		descriptor.setSequenceNumberName("ESP_STAGE_SCRIPT_SEARCH_");
		VersionLockingPolicy lockingPolicy = new VersionLockingPolicy();
		lockingPolicy.setWriteLockFieldName("ESP_STAGE_SCRIPT_SEARCH.VERSION_LOCK");
		descriptor.setOptimisticLockingPolicy(lockingPolicy);
		descriptor.setAlias("ESPStageScriptSearch");
		descriptor.getQueryManager().checkCacheForDoesExist();

		DirectToFieldMapping primaryKeyMapping;
		primaryKeyMapping = new DirectToFieldMapping();
		primaryKeyMapping.setAttributeName("primaryKey");
		primaryKeyMapping.setFieldName("ESP_STAGE_SCRIPT_SEARCH.OID");
		descriptor.addMapping(primaryKeyMapping);

		DirectToFieldMapping statusMapping;
		statusMapping = new DirectToFieldMapping();
		statusMapping.setAttributeName("status");
		statusMapping.setFieldName("ESP_STAGE_SCRIPT_SEARCH.STATUS");
		descriptor.addMapping(statusMapping);

		DirectToFieldMapping dateCreatedMapping;
		dateCreatedMapping = new DirectToFieldMapping();
		dateCreatedMapping.setAttributeName("dateCreated");
		dateCreatedMapping.setFieldName("ESP_STAGE_SCRIPT_SEARCH.DATE_CREATED");
		descriptor.addMapping(dateCreatedMapping);

		OneToManyMapping detailsMapping;
		detailsMapping = new OneToManyMapping();
		detailsMapping.setAttributeName("details");
		detailsMapping.setReferenceClass(ESPStageScriptSearchDetails.class);
		detailsMapping.useBasicIndirection();
		detailsMapping.privateOwnedRelationship();
		detailsMapping.addTargetForeignKeyFieldName("ESP_STAGE_SCRIPT_SEARCH_DETAILS.SEARCH_OID",
			"ESP_STAGE_SCRIPT_SEARCH.OID");
		descriptor.addMapping(detailsMapping);

		return descriptor;
	}

	/**
	 * A search for the staged scripts of one card.
	 */
	public ClassDescriptor buildESPSoftcardStageSearchDescriptor() {
		ClassDescriptor descriptor = new ClassDescriptor();
		descriptor.setJavaClass(ESPSoftcardStageSearch.class);
		descriptor.addTableName("ESP_SOFTCARD_STAGE_SEARCH");
		descriptor.addPrimaryKeyFieldName("ESP_SOFTCARD_STAGE_SEARCH.OID");
		descriptor.useSoftCacheWeakIdentityMap();
		descriptor.setIdentityMapSize(100);
		descriptor.useRemoteSoftCacheWeakIdentityMap();
		descriptor.setRemoteIdentityMapSize(100);
		descriptor.setSequenceNumberFieldName("ESP_SOFTCARD_STAGE_SEARCH.OID");
		descriptor.setSequenceNumberName("ESP_SOFTCARD_STAGE_SEARCH_");
		VersionLockingPolicy lockingPolicy = new VersionLockingPolicy();
		lockingPolicy.setWriteLockFieldName("ESP_SOFTCARD_STAGE_SEARCH.VERSION_LOCK");
		descriptor.setOptimisticLockingPolicy(lockingPolicy);
		descriptor.setAlias("ESPSoftcardStageSearch");
		descriptor.getQueryManager().checkCacheForDoesExist();

		DirectToFieldMapping primaryKeyMapping;
		primaryKeyMapping = new DirectToFieldMapping();
		primaryKeyMapping.setAttributeName("primaryKey");
		primaryKeyMapping.setFieldName("ESP_SOFTCARD_STAGE_SEARCH.OID");
		descriptor.addMapping(primaryKeyMapping);

		OneToOneMapping softCardMapping;
		softCardMapping = new OneToOneMapping();
		softCardMapping.setAttributeName("softCard");
		softCardMapping.setReferenceClass(SoftCard.class);
		softCardMapping.useBasicIndirection();
		softCardMapping.addForeignKeyFieldName("ESP_SOFTCARD_STAGE_SEARCH.SOFTCARD_OID", "SOFTCARDS.OID");
		descriptor.addMapping(softCardMapping);

		OneToOneMapping searchMapping;
		searchMapping = new OneToOneMapping();
		searchMapping.setAttributeName("search");
		searchMapping.setReferenceClass(ESPStageScriptSearch.class);
		searchMapping.dontUseIndirection();
		searchMapping.privateOwnedRelationship();
		searchMapping.addForeignKeyFieldName("ESP_SOFTCARD_STAGE_SEARCH.SEARCH_OID", "ESP_STAGE_SCRIPT_SEARCH.OID");
		descriptor.addMapping(searchMapping);

		return descriptor;
	}

	/**
	 * One hit of a stage script search: the stage script request found.
	 */
	public ClassDescriptor buildESPStageScriptSearchDetailsDescriptor() {
		ClassDescriptor descriptor = new ClassDescriptor();
		descriptor.setJavaClass(ESPStageScriptSearchDetails.class);
		descriptor.addTableName("ESP_STAGE_SCRIPT_SEARCH_DETAILS");
		descriptor.addPrimaryKeyFieldName("ESP_STAGE_SCRIPT_SEARCH_DETAILS.OID");
		descriptor.useSoftCacheWeakIdentityMap();
		descriptor.setIdentityMapSize(100);
		descriptor.useRemoteSoftCacheWeakIdentityMap();
		descriptor.setRemoteIdentityMapSize(100);
		descriptor.setSequenceNumberFieldName("ESP_STAGE_SCRIPT_SEARCH_DETAILS.OID");
		descriptor.setSequenceNumberName("ESP_STAGE_SCRIPT_SEARCH_DETAILS_");
		VersionLockingPolicy lockingPolicy = new VersionLockingPolicy();
		lockingPolicy.setWriteLockFieldName("ESP_STAGE_SCRIPT_SEARCH_DETAILS.VERSION_LOCK");
		descriptor.setOptimisticLockingPolicy(lockingPolicy);
		descriptor.setAlias("ESPStageScriptSearchDetails");
		descriptor.getQueryManager().checkCacheForDoesExist();

		DirectToFieldMapping primaryKeyMapping;
		primaryKeyMapping = new DirectToFieldMapping();
		primaryKeyMapping.setAttributeName("primaryKey");
		primaryKeyMapping.setFieldName("ESP_STAGE_SCRIPT_SEARCH_DETAILS.OID");
		descriptor.addMapping(primaryKeyMapping);

		OneToOneMapping searchMapping;
		searchMapping = new OneToOneMapping();
		searchMapping.setAttributeName("tl_search");
		searchMapping.setReferenceClass(ESPStageScriptSearch.class);
		searchMapping.dontUseIndirection();
		searchMapping.addForeignKeyFieldName("ESP_STAGE_SCRIPT_SEARCH_DETAILS.SEARCH_OID", "ESP_STAGE_SCRIPT_SEARCH.OID");
		descriptor.addMapping(searchMapping);

		OneToOneMapping stageScriptRequestMapping;
		stageScriptRequestMapping = new OneToOneMapping();
		stageScriptRequestMapping.setAttributeName("stageScriptRequest");
		stageScriptRequestMapping.setReferenceClass(ESPStageScriptRequest.class);
		stageScriptRequestMapping.useBasicIndirection();
		stageScriptRequestMapping.addForeignKeyFieldName("ESP_STAGE_SCRIPT_SEARCH_DETAILS.STAGE_SCRIPT_REQUEST_OID", "ESP_STAGE_SCRIPT_REQUESTS.OID");
		descriptor.addMapping(stageScriptRequestMapping);

		return descriptor;
	}

	/**
	 * The status a bureau last reported, by bureau id and scope.
	 */
	public ClassDescriptor buildBureauStatusDescriptor() {
		ClassDescriptor descriptor = new ClassDescriptor();
		descriptor.setJavaClass(BureauStatus.class);
		descriptor.addTableName("BUREAU_STATUS");
		descriptor.addPrimaryKeyFieldName("BUREAU_STATUS.OID");
		descriptor.useSoftCacheWeakIdentityMap();
		descriptor.setIdentityMapSize(100);
		descriptor.useRemoteSoftCacheWeakIdentityMap();
		descriptor.setRemoteIdentityMapSize(100);
		descriptor.setSequenceNumberFieldName("BUREAU_STATUS.OID");
		descriptor.setSequenceNumberName("BUREAU_STATUS_");
		VersionLockingPolicy lockingPolicy = new VersionLockingPolicy();
		lockingPolicy.setWriteLockFieldName("BUREAU_STATUS.VERSION_LOCK");
		descriptor.setOptimisticLockingPolicy(lockingPolicy);
		descriptor.setAlias("BureauStatus");
		descriptor.getQueryManager().checkCacheForDoesExist();

		DirectToFieldMapping primaryKeyMapping;
		primaryKeyMapping = new DirectToFieldMapping();
		primaryKeyMapping.setAttributeName("primaryKey");
		primaryKeyMapping.setFieldName("BUREAU_STATUS.OID");
		descriptor.addMapping(primaryKeyMapping);

		DirectToFieldMapping bureauIdMapping;
		bureauIdMapping = new DirectToFieldMapping();
		bureauIdMapping.setAttributeName("bureauId");
		bureauIdMapping.setFieldName("BUREAU_STATUS.BUREAU_ID");
		descriptor.addMapping(bureauIdMapping);

		DirectToFieldMapping bureauScopeMapping;
		bureauScopeMapping = new DirectToFieldMapping();
		bureauScopeMapping.setAttributeName("bureauScope");
		bureauScopeMapping.setFieldName("BUREAU_STATUS.BUREAU_SCOPE");
		descriptor.addMapping(bureauScopeMapping);

		DirectToFieldMapping statusMapping;
		statusMapping = new DirectToFieldMapping();
		statusMapping.setAttributeName("status");
		statusMapping.setFieldName("BUREAU_STATUS.STATUS");
		descriptor.addMapping(statusMapping);

		DirectToFieldMapping dateModifiedMapping;
		dateModifiedMapping = new DirectToFieldMapping();
		dateModifiedMapping.setAttributeName("dateModified");
		dateModifiedMapping.setFieldName("BUREAU_STATUS.DATE_MODIFIED");
		descriptor.addMapping(dateModifiedMapping);

		return descriptor;
	}

    /**
     * This descriptor maps the class named DataSet to the DATA_SET table.
     */
    public ClassDescriptor buildDataSetDescriptor(
    ) {
        // Create a descriptor for the class DataSet and set the base table for it
        ClassDescriptor descriptor = new ClassDescriptor();
        descriptor.setJavaClass(com.evvalio.standardinfrastructure.multiissuer.DataSet.class);
        descriptor.addTableName("DATA_SET");

        // Add the key field for the descriptor
        descriptor.addPrimaryKeyFieldName("DATA_SET.OID");

        // Enable the descriptor for cache
        descriptor.useWeakIdentityMap();
        // With a weak identity map this size is only an initial capacity, not a limit. Cached
        // DataSets are dropped once nothing references them.
        descriptor.setIdentityMapSize(100);
        descriptor.useRemoteWeakIdentityMap();
        descriptor.setRemoteIdentityMapSize(100);
        // The sequence assigns OID at insert time. Because the primary key mapping writes the same
        // field, the new value also lands in the primaryKey attribute.
        descriptor.setSequenceNumberFieldName("DATA_SET.OID");
        // Name of the sequence that OID values are drawn from. It must match the sequence the
        // database or sequence table actually provides.
        descriptor.setSequenceNumberName("DATA_SET_");
        // The alias is the name queries use for this class.
        descriptor.setAlias("DataSet");

        // Check the cache rather than the database for existence
        descriptor.getQueryManager().checkCacheForDoesExist();

        // --------------------------------------------------
        // --- Named query is being set from here
        // ---------------------------------------------------
        // Create a named query for locating a data set by name
        descriptor.getQueryManager().addQuery("DataSet_LocateByDataSetName",
                                              com.evvalio.standardinfrastructure.multiissuer.DataSet.createLocateByDataSetQueryName());

        // --------------------------------------------------------
        // --- Directtofield mapping for primary key is being set here
        // --------------------------------------------------------

        org.eclipse.persistence.mappings.DirectToFieldMapping primaryKeyMapping =
            new org.eclipse.persistence.mappings.DirectToFieldMapping();
        primaryKeyMapping.setAttributeName("primaryKey");
        primaryKeyMapping.setFieldName("DATA_SET.OID");
        descriptor.addMapping(primaryKeyMapping);
        // --------------------------------------------------------------
        // ----DirectToField mapping set here for mapping the dataelement
        // -----------------------------------------------------------------
        org.eclipse.persistence.mappings.DirectToFieldMapping dataElementMapping =
            new org.eclipse.persistence.mappings.DirectToFieldMapping();
        dataElementMapping.setAttributeName("dataElement");
        dataElementMapping.setFieldName("DATA_SET.DATA_ELEMENT");
        descriptor.addMapping(dataElementMapping);


        // ------------------------------------------------------------
        // OneToMany mapping set here for mapping the dataSetElements
        // -------------------------------------------------------------
        org.eclipse.persistence.mappings.OneToManyMapping dataSetMapping =
            new org.eclipse.persistence.mappings.OneToManyMapping();
        dataSetMapping.setAttributeName("dataSetElements");
        dataSetMapping.setReferenceClass(com.evvalio.standardinfrastructure.multiissuer.DataSetElements.class);

        // Basic indirection loads the elements only when first accessed. It requires the
        // dataSetElements attribute to be held in a ValueHolderInterface.
        dataSetMapping.useBasicIndirection();
        // Private ownership means an element removed from dataSetElements is deleted rather than
        // left with a stale DATA_SET_ID. Deleting a DataSet also deletes all of its elements.
        dataSetMapping.privateOwnedRelationship();
        // The foreign key lives in the target table, so DATA_SET_ELEMENTS.DATA_SET_ID holds the
        // owning DATA_SET.OID. The same column is mapped again by dataSetId in the DataSetElements
        // descriptor, and both mappings must keep naming it the same way.
        dataSetMapping.addTargetForeignKeyFieldName("DATA_SET_ELEMENTS.DATA_SET_ID", "DATA_SET.OID");


        descriptor.addMapping(dataSetMapping);
        // -------------------------------------------------------------
        // -one to one mapping set here for mapping the area of the
        // -DataSet------------------------------------------------------
        org.eclipse.persistence.mappings.OneToOneMapping areaMapping =
            new org.eclipse.persistence.mappings.OneToOneMapping();
        areaMapping.setAttributeName("area");
        areaMapping.setReferenceClass(com.evvalio.standardinfrastructure.multiissuer.Area.class);
        // No indirection, so the Area is read together with every DataSet.
        areaMapping.dontUseIndirection();
        // DATA_SET.AREA_OID holds the key of the referenced Area. The target field must be the
        // primary key field of the Area descriptor.
        areaMapping.addForeignKeyFieldName("DATA_SET.AREA_OID", "AREAS.OID");

        descriptor.addMapping(areaMapping);
        return descriptor;
    }

    /**
     * This descriptor maps the class named DataSetElements to the DATA_SET_ELEMENTS table.
     */
    public ClassDescriptor buildDataSetElementsDescriptor(
    ) {
        // Create a descriptor for the class DataSetElements and set the base table for it
        ClassDescriptor descriptor = new ClassDescriptor();
        descriptor.setJavaClass(com.evvalio.standardinfrastructure.multiissuer.DataSetElements.class);
        descriptor.addTableName("DATA_SET_ELEMENTS");

        // Add the key field for the descriptor
        descriptor.addPrimaryKeyFieldName("DATA_SET_ELEMENTS.OID");

        // Enable the descriptor for cache
        descriptor.useWeakIdentityMap();
        // Initial capacity of the weak cache, not a cap.
        descriptor.setIdentityMapSize(100);
        descriptor.useRemoteWeakIdentityMap();
        descriptor.setRemoteIdentityMapSize(100);
        // OID comes from the DATA_SET_ELEMENTS_ sequence at insert and is written back through the
        // primaryKey mapping.
        descriptor.setSequenceNumberFieldName("DATA_SET_ELEMENTS.OID");
        descriptor.setSequenceNumberName("DATA_SET_ELEMENTS_");
        descriptor.setAlias("DataSetElements");

        // Check the cache rather than the database for existence
        descriptor.getQueryManager().checkCacheForDoesExist();

        // ---------------------------------------------------------------
        // -- Direct to mapping for primary key being added here
        // --------------------------------------------------------------
        org.eclipse.persistence.mappings.DirectToFieldMapping primaryKeyMapping =
            new org.eclipse.persistence.mappings.DirectToFieldMapping();
        primaryKeyMapping.setAttributeName("primaryKey");
        primaryKeyMapping.setFieldName("DATA_SET_ELEMENTS.OID");
        descriptor.addMapping(primaryKeyMapping);
        // --------------------------------------------------------
        // -- Direct to mapping to map the dataelementvalues
        // -------------------------------------------------------
        org.eclipse.persistence.mappings.DirectToFieldMapping dataElementValuesMapping =
            new org.eclipse.persistence.mappings.DirectToFieldMapping();
        dataElementValuesMapping.setAttributeName("dataElementValues");
        dataElementValuesMapping.setFieldName("DATA_SET_ELEMENTS.ELEMENT_VALUES");
        descriptor.addMapping(dataElementValuesMapping);
        // --------------------------------------------------------
        // -- OneToOne mapping to map the dataset Id of the data set
        // -- elements object
        // -------------------------------------------------------
        org.eclipse.persistence.mappings.OneToOneMapping dataSetIdMapping =
            new org.eclipse.persistence.mappings.OneToOneMapping();
        dataSetIdMapping.setAttributeName("dataSetId");
        dataSetIdMapping.setReferenceClass(com.evvalio.standardinfrastructure.multiissuer.DataSet.class);
        // Basic indirection requires dataSetId to be held in a ValueHolderInterface, and the
        // DataSet is only read when first accessed. This column is also the target foreign key of
        // the dataSetElements mapping on DataSet.
        dataSetIdMapping.useBasicIndirection();
        dataSetIdMapping.addForeignKeyFieldName("DATA_SET_ELEMENTS.DATA_SET_ID", "DATA_SET.OID");
        descriptor.addMapping(dataSetIdMapping);
        return descriptor;
    }

    /**
     * Descriptor for a listener subclass stored in ACC_DEL_CONSIGNMENT_LISTENERS. It declares no
     * primary key, sequence or cache settings of its own and relies on its parent for them.
     */
    public ClassDescriptor buildAccountDeletionConsignmentListenerMessageSenderDescriptor(
        )
    {
        // Create a descriptor for the class AccountDeletionConsignmentListenerMessageSender
        ClassDescriptor descriptor = new ClassDescriptor();
        descriptor.setJavaClass(com.evvalio.stdpma.jmsimpl.accountdeletion.AccountDeletionConsignmentListenerMessageSender.class);

        // Set the base table
        descriptor.addTableName("ACC_DEL_CONSIGNMENT_LISTENERS");

        // Set the inheritance policy of the descriptor
        descriptor.getInheritancePolicy().setParentClass(com.evvalio.pma.consignment.accountdeletion.listener.AbstractAccountDeletionConsignmentListener.class);

        // Registering the interface lets queries and the variable one-to-one mapping on
        // AccountDeletionConsignment find this class through AccountDeletionConsignmentListener.
        descriptor.getInterfacePolicy().addParentInterface(com.evvalio.pma.consignment.accountdeletion.listener.AccountDeletionConsignmentListener.class);
        descriptor.setAlias("AccountDeletionConsignmentListenerMessageSender");
        // Check the cache rather than the database for existence
        descriptor.getQueryManager().checkCacheForDoesExist();

        // -----------------------------------------------------------------------------------
        // This mapping has been added for mapping of the listenerid of the
        // ---class------------------------------------------------------------------------
        org.eclipse.persistence.mappings.DirectToFieldMapping listeneridMapping =
            new org.eclipse.persistence.mappings.DirectToFieldMapping();
        listeneridMapping.setAttributeName("listenerid");
        listeneridMapping.setFieldName("ACC_DEL_CONSIGNMENT_LISTENERS.LISTENER_ID");
        descriptor.addMapping(listeneridMapping);
        // -------------------------------------------------------------------------------------
        // DirectToField mapping set for mapping the primarykey
        // ------------------------------------------------------------
        org.eclipse.persistence.mappings.DirectToFieldMapping primaryKeyMapping =
            new org.eclipse.persistence.mappings.DirectToFieldMapping();
        primaryKeyMapping.setAttributeName("primaryKey");
        primaryKeyMapping.setFieldName("ACC_DEL_CONSIGNMENT_LISTENERS.OID");

        // Read-only, so this mapping never writes OID on insert or update and only reads it back.
        // The primary key field itself is not declared in this descriptor but comes from the
        // parent class through the inheritance policy.
        primaryKeyMapping.readOnly();
        descriptor.addMapping(primaryKeyMapping);
        return descriptor;
    }

    /**
     * Second listener subclass in the same table as the message sender. It maps only the primary
     * key, read-only.
     */
    public ClassDescriptor buildAccountDeletionConsignmentCompletionProcessorDescriptor(
        )
    {
        // Create a descriptor for the class AccountDeletionConsignmentCompletionProcessor
        ClassDescriptor descriptor = new ClassDescriptor();
        descriptor.setJavaClass(com.evvalio.stdpma.batch.consignment.AccountDeletionConsignmentCompletionProcessor.class);

        // Set the base table
        descriptor.addTableName("ACC_DEL_CONSIGNMENT_LISTENERS");

        // Set the inheritance policy of the descriptor
        descriptor.getInheritancePolicy().setParentClass(com.evvalio.pma.consignment.accountdeletion.listener.AbstractAccountDeletionConsignmentListener.class);

        // Needed so the consignmentListener variable one-to-one mapping can resolve this class
        // through the listener interface.
        descriptor.getInterfacePolicy().addParentInterface(com.evvalio.pma.consignment.accountdeletion.listener.AccountDeletionConsignmentListener.class);
        descriptor.setAlias("AccountDeletionConsignmentCompletionProcessor");
        // Check the cache rather than the database for existence
        descriptor.getQueryManager().checkCacheForDoesExist();

        // ------------------------------------------------------
        // --------- Primary key being mapped here
        // ------------------------------------------------
        org.eclipse.persistence.mappings.DirectToFieldMapping primaryKeyMapping =
            new org.eclipse.persistence.mappings.DirectToFieldMapping();
        primaryKeyMapping.setAttributeName("primaryKey");
        primaryKeyMapping.setFieldName("ACC_DEL_CONSIGNMENT_LISTENERS.OID");
        // Read-only for the same reason as in the message sender descriptor. Both listener
        // subclasses share the ACC_DEL_CONSIGNMENT_LISTENERS table and its OID column.
        primaryKeyMapping.readOnly();
        descriptor.addMapping(primaryKeyMapping);
        return descriptor;
    }

    /**
     * Descriptor for the AccountDeletionConsignmentDriver interface, with no table and no
     * mappings.
     */
    public ClassDescriptor buildAccountDeletionConsignmentDriverDescriptor(
        )
    {

        // Create a descriptor for the interface AccountDeletionConsignmentDriver
        ClassDescriptor descriptor = new ClassDescriptor();
        // An interface descriptor has no table. It only lets queries be issued against the
        // interface and its implementors.
        descriptor.descriptorIsForInterface();
        descriptor.setJavaClass(com.evvalio.pma.consignment.accountdeletion.AccountDeletionConsignmentDriver.class);
        descriptor.setAlias("AccountDeletionConsignmentDriver");
        return descriptor;
    }

    /**
     * Builds the aggregate that AccountDeletionConsignment embeds in its own row through the
     * consignmentData mapping.
     */
    public ClassDescriptor buildAccountDeletionConsignmentDataDescriptor(
        )
    {

        // Create an aggregate descriptor for the class AccountDeletionConsignmentData
        ClassDescriptor descriptor = new ClassDescriptor();
        // Aggregate descriptor, so it has no table and no primary key of its own. Its field names
        // are left unqualified and only gain a table through the field name translations of the
        // owning AggregateObjectMapping. Every field added here needs a matching translation
        // there, and this one currently lists eight.
        descriptor.descriptorIsAggregate();
        descriptor.setJavaClass(com.evvalio.pma.consignment.accountdeletion.AccountDeletionConsignmentData.class);
        descriptor.setAlias("AccountDeletionConsignmentData");

        // DirectToFieldMapping added for processing_completion_time
        DirectToFieldMapping processing_completion_timeMapping = new DirectToFieldMapping();
        processing_completion_timeMapping.setAttributeName("processing_completion_time");
        processing_completion_timeMapping.setFieldName("PROCESS_COMPLETE_TIMESTAMP");
        descriptor.addMapping(processing_completion_timeMapping);
        // DirectToFieldMapping added for processing_start_time
        DirectToFieldMapping pprocessing_start_timeMapping = new DirectToFieldMapping();
        pprocessing_start_timeMapping.setAttributeName("processing_start_time");
        pprocessing_start_timeMapping.setFieldName("PROCESS_START_TIMESTAMP");
        descriptor.addMapping(pprocessing_start_timeMapping);
        // DirectToFieldMapping added for role_id
        DirectToFieldMapping role_idMapping = new DirectToFieldMapping();
        role_idMapping.setAttributeName("role_id");
        role_idMapping.setFieldName("ROLE_ID");
        descriptor.addMapping(role_idMapping);
        // DirectToFieldMapping added for role_scope
        DirectToFieldMapping role_scopeMapping = new DirectToFieldMapping();
        role_scopeMapping.setAttributeName("role_scope");
        role_scopeMapping.setFieldName("ROLE_SCOPE");
        descriptor.addMapping(role_scopeMapping);
        // DirectToFieldMapping added for user_id
        DirectToFieldMapping user_idMapping = new DirectToFieldMapping();
        user_idMapping.setAttributeName("user_id");
        user_idMapping.setFieldName("USER_ID");
        descriptor.addMapping(user_idMapping);
        // DirectToFieldMapping added for user_scope
        DirectToFieldMapping user_scopeMapping = new DirectToFieldMapping();
        user_scopeMapping.setAttributeName("user_scope");
        user_scopeMapping.setFieldName("USER_SCOPE");
        descriptor.addMapping(user_scopeMapping);
        // DirectToFieldMapping added for max_output_count
        DirectToFieldMapping max_output_countMapping = new DirectToFieldMapping();
        max_output_countMapping.setAttributeName("max_output_count");
        max_output_countMapping.setFieldName("MAX_OUTPUT_COUNT");
        descriptor.addMapping(max_output_countMapping);
        // DirectToFieldMapping added for request_count
        DirectToFieldMapping request_countMapping = new DirectToFieldMapping();
        request_countMapping.setAttributeName("request_count");
        request_countMapping.setFieldName("REQUEST_COUNT");
        descriptor.addMapping(request_countMapping);


        return descriptor;
    }

    public ClassDescriptor buildAccountDeletionConsignmentContextDescriptor(
        )
    {
        // Create a descriptor for the class AccountDeletionConsignmentContext
        ClassDescriptor descriptor = new ClassDescriptor();
        // Context rows carry the failed and successful request data. Consignments reference a
        // context through ACC_DEL_CONSIGNMENT_CTXT_OID.
        descriptor.setJavaClass(com.evvalio.pma.consignment.accountdeletion.AccountDeletionConsignmentContext.class);

        // Set the base table
        descriptor.addTableName("ACC_DEL_CONSIGNMENT_CONTEXTS");

        // Add the key field for the class
        descriptor.addPrimaryKeyFieldName("ACC_DEL_CONSIGNMENT_CONTEXTS.OID");

        // Set associated cache info for this descriptor
        descriptor.useWeakIdentityMap();
        descriptor.setIdentityMapSize(100);
        descriptor.useRemoteWeakIdentityMap();
        descriptor.setRemoteIdentityMapSize(100);
        // Sequence-assigned OID, also mapped to primaryKey below so the new value reaches the
        // object on insert.
        descriptor.setSequenceNumberFieldName("ACC_DEL_CONSIGNMENT_CONTEXTS.OID");
        descriptor.setSequenceNumberName("ACC_DEL_CONSIGNMENT_CONTEXTS_");
        descriptor.setAlias("AccountDeletionConsignmentContext");

        // Check the cache rather than the database for existence
        descriptor.getQueryManager().checkCacheForDoesExist();

        // -------------------------------------------
        // New mapping added for FailedRequests
        // -------------------------------------------
        org.eclipse.persistence.mappings.DirectToFieldMapping failedRequestsMapping =
            new org.eclipse.persistence.mappings.DirectToFieldMapping();
        failedRequestsMapping.setAttributeName("failedRequests");
        failedRequestsMapping.setFieldName("ACC_DEL_CONSIGNMENT_CONTEXTS.FAILED_REQUESTS");
        descriptor.addMapping(failedRequestsMapping);
        // -------------------------------------------
        // New mapping added for primaryKey
        // -------------------------------------------
        org.eclipse.persistence.mappings.DirectToFieldMapping primaryKeyMapping =
            new org.eclipse.persistence.mappings.DirectToFieldMapping();
        primaryKeyMapping.setAttributeName("primaryKey");
        primaryKeyMapping.setFieldName("ACC_DEL_CONSIGNMENT_CONTEXTS.OID");
        descriptor.addMapping(primaryKeyMapping);
        // -------------------------------------------
        // New mapping added for SuccessfulRequests
        // -------------------------------------------
        org.eclipse.persistence.mappings.DirectToFieldMapping successfulRequestsMapping =
            new org.eclipse.persistence.mappings.DirectToFieldMapping();
        successfulRequestsMapping.setAttributeName("successfulRequests");
        successfulRequestsMapping.setFieldName("ACC_DEL_CONSIGNMENT_CONTEXTS.SUCCESSFUL_REQUESTS");
        descriptor.addMapping(successfulRequestsMapping);
        return descriptor;
    }

    /**
     * AccountDeletionConsignment spans two tables and inherits from ConsignmentStateMachine. It
     * also registers two workflow interfaces so that queries on those interfaces include it.
     */
    public ClassDescriptor buildAccountDeletionConsignmentDescriptor(
        )
    {
        // Create a descriptor for the class AccountDeletionConsignment
        ClassDescriptor descriptor = new ClassDescriptor();
        descriptor.setJavaClass(com.evvalio.pma.consignment.accountdeletion.AccountDeletionConsignment.class);

        // This class has two base tables
        descriptor.addTableName("ACC_DEL_CONSIGNMENTS");
        // One object spans both tables, so an insert or delete writes rows to both.
        descriptor.addTableName("CONSIGNMENTS");

        // Set the inheritance policy of the descriptor
        descriptor.getInheritancePolicy().setParentClass(com.evvalio.pma.consignment.statemachine.ConsignmentStateMachine.class);

        descriptor.getInterfacePolicy().addParentInterface(com.evvalio.standardinfrastructure.distributedworkflow.DistributedWorkflow.class);
        descriptor.getInterfacePolicy().addParentInterface(com.evvalio.standardinfrastructure.workflow.Workflow.class);
        descriptor.setAlias("AccountDeletionConsignment");

        // Check the cache rather than the database for existence
        descriptor.getQueryManager().checkCacheForDoesExist();

        // -------------------------------------------
        // New mapping added for createdRequestsCount
        // -------------------------------------------
        org.eclipse.persistence.mappings.DirectToFieldMapping createdRequestsCountMapping =
            new org.eclipse.persistence.mappings.DirectToFieldMapping();
        createdRequestsCountMapping.setAttributeName("createdRequestsCount");
        createdRequestsCountMapping.setFieldName("ACC_DEL_CONSIGNMENTS.CREATED_REQUESTS_COUNT");
        descriptor.addMapping(createdRequestsCountMapping);
        // ---------------------------------------
        // Direct to mapping for failedRequestsCount
        // ----------------------------------------

        org.eclipse.persistence.mappings.DirectToFieldMapping failedRequestsCountMapping =
            new org.eclipse.persistence.mappings.DirectToFieldMapping();
        failedRequestsCountMapping.setAttributeName("failedRequestsCount");
        // The column lacks the _COUNT suffix used by the other counters, and the same applies to
        // SUCCESSFUL_REQUESTS. Renaming either attribute must not change these column names.
        failedRequestsCountMapping.setFieldName("ACC_DEL_CONSIGNMENTS.FAILED_REQUESTS");
        descriptor.addMapping(failedRequestsCountMapping);
        // -------------------------------------------------------------------------
        // Direct to mapping added for mapping the Primary key
        // -----------------------------------------------------------------------------
        org.eclipse.persistence.mappings.DirectToFieldMapping primaryKeyMapping =
            new org.eclipse.persistence.mappings.DirectToFieldMapping();
        primaryKeyMapping.setAttributeName("primaryKey");
        primaryKeyMapping.setFieldName("ACC_DEL_CONSIGNMENTS.OID");
        descriptor.addMapping(primaryKeyMapping);
        // ---------------------------------------------------------------
        // Direct to field mapping added for mapping the
        // providedRequestsCount attribute
        // ----------------------------------------------------------------
        org.eclipse.persistence.mappings.DirectToFieldMapping providedRequestsCountMapping =
            new org.eclipse.persistence.mappings.DirectToFieldMapping();
        providedRequestsCountMapping.setAttributeName("providedRequestsCount");
        providedRequestsCountMapping.setFieldName("ACC_DEL_CONSIGNMENTS.PROVIDED_REQUESTS_COUNT");
        descriptor.addMapping(providedRequestsCountMapping);
        // ---------------------------------------------------------------
        // Direct to field mapping added for mapping the requestSourceID
        // ---------------------------------------------------------------
        org.eclipse.persistence.mappings.DirectToFieldMapping requestSourceIDMapping =
            new org.eclipse.persistence.mappings.DirectToFieldMapping();
        requestSourceIDMapping.setAttributeName("requestSourceID");
        requestSourceIDMapping.setFieldName("ACC_DEL_CONSIGNMENTS.REQUEST_SOURCE_ID");
        descriptor.addMapping(requestSourceIDMapping);
        // -----------------------------------------------------------------------
        // Direct to field mapping added for mapping the results_file_name
        // -----------------------------------------------------------------------
        org.eclipse.persistence.mappings.DirectToFieldMapping resultsFilenameMapping =
            new org.eclipse.persistence.mappings.DirectToFieldMapping();
        resultsFilenameMapping.setAttributeName("resultsFilename");
        resultsFilenameMapping.setFieldName("ACC_DEL_CONSIGNMENTS.RESULTS_FILE_NAME");
        descriptor.addMapping(resultsFilenameMapping);
        // ---------------------------------------------------------------------------
        // Directtofield mapping added for mapping the sourcefilename
        // ---------------------------------------------------------------------------
        org.eclipse.persistence.mappings.DirectToFieldMapping sourceFilenameMapping =
            new org.eclipse.persistence.mappings.DirectToFieldMapping();
        sourceFilenameMapping.setAttributeName("sourceFilename");
        sourceFilenameMapping.setFieldName("ACC_DEL_CONSIGNMENTS.SOURCE_FILE_NAME");
        descriptor.addMapping(sourceFilenameMapping);
        // ---------------------------------------------------------------------------
        // Direct to field mapping is added for mapping the
        // successfulRequestsCount
        // ----------------------------------------------------------------------------
        org.eclipse.persistence.mappings.DirectToFieldMapping successfulRequestsCountMapping =
            new org.eclipse.persistence.mappings.DirectToFieldMapping();
        successfulRequestsCountMapping.setAttributeName("successfulRequestsCount");
        successfulRequestsCountMapping.setFieldName("ACC_DEL_CONSIGNMENTS.SUCCESSFUL_REQUESTS");
        descriptor.addMapping(successfulRequestsCountMapping);
        // ---------------------------------------------------------------------------
        // Direct to field mapping is added for mapping the Transaction size
        // ---------------------------------------------------------------------------
        org.eclipse.persistence.mappings.DirectToFieldMapping transactionSizeMapping =
            new org.eclipse.persistence.mappings.DirectToFieldMapping();
        transactionSizeMapping.setAttributeName("transactionSize");
        transactionSizeMapping.setFieldName("ACC_DEL_CONSIGNMENTS.TRANSACTION_SIZE");
        descriptor.addMapping(transactionSizeMapping);
        // ---------------------------------------------------------------------------
        // Direct to field mapping is added for mapping the validated requests
        // count
        // ---------------------------------------------------------------------------
        org.eclipse.persistence.mappings.DirectToFieldMapping validatedRequestsCountMapping =
            new org.eclipse.persistence.mappings.DirectToFieldMapping();
        validatedRequestsCountMapping.setAttributeName("validatedRequestsCount");
        validatedRequestsCountMapping.setFieldName("ACC_DEL_CONSIGNMENTS.VALIDATED_REQUESTS_COUNT");
        descriptor.addMapping(validatedRequestsCountMapping);

        // --------------------------------------------------------------
        // Aggregate mapping is created to map the consignment data object
        // -----------------------------------------------------------------

        AggregateObjectMapping consignmentdataMapping =
            new org.eclipse.persistence.mappings.AggregateObjectMapping();
        consignmentdataMapping.setAttributeName("consignmentData");
        consignmentdataMapping.setReferenceClass(com.evvalio.pma.consignment.accountdeletion.AccountDeletionConsignmentData.class);

        // When all eight translated columns are null, consignmentData is read as null rather than
        // as an empty object. Storing a null attribute writes null into all eight columns.
        consignmentdataMapping.setIsNullAllowed(true);
        // One translation per field of the AccountDeletionConsignmentData descriptor, giving eight
        // in all. Each maps a column of ACC_DEL_CONSIGNMENTS onto the unqualified field name used
        // in that aggregate descriptor. Adding a mapping to the aggregate without adding a line
        // here leaves that field with no column.
        consignmentdataMapping.addFieldNameTranslation("ACC_DEL_CONSIGNMENTS.ROLE_ID", "ROLE_ID");
        consignmentdataMapping.addFieldNameTranslation("ACC_DEL_CONSIGNMENTS.USER_ID", "USER_ID");
        consignmentdataMapping.addFieldNameTranslation("ACC_DEL_CONSIGNMENTS.PROCESS_COMPLETE_TIMESTAMP",
                                                       "PROCESS_COMPLETE_TIMESTAMP");

        consignmentdataMapping.addFieldNameTranslation("ACC_DEL_CONSIGNMENTS.ROLE_SCOPE", "ROLE_SCOPE");
        consignmentdataMapping.addFieldNameTranslation("ACC_DEL_CONSIGNMENTS.USER_SCOPE", "USER_SCOPE");
        consignmentdataMapping.addFieldNameTranslation("ACC_DEL_CONSIGNMENTS.PROCESS_START_TIMESTAMP",
                                                       "PROCESS_START_TIMESTAMP");
        consignmentdataMapping.addFieldNameTranslation("ACC_DEL_CONSIGNMENTS.MAX_OUTPUT_COUNT", "MAX_OUTPUT_COUNT");
        consignmentdataMapping.addFieldNameTranslation("ACC_DEL_CONSIGNMENTS.REQUEST_COUNT", "REQUEST_COUNT");

        descriptor.addMapping(consignmentdataMapping);
        // ----------------------------------------------------------------------------
        // VariableOneToOnemapping is being used here It maps the consignmentlistener
        // ----------------------------------------------------------------------------
        org.eclipse.persistence.mappings.VariableOneToOneMapping consignmentListenerMapping =
            new org.eclipse.persistence.mappings.VariableOneToOneMapping();
        consignmentListenerMapping.setAttributeName("consignmentListener");
        consignmentListenerMapping.setReferenceClass(com.evvalio.pma.consignment.accountdeletion.listener.AccountDeletionConsignmentListener.class);
        // No indirection, so the listener is read as soon as the consignment is.
        consignmentListenerMapping.dontUseIndirection();
        // The CONSIGNMENT_LISTENER column stores the value of the "primaryKey" query key of
        // whichever listener is referenced, so every class listed in the indicators below must
        // expose an attribute or query key named primaryKey. Both listener descriptors in this
        // project map such an attribute.
        consignmentListenerMapping.addForeignQueryKeyName("ACC_DEL_CONSIGNMENTS.CONSIGNMENT_LISTENER",
                                                          "primaryKey");
        // Type column and foreign key column are read as a pair. Both must be written together,
        // and each needs a column in ACC_DEL_CONSIGNMENTS.
        consignmentListenerMapping.setTypeFieldName("ACC_DEL_CONSIGNMENTS.CONSIGNMENT_LISTENER_TYPE");
        // The string written to CONSIGNMENT_LISTENER_TYPE picks the listener class when a row is
        // read back. For example, a row with CONSIGNMENT_LISTENER_TYPE
        // "AccountDeletionConsignmentListenerMessageSender" and CONSIGNMENT_LISTENER 42 loads the
        // message sender whose primaryKey is 42. Renaming any indicator string leaves existing
        // rows unreadable, and a listener class that is not listed here cannot be stored in this
        // attribute.
        consignmentListenerMapping.addClassIndicator(com.evvalio.stdpma.batch.consignment.AccountDeletionConsignmentCompletionProcessor.class, "AccountDeletionConsignmentCompletionProcessor");
        consignmentListenerMapping.addClassIndicator(com.evvalio.pma.consignment.accountdeletion.listener.AbstractAccountDeletionConsignmentListener.class, "AbstractAccountDeletionConsignmentListener");
        consignmentListenerMapping.addClassIndicator(com.evvalio.stdpma.jmsimpl.accountdeletion.AccountDeletionConsignmentListenerMessageSender.class, "AccountDeletionConsignmentListenerMessageSender");
        descriptor.addMapping(consignmentListenerMapping);
        // -----------------------------------------------------------------------------
        // One to one mapping set here for mapping the
        // AccountDeletionConsignmentContext
        // Object Context
        // ------------------------------------------------------------------------------
        org.eclipse.persistence.mappings.OneToOneMapping contextMapping =
            new org.eclipse.persistence.mappings.OneToOneMapping();
        contextMapping.setAttributeName("context");
        contextMapping.setReferenceClass(com.evvalio.pma.consignment.accountdeletion.AccountDeletionConsignmentContext.class);
        // No indirection, so the context is read with every consignment. The relation is not
        // private-owned, so deleting a consignment leaves the context row in place.
        contextMapping.dontUseIndirection();
        // The foreign key sits in ACC_DEL_CONSIGNMENTS and points at
        // ACC_DEL_CONSIGNMENT_CONTEXTS.OID, the primary key of the context descriptor.
        contextMapping.addForeignKeyFieldName("ACC_DEL_CONSIGNMENTS.ACC_DEL_CONSIGNMENT_CTXT_OID",
                                              "ACC_DEL_CONSIGNMENT_CONTEXTS.OID");

        descriptor.addMapping(contextMapping);
        // -------------------------------------------------------------------
        // Directtofield mapping set here for mapping the requestmessage
        // -------------------------------------------------------------------
        org.eclipse.persistence.mappings.DirectToFieldMapping requestMessageMapping =
            new org.eclipse.persistence.mappings.DirectToFieldMapping();
        // The column is a CLOB while the attribute is a String. The converter turns one into the
        // other, so the whole message is held in memory as text.
        TypeConversionConverter converter=new TypeConversionConverter();
        // Data class is the column side and object class is the attribute side. Swapping them
        // breaks both reading and writing.
        converter.setDataClass(java.sql.Clob.class);
        converter.setObjectClass(String.class);
        requestMessageMapping.setConverter(converter);
        requestMessageMapping.setAttributeName("requestMessage");
        requestMessageMapping.setFieldName("ACC_DEL_CONSIGNMENTS.REQUEST_MESSAGE");
        descriptor.addMapping(requestMessageMapping);
        return descriptor;
    }

	public ClassDescriptor buildAbstractAccountDeletionConsignmentListenerDescriptor(){
	    ClassDescriptor descriptor = new ClassDescriptor();
	    descriptor.setJavaClass(AbstractAccountDeletionConsignmentListener.class);
	    
	    descriptor.addTableName("ACC_DEL_CONSIGNMENT_LISTENERS");
	    
	    descriptor.addPrimaryKeyFieldName("ACC_DEL_CONSIGNMENT_LISTENERS.OID");

	    // Each indicator string below is written to CLASS_TYPE on insert and read back to choose
	    // the class to build, so renaming one leaves existing rows unreadable.
	    descriptor.getInheritancePolicy().setClassIndicatorFieldName("ACC_DEL_CONSIGNMENT_LISTENERS.CLASS_TYPE");
	    descriptor.getInheritancePolicy().addClassIndicator(AccountDeletionConsignmentListenerMessageSender.class, "AccountDeletionConsignmentListenerMessageSender");
	    descriptor.getInheritancePolicy().addClassIndicator(AccountDeletionConsignmentCompletionProcessor.class, "AccountDeletionConsignmentCompletionProcessor");
	    descriptor.getInheritancePolicy().addClassIndicator(AbstractAccountDeletionConsignmentListener.class, "AbstractAccountDeletionConsignmentListener");
	    // Registering the parent interface makes queries against the
	    // AccountDeletionConsignmentListener descriptor include rows of this table.
	    descriptor.getInterfacePolicy().addParentInterface(AccountDeletionConsignmentListener.class);
	    
	    // Weak maps keep an object cached only while it is still referenced, and 100 is the
	    // starting size, not a limit. Because existence checks rely on the cache, an evicted
	    // object counts as new.
	    descriptor.useWeakIdentityMap();
	    descriptor.setIdentityMapSize(100);
	    descriptor.useRemoteWeakIdentityMap();
	    descriptor.setRemoteIdentityMapSize(100);
	    
	    // OID is taken from this sequence on insert and also fills "primaryKey" through the OID
	    // mapping below.
	    descriptor.setSequenceNumberFieldName("ACC_DEL_CONSIGNMENT_LISTENERS.OID");
	    descriptor.setSequenceNumberName("ACC_DEL_CONSIGNMENT_LISTENERS_");
	    
	    // Updates and deletes include VERSION_LOCK in their WHERE clause, so a row changed
	    // elsewhere since it was read raises an optimistic lock failure instead of being
	    // overwritten.
	    VersionLockingPolicy lockingPolicy = new VersionLockingPolicy();
	    lockingPolicy.setWriteLockFieldName("ACC_DEL_CONSIGNMENT_LISTENERS.VERSION_LOCK");
	    descriptor.setOptimisticLockingPolicy(lockingPolicy);
	
	    // Queries refer to the descriptor by this alias, so changing it breaks named lookups.
	    descriptor.setAlias("AbstractAccountDeletionConsignmentListener");
	    
	    // Existence is judged from the cache alone: an object that is not cached is treated as new
	    // and inserted rather than updated.
	    descriptor.getQueryManager().checkCacheForDoesExist();
	    
	    DirectToFieldMapping mapping0 = new DirectToFieldMapping();
	    mapping0.setAttributeName("primaryKey");
	    mapping0.setFieldName("ACC_DEL_CONSIGNMENT_LISTENERS.OID");
	    descriptor.addMapping(mapping0);
	    
	    // LISTENER_TYPE stores one of these indicator strings, and LISTENER_OID stores the
	    // target's "primaryKey" value. Together they pick which class and row to load, so these
	    // strings must stay in step with stored data.
	    VariableOneToOneMapping mapping1 = new VariableOneToOneMapping();
	    mapping1.setAttributeName("consignmentListener");
	    mapping1.setReferenceClass(AccountDeletionConsignmentListener.class);
	    // Without indirection, the referenced listener is read together with its owner and the
	    // attribute holds the object itself.
	    mapping1.dontUseIndirection();
	    mapping1.addForeignQueryKeyName("ACC_DEL_CONSIGNMENT_LISTENERS.LISTENER_OID", "primaryKey");
	    mapping1.setTypeFieldName("ACC_DEL_CONSIGNMENT_LISTENERS.LISTENER_TYPE");
	    mapping1.addClassIndicator(AccountDeletionConsignmentCompletionProcessor.class, "AccountDeletionConsignmentCompletionProcessor");
	    mapping1.addClassIndicator(AbstractAccountDeletionConsignmentListener.class, "AbstractAccountDeletionConsignmentListener");
	    mapping1.addClassIndicator(AccountDeletionConsignmentListenerMessageSender.class, "AccountDeletionConsignmentListenerMessageSender");
	    descriptor.addMapping(mapping1);
	    
	    return descriptor;
	}

    public ClassDescriptor buildAccountDeletionConsignmentListenerDescriptor(){
        ClassDescriptor descriptor = new ClassDescriptor();
        // An interface descriptor has no table of its own; its queries are answered by the
        // descriptors that name it as a parent interface.
        descriptor.descriptorIsForInterface();
        descriptor.setJavaClass(AccountDeletionConsignmentListener.class);
        
    
        descriptor.setAlias("AccountDeletionConsignmentListener");
        
        return descriptor;
    }	
    
	public ClassDescriptor buildAccountDeletionRequestsDescriptor(){
	    ClassDescriptor descriptor = new ClassDescriptor();
	    descriptor.setJavaClass(AccountDeletionRequestDTO.class);
	    
	    descriptor.addTableName("ACC_DEL_REQUESTS");
	    
	    // OID is the key, the sequence field and the "oid" attribute at once, so all three must
	    // name the same column.
	    descriptor.addPrimaryKeyFieldName("ACC_DEL_REQUESTS.OID");

	
	    
	    descriptor.useWeakIdentityMap();
	    descriptor.setIdentityMapSize(100);
	    descriptor.useRemoteWeakIdentityMap();
	    descriptor.setRemoteIdentityMapSize(100);
	    
	    descriptor.setSequenceNumberFieldName("ACC_DEL_REQUESTS.OID");
	    descriptor.setSequenceNumberName("ACC_DEL_REQUESTS_");
	    
	    VersionLockingPolicy lockingPolicy = new VersionLockingPolicy();
	    lockingPolicy.setWriteLockFieldName("ACC_DEL_REQUESTS.VERSION_LOCK");
	    descriptor.setOptimisticLockingPolicy(lockingPolicy);
	
	    descriptor.setAlias("AccountDeletionRequest");
	    
	    descriptor.getQueryManager().checkCacheForDoesExist();
	    
	    DirectToFieldMapping mapping0 = new DirectToFieldMapping();
	    mapping0.setAttributeName("oid");
	    mapping0.setFieldName("ACC_DEL_REQUESTS.OID");
	    descriptor.addMapping(mapping0);
	    
	    DirectToFieldMapping mapping1 = new DirectToFieldMapping();
	    mapping1.setAttributeName("consignmentOid");
	    mapping1.setFieldName("ACC_DEL_REQUESTS.CONSIGNMENT_OID");
	    descriptor.addMapping(mapping1);
	    
	    DirectToFieldMapping mapping2 = new DirectToFieldMapping();
	    mapping2.setAttributeName("trackingRef");
	    mapping2.setFieldName("ACC_DEL_REQUESTS.TRACKING_REFERENCE");
	    descriptor.addMapping(mapping2);
	    
	    DirectToFieldMapping mapping3 = new DirectToFieldMapping();
	    mapping3.setAttributeName("requestType");
	    mapping3.setFieldName("ACC_DEL_REQUESTS.REQUEST_TYPE");
	    descriptor.addMapping(mapping3);
	    
	    DirectToFieldMapping mapping4 = new DirectToFieldMapping();
	    mapping4.setAttributeName("scope");
	    mapping4.setFieldName("ACC_DEL_REQUESTS.SCOPES");
	    descriptor.addMapping(mapping4);
	    
	    DirectToFieldMapping mapping5 = new DirectToFieldMapping();
	    mapping5.setAttributeName("dataContext");
	    mapping5.setFieldName("ACC_DEL_REQUESTS.DATA_CONTEXT");
	    descriptor.addMapping(mapping5);
	    
	    DirectToFieldMapping mapping6 = new DirectToFieldMapping();
	    mapping6.setAttributeName("accountType");
	    mapping6.setFieldName("ACC_DEL_REQUESTS.ACCOUNT_TYPE");
	    descriptor.addMapping(mapping6);
	    
	    DirectToFieldMapping mapping7 = new DirectToFieldMapping();
	    mapping7.setAttributeName("accountTypeId");
	    mapping7.setFieldName("ACC_DEL_REQUESTS.ACCOUNT_TYPE_ID");
	    descriptor.addMapping(mapping7);
	    
	    DirectToFieldMapping mapping8 = new DirectToFieldMapping();
	    mapping8.setAttributeName("softCardOid");
	    mapping8.setFieldName("ACC_DEL_REQUESTS.SOFTCARD_OID");
	    descriptor.addMapping(mapping8);
	    
	    DirectToFieldMapping mapping9 = new DirectToFieldMapping();
	    mapping9.setAttributeName("softCardId");
	    mapping9.setFieldName("ACC_DEL_REQUESTS.SOFTCARD_ID");
	    descriptor.addMapping(mapping9);
	    
	    DirectToFieldMapping mapping10 = new DirectToFieldMapping();
	    mapping10.setAttributeName("archives");
	    mapping10.setFieldName("ACC_DEL_REQUESTS.ARCHIVES");
	    descriptor.addMapping(mapping10);
	    
	    DirectToFieldMapping mapping11 = new DirectToFieldMapping();
	    mapping11.setAttributeName("forceDeletion");
	    mapping11.setFieldName("ACC_DEL_REQUESTS.FORCE_DELETION");
	    descriptor.addMapping(mapping11);
	    
        DirectToFieldMapping mapping12 = new DirectToFieldMapping();
        mapping12.setAttributeName("states");
        mapping12.setFieldName("ACC_DEL_REQUESTS.STATES");
        descriptor.addMapping(mapping12);
        
        DirectToFieldMapping mapping13 = new DirectToFieldMapping();
        mapping13.setAttributeName("accountDeleted");
        mapping13.setFieldName("ACC_DEL_REQUESTS.ACCOUNT_DELETED");
        descriptor.addMapping(mapping13);	    
        	    
	    return descriptor;
	}
	
    public ClassDescriptor buildAccountDeletionRequestsArchivesDescriptor(){
        ClassDescriptor descriptor = new ClassDescriptor();
        descriptor.setJavaClass(AccountDeletionArchiveDTO.class);
        
        descriptor.addTableName("ACC_DEL_ARCHIVES");
        
        descriptor.addPrimaryKeyFieldName("ACC_DEL_ARCHIVES.OID");

    
        
        descriptor.useWeakIdentityMap();
        descriptor.setIdentityMapSize(100);
        descriptor.useRemoteWeakIdentityMap();
        descriptor.setRemoteIdentityMapSize(100);
        
        descriptor.setSequenceNumberFieldName("ACC_DEL_ARCHIVES.OID");
        descriptor.setSequenceNumberName("ACC_DEL_ARCHIVES_");
        
        VersionLockingPolicy lockingPolicy = new VersionLockingPolicy();
        lockingPolicy.setWriteLockFieldName("ACC_DEL_ARCHIVES.VERSION_LOCK");
        descriptor.setOptimisticLockingPolicy(lockingPolicy);
    
        descriptor.setAlias("AccountDeletionRequestArchives");
        
        descriptor.getQueryManager().checkCacheForDoesExist();
        
        DirectToFieldMapping mapping0 = new DirectToFieldMapping();
        mapping0.setAttributeName("oid");
        mapping0.setFieldName("ACC_DEL_ARCHIVES.OID");
        descriptor.addMapping(mapping0);
        
        // The request is loaded eagerly, and REQUEST_OID is written from the request's OID, so the
        // request needs its OID before the archive row is inserted.
        OneToOneMapping mapping1 = new OneToOneMapping();
        mapping1.setAttributeName("request");
        mapping1.setReferenceClass(AccountDeletionRequestDTO.class);
        mapping1.dontUseIndirection();
        mapping1.addForeignKeyFieldName("ACC_DEL_ARCHIVES.REQUEST_OID","ACC_DEL_REQUESTS.OID");
        descriptor.addMapping(mapping1);
        
        DirectToFieldMapping mapping2 = new DirectToFieldMapping();
        mapping2.setAttributeName("states");
        mapping2.setFieldName("ACC_DEL_ARCHIVES.STATES");
        descriptor.addMapping(mapping2);
        
        DirectToFieldMapping mapping3 = new DirectToFieldMapping();
        mapping3.setAttributeName("description");
        mapping3.setFieldName("ACC_DEL_ARCHIVES.DESCRIPTION");
        descriptor.addMapping(mapping3);
        
        // Archive data is stored as a CLOB and exposed as a String
        DirectToFieldMapping mapping4 = new DirectToFieldMapping();
        // The data class is what the driver returns for the column, and the object class is what
        // the attribute holds.
        TypeConversionConverter converter = new TypeConversionConverter();
        converter.setDataClass(Clob.class);
        converter.setObjectClass(String.class);
        mapping4.setConverter(converter);
        mapping4.setAttributeName("archiveData");
        mapping4.setFieldName("ACC_DEL_ARCHIVES.ARCHIVE_DATA");
        descriptor.addMapping(mapping4);
        
        return descriptor;
    }

}
