/*
 * Runs StandardImport.importConfig() with the workspace system property pointing either at a new
 * temporary directory or at a path that does not exist. It checks the returned status and the
 * order of the PMA and SDS config types in the registry. Each test overwrites that JVM-wide
 * property, so the @After step puts back the value captured when the test instance was built.
 */
package com.evvalio.affinaconfig.stdpma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.evvalio.standardinfrastructure.configmechanisms.ConfigType;
import com.evvalio.standardinfrastructure.configmechanisms.ConfigTypeRegistry;
import com.evvalio.standardinfrastructure.database.AffinaTOPLinkSessionManager;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The configuration import as main runs it: its status from StandardImport.importConfig(), against
 * the database.
 */
public class StandardImportTest
{
    /**
     * Read when JUnit builds the instance, before the test changes it; null when the property is
     * unset.
     */
    private final String workspace = System.getProperty("workspace");

    @BeforeClass
    public static void database()
    {
        if (System.getProperty(AffinaTOPLinkSessionManager.URL_PROPERTY) == null)
        {
            File db = new File("target/test-db/" + System.currentTimeMillis() + "/pma");
            System.setProperty(AffinaTOPLinkSessionManager.URL_PROPERTY,
                "jdbc:h2:file:" + db.getAbsolutePath() + ";NON_KEYWORDS=VALUE,PRIMARY,OFFSET");
        }
    }

    @After
    public void restoreWorkspace()
    {
        if (workspace == null)
        {
            // A null value has to be cleared, because System.setProperty throws on a null value.
            System.clearProperty("workspace");
        }
        else
        {
            System.setProperty("workspace", workspace);
        }
    }

    @Test
    public void registryHoldsThePmaExtensionTypesBeforeTheSdsOnes() throws Exception
    {
        System.setProperty("workspace", Files.createTempDirectory("workspace").toString());

        // A status of 0 is the success the main entry point reports.
        assertEquals(0, StandardImport.importConfig());

        List<ConfigType> types = ConfigTypeRegistry.getInstance().getConfigTypes();
        int lastPma = -1;
        // The sentinels -1 and size mean "none found"; groups PMA, PMA, SDS, SDS give lastPma 1
        // and firstSds 2.
        int firstSds = types.size();
        for (int i = 0; i < types.size(); i++)
        {
            if ("PMA".equals(types.get(i).getGroup()))
            {
                lastPma = i;
            }
            else if ("SDS".equals(types.get(i).getGroup()))
            {
                firstSds = Math.min(firstSds, i);
            }
        }
        // Without this check, a registry with no PMA or no SDS types would pass the order check,
        // since -1 is below any size.
        assertTrue(types.toString(), lastPma >= 0 && firstSds < types.size());
        assertTrue(types.toString(), lastPma < firstSds);
    }

    @Test
    public void aMissingWorkspaceGivesANonZeroStatus() throws Exception
    {
        // A child of a freshly created directory is never created itself, so the path cannot
        // exist.
        File missing = new File(Files.createTempDirectory("workspace").toFile(), "missing");
        System.setProperty("workspace", missing.getPath());

        assertNotEquals(0, StandardImport.importConfig());
    }
}
