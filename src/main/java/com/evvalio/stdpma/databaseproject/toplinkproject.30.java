package com.evvalio.stdpma.databaseproject;
import com.evvalio.pma.consignment.accountdeletion.listener.AbstractAccountDeletionConsignmentListener;
import com.evvalio.pma.consignment.accountdeletion.listener.AccountDeletionConsignmentListener;
import com.evvalio.pma.request.accountdeletion.AccountDeletionArchiveDTO;
import com.evvalio.pma.request.accountdeletion.AccountDeletionRequestDTO;
import com.evvalio.stdpma.batch.consignment.AccountDeletionConsignmentCompletionProcessor;
import com.evvalio.stdpma.jmsimpl.accountdeletion.AccountDeletionConsignmentListenerMessageSender;

import java.sql.Clob;

import org.eclipse.persistence.descriptors.ClassDescriptor;
import org.eclipse.persistence.descriptors.VersionLockingPolicy;
import org.eclipse.persistence.mappings.DirectToFieldMapping;
import org.eclipse.persistence.mappings.OneToOneMapping;
import org.eclipse.persistence.mappings.VariableOneToOneMapping;
import org.eclipse.persistence.mappings.converters.TypeConversionConverter;
import org.eclipse.persistence.sessions.Project;

/**
 * Builds EclipseLink descriptors for the account deletion tables. Each method returns a new
 * descriptor on every call.
 */
public class toplinkproject extends Project {
	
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
