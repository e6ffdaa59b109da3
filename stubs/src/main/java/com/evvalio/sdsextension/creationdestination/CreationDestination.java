// Stand-in for the platform's CreationDestination: the creation destination interface, which the descriptors and mappings name.
package com.evvalio.sdsextension.creationdestination;

public interface CreationDestination
{
}
