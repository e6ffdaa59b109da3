// Stand-in for the platform's IDL card manifest structure: what a manifest query of a soft card gives.
package com.evvalio.pma.idl.softcard;

import java.io.Serializable;

public class SoftCardManifest implements Serializable
{
    public String crdId;
    public String plastNumber;
    public String PANSequenceNumber;
    public long validFrom;
    public long validTo;
    public int status;
    public String prodId;
    public String prodVersion;
    public String prodName;
    public String platType;
    public long availableMemory;
    public CurrentProductPartInfo[] currentPartInfoList = new CurrentProductPartInfo[0];
}
