// Stand-in for the platform's IDL holder of an available options structure (out parameter of the options query).
package com.evvalio.pma.idl.softcard;

public final class AvailableOptionsHolder
{
    public SoftCardOptions value;
}
