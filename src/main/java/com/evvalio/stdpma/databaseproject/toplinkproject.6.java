package com.evvalio.stdpma.databaseproject;

import com.evvalio.pma.datastorage.BusinessDataStore;
import com.evvalio.pma.datastorage.BusinessDataStoreElement;
import com.evvalio.pma.datastorage.FulfilmentDataStore;
import com.evvalio.pma.datastorage.PersonalisationDataStore;
import com.evvalio.pma.datastorage.PlatformSpecificDataStore;
import com.evvalio.pma.datastorage.ScriptBusinessDataStores;
import com.evvalio.pma.datastorage.SimpleDataStore;
import com.evvalio.pma.product.BusinessProduct;
import com.evvalio.pma.product.PMAProduct;
import com.evvalio.pma.request.data.CardDetails;
import com.evvalio.pma.security.ClassifiedSecurityDataSetGroup;
import com.evvalio.pma.security.SecurityDataSetGroup;
import com.evvalio.pmaextension.utility.CINSequenceLookUp;
import com.evvalio.pmaextension.utility.CertSerialNumberLookUp;
import com.evvalio.securecrypto.generickeyvalue.SCIKey;
import com.evvalio.standardinfrastructure.datastorage.DataStoreElementReferenceable;
import com.evvalio.standardinfrastructure.multiissuer.Area;
import com.evvalio.standardinfrastructure.security.EncryptedKey;
import com.evvalio.standardinfrastructure.security.MIEncryptedKey;
import com.evvalio.standardinfrastructure.security.SecureTransportString;
import com.evvalio.standardinfrastructure.versioning.Configuration;
import com.evvalio.standardinfrastructure.versioning.VersionTrail;

import org.eclipse.persistence.descriptors.ClassDescriptor;
import org.eclipse.persistence.descriptors.VersionLockingPolicy;
import org.eclipse.persistence.exceptions.DescriptorException;
import org.eclipse.persistence.mappings.DatabaseMapping;
import org.eclipse.persistence.mappings.DirectToFieldMapping;
import org.eclipse.persistence.mappings.OneToOneMapping;
import org.eclipse.persistence.mappings.VariableOneToOneMapping;
import org.eclipse.persistence.mappings.converters.SerializedObjectConverter;
import org.eclipse.persistence.sessions.Project;
import org.eclipse.persistence.sessions.Session;

/**
 * This persistence project maps platform classes to their tables. Each build method creates and
 * returns a new ClassDescriptor without adding it to the project, so calling a method twice yields
 * two independent descriptors.
 */
public class toplinkproject extends Project {

    /*
     * Serialized-object converter that passes null values through
     * without converting them.
     */
    public class MyBlobConverter extends SerializedObjectConverter {

        /**
         * This form leaves the mapping unset. When it is passed to setConverter, the converter is
         * tied to its mapping during descriptor initialisation.
         */
        public MyBlobConverter() {
            super();
        }

        public MyBlobConverter(DatabaseMapping mapping) {
            super(mapping);
        }

        @Override
        public Object convertDataValueToObjectValue(Object dataValue, Session session) throws DescriptorException {
            // A null column is returned as null without being deserialised, so an empty
            // OTHER_VALUE reads back as a null otherValue.
            if (dataValue == null) return null;
            return super.convertDataValueToObjectValue(dataValue, session);
        }

        @Override
        public Object convertObjectValueToDataValue(Object attributeValue, Session session) {
        	// A null attribute is written as a null column instead of being serialised. Together
        	// with the read side, this makes null round-trip as null.
        	if(attributeValue == null) return null;
        	Object obj = super.convertObjectValueToDataValue(attributeValue, session);
        	return obj;
        }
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

}
