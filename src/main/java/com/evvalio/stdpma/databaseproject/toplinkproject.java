package com.evvalio.stdpma.databaseproject;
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
import org.eclipse.persistence.mappings.DatabaseMapping;
import org.eclipse.persistence.mappings.DirectToFieldMapping;
import org.eclipse.persistence.mappings.converters.SerializedObjectConverter;
import org.eclipse.persistence.sessions.Project;
import org.eclipse.persistence.sessions.Session;

/**
 * Each build method creates the descriptor for one model class and its table. All of them share
 * the defaults from createInitialTableDescriptor. With checkCacheForDoesExist, the existence check
 * before a write is answered from the identity cache, not by querying the table.
 */
public class toplinkproject extends Project {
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


}
