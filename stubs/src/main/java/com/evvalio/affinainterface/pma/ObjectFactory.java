// Stand-in for the platform's JAXB ObjectFactory: the registry of the interface's XML classes and global elements.
package com.evvalio.affinainterface.pma;

import java.math.BigInteger;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * Makes the objects the writers fill, and declares the global elements the batch readers unmarshal one by one
 * (each read as a JAXBElement). The classes that are only read, or made with new, are listed in the
 * package's jaxb.index, so the context built from this package knows them too. Nothing is in a namespace.
 */
@XmlRegistry
public class ObjectFactory
{
    private static final QName _CardRequest_QNAME = new QName("", "CardRequest");
    private static final QName _FileInformation_QNAME = new QName("", "FileInformation");
    private static final QName _IssuingSystem_QNAME = new QName("", "IssuingSystem");
    private static final QName _DataContext_QNAME = new QName("", "DataContext");
    private static final QName _BusinessProduct_QNAME = new QName("", "BusinessProduct");
    private static final QName _Bureau_QNAME = new QName("", "Bureau");
    private static final QName _Product_QNAME = new QName("", "Product");
    private static final QName _CardProfile_QNAME = new QName("", "CardProfile");
    private static final QName _CardRequestCount_QNAME = new QName("", "CardRequestCount");
    private static final QName _User_QNAME = new QName("", "User");
    private static final QName _ImportCard_QNAME = new QName("", "ImportCard");
    private static final QName _ImportCardCount_QNAME = new QName("", "ImportCardCount");
    private static final QName _MaxOutputCount_QNAME = new QName("", "MaxOutputCount");
    private static final QName _DeletionRequestCount_QNAME = new QName("", "DeletionRequestCount");
    private static final QName _AccountToDelete_QNAME = new QName("", "AccountToDelete");
    private static final QName _ArchiveData_QNAME = new QName("", "ArchiveData");

    /**
     * Makes a factory; it holds no state.
     */
    public ObjectFactory()
    {
    }

    /** Makes an empty {@link AccountDeletionRejectFile}. */
    public AccountDeletionRejectFile createAccountDeletionRejectFile()
    {
        return new AccountDeletionRejectFile();
    }

    /** Makes an empty {@link AccountDeletionResultsFile}. */
    public AccountDeletionResultsFile createAccountDeletionResultsFile()
    {
        return new AccountDeletionResultsFile();
    }

    /** Makes an empty {@link AccountDeletionResultsFileAlert}. */
    public AccountDeletionResultsFileAlert createAccountDeletionResultsFileAlert()
    {
        return new AccountDeletionResultsFileAlert();
    }

    /** Makes an empty {@link AccountDeletionResultsFile.FailedAccountDeletion}. */
    public AccountDeletionResultsFile.FailedAccountDeletion createAccountDeletionResultsFileFailedAccountDeletion()
    {
        return new AccountDeletionResultsFile.FailedAccountDeletion();
    }

    /** Makes an empty {@link AccountDeletionResultsFile.SuccessfulAccountDeletion}. */
    public AccountDeletionResultsFile.SuccessfulAccountDeletion
            createAccountDeletionResultsFileSuccessfulAccountDeletion()
    {
        return new AccountDeletionResultsFile.SuccessfulAccountDeletion();
    }

    /** Makes an empty {@link AccountType}. */
    public AccountType createAccountType()
    {
        return new AccountType();
    }

    /** Makes an empty {@link AppType}. */
    public AppType createAppType()
    {
        return new AppType();
    }

    /** Makes an empty {@link BasicCardType}. */
    public BasicCardType createBasicCardType()
    {
        return new BasicCardType();
    }

    /** Makes an empty {@link BatchRequestFile}. */
    public BatchRequestFile createBatchRequestFile()
    {
        return new BatchRequestFile();
    }

    /** Makes an empty {@link BatchRequestFile.CardRequest}. */
    public BatchRequestFile.CardRequest createBatchRequestFileCardRequest()
    {
        return new BatchRequestFile.CardRequest();
    }

    /** Makes an empty {@link BatchRequestFile.CardRequest.BusinessApplication}. */
    public BatchRequestFile.CardRequest.BusinessApplication createBatchRequestFileCardRequestBusinessApplication()
    {
        return new BatchRequestFile.CardRequest.BusinessApplication();
    }

    /** Makes an empty {@link BureauType}. */
    public BureauType createBureauType()
    {
        return new BureauType();
    }

    /** Makes an empty {@link CardRecord}. */
    public CardRecord createCardRecord()
    {
        return new CardRecord();
    }

    /** Makes an empty {@link CardRecord.ProcessType}. */
    public CardRecord.ProcessType createCardRecordProcessType()
    {
        return new CardRecord.ProcessType();
    }

    /** Makes an empty {@link CardRecord.ReturnBlock}. */
    public CardRecord.ReturnBlock createCardRecordReturnBlock()
    {
        return new CardRecord.ReturnBlock();
    }

    /** Makes an empty {@link CreateCardsFileAlert}. */
    public CreateCardsFileAlert createCreateCardsFileAlert()
    {
        return new CreateCardsFileAlert();
    }

    /** Makes an empty {@link DataContextType}. */
    public DataContextType createDataContextType()
    {
        return new DataContextType();
    }

    /** Makes an empty {@link DeleteDataItemResponse}. */
    public DeleteDataItemResponse createDeleteDataItemResponse()
    {
        return new DeleteDataItemResponse();
    }

    /** Makes an empty {@link DeleteDeliveryPackageResponse}. */
    public DeleteDeliveryPackageResponse createDeleteDeliveryPackageResponse()
    {
        return new DeleteDeliveryPackageResponse();
    }

    /** Makes an empty {@link DeleteExpiredPhotosResponse}. */
    public DeleteExpiredPhotosResponse createDeleteExpiredPhotosResponse()
    {
        return new DeleteExpiredPhotosResponse();
    }

    /** Makes an empty {@link DeleteExpiredPhotosResponse.SuccessfulDeletion}. */
    public DeleteExpiredPhotosResponse.SuccessfulDeletion createDeleteExpiredPhotosResponseSuccessfulDeletion()
    {
        return new DeleteExpiredPhotosResponse.SuccessfulDeletion();
    }

    /** Makes an empty {@link EMVScriptRejectFile}. */
    public EMVScriptRejectFile createEMVScriptRejectFile()
    {
        return new EMVScriptRejectFile();
    }

    /** Makes an empty {@link EMVScriptStatusFileAlert}. */
    public EMVScriptStatusFileAlert createEMVScriptStatusFileAlert()
    {
        return new EMVScriptStatusFileAlert();
    }

    /** Makes an empty {@link ESPCardSetupRequest}. */
    public ESPCardSetupRequest createESPCardSetupRequest()
    {
        return new ESPCardSetupRequest();
    }

    /** Makes an empty {@link Error}. */
    public Error createError()
    {
        return new Error();
    }

    /** Makes an empty {@link FileInfoType}. */
    public FileInfoType createFileInfoType()
    {
        return new FileInfoType();
    }

    /** Makes an empty {@link ImportCardFileAlert}. */
    public ImportCardFileAlert createImportCardFileAlert()
    {
        return new ImportCardFileAlert();
    }

    /** Makes an empty {@link ImportCardRejectFile}. */
    public ImportCardRejectFile createImportCardRejectFile()
    {
        return new ImportCardRejectFile();
    }

    /** Makes an empty {@link ImportCardResultsFile}. */
    public ImportCardResultsFile createImportCardResultsFile()
    {
        return new ImportCardResultsFile();
    }

    /** Makes an empty {@link ImportCardResultsFileAlert}. */
    public ImportCardResultsFileAlert createImportCardResultsFileAlert()
    {
        return new ImportCardResultsFileAlert();
    }

    /** Makes an empty {@link ImportCardResultsFile.FailedImports}. */
    public ImportCardResultsFile.FailedImports createImportCardResultsFileFailedImports()
    {
        return new ImportCardResultsFile.FailedImports();
    }

    /** Makes an empty {@link ImportCardResultsFile.SuccessfulImports}. */
    public ImportCardResultsFile.SuccessfulImports createImportCardResultsFileSuccessfulImports()
    {
        return new ImportCardResultsFile.SuccessfulImports();
    }

    /** Makes an empty {@link MonthYearType}. */
    public MonthYearType createMonthYearType()
    {
        return new MonthYearType();
    }

    /** Makes an empty {@link NVPType}. */
    public NVPType createNVPType()
    {
        return new NVPType();
    }

    /** Makes an empty {@link NewCardRejectFile}. */
    public NewCardRejectFile createNewCardRejectFile()
    {
        return new NewCardRejectFile();
    }

    /** Makes an empty {@link NewCardRejectRecord}. */
    public NewCardRejectRecord createNewCardRejectRecord()
    {
        return new NewCardRejectRecord();
    }

    /** Makes an empty {@link PAN}. */
    public PAN createPAN()
    {
        return new PAN();
    }

    /** Makes an empty {@link PlasticNumberType}. */
    public PlasticNumberType createPlasticNumberType()
    {
        return new PlasticNumberType();
    }

    /** Makes an empty {@link ProductionStatusType}. */
    public ProductionStatusType createProductionStatusType()
    {
        return new ProductionStatusType();
    }

    /** Makes an empty {@link PurgeSupersededCardResponse}. */
    public PurgeSupersededCardResponse createPurgeSupersededCardResponse()
    {
        return new PurgeSupersededCardResponse();
    }

    /** Makes an empty {@link QAORequest}. */
    public QAORequest createQAORequest()
    {
        return new QAORequest();
    }

    /** Makes an empty {@link QAOResponse}. */
    public QAOResponse createQAOResponse()
    {
        return new QAOResponse();
    }

    /** Makes an empty {@link QAOResponse.BusinessAppOptions}. */
    public QAOResponse.BusinessAppOptions createQAOResponseBusinessAppOptions()
    {
        return new QAOResponse.BusinessAppOptions();
    }

    /** Makes an empty {@link QAOResponse.CurrentBusinessApp}. */
    public QAOResponse.CurrentBusinessApp createQAOResponseCurrentBusinessApp()
    {
        return new QAOResponse.CurrentBusinessApp();
    }

    /** Makes an empty {@link QCDRequestByAccNo}. */
    public QCDRequestByAccNo createQCDRequestByAccNo()
    {
        return new QCDRequestByAccNo();
    }

    /** Makes an empty {@link QCDRequestByCardId}. */
    public QCDRequestByCardId createQCDRequestByCardId()
    {
        return new QCDRequestByCardId();
    }

    /** Makes an empty {@link QCDRequestByCardholderId}. */
    public QCDRequestByCardholderId createQCDRequestByCardholderId()
    {
        return new QCDRequestByCardholderId();
    }

    /** Makes an empty {@link QCDRequestByPAN}. */
    public QCDRequestByPAN createQCDRequestByPAN()
    {
        return new QCDRequestByPAN();
    }

    /** Makes an empty {@link QCDResponse}. */
    public QCDResponse createQCDResponse()
    {
        return new QCDResponse();
    }

    /** Makes an empty {@link QCDResponse.Cardholder}. */
    public QCDResponse.Cardholder createQCDResponseCardholder()
    {
        return new QCDResponse.Cardholder();
    }

    /** Makes an empty {@link QCDResponse.Cardholder.CardHolderIdentifier}. */
    public QCDResponse.Cardholder.CardHolderIdentifier createQCDResponseCardholderCardHolderIdentifier()
    {
        return new QCDResponse.Cardholder.CardHolderIdentifier();
    }

    /** Makes an empty {@link QCHRequestByCardId}. */
    public QCHRequestByCardId createQCHRequestByCardId()
    {
        return new QCHRequestByCardId();
    }

    /** Makes an empty {@link QCHRequestByTrackRef}. */
    public QCHRequestByTrackRef createQCHRequestByTrackRef()
    {
        return new QCHRequestByTrackRef();
    }

    /** Makes an empty {@link QCHResponse}. */
    public QCHResponse createQCHResponse()
    {
        return new QCHResponse();
    }

    /** Makes an empty {@link QCHResponse.CardEvent}. */
    public QCHResponse.CardEvent createQCHResponseCardEvent()
    {
        return new QCHResponse.CardEvent();
    }

    /** Makes an empty {@link QCHResponse.CardRequest}. */
    public QCHResponse.CardRequest createQCHResponseCardRequest()
    {
        return new QCHResponse.CardRequest();
    }

    /** Makes an empty {@link QCHResponse.ChangedBusinessApps}. */
    public QCHResponse.ChangedBusinessApps createQCHResponseChangedBusinessApps()
    {
        return new QCHResponse.ChangedBusinessApps();
    }

    /** Makes an empty {@link QCHResponse.ProductionStatusType}. */
    public QCHResponse.ProductionStatusType createQCHResponseProductionStatusType()
    {
        return new QCHResponse.ProductionStatusType();
    }

    /** Makes an empty {@link QCHResponse.StateTransition}. */
    public QCHResponse.StateTransition createQCHResponseStateTransition()
    {
        return new QCHResponse.StateTransition();
    }

    /** Makes an empty {@link QCMRequestByCardId}. */
    public QCMRequestByCardId createQCMRequestByCardId()
    {
        return new QCMRequestByCardId();
    }

    /** Makes an empty {@link QCMRequestByCardPersoData}. */
    public QCMRequestByCardPersoData createQCMRequestByCardPersoData()
    {
        return new QCMRequestByCardPersoData();
    }

    /** Makes an empty {@link QCMRequestByPAN}. */
    public QCMRequestByPAN createQCMRequestByPAN()
    {
        return new QCMRequestByPAN();
    }

    /** Makes an empty {@link QCMResponse}. */
    public QCMResponse createQCMResponse()
    {
        return new QCMResponse();
    }

    /** Makes an empty {@link QCMResponse.Card}. */
    public QCMResponse.Card createQCMResponseCard()
    {
        return new QCMResponse.Card();
    }

    /** Makes an empty {@link QCMResponse.Card.BusinessApplication}. */
    public QCMResponse.Card.BusinessApplication createQCMResponseCardBusinessApplication()
    {
        return new QCMResponse.Card.BusinessApplication();
    }

    /** Makes an empty {@link QSURequest}. */
    public QSURequest createQSURequest()
    {
        return new QSURequest();
    }

    /** Makes an empty {@link QSUResponse}. */
    public QSUResponse createQSUResponse()
    {
        return new QSUResponse();
    }

    /** Makes an empty {@link QSUResponse.StagedDeliveries}. */
    public QSUResponse.StagedDeliveries createQSUResponseStagedDeliveries()
    {
        return new QSUResponse.StagedDeliveries();
    }

    /** Makes an empty {@link QSUResponse.StagedDeliveries.DeliveryPackage}. */
    public QSUResponse.StagedDeliveries.DeliveryPackage createQSUResponseStagedDeliveriesDeliveryPackage()
    {
        return new QSUResponse.StagedDeliveries.DeliveryPackage();
    }

    /** Makes an empty {@link RejectionType}. */
    public RejectionType createRejectionType()
    {
        return new RejectionType();
    }

    /** Makes an empty {@link RenewCardsFileAlert}. */
    public RenewCardsFileAlert createRenewCardsFileAlert()
    {
        return new RenewCardsFileAlert();
    }

    /** Makes an empty {@link ReplaceCardsFileAlert}. */
    public ReplaceCardsFileAlert createReplaceCardsFileAlert()
    {
        return new ReplaceCardsFileAlert();
    }

    /** Makes an empty {@link ScriptStatusResponse}. */
    public ScriptStatusResponse createScriptStatusResponse()
    {
        return new ScriptStatusResponse();
    }

    /** Makes an empty {@link SetChipStatusResponse}. */
    public SetChipStatusResponse createSetChipStatusResponse()
    {
        return new SetChipStatusResponse();
    }

    /** Makes an empty {@link TestBatchRequestFile}. */
    public TestBatchRequestFile createTestBatchRequestFile()
    {
        return new TestBatchRequestFile();
    }

    /** Makes an empty {@link TestBatchRequestFile.CardRequest}. */
    public TestBatchRequestFile.CardRequest createTestBatchRequestFileCardRequest()
    {
        return new TestBatchRequestFile.CardRequest();
    }

    /** Makes an empty {@link TestBatchRequestFile.CardRequest.BusinessApplication}. */
    public TestBatchRequestFile.CardRequest.BusinessApplication
            createTestBatchRequestFileCardRequestBusinessApplication()
    {
        return new TestBatchRequestFile.CardRequest.BusinessApplication();
    }

    /** Makes an empty {@link TextualValidityPeriodType}. */
    public TextualValidityPeriodType createTextualValidityPeriodType()
    {
        return new TextualValidityPeriodType();
    }

    /** Makes an empty {@link TrackingReferenceType}. */
    public TrackingReferenceType createTrackingReferenceType()
    {
        return new TrackingReferenceType();
    }

    /** Makes an empty {@link UpdateCardNullTrackIdRejectRecord}. */
    public UpdateCardNullTrackIdRejectRecord createUpdateCardNullTrackIdRejectRecord()
    {
        return new UpdateCardNullTrackIdRejectRecord();
    }

    /** Makes an empty {@link UpdateCardRejectRecord}. */
    public UpdateCardRejectRecord createUpdateCardRejectRecord()
    {
        return new UpdateCardRejectRecord();
    }

    /** Makes an empty {@link UpdateCardholderResponse}. */
    public UpdateCardholderResponse createUpdateCardholderResponse()
    {
        return new UpdateCardholderResponse();
    }

    /** Makes an empty {@link UserType}. */
    public UserType createUserType()
    {
        return new UserType();
    }

    /** Makes an empty {@link ValidityDatesType}. */
    public ValidityDatesType createValidityDatesType()
    {
        return new ValidityDatesType();
    }

    /** Makes an empty {@link VersionReportType}. */
    public VersionReportType createVersionReportType()
    {
        return new VersionReportType();
    }

    /** Makes an empty {@link VersionType}. */
    public VersionType createVersionType()
    {
        return new VersionType();
    }

    /** Wraps a card request of a batch file as a {@code <CardRequest>} element. */
    @XmlElementDecl(namespace = "", name = "CardRequest")
    public JAXBElement<CardReqType> createCardRequest(CardReqType value)
    {
        return new JAXBElement<CardReqType>(_CardRequest_QNAME, CardReqType.class, null, value);
    }

    /** Wraps a batch file's information as a {@code <FileInformation>} element. */
    @XmlElementDecl(namespace = "", name = "FileInformation")
    public JAXBElement<FileInfoType> createFileInformation(FileInfoType value)
    {
        return new JAXBElement<FileInfoType>(_FileInformation_QNAME, FileInfoType.class, null, value);
    }

    /** Wraps the issuing system of a batch as a {@code <IssuingSystem>} element. */
    @XmlElementDecl(namespace = "", name = "IssuingSystem")
    public JAXBElement<String> createIssuingSystem(String value)
    {
        return new JAXBElement<String>(_IssuingSystem_QNAME, String.class, null, value);
    }

    /** Wraps the data context of a batch as a {@code <DataContext>} element. */
    @XmlElementDecl(namespace = "", name = "DataContext")
    public JAXBElement<DataContextType> createDataContext(DataContextType value)
    {
        return new JAXBElement<DataContextType>(_DataContext_QNAME, DataContextType.class, null, value);
    }

    /** Wraps the business product of a batch as a {@code <BusinessProduct>} element. */
    @XmlElementDecl(namespace = "", name = "BusinessProduct")
    public JAXBElement<String> createBusinessProduct(String value)
    {
        return new JAXBElement<String>(_BusinessProduct_QNAME, String.class, null, value);
    }

    /** Wraps the bureau of a batch as a {@code <Bureau>} element. */
    @XmlElementDecl(namespace = "", name = "Bureau")
    public JAXBElement<BureauType> createBureau(BureauType value)
    {
        return new JAXBElement<BureauType>(_Bureau_QNAME, BureauType.class, null, value);
    }

    /** Wraps the product of a test batch as a {@code <Product>} element. */
    @XmlElementDecl(namespace = "", name = "Product")
    public JAXBElement<VersionType> createProduct(VersionType value)
    {
        return new JAXBElement<VersionType>(_Product_QNAME, VersionType.class, null, value);
    }

    /** Wraps the card profile of a test batch as a {@code <CardProfile>} element. */
    @XmlElementDecl(namespace = "", name = "CardProfile")
    public JAXBElement<VersionType> createCardProfile(VersionType value)
    {
        return new JAXBElement<VersionType>(_CardProfile_QNAME, VersionType.class, null, value);
    }

    /** Wraps the number of card requests in a batch as a {@code <CardRequestCount>} element. */
    @XmlElementDecl(namespace = "", name = "CardRequestCount")
    public JAXBElement<BigInteger> createCardRequestCount(BigInteger value)
    {
        return new JAXBElement<BigInteger>(_CardRequestCount_QNAME, BigInteger.class, null, value);
    }

    /** Wraps the user of an import or account deletion file as a {@code <User>} element. */
    @XmlElementDecl(namespace = "", name = "User")
    public JAXBElement<UserType> createUser(UserType value)
    {
        return new JAXBElement<UserType>(_User_QNAME, UserType.class, null, value);
    }

    /** Wraps a card of an import file as a {@code <ImportCard>} element. */
    @XmlElementDecl(namespace = "", name = "ImportCard")
    public JAXBElement<ImportCardType> createImportCard(ImportCardType value)
    {
        return new JAXBElement<ImportCardType>(_ImportCard_QNAME, ImportCardType.class, null, value);
    }

    /** Wraps the number of cards in an import file as a {@code <ImportCardCount>} element. */
    @XmlElementDecl(namespace = "", name = "ImportCardCount")
    public JAXBElement<BigInteger> createImportCardCount(BigInteger value)
    {
        return new JAXBElement<BigInteger>(_ImportCardCount_QNAME, BigInteger.class, null, value);
    }

    /** Wraps the most accounts one deletion results file reports as a {@code <MaxOutputCount>} element. */
    @XmlElementDecl(namespace = "", name = "MaxOutputCount")
    public JAXBElement<BigInteger> createMaxOutputCount(BigInteger value)
    {
        return new JAXBElement<BigInteger>(_MaxOutputCount_QNAME, BigInteger.class, null, value);
    }

    /** Wraps the number of accounts in an account deletion file as a {@code <DeletionRequestCount>} element. */
    @XmlElementDecl(namespace = "", name = "DeletionRequestCount")
    public JAXBElement<BigInteger> createDeletionRequestCount(BigInteger value)
    {
        return new JAXBElement<BigInteger>(_DeletionRequestCount_QNAME, BigInteger.class, null, value);
    }

    /** Wraps an account entry of an account deletion file as a {@code <AccountToDelete>} element. */
    @XmlElementDecl(namespace = "", name = "AccountToDelete")
    public JAXBElement<AccountToDelete> createAccountToDelete(AccountToDelete value)
    {
        return new JAXBElement<AccountToDelete>(_AccountToDelete_QNAME, AccountToDelete.class, null, value);
    }

    /** Wraps the archived data of a deleted account as a {@code <ArchiveData>} element. */
    @XmlElementDecl(namespace = "", name = "ArchiveData")
    public JAXBElement<ArchiveData> createArchiveData(ArchiveData value)
    {
        return new JAXBElement<ArchiveData>(_ArchiveData_QNAME, ArchiveData.class, null, value);
    }
}
