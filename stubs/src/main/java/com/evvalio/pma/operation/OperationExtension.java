// Stand-in for the platform's OperationExtension: the operation extension interface, which the descriptors and mappings name.
package com.evvalio.pma.operation;

public interface OperationExtension
{
}
