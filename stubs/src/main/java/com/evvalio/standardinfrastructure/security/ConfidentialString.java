// Stand-in for the platform's ConfidentialString: the persistent confidential string, mapped to SECURE_TRANSPORT_STRINGS, with the attributes the mappings name.
package com.evvalio.standardinfrastructure.security;

public class ConfidentialString extends SecureTransportString
{
}
