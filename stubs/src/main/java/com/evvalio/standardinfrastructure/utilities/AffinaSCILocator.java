// Stand-in for the platform's AffinaSCILocator: finds the secure crypto engine; here the one in-process client.
package com.evvalio.standardinfrastructure.utilities;

import com.evvalio.standardinfrastructure.security.AffinaSCI;

public class AffinaSCILocator
{
    private static final AffinaSCI sci = new AffinaSCI();

    /**
     * The secure crypto engine's client.
     * @throws SCILocatorException when the engine cannot be found (never, in process)
     */
    public static AffinaSCI locate() throws SCILocatorException
    {
        return sci;
    }
}
