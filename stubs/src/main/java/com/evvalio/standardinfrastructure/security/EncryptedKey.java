// Stand-in for the platform's EncryptedKey: a stored key whose key value is spread over nine ENCRYPTED_KEYS columns by the transformation methods below.
package com.evvalio.standardinfrastructure.security;

import com.evvalio.securecrypto.generickeyvalue.SCIKey;
import com.evvalio.standardinfrastructure.datastorage.DataStoreElementReferenceable;
import java.math.BigDecimal;
import org.eclipse.persistence.sessions.Record;

public class EncryptedKey implements SCIKey, DataStoreElementReferenceable
{
    private BigDecimal primaryKey;
    private SCIKey keyValue;

    /**
     * The parts of a key value as they are stored: one per column of ENCRYPTED_KEYS.
     */
    private static class StoredKeyValue implements SCIKey
    {
        private String keyType;
        private String smExtension;
        private String smVersion;
        private Integer keySize;
        private String mkIdentifier;
        private String keyUsage;
        private String smType;
        private String value;
        private Integer component;
    }

    /**
     * Builds the key value from the row, or null when the row holds none of its parts.
     */
    public SCIKey dbToSCIKey(Record row)
    {
        StoredKeyValue key = new StoredKeyValue();
        key.keyType = (String)row.get("KEY_TYPE");
        key.smExtension = (String)row.get("SM_EXTENSION");
        key.smVersion = (String)row.get("SM_VERSION");
        key.keySize = toInteger(row.get("KEY_SIZE"));
        key.mkIdentifier = (String)row.get("MK_IDENTIFIER");
        key.keyUsage = (String)row.get("KEY_USAGE");
        key.smType = (String)row.get("SM_TYPE");
        key.value = (String)row.get("KEY_VALUE");
        key.component = toInteger(row.get("COMPONENT"));
        if (key.keyType == null && key.smExtension == null && key.smVersion == null && key.keySize == null
            && key.mkIdentifier == null && key.keyUsage == null && key.smType == null && key.value == null
            && key.component == null)
        {
            return null;
        }
        return key;
    }

    public String keyTypeToDb()
    {
        return stored() == null ? null : stored().keyType;
    }

    public String smExtensionToDb()
    {
        return stored() == null ? null : stored().smExtension;
    }

    public String smVersionToDb()
    {
        return stored() == null ? null : stored().smVersion;
    }

    public Integer keySizeToDb()
    {
        return stored() == null ? null : stored().keySize;
    }

    public String mkIdentifierToDb()
    {
        return stored() == null ? null : stored().mkIdentifier;
    }

    public String keyUsageToDb()
    {
        return stored() == null ? null : stored().keyUsage;
    }

    public String sMTypeToDb()
    {
        return stored() == null ? null : stored().smType;
    }

    public String keyValueToDb()
    {
        return stored() == null ? null : stored().value;
    }

    public Integer componentToDb()
    {
        return stored() == null ? null : stored().component;
    }

    /** The key value in its stored form; a key value of another kind has no parts to store. */
    private StoredKeyValue stored()
    {
        return keyValue instanceof StoredKeyValue ? (StoredKeyValue)keyValue : null;
    }

    private static Integer toInteger(Object value)
    {
        return value == null ? null : Integer.valueOf(((Number)value).intValue());
    }
}
