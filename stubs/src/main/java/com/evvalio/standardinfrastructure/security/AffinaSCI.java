// Stand-in for the platform's AffinaSCI: the secure crypto engine's client; no cryptography is rebuilt here.
package com.evvalio.standardinfrastructure.security;

public class AffinaSCI
{
}
