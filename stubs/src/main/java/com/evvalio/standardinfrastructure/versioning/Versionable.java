// Stand-in for the platform's Versionable: the versionable interface, which the descriptors and mappings name.
package com.evvalio.standardinfrastructure.versioning;

public interface Versionable
{
}
