// Stand-in for the secure delivery system's DestinationId: a destination named by its scope and id.
package com.evvalio.stdsds.ejb.common;

import java.io.Serializable;

public class DestinationId implements Serializable
{
    public String scope;
    public String id;
}
