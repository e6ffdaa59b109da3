// Stand-in for the platform's OperationExtensionProfile: the persistent operation extension profile, mapped to OPERATION_EXTENSION_PROFILES, with the attributes the mappings name.
package com.evvalio.pma.operation;

import com.evvalio.pma.extension.ExtensionProfile;
import java.math.BigDecimal;
import java.util.Vector;
import org.eclipse.persistence.indirection.ValueHolder;
import org.eclipse.persistence.indirection.ValueHolderInterface;

public class OperationExtensionProfile
{
    private BigDecimal primaryKey;
    private ValueHolderInterface dataRequirements = new ValueHolder();
    private CardOperation supportedOperation;
    private ExtensionProfile tl_extensionProfile;
    private ValueHolderInterface dataSupply = new ValueHolder(new Vector());

    /** The key under which the owning map holds this object. */
    public CardOperation getSupportedOperation()
    {
        return supportedOperation;
    }
}
