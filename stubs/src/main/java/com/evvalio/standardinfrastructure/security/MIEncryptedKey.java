// Stand-in for the platform's MIEncryptedKey: the persistent mi encrypted key, mapped to MI_ENCRYPTED_KEYS, with the attributes the mappings name.
package com.evvalio.standardinfrastructure.security;

import com.evvalio.standardinfrastructure.versioning.VersionMark;
import com.evvalio.standardinfrastructure.versioning.Versionable;

public class MIEncryptedKey extends EncryptedKey implements Versionable
{
    private VersionMark mark;
}
