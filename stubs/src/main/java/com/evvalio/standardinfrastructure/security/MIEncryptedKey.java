// Stand-in for the platform's MIEncryptedKey: the persistent mi encrypted key, mapped to MI_ENCRYPTED_KEYS, with the attributes the mappings name.
package com.evvalio.standardinfrastructure.security;

import com.evvalio.standardinfrastructure.multiissuer.Scope;
import com.evvalio.standardinfrastructure.versioning.VersionMark;
import org.eclipse.persistence.expressions.ExpressionBuilder;
import org.eclipse.persistence.sessions.UnitOfWork;
import com.evvalio.standardinfrastructure.versioning.Versionable;

public class MIEncryptedKey extends EncryptedKey implements Versionable
{
    private VersionMark mark;

    /**
     * The key of the given name whose area lies in the scope, or null.
     */
    public static MIEncryptedKey locate(UnitOfWork uow, Scope scope, String name)
    {
        ExpressionBuilder key = new ExpressionBuilder();
        return (MIEncryptedKey)uow.readObject(MIEncryptedKey.class,
            key.get("mark").get("name").equal(name).and(key.get("mark").get("area").get("scope").equal(scope)));
    }
}
