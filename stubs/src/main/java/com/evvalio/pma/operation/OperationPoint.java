// Stand-in for the platform's OperationPoint: the operation point interface, which the descriptors and mappings name.
package com.evvalio.pma.operation;

public interface OperationPoint
{
}
