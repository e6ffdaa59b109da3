// Stand-in for the platform's TopLink session manager: logs a database session in from a persistence project, creates the schema when absent, and hands out units of work.
package com.evvalio.standardinfrastructure.database;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.apache.log4j.Logger;
import org.eclipse.persistence.descriptors.ClassDescriptor;
import org.eclipse.persistence.logging.SessionLog;
import org.eclipse.persistence.platform.database.H2Platform;
import org.eclipse.persistence.sessions.DatabaseLogin;
import org.eclipse.persistence.sessions.DatabaseSession;
import org.eclipse.persistence.sessions.Project;
import org.eclipse.persistence.sessions.UnitOfWork;
import org.eclipse.persistence.tools.schemaframework.DefaultTableGenerator;
import org.eclipse.persistence.tools.schemaframework.FieldDefinition;
import org.eclipse.persistence.tools.schemaframework.SchemaManager;
import org.eclipse.persistence.tools.schemaframework.TableCreator;
import org.eclipse.persistence.tools.schemaframework.TableDefinition;

public class AffinaTOPLinkSessionManager
{
    /** System property naming the JDBC URL of the database. */
    public static final String URL_PROPERTY = "pma.db.url";
    /** System property naming the database user. */
    public static final String USER_PROPERTY = "pma.db.user";
    /** System property naming the password of the database user. */
    public static final String PASSWORD_PROPERTY = "pma.db.password";
    /** System property naming the persistence project class the default session manager logs in. */
    public static final String PROJECT_PROPERTY = "pma.db.project";
    /** System property naming the data file (a class path resource) loaded into a schema just made. */
    public static final String DATA_PROPERTY = "pma.db.data";

    /**
     * An H2 file database under target/, which the operator tools may open while the start has it
     * open (AUTO_SERVER). The H2 keywords that the descriptors use as column names are named in
     * NON_KEYWORDS, so that the statements can name them plainly.
     */
    public static final String DEFAULT_URL = "jdbc:h2:file:./target/db/pma;AUTO_SERVER=TRUE;NON_KEYWORDS=VALUE,PRIMARY,OFFSET";
    public static final String DEFAULT_PROJECT = "com.evvalio.stdpma.databaseproject.toplinkproject";

    private static final Logger logger = Logger.getLogger(AffinaTOPLinkSessionManager.class);

    /** Set while a project is constructed, by a project that serves reference data. */
    private static final ThreadLocal<Boolean> referenceSessionRequested = new ThreadLocal<Boolean>();

    private final String projectClassName;
    /** The unit of work the thread last acquired from this manager, until released. */
    private final ThreadLocal<UnitOfWork> acquired = new ThreadLocal<UnitOfWork>();
    private DatabaseSession session;
    private boolean referenceSession;

    /**
     * A session manager for the project the pma.db.project property names (by default the
     * project's toplinkproject).
     */
    public AffinaTOPLinkSessionManager()
    {
        this(System.getProperty(PROJECT_PROPERTY, DEFAULT_PROJECT));
    }

    /**
     * A session manager for the given persistence project class, which needs a public no-argument
     * constructor.
     */
    public AffinaTOPLinkSessionManager(String projectClassName)
    {
        this.projectClassName = projectClassName;
    }

    /**
     * Called by a project while it is constructed: the session built from it serves reference
     * data, so its units of work treat every class as read-only and never write.
     */
    public static void useReferenceSession()
    {
        referenceSessionRequested.set(Boolean.TRUE);
    }

    /**
     * A new unit of work of this manager's session; the session is logged in on first use.
     */
    public UnitOfWork getUnitOfWork()
    {
        UnitOfWork uow = getSession().acquireUnitOfWork();
        if (referenceSession)
        {
            uow.addReadOnlyClasses(new java.util.Vector(readOnlyClasses(session)));
        }
        acquired.set(uow);
        return uow;
    }

    /**
     * Releases the unit of work the thread last acquired from this manager; changes not committed
     * before are dropped.
     */
    public void release()
    {
        UnitOfWork uow = acquired.get();
        acquired.remove();
        if (uow != null && uow.isActive())
        {
            uow.release();
        }
    }

    /**
     * The logged-in session: on first use the project is built, its login is replaced by the one
     * the pma.db.* properties name, the session logs in and the schema is created when absent.
     */
    public synchronized DatabaseSession getSession()
    {
        if (session == null)
        {
            session = login();
        }
        return session;
    }

    /**
     * Logs the session out; the next use logs a new one in.
     */
    public synchronized void logout()
    {
        if (session != null)
        {
            session.logout();
            session = null;
        }
    }

    private DatabaseSession login()
    {
        Project project;
        referenceSessionRequested.remove();
        try
        {
            project = (Project)Class.forName(projectClassName).getDeclaredConstructor().newInstance();
            referenceSession = Boolean.TRUE.equals(referenceSessionRequested.get());
        }
        catch (Exception e)
        {
            throw new IllegalStateException("Cannot build the persistence project " + projectClassName + ": " + e, e);
        }
        finally
        {
            referenceSessionRequested.remove();
        }
        project.setLogin(settingsLogin((DatabaseLogin)project.getDatasourceLogin()));
        DatabaseSession databaseSession = project.createDatabaseSession();
        databaseSession.setLogLevel(SessionLog.WARNING);
        databaseSession.login();
        logger.info("Logged in " + project.getName() + " (" + projectClassName + ") at " + ((DatabaseLogin)project.getDatasourceLogin()).getConnectionString());
        createSchemaWhenAbsent(databaseSession);
        return databaseSession;
    }

    /**
     * The project's own login with the database of the settings: the platform, driver, URL, user
     * and password change, every other setting of the project's login (binding, trimming,
     * batching) stays.
     */
    private static DatabaseLogin settingsLogin(DatabaseLogin projectLogin)
    {
        DatabaseLogin login = (DatabaseLogin)projectLogin.clone();
        String url = System.getProperty(URL_PROPERTY, DEFAULT_URL);
        if (url.startsWith("jdbc:h2:"))
        {
            login.usePlatform(new H2Platform());
            login.setDriverClassName("org.h2.Driver");
            login.setUserName(System.getProperty(USER_PROPERTY, "sa"));
        }
        else
        {
            login.setUserName(System.getProperty(USER_PROPERTY, projectLogin.getUserName()));
        }
        if (System.getProperty(PASSWORD_PROPERTY) != null)
        {
            login.setPassword(System.getProperty(PASSWORD_PROPERTY));
        }
        login.setConnectionString(url);
        return login;
    }

    /**
     * Creates the tables and sequences the descriptors imply when the sequence table (the default
     * table sequencing of the project, SEQUENCE) is absent, then loads the data file that
     * pma.db.data names, if any.
     * Columns named like the H2 keywords listed in the URL's NON_KEYWORDS are quoted in the DDL.
     */
    private static void createSchemaWhenAbsent(DatabaseSession databaseSession)
    {
        SchemaManager schemaManager = new SchemaManager(databaseSession);
        TableDefinition sequenceTable = new TableDefinition();
        sequenceTable.setName("SEQUENCE");
        if (schemaManager.checkTableExists(sequenceTable))
        {
            return;
        }
        TableCreator creator = new DefaultTableGenerator(databaseSession.getProject(), false).generateDefaultTableCreator();
        Set<String> keywords = nonKeywords(((DatabaseLogin)databaseSession.getDatasourceLogin()).getConnectionString());
        for (Iterator tables = creator.getTableDefinitions().iterator(); tables.hasNext();)
        {
            TableDefinition table = (TableDefinition)tables.next();
            for (Iterator fields = table.getFields().iterator(); fields.hasNext();)
            {
                FieldDefinition field = (FieldDefinition)fields.next();
                if (keywords.contains(field.getName().toUpperCase()))
                {
                    field.setName("\"" + field.getName() + "\"");
                }
            }
        }
        creator.createTables(databaseSession, schemaManager);
        logger.info("Created " + creator.getTableDefinitions().size() + " tables");
        String data = System.getProperty(DATA_PROPERTY);
        if (data != null && data.length() > 0)
        {
            loadData((DatabaseLogin)databaseSession.getDatasourceLogin(), data);
        }
    }

    /**
     * Loads the data file of the class path resource: a line starting with INSERT or UPDATE is a
     * statement, each line after it a row of comma-separated values bound to its parameters in
     * order; lines starting with # are comments.
     */
    private static void loadData(DatabaseLogin login, String resource)
    {
        int rows = 0;
        try (InputStream in = AffinaTOPLinkSessionManager.class.getClassLoader().getResourceAsStream(resource);
            Connection connection = DriverManager.getConnection(login.getConnectionString(), login.getUserName(), login.getPassword()))
        {
            if (in == null)
            {
                throw new IllegalStateException("No data file " + resource + " on the class path");
            }
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
            PreparedStatement statement = null;
            for (String line = reader.readLine(); line != null; line = reader.readLine())
            {
                line = line.trim();
                if (line.length() == 0 || line.startsWith("#"))
                {
                    continue;
                }
                if (line.startsWith("INSERT ") || line.startsWith("UPDATE "))
                {
                    statement = connection.prepareStatement(line);
                    continue;
                }
                String[] values = line.split(",");
                for (int i = 0; i < values.length; i++)
                {
                    statement.setString(i + 1, values[i].trim());
                }
                statement.executeUpdate();
                rows++;
            }
        }
        catch (Exception e)
        {
            throw new IllegalStateException("Cannot load the data file " + resource + ": " + e, e);
        }
        logger.info("Loaded " + rows + " rows of " + resource);
    }

    /** The names listed in the NON_KEYWORDS setting of an H2 URL. */
    private static Set<String> nonKeywords(String url)
    {
        Set<String> names = new HashSet<String>();
        for (String setting : url.split(";"))
        {
            if (setting.toUpperCase().startsWith("NON_KEYWORDS="))
            {
                for (String name : setting.substring("NON_KEYWORDS=".length()).split(","))
                {
                    names.add(name.trim().toUpperCase());
                }
            }
        }
        return names;
    }

    private static Set<Class> readOnlyClasses(DatabaseSession databaseSession)
    {
        Set<Class> classes = new HashSet<Class>();
        for (Iterator descriptors = databaseSession.getDescriptors().values().iterator(); descriptors.hasNext();)
        {
            ClassDescriptor descriptor = (ClassDescriptor)descriptors.next();
            if (!descriptor.isDescriptorForInterface() && !descriptor.isAggregateDescriptor())
            {
                classes.add(descriptor.getJavaClass());
            }
        }
        return classes;
    }
}
