// Stand-in for the platform's SecurityData: the security data interface, which the descriptors and mappings name.
package com.evvalio.standardinfrastructure.security;

public interface SecurityData
{
}
