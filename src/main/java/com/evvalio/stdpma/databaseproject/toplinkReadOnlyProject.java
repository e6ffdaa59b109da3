package com.evvalio.stdpma.databaseproject;

import org.eclipse.persistence.descriptors.ClassDescriptor;

/**
 * Overrides the parent's descriptor builders so each listed type becomes read-only with a
 * hard-cache weak identity map; builders not overridden here keep the parent's settings.
 */
public class toplinkReadOnlyProject extends toplinkproject {

    static{
        // Printed once when the class is initialised; loading the reference-data subclass
        // initialises this class first, so this line prints before the subclass's.
        System.out.println("** toplinkproject with read-only descriptors (PMA)");
    }

    /**
     * convert database type descriptors to hardcaches
     */
    public ClassDescriptor buildActualInputParameterDescriptor() {
		// amendReadOnlyDescriptor changes only the map type, so the sizes set here carry over to
		// the hard-cache maps it switches to.
		ClassDescriptor descr = super.buildActualInputParameterDescriptor();
		descr.setIdentityMapSize(1000);
		descr.setRemoteIdentityMapSize(1000);
        return amendReadOnlyDescriptor(descr);
    }

    /**
     * convert database type descriptors to hardcaches
     */
    public ClassDescriptor buildActualOutputParameterDescriptor() {
		ClassDescriptor descr = super.buildActualOutputParameterDescriptor();
		descr.setIdentityMapSize(1000);
		descr.setRemoteIdentityMapSize(1000);
        return amendReadOnlyDescriptor(descr);
    }

    /**
     * convert database type descriptors to hardcaches
     */
    public ClassDescriptor buildApplicationDescriptor() {
		ClassDescriptor descr = super.buildApplicationDescriptor();
		// getMappingForAttributeName returns null for an unknown attribute, so renaming
		// platformData in the parent project makes this builder throw NullPointerException.
		descr.getMappingForAttributeName("platformData").setIsReadOnly(true);
        return amendReadOnlyDescriptor(descr);
    }

    /**
     * convert database type descriptors to hardcaches
     */
	public ClassDescriptor buildApplicationImageDescriptor() {
		// Builders that only wrap the parent keep its identity map sizes and get just the
		// read-only and hard-cache changes.
		return amendReadOnlyDescriptor(super.buildApplicationImageDescriptor());
    }

    /**
     * convert database type descriptors to hardcaches
     */
    public ClassDescriptor buildAreaDescriptor() {
		return amendReadOnlyDescriptor(super.buildAreaDescriptor());
    }
    /**
     * convert database type descriptors to hardcaches
     */
    public ClassDescriptor buildAreaRightsDescriptor() {
		return amendReadOnlyDescriptor(super.buildAreaRightsDescriptor());
    }

    /**
     * convert database type descriptors to hardcaches
     */
    public ClassDescriptor buildBlobSecurityDataDescriptor() {
		ClassDescriptor descr = super.buildBlobSecurityDataDescriptor();
		descr.setIdentityMapSize(1000);
		// Here the remote map is ten times the local one, 10000 against 1000, where the other
		// sized descriptors keep both equal.
		descr.setRemoteIdentityMapSize(10000);
        return amendReadOnlyDescriptor(descr);
    }

    /**
     * convert database type descriptors to hardcaches
     */
    public ClassDescriptor buildBureauWithManagementPreferenceDescriptor() {
		return amendReadOnlyDescriptor(super.buildBureauWithManagementPreferenceDescriptor());
    }

    /**
     * convert database type descriptors to hardcaches
     */
    public ClassDescriptor buildBusinessProductDescriptor() {
		return amendReadOnlyDescriptor(super.buildBusinessProductDescriptor());
    }

    /**
     * convert database type descriptors to hardcaches
     */
    public ClassDescriptor buildClassifiedSecurityDataSetGroupDescriptor() {
		return amendReadOnlyDescriptor(super.buildClassifiedSecurityDataSetGroupDescriptor());
    }

    /**
     * convert database type descriptors to hardcaches
     */
    public ClassDescriptor buildConfigurationDescriptor() {
		return amendReadOnlyDescriptor(super.buildConfigurationDescriptor());
    }

    /**
     * convert database type descriptors to hardcaches
     */
    public ClassDescriptor buildCreationDestinationDescriptor() {
		return amendReadOnlyDescriptor(super.buildCreationDestinationDescriptor());
    }

    /**
     * convert database type descriptors to hardcaches
     */
    public ClassDescriptor buildDataContextDescriptor() {
		return amendReadOnlyDescriptor(super.buildDataContextDescriptor());
    }

    /**
     * convert database type descriptors to hardcaches
     */
    public ClassDescriptor buildDataFunctionDescriptor() {
		return amendReadOnlyDescriptor(super.buildDataFunctionDescriptor());
    }

    /**
     * convert database type descriptors to hardcaches
     */
    public ClassDescriptor buildDestinationComponentSpecificationDescriptor() {
		return amendReadOnlyDescriptor(super.buildDestinationComponentSpecificationDescriptor());
    }

    /**
     * convert database type descriptors to hardcaches
     */
    public ClassDescriptor buildDirectUserDescriptor() {
		return amendReadOnlyDescriptor(super.buildDirectUserDescriptor());
    }

    /**
     * convert database type descriptors to hardcaches
     */
    public ClassDescriptor buildEditElementDescriptor() {
		return amendReadOnlyDescriptor(super.buildEditElementDescriptor());
    }

    /**
     * convert database type descriptors to hardcaches
     */
    public ClassDescriptor buildEditElementListDescriptor() {
		return amendReadOnlyDescriptor(super.buildEditElementListDescriptor());
    }

    /**
     * convert database type descriptors to hardcaches
     */
    public ClassDescriptor buildExtensionProfileDescriptor() {
		return amendReadOnlyDescriptor(super.buildExtensionProfileDescriptor());
    }

    /**
     * convert database type descriptors to hardcaches
     */
    public ClassDescriptor buildFormalParameterDescriptor() {
		ClassDescriptor descr = super.buildFormalParameterDescriptor();
		descr.setIdentityMapSize(1000);
		descr.setRemoteIdentityMapSize(1000);
        return amendReadOnlyDescriptor(descr);
    }

    /**
     * convert database type descriptors to hardcaches
     */
    public ClassDescriptor buildFulfilmentDataDescriptor() {
		ClassDescriptor descr = super.buildFulfilmentDataDescriptor();
		// On top of the descriptor-wide read-only flag, this one mapping is also marked read-only;
		// the attribute name must exist in the parent's descriptor or this throws
		// NullPointerException.
		descr.getMappingForAttributeName("store").setIsReadOnly(true);
        return amendReadOnlyDescriptor(descr);
    }

    /**
     * convert database type descriptors to hardcaches
     */
	public ClassDescriptor buildFullComponentSpecificationDescriptor() {
		ClassDescriptor descr = super.buildFullComponentSpecificationDescriptor();
		// Same mapping-level read-only step as for FulfilmentData, on platformSpecificData.
		descr.getMappingForAttributeName("platformSpecificData").setIsReadOnly(true);
        return amendReadOnlyDescriptor(descr);
    }

    /**
     * convert database type descriptors to hardcaches
     */
    public ClassDescriptor buildImageDataElementsDescriptor() {
		return amendReadOnlyDescriptor(super.buildImageDataElementsDescriptor());
    }

    /**
     * convert database type descriptors to hardcaches
     */
    public ClassDescriptor buildKeySecurityDataDescriptor() {
		return amendReadOnlyDescriptor(super.buildKeySecurityDataDescriptor());
    }

    /**
     * convert database type descriptors to hardcaches
     */
    public ClassDescriptor buildMIEncryptedKeyDescriptor() {
		return amendReadOnlyDescriptor(super.buildMIEncryptedKeyDescriptor());
    }

    /**
     * convert database type descriptors to hardcaches
     */
    public ClassDescriptor buildLoggersDescriptor() {
		return amendReadOnlyDescriptor(super.buildLoggersDescriptor());
    }

    /**
     * convert database type descriptors to hardcaches
     */
    public ClassDescriptor buildOSDescriptor() {
		return amendReadOnlyDescriptor(super.buildOSDescriptor());
    }

    /**
     * convert database type descriptors to hardcaches
     */
    public ClassDescriptor buildOperationExtensionProfileDescriptor() {
		return amendReadOnlyDescriptor(super.buildOperationExtensionProfileDescriptor());
    }

    /**
     * convert database type descriptors to hardcaches
     */
    public ClassDescriptor buildPMAProductDescriptor() {
		ClassDescriptor descr = super.buildPMAProductDescriptor();
		// Same mapping-level read-only step on platformSpecificData; the name must match the
		// parent's mapping.
		descr.getMappingForAttributeName("platformSpecificData").setIsReadOnly(true);
        return amendReadOnlyDescriptor(descr);
    }

    /**
     * convert database type descriptors to hardcaches
     */
    public ClassDescriptor buildPMAProductPartDescriptor() {
		ClassDescriptor descr = super.buildPMAProductPartDescriptor();
		// Same mapping-level read-only step on platformSpecificData; the name must match the
		// parent's mapping.
		descr.getMappingForAttributeName("platformSpecificData").setIsReadOnly(true);
        return amendReadOnlyDescriptor(descr);
    }

    /**
     * convert database type descriptors to hardcaches
     */
    public ClassDescriptor buildPlatformDependentPartDescriptor() {
		return amendReadOnlyDescriptor(super.buildPlatformDependentPartDescriptor());
    }

    /**
     * convert database type descriptors to hardcaches
     */
    public ClassDescriptor buildPlatformTypeDescriptor() {
		ClassDescriptor descr = super.buildPlatformTypeDescriptor();
		// Same mapping-level read-only step on platformSpecificData; the name must match the
		// parent's mapping.
		descr.getMappingForAttributeName("platformSpecificData").setIsReadOnly(true);
        return amendReadOnlyDescriptor(descr);
    }

    /**
     * convert database type descriptors to hardcaches
     */
    public ClassDescriptor buildProcessorDescriptor() {
		return amendReadOnlyDescriptor(super.buildProcessorDescriptor());
    }

    /**
     * convert database type descriptors to hardcaches
     */
    public ClassDescriptor buildRoleDescriptor() {
		return amendReadOnlyDescriptor(super.buildRoleDescriptor());
    }

    /**
     * convert database type descriptors to hardcaches
     */
    public ClassDescriptor buildScopeDescriptor() {
		return amendReadOnlyDescriptor(super.buildScopeDescriptor());
    }

    /**
     * convert database type descriptors to hardcaches
     */
    public ClassDescriptor buildScopeRightsDescriptor() {
		return amendReadOnlyDescriptor(super.buildScopeRightsDescriptor());
    }

    /**
     * convert database type descriptors to hardcaches
     */
    public ClassDescriptor buildSecurityDataDefinitionDescriptor() {
		ClassDescriptor descr = super.buildSecurityDataDefinitionDescriptor();
		// The security data set, group and definition types, the version types and part app order
		// all use 500 entries, half the 1000 used for parameters and elements.
		descr.setIdentityMapSize(500);
		descr.setRemoteIdentityMapSize(500);
        return amendReadOnlyDescriptor(descr);
    }

    /**
     * convert database type descriptors to hardcaches
     */
    public ClassDescriptor buildSecurityDataElementDescriptor() {
		ClassDescriptor descr = super.buildSecurityDataElementDescriptor();
		descr.setIdentityMapSize(1000);
		descr.setRemoteIdentityMapSize(1000);
        return amendReadOnlyDescriptor(descr);
    }

    /**
     * convert database type descriptors to hardcaches
     */
    public ClassDescriptor buildSecurityDataSetDescriptor() {
		ClassDescriptor descr = super.buildSecurityDataSetDescriptor();
		descr.setIdentityMapSize(500);
		descr.setRemoteIdentityMapSize(500);
        return amendReadOnlyDescriptor(descr);
    }

    /**
     * convert database type descriptors to hardcaches
     */
    public ClassDescriptor buildSecurityDataSetGroupDescriptor() {
		ClassDescriptor descr = super.buildSecurityDataSetGroupDescriptor();
		descr.setIdentityMapSize(500);
		descr.setRemoteIdentityMapSize(500);
        return amendReadOnlyDescriptor(descr);
    }

    /**
     * convert database type descriptors to hardcaches
     */
    public ClassDescriptor buildSecurityDataSetTemplateDescriptor() {
		return amendReadOnlyDescriptor(super.buildSecurityDataSetTemplateDescriptor());
    }

    /**
     * convert database type descriptors to hardcaches
     */
    public ClassDescriptor buildSourcedFunctionDescriptor() {
		return amendReadOnlyDescriptor(super.buildSourcedFunctionDescriptor());
    }

    /**
     * convert database type descriptors to hardcaches
     */
    public ClassDescriptor buildTL_ManagementPreferenceGrouperDescriptor() {
		return amendReadOnlyDescriptor(super.buildTL_ManagementPreferenceGrouperDescriptor());
    }

    /**
     * convert database type descriptors to hardcaches
     */
    public ClassDescriptor buildTL_PartGrouperDescriptor() {
		return amendReadOnlyDescriptor(super.buildTL_PartGrouperDescriptor());
    }

    /**
     * convert database type descriptors to hardcaches
     */
    public ClassDescriptor buildVersionLinkDescriptor() {
		ClassDescriptor descr = super.buildVersionLinkDescriptor();
		descr.setIdentityMapSize(500);
		descr.setRemoteIdentityMapSize(500);
        return amendReadOnlyDescriptor(descr);
    }

    /**
     * convert database type descriptors to hardcaches
     */
    public ClassDescriptor buildVersionTrailDescriptor() {
		ClassDescriptor descr = super.buildVersionTrailDescriptor();
		descr.setIdentityMapSize(500);
		descr.setRemoteIdentityMapSize(500);
        return amendReadOnlyDescriptor(descr);
    }

    /**
     * convert database type descriptors to hardcaches
     */
    public ClassDescriptor buildVersionMarkDescriptor() {
		ClassDescriptor descr = super.buildVersionMarkDescriptor();
		descr.setIdentityMapSize(500);
		descr.setRemoteIdentityMapSize(500);
        return amendReadOnlyDescriptor(descr);
    }
    /**
     * convert database type descriptors to hardcaches
     */
    public ClassDescriptor buildPartAppOrderDescriptor() {
		ClassDescriptor descr = super.buildPartAppOrderDescriptor();
		descr.setIdentityMapSize(500);
		descr.setRemoteIdentityMapSize(500);
        return amendReadOnlyDescriptor(descr);
    }

	/**
	 * No sizes are set here, so the parent's identity map sizes apply.
	 */
	public ClassDescriptor buildCardOperationDescriptor()
	{
		return amendReadOnlyDescriptor(super.buildCardOperationDescriptor());		
	}
    /**
     * convert database descriptor to hardcache
     */
    private ClassDescriptor amendReadOnlyDescriptor(ClassDescriptor descr){

        //answer does-exist checks from the cache
        descr.getQueryManager().checkCacheForDoesExist();

        //set read only to true
        descr.setReadOnly();

        //change identity map to hardcache
        descr.useHardCacheWeakIdentityMap();
        // The remote identity map is switched as well, so remote sessions cache these objects the
        // same way as the local session.
        descr.useRemoteHardCacheWeakIdentityMap();

        // Returns the same descriptor instance it was given, now changed, not a copy; the callers
        // return it straight on.
        return descr;
    }
}
