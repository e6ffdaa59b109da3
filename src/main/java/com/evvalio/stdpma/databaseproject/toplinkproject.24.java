package com.evvalio.stdpma.databaseproject;
import com.evvalio.pma.card.SoftCard;
import com.evvalio.pma.card.cardhistory.CardHistory;
import com.evvalio.pma.card.manifest.CardManifest;
import com.evvalio.pma.card.manifestapplication.ManifestApplication;
import com.evvalio.pma.card.manifestproductpart.ManifestProductPart;
import com.evvalio.pma.card.stageddelivery.StagedDelivery;
import com.evvalio.pma.card.stageddelivery.StagedPart;
import com.evvalio.pma.cardholder.Account;
import com.evvalio.pma.datagathering.BOMDataStore;
import com.evvalio.pma.datasource.ActualInputParameter;
import com.evvalio.pma.datasource.ActualOutputParameter;
import com.evvalio.pma.datasource.DataFunction;
import com.evvalio.pma.datasource.LocalDataSourceRegistry;
import com.evvalio.pma.datasource.SourcedFunction;
import com.evvalio.pma.datastorage.BusinessDataStore;
import com.evvalio.pma.datastorage.PlatformSpecificDataStore;
import com.evvalio.pma.request.emvscriptrequest.ESPParameter;
import com.evvalio.standardinfrastructure.multiissuer.Area;
import com.evvalio.standardinfrastructure.versioning.VersionMark;
import java.util.HashMap;

import org.eclipse.persistence.descriptors.ClassDescriptor;
import org.eclipse.persistence.mappings.AggregateObjectMapping;
import org.eclipse.persistence.mappings.DirectToFieldMapping;
import org.eclipse.persistence.mappings.ManyToManyMapping;
import org.eclipse.persistence.mappings.OneToManyMapping;
import org.eclipse.persistence.mappings.OneToOneMapping;
import org.eclipse.persistence.sessions.Project;

/**
 * EclipseLink project for card, data-source and staged-delivery classes. Each build method returns
 * a descriptor that maps one class to its table. All of them use OID primary keys filled from a
 * per-table sequence, weak identity caches and VERSION_LOCK optimistic locking.
 */
public class toplinkproject extends Project {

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

}
