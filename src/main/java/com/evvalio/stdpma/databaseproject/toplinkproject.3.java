package com.evvalio.stdpma.databaseproject;
import com.evvalio.pma.cardholder.Account;
import com.evvalio.pma.cardholder.PrimaryAccount;
import com.evvalio.pma.consignment.issuerconsignment.listener.AbstractIssuerConsignmentListener;
import com.evvalio.pma.consignment.issuerconsignment.listener.IssuerConsignmentListener;
import com.evvalio.pma.consignment.uploadconsignment.listener.AbstractUploadConsignmentListener;
import com.evvalio.pma.consignment.uploadconsignment.listener.UploadConsignmentListener;
import com.evvalio.pma.datasource.ActualInputParameter;
import com.evvalio.pma.datasource.ActualOutputParameter;
import com.evvalio.pma.datasource.SourcedFunction;
import com.evvalio.standardinfrastructure.multiissuer.Area;
import com.evvalio.stdpma.batch.consignment.IssuerConsignmentCompletionProcessor;
import com.evvalio.stdpma.batch.consignment.UploadConsignmentCompletionProcessor;
import com.evvalio.stdpma.jmsimpl.introducedcard.UploadConsignmentListenerMessageSender;
import com.evvalio.stdpma.jmsimpl.newcard.IssuerConsignmentListenerMessageSender;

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
 * Each build method creates a new descriptor on every call and does not add it to this project
 * itself.
 */
public class toplinkproject extends Project {
     // Serialized-object converter that passes null values through unchanged.
     public class MyBlobConverter extends SerializedObjectConverter {
           public MyBlobConverter() {
                super();
           }

           public MyBlobConverter(DatabaseMapping aMapping) {
                super(aMapping);
           }

           @Override
           public Object convertDataValueToObjectValue(Object dataValue, Session session) throws DescriptorException
           {
              // A NULL column becomes a null attribute without being handed to the deserializer.
              return dataValue == null ? null : super.convertDataValueToObjectValue(dataValue, session);
           }

           @Override
           public Object convertObjectValueToDataValue(Object objectValue, Session session)
           {
              // A null attribute is written as SQL NULL without being serialized.
              return objectValue == null ? null : super.convertObjectValueToDataValue(objectValue, session);
           }
      }
	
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
}
