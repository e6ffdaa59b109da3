package com.evvalio.stdpma.databaseproject;

import com.evvalio.pma.application.Application;
import com.evvalio.pma.application.ApplicationImage;
import com.evvalio.pma.application.ImageDataElements;
import com.evvalio.pma.datasource.SourcedFunction;
import com.evvalio.pma.datastorage.SimpleDataStore;
import com.evvalio.pma.extension.ExtensionProfile;
import com.evvalio.pma.platform.DataElementName;
import com.evvalio.pma.platform.PlatformType;
import com.evvalio.pma.request.emvscriptrequest.ESPBusinessFunction;
import com.evvalio.standardinfrastructure.multiissuer.Area;
import com.evvalio.standardinfrastructure.multiissuer.AreaRights;
import com.evvalio.standardinfrastructure.multiissuer.Role;
import com.evvalio.standardinfrastructure.multiissuer.Scope;
import com.evvalio.standardinfrastructure.versioning.VersionMark;

import org.eclipse.persistence.descriptors.ClassDescriptor;
import org.eclipse.persistence.descriptors.VersionLockingPolicy;
import org.eclipse.persistence.mappings.AggregateObjectMapping;
import org.eclipse.persistence.mappings.DirectToFieldMapping;
import org.eclipse.persistence.mappings.ManyToManyMapping;
import org.eclipse.persistence.mappings.OneToManyMapping;
import org.eclipse.persistence.mappings.OneToOneMapping;

/**
 * Maps the application, image, area and area-rights classes to their tables. Each build method
 * returns a complete descriptor for one class.
 */
public class toplinkproject extends org.eclipse.persistence.sessions.Project {

    // Serialized-object converter that passes null values through unchanged.
    public class MyBlobConverter extends org.eclipse.persistence.mappings.converters.SerializedObjectConverter {
        public MyBlobConverter() {
        }
        public MyBlobConverter(org.eclipse.persistence.mappings.DatabaseMapping mapping) {
            super(mapping);
        }
        /**
         * A NULL column becomes a null attribute without reaching the deserializer.
         */
        public Object convertDataValueToObjectValue(Object fieldValue, org.eclipse.persistence.sessions.Session session) throws org.eclipse.persistence.exceptions.DescriptorException {
            if (fieldValue == null)
                return null;

            return super.convertDataValueToObjectValue(fieldValue, session);
        }
        /**
         * A null attribute is stored as a NULL column instead of being serialized.
         */
        public Object convertObjectValueToDataValue(Object attributeValue, org.eclipse.persistence.sessions.Session session) {
            if (attributeValue == null)
                return null;

            return super.convertObjectValueToDataValue(attributeValue, session);
        }
    }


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

}
