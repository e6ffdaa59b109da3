/*
 * Checks the configuration import bean against the PMA database. A call made before
 * setSessionManager is refused, and test() on a bean that has the session manager stores one more
 * Scope whose name begins with XXTest. The class setup chooses the database and fetches the
 * session manager bean that the second test uses.
 */
package com.evvalio.affinaconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.evvalio.standardinfrastructure.appconfig.AppConfig;
import com.evvalio.standardinfrastructure.database.AffinaTOPLinkSessionManager;
import com.evvalio.standardinfrastructure.multiissuer.Scope;

import java.io.File;

import org.eclipse.persistence.expressions.ExpressionBuilder;
import org.eclipse.persistence.sessions.DatabaseSession;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The import bean: its calls need the session manager, and its test call registers a scope.
 */
public class AffinaConfigImportTest
{
    private static AffinaTOPLinkSessionManager sessionManager;

    @BeforeClass
    public static void database()
    {
        // A URL set from outside is kept; only when none is set is a local H2 file database used.
        if (System.getProperty(AffinaTOPLinkSessionManager.URL_PROPERTY) == null)
        {
            // The millisecond timestamp in the path gives each run a database of its own.
            File db = new File("target/test-db/" + System.currentTimeMillis() + "/pma");
            // NON_KEYWORDS lets H2 accept VALUE, PRIMARY and OFFSET as plain identifiers.
            System.setProperty(AffinaTOPLinkSessionManager.URL_PROPERTY,
                "jdbc:h2:file:" + db.getAbsolutePath() + ";NON_KEYWORDS=VALUE,PRIMARY,OFFSET");
        }
        sessionManager = (AffinaTOPLinkSessionManager)AppConfig.getBean(AppConfig.SESSION_MANAGER_PMA);
    }

    @Test
    public void refusesACallBeforeItsSessionManagerIsSet()
    {
        AffinaConfigImport bean = new AffinaConfigImport();
        try
        {
            bean.importConfig("target");
            fail("importConfig ran without a session manager");
        }
        catch (IllegalStateException expected)
        {
            // The exact message is asserted, so rewording it in the bean fails this test.
            assertEquals("Required attribute SessionManager not set", expected.getMessage());
        }
    }

    @Test
    public void testCallRegistersATestScope()
    {
        DatabaseSession session = sessionManager.getSession();
        ExpressionBuilder scope = new ExpressionBuilder();
        // Counting first lets the test pass on a database that already holds XXTest scopes: with 3
        // there before, 4 are expected after.
        int before = session.readAllObjects(Scope.class, scope.get("name").like("XXTest%")).size();
        AffinaConfigImport bean = new AffinaConfigImport();
        bean.setSessionManager(sessionManager);

        bean.test();

        // Emptying the cached Scope objects makes the second count come from the database's rows.
        session.getIdentityMapAccessor().initializeIdentityMap(Scope.class);
        assertEquals(before + 1, session.readAllObjects(Scope.class, scope.get("name").like("XXTest%")).size());
    }
}
