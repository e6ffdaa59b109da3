// Stand-in for the secure delivery system's PackageId: a delivery package named by its scope and id (the tracking reference of its request).
package com.evvalio.stdsds.ejb.common;

import java.io.Serializable;

public class PackageId implements Serializable
{
    public String scope;
    public String id;
}
