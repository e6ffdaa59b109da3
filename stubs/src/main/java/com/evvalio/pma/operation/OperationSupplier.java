// Stand-in for the platform's OperationSupplier: the operation supplier interface, which the descriptors and mappings name.
package com.evvalio.pma.operation;

public interface OperationSupplier
{
}
