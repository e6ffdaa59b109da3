// Stand-in for the platform's SecureString: the persistent secure string, mapped to SECURE_TRANSPORT_STRINGS, with the attributes the mappings name.
package com.evvalio.standardinfrastructure.security;

public class SecureString extends SecureTransportString
{
    private Boolean isReencryptable;
}
